package app.telvonex;

import app.field.LocationEvent2;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Client for the insert_location_batch mutation: it sends a list of location events and reads back
 * the server's "failed" list, which is the only result field requested.
 */
public final class InsertLocationBatchMutation implements d8.l_2<InsertLocationBatchMutation.Data, InsertLocationBatchMutation.Data, InsertLocationBatchMutation.Variables> {
    /**
     * The document requires a non-null list of non-null LocationInput items, so a null list or a
     * null element is rejected by the schema even though the item writer below passes nulls
     * through.
     */
    public static final String QUERY_DOCUMENT = f8.k_2.a("mutation insert_location_batch($input: [LocationInput!]!) {\n  insert_location_batch(input:$input) {\n    __typename\n    failed\n  }\n}");

    public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
        @Override
        public String a() {
            // This name has to match the operation name inside QUERY_DOCUMENT.
            return "insert_location_batch";
        }
    };

    private final Variables variables;

    public InsertLocationBatchMutation(List<LocationEvent2> input) {
        // Null input is rejected here with the message "input == null"; an empty list still gets
        // through.
        f8.r_2.b(input, "input == null");
        this.variables = new Variables(input);

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public d8.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String b() {
        // Fixed identifier string for this operation; it is tied to QUERY_DOCUMENT, so editing one
        // without the other makes them disagree.
        return "4369f50c150f76e4fa466c86f60e43508fcc2d73018f407c26c18554326429b9";
    }

    @Override
    public ByteString c(boolean streamResults, boolean includeRawResponse, d8.s_2 scalarTypeAdapters) {
        ByteString byteString;
        byteString = f8.h_2.a(this, streamResults, includeRawResponse, scalarTypeAdapters);
        return byteString;
    }

    @Override
    public f8.m_2<Data> d() {
        return new Data.Mapper();
    }

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data f(Data data) {
        // The response data is returned as it is, with no wrapping.
        return data;
    }

    @Override
    public Variables g() {
        return this.variables;
    }

    public static final class Builder {
        private List<LocationEvent2> input;

        Builder() {
        }

        public Builder setInput(List<LocationEvent2> input) {
            this.input = input;
            return this;
        }

        public InsertLocationBatchMutation build() {
            // Null input fails here, at build time, so a builder whose setInput was never called
            // cannot produce a mutation.
            f8.r_2.b(this.input, "input == null");
            return new InsertLocationBatchMutation(this.input);
        }
    }

    public static final class Variables extends d8.m_2.c_2 {
        /**
         * Insertion order is kept so the variables come out in declaration order; the field is
         * transient and so is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final List<LocationEvent2> input;

        Variables(List<LocationEvent2> input) {
            this.input = input;
            // The list is stored by reference, so later changes to the caller's list show up in
            // both c() and the writer.
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> c() {
            // Callers get a read-only view, but the list inside it can still be changed.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public f8.f_2 b() {
            return new f8.f_2() {
                @Override
                public void a(f8.g_2 writer) {
                    writer.b("input", new f8.g_2.b_2() {
                        @Override
                        public void a(f8.g_2.a_2 listItemWriter) {
                            // Events are written in list order, one element per item; an empty
                            // list is written as an empty array.
                            Iterator iterator = Variables.this.input.iterator();

                            while (iterator.hasNext()) {
                                LocationEvent2 item = (LocationEvent2) iterator.next();
                                // A null element is written as null rather than skipped, so the
                                // positions of the remaining items do not shift.
                                listItemWriter.d(item != null ? item.a() : null);
                            }

                        }
                    });
                }
            };
        }
    }

    public static class Data implements d8.m_2.b_2 {
        /**
         * The insert_location_batch field takes its "input" argument from the variable named
         * "input", not from a literal; it is declared non-optional.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{d8.q_2.g("insert_location_batch", "insert_location_batch", (new f8.q_2(1)).b("input", (new f8.q_2(2)).b("kind", "Variable").b("variableName", "input").a()).a(), false, Collections.emptyList())};

        final InsertLocationBatch insertLocationBatch;

        // Cached results of toString and hashCode
        private transient volatile String toString;

        private transient volatile int hashCode;

        private transient volatile boolean hashCodeComputed;

        public Data(InsertLocationBatch insertLocationBatch) {
            // A response without insert_location_batch fails here instead of yielding a Data with
            // a null field.
            this.insertLocationBatch = f8.r_2.b(insertLocationBatch, "insert_location_batch == null");
        }

        public InsertLocationBatch getInsertLocationBatch() {
            return this.insertLocationBatch;
        }

        @Override
        public f8.n_2 a() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.d(Data.FIELDS[0], Data.this.insertLocationBatch.marshaller());
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Data) {
                    Data that = (Data) o;
                    return this.insertLocationBatch.equals(that.insertLocationBatch);
                }

                return false;
            }
        }

        public int hashCode() {
            // The flag is set after the value is written, so a thread that sees the flag also sees
            // the hash; two threads may compute it at once, which is harmless because the result
            // is identical.
            if (!this.hashCodeComputed) {
                int h = 1;
                // Starting from 1, this gives (1*1000003) ^ batch.hashCode(), a value that stays
                // stable because the field is final.
                h *= 1000003;
                h ^= this.insertLocationBatch.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }

            return this.hashCode;
        }

        public String toString() {
            if (this.toString == null) {
                this.toString = "Data{insert_location_batch=" + this.insertLocationBatch + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements f8.m_2<Data> {
            final InsertLocationBatch.Mapper insertLocationBatchMapper = new InsertLocationBatch.Mapper();

            @Override
            public Data a(f8.o_2 reader) {
                // The nested object is read through its own mapper, which is created once per
                // Mapper and reused.
                InsertLocationBatch insertLocationBatch = reader.d(Data.FIELDS[0], new f8.o_2.c_2<InsertLocationBatch>() {
                    @Override
                    public InsertLocationBatch a(f8.o_2 reader) {
                        return Mapper.this.insertLocationBatchMapper.a(reader);
                    }
                });
                return new Data(insertLocationBatch);
            }
        }
    }

    public static class InsertLocationBatch {

        /**
         * __typename is read as a plain string and "failed" as a list, both declared non-optional;
         * the constructor below enforces this.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()), d8.q_2.f("failed", "failed", null, false, Collections.emptyList())};
        final String typename;
        final List<String> failed;
        // Cached results of toString and hashCode
        private transient volatile String toString;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;


        public InsertLocationBatch(String typename, List<String> failed) {
            this.typename = f8.r_2.b(typename, "__typename == null");
            // The server has to send "failed", even if it is empty; a missing list is an error,
            // not an empty result.
            this.failed = f8.r_2.b(failed, "failed == null");
        }

        public List<String> getFailed() {
            return this.failed;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(InsertLocationBatch.FIELDS[0], InsertLocationBatch.this.typename);
                    writer.b(InsertLocationBatch.FIELDS[1], InsertLocationBatch.this.failed, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 itemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                String item = (String) iterator.next();
                                // Entries are written back in the order they were received.
                                itemWriter.c(item);
                            }

                        }
                    });
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof InsertLocationBatch) {
                    InsertLocationBatch that = (InsertLocationBatch) o;
                    return this.typename.equals(that.typename) && this.failed.equals(that.failed);
                }

                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.failed.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }

            return this.hashCode;
        }

        public String toString() {
            if (this.toString == null) {
                this.toString = "Insert_location_batch{__typename=" + this.typename + ", " + "failed=" + this.failed + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements f8.m_2<InsertLocationBatch> {
            public Mapper() {
            }

            @Override
            public InsertLocationBatch a(f8.o_2 reader) {
                String typename = reader.a(InsertLocationBatch.FIELDS[0]);
                List<String> failed = reader.g(InsertLocationBatch.FIELDS[1], new f8.o_2.b_2<String>() {
                    @Override
                    public String a(f8.o_2.a_2 listItemReader) {
                        return listItemReader.b();
                    }
                });
                return new InsertLocationBatch(typename, failed);
            }
        }
    }

}
