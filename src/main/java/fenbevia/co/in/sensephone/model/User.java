/*
 * Carries the id, name and avatar that the chat lists read through IUser; only the id can change
 * after construction, and the online flag passed in is not kept.
 */
package fenbevia.co.in.sensephone.model;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * A chat participant as the message and dialog lists show it. The id is changeable because the
 * messages screen gives the signed-in user the list's own sender id.
 */
public class User implements IUser {
    private String id;
    private final String name;
    private final String avatar;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * This is the only mutable field; name and avatar stay as they were built.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
