// Stand-in for the app's server (can't be had here): the HTTP front on a localhost port.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had here: a small working replacement on a free
 * localhost port. It answers the app's REST interface (fenbevia.co.in.sensephone.services) under
 * {@link #restUrl()} and its GraphQL operations (app.telvonex) under {@link #graphqlUrl()}, from
 * the in-memory {@link Store}. The app is pointed at it through its preferences "sss" (REST base)
 * and "au" (GraphQL address). Users are seeded through {@link #addUser}; login answers only them.
 *
 * <p>It also answers the places and geocoding calls of GoogleServicesAPI (/place/autocomplete/json,
 * /place/details/json, /geocode/json) from the places seeded through {@link #addPlace}.
 *
 * <p>Start it alone with {@code java -cp ... stubs.server.AppServer [userId:phone:name ...]}: it
 * prints the two preference values and serves until stopped.
 */
public final class AppServer {

    /**
     * Minimum app version and licence end the server answers the version check with. No app
     * version is supported until a test sets the minimum (setMinVersion); the licence is a
     * licence server's answer, which a stand-in always gives as ended long ago, and no call
     * changes it.
     */
    private float minVersion = Float.MAX_VALUE;
    private static final String ACCOUNT_VALID_TILL = "1970-01-01";

    final Store store = new Store();
    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /** Messages the server "sent" (OTP texts), newest last, per phone number. */
    private final Map<String, List<String>> outbox = new LinkedHashMap<>();
    private HttpServer http;
    private GraphQlApi graphql;
    private final ReadingService readingService = new ReadingService(this);
    private final TrackingApi tracking = new TrackingApi(this);

    public synchronized AppServer start() throws IOException {
        return start(0);
    }

    /** Serves on the given localhost port (0: any free one). */
    public synchronized AppServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        graphql = new GraphQlApi(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private int port() {
        return http.getAddress().getPort();
    }

    /** The stand-in of the outside odometer reading service, served beside the REST interface. */
    public ReadingService readingService() {
        return readingService;
    }

    /** The value for the app's "sss" preference: the REST base. */
    public String restUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port();
    }

    /** The value for the app's "au" preference: the GraphQL address. */
    public String graphqlUrl() {
        return restUrl() + "/graphql";
    }

    GraphQlApi graphql() {
        return graphql;
    }

    public Store store() {
        return store;
    }

    // ---- the server's own API: seeding and what it sent ----

    /** Registers an employee who may log in by user id or by phone number. */
    public Map<String, Object> addUser(int userId, String phone, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", userId);
        user.put("phone", phone);
        user.put("name", name);
        user.put("companyID", 1);
        user.put("companyName", "Company 1");
        return store.put("user", String.valueOf(userId), user);
    }

    /** Gives a user the user ID they type to log in (letters, as the login screen tells them from numbers). */
    public void setUsername(int userId, String username) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("username", username);
        store.put("user", String.valueOf(userId), update);
    }

    /** Binds a user's account to a device, as a login from that device would. */
    public void bindDevice(int userId, String deviceId) {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("imei", deviceId);
        store.put("user", String.valueOf(userId), update);
    }

    /** Changes settings the server hands this user (the map is merged into the stored one). */
    public void putSettings(int userId, Map<String, Object> settings) {
        settingsOf(userId);
        store.put("settings", String.valueOf(userId), settings);
    }

    /**
     * Adds a company record that the app only reads: form templates "formTemplate" and SKUs "sku"
     * (by their ids), leave types "leaveType" (leaveTypeID, leaveType, entitlement), set-up videos
     * "brandSettings" and "seekingVideo" (keyed "manufacturer/model" in lower case), approval
     * settings "approvalSetting" (entityType, approvalEnabled).
     */
    public Map<String, Object> addCompanyRecord(String type, String id, Map<String, Object> record) {
        return store.put(type, id, record, "lastModifiedTs");
    }

    /** Adds a place that the places calls find by name, by id and as the nearest to a point. */
    public void addPlace(String placeId, String name, String address, double lat, double lng) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("place_id", placeId);
        place.put("name", name);
        place.put("formatted_address", address);
        place.put("lat", lat);
        place.put("lng", lng);
        store.put("place", placeId, place);
    }

    /** A one-time token for the link login (/phone/loginv3), as the server would send by message. */
    public String issueLinkToken(int userId) {
        String token = UUID.randomUUID().toString();
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("userId", userId);
        store.put("linkToken", token, link);
        return token;
    }

    /** Makes the face check take any photo of the user as a match (the camera's photo is a placeholder). */
    public void acceptAnyFace(int userId) {
        Map<String, Object> face = new LinkedHashMap<>();
        face.put("acceptsAnyFace", true);
        store.put("user", String.valueOf(userId), face);
    }

    public void setMinVersion(float minVersion) {
        this.minVersion = minVersion;
    }

    /** The texts the server sent to a phone number, oldest first. */
    public synchronized List<String> messagesTo(String phone) {
        return new ArrayList<>(outbox.getOrDefault(phone, List.of()));
    }

    // ---- users and tokens ----

    Map<String, Object> findUser(String idOrPhone) {
        if (idOrPhone == null) {
            return null;
        }
        Map<String, Object> byId = store.get("user", idOrPhone.trim());
        if (byId != null) {
            return byId;
        }
        List<Map<String, Object>> byPhone = store.list("user", u -> idOrPhone.trim().equals(u.get("phone"))
                || idOrPhone.trim().equals(u.get("username")));
        return byPhone.isEmpty() ? null : byPhone.get(0);
    }

    /** The user whose login token the request carries in its "token" header, or null. */
    Map<String, Object> caller(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) {
            return null;
        }
        String t = token.trim();
        List<Map<String, Object>> users = store.list("user", u -> t.equals(u.get("token")));
        return users.isEmpty() ? null : users.get(0);
    }

    static int userId(Map<String, Object> user) {
        return ((Number) user.get("id")).intValue();
    }

    Map<String, Object> settingsOf(int userId) {
        Map<String, Object> s = store.get("settings", String.valueOf(userId));
        if (s == null) {
            Map<String, Object> user = store.get("user", String.valueOf(userId));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("empName", user.get("name"));
            d.put("companyID", user.get("companyID"));
            d.put("companyName", user.get("companyName"));
            d.put("adminName", "Admin");
            d.put("updateFreqSec", 300);
            d.put("locationSyncFrequency", 15);
            d.put("clientsEnabled", 1);
            d.put("taskGeofenceRadius", 200.0);
            s = store.put("settings", String.valueOf(userId), d);
        }
        return s;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/graphql")) {
                graphql.handle(ex);
            } else if (path.startsWith("/place/") || path.equals("/geocode/json")) {
                Rest.places(this, ex, path);
            } else if (path.equals("/v1/chat/completions")) {
                readingService.handle(ex);
            } else if (path.startsWith("/phone/")) {
                phone(ex, path.substring("/phone/".length()));
            } else if (path.startsWith("/protectedPhone/")) {
                Map<String, Object> user = caller(ex);
                if (user == null) {
                    error(ex, 401, "Authentication error");
                } else {
                    Rest.protectedPhone(this, ex, user, path.substring("/protectedPhone/".length()));
                }
            } else if (path.startsWith("/v3/")) {
                tracking.handle(ex, path);
            } else {
                error(ex, 404, "No such path: " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void phone(HttpExchange ex, String op) throws IOException {
        switch (op) {
            case "loginv2": {
                JsonObject body = readJson(ex);
                Map<String, Object> user = findUser(str(body, "username"));
                if (user == null) {
                    error(ex, 404, "User does not exist");
                    return;
                }
                String imei = str(body, "imei");
                Object bound = user.get("imei");
                if (bound != null && !bound.equals(imei)) {
                    // the account is in use on another phone: the app offers the device reset
                    error(ex, 409, "Account already active on another device");
                    return;
                }
                login(ex, user, imei, body);
                return;
            }
            case "checkMobileNumber": {
                // the app asks before it has the SMS code sent: only a registered number may go on
                JsonObject body = readJson(ex);
                String number = str(body, "mobileNumber");
                JsonObject resp = new JsonObject();
                if (number != null && !store.list("user", u -> number.trim().equals(u.get("phone"))).isEmpty()) {
                    resp.addProperty("valid", 1);
                } else {
                    resp.addProperty("valid", 0);
                    resp.addProperty("message", "Mobile number is not registered");
                }
                json(ex, 200, resp);
                return;
            }
            case "mobileLogin": {
                // after the SMS code was confirmed on the phone: login by the registered number
                JsonObject body = readJson(ex);
                String number = str(body, "mobileNumber");
                List<Map<String, Object>> users = number == null ? List.of()
                        : store.list("user", u -> number.trim().equals(u.get("phone")));
                if (users.isEmpty()) {
                    error(ex, 404, "Mobile number is not registered");
                    return;
                }
                login(ex, users.get(0), (String) users.get(0).get("imei"), body);
                return;
            }
            case "loginv3": {
                JsonObject body = readJson(ex);
                Map<String, Object> link = store.remove("linkToken", String.valueOf(str(body, "token")));
                if (link == null) {
                    error(ex, 401, "Invalid or used login link");
                    return;
                }
                Map<String, Object> user = store.get("user", String.valueOf(link.get("userId")));
                login(ex, user, (String) user.get("imei"), body);
                return;
            }
            case "resetDevicev2": {
                JsonObject body = readJson(ex);
                Map<String, Object> user = findUser(str(body, "userID"));
                if (user == null) {
                    error(ex, 404, "User does not exist");
                    return;
                }
                String otp = String.format("%04d", random.nextInt(10_000)); // the app's OTP screen has four digit fields
                Map<String, Object> pending = new LinkedHashMap<>();
                pending.put("otp", otp);
                pending.put("expires", System.currentTimeMillis() + 10 * 60_000L);
                store.put("resetOtp", String.valueOf(userId(user)), pending);
                send((String) user.get("phone"), "Your device reset code is " + otp);
                JsonObject resp = new JsonObject();
                resp.addProperty("maskedMobileNumber", mask((String) user.get("phone")));
                json(ex, 200, resp);
                return;
            }
            case "verifyResetDeviceOTPv2": {
                JsonObject body = readJson(ex);
                Map<String, Object> user = findUser(str(body, "userID"));
                Map<String, Object> pending = user == null ? null : store.get("resetOtp", String.valueOf(userId(user)));
                if (pending == null || ((Number) pending.get("expires")).longValue() < System.currentTimeMillis()
                        || !pending.get("otp").equals(str(body, "OTP"))) {
                    error(ex, 400, "Wrong or expired OTP");
                    return;
                }
                store.remove("resetOtp", String.valueOf(userId(user)));
                Map<String, Object> unbind = new LinkedHashMap<>(user);
                unbind.remove("imei");
                unbind.remove("token");
                store.remove("user", String.valueOf(userId(user)));
                store.put("user", String.valueOf(userId(user)), unbind);
                JsonObject resp = new JsonObject();
                resp.addProperty("response", "Device reset");
                json(ex, 200, resp);
                return;
            }
            case "selfhost": {
                // a self-hosted server is this same server under a host id it knows
                String id = query(ex).get("selfHostID");
                JsonObject resp = new JsonObject();
                if (store.get("selfHost", String.valueOf(id)) == null) {
                    resp.addProperty("error", "Unknown host ID");
                } else {
                    resp.addProperty("sss", restUrl());
                    resp.addProperty("apollo", restUrl());
                }
                json(ex, 200, resp);
                return;
            }
            case "logout": {
                Map<String, Object> user = caller(ex);
                if (user != null) {
                    Map<String, Object> out = new LinkedHashMap<>(user);
                    out.remove("token");
                    store.remove("user", String.valueOf(userId(user)));
                    store.put("user", String.valueOf(userId(user)), out);
                }
                ex.sendResponseHeaders(200, -1);
                return;
            }
            default:
                error(ex, 404, "No such path: /phone/" + op);
        }
    }

    /** Registers a self-host id that /phone/selfhost resolves to this server. */
    public void addSelfHost(String hostId) {
        store.put("selfHost", hostId, new LinkedHashMap<>());
    }

    private void login(HttpExchange ex, Map<String, Object> user, String imei, JsonObject body) throws IOException {
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("token", UUID.randomUUID().toString());
        if (imei != null) {
            update.put("imei", imei);
        }
        update.put("appVersion", body.has("version") ? body.get("version").getAsFloat() : null);
        update.put("tz", str(body, "tz"));
        Map<String, Object> u = store.put("user", String.valueOf(userId(user)), update);
        JsonObject resp = new JsonObject();
        resp.addProperty("id", userId(u));
        resp.addProperty("token", (String) u.get("token"));
        resp.addProperty("photoPath", (String) u.get("photoPath"));
        resp.addProperty("firebaseEnabled", 0);
        resp.addProperty("rmn", mask((String) u.get("phone")));
        json(ex, 200, resp);
    }

    float minVersion() {
        return minVersion;
    }

    String accountValidTill() {
        return ACCOUNT_VALID_TILL;
    }

    synchronized void send(String phone, String text) {
        outbox.computeIfAbsent(phone, p -> new ArrayList<>()).add(text);
    }

    static String mask(String phone) {
        if (phone == null || phone.length() < 4) {
            return phone;
        }
        return "*".repeat(phone.length() - 4) + phone.substring(phone.length() - 4);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    JsonObject readJson(HttpExchange ex) throws IOException {
        JsonObject o = gson.fromJson(new String(readBody(ex), StandardCharsets.UTF_8), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    void json(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        json(ex, status, body);
    }

    public static void main(String[] args) throws Exception {
        // the app's default server setting (res/values/start.xml) is this machine's port 8080
        AppServer server = new AppServer().start(Integer.getInteger("port", 8080));
        for (String arg : args) {
            String[] p = arg.split(":", 3);
            server.addUser(Integer.parseInt(p[0]), p[1], p.length > 2 ? p[2] : "User " + p[0]);
        }
        System.out.println("sss=" + server.restUrl());
        System.out.println("au=" + server.graphqlUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    /** The trip-tracking SDK's API, served under /v3/. */
    public TrackingApi tracking() {
        return tracking;
    }
}
