/*
 * Holds one chat message for the chat list: a fixed id, text, sender and time, plus an optional
 * image and file that are set after construction. The list reads the image through getImageUrl and
 * calls hasContentFor to decide whether a message is shown as a file.
 */
package fenbevia.co.in.sensephone.model;

import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

/**
 * One chat message: text, an image (by URL) or a file. A message built without a date is dated
 * now.
 */
public class Message implements MessageContentType.Image {
    /** The content type the messages screen registers for file messages. */
    public static final byte CONTENT_TYPE_FILE = 1;

    private final String id;
    private final String text;
    private final Date createdAt;
    private final User user;
    private Image image;
    private File file;

    public Message(String id, User user, String text) {
        // Takes the current time at construction, so the date is when the object was built, not
        // when it is shown.
        this(id, user, text, new Date());
    }

    public Message(String id, User user, String text, Date createdAt) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getImageUrl() {
        // Null when no image was set, so a text or file message reports no image URL.
        return image == null ? null : image.url;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /** Whether the message carries the given registered content type: a file for type 1. */
    public boolean hasContentFor(byte type, Message message) {
        // Looks at the message passed in, not at this one: type 1 with a file set gives true, and
        // any other type, or no file, gives false.
        return type == CONTENT_TYPE_FILE && message.file != null;
    }

    /** An image sent in the chat, by its download URL. */
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }
    }

    /** A document sent in the chat: its download URL and file name; the type it is built with is not kept. */
    public static class File {
        private final String url;
        private final String name;

        public File(String url, String name, String type) {
            this.url = url;
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
