/*
 * Holds one chat conversation: id, display name and photo, members, last message and unread state.
 * Most fields are fixed at construction, but the unread count, unread flag and last message can be
 * replaced through setters. lastModifiedTS and isOnlyUser are public finals that are read
 * directly.
 */
package fenbevia.co.in.sensephone.model;

import java.util.ArrayList;

import com.stfalcon.chatkit.commons.models.IDialog;

/**
 * Chat conversation built for the IDialog interface, typed on Message, which reads name, photo, users,
 * last message and unread count through these getters.
 */
public class Dialog implements IDialog<Message> {
    private String id;
    private String dialogName;
    private String dialogPhoto;
    private ArrayList<User> users;
    private Message lastMessage;
    private int unreadCount;
    public final long lastModifiedTS;
    /**
     * Kept apart from unreadCount, and each has its own setter, so a dialog can hold a count of 0
     * while this flag is true.
     */
    private boolean hasUnreadMessages;
    /**
     * Taken from the constructor's onlyUserInDialog argument and never changed after that.
     */
    public final boolean isOnlyUser;

    public Dialog(String id, String dialogName, String dialogPhoto, ArrayList<User> users, Message lastMessage, int unreadCount, Long lastModifiedTS, boolean hasUnreadMessages, boolean onlyUserInDialog) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        // Unboxing a null Long would throw NullPointerException, so null becomes 0 first; a Long
        // of 1500 is stored as 1500.
        this.lastModifiedTS = lastModifiedTS == null ? 0 : lastModifiedTS;
        this.hasUnreadMessages = hasUnreadMessages;
        this.isOnlyUser = onlyUserInDialog;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    public boolean getHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public String getId() {
        return id;
    }

    public long getLastModifiedTS() {
        return lastModifiedTS;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setHasUnreadMessages(boolean hasUnreadMessages) {
        this.hasUnreadMessages = hasUnreadMessages;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public Message getLastMessage() {
        return lastMessage;
    }

    @Override
    public ArrayList<User> getUsers() {
        return users;
    }

    /**
     * Replaces only the message that getLastMessage returns; lastModifiedTS and the unread state
     * are left as they were.
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }
}
