package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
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
                .dataFetcher("insert_csaResult", insert("csaResult")));
        wiring.type("Query", b -> b
                .dataFetcher("get_tasks_by_empID_date_v3", byDate("task", "date", "startDate", "endDate", null))
                .dataFetcher("get_tasks_by_clientID", byDate("task", "date", "startDate", "endDate", "clientID"))
                .dataFetcher("get_completedformdata_by_empID_date_v3", byDate("completedForm", "date", "startDate", "endDate", null))
                .dataFetcher("get_photos_by_empID_date_v2", byDate("photo", "date", "startDate", "endDate", null))
                .dataFetcher("get_orders_by_date_range", byDate("order", "processingDate", "startDate", "endDate", null))
                .dataFetcher("get_orders_by_clientID", byDate("order", "processingDate", "startDate", "endDate", "clientID"))
                .dataFetcher("get_expenses_by_employeeID", byDate("expense", "date", "fromDate", "toDate", null))
                .dataFetcher("get_advances_by_employeeID", byDate("advance", "fromDate", "fromDate", "toDate", null))
                .dataFetcher("get_expenses_by_summaryID", byId("expense", "expenseSummaryID"))
                .dataFetcher("get_advance_by_summaryID", byId("advance", "advanceSummaryID"))
                .dataFetcher("get_beat_by_ID", byId("beat", "beatID"))
                .dataFetcher("get_beat_plan_by_ID", byId("beatPlan", "belraRaID"))
                .dataFetcher("get_last_attendance", latest("attendance", "timestamp")));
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

    /** The id field of a sync result's records: the first field the documents select on them. */
    private String idField(DataFetchingEnvironment env) {
        GraphQLObjectType result = (GraphQLObjectType) GraphQLTypeUtil.unwrapAll(env.getFieldType());
        GraphQLType records = GraphQLTypeUtil.unwrapAll(result.getFieldDefinition("insertedOrUpdated").getType());
        return ((GraphQLObjectType) records).getFieldDefinitions().get(0).getName();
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
     * then answers every record the caller may see whose server stamp is newer than lastModified;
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
                    store.put(type, key, rec, "lastModifiedTs");
                }
            }
            List<Object> deletedIds = new ArrayList<>();
            List<Map<String, Object>> changed = new ArrayList<>();
            for (Map<String, Object> r : store.list(type, r -> visibleTo(r, uid) && ((Number) r.get(Store.STAMP)).longValue() > last)) {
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
}
