// Stand-in for the trip-tracking SDK's server API (can't be had here), served by the stand-in server.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The trip-tracking SDK's API (com.valnetia.sdk.api.ApiService) under /v3/: a publish key that
 * {@link #addPublishKey} registered gets a token (POST /v3/user/token/), and every other call
 * must carry a current token in its Authorization header (401 otherwise, which makes the SDK
 * fetch a new one and send again). Trip status changes (POST /v3/trips/) and trip uploads
 * (POST /v3/trips/v2/sync/) are kept and can be read back.
 */
public final class TrackingApi {

    private final AppServer server;
    private final List<String> publishKeys = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private final List<JsonObject> tripEvents = new ArrayList<>();
    private final Map<String, JsonObject> syncedTrips = new LinkedHashMap<>();

    TrackingApi(AppServer server) {
        this.server = server;
    }

    public synchronized void addPublishKey(String publishKey) {
        publishKeys.add(publishKey);
    }

    /** Ends every token handed out so far, as the real server's expiry does. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The trip status bodies received, oldest first. */
    public synchronized List<JsonObject> tripEvents() {
        return new ArrayList<>(tripEvents);
    }

    /** The uploaded trip with this id, or null. */
    public synchronized JsonObject syncedTrip(String tripId) {
        return syncedTrips.get(tripId);
    }

    synchronized void handle(HttpExchange ex, String path) throws IOException {
        if (path.equals("/v3/user/token/")) {
            JsonObject body = server.readJson(ex);
            String key = AppServer.str(body, "publish_key");
            if (key == null || !publishKeys.contains(key)) {
                refuse(ex, 400, "GS402", "Invalid publish key");
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("sdk_token", token);
            answer(ex, "Token created", data);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || !tokens.contains(token)) {
            refuse(ex, 401, "GS407", "Unauthorized");
            return;
        }
        if (path.equals("/v3/trips/") && ex.getRequestMethod().equals("POST")) {
            tripEvents.add(server.readJson(ex));
            answer(ex, "Trip updated", null);
        } else if (path.equals("/v3/trips/v2/sync/") && ex.getRequestMethod().equals("POST")) {
            JsonObject trip = server.readJson(ex);
            syncedTrips.put(AppServer.str(trip, "trip_id"), trip);
            answer(ex, "Trip synced", null);
        } else {
            refuse(ex, 404, "GS402", "No such path: " + path);
        }
    }

    private void answer(HttpExchange ex, String msg, JsonObject data) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", msg);
        if (data != null) {
            resp.add("data", data);
        }
        server.json(ex, 200, resp);
    }

    /** The SDK's error shape: {"msg": ..., "error": {"ErrorCode": ...}}. */
    private void refuse(HttpExchange ex, int status, String code, String msg) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", msg);
        resp.add("error", error);
        server.json(ex, status, resp);
    }
}
