package app.telvonex;

import app.field.OdometerReading;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Client for the insert_odometerReading_batch mutation; it is built the same way as the location
 * batch mutation but takes OdometerReading items and uses its own document and identifier.
 */
public final class InsertOdometerReadingBatchMutation implements d8.l_2<InsertOdometerReadingBatchMutation.Data, InsertOdometerReadingBatchMutation.Data, InsertOdometerReadingBatchMutation.Variables> {
    /**
     * The argument type is a non-null list of non-null OdometerReadingInput items, and the only
     * result requested is the "failed" list.
     */
    public static final String QUERY_DOCUMENT = f8.k_2.a("mutation insert_odometerReading_batch($input: [OdometerReadingInput!]!) {\n  insert_odometerReading_batch(input:$input) {\n    __typename\n    failed\n  }\n}");

    public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
        @Override
        public String a() {
            // This must stay the same as the operation name in QUERY_DOCUMENT, which is
            // camel-cased here: insert_odometerReading_batch.
            return "insert_odometerReading_batch";
        }
    };

    private final Variables variables;

    public InsertOdometerReadingBatchMutation(List<OdometerReading> input) {
        // Only null input is rejected; an empty list is accepted and sent to the server as an
        // empty array.
        f8.r_2.b(input, "input == null");
        this.variables = new Variables(input);
    }

    public static InsertOdometerReadingBatchMutation.Builder builder() {
        return new InsertOdometerReadingBatchMutation.Builder();
    }

    @Override
    public d8.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String b() {
        // Fixed identifier string for this operation; it must change together with QUERY_DOCUMENT,
        // or the two will no longer match.
        return "deabe5bb550135e5eebe2f9ae7d739d514efc2d378901b901c9ed64de6487728";
    }

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables g() {
        return this.variables;
    }

    @Override
    public ByteString c(boolean streamResults, boolean includeRawResponse, d8.s_2 scalarTypeAdapters) {
        ByteString byteString;
        // The request body comes from this operation's document, variables and the scalar adapters
        // that were passed in.
        byteString = f8.h_2.a(this, streamResults, includeRawResponse, scalarTypeAdapters);
        return byteString;
    }

    @Override
    public f8.m_2<InsertOdometerReadingBatchMutation.Data> d() {
        return new InsertOdometerReadingBatchMutation.Data.Mapper();
    }

    @Override
    public InsertOdometerReadingBatchMutation.Data f(InsertOdometerReadingBatchMutation.Data data) {
        return data;
    }

    public static final class Variables extends d8.m_2.c_2 {
        /**
         * The map keeps insertion order and is transient, so it is left out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        private final List<OdometerReading> input;

        Variables(List<OdometerReading> input) {
            this.input = input;
            // The caller's list is kept without copying, so the caller must not change it before
            // the request is written.
            this.valueMap.put("input", input);
        }

        @Override
        public Map<String, Object> c() {
            // The map cannot be modified, but the list it holds is the same shared list.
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
                            // Readings are written in list order; nothing is filtered out and
                            // duplicates are sent as they are.
                            Iterator iterator = Variables.this.input.iterator();

                            while(iterator.hasNext()) {
                                OdometerReading item = (OdometerReading)iterator.next();
                                // A null reading becomes a null array entry; because the document
                                // says the items are non-null, the server rejects such an entry.
                                listItemWriter.d(item != null?item.a():null);
                            }

                        }
                    });
                }
            };
        }
    }

    public static final class Builder {
        private List<OdometerReading> input;

        Builder() {
        }

        public InsertOdometerReadingBatchMutation.Builder setInput(List<OdometerReading> input) {
            this.input = input;
            return this;
        }

        public InsertOdometerReadingBatchMutation build() {
            // The null check happens in build(), so setInput(null) succeeds and the error only
            // appears here.
            f8.r_2.b(this.input, "input == null");
            return new InsertOdometerReadingBatchMutation(this.input);
        }
    }

    public static class Data implements d8.m_2.b_2 {
        /**
         * The argument map ties the field's "input" argument to the $input variable; the field
         * itself is non-optional.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{d8.q_2.g("insert_odometerReading_batch", "insert_odometerReading_batch", (new f8.q_2(1)).b("input", (new f8.q_2(2)).b("kind", "Variable").b("variableName", "input").a()).a(), false, Collections.emptyList())};
        final InsertOdometerReadingBatch insertOdometerReadingBatch;
        // Cached results of toString and hashCode
        private transient volatile String toString;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        public Data(InsertOdometerReadingBatch insertOdometerReadingBatch) {
            // The error names the response field, so a missing insert_odometerReading_batch object
            // points to the server reply rather than to local code.
            this.insertOdometerReadingBatch = f8.r_2.b(insertOdometerReadingBatch, "insert_odometerReading_batch == null");
        }

        public InsertOdometerReadingBatch getInsertOdometerReadingBatch() {
            return this.insertOdometerReadingBatch;
        }

        @Override
        public f8.n_2 a() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.d(Data.FIELDS[0], Data.this.insertOdometerReadingBatch.marshaller());
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Data) {
                    InsertOdometerReadingBatchMutation.Data that = (InsertOdometerReadingBatchMutation.Data)o;
                    return this.insertOdometerReadingBatch.equals(that.insertOdometerReadingBatch);
                }

                return false;
            }
        }

        public int hashCode() {
            // The hash is computed lazily: the volatile flag is written last, so once it is seen
            // as true the stored hash can be read safely.
            if(!this.hashCodeComputed) {
                int h = 1;
                // Each field is mixed in by multiplying by 1000003 and then XOR-ing, the same
                // scheme used in the nested type's hashCode.
                h *= 1000003;
                h ^= this.insertOdometerReadingBatch.hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }

            return this.hashCode;
        }

        public String toString() {
            // A race here can only build the same string twice, because both fields are final.
            if(this.toString == null) {
                this.toString = "Data{insert_odometerReading_batch=" + this.insertOdometerReadingBatch + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements f8.m_2<Data> {
            final InsertOdometerReadingBatch.Mapper insertOdometerReadingBatchMapper = new InsertOdometerReadingBatch.Mapper();

            public Mapper() {
            }

            @Override
            public InsertOdometerReadingBatchMutation.Data a(f8.o_2 reader) {
                // The nested object is parsed through the shared
                // InsertOdometerReadingBatch.Mapper.
                InsertOdometerReadingBatch insertOdometerReadingBatch = reader.d(Data.FIELDS[0], new f8.o_2.c_2<InsertOdometerReadingBatch>() {
                    @Override
                    public InsertOdometerReadingBatch a(f8.o_2 reader) {
                        return Mapper.this.insertOdometerReadingBatchMapper.a(reader);
                    }
                });
                return new InsertOdometerReadingBatchMutation.Data(insertOdometerReadingBatch);
            }
        }
    }

    public static class InsertOdometerReadingBatch {
        /**
         * Index 0 holds __typename and index 1 holds "failed"; the marshaller and Mapper read
         * these by position, so the order must stay fixed.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[]{d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()), d8.q_2.f("failed", "failed", null, false, Collections.emptyList())};
        final String typename;
        final List<String> failed;
        // Cached results of toString and hashCode
        private transient volatile String toString;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        public InsertOdometerReadingBatch(String typename, List<String> failed) {
            this.typename = f8.r_2.b(typename, "__typename == null");
            // A missing "failed" list is rejected instead of being treated as empty; an empty list
            // means no readings were reported as failed.
            this.failed = f8.r_2.b(failed, "failed == null");
        }

        public List<String> getFailed() {
            return this.failed;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[0], InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.this.typename);
                    writer.b(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[1], InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.this.failed, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 itemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                String item = (String)iterator.next();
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
                if (o instanceof InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch) {
                    InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch that = (InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch)o;
                    // Two results are equal only if they have the same type name and the same
                    // failed entries in the same order.
                    return this.typename.equals(that.typename) && this.failed.equals(that.failed);
                }

                return false;
            }
        }

        public int hashCode() {
            if(!this.hashCodeComputed) {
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
                this.toString = "Insert_odometerReading_batch{__typename=" + this.typename + ", " + "failed=" + this.failed + "}";
            }

            return this.toString;
        }

        public static final class Mapper implements f8.m_2<InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch> {
            public Mapper() {
            }

            @Override
            public InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch a(f8.o_2 reader) {
                String typename = reader.a(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[0]);
                List<String> failed = reader.g(InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch.FIELDS[1], new f8.o_2.b_2<String>() {
                    @Override
                    public String a(f8.o_2.a_2 listItemReader) {
                        // Each failed entry is read as a string exactly as it arrives; no entries
                        // are parsed or removed.
                        return listItemReader.b();
                    }
                });
                return new InsertOdometerReadingBatchMutation.InsertOdometerReadingBatch(typename, failed);
            }
        }
    }
}
