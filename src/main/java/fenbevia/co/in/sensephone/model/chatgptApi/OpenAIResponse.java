/*
 * Maps a chat completion reply, so the answer is reached as choices, then a choice's message, then
 * its content.
 */
package fenbevia.co.in.sensephone.model.chatgptApi;

import java.util.List;

/**
 * Reply of a chat completion call: the choices, each with the assistant message whose content is
 * the answer text. Field names are the JSON keys.
 */
public class OpenAIResponse {
    /**
     * Stays null if the reply had no choices key; role is read in but has no getter.
     */
    private List<Choice> choices;

    public List<Choice> getChoices() {
        return choices;
    }

    public static class Choice {
        private Message message;

        public Message getMessage() {
            return message;
        }
    }

    public static class Message {
        private String role;
        private String content;

        public String getContent() {
            return content;
        }
    }
}
