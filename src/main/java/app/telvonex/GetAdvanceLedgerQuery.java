/*
 * Defines a GraphQL query for the Apollo runtime that fetches advance-ledger entries between two
 * dates and turns the JSON reply into typed objects. The caller builds the query from two non-null
 * date values. Variables stores them and writes them as DATE custom scalars when
 * OperationRequestBodyComposer builds the request body. On the way back, parse hands the stream to
 * SimpleOperationResponseParser, which drives Data.Mapper; that mapper reads the
 * get_advance_ledger list and passes each element to AdvanceLedgerItem.Mapper. The marshallers
 * walk the same path in reverse, and every reader and writer depends on the positions in each
 * FIELDS array.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import okio.ByteString;

public final class GetAdvanceLedgerQuery implements Query<GetAdvanceLedgerQuery.Data, GetAdvanceLedgerQuery.Data, GetAdvanceLedgerQuery.Variables> {

    /**
     * The selection set here must match AdvanceLedgerItem.FIELDS, because the mappers read exactly
     * these response names. The text is minified once, at class load.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetAdvanceLedger($fromDate: Date!, $toDate: Date!) {\n  get_advance_ledger(fromDate: $fromDate, toDate : $toDate) {\n    __typename\n    type\n    subType\n    summaryID\n    amount\n    finalApprovalTimestamp\n    description\n    balance\n  }\n}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetAdvanceLedger";
        }
    };
    /**
     * Set once in the constructor and returned as is by variables(), so the query's arguments
     * cannot change after construction.
     */
    private final GetAdvanceLedgerQuery.Variables variables;

    /**
     * Both dates are typed Object and passed unchanged to the DATE custom-scalar writer. A null
     * for either one throws in checkNotNull before Variables is built.
     */
    public GetAdvanceLedgerQuery(Object fromDate, Object toDate) {
        Utils.checkNotNull(fromDate, "fromDate == null");
        Utils.checkNotNull(toDate, "toDate == null");
        variables = new GetAdvanceLedgerQuery.Variables(fromDate, toDate);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Constant identifier for this operation; it stays the same whatever variables are
        // supplied.
        return "211d85b4a9a20f763ac75fe0a847f1b1cd5fff8323eda3b26068e39b91761ba1";
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The full-control overload; the two shorter composeRequestBody overloads call the same
        // composer with fixed defaults.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ResponseFieldMapper<GetAdvanceLedgerQuery.Data> responseFieldMapper() {
        return new GetAdvanceLedgerQuery.Data.Mapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetAdvanceLedgerQuery.Variables variables() {
        return this.variables;
    }

    @Override
    public GetAdvanceLedgerQuery.Data wrapData(GetAdvanceLedgerQuery.Data data) {
        return data;
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Defaults to no automatic query persistence and includes the query document in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetAdvanceLedgerQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetAdvanceLedgerQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload does all the
        // parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<GetAdvanceLedgerQuery.Data> parse(BufferedSource source) throws IOException {
        // Uses the default adapters, which also decode finalApprovalTimestamp through the
        // DataType.LONG scalar.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<GetAdvanceLedgerQuery.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    // =============Variables===============

    public static final class Variables extends Operation.Variables {

        /**
         * The LinkedHashMap keeps insertion order, so fromDate always comes before toDate. It is
         * transient, so it is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final Object fromDate;
        private final Object toDate;

        /**
         * Package-private, so outside code obtains Variables only through the query constructor,
         * which has already null-checked both values.
         */
        Variables(Object fromDate, Object toDate) {
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.valueMap.put("fromDate", fromDate);
            this.valueMap.put("toDate", toDate);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variables in the order the query declares them, each as a DATE
                    // custom scalar taken from the fields rather than from valueMap.
                    writer.writeCustom("fromDate", DataType.DATE, GetAdvanceLedgerQuery.Variables.this.fromDate);
                    writer.writeCustom("toDate", DataType.DATE, GetAdvanceLedgerQuery.Variables.this.toDate);
                }

            };
        }

        @Override
    public Map<String, Object> valueMap() {
            // Gives callers a read-only view. The backing map is filled only in the constructor,
            // so the view never changes afterwards.
            return Collections.unmodifiableMap(this.valueMap);
        }

    }


    // =============Data===============
    public static class Data implements Operation.Data {

        /**
         * A single list field whose arguments bind by name to the fromDate and toDate variables.
         * The optional flag is true, so a null list from the server is accepted and stored as
         * null. The marshaller and the mapper both use index 0.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forList("get_advance_ledger", "get_advance_ledger",
                        (new UnmodifiableMapBuilder<String, Object>(2))
                                .put("fromDate", (new UnmodifiableMapBuilder<String, Object>(2))
                                        .put("kind", "Variable").put("variableName", "fromDate").build())
                                .put("toDate", (new UnmodifiableMapBuilder<String, Object>(2))
                                        .put("kind", "Variable").put("variableName", "toDate").build())
                                .build(), true, Collections.emptyList())};

        /**
         * Null when the server sends null for get_advance_ledger; otherwise each element has been
         * built by AdvanceLedgerItem.Mapper.
         */
        final List<AdvanceLedgerItem> advanceLedger;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        /**
         * A separate flag is needed because 0 is a valid hash value and cannot mark "not yet
         * computed".
         */
        private transient volatile boolean hashCodeComputed;

        public Data(List<AdvanceLedgerItem> advanceLedger) {
            this.advanceLedger = advanceLedger;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The ListWriter gets a raw List and casts it back to AdvanceLedgerItem. Each
                    // item is written through its own marshaller as a nested object.
                    writer.writeList(FIELDS[0], Data.this.advanceLedger, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (AdvanceLedgerItem item : (List<AdvanceLedgerItem>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public List<AdvanceLedgerItem> getAdvanceLedger() {
            return advanceLedger;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                Data that = (Data)o;
                // Null-safe comparison. Two lists are equal when they hold equal AdvanceLedgerItem
                // elements in the same order.
                return this.advanceLedger == null ? that.advanceLedger == null : this.advanceLedger.equals(that.advanceLedger);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two threads may both compute the hash, but the field is final, so both store the
            // same value.
            if (!this.hashCodeComputed) {
                int h = 1;
                // Example: h starts at 1 and becomes 1000003. A null list leaves 1000003 ^ 0 =
                // 1000003; otherwise the result is 1000003 XOR the list's hash.
                h *= 1000003;
                h ^= this.advanceLedger == null ? 0 : this.advanceLedger.hashCode();
                // The cache is written before the volatile flag, so a thread that sees the flag as
                // true also sees the stored value.
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Built on first call and reused. The list is not copied, so changes made to it
                // later are not reflected.
                this.toStringCache = "Data{get_advance_ledger=" + this.advanceLedger + "}";
            }
            return this.toStringCache;
        }


        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One item mapper serves every element. It has no fields, so sharing it across
             * elements carries no state from one to the next.
             */
            final GetAdvanceLedgerQuery.AdvanceLedgerItem.Mapper get_advance_ledgerItemFieldMapper = new GetAdvanceLedgerQuery.AdvanceLedgerItem.Mapper();

            public Mapper() {
            }

            @Override
            public Data map(ResponseReader reader) {
                // readList calls read once for each JSON array element and passes each element to
                // the shared item mapper as a nested object.
                final List<GetAdvanceLedgerQuery.AdvanceLedgerItem> advanceLedger = reader.readList(Data.FIELDS[0], new ResponseReader.ListReader<AdvanceLedgerItem>() {
                    @Override
                    public AdvanceLedgerItem read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<AdvanceLedgerItem>() {
                            @Override
                            public GetAdvanceLedgerQuery.AdvanceLedgerItem read(ResponseReader reader) {
                                return Mapper.this.get_advance_ledgerItemFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new Data(advanceLedger);
            }
        }
    }

    // =============AdvanceLedgerItem===============
    public static class AdvanceLedgerItem {

        /**
         * The array positions fix the indexes that both the marshaller and the mapper use. Only
         * description is marked optional. finalApprovalTimestamp is the single custom-scalar
         * entry, decoded with DataType.LONG.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                                                        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                                                        ResponseField.forString("type", "type", null, false, Collections.emptyList()),
                                                        ResponseField.forString("subType", "subType", null, false, Collections.emptyList()),
                                                        ResponseField.forString("summaryID", "summaryID", null, false, Collections.emptyList()),
                                                        ResponseField.forDouble("amount", "amount", null, false, Collections.emptyList()),
                                                        ResponseField.forCustomType("finalApprovalTimestamp", "finalApprovalTimestamp", null, false, DataType.LONG, Collections.emptyList()),
                                                        ResponseField.forString("description", "description", null, true, Collections.emptyList()),
                                                        ResponseField.forDouble("balance", "balance", null, false, Collections.emptyList())
        };


        final String typename;
        final String type;
        final String subType;
        final String summaryID;
        final double amount;
        /**
         * Boxed because it comes from a custom-scalar adapter. The constructor still rejects null.
         */
        final Long finalApprovalTimestamp;
        final String description;
        final double balance;
        private transient volatile String toStringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public AdvanceLedgerItem(String typename, String type, String subType,
                                 String summaryID, double amount, Long finalApprovalTimestamp,
                                 String description, double balance) {

            // These null checks mirror the non-optional flags in FIELDS; description is the only
            // reference field allowed to be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.type = Utils.checkNotNull(type, "type == null");
            this.subType = Utils.checkNotNull(subType, "subType == null");
            this.summaryID = Utils.checkNotNull(summaryID, "summaryID == null");
            // amount and balance are primitive doubles, so they need no null check.
            this.amount = amount;
            this.finalApprovalTimestamp = Utils.checkNotNull(finalApprovalTimestamp, "finalApprovalTimestamp == null");
            this.description = description;
            this.balance = balance;
        }

        public double getAmount() {
            return amount;
        }

        public double getBalance() {
            return balance;
        }

        public String getDescription() {
            return description;
        }

        public Long getFinalApprovalTimestamp() {
            return finalApprovalTimestamp;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AdvanceLedgerItem.FIELDS[0], AdvanceLedgerItem.this.typename);
                    writer.writeString(AdvanceLedgerItem.FIELDS[1], AdvanceLedgerItem.this.type);
                    writer.writeString(AdvanceLedgerItem.FIELDS[2], AdvanceLedgerItem.this.subType);
                    writer.writeString(AdvanceLedgerItem.FIELDS[3], AdvanceLedgerItem.this.summaryID);
                    writer.writeDouble(AdvanceLedgerItem.FIELDS[4], AdvanceLedgerItem.this.amount);
                    // The cast is required because writeCustom takes a CustomTypeField. FIELDS[5]
                    // is the only entry created with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) AdvanceLedgerItem.FIELDS[5], AdvanceLedgerItem.this.finalApprovalTimestamp);
                    writer.writeString(AdvanceLedgerItem.FIELDS[6], AdvanceLedgerItem.this.description);
                    writer.writeDouble(AdvanceLedgerItem.FIELDS[7], AdvanceLedgerItem.this.balance);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof AdvanceLedgerItem) {
                AdvanceLedgerItem that = (AdvanceLedgerItem)o;
                // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0
                // differ. This matches the Double.hashCode used in hashCode.
                return this.typename.equals(that.typename)
                       && this.type.equals(that.type)
                       && this.subType.equals(that.subType)
                       && this.summaryID.equals(that.summaryID)
                       && Double.doubleToLongBits(this.amount) == Double.doubleToLongBits(that.amount)
                       && this.finalApprovalTimestamp.equals(that.finalApprovalTimestamp)
                       && (this.description == null ? that.description == null : this.description.equals(that.description))
                       && Double.doubleToLongBits(this.balance) == Double.doubleToLongBits(that.balance);
            }
            return false;
        }

        public String getSubType() {
            return subType;
        }

        public String getType() {
            return type;
        }

        @Override
        public int hashCode() {
            // Each field step multiplies by 1000003 and then XORs in the field's hash. Example:
            // after typename, h = 1000003 ^ typename.hashCode(); that value is then multiplied
            // again before type is mixed in.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.type.hashCode();
                h *= 1000003;
                h ^= this.subType.hashCode();
                h *= 1000003;
                h ^= this.summaryID.hashCode();
                h *= 1000003;
                // Boxing to Double hashes the bit pattern, which keeps hashCode consistent with
                // the doubleToLongBits test in equals.
                h ^= ((Double) this.amount).hashCode();
                h *= 1000003;
                h ^= this.finalApprovalTimestamp.hashCode();
                h *= 1000003;
                // A null description contributes 0 to the hash, matching the null-aware comparison
                // in equals.
                h ^= this.description == null ? 0 : this.description.hashCode();
                h *= 1000003;
                h ^= ((Double) this.balance).hashCode();
                this.hashCodeCache = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.toStringCache == null) {
                // Built on first call and reused. The label reads Get_advance_ledger, not the
                // class name.
                this.toStringCache = "Get_advance_ledger{__typename=" + this.typename + ", type=" + this.type + ", subType=" + this.subType + ", summaryID=" + this.summaryID + ", amount=" + this.amount + ", finalApprovalTimestamp=" + this.finalApprovalTimestamp + ", description=" + this.description + ", balance=" + this.balance + "}";
            }
            return this.toStringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<GetAdvanceLedgerQuery.AdvanceLedgerItem> {
            public Mapper() {
            }

            @Override
            public GetAdvanceLedgerQuery.AdvanceLedgerItem map(ResponseReader reader) {
                // The fields are read in FIELDS index order. A required string that comes back
                // null is rejected by the constructor below.
                final String typename = reader.readString(AdvanceLedgerItem.FIELDS[0]);
                final String type = reader.readString(AdvanceLedgerItem.FIELDS[1]);
                final String subType = reader.readString(AdvanceLedgerItem.FIELDS[2]);
                final String summaryID = reader.readString(AdvanceLedgerItem.FIELDS[3]);
                final double amount = reader.readDouble(AdvanceLedgerItem.FIELDS[4]);
                // The cast assumes the DataType.LONG adapter yields a Long; any other type throws
                // ClassCastException here.
                final Long finalApprovalTimestamp = (Long) reader.readCustomType((ResponseField.CustomTypeField) AdvanceLedgerItem.FIELDS[5]);
                final String description = reader.readString(AdvanceLedgerItem.FIELDS[6]);
                final double balance = reader.readDouble(AdvanceLedgerItem.FIELDS[7]);

                // The constructor throws if a required string or the timestamp is null, so the
                // whole mapping fails rather than returning a partial item.
                return new AdvanceLedgerItem(typename, type, subType,
                                             summaryID, amount, finalApprovalTimestamp,
                                             description, balance);
            }
        }

    }

}
