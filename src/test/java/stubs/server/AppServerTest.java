package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fenbevia.co.in.sensephone.model.ResetDeviceResponse;
import fenbevia.co.in.sensephone.model.VerifyOTPResponse;
import fenbevia.co.in.sensephone.model.login.LoginResponse;

import graphql.parser.Parser;
import graphql.schema.GraphQLSchema;
import graphql.validation.ValidationError;
import graphql.validation.Validator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The app's login, device reset and GraphQL sync against the stand-in server. The requests carry
 * the bodies the app's presenters build, the answers are read into the app's own model classes,
 * and the GraphQL documents are the app's own (read from its operation classes, which are not in
 * the build yet, so they go out as plain HTTP posts rather than through the GraphQL client).
 */
public class AppServerTest {

    private static final Path OPERATIONS = Path.of("src/main/java/app/telvonex");
    private final Gson gson = new Gson();
    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = new AppServer().start();
        server.addUser(41, "9876543210", "Asha");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginThenSyncedTaskIsReadBackByDate() throws IOException {
        LoginResponse login = gson.fromJson(post("/phone/loginv2", loginBody("9876543210", "imei-1"), null, 200), LoginResponse.class);
        assertEquals(41, login.id);
        assertNotNull(login.token);

        JsonObject task = new JsonObject();
        task.addProperty("taskID", "t-1");
        task.addProperty("clientID", "c-9");
        task.addProperty("date", "2026-12-14");
        task.addProperty("taskDescription", "Deliver samples");
        task.addProperty("checkinTime", 1765700000000L);
        JsonObject syncVars = new JsonObject();
        syncVars.addProperty("lastModified", 0L);
        JsonArray tasks = new JsonArray();
        tasks.add(task);
        syncVars.add("outgoingTasks", tasks);
        JsonObject synced = graphql("SyncTasksMutation", syncVars, login.token);
        JsonObject stored = synced.getAsJsonObject("sync_tasks").getAsJsonArray("insertedOrUpdated").get(0).getAsJsonObject();
        assertEquals("t-1", stored.get("taskID").getAsString());
        assertEquals(1765700000000L, stored.get("checkinTime").getAsLong());

        JsonObject range = new JsonObject();
        range.addProperty("startDate", "2026-12-13");
        range.addProperty("endDate", "2026-12-14");
        JsonArray read = graphql("GetTaskByDateV3Query", range, login.token).getAsJsonArray("get_tasks_by_empID_date_v3");
        assertEquals(1, read.size());
        assertEquals("Deliver samples", read.get(0).getAsJsonObject().get("taskDescription").getAsString());
        assertEquals("c-9", read.get(0).getAsJsonObject().get("clientID").getAsString());

        // a second sync from the last stamp hands back nothing new
        syncVars.addProperty("lastModified", stored.get("lastModifiedTs").getAsLong());
        syncVars.add("outgoingTasks", new JsonArray());
        assertEquals(0, graphql("SyncTasksMutation", syncVars, login.token)
                .getAsJsonObject("sync_tasks").getAsJsonArray("insertedOrUpdated").size());
    }

    @Test
    public void unknownUserAndMissingTokenAreRefused() throws IOException {
        JsonObject error = gson.fromJson(post("/phone/loginv2", loginBody("5550000", "imei-1"), null, 404), JsonObject.class);
        assertEquals("User does not exist", error.get("error").getAsString());
        post("/protectedPhone/getSettings", null, null, 401);
        post("/protectedPhone/getSettings", null, "not-a-token", 401);
    }

    @Test
    public void secondDeviceNeedsTheOtpTheServerSent() throws IOException {
        post("/phone/loginv2", loginBody("41", "imei-1"), null, 200);
        post("/phone/loginv2", loginBody("41", "imei-2"), null, 409);

        JsonObject reset = new JsonObject();
        reset.addProperty("userID", "41");
        ResetDeviceResponse sent = gson.fromJson(post("/phone/resetDevicev2", reset, null, 200), ResetDeviceResponse.class);
        assertEquals("******3210", sent.maskedMobileNumber);
        List<String> texts = server.messagesTo("9876543210");
        Matcher m = Pattern.compile("(\\d{4})$").matcher(texts.get(texts.size() - 1));
        assertTrue(m.find());

        JsonObject wrong = new JsonObject();
        wrong.addProperty("userID", "41");
        wrong.addProperty("OTP", m.group(1).equals("0000") ? "1111" : "0000");
        post("/phone/verifyResetDeviceOTPv2", wrong, null, 400);
        JsonObject right = new JsonObject();
        right.addProperty("userID", "41");
        right.addProperty("OTP", m.group(1));
        VerifyOTPResponse ok = gson.fromJson(post("/phone/verifyResetDeviceOTPv2", right, null, 200), VerifyOTPResponse.class);
        assertNotNull(ok.response);

        post("/phone/loginv2", loginBody("41", "imei-2"), null, 200);
    }

    @Test
    public void everyOperationOfTheAppIsValidAgainstTheSchema() throws Exception {
        GraphQLSchema schema = server.graphql().schema();
        List<String> failures = new ArrayList<>();
        try (Stream<Path> files = Files.list(OPERATIONS)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                String doc = document(f);
                if (doc == null) {
                    continue;
                }
                List<ValidationError> errors = new Validator().validateDocument(schema, Parser.parse(doc), Locale.ENGLISH);
                if (!errors.isEmpty()) {
                    failures.add(f.getFileName() + ": " + errors);
                }
            }
        }
        assertEquals(List.of(), failures);
    }

    private JsonObject loginBody(String username, String imei) {
        JsonObject body = new JsonObject();
        body.addProperty("username", username);
        body.addProperty("version", 4.2f);
        body.addProperty("imei", imei);
        body.addProperty("buildVersion", 35);
        body.addProperty("manufacturer", "Maker");
        body.addProperty("modelNumber", "M1");
        body.addProperty("tz", "Asia/Kolkata");
        return body;
    }

    private JsonObject graphql(String operationClass, JsonObject variables, String token) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("query", document(OPERATIONS.resolve(operationClass + ".java")));
        body.add("variables", variables);
        JsonObject resp = gson.fromJson(post(server.graphqlUrl().substring(server.restUrl().length()), body, token, 200), JsonObject.class);
        assertTrue(String.valueOf(resp.get("errors")), resp.get("errors") == null);
        return resp.getAsJsonObject("data");
    }

    /** The operation document: the class's concatenated document constant, or null for a class without one. */
    private static String document(Path operationClass) throws IOException {
        String src = Files.readString(operationClass);
        Matcher start = Pattern.compile("static final String \\w*(DOCUMENT|DEFINITION|[dD]ocument)\\s*=").matcher(src);
        if (!start.find()) {
            return null;
        }
        String rest = src.substring(start.end(), src.indexOf(';', start.end()));
        StringBuilder doc = new StringBuilder();
        boolean inString = false;
        for (int i = 0; i < rest.length(); i++) {
            char ch = rest.charAt(i);
            if (ch == '"') {
                inString = !inString;
            } else if (inString && ch == '\\') {
                char next = rest.charAt(++i);
                doc.append(next == 'n' ? '\n' : next);
            } else if (inString) {
                doc.append(ch);
            }
        }
        return doc.toString();
    }

    /** Sends a JSON body (GET without one) and returns the response body, checking the status. */
    private String post(String path, JsonObject body, String token, int expectedStatus) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.restUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(path, expectedStatus, c.getResponseCode());
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
