/*
 * Public-field data holder for a chat request: a model name plus messages, each made of a role and
 * a list of content parts that hold a type, text and an image URL wrapper.
 */
package fenbevia.co.in.sensephone.model.chatgptApi;

import java.util.List;

public class OpenAIRequest {
    public String model = "gpt-4o-mini";
    public List<Message> messages;

    public static class Message {
        public String role;
        public List<Content> content;
    }

    public static class Content {
        public String type;
        public String text;
        public ImageUrl image_url;
    }

    public static class ImageUrl {
        public String url;

        public ImageUrl(String url) {
            this.url = url;
        }
    }

}
