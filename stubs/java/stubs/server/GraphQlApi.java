// Stand-in for the app's server (can't be had here): its GraphQL operations.
package stubs.server;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;
import graphql.schema.GraphQLTypeUtil;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.language.ScalarTypeDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server: its GraphQL endpoint. The schema (schema.graphqls beside this
 * class on the class path) is written from the operation documents in app.telvonex; this class
 * wires its root fields to the {@link Store}. Each root field is one of a few kinds: a delta sync
 * (store what the app sent, hand back what changed since its lastModified), a batch insert, a
 * read by date range, client or id, or the latest record. A field that no table row names yet
 * answers null; a feature that needs it adds its row here.
 */
final class GraphQlApi {

    private static final Set<String> BUILT_IN = Set.of("ID", "Int", "String", "Float", "Boolean");

    private final AppServer server;
    private final Store store;
    private final GraphQL graphQL;
    private final GraphQLSchema schema;
    private final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    GraphQlApi(AppServer server) throws IOException {
        this.server = server;
        this.store = server.store;
        String sdl;
        try (InputStream in = GraphQlApi.class.getResourceAsStream("schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TypeDefinitionRegistry registry = new SchemaParser().parse(sdl);
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (ScalarTypeDefinition scalar : registry.scalars().values()) {
            if (!BUILT_IN.contains(scalar.getName())) {
                wiring.scalar(GraphQLScalarType.newScalar().name(scalar.getName()).coercing(PASS_THROUGH).build());
            }
        }
        wiring.type("Mutation", b -> b
                .dataFetcher("sync_tasks", sync("task", "incomingTasks"))
                .dataFetcher("sync_clients", sync("client", "incomingClients"))
                .dataFetcher("sync_completed_formdatav2", sync("completedForm", "completedFormdata"))
                .dataFetcher("sync_form_metadatav2", sync("formTemplate", null))
                .dataFetcher("sync_skus", sync("sku", null))
                .dataFetcher("sync_photos", sync("photo", "photos"))
                .dataFetcher("sync_expenses", sync("expense", "incomingExpenses"))
                .dataFetcher("sync_advances", sync("advance", "incomingAdvances"))
                .dataFetcher("sync_beats", sync("beat", "incomingBeats"))
                .dataFetcher("sync_beat_plans", sync("beatPlan", "incomingBeatPlans"))
                .dataFetcher("sync_beat_plans_metadata", sync("beatPlanMetaData", "incomingBeatPlansMetaData"))
                .dataFetcher("sync_odo", sync("odoReading", "incomingOdoReadings"))
                .dataFetcher("sync_orders", sync("order", "incomingOrders"))
                .dataFetcher("insert_attendance_batch", insert("attendance"))
                .dataFetcher("insert_location_batch", insert("location"))
                .dataFetcher("insert_event_data_batch", insert("event"))
                .dataFetcher("insert_odometerReading_batch", insert("odometerReading"))
                .dataFetcher("insert_activity_transition_batch", insert("activityTransition"))
                .dataFetcher("insert_csaResult", insert("csaResult"))
                .dataFetcher("insert_app_state_batch", insert("appState"))
                .dataFetcher("upsert_app_version", this::upsertAppVersion)
                .dataFetcher("upsert_leaves", this::upsertLeaves)
                .dataFetcher("delete_leave", this::deleteLeave)
                .dataFetcher("upsert_pjp", this::upsertPjp)
                .dataFetcher("generate_and_send_otp_for_verification", this::sendOtp));
        // A beat's visits are sent with their type, name, place and client inside visitInput; each
        // is answered with them at the visit's own level, as the beat queries read them.
        for (String visits : List.of("SyncBeatsResultInsertedOrUpdatedVisitList", "GetBeatByIDResultVisitList", "GetBeatsByEmployeeIDResultVisitList")) {
            wiring.type(visits, b -> b.defaultDataFetcher(env -> {
                Map<String, Object> visit = env.getSource();
                String field = env.getFieldDefinition().getName();
                return visit.containsKey(field) ? visit.get(field) : ((Map<String, Object>) visit.getOrDefault("visitInput", Map.of())).get(field);
            }));
        }
        wiring.type("Query", b -> b
                .dataFetcher("get_tasks_by_empID_date_v3", byDate("task", "date", "startDate", "endDate", null))
                .dataFetcher("get_task_diff", env -> store.list("taskDiff", r -> String.valueOf((Object) env.getArgument("taskID")).equals(r.get("taskID"))))
                .dataFetcher("get_tasks_by_clientID", byDate("task", "date", "startDate", "endDate", "clientID"))
                .dataFetcher("get_completedformdata_by_empID_date_v3", byDate("completedForm", "date", "startDate", "endDate", null))
                .dataFetcher("get_photos_by_empID_date_v2", byDate("photo", "date", "startDate", "endDate", null))
                .dataFetcher("get_orders_by_date_range", byDate("order", "processingDate", "startDate", "endDate", null))
                .dataFetcher("get_orders_by_clientID", byDate("order", "processingDate", "startDate", "endDate", "clientID"))
                .dataFetcher("get_expenses_by_employeeID", byDate("expense", "date", "fromDate", "toDate", null))
                .dataFetcher("get_advances_by_employeeID", byDate("advance", "fromDate", "fromDate", "toDate", null))
                .dataFetcher("get_expenses_by_summaryID", byId("expense", "expenseSummaryID"))
                .dataFetcher("get_advance_by_summaryID", byId("advance", "advanceSummaryID"))
                .dataFetcher("get_advance_ledger", byDate("ledger", "finalApprovalTimestamp", "fromDate", "toDate", null))
                .dataFetcher("get_beat_by_ID", byId("beat", "beatID"))
                .dataFetcher("get_beat_plan_by_ID", byId("beatPlan", "belraRaID"))
                .dataFetcher("get_last_attendance", latest("attendance", "timestamp"))
                .dataFetcher("get_pjp_get_empID_date", byDate("pjp", "date", "startDate", "endDate", null))
                .dataFetcher("get_leaves_by_empID", this::leaves)
                .dataFetcher("get_leave_range_by_empID", env -> Map.of("leaveRange", leaveRange(env.getArgument("input"))))
                .dataFetcher("get_leave_overview_by_empID", this::leaveOverview)
                .dataFetcher("get_beats_by_employeeID", env -> store.list("beat",
                        r -> Rest.owned(r, Integer.parseInt(String.valueOf((Object) env.getArgument("employeeID")))) && !deleted(r)))
                .dataFetcher("get_beat_plans_by_empIDs_date_range", env -> byEmployeesAndDates(env, "beatPlan", "date", "date"))
                .dataFetcher("get_beatMetaData_by_empIDs_date_range", env -> byEmployeesAndDates(env, "beatPlanMetaData", "startDate", "endDate"))
                .dataFetcher("get_brand_settings", env -> store.get("brandSettings", deviceKey(env)))
                .dataFetcher("get_seeking_video", env -> store.get("seekingVideo", deviceKey(env)))
                .dataFetcher("perform_client_dup_check", this::clientDupCheck)
                .dataFetcher("perform_form_dup_check", this::formDupCheck)
                .dataFetcher("is_masking_limit_reached", this::maskingLimitReached)
                .dataFetcher("get_shared_clients_by_empID", env -> store.list("client", r -> r.get(Store.OWNER) == null && !deleted(r)))
                .dataFetcher("get_next_auto_incr_value", this::nextAutoIncrement)
                .dataFetcher("get_entities_current_count_info", this::entityCounts)
                .dataFetcher("optimize_visits", this::optimizeVisits)
                .dataFetcher("get_approval_settings_by_filters", this::approvalSettings));
        // A plan's visits are sent with their client's id only; each is answered with its client's name,
        // and its custom entity, sent as customEntityID, with that entity from the user's custom entities.
        wiring.type("GetPjpGetEmpIDDateResultVisits", b -> b.dataFetcher("clientName", env -> {
            Map<String, Object> visit = env.getSource();
            Map<String, Object> client = store.get("client", String.valueOf(visit.get("clientID")));
            return client != null ? client.get("clientName") : visit.get("clientName");
        }).dataFetcher("customEntity", env -> {
            Object id = ((Map<String, Object>) env.getSource()).get("customEntityID");
            Map<String, Object> settings = store.get("settings", String.valueOf(uid(env)));
            List<Map<String, Object>> entities = settings == null ? null : (List<Map<String, Object>>) settings.get("customEntities");
            return id == null || entities == null ? null
                    : entities.stream().filter(e -> id.equals(e.get("customEntityID"))).findFirst().orElse(null);
        }));
        wireTargetsAndReports(wiring);
        wireBeatDependencies(wiring);
        wireBeatPlanVisits(wiring);
        schema = new SchemaGenerator().makeExecutableSchema(registry, wiring.build());
        graphQL = GraphQL.newGraphQL(schema).build();
    }

    GraphQLSchema schema() {
        return schema;
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, Object> user = server.caller(ex);
        if (user == null) {
            server.error(ex, 401, "Authentication error");
            return;
        }
        JsonObject body = server.readJson(ex);
        Map<String, Object> variables = body.has("variables") && body.get("variables").isJsonObject()
                ? gson.fromJson(body.get("variables"), new TypeToken<Map<String, Object>>() { }.getType())
                : Map.of();
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query(AppServer.str(body, "query"))
                .operationName(AppServer.str(body, "operationName"))
                .variables(variables)
                .graphQLContext(Map.of("user", AppServer.userId(user)))
                .build();
        ExecutionResult result = graphQL.execute(input);
        byte[] bytes = gson.toJson(result.toSpecification()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static int uid(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("user");
    }

    /** The id field of a sync result's records: the first ID field the documents select on them (a form template's follows its companyID). */
    private String idField(DataFetchingEnvironment env) {
        GraphQLObjectType result = (GraphQLObjectType) GraphQLTypeUtil.unwrapAll(env.getFieldType());
        GraphQLType records = GraphQLTypeUtil.unwrapAll(result.getFieldDefinition("insertedOrUpdated").getType());
        return ((GraphQLObjectType) records).getFieldDefinitions().stream()
                .filter(f -> "ID".equals(GraphQLTypeUtil.unwrapAll(f.getType()).getName())).findFirst().get().getName();
    }

    private static boolean deleted(Map<String, Object> r) {
        Object d = r.get("deleted");
        return Boolean.TRUE.equals(d) || (d instanceof Number && ((Number) d).intValue() != 0);
    }

    private static boolean visibleTo(Map<String, Object> r, int uid) {
        return r.get(Store.OWNER) == null || Rest.owned(r, uid);
    }

    /**
     * Delta sync: stores the app's records (company records have no owner and are read by all),
     * then answers every record the caller may see whose server stamp is at or after lastModified
     * (a change stamped in the millisecond the phone took as its sync time is not lost);
     * records the app marked deleted come back as deletedIds.
     */
    private DataFetcher<Object> sync(String type, String incomingArg) {
        return env -> {
            int uid = uid(env);
            String idField = idField(env);
            long last = ((Number) env.getArgument("lastModified")).longValue();
            List<Map<String, Object>> incoming = incomingArg == null ? null : env.getArgument(incomingArg);
            if (incoming != null) {
                for (Map<String, Object> in : incoming) {
                    Map<String, Object> rec = new LinkedHashMap<>(in);
                    Object id = rec.get(idField);
                    String key = id == null ? store.newId() : String.valueOf(id);
                    rec.put(idField, key);
                    rec.put(Store.OWNER, uid);
                    rec.putIfAbsent("employeeID", uid);
                    if (type.equals("beatPlan")) {
                        // A plan the app deletes comes in marked isDeleted. A deletion that needs approval (sent
                        // PENDING) is kept as a request for it; the plan stays as it was until then, so the phone
                        // keeps its row marked "Deletion pending".
                        rec.put("deleted", rec.get("isDeleted"));
                        if (deleted(rec) && "PENDING".equals(rec.get("status"))) {
                            store.put("beatPlanDeletion", key, rec);
                            continue;
                        }
                    }
                    if (type.equals("completedForm")) {
                        // A filled form carries its template's title, as the server joins it.
                        Map<String, Object> template = store.get("formTemplate", String.valueOf(rec.get("formTemplateID")));
                        rec.putIfAbsent("formTitle", template == null ? null : template.get("formTitle"));
                        // Answers come in with questionOptions and are read back as questionOption.
                        if (rec.get("completedFormDataDetails") instanceof List) {
                            for (Object d : (List<?>) rec.get("completedFormDataDetails")) {
                                @SuppressWarnings("unchecked") Map<String, Object> detail = (Map<String, Object>) d;
                                detail.putIfAbsent("questionOption", detail.get("questionOptions"));
                            }
                        }
                    }
                    if (type.equals("task") && rec.get("customEntityID") != null) {
                        // The task queries read a task's custom task as customEntity { customEntityID }.
                        rec.put("customEntity", Map.of("customEntityID", rec.get("customEntityID")));
                    }
                    if (type.equals("task")) {
                        recordTaskChange(key, store.get(type, key), rec, uid);
                    }
                    if (type.equals("order")) {
                        // The app sends no processingDate; the server dates an order by its creation.
                        rec.putIfAbsent("processingDate", Rest.dateOf(rec.get("createdTs")));
                    }
                    if (type.equals("expense") || type.equals("advance")) {
                        answerAsClaim(type, rec, store.get(type, key));
                    }
                    store.put(type, key, rec, "lastModifiedTs");
                }
            }
            List<Object> deletedIds = new ArrayList<>();
            List<Map<String, Object>> changed = new ArrayList<>();
            for (Map<String, Object> r : store.list(type, r -> visibleTo(r, uid) && ((Number) r.get(Store.STAMP)).longValue() >= last)) {
                if (deleted(r)) {
                    deletedIds.add(r.get(idField));
                } else {
                    changed.add(r);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("deletedIds", deletedIds);
            result.put("insertedOrUpdated", changed);
            return result;
        };
    }

    /**
     * A claim (expense) or advance comes in with its items as its expense and conveyance inputs; it
     * is read back with them as its details, and with its approval record (authorizationInfo): the
     * admins' actions so far (none until one acts; an edit keeps those the server holds) and the
     * total its items now ask for.
     */
    @SuppressWarnings("unchecked")
    private static void answerAsClaim(String type, Map<String, Object> rec, Map<String, Object> old) {
        double requested = 0;
        for (String kind : List.of("Expense", "Conveyance")) {
            if (rec.get(type + kind + "Input") instanceof List) {
                List<Map<String, Object>> items = (List<Map<String, Object>>) rec.get(type + kind + "Input");
                rec.put(type + kind + "Details", items);
                for (Map<String, Object> item : items) {
                    requested += ((Number) item.get(type.equals("expense") ? "amountClaimed" : "amountProposed")).doubleValue();
                }
            }
        }
        Object held = old == null ? null : old.get("authorizationInfo");
        Map<String, Object> authorization = held instanceof Map ? new LinkedHashMap<>((Map<String, Object>) held) : new LinkedHashMap<>(Map.of("history", List.of()));
        authorization.put("totalRequestedAmount", requested);
        rec.put("authorizationInfo", authorization);
    }

    /**
     * Keeps a task's change history as get_task_diff reads it: each sync of a task that changes
     * fields the server already held adds one entry of those fields (from, to), stamped with the
     * time and the syncing user's name. A task's first sync is its creation and adds none.
     */
    private void recordTaskChange(String taskID, Map<String, Object> old, Map<String, Object> incoming, int uid) {
        if (old == null) {
            return;
        }
        List<Map<String, Object>> updated = new ArrayList<>();
        for (Map.Entry<String, Object> field : incoming.entrySet()) {
            String key = field.getKey();
            if (key.startsWith("_") || key.equals("lastModifiedTs") || !old.containsKey(key)) {
                continue;
            }
            String from = old.get(key) == null ? null : String.valueOf(old.get(key));
            String to = field.getValue() == null ? null : String.valueOf(field.getValue());
            if (from == null ? to != null : !from.equals(to)) {
                Map<String, Object> change = new LinkedHashMap<>();
                change.put("key", key);
                change.put("from", from);
                change.put("to", to);
                updated.add(change);
            }
        }
        if (updated.isEmpty()) {
            return;
        }
        Map<String, Object> simple = new LinkedHashMap<>();
        simple.put("updated", updated);
        Map<String, Object> diff = new LinkedHashMap<>();
        diff.put("simple", simple);
        diff.put("complex", new ArrayList<>());
        Map<String, Object> user = store.get("user", String.valueOf(uid));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("taskID", taskID);
        entry.put("lastModifiedTs", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()));
        entry.put("lastModifiedBy", user != null ? user.get("name") : String.valueOf(uid));
        entry.put("diff", diff);
        store.put("taskDiff", store.newId(), entry);
    }

    /** Batch insert of the caller's records (attendance, locations, events, ...); none fail here. */
    private DataFetcher<Object> insert(String type) {
        return env -> {
            int uid = uid(env);
            List<Map<String, Object>> input = env.getArgument("input");
            for (Map<String, Object> in : input) {
                Map<String, Object> rec = new LinkedHashMap<>(in);
                rec.put(Store.OWNER, uid);
                store.put(type, store.newId(), rec);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("failed", new ArrayList<>());
            return result;
        };
    }

    /** The caller's records whose date field falls in the argument range, optionally of one client. */
    private DataFetcher<Object> byDate(String type, String dateField, String fromArg, String toArg, String clientArg) {
        return env -> {
            int uid = uid(env);
            String from = Rest.dateOf(env.getArgument(fromArg));
            String to = Rest.dateOf(env.getArgument(toArg));
            Object client = clientArg == null ? null : env.getArgument(clientArg);
            return store.list(type, r -> {
                String d = Rest.dateOf(r.get(dateField));
                return Rest.owned(r, uid) && !deleted(r) && d != null && d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                        && (client == null || String.valueOf(client).equals(String.valueOf(r.get("clientID"))));
            });
        };
    }

    private DataFetcher<Object> byId(String type, String idArg) {
        return env -> {
            Map<String, Object> r = store.get(type, String.valueOf((Object) env.getArgument(idArg)));
            return r != null && visibleTo(r, uid(env)) ? r : null;
        };
    }

    /** The caller's newest record of the type by the given field. */
    private DataFetcher<Object> latest(String type, String orderField) {
        return env -> {
            int uid = uid(env);
            return store.list(type, r -> Rest.owned(r, uid) && r.get(orderField) instanceof Number).stream()
                    .max(Comparator.comparingLong(r -> ((Number) r.get(orderField)).longValue()))
                    .orElse(null);
        };
    }

    private Object upsertLeaves(DataFetchingEnvironment env) {
        int uid = uid(env);
        List<Map<String, Object>> input = env.getArgument("input");
        for (Map<String, Object> in : input) {
            Map<String, Object> rec = new LinkedHashMap<>(in);
            Object id = rec.get("leaveID");
            String key = id == null ? store.newId() : String.valueOf(id);
            rec.put("leaveID", key);
            rec.put(Store.OWNER, uid);
            rec.putIfAbsent("employeeID", uid);
            rec.putIfAbsent("leaveStatus", "PENDING");
            rec.put("leaveRange", leaveRange(rec));
            store.put("leave", key, rec, "lastModifiedTs");
        }
        return result(true, input.size() + " leave(s) saved");
    }

    /** The app version the caller runs, one record per user. */
    private Object upsertAppVersion(DataFetchingEnvironment env) {
        int uid = uid(env);
        Map<String, Object> rec = new LinkedHashMap<>(env.getArgument("input"));
        rec.put(Store.OWNER, uid);
        store.put("appVersion", String.valueOf(uid), rec);
        return Map.of("success", true);
    }

    private Object deleteLeave(DataFetchingEnvironment env) {
        String id = String.valueOf((Object) env.getArgument("leaveID"));
        Map<String, Object> r = store.get("leave", id);
        if (r == null || !Rest.owned(r, uid(env))) {
            return result(false, "No such leave");
        }
        store.remove("leave", id);
        return result(true, "Leave deleted");
    }

    /** The caller's leaves that overlap fromDate..toDate (yyyy-MM-dd), each with its type's name ("leaveType" records). */
    private Object leaves(DataFetchingEnvironment env) {
        int uid = uid(env);
        String from = Rest.dateOf(env.getArgument("fromDate"));
        String to = Rest.dateOf(env.getArgument("toDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.list("leave", l -> Rest.owned(l, uid) && overlaps(l, "startDate", "endDate", from, to))) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            for (Map<String, Object> type : store.list("leaveType", t -> String.valueOf(t.get("leaveTypeID")).equals(String.valueOf(r.get("leaveTypeID"))))) {
                row.put("leaveType", type.get("leaveType"));
            }
            out.add(row);
        }
        return out;
    }

    private static boolean overlaps(Map<String, Object> r, String startField, String endField, String from, String to) {
        String start = Rest.dateOf(r.get(startField));
        String end = Rest.dateOf(r.get(endField));
        end = end == null ? start : end;
        return start != null && start.compareTo(to) <= 0 && end.compareTo(from) >= 0;
    }

    /**
     * Days from startDate to endDate, both counted; a start in the second half (session 2) or an
     * end in the first half (session 1) counts half a day.
     */
    private static double leaveRange(Map<String, Object> leave) {
        java.time.LocalDate start = java.time.LocalDate.parse(Rest.dateOf(leave.get("startDate")));
        Object endValue = leave.get("endDate") == null ? leave.get("startDate") : leave.get("endDate");
        java.time.LocalDate end = java.time.LocalDate.parse(Rest.dateOf(endValue));
        double days = java.time.temporal.ChronoUnit.DAYS.between(start, end) + 1;
        if (leave.get("startSession") instanceof Number && ((Number) leave.get("startSession")).intValue() == 2) {
            days -= 0.5;
        }
        if (leave.get("endSession") instanceof Number && ((Number) leave.get("endSession")).intValue() == 1) {
            days -= 0.5;
        }
        return days;
    }

    /** Per leave type of the company ("leaveType" records): entitlement and the caller's leaves of the year. */
    private Object leaveOverview(DataFetchingEnvironment env) {
        int uid = uid(env);
        String year = String.valueOf((Object) env.getArgument("calendarYear"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> type : store.list("leaveType", r -> true)) {
            double approved = 0;
            double pending = 0;
            for (Map<String, Object> l : store.list("leave", r -> Rest.owned(r, uid)
                    && String.valueOf(type.get("leaveTypeID")).equals(String.valueOf(r.get("leaveTypeID")))
                    && String.valueOf(Rest.dateOf(r.get("startDate"))).startsWith(year))) {
                double range = ((Number) l.get("leaveRange")).doubleValue();
                if ("APPROVED".equals(l.get("leaveStatus"))) {
                    approved += range;
                } else if ("PENDING".equals(l.get("leaveStatus"))) {
                    pending += range;
                }
            }
            double entitlement = ((Number) type.get("entitlement")).doubleValue();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("leaveTypeID", type.get("leaveTypeID"));
            row.put("leaveType", type.get("leaveType"));
            row.put("entitlement", entitlement);
            row.put("leavesTaken", approved);
            row.put("leavesApproved", approved);
            row.put("leavesPending", pending);
            row.put("leaveBalance", entitlement - approved);
            out.add(row);
        }
        return out;
    }

    /** A PJP is kept by pjpID; one sent with toDelete set is removed. */
    private Object upsertPjp(DataFetchingEnvironment env) {
        int uid = uid(env);
        Map<String, Object> rec = new LinkedHashMap<>(env.getArgument("input"));
        Object id = rec.get("pjpID");
        String key = id == null ? store.newId() : String.valueOf(id);
        Object toDelete = rec.remove("toDelete");
        if (Boolean.TRUE.equals(toDelete) || (toDelete instanceof Number && ((Number) toDelete).intValue() != 0)) {
            Map<String, Object> old = store.get("pjp", key);
            if (old == null || !Rest.owned(old, uid)) {
                return result(false, "No such PJP");
            }
            store.remove("pjp", key);
            return result(true, "PJP deleted");
        }
        rec.put("pjpID", key);
        rec.put(Store.OWNER, uid);
        rec.putIfAbsent("status", "PENDING");
        store.put("pjp", key, rec, "lastModifiedTs");
        return result(true, "PJP saved");
    }

    /** Records of the given employees whose date span overlaps the range, optionally of the listed statuses. */
    private Object byEmployeesAndDates(DataFetchingEnvironment env, String type, String startField, String endField) {
        List<Object> ids = env.getArgument("employeeIDs");
        List<Object> statuses = env.getArgument("statusList");
        String from = Rest.dateOf(env.getArgument("startDate"));
        String to = Rest.dateOf(env.getArgument("endDate"));
        return store.list(type, r -> !deleted(r) && r.get(Store.OWNER) != null
                && ids.stream().anyMatch(i -> ((Number) i).intValue() == ((Number) r.get(Store.OWNER)).intValue())
                && (statuses == null || statuses.contains(r.get("status")))
                && overlaps(r, startField, endField, from, to));
    }

    /** Key of per-device company records: manufacturer and model, lower case. */
    private static String deviceKey(DataFetchingEnvironment env) {
        return (env.getArgument("manufacturer") + "/" + env.getArgument("modelNumber")).toLowerCase(Locale.ROOT);
    }

    /** Sends a new code to the contact's phone number (or e-mail) and answers it for the app to compare. */
    private Object sendOtp(DataFetchingEnvironment env) {
        Map<String, Object> contact = env.getArgument("otpEntity");
        int otp = 1000 + new java.security.SecureRandom().nextInt(9000);
        Object to = contact.get("phoneNumber") != null ? contact.get("phoneNumber") : contact.get("email");
        Map<String, Object> out = new LinkedHashMap<>();
        if (to == null) {
            out.put("success", false);
            out.put("error", "No phone number or e-mail to send to");
            return out;
        }
        server.send(String.valueOf(to), "Your verification code is " + otp);
        out.put("otp", otp);
        out.put("success", true);
        return out;
    }

    /**
     * Whether the caller has used up the unmasked views of masked client fields that the settings
     * "clientMaskingLimit" allow (none set: unlimited); a view within the limit is counted.
     */
    private synchronized Object maskingLimitReached(DataFetchingEnvironment env) {
        String uid = String.valueOf(uid(env));
        Map<String, Object> settings = store.get("settings", uid);
        Object limit = settings == null ? null : settings.get("clientMaskingLimit");
        Map<String, Object> views = store.get("maskingViews", uid);
        int used = views == null ? 0 : ((Number) views.get("count")).intValue();
        if (limit != null && used >= ((Number) limit).intValue()) {
            return true;
        }
        store.put("maskingViews", uid, new LinkedHashMap<>(Map.of("count", used + 1)));
        return false;
    }

    /** A client is a duplicate when another stored client has its phone number or its name. */
    private Object clientDupCheck(DataFetchingEnvironment env) {
        Map<String, Object> client = env.getArgument("client");
        Object id = client.get("clientID");
        Object phone = client.get("phoneNumber");
        Object name = client.get("clientName");
        List<Map<String, Object>> same = store.list("client", r -> !deleted(r)
                && (id == null || !String.valueOf(id).equals(String.valueOf(r.get("clientID"))))
                && ((phone != null && phone.equals(r.get("phoneNumber")))
                    || (name != null && String.valueOf(name).equalsIgnoreCase(String.valueOf(r.get("clientName"))))));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("duped", !same.isEmpty());
        out.put("message", same.isEmpty() ? "" : "Client already exists: " + same.get(0).get("clientName"));
        return out;
    }

    /**
     * A filled form is a duplicate when another stored, undeleted form of the same template has
     * the same answers (question id to value).
     */
    private Object formDupCheck(DataFetchingEnvironment env) {
        Map<String, Object> form = env.getArgument("completedFormdata");
        Object id = form.get("completedFormID");
        Map<Object, Object> answers = answers(form);
        List<Map<String, Object>> same = store.list("completedForm", r -> !deleted(r)
                && (id == null || !String.valueOf(id).equals(String.valueOf(r.get("completedFormID"))))
                && String.valueOf(form.get("formTemplateID")).equals(String.valueOf(r.get("formTemplateID")))
                && answers.equals(answers(r)));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("duped", !same.isEmpty());
        out.put("message", same.isEmpty() ? "No duplicate found" : "This form was already filled with the same answers");
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> answers(Map<String, Object> form) {
        Map<Object, Object> answers = new LinkedHashMap<>();
        Object details = form.get("completedFormDataDetails");
        if (details instanceof List) {
            for (Object d : (List<Object>) details) {
                Map<String, Object> q = (Map<String, Object>) d;
                answers.put(q.get("questionID"), q.get("questionValue"));
            }
        }
        return answers;
    }

    /** The next value of a numbering series (prefix, entity and field): prefix + 1, prefix + 2, ... */
    private Object nextAutoIncrement(DataFetchingEnvironment env) {
        String prefix = env.getArgument("prefix");
        String key = prefix + "|" + env.getArgument("entityID") + "|" + env.getArgument("fieldID");
        synchronized (store) {
            Map<String, Object> counter = store.get("autoIncrement", key);
            long next = counter == null ? 1 : ((Number) counter.get("value")).longValue() + 1;
            store.put("autoIncrement", key, new LinkedHashMap<>(Map.of("value", next)));
            return prefix + next;
        }
    }

    /** For each kind asked (BEAT, ...), how many live records of it the caller has. */
    private Object entityCounts(DataFetchingEnvironment env) {
        int uid = uid(env);
        List<Object> kinds = env.getArgument("entitiesWithCountTrack");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object kind : kinds) {
            String type = String.valueOf(kind).toLowerCase(Locale.ROOT);
            out.add(Map.of("count", store.list(type, r -> Rest.owned(r, uid) && !deleted(r)).size()));
        }
        return out;
    }

    /**
     * Company approval settings ("approvalSetting" records) of the entity types the filters name.
     * The company holds one for every entity type, approval off until it is turned on.
     */
    private Object approvalSettings(DataFetchingEnvironment env) {
        List<Map<String, Object>> filters = env.getArgument("filters");
        for (Map<String, Object> f : filters) {
            Object type = f.get("entityType");
            if (type != null && store.list("approvalSetting", r -> type.equals(r.get("entityType"))).isEmpty()) {
                store.put("approvalSetting", String.valueOf(type), new LinkedHashMap<>(Map.of("entityType", type, "approvalEnabled", 0)));
            }
        }
        return store.list("approvalSetting", r -> filters.stream()
                .anyMatch(f -> f.get("entityType") == null || f.get("entityType").equals(r.get("entityType"))));
    }

    /** A car's average speed in town, in metres a second (the app sends no travel mode). */
    static final double TOWN_SPEED = 30_000 / 3600.0;

    /**
     * Stands in for the server's route optimizer: the visits with coordinates in nearest-neighbour
     * order from the start location (none given: from the first visit), the route's straight-line
     * length in metres, its duration at {@link #TOWN_SPEED} in seconds, and the route (start, then
     * the visits in order) as an encoded polyline.
     */
    @SuppressWarnings("unchecked")
    private Object optimizeVisits(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        List<Map<String, Object>> left = new ArrayList<>();
        for (Map<String, Object> visit : (List<Map<String, Object>>) input.get("visitList")) {
            Map<String, Object> at = (Map<String, Object>) visit.get("visitInput");
            if (at.get("lat") != null && at.get("lon") != null) {
                left.add(visit);
            }
        }
        Map<String, Object> start = (Map<String, Object>) input.get("startLocation");
        List<LatLng> route = new ArrayList<>();
        if (start != null) {
            route.add(point(start));
        }
        List<Map<String, Object>> order = new ArrayList<>();
        while (!left.isEmpty()) {
            LatLng here = route.isEmpty() ? null : route.get(route.size() - 1);
            Map<String, Object> next = here == null ? left.get(0)
                    : left.stream().min(Comparator.comparingDouble(v -> SphericalUtil.computeDistanceBetween(here, visitPoint(v)))).get();
            left.remove(next);
            route.add(visitPoint(next));
            order.add(Map.of("visitID", next.get("visitID")));
        }
        double length = SphericalUtil.computeLength(route);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("visitOrder", order);
        out.put("totalDistance", (int) Math.round(length));
        out.put("totalDuration", (int) Math.round(length / TOWN_SPEED));
        out.put("polyline", PolyUtil.encode(route));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static LatLng visitPoint(Map<String, Object> visit) {
        return point((Map<String, Object>) visit.get("visitInput"));
    }

    private static LatLng point(Map<String, Object> at) {
        return new LatLng(((Number) at.get("lat")).doubleValue(), ((Number) at.get("lon")).doubleValue());
    }

    private static Map<String, Object> result(boolean success, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", success);
        out.put("message", message);
        return out;
    }

    /**
     * Custom scalars (Long, Date, the input and enum types the documents name, and Value): kept
     * and answered as the app sent them.
     */
    private static final Coercing<Object, Object> PASS_THROUGH = new Coercing<>() {
        @Override
        public Object serialize(Object value, GraphQLContext context, Locale locale) {
            return value;
        }

        @Override
        public Object parseValue(Object input, GraphQLContext context, Locale locale) {
            return input;
        }

        @Override
        public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return literal(input, variables);
        }

        @Override
        public Value<?> valueToLiteral(Object input, GraphQLContext context, Locale locale) {
            return StringValue.of(String.valueOf(input));
        }
    };

    private static Object literal(Value<?> v, CoercedVariables variables) {
        if (v instanceof StringValue) {
            return ((StringValue) v).getValue();
        } else if (v instanceof IntValue) {
            return ((IntValue) v).getValue().longValue();
        } else if (v instanceof FloatValue) {
            return ((FloatValue) v).getValue().doubleValue();
        } else if (v instanceof BooleanValue) {
            return ((BooleanValue) v).isValue();
        } else if (v instanceof EnumValue) {
            return ((EnumValue) v).getName();
        } else if (v instanceof VariableReference) {
            return variables.get(((VariableReference) v).getName());
        } else if (v instanceof ArrayValue) {
            List<Object> out = new ArrayList<>();
            for (Value<?> x : ((ArrayValue) v).getValues()) {
                out.add(literal(x, variables));
            }
            return out;
        } else if (v instanceof ObjectValue) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (ObjectField f : ((ObjectValue) v).getObjectFields()) {
                out.put(f.getName(), literal(f.getValue(), variables));
            }
            return out;
        }
        return null;
    }

    /**
     * Targets (get_emp_ta): the caller's "targetAchievement" records, each a target's metadata,
     * its current period and its past periods, as the company's target settings compute them.
     */
    private void wireTargetsAndReports(RuntimeWiring.Builder wiring) {
        wiring.type("Query", b -> b
                .dataFetcher("get_emp_ta", env -> store.list("targetAchievement", r -> Rest.owned(r, uid(env))))
                .dataFetcher("get_data_extracts_metadata_by_employeeID", this::dataExtracts)
                .dataFetcher("get_percentage_completed", this::extractionProgress));
        wiring.type("Mutation", b -> b
                .dataFetcher("initiate_data_extraction_and_presentation", this::startExtraction));
    }

    /**
     * Custom reports: the company's "dataExtract" records (id, name, description), each with the
     * caller's latest extraction of it: its status ("1" running, "2" done) and its files.
     */
    private Object dataExtracts(DataFetchingEnvironment env) {
        int uid = uid(env);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> extract : store.list("dataExtract", r -> visibleTo(r, uid))) {
            Map<String, Object> row = new LinkedHashMap<>(extract);
            Map<String, Object> run = store.get("dataExtraction", uid + "|" + extract.get("dataExtractMetaDataID"));
            if (run != null) {
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("status", run.get("status"));
                status.put("dataS3Key", run.get("dataS3Key"));
                row.put("status", status);
                row.put("downloads", run.get("downloads"));
            }
            out.add(row);
        }
        return out;
    }

    /** Starts an extraction of a known extract for the dates and file type asked: running, at 0%. */
    private Object startExtraction(DataFetchingEnvironment env) {
        int uid = uid(env);
        String id = String.valueOf((Object) env.getArgument("dataExtractMetaDataID"));
        if (store.get("dataExtract", id) == null) {
            return false;
        }
        String key = uid + "|" + id;
        Map<String, Object> old = store.get("dataExtraction", key);
        Map<String, Object> run = new LinkedHashMap<>();
        run.put("dataExtractMetaDataID", id);
        run.put("type", env.getArgument("type"));
        run.put("startDate", env.getArgument("startDate"));
        run.put("endDate", env.getArgument("endDate"));
        run.put("status", "1");
        run.put("percentage", 0.0);
        run.put("dataS3Key", null);
        run.put("downloads", old == null ? new ArrayList<>() : old.get("downloads"));
        run.put(Store.OWNER, uid);
        store.put("dataExtraction", key, run);
        return true;
    }

    /**
     * How far the caller's extraction has got. The stand-in does the work in steps of 50% a
     * poll; at 100% the extraction is done and its file (a CSV of the request, at the REST
     * base's /dataExtracts/) is added to the extract's downloads.
     */
    @SuppressWarnings("unchecked")
    private synchronized Object extractionProgress(DataFetchingEnvironment env) {
        int uid = uid(env);
        String id = String.valueOf((Object) env.getArgument("dataExtractMetaDataID"));
        Map<String, Object> run = store.get("dataExtraction", uid + "|" + id);
        if (run == null) {
            return 0.0;
        }
        if (!"1".equals(run.get("status"))) {
            return 100.0;
        }
        double percentage = Math.min(100.0, ((Number) run.get("percentage")).doubleValue() + 50.0);
        Map<String, Object> next = new LinkedHashMap<>(run);
        next.put("percentage", percentage);
        if (percentage >= 100.0) {
            String type = String.valueOf(run.get("type"));
            String file = id + "_" + run.get("startDate") + "_" + run.get("endDate") + "." + ("EXCEL".equals(type) ? "xlsx" : type.toLowerCase(Locale.ROOT));
            String path = server.restUrl() + (server.restUrl().endsWith("/") ? "" : "/") + "dataExtracts/" + uid + "/" + file;
            List<Object> downloads = new ArrayList<>((List<Object>) run.get("downloads"));
            downloads.add(Map.of("type", type, "s3Path", path, "lastModifiedTs", System.currentTimeMillis()));
            next.put("downloads", downloads);
            next.put("status", "2");
            next.put("dataS3Key", path);
        }
        store.put("dataExtraction", uid + "|" + id, next);
        return percentage;
    }

    /**
     * Whether beats can be deleted: a beat that a beat plan ("beatPlan" record, not deleted) dated
     * today or later is made from is returned with those plans as its dependencies.
     */
    private void wireBeatDependencies(RuntimeWiring.Builder wiring) {
        wiring.type("Query", b -> b.dataFetcher("do_entities_have_dependencies", env -> {
            Map<String, Object> input = env.getArgument("input");
            List<?> ids = (List<?>) input.get("entityIDs");
            String today = java.time.LocalDate.now().toString();
            List<Map<String, Object>> results = new java.util.ArrayList<>();
            for (Object id : ids) {
                List<Map<String, Object>> plans = store.list("beatPlan", r -> String.valueOf(id).equals(r.get("beatID"))
                        && !deleted(r) && String.valueOf(r.get("date")).compareTo(today) >= 0);
                if (plans.isEmpty()) continue;
                List<Map<String, Object>> dependencies = new java.util.ArrayList<>();
                for (Map<String, Object> plan : plans) {
                    Map<String, Object> dependency = new java.util.LinkedHashMap<>();
                    dependency.put("dependentID", plan.get("belraRaID"));
                    dependency.put("dependentType", "BEAT_PLAN");
                    dependency.put("parentModule", "BEAT");
                    dependency.put("dependentEntityName", "Beat plan of " + plan.get("date"));
                    dependencies.add(dependency);
                }
                Map<String, Object> result = new java.util.LinkedHashMap<>();
                result.put("entityID", id);
                Map<String, Object> beat = store.get("beat", String.valueOf(id));
                result.put("entityName", beat != null && beat.get("beatName") != null ? beat.get("beatName") : String.valueOf(id));
                result.put("dependencies", dependencies);
                results.add(result);
            }
            return results;
        }));
    }

    /**
     * A plan's visits as the plan queries read them: the app sends them as belraRaVisitDetailsInputList and
     * belraRaAdhocVisitDetailsInputList, an ad-hoc visit's place inside its visitInput and without the plan's id.
     * A visit is answered completed (isCompleted 1) once a task of it was checked out, else 0.
     */
    private void wireBeatPlanVisits(RuntimeWiring.Builder wiring) {
        for (String plan : List.of("SyncBeatPlansResultInsertedOrUpdated", "GetBeatPlansByEmpIDsDateRangeResult", "GetBeatPlanByIDResult")) {
            wiring.type(plan, b -> b
                    .dataFetcher("belraRaVisitDetailsList", env -> planVisits(env.getSource(), "belraRaVisitDetails"))
                    .dataFetcher("belraRaAdhocVisitDetailsList", env -> planVisits(env.getSource(), "belraRaAdhocVisitDetails")));
            for (String visits : List.of(plan + "BelraRaVisitDetailsList", plan + "BelraRaAdhocVisitDetailsList")) {
                wiring.type(visits, b -> b.dataFetcher("visitCompletionDetails", env -> completion(env.getSource())));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object planVisits(Map<String, Object> plan, String list) {
        if (!(plan.get(list + "InputList") instanceof List)) {
            return plan.get(list + "List");
        }
        List<Map<String, Object>> visits = new ArrayList<>();
        for (Object sent : (List<?>) plan.get(list + "InputList")) {
            Map<String, Object> visit = new LinkedHashMap<>((Map<String, Object>) sent);
            Object place = visit.remove("visitInput");
            if (place instanceof Map) {
                visit.putAll((Map<String, Object>) place);
            }
            visit.putIfAbsent("belraRaID", plan.get("belraRaID"));
            visits.add(visit);
        }
        return visits;
    }

    /** A visit's completion as kept, else 1 once a task of it (its taskID, or one sent with its id as belraRaVisitID) was checked out. */
    private Object completion(Map<String, Object> visit) {
        if (visit.containsKey("visitCompletionDetails")) {
            return visit.get("visitCompletionDetails");
        }
        Object id = visit.containsKey("belraRaVisitID") ? visit.get("belraRaVisitID") : visit.get("visitID");
        boolean done = !store.list("task", t -> (t.get("taskID").equals(visit.get("taskID")) || String.valueOf(id).equals(t.get("belraRaVisitID")))
                && t.get("checkoutTime") instanceof Number && ((Number) t.get("checkoutTime")).longValue() != 0).isEmpty();
        return Map.of("isCompleted", done ? 1 : 0);
    }
}
