/*
 * Declares a GraphQL query for the Apollo Android runtime that fetches the beats of one employee,
 * filtered by a list of stages, along with the immutable value classes the response is parsed
 * into. The query object holds the two variables and supplies the minified query text, the
 * operation ID and the operation name; OperationRequestBodyComposer uses these to build request
 * bodies. On the way back, parse hands the raw response to SimpleOperationResponseParser, which
 * uses responseFieldMapper, that is DataMapper. DataMapper calls BeatMapper for each list entry,
 * and BeatMapper calls AuthorizationInfoMapper, HistoryMapper and VisitListMapper for the nested
 * objects. Each response class keeps a static $fields array whose positions its mapper and its
 * marshaller both index, so reading and writing follow one field order. Data, Beat2,
 * AuthorizationInfo, History and VisitList each cache their hash code and string form after first
 * use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import app.field.ApprovalStatus;
import app.field.DataType;
import app.field.Environment2;
import app.field.VisitType;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Both data type parameters are Data, which is why wrapData can return its argument unchanged. The
 * only instance state is the final variables field, so a query object does not change after
 * construction.
 */
public final class GetBeatsByEmployeeIDQuery implements Query<GetBeatsByEmployeeIDQuery.Data, GetBeatsByEmployeeIDQuery.Data, GetBeatsByEmployeeIDQuery.Variables> {
    /**
     * An opaque constant returned as is by operationId(); nothing in this class derives it from
     * QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "37c33c23d6c78d0605a503c3129721f9a1e309b0da10d81052e49e396ef200c3";

    /**
     * Minified once, when the class is initialized. Both variables are declared non-null here
     * ($employeeID: ID!, $stages: [BEAT_STAGE!]!), and the constructor enforces that with its null
     * checks. The order of the selected fields matches the $fields arrays of Beat2,
     * AuthorizationInfo, History and VisitList, and the mappers read by array position.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetBeatsByEmployeeID($employeeID: ID!, $stages: [BEAT_STAGE!]!) {\n"
          + "  get_beats_by_employeeID(employeeID: $employeeID, stages: $stages) {\n"
          + "    __typename\n"
          + "    beatID\n"
          + "    beatName\n"
          + "    status\n"
          + "    authorizationInfo {\n"
          + "      __typename\n"
          + "      history {\n"
          + "        __typename\n"
          + "        comment\n"
          + "        rejectReason\n"
          + "        adminName\n"
          + "        actionPerformed\n"
          + "      }\n"
          + "    }\n"
          + "    optimizedRoute\n"
          + "    optimizedDistance\n"
          + "    didEmpOptimized\n"
          + "    createdTs\n"
          + "    lastModifiedTs\n"
          + "    isDeleted\n"
          + "    mainOrStaged\n"
          + "    createdByAdminID\n"
          + "    createdByEmpID\n"
          + "    lastModifiedByEmpID\n"
          + "    visitList {\n"
          + "      __typename\n"
          + "      visitID\n"
          + "      visitType\n"
          + "      visitName\n"
          + "      visitAddress\n"
          + "      lat\n"
          + "      lon\n"
          + "      radius\n"
          + "      clientID\n"
          + "      startTime\n"
          + "      endTime\n"
          + "      taskType\n"
          + "      sequence\n"
          + "      createdTs\n"
          + "      lastModifiedTs\n"
          + "      isDeleted\n"
          + "      mainOrStaged\n"
          + "    }\n"
          + "  }\n"
          + "}"
    );

    /**
     * A single shared instance whose name matches the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetBeatsByEmployeeID";
        }
    };

    private final Variables variables;

    /**
     * Both arguments are checked before anything is stored, so a null throws NullPointerException
     * with the given message and no Variables object is built. An empty stages list passes the
     * check and is later written as an empty list. The list reference is kept, not copied, so
     * later changes to it show up whenever the variables are marshalled.
     */
    public GetBeatsByEmployeeIDQuery(String employeeID, List<Environment2> stages) {
        Utils.checkNotNull(employeeID, "employeeID == null");
        Utils.checkNotNull(stages, "stages == null");
        variables = new Variables(employeeID, stages);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * The three overloads all end in OperationRequestBodyComposer.compose with this query. They
     * differ only in which flags and adapters they pass.
     */
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
        ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes autoPersistQueries to false and withQueryDocument to true, so the full query text
        // is included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same as the overload above, but with ScalarTypeAdapters.DEFAULT in place of
        // caller-supplied adapters for the custom scalars.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetBeatsByEmployeeIDQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetBeatsByEmployeeIDQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a fresh okio Buffer, which is a BufferedSource, so the bytes take
        // the same path as a streamed source.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetBeatsByEmployeeIDQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetBeatsByEmployeeIDQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Returns a new DataMapper on each call. The mapper carries its own nested mapper instances,
     * so separate parses share no mapper objects.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Data is already the final result type, so no conversion is needed.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * Holds the operation variables in two forms. The typed fields are written to the request by
     * marshaller(), and valueMap() exposes the same values by name.
     */
    public static final class Variables extends Operation.Variables {
        private final String employeeID;

        private final List<Environment2> stages;

        /**
         * Transient, so Java serialization skips it. A LinkedHashMap keeps the insertion order,
         * with "employeeID" before "stages". It is filled only in the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so code outside this package gets Variables only from a query object,
         * after the non-null checks have passed.
         */
        Variables(String employeeID, List<Environment2> stages) {
            this.employeeID = employeeID;
            this.stages = stages;
            this.valueMap.put("employeeID", employeeID);
            this.valueMap.put("stages", stages);
        }

        /**
         * Writes the variables as request input. employeeID goes through the custom-scalar path,
         * and stages goes as a list of plain strings taken from each element's getLabel(). This
         * differs from valueMap(), which holds the Environment2 objects themselves.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Encoded with whatever adapter the active ScalarTypeAdapters registers for
                    // DataType.ID.
                    writer.writeCustom("employeeID", DataType.ID, Variables.this.employeeID);
                    writer.writeList("stages", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // Walks the current contents of the stored list. A null element is
                            // written as a null list item instead of being skipped; for example,
                            // [s, null] becomes [s.getLabel(), null].
                            for (Environment2 $item : Variables.this.stages) {
                                listItemWriter.writeString($item != null ? $item.getLabel() : null);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the internal map. Callers cannot add or remove entries through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * The root of the response: the single list returned under get_beats_by_employeeID.
     */
    public static class Data implements Operation.Data {
        /**
         * One list field, whose response name and schema name are both get_beats_by_employeeID.
         * Its two arguments are marked as variable references, so they take their values from the
         * variables named employeeID and stages. The optional flag is true, so a null list is
         * accepted.
         */
        static final ResponseField[] $fields = new ResponseField[] {
            ResponseField.forList("get_beats_by_employeeID", "get_beats_by_employeeID", new UnmodifiableMapBuilder(2).put("employeeID", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "employeeID").build()).put("stages", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "stages").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * May be null because the field is optional. It is stored without a copy.
         */
        final List<Beat2> beats;

        /**
         * Computed on first toString() and reused afterwards. Transient keeps it out of Java
         * serialization.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Written after $hashCode. Because both fields are volatile, a thread that sees true also
         * sees the stored hash. Two threads may compute the hash at the same time, but they store
         * the same value.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Unlike the nested classes, nothing here is checked for null, in line with the optional
         * list field.
         */
        public Data(List<Beat2> beats) {
            this.beats = beats;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the list under field 0. Each element is cast from the raw List, and
                    // each Beat2 writes its own subtree through its own marshaller.
                    writer.writeList($fields[0], Data.this.beats, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Beat2 $item : (List<Beat2>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Returns the stored list itself, which can be null when the server sent no list.
         */
        public List<Beat2> getBeats() {
            return beats;
        }

        /**
         * Two Data objects are equal when both lists are null or the lists are equal element by
         * element. Because the check uses instanceof, a null argument gives false and subclasses
         * can compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.beats == null) ? (that.beats == null) : this.beats.equals(that.beats));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is cached, so it assumes the list is not changed after the first call.
            // Worked example with a null list: h = 1, then times 1000003 gives 1000003, then XOR 0
            // leaves 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (beats == null) ? 0 : beats.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            // Built once and then reused. If the list is changed later, the cached text does not
            // reflect it.
            if ($toString == null) {
                $toString = "Data{"
                        + "get_beats_by_employeeID=" + beats
                        + "}";
            }
            return $toString;
        }

        /**
         * Holds one BeatMapper, which is reused for every list element. BeatMapper keeps only
         * mapper instances in its fields, so no state carries over from one element to the next.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final Beat2.BeatMapper beatMapper = new Beat2.BeatMapper();

            @Override
            public Data map(ResponseReader reader) {
                // For each list item, the item reader opens the nested object and passes that
                // object's reader to the shared BeatMapper.
                final List<Beat2> beats = reader.readList($fields[0], new ResponseReader.ListReader<Beat2>() {
                    @Override
                    public Beat2 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Beat2>() {
                            @Override
                            public Beat2 read(ResponseReader reader) {
                                return DataMapper.this.beatMapper.map(reader);
                            }
                        });
                    }
                });
                return new Data(beats);
            }
        }
    }

    /**
     * One beat entry of the list. It holds scalar fields, an optional AuthorizationInfo, and a
     * required list of VisitList entries.
     */
    public static class Beat2 {
        /**
         * Sixteen fields, at indexes 0 to 15, in the same order as the query selection. The
         * non-optional ones are __typename, beatID, beatName, status, createdTs, lastModifiedTs,
         * mainOrStaged and visitList. All but mainOrStaged get a null check in the constructor;
         * mainOrStaged is a primitive int. status is declared as a plain string field even though
         * it is held as an ApprovalStatus.
         */
        static final ResponseField[] $fields = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("beatName", "beatName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("authorizationInfo", "authorizationInfo", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("optimizedRoute", "optimizedRoute", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("optimizedDistance", "optimizedDistance", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("didEmpOptimized", "didEmpOptimized", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("mainOrStaged", "mainOrStaged", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("createdByAdminID", "createdByAdminID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("createdByEmpID", "createdByEmpID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("lastModifiedByEmpID", "lastModifiedByEmpID", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("visitList", "visitList", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String beatID;

        final String beatName;

        /**
         * Converted to and from the wire with ApprovalStatus.fromValue and getValue.
         */
        final ApprovalStatus status;

        final AuthorizationInfo authorizationInfo;

        final String optimizedRoute;

        final Double optimizedDistance;

        final Boolean didEmpOptimized;

        final Long createdTs;

        final Long lastModifiedTs;

        final Integer isDeleted;

        /**
         * A primitive, so it can never be null. By contrast, isDeleted and the creator/modifier
         * IDs are nullable Integers.
         */
        final int mainOrStaged;

        final Integer createdByAdminID;

        final Integer createdByEmpID;

        final Integer lastModifiedByEmpID;

        /**
         * Required, but it may be empty. It is stored without a copy.
         */
        final List<VisitList> visitList;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * The required fields are checked in parameter order, and the first null one throws
         * NullPointerException with its field name in the message. Optional fields are stored as
         * given, including null.
         */
        public Beat2(String typename, String beatID, String beatName, ApprovalStatus status,
                AuthorizationInfo authorizationInfo, String optimizedRoute,
                Double optimizedDistance, Boolean didEmpOptimized, Long createdTs,
                Long lastModifiedTs, Integer isDeleted, int mainOrStaged, Integer createdByAdminID,
                Integer createdByEmpID, Integer lastModifiedByEmpID, List<VisitList> visitList) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.beatID = Utils.checkNotNull(beatID, "beatID == null");
            this.beatName = Utils.checkNotNull(beatName, "beatName == null");
            this.status = Utils.checkNotNull(status, "status == null");
            this.authorizationInfo = authorizationInfo;
            this.optimizedRoute = optimizedRoute;
            this.optimizedDistance = optimizedDistance;
            this.didEmpOptimized = didEmpOptimized;
            this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
            this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
            this.isDeleted = isDeleted;
            this.mainOrStaged = mainOrStaged;
            this.createdByAdminID = createdByAdminID;
            this.createdByEmpID = createdByEmpID;
            this.lastModifiedByEmpID = lastModifiedByEmpID;
            this.visitList = Utils.checkNotNull(visitList, "visitList == null");

        }

        /**
         * All authorization related info of the beat
         */
        public AuthorizationInfo getAuthorizationInfo() {
            return authorizationInfo;
        }

        public String getBeatID() {
            return beatID;
        }

        public String getBeatName() {
            return beatName;
        }

        /**
         * Admin ID of the user who created the beat
         */
        public Integer getCreatedByAdminID() {
            return createdByAdminID;
        }

        /**
         * Employee ID of the user who created the beat
         */
        public Integer getCreatedByEmpID() {
            return createdByEmpID;
        }

        /**
         * timestamp of the beat creation
         */
        public Long getCreatedTs() {
            return createdTs;
        }

        /**
         * Whether employee optimized the beat
         */
        public Boolean getDidEmpOptimized() {
            return didEmpOptimized;
        }

        /**
         * for marking the beat deleted
         */
        public Integer getIsDeleted() {
            return isDeleted;
        }

        /**
         * timestamp of the last modification of the beat
         */
        public Long getLastModifiedTs() {
            return lastModifiedTs;
        }

        /**
         * flag to identify if the beat is main beat or staged
         */
        public int getMainOrStaged() {
            return mainOrStaged;
        }

        /**
         * optimized distance of the beat
         */
        public Double getOptimizedDistance() {
            return optimizedDistance;
        }

        /**
         * optimized route of the beat
         */
        public String getOptimizedRoute() {
            return optimizedRoute;
        }

        /**
         * status of the beat
         */
        public ApprovalStatus getStatus() {
            return status;
        }

        /**
         * list of all the visit attached to on beat
         */
        public List<VisitList> getVisitList() {
            return visitList;
        }

        /**
         * Writes the fields in $fields index order. Each index must stay paired with the field it
         * describes, or values end up under the wrong names.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], Beat2.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[1], Beat2.this.beatID);
                    writer.writeString($fields[2], Beat2.this.beatName);
                    // Writes the enum's wire value, not its Java name. status cannot be null here
                    // because the constructor rejects null.
                    writer.writeString($fields[3], Beat2.this.status.getValue());
                    // A missing authorizationInfo is written as a null object instead of calling a
                    // marshaller on null.
                    writer.writeObject($fields[4], Beat2.this.authorizationInfo != null ? Beat2.this.authorizationInfo.marshaller() : null);
                    writer.writeString($fields[5], Beat2.this.optimizedRoute);
                    writer.writeDouble($fields[6], Beat2.this.optimizedDistance);
                    writer.writeBoolean($fields[7], Beat2.this.didEmpOptimized);
                    // createdTs and lastModifiedTs go through the custom-scalar path declared as
                    // DataType.LONG, not through writeLong.
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[8], Beat2.this.createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[9], Beat2.this.lastModifiedTs);
                    writer.writeInt($fields[10], Beat2.this.isDeleted);
                    writer.writeInt($fields[11], Beat2.this.mainOrStaged);
                    writer.writeInt($fields[12], Beat2.this.createdByAdminID);
                    writer.writeInt($fields[13], Beat2.this.createdByEmpID);
                    writer.writeInt($fields[14], Beat2.this.lastModifiedByEmpID);
                    // Each visit is written as a nested object by its own marshaller, in list
                    // order.
                    writer.writeList($fields[15], Beat2.this.visitList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (VisitList $item : (List<VisitList>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * The required fields are compared with equals directly, since the constructor guarantees
         * they are non-null. Optional ones use a null-safe comparison, and mainOrStaged uses ==.
         * Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Beat2) {
                Beat2 that = (Beat2) o;
                return this.typename.equals(that.typename)
                 && this.beatID.equals(that.beatID)
                 && this.beatName.equals(that.beatName)
                 && this.status.equals(that.status)
                 && ((this.authorizationInfo == null) ? (that.authorizationInfo == null) : this.authorizationInfo.equals(that.authorizationInfo))
                 && ((this.optimizedRoute == null) ? (that.optimizedRoute == null) : this.optimizedRoute.equals(that.optimizedRoute))
                 && ((this.optimizedDistance == null) ? (that.optimizedDistance == null) : this.optimizedDistance.equals(that.optimizedDistance))
                 && ((this.didEmpOptimized == null) ? (that.didEmpOptimized == null) : this.didEmpOptimized.equals(that.didEmpOptimized))
                 && this.createdTs.equals(that.createdTs)
                 && this.lastModifiedTs.equals(that.lastModifiedTs)
                 && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
                 && this.mainOrStaged == that.mainOrStaged
                 && ((this.createdByAdminID == null) ? (that.createdByAdminID == null) : this.createdByAdminID.equals(that.createdByAdminID))
                 && ((this.createdByEmpID == null) ? (that.createdByEmpID == null) : this.createdByEmpID.equals(that.createdByEmpID))
                 && ((this.lastModifiedByEmpID == null) ? (that.lastModifiedByEmpID == null) : this.lastModifiedByEmpID.equals(that.lastModifiedByEmpID))
                 && this.visitList.equals(that.visitList);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds all sixteen fields in a fixed order: multiply by 1000003, then XOR in the
            // field's hash, with 0 for a null field and the raw value for mainOrStaged. Arithmetic
            // wraps in int; for instance, 1000003 * 1000003 is 1000006000009, which becomes
            // -721379959 in int. Changing the order of the steps changes every hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.beatID.hashCode();
                h *= 1000003;
                h ^= this.beatName.hashCode();
                h *= 1000003;
                h ^= this.status.hashCode();
                h *= 1000003;
                h ^= (authorizationInfo == null) ? 0 : authorizationInfo.hashCode();
                h *= 1000003;
                h ^= (optimizedRoute == null) ? 0 : optimizedRoute.hashCode();
                h *= 1000003;
                h ^= (optimizedDistance == null) ? 0 : optimizedDistance.hashCode();
                h *= 1000003;
                h ^= (didEmpOptimized == null) ? 0 : didEmpOptimized.hashCode();
                h *= 1000003;
                h ^= this.createdTs.hashCode();
                h *= 1000003;
                h ^= this.lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
                h *= 1000003;
                h ^= this.mainOrStaged;
                h *= 1000003;
                h ^= (createdByAdminID == null) ? 0 : createdByAdminID.hashCode();
                h *= 1000003;
                h ^= (createdByEmpID == null) ? 0 : createdByEmpID.hashCode();
                h *= 1000003;
                h ^= (lastModifiedByEmpID == null) ? 0 : lastModifiedByEmpID.hashCode();
                h *= 1000003;
                h ^= this.visitList.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            // The text opens with "Get_beats_by_employeeID{", not the class name. Nested objects
            // and lists contribute their own toString output. The string is built once, so later
            // changes to the visit list are not shown.
            if ($toString == null) {
                $toString = "Get_beats_by_employeeID{"
                        + "__typename=" + typename + ", "
                        + "beatID=" + beatID + ", "
                        + "beatName=" + beatName + ", "
                        + "status=" + status + ", "
                        + "authorizationInfo=" + authorizationInfo + ", "
                        + "optimizedRoute=" + optimizedRoute + ", "
                        + "optimizedDistance=" + optimizedDistance + ", "
                        + "didEmpOptimized=" + didEmpOptimized + ", "
                        + "createdTs=" + createdTs + ", "
                        + "lastModifiedTs=" + lastModifiedTs + ", "
                        + "isDeleted=" + isDeleted + ", "
                        + "mainOrStaged=" + mainOrStaged + ", "
                        + "createdByAdminID=" + createdByAdminID + ", "
                        + "createdByEmpID=" + createdByEmpID + ", "
                        + "lastModifiedByEmpID=" + lastModifiedByEmpID + ", "
                        + "visitList=" + visitList
                        + "}";
            }
            return $toString;
        }

        /**
         * Keeps one AuthorizationInfoMapper and one VisitListMapper and reuses them for every beat
         * this mapper reads.
         */
        public static final class BeatMapper implements ResponseFieldMapper<Beat2> {
            final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();

            final VisitList.VisitListMapper visitListMapper = new VisitList.VisitListMapper();

            @Override
            public Beat2 map(ResponseReader reader) {
                // Each field is read by its $fields index, in the same order the marshaller writes
                // them.
                final String typename = reader.readString($fields[0]);
                final String beatID = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
                final String beatName = reader.readString($fields[2]);
                final ApprovalStatus status;
                // status arrives as a string and is turned into an enum by
                // ApprovalStatus.fromValue. A null string stays null, and the constructor then
                // throws "status == null".
                String statusValue = reader.readString($fields[3]);
                status = statusValue != null ? ApprovalStatus.fromValue(statusValue) : null;
                // Only when authorizationInfo is present is its nested reader passed to the shared
                // AuthorizationInfoMapper.
                final AuthorizationInfo authorizationInfo = reader.readObject($fields[4], new ResponseReader.ObjectReader<AuthorizationInfo>() {
                    @Override
                    public AuthorizationInfo read(ResponseReader reader) {
                        return authorizationInfoMapper.map(reader);
                    }
                });
                final String optimizedRoute = reader.readString($fields[5]);
                final Double optimizedDistance = reader.readDouble($fields[6]);
                final Boolean didEmpOptimized = reader.readBoolean($fields[7]);
                // readCustomType is generic, and its result is assigned to a Long here. If the
                // adapter used for DataType.LONG returns another type, a ClassCastException is
                // thrown at this assignment.
                final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[8]);
                final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[9]);
                final Integer isDeleted = reader.readInt($fields[10]);
                // readInt returns an Integer, and assigning it to an int unboxes it. A null value
                // therefore throws NullPointerException here, before the constructor runs.
                final int mainOrStaged = reader.readInt($fields[11]);
                final Integer createdByAdminID = reader.readInt($fields[12]);
                final Integer createdByEmpID = reader.readInt($fields[13]);
                final Integer lastModifiedByEmpID = reader.readInt($fields[14]);
                // Every visit object in the list is mapped by the one shared VisitListMapper.
                final List<VisitList> visitList = reader.readList($fields[15], new ResponseReader.ListReader<VisitList>() {
                    @Override
                    public VisitList read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<VisitList>() {
                            @Override
                            public VisitList read(ResponseReader reader) {
                                return visitListMapper.map(reader);
                            }
                        });
                    }
                });
                // Construction is where the required-field null checks run. A missing required
                // value ends the mapping of this beat with NullPointerException.
                return new Beat2(typename, beatID, beatName, status, authorizationInfo, optimizedRoute, optimizedDistance, didEmpOptimized, createdTs, lastModifiedTs, isDeleted, mainOrStaged, createdByAdminID, createdByEmpID, lastModifiedByEmpID, visitList);
            }
        }
    }

    /**
     * The optional authorization block of a beat, holding its typename and an optional history
     * list.
     */
    public static class AuthorizationInfo {
        /**
         * Two fields: __typename is required, and history is optional, so it may be null.
         */
        static final ResponseField[] $fields = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("history", "history", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final List<History> history;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename is checked. history may be null or empty and is stored without a copy.
         */
        public AuthorizationInfo(String typename, List<History> history) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.history = history;
        }

        public List<History> getHistory() {
            return history;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], AuthorizationInfo.this.typename);
                    // Each history entry is written as a nested object by its own marshaller, in
                    // list order.
                    writer.writeList($fields[1], AuthorizationInfo.this.history, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (History $item : (List<History>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Typename is compared directly; history is compared null-safely and element by
            // element.
            if (o instanceof AuthorizationInfo) {
                AuthorizationInfo that = (AuthorizationInfo) o;
                return this.typename.equals(that.typename)
                 && ((this.history == null) ? (that.history == null) : this.history.equals(that.history));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-then-XOR scheme as Beat2, over two fields, with 0 for a null
            // history. The hash is cached on the first call.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (history == null) ? 0 : history.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Built on first use. Its history part uses each History's own cached toString.
                $toString = "AuthorizationInfo{"
                        + "__typename=" + typename + ", "
                        + "history=" + history
                        + "}";
            }
            return $toString;
        }

        /**
         * Holds one HistoryMapper, which is reused for every history entry in the list.
         */
        public static final class AuthorizationInfoMapper implements ResponseFieldMapper<AuthorizationInfo> {
            final History.HistoryMapper historyMapper = new History.HistoryMapper();

            @Override
            public AuthorizationInfo map(ResponseReader reader) {
                final String typename = reader.readString($fields[0]);
                // Reads the optional history list, passing each element's reader to the shared
                // HistoryMapper.
                final List<History> history = reader.readList($fields[1], new ResponseReader.ListReader<History>() {
                    @Override
                    public History read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<History>() {
                            @Override
                            public History read(ResponseReader reader) {
                                return historyMapper.map(reader);
                            }
                        });
                    }
                });
                // Throws if __typename came back null; the constructor checks only that field.
                return new AuthorizationInfo(typename, history);
            }
        }
    }

    /**
     * One entry of a beat's authorization history.
     */
    public static class History {
        /**
         * Five fields. comment, rejectReason and adminName are optional. __typename and
         * actionPerformed are required, and actionPerformed is held as a primitive int.
         */
        static final ResponseField[] $fields = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("rejectReason", "rejectReason", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("adminName", "adminName", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("actionPerformed", "actionPerformed", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        /**
         * Comment provided by admin
         */
        final String comment;

        /**
         * Rejection reason provided by admin
         */
        final String rejectReason;

        /**
         * Name of the admin
         */
        final String adminName;

        /**
         * Action performed by admin
         */
        final int actionPerformed;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only typename needs a null check; the three strings may be null and actionPerformed
         * cannot be.
         */
        public History(String typename, String comment, String rejectReason, String adminName,
                int actionPerformed) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.comment = comment;
            this.rejectReason = rejectReason;
            this.adminName = adminName;
            this.actionPerformed = actionPerformed;
        }

        /**
         * Action performed by admin
         */
        public int getActionPerformed() {
            return actionPerformed;
        }

        /**
         * Name of the admin
         */
        public String getAdminName() {
            return adminName;
        }

        /**
         * Comment provided by admin
         */
        public String getComment() {
            return comment;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the five fields in $fields order. The optional strings may be written
                    // as null.
                    writer.writeString($fields[0], History.this.typename);
                    writer.writeString($fields[1], History.this.comment);
                    writer.writeString($fields[2], History.this.rejectReason);
                    writer.writeString($fields[3], History.this.adminName);
                    writer.writeInt($fields[4], History.this.actionPerformed);
                }
            };
        }

        /**
         * Rejection reason provided by admin
         */
        public String getRejectReason() {
            return rejectReason;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof History) {
                History that = (History) o;
                // Null-safe comparison for the three optional strings and == for the int.
                return this.typename.equals(that.typename)
                 && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
                 && ((this.rejectReason == null) ? (that.rejectReason == null) : this.rejectReason.equals(that.rejectReason))
                 && ((this.adminName == null) ? (that.adminName == null) : this.adminName.equals(that.adminName))
                 && this.actionPerformed == that.actionPerformed;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Five steps of multiply by 1000003 and XOR. actionPerformed is XORed in directly as
            // an int, and null strings contribute 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (comment == null) ? 0 : comment.hashCode();
                h *= 1000003;
                h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
                h *= 1000003;
                h ^= (adminName == null) ? 0 : adminName.hashCode();
                h *= 1000003;
                h ^= this.actionPerformed;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "History{"
                        + "__typename=" + typename + ", "
                        + "comment=" + comment + ", "
                        + "rejectReason=" + rejectReason + ", "
                        + "adminName=" + adminName + ", "
                        + "actionPerformed=" + actionPerformed
                        + "}";
            }
            return $toString;
        }

        /**
         * Stateless, so one instance can map any number of history entries.
         */
        public static final class HistoryMapper implements ResponseFieldMapper<History> {
            @Override
            public History map(ResponseReader reader) {
                final String typename = reader.readString($fields[0]);
                final String comment = reader.readString($fields[1]);
                final String rejectReason = reader.readString($fields[2]);
                final String adminName = reader.readString($fields[3]);
                // The Integer from readInt is unboxed into an int, so a null actionPerformed
                // throws NullPointerException here.
                final int actionPerformed = reader.readInt($fields[4]);
                return new History(typename, comment, rejectReason, adminName, actionPerformed);
            }
        }
    }

    /**
     * One visit in a beat's visit list.
     */
    public static class VisitList {
        /**
         * Seventeen fields, at indexes 0 to 16. The required ones are __typename, visitID,
         * visitType, sequence, createdTs, lastModifiedTs and mainOrStaged. clientID and taskType
         * are optional DataType.ID custom scalars. startTime and endTime are plain strings and are
         * kept exactly as received.
         */
        static final ResponseField[] $fields = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("visitID", "visitID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("visitType", "visitType", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("visitName", "visitName", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("visitAddress", "visitAddress", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lat", "lat", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("lon", "lon", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("clientID", "clientID", null, true, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("startTime", "startTime", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("endTime", "endTime", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("taskType", "taskType", null, true, DataType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("sequence", "sequence", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("isDeleted", "isDeleted", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("mainOrStaged", "mainOrStaged", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String visitID;

        /**
         * Converted to and from the wire with VisitType.fromValue and getValue.
         */
        final VisitType visitType;

        final String visitName;

        final String visitAddress;

        final Double lat;

        final Double lon;

        final Integer radius;

        final String clientID;

        final String startTime;

        final String endTime;

        final String taskType;

        /**
         * A primitive int, so a visit always has a sequence value once constructed.
         */
        final int sequence;

        final Long createdTs;

        final Long lastModifiedTs;

        final Integer isDeleted;

        final int mainOrStaged;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Five reference fields are checked for null, in parameter order. sequence and
         * mainOrStaged are primitives, and everything else may be null.
         */
        public VisitList(String typename, String visitID, VisitType visitType, String visitName,
                String visitAddress, Double lat, Double lon, Integer radius, String clientID,
                String startTime, String endTime, String taskType, int sequence, Long createdTs,
                Long lastModifiedTs, Integer isDeleted, int mainOrStaged) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.visitID = Utils.checkNotNull(visitID, "visitID == null");
            this.visitType = Utils.checkNotNull(visitType, "visitType == null");
            this.visitName = visitName;
            this.visitAddress = visitAddress;
            this.lat = lat;
            this.lon = lon;
            this.radius = radius;
            this.clientID = clientID;
            this.startTime = startTime;
            this.endTime = endTime;
            this.taskType = taskType;
            this.sequence = sequence;
            this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
            this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
            this.isDeleted = isDeleted;
            this.mainOrStaged = mainOrStaged;
        }

        /**
         * clientID is the ID of the client which is assigned to the visit
         */
        public String getClientID() {
            return clientID;
        }

        /**
         * timestamp of visit creation
         */
        public Long getCreatedTs() {
            return createdTs;
        }

        /**
         * end time for visit
         */
        public String getEndTime() {
            return endTime;
        }

        /**
         * for marking the visit deleted
         */
        public Integer getIsDeleted() {
            return isDeleted;
        }

        /**
         * timestamp of the visit's last update
         */
        public Long getLastModifiedTs() {
            return lastModifiedTs;
        }

        /**
         * latitude of visit location
         */
        public Double getLat() {
            return lat;
        }

        /**
         * longitude of visit location
         */
        public Double getLon() {
            return lon;
        }

        /**
         * flag to identify if the visit is main visit or staged visit
         */
        public int getMainOrStaged() {
            return mainOrStaged;
        }

        /**
         * Writes all seventeen fields by index. Index order must match $fields and the mapper, or
         * values land under the wrong names.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($fields[0], VisitList.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[1], VisitList.this.visitID);
                    // visitType is non-null by construction, so getValue() can be called without a
                    // check.
                    writer.writeString($fields[2], VisitList.this.visitType.getValue());
                    writer.writeString($fields[3], VisitList.this.visitName);
                    writer.writeString($fields[4], VisitList.this.visitAddress);
                    writer.writeDouble($fields[5], VisitList.this.lat);
                    writer.writeDouble($fields[6], VisitList.this.lon);
                    writer.writeInt($fields[7], VisitList.this.radius);
                    // clientID and taskType are written as DataType.ID custom scalars, even though
                    // they are held as Strings.
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[8], VisitList.this.clientID);
                    writer.writeString($fields[9], VisitList.this.startTime);
                    writer.writeString($fields[10], VisitList.this.endTime);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[11], VisitList.this.taskType);
                    writer.writeInt($fields[12], VisitList.this.sequence);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[13], VisitList.this.createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) $fields[14], VisitList.this.lastModifiedTs);
                    writer.writeInt($fields[15], VisitList.this.isDeleted);
                    writer.writeInt($fields[16], VisitList.this.mainOrStaged);
                }
            };
        }

        /**
         * radius is the site radius of the visit location
         */
        public Integer getRadius() {
            return radius;
        }

        /**
         * visit sequence
         */
        public int getSequence() {
            return sequence;
        }

        /**
         * start time for visit
         */
        public String getStartTime() {
            return startTime;
        }

        /**
         * task type of the visit
         */
        public String getTaskType() {
            return taskType;
        }

        /**
         * visit address of the visit location
         */
        public String getVisitAddress() {
            return visitAddress;
        }

        public String getVisitID() {
            return visitID;
        }

        /**
         * visit name of the visit location
         */
        public String getVisitName() {
            return visitName;
        }

        /**
         * visit type of the visit
         */
        public VisitType getVisitType() {
            return visitType;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VisitList) {
                VisitList that = (VisitList) o;
                // Required fields are compared directly and optional ones null-safely. lat and lon
                // use Double.equals, so NaN matches NaN but 0.0 does not match -0.0.
                return this.typename.equals(that.typename)
                 && this.visitID.equals(that.visitID)
                 && this.visitType.equals(that.visitType)
                 && ((this.visitName == null) ? (that.visitName == null) : this.visitName.equals(that.visitName))
                 && ((this.visitAddress == null) ? (that.visitAddress == null) : this.visitAddress.equals(that.visitAddress))
                 && ((this.lat == null) ? (that.lat == null) : this.lat.equals(that.lat))
                 && ((this.lon == null) ? (that.lon == null) : this.lon.equals(that.lon))
                 && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
                 && ((this.clientID == null) ? (that.clientID == null) : this.clientID.equals(that.clientID))
                 && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
                 && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
                 && ((this.taskType == null) ? (that.taskType == null) : this.taskType.equals(that.taskType))
                 && this.sequence == that.sequence
                 && this.createdTs.equals(that.createdTs)
                 && this.lastModifiedTs.equals(that.lastModifiedTs)
                 && ((this.isDeleted == null) ? (that.isDeleted == null) : this.isDeleted.equals(that.isDeleted))
                 && this.mainOrStaged == that.mainOrStaged;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Seventeen multiply-and-XOR steps in declaration order. sequence and mainOrStaged are
            // XORed in as raw ints, and null optionals contribute 0. The result is cached after
            // the first call.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.visitID.hashCode();
                h *= 1000003;
                h ^= this.visitType.hashCode();
                h *= 1000003;
                h ^= (visitName == null) ? 0 : visitName.hashCode();
                h *= 1000003;
                h ^= (visitAddress == null) ? 0 : visitAddress.hashCode();
                h *= 1000003;
                h ^= (lat == null) ? 0 : lat.hashCode();
                h *= 1000003;
                h ^= (lon == null) ? 0 : lon.hashCode();
                h *= 1000003;
                h ^= (radius == null) ? 0 : radius.hashCode();
                h *= 1000003;
                h ^= (clientID == null) ? 0 : clientID.hashCode();
                h *= 1000003;
                h ^= (startTime == null) ? 0 : startTime.hashCode();
                h *= 1000003;
                h ^= (endTime == null) ? 0 : endTime.hashCode();
                h *= 1000003;
                h ^= (taskType == null) ? 0 : taskType.hashCode();
                h *= 1000003;
                h ^= this.sequence;
                h *= 1000003;
                h ^= this.createdTs.hashCode();
                h *= 1000003;
                h ^= this.lastModifiedTs.hashCode();
                h *= 1000003;
                h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
                h *= 1000003;
                h ^= this.mainOrStaged;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Lists all seventeen fields in declaration order, with nulls printed as "null".
                // The string is built once.
                $toString = "VisitList{"
                        + "__typename=" + typename + ", "
                        + "visitID=" + visitID + ", "
                        + "visitType=" + visitType + ", "
                        + "visitName=" + visitName + ", "
                        + "visitAddress=" + visitAddress + ", "
                        + "lat=" + lat + ", "
                        + "lon=" + lon + ", "
                        + "radius=" + radius + ", "
                        + "clientID=" + clientID + ", "
                        + "startTime=" + startTime + ", "
                        + "endTime=" + endTime + ", "
                        + "taskType=" + taskType + ", "
                        + "sequence=" + sequence + ", "
                        + "createdTs=" + createdTs + ", "
                        + "lastModifiedTs=" + lastModifiedTs + ", "
                        + "isDeleted=" + isDeleted + ", "
                        + "mainOrStaged=" + mainOrStaged
                        + "}";
            }
            return $toString;
        }

        /**
         * Stateless and reused by BeatMapper for every visit it reads.
         */
        public static final class VisitListMapper implements ResponseFieldMapper<VisitList> {
            @Override
            public VisitList map(ResponseReader reader) {
                final String typename = reader.readString($fields[0]);
                final String visitID = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
                final VisitType visitType;
                // A null visitType string stays null, and the constructor then rejects it with
                // "visitType == null".
                String visitTypeValue = reader.readString($fields[2]);
                visitType = visitTypeValue != null ? VisitType.fromValue(visitTypeValue) : null;
                final String visitName = reader.readString($fields[3]);
                final String visitAddress = reader.readString($fields[4]);
                final Double lat = reader.readDouble($fields[5]);
                final Double lon = reader.readDouble($fields[6]);
                final Integer radius = reader.readInt($fields[7]);
                final String clientID = reader.readCustomType((ResponseField.CustomTypeField) $fields[8]);
                final String startTime = reader.readString($fields[9]);
                final String endTime = reader.readString($fields[10]);
                // taskType is read as a DataType.ID custom scalar and assigned to a String, so the
                // ID adapter must return a String.
                final String taskType = reader.readCustomType((ResponseField.CustomTypeField) $fields[11]);
                // sequence and mainOrStaged are unboxed from Integer, so a null value for either
                // throws NullPointerException before construction.
                final int sequence = reader.readInt($fields[12]);
                final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[13]);
                final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $fields[14]);
                final Integer isDeleted = reader.readInt($fields[15]);
                final int mainOrStaged = reader.readInt($fields[16]);
                // Arguments are passed in the constructor's parameter order, which matches the
                // $fields index order.
                return new VisitList(typename, visitID, visitType, visitName, visitAddress, lat, lon, radius, clientID, startTime, endTime, taskType, sequence, createdTs, lastModifiedTs, isDeleted, mainOrStaged);
            }
        }
    }
}
