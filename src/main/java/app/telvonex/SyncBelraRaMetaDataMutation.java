/*
 * Wraps a GraphQL mutation that sends a lastModified Long and a list of BelraRaInput records and
 * reads back a sync_beat_plans_metadata object holding changed records and deleted ids. Callers
 * create it through the constructor or through Builder; both reject null arguments before
 * Variables stores them. Variables' marshaller then writes lastModified as the LONG custom scalar
 * and each list element through that element's own marshaller. On the reply path, parse hands the
 * JSON to SimpleOperationResponseParser, which calls Data.Mapper, then
 * SyncBeatPlansMetadata.Mapper, then InsertedOrUpdated.Mapper once per list element. Each
 * ResponseField array is shared by its type's Mapper and marshaller, which address fields by
 * index, so the array order, the query text and both code paths must change together.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.BelraRaInput;
import app.field.DataType;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import okio.ByteString;

public final class SyncBelraRaMetaDataMutation implements Mutation<SyncBelraRaMetaDataMutation.Data, SyncBelraRaMetaDataMutation.Data, SyncBelraRaMetaDataMutation.Variables> {
    /**
     * Minified once at class load; the selection set fixes which keys the reply holds, and each
     * selected field needs a matching entry in the fields arrays below, at the same nesting level.
     */
    public static final String queryDocument = QueryDocumentMinifier.minify(
            "mutation SyncBelraRaMetaData($lastModified: Long!, $incomingBeatPlansMetaData: [BelraRaMetaDataInput!]!) {\n"
                    + "  sync_beat_plans_metadata(lastModified: $lastModified, incomingBeatPlansMetaData: $incomingBeatPlansMetaData) {\n"
                    + "    __typename\n"
                    + "    insertedOrUpdated {\n"
                    + "      __typename\n"
                    + "      belraRaMetaDataID\n"
                    + "      beatID\n"
                    + "      dates\n"
                    + "      employeeID\n"
                    + "      startDate\n"
                    + "      endDate\n"
                    + "      mon\n"
                    + "      tue\n"
                    + "      wed\n"
                    + "      thu\n"
                    + "      fri\n"
                    + "      sat\n"
                    + "      sun\n"
                    + "      createdTs\n"
                    + "      lastModifiedTs\n"
                    + "    }\n"
                    + "    deletedIds\n"
                    + "  }\n"
                    + "}");

    /**
     * One shared instance, returned by name() for every request of this mutation.
     */
    public static final OperationName operationName = new OperationName() {
        public String name() {
            return "SyncBelraRaMetaData";
        }
    };

    private final SyncBelraRaMetaDataMutation.Variables variables;

    public SyncBelraRaMetaDataMutation(Long lastModified, List<BelraRaInput> incomingBeatPlansMetaData) {
        // Both variables are non-null in the GraphQL signature (Long! and a non-null list), so
        // nulls are rejected here before Variables is built; an empty list is accepted.
        Utils.checkNotNull(lastModified, "lastModified == null");
        Utils.checkNotNull(incomingBeatPlansMetaData, "incomingBeatPlansMetaData == null");
        variables = new Variables(lastModified, incomingBeatPlansMetaData);
    }

    /**
     * Alternative to the constructor that sets the two variables one at a time; Builder.build
     * applies the same null checks.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        return "14c3ef38a8ceda03cf27ffd062ef44529e3f653c3d762ebdede414d5717a4432";
    }

    @Override
    public String queryDocument() {
        return queryDocument;
    }

    @Override
    public SyncBelraRaMetaDataMutation.Data wrapData(SyncBelraRaMetaDataMutation.Data data) {
        return data;
    }

    @Override
    public SyncBelraRaMetaDataMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<SyncBelraRaMetaDataMutation.Data> responseFieldMapper() {
        // A new mapper per call; its nested mappers carry no per-response state.
        return new SyncBelraRaMetaDataMutation.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Full form; the overloads below fix autoPersistQueries to false and withQueryDocument to
        // true, and the shortest one also falls back to ScalarTypeAdapters.DEFAULT.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SyncBelraRaMetaDataMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload funnels here. The ID, DATE and LONG custom scalars in the reply are
        // decoded with the given adapters, and the adapter-less overloads pass
        // ScalarTypeAdapters.DEFAULT for them.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<SyncBelraRaMetaDataMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<SyncBelraRaMetaDataMutation.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<SyncBelraRaMetaDataMutation.Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * One element of the insertedOrUpdated list; instances are immutable and are built by Mapper
     * from each list element.
     */
    public static class InsertedOrUpdated {
        /**
         * Sixteen entries in the order of the query selection: __typename, two ID fields, the
         * optional dates list, employeeID, two DATE fields, seven day flags from mon to sun, then
         * the two LONG timestamps. Only dates is marked optional. The marshaller and the Mapper
         * use these exact indexes, so inserting an entry shifts every later index in both.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("belraRaMetaDataID", "belraRaMetaDataID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forCustomType("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()), ResponseField.forList("dates", "dates", null, true, Collections.emptyList()), ResponseField.forInt("employeeID", "employeeID", null, false, Collections.emptyList()), ResponseField.forCustomType("startDate", "startDate", null, false, DataType.DATE, Collections.emptyList()), ResponseField.forCustomType("endDate", "endDate", null, false, DataType.DATE, Collections.emptyList()), ResponseField.forBoolean("mon", "mon", null, false, Collections.emptyList()), ResponseField.forBoolean("tue", "tue", null, false, Collections.emptyList()), ResponseField.forBoolean("wed", "wed", null, false, Collections.emptyList()), ResponseField.forBoolean("thu", "thu", null, false, Collections.emptyList()), ResponseField.forBoolean("fri", "fri", null, false, Collections.emptyList()), ResponseField.forBoolean("sat", "sat", null, false, Collections.emptyList()), ResponseField.forBoolean("sun", "sun", null, false, Collections.emptyList()), ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()), ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())};
        final String typename;
        final String belraRaMetaDataID;
        final String beatID;
        /**
         * Holds whatever the DATE adapter produced for each entry; it may be null, because the
         * field is optional and the constructor does not check it.
         */
        final List<Object> dates;
        final int employeeID;
        /**
         * Typed as Object because the DATE custom scalar is decoded by whichever adapter is
         * registered for it.
         */
        final Object startDate;
        final Object endDate;
        /**
         * The GraphQL keys mon through sun are stored under full day names; toString prints the
         * short keys.
         */
        final boolean monday;
        final boolean tuesday;
        final boolean wednesday;
        final boolean thursday;
        final boolean
                friday;
        final boolean saturday;
        final boolean sunday;
        /**
         * Boxed values from the LONG custom scalar; the constructor rejects null for both.
         */
        final Long createdTs;
        final Long lastModifiedTs;
        /**
         * Lazily filled caches for toString and hashCode; all data fields are final, so a cached
         * value stays valid for the object's lifetime.
         */
        private transient volatile String stringCache;
        private transient volatile int hashCodeValue;
        private transient volatile boolean hashCodeComputed;


        public InsertedOrUpdated(String typename, String belraRaMetaDataID, String beatID, List<Object> dates, int employeeID, Object startDate, Object endDate, boolean
                monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean sunday, Long createdTs, Long lastModifiedTs) {
            // Each reference field except dates is null-checked, matching the non-optional flags
            // in fields; the primitives need no check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.belraRaMetaDataID = Utils.checkNotNull(belraRaMetaDataID, "belraRaMetaDataID == null");
            this.beatID = Utils.checkNotNull(beatID, "beatID == null");
            this.dates = dates;
            this.employeeID = employeeID;
            this.startDate = Utils.checkNotNull(startDate, "startDate == null");
            this.endDate = Utils.checkNotNull(endDate, "endDate == null");
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
            this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
            this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
        }

        public String getBeatID() {
            return this.beatID;
        }

        public String getBelraRaMetaDataID() {
            return this.belraRaMetaDataID;
        }

        public Long getCreatedTs() {
            return this.createdTs;
        }

        public List<Object> getDates() {
            return this.dates;
        }

        public Object getEndDate() {
            return this.endDate;
        }

        public boolean getFriday() {
            return this.friday;
        }

        public Long getLastModifiedTs() {
            return this.lastModifiedTs;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {

                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], InsertedOrUpdated.this.typename);
                    // The casts hold because every custom-type entry in fields was created with
                    // forCustomType, which builds a CustomTypeField.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], InsertedOrUpdated.this.belraRaMetaDataID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], InsertedOrUpdated.this.beatID);
                    // Each date entry is written with the DATE scalar type, mirroring how Mapper
                    // reads them.
                    writer.writeList(fields[3], InsertedOrUpdated.this.dates, new ResponseWriter.ListWriter() {
                        public void write(List value, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = value.iterator();

                            while (iterator.hasNext()) {
                                Object i_dates = iterator.next();
                                itemWriter.writeCustom(DataType.DATE, i_dates);
                            }

                        }
                    });
                    writer.writeInt(fields[4], InsertedOrUpdated.this.employeeID);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[5], InsertedOrUpdated.this.startDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[6], InsertedOrUpdated.this.endDate);
                    writer.writeBoolean(fields[7], InsertedOrUpdated.this.monday);
                    writer.writeBoolean(fields[8], InsertedOrUpdated.this.tuesday);
                    writer.writeBoolean(fields[9], InsertedOrUpdated.this.wednesday);
                    writer.writeBoolean(fields[10], InsertedOrUpdated.this.thursday);
                    writer.writeBoolean(fields[11], InsertedOrUpdated.this.friday);
                    writer.writeBoolean(fields[12], InsertedOrUpdated.this.saturday);
                    writer.writeBoolean(fields[13], InsertedOrUpdated.this.sunday);
                    // The timestamps go out through the LONG custom type, matching how Mapper
                    // reads them back.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[14], InsertedOrUpdated.this.createdTs);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[15], InsertedOrUpdated.this.lastModifiedTs);
                }
            };
        }

        /**
         * Day flags are read through is-prefixed getters, except Friday, which uses getFriday.
         */
        public boolean isMonday() {
            return this.monday;
        }

        public boolean isSaturday() {
            return this.saturday;
        }

        public Object getStartDate() {
            return this.startDate;
        }

        public boolean isSunday() {
            return this.sunday;
        }

        public boolean isThursday() {
            return this.thursday;
        }

        public boolean isTuesday() {
            return this.tuesday;
        }

        public boolean isWednesday() {
            return this.wednesday;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof SyncBelraRaMetaDataMutation.InsertedOrUpdated)) {
                return false;
            } else {
                SyncBelraRaMetaDataMutation.InsertedOrUpdated that = (SyncBelraRaMetaDataMutation.InsertedOrUpdated) o;
                // Field-by-field comparison; only dates needs a null guard, since the constructor
                // guarantees that the other reference fields are non-null and the rest are
                // primitives.
                return this.typename.equals(that.typename) && this.belraRaMetaDataID.equals(that.belraRaMetaDataID) && this.beatID.equals(that.beatID) && (this.dates == null ? that.dates == null : this.dates.equals(that.dates)) && this.employeeID == that.employeeID && this.startDate.equals(that.startDate) && this.endDate.equals(that.endDate) && this.monday == that.monday && this.tuesday == that.tuesday && this.wednesday == that.wednesday && this.thursday == that.thursday && this.friday == that.friday && this.saturday == that.saturday && this.sunday == that.sunday && this.createdTs.equals(that.createdTs) && this.lastModifiedTs.equals(that.lastModifiedTs);
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Folds the sixteen fields in declaration order, multiplying by 1000003 before
                // each XOR. A null dates list contributes 0, and each day flag contributes
                // Boolean's hash, 1231 for true or 1237 for false. The result is computed once and
                // then cached.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.belraRaMetaDataID.hashCode();
                h *= 1000003;
                h ^= this.beatID.hashCode();
                h *= 1000003;
                h ^= this.dates == null ? 0 : this.dates.hashCode();
                h *= 1000003;
                h ^= this.employeeID;
                h *= 1000003;
                h ^= this.startDate.hashCode();
                h *= 1000003;
                h ^= this.endDate.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.monday).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.tuesday).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.wednesday).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.thursday).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.friday).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.saturday).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.sunday).hashCode();
                h *= 1000003;
                h ^= this.createdTs.hashCode();
                h *= 1000003;
                h ^= this.lastModifiedTs.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }
            return this.hashCodeValue;
        }

        public String toString() {
            if (this.stringCache == null) {
                // Built on first call and reused; day flags are labelled with their GraphQL keys.
                this.stringCache = "InsertedOrUpdated{__typename=" + this.typename + ", belraRaMetaDataID=" + this.belraRaMetaDataID + ", beatID=" + this.beatID + ", dates=" + this.dates + ", employeeID=" + this.employeeID + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", mon=" + this.monday + ", tue=" + this.tuesday + ", wed=" + this.wednesday + ", thu=" + this.thursday + ", fri=" + this.friday + ", sat=" + this.saturday + ", sun=" + this.sunday + ", createdTs=" + this.createdTs + ", lastModifiedTs=" + this.lastModifiedTs + "}";
            }
            return this.stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<SyncBelraRaMetaDataMutation.InsertedOrUpdated> {
            public Mapper() {
            }

            public SyncBelraRaMetaDataMutation.InsertedOrUpdated map(ResponseReader reader) {
                ResponseField[] fields = InsertedOrUpdated.fields;
                String typename = reader.readString(fields[0]);
                // The cast to String relies on the adapter for DataType.ID returning a String; any
                // other type would throw ClassCastException here.
                String belraRaMetaDataID = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String beatID = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                // readList calls the ListReader once per array element and reads each one as a
                // DATE custom scalar.
                List<Object> dates = reader.readList(fields[3], new ResponseReader.ListReader<Object>() {
                    public Object read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readCustomType(DataType.DATE);
                    }
                });
                // The reader returns a boxed value that is unboxed into the int; likewise for the
                // booleans below, so a missing value throws NullPointerException before the
                // constructor is reached.
                int employeeID = reader.readInt(fields[4]);
                Object startDate = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
                Object endDate = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
                boolean monday = reader.readBoolean(fields[7]);
                boolean tuesday = reader.readBoolean(fields[8]);
                boolean wednesday = reader.readBoolean(fields[9]);
                boolean thursday = reader.readBoolean(fields[10]);
                boolean friday = reader.readBoolean(fields[11]);
                boolean saturday = reader.readBoolean(fields[12]);
                boolean sunday = reader.readBoolean(fields[13]);
                // Same cast rule as the IDs: the LONG adapter has to yield a Long, or
                // ClassCastException is thrown here.
                Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[14]);
                Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[15]);
                return new SyncBelraRaMetaDataMutation.InsertedOrUpdated(typename, belraRaMetaDataID, beatID, dates, employeeID, startDate, endDate, monday, tuesday, wednesday, thursday, friday, saturday, sunday, createdTs, lastModifiedTs);
            }
        }
    }

    public static class SyncBeatPlansMetadata {
        /**
         * __typename is required. insertedOrUpdated and deletedIds are optional lists and may come
         * back null, which the constructor, equals and hashCode all allow.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList()), ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.emptyList())};
        final String typename;
        final List<InsertedOrUpdated> insertedOrUpdated;
        final List<String> deletedIds;
        private transient volatile String stringCache;
        private transient volatile int hashCodeValue;
        private transient volatile boolean hashCodeComputed;


        public SyncBeatPlansMetadata(String typename, List<InsertedOrUpdated> insertedOrUpdated, List<String> deletedIds) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.insertedOrUpdated = insertedOrUpdated;
            this.deletedIds = deletedIds;
        }

        public List<String> getDeletedIds() {
            return this.deletedIds;
        }

        public List<InsertedOrUpdated> getInsertedOrUpdated() {
            return this.insertedOrUpdated;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SyncBeatPlansMetadata.this.typename);
                    // Writes each record as a nested object through its own marshaller, the
                    // reverse of insertedOrUpdatedFieldMapper.
                    writer.writeList(fields[1], SyncBeatPlansMetadata.this.insertedOrUpdated, new ResponseWriter.ListWriter() {
                        public void write(List value, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = value.iterator();

                            while (iterator.hasNext()) {
                                // The cast holds because the list is typed
                                // List<InsertedOrUpdated>; the raw ListWriter signature hides that
                                // type.
                                SyncBelraRaMetaDataMutation.InsertedOrUpdated i_inserted_updated = (SyncBelraRaMetaDataMutation.InsertedOrUpdated) iterator.next();
                                itemWriter.writeObject(i_inserted_updated.marshaller());
                            }

                        }
                    });
                    writer.writeList(fields[2], SyncBeatPlansMetadata.this.deletedIds, new ResponseWriter.ListWriter() {
                        public void write(List value, ResponseWriter.ListItemWriter itemWriter) {
                            Iterator iterator = value.iterator();

                            while (iterator.hasNext()) {
                                Object i_deleted_ids = iterator.next();
                                // Ids are written as the ID custom scalar, matching the
                                // DataType.ID read in Mapper.
                                itemWriter.writeCustom(DataType.ID, i_deleted_ids);
                            }

                        }
                    });
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata)) {
                return false;
            } else {
                SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata that = (SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata) o;
                // Both lists are compared null-aware and with List.equals, so element order
                // matters.
                return this.typename.equals(that.typename) && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated)) && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds));
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // A null list contributes 0 while an empty List hashes to 1, so null and empty
                // lists give different results.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.insertedOrUpdated == null ? 0 : this.insertedOrUpdated.hashCode();
                h *= 1000003;
                h ^= this.deletedIds == null ? 0 : this.deletedIds.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }

            return this.hashCodeValue;
        }

        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Sync_beat_plans_metadata{__typename=" + this.typename + ", insertedOrUpdated=" + this.insertedOrUpdated + ", deletedIds=" + this.deletedIds + "}";
            }

            return this.stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata> {
            /**
             * Kept in a field so one record mapper serves every element of the list.
             */
            final SyncBelraRaMetaDataMutation.InsertedOrUpdated.Mapper insertedOrUpdatedFieldMapper = new SyncBelraRaMetaDataMutation.InsertedOrUpdated.Mapper();

            public Mapper() {
            }

            public SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata map(ResponseReader reader) {
                ResponseField[] fields = SyncBeatPlansMetadata.fields;
                String typename = reader.readString(fields[0]);
                // For each array element, readObject moves the reader into that object and the
                // anonymous ObjectReader hands it to the shared record mapper; the resulting list
                // keeps the reply's order.
                List<InsertedOrUpdated> insertedOrUpdated = reader.readList(fields[1], new ResponseReader.ListReader<InsertedOrUpdated>() {
                    public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
                            public InsertedOrUpdated read(ResponseReader reader) {
                                return Mapper.this.insertedOrUpdatedFieldMapper.map(reader);
                            }
                        });
                    }
                });
                List<String> deletedIds = reader.readList(fields[2], new ResponseReader.ListReader<String>() {
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        // Each id is read as the ID custom scalar and cast to String; an adapter
                        // yielding another type would make this cast throw ClassCastException.
                        return (String) listItemReader.readCustomType(DataType.ID);
                    }
                });
                return new SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata(typename, insertedOrUpdated, deletedIds);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Root field with two arguments, each bound by kind Variable to the operation variable of
         * the same name; those names match the keys that Variables puts into valueMap.
         */
        static final ResponseField[] fields = {ResponseField.forObject("sync_beat_plans_metadata", "sync_beat_plans_metadata",
                (new UnmodifiableMapBuilder(2)).put("lastModified", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "lastModified").build())
                        .put("incomingBeatPlansMetaData", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "incomingBeatPlansMetaData").build()).build(),
                false, Collections.emptyList())};
        final SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata syncBeatPlansMetadata;
        private transient volatile String stringCache;
        private transient volatile int hashCodeValue;
        private transient volatile boolean hashCodeComputed;

        public Data(SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata syncBeatPlansMetadata) {
            // The root object is required; a reply without it fails here with this message.
            this.syncBeatPlansMetadata = Utils.checkNotNull(syncBeatPlansMetadata, "sync_beat_plans_metadata == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(Data.fields[0], Data.this.syncBeatPlansMetadata.marshaller());
                }
            };
        }

        public SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata getSyncBeatPlansMetadata() {
            return this.syncBeatPlansMetadata;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof SyncBelraRaMetaDataMutation.Data)) {
                return false;
            } else {
                SyncBelraRaMetaDataMutation.Data that = (SyncBelraRaMetaDataMutation.Data) o;
                return this.syncBeatPlansMetadata.equals(that.syncBeatPlansMetadata);
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // With a child hash of 5 the result is 1 * 1000003 XOR 5 = 1000006; it is cached
                // after the first call.
                h ^= this.syncBeatPlansMetadata.hashCode();
                this.hashCodeValue = h;
                this.hashCodeComputed = true;
            }

            return this.hashCodeValue;
        }

        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Data{sync_beat_plans_metadata=" + this.syncBeatPlansMetadata + "}";
            }

            return this.stringCache;
        }

        public static final class Mapper implements ResponseFieldMapper<SyncBelraRaMetaDataMutation.Data> {
            final SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata.Mapper syncBeatPlansMetadataMapper = new SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata.Mapper();

            public Mapper() {
            }

            public SyncBelraRaMetaDataMutation.Data map(ResponseReader reader) {
                // Reads the single root object and delegates its contents to the
                // SyncBeatPlansMetadata mapper held in the field above.
                SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata syncBeatPlansMetadata = reader.readObject(Data.fields[0], new ResponseReader.ObjectReader<SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata>() {
                    public SyncBelraRaMetaDataMutation.SyncBeatPlansMetadata read(ResponseReader reader) {
                        return Mapper.this.syncBeatPlansMetadataMapper.map(reader);
                    }
                });
                return new SyncBelraRaMetaDataMutation.Data(syncBeatPlansMetadata);
            }
        }
    }

    public static final class Builder {
        /**
         * Both start null and must be set before build; setters return this for chaining and may
         * be called more than once, the last value winning.
         */
        private Long lastModified;
        private List<BelraRaInput> incomingBeatPlansMetaData;

        Builder() {
        }

        public Builder setLastModified(Long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public Builder setIncomingBeatPlansMetaData(List<BelraRaInput> incomingBeatPlansMetaData) {
            this.incomingBeatPlansMetaData = incomingBeatPlansMetaData;
            return this;
        }

        public SyncBelraRaMetaDataMutation build() {
            // An unset or null value fails here, with the variable's name in the message, before
            // any mutation object exists.
            Utils.checkNotNull(this.lastModified, "lastModified == null");
            Utils.checkNotNull(this.incomingBeatPlansMetaData, "incomingBeatPlansMetaData == null");
            return new SyncBelraRaMetaDataMutation(this.lastModified, this.incomingBeatPlansMetaData);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, so lastModified comes before incomingBeatPlansMetaData; it is left
         * out of serialization and exposed only as an unmodifiable view.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final Long lastModified;
        private final List<BelraRaInput> incomingBeatPlansMetaData;

        /**
         * Stores the references as given, without copying the list, so later changes to the
         * caller's list show up in valueMap and in the marshalled body.
         */
        Variables(Long lastModified, List<BelraRaInput> incomingBeatPlansMetaData) {
            this.lastModified = lastModified;
            this.incomingBeatPlansMetaData = incomingBeatPlansMetaData;
            this.valueMap.put("lastModified", lastModified);
            this.valueMap.put("incomingBeatPlansMetaData", incomingBeatPlansMetaData);
        }

        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // lastModified is written through the LONG custom scalar, so the adapter
                    // registered for DataType.LONG decides its JSON form.
                    writer.writeCustom("lastModified", DataType.LONG, Variables.this.lastModified);
                    writer.writeList("incomingBeatPlansMetaData", new InputFieldWriter.ListWriter() {
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // Walks the list in order, writing one array item per element.
                            Iterator<BelraRaInput> iterator = Variables.this.incomingBeatPlansMetaData.iterator();

                            while (iterator.hasNext()) {
                                BelraRaInput i_beat_plan_input = iterator.next();
                                // A null element is written as a null item rather than skipped, so
                                // the array keeps one item per list element.
                                listItemWriter.writeObject(i_beat_plan_input != null ? i_beat_plan_input.marshaller() : null);
                            }

                        }
                    });
                }
            };
        }
    }
}
