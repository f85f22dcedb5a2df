// Stand-in for the app's server (can't be had here): its REST endpoints and the places calls.
package stubs.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MultipartReader;
import okio.ByteString;
import okio.Okio;

/**
 * Stand-in for the app's server: the REST endpoints under /protectedPhone (the caller's token is
 * already checked), as the app's Retrofit interface SenseStaffServicesAPI calls them. Uploads are
 * kept in the store with their parts and answer 200 with no body (the app checks for 200); reads
 * come from what the app and the seeding API stored.
 */
final class Rest {

    private Rest() {
    }

    static void protectedPhone(AppServer s, HttpExchange ex, Map<String, Object> user, String op) throws IOException {
        int uid = AppServer.userId(user);
        Map<String, String> q = AppServer.query(ex);
        switch (op) {
            case "checkRequiredVersion": {
                JsonObject resp = new JsonObject();
                resp.addProperty("minVersion", s.minVersion());
                resp.addProperty("accountValidTill", s.accountValidTill());
                s.json(ex, 200, resp);
                return;
            }
            case "getSettings":
                s.json(ex, 200, visible(s.settingsOf(uid)));
                return;
            case "complianceSettings": {
                Map<String, Object> c = s.store.get("compliance", String.valueOf(uid));
                Map<String, Object> resp = new LinkedHashMap<>();
                resp.put("consecutiveBadLocationSetting", c == null ? 0 : c.get("consecutiveBadLocationSetting"));
                resp.put("consecutiveBadAppSetting", c == null ? 0 : c.get("consecutiveBadAppSetting"));
                resp.put("lastDate", c == null ? null : c.get("lastDate"));
                s.json(ex, 200, resp);
                return;
            }
            case "saveAttendanceRequest":
            case "saveAttendanceRequestV2": {
                JsonObject body = s.readJson(ex);
                Map<String, Object> req = s.gson.fromJson(body, Map.class);
                req.put(Store.OWNER, uid);
                req.put("format", op.endsWith("V2") ? 2 : 1);
                req.put("state", "PENDING");
                s.store.put("attendanceRequest", s.store.newId(), req);
                JsonObject resp = new JsonObject();
                resp.addProperty("response", 1);
                s.json(ex, 200, resp);
                return;
            }
            case "directionsLookup2":
                s.json(ex, 200, directions(q));
                return;
            case "getMeetingHistory": {
                String clientId = q.get("clientID");
                s.json(ex, 200, visibleAll(s.store.list("task", t -> clientId != null && clientId.equals(String.valueOf(t.get("clientID"))))));
                return;
            }
            case "empDashboardData":
                s.json(ex, 200, dashboard(s, uid, Long.parseLong(q.get("sd")), Long.parseLong(q.get("ed"))));
                return;
            case "photov2":
                upload(s, ex, uid, "photoFile", header(ex, "pid"));
                ex.sendResponseHeaders(200, -1);
                return;
            case "formFileDataUpload":
                upload(s, ex, uid, "formFile", header(ex, "filename"));
                ex.sendResponseHeaders(200, -1);
                return;
            case "expenseFileDataUpload":
                upload(s, ex, uid, "expenseFile", header(ex, "filename"));
                ex.sendResponseHeaders(200, -1);
                return;
            case "appLog":
                upload(s, ex, uid, "appLog", s.store.newId());
                ex.sendResponseHeaders(200, -1);
                return;
            case "assetUpload": {
                Map<String, Object> r = upload(s, ex, uid, "asset", header(ex, "assetname"));
                r.put("entityType", header(ex, "entitytype"));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            case "clientPhoto":
                upload(s, ex, uid, "clientPhoto", header(ex, "clid"));
                ex.sendResponseHeaders(200, -1);
                return;
            case "assetPhoto":
                upload(s, ex, uid, "assetPhoto", header(ex, "aid"));
                ex.sendResponseHeaders(200, -1);
                return;
            case "settingsEvidence": {
                Map<String, Object> r = upload(s, ex, uid, "settingsEvidence", s.store.newId());
                r.put("evidence", header(ex, "ev"));
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("lastDate", LocalDate.now().toString());
                s.store.put("compliance", String.valueOf(uid), c);
                ex.sendResponseHeaders(200, -1);
                return;
            }
            case "facialRecognition": {
                upload(s, ex, uid, "facePhoto", header(ex, "pid"));
                // face recognition is not rebuilt: a face matches only for a user a test set up so
                // (acceptAnyFace); otherwise it is refused
                boolean match = Boolean.TRUE.equals(s.store.get("user", String.valueOf(uid)).get("acceptsAnyFace"));
                Map<String, Object> resp = new LinkedHashMap<>();
                resp.put("success", match);
                resp.put("code", match ? 200 : 404);
                resp.put("message", match ? "Face matched" : null);
                resp.put("error", match ? null : "Face not recognised");
                s.json(ex, 200, resp);
                return;
            }
            default:
                s.error(ex, 404, "No such path: /protectedPhone/" + op);
        }
    }

    /**
     * The places API as GoogleServicesAPI calls it: autocomplete by name, details by place id,
     * reverse geocoding to the nearest place. A call without a key is denied, as there.
     */
    static void places(AppServer s, HttpExchange ex, String path) throws IOException {
        Map<String, String> q = AppServer.query(ex);
        Map<String, Object> resp = new LinkedHashMap<>();
        // A missing key gives REQUEST_DENIED with no error_message field, whereas the Places API
        // adds one to its denial.
        if (q.get("key") == null || q.get("key").isEmpty()) {
            resp.put("status", "REQUEST_DENIED");
            s.json(ex, 200, resp);
            return;
        }
        switch (path) {
            case "/place/autocomplete/json": {
                String input = String.valueOf(q.get("input")).toLowerCase(java.util.Locale.ROOT);
                List<Map<String, Object>> predictions = new ArrayList<>();
                // Predictions come only from stored places whose name contains the input, in store
                // order, and lack the structured_formatting, terms and types fields that Places
                // autocomplete returns.
                for (Map<String, Object> p : s.store.list("place", r -> String.valueOf(r.get("name")).toLowerCase(java.util.Locale.ROOT).contains(input))) {
                    Map<String, Object> prediction = new LinkedHashMap<>();
                    prediction.put("place_id", p.get("place_id"));
                    prediction.put("description", p.get("name") + ", " + p.get("formatted_address"));
                    predictions.add(prediction);
                }
                resp.put("predictions", predictions);
                resp.put("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
                break;
            }
            case "/place/details/json": {
                Map<String, Object> p = s.store.get("place", q.get("placeid"));
                resp.put("status", p == null ? "NOT_FOUND" : "OK");
                if (p != null) {
                    resp.put("result", placeResult(p));
                }
                break;
            }
            default: {
                // Any other path is taken as reverse geocoding and gives at most one result, the
                // stored place nearest by plain degree difference, whereas Google's reverse
                // geocoding can return several results for one point.
                String[] ll = String.valueOf(q.get("latlng")).split(",");
                double lat = Double.parseDouble(ll[0]);
                double lng = Double.parseDouble(ll[1]);
                Map<String, Object> nearest = s.store.list("place", r -> true).stream()
                        .min(java.util.Comparator.comparingDouble(r -> Math.hypot(((Number) r.get("lat")).doubleValue() - lat,
                                ((Number) r.get("lng")).doubleValue() - lng)))
                        .orElse(null);
                resp.put("results", nearest == null ? List.of() : List.of(placeResult(nearest)));
                resp.put("status", nearest == null ? "ZERO_RESULTS" : "OK");
            }
        }
        s.json(ex, 200, resp);
    }

    private static Map<String, Object> placeResult(Map<String, Object> p) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", p.get("lat"));
        location.put("lng", p.get("lng"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("geometry", Map.of("location", location));
        result.put("formatted_address", p.get("formatted_address"));
        result.put("name", p.get("name"));
        // address_components is always empty in this stub, whereas Google's details and geocoding
        // results list the parts of the address.
        result.put("address_components", List.of());
        return result;
    }

    private static String header(HttpExchange ex, String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Reads a multipart body into a store record: text parts as values, file parts by size and hash. */
    private static Map<String, Object> upload(AppServer s, HttpExchange ex, int uid, String type, String id) throws IOException {
        String ct = header(ex, "Content-Type");
        byte[] body = AppServer.readBody(ex);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put(Store.OWNER, uid);
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b >= 0) {
            String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(new ByteArrayInputStream(body))), boundary)) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    Headers headers = part.headers();
                    String disposition = String.valueOf(headers.get("Content-Disposition"));
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                    if (!m.find()) {
                        continue;
                    }
                    String name = m.group(1);
                    byte[] bytes = part.body().readByteArray();
                    if (disposition.contains("filename=")) {
                        rec.put(name + ".size", bytes.length);
                        rec.put(name + ".sha", sha(bytes));
                    } else {
                        rec.put(name, new String(bytes, StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return s.store.put(type, id == null ? s.store.newId() : id, rec);
    }

    private static String sha(byte[] bytes) {
        return ByteString.of(bytes).sha256().hex();
    }

    /** Straight-line route between the two points: distance in metres, time at 30 km/h in seconds. */
    private static Map<String, Object> directions(Map<String, String> q) {
        LatLng src = new LatLng(Double.parseDouble(q.get("srcLat")), Double.parseDouble(q.get("srcLon")));
        LatLng dest = new LatLng(Double.parseDouble(q.get("destLat")), Double.parseDouble(q.get("destLon")));
        double metres = SphericalUtil.computeDistanceBetween(src, dest);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("d", metres);
        route.put("p", PolyUtil.encode(List.of(src, dest)));
        route.put("t", metres / GraphQlApi.TOWN_SPEED);
        route.put("tt", metres / GraphQlApi.TOWN_SPEED);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("routes", List.of(route));
        resp.put("success", 1);
        resp.put("message", "OK");
        resp.put("startAddress", q.get("srcLat") + "," + q.get("srcLon"));
        resp.put("endAddress", q.get("destLat") + "," + q.get("destLon"));
        return resp;
    }

    /** One summary per day from sd to ed (milliseconds), up to today: the caller's visits, forms, photos, tasks. */
    private static List<Map<String, Object>> dashboard(AppServer s, int uid, long sd, long ed) {
        List<Map<String, Object>> days = new ArrayList<>();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate end = Instant.ofEpochMilli(ed).atZone(zone).toLocalDate();
        if (end.isAfter(LocalDate.now(zone))) {
            end = LocalDate.now(zone);
        }
        for (LocalDate d = Instant.ofEpochMilli(sd).atZone(zone).toLocalDate(); !d.isAfter(end); d = d.plusDays(1)) {
            String day = d.toString();
            List<Map<String, Object>> tasks = s.store.list("task", r -> owned(r, uid) && day.equals(dateOf(r.get("date"))));
            long visited = tasks.stream().filter(t -> t.get("checkinTime") != null).count();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", day);
            m.put("totalClientVisits", String.valueOf(visited));
            m.put("totalPendingTasks", String.valueOf(tasks.size() - visited));
            m.put("totalForms", String.valueOf(s.store.list("completedForm", r -> owned(r, uid) && day.equals(dateOf(r.get("date")))).size()));
            m.put("totalEvidences", String.valueOf(s.store.list("photo", r -> owned(r, uid) && day.equals(dateOf(r.get("timestamp")))).size()));
            List<Map<String, Object>> reqs = s.store.list("attendanceRequest", r -> owned(r, uid) && day.equals(dateOf(r.get("date"))));
            m.put("overrideRequestState", reqs.isEmpty() ? 0 : 1);
            m.put("overrideRequestReason", reqs.isEmpty() ? null : reqs.get(reqs.size() - 1).get("reason"));
            // The day's attendance result: present (1) with a punch-in (event 8) that day, else absent (0).
            boolean punchedIn = !s.store.list("attendance", r -> owned(r, uid) && day.equals(dateOf(r.get("timestamp")))
                    && r.get("eventTypeID") instanceof Number && ((Number) r.get("eventTypeID")).intValue() == 8).isEmpty();
            m.put("attendanceResultCode", punchedIn ? 1 : 0);
            // The day's worked sessions (punch-in 8 to the next punch-out 9) and its planned shifts
            // (records "expectedShift" with start, end and name).
            List<Map<String, Object>> shifts = new ArrayList<>();
            Long in = null;
            for (Map<String, Object> a : s.store.list("attendance", r -> owned(r, uid) && day.equals(dateOf(r.get("timestamp"))))) {
                int event = a.get("eventTypeID") instanceof Number ? ((Number) a.get("eventTypeID")).intValue() : 0;
                Object t = a.get("timestamp");
                long at = t instanceof Number ? ((Number) t).longValue() : Long.parseLong(String.valueOf(t));
                if (event == 8 && in == null) {
                    in = at;
                } else if (event == 9 && in != null) {
                    shifts.add(new LinkedHashMap<>(Map.of("start", in, "end", at)));
                    in = null;
                }
            }
            m.put("shifts", shifts);
            List<Map<String, Object>> expected = new ArrayList<>();
            for (Map<String, Object> e : s.store.list("expectedShift", r -> owned(r, uid) && day.equals(dateOf(r.get("start"))))) {
                expected.add(visible(e));
            }
            m.put("expectedShifts", expected);
            days.add(m);
        }
        return days;
    }

    static boolean owned(Map<String, Object> r, int uid) {
        Object o = r.get(Store.OWNER);
        return o instanceof Number && ((Number) o).intValue() == uid;
    }

    /** The yyyy-MM-dd day of a date string or of epoch milliseconds, or null. */
    static String dateOf(Object v) {
        if (v instanceof Number) {
            return Instant.ofEpochMilli(((Number) v).longValue()).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        }
        if (v instanceof String && ((String) v).length() >= 10) {
            String t = (String) v;
            if (t.chars().allMatch(Character::isDigit)) {
                return dateOf(Long.parseLong(t));
            }
            return t.substring(0, 10);
        }
        return null;
    }

    /** The record without the store's own keys. */
    static Map<String, Object> visible(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        out.remove(Store.OWNER);
        out.remove(Store.STAMP);
        return out;
    }

    static List<Map<String, Object>> visibleAll(List<Map<String, Object>> rs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rs) {
            out.add(visible(r));
        }
        return out;
    }
}
