// Stand-in for the outside odometer-reading service (can't be had here), served by the stand-in server.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside reading service that reads an odometer photo (a chat completion API,
 * called by the app's network.NetworkClient), which can't be had here. It answers
 * POST /v1/chat/completions beside the app's server (same REST base, preference "sss"): it reads
 * no image; every request gets the reading set through {@link AppServer#readingService()} in the
 * reply format the app's prompt asks for ("reading: '123456', confidence: [..]"), or, when no
 * reading is set, the invalid-image answer. The request bodies it received are kept in order.
 */
public final class ReadingService {

    private final AppServer server;
    private volatile String reading;
    private final List<JsonObject> requests = new ArrayList<>();

    ReadingService(AppServer server) {
        this.server = server;
    }

    /** The reading the next replies give, digits only; null gives the invalid-image answer. */
    public void setReading(String reading) {
        this.reading = reading;
    }

    /** The request bodies received so far, oldest first. */
    public synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    void handle(HttpExchange ex) throws IOException {
        // Any POST is answered without checking an Authorization header, whereas hosted chat
        // completion APIs refuse a request that lacks a valid key.
        if (!"POST".equals(ex.getRequestMethod())) {
            server.error(ex, 405, "POST only");
            return;
        }
        JsonObject body = server.readJson(ex);
        synchronized (this) {
            requests.add(body);
        }
        String r = reading;
        String content;
        if (r == null) {
            content = "Invalid image. Please upload a valid odometer photo.";
        } else {
            List<String> confidence = new ArrayList<>();
            for (int i = 0; i < r.length(); i++) confidence.add("99%");
            content = "reading: '" + r + "', confidence: " + confidence;
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("role", "assistant");
        message.put("content", content);
        Map<String, Object> choice = new LinkedHashMap<>();
        choice.put("index", 0);
        choice.put("message", message);
        // Only choices, index and message are sent, whereas a real chat completion reply also has
        // id, model, usage and each choice's finish_reason.
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("choices", List.of(choice));
        server.json(ex, 200, reply);
    }
}
