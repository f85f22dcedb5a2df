package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

/**
 * An operation object for the SyncSKU mutation.
 */
public final class SyncSkuMutation implements d8.l_2<SyncSkuMutation.Data, SyncSkuMutation.Data, SyncSkuMutation.Variables> {
    /**
     * The GraphQL document representing this operation.
     */
    public static final String QUERY_DOCUMENT = f8.k_2.a("mutation SyncSKU($lastModified: Long!) {\n" +
            "  sync_skus(lastModified:$lastModified) {\n" +
            "    __typename\n" +
            "    deletedIds\n" +
            "    insertedOrUpdated {\n" +
            "      __typename\n" +
            "      skuID\n" +
            "      skuDescription\n" +
            "      skuName\n" +
            "      internalSkuID\n" +
            "      gstRate\n" +
            "      discRate\n" +
            "      companyID\n" +
            "      category\n" +
            "      active\n" +
            "      profileID\n" +
            "      listPrice\n" +
            "      skuImage1\n" +
            "      skuImage2\n" +
            "      skuImage3\n" +
            "      showGstRate\n" +
            "      showDiscAmt\n" +
            "      customFieldsComplex {\n" +
            "        __typename\n" +
            "        fieldID\n" +
            "        fieldValue\n" +
            "        selectedOptions\n" +
            "        fieldName\n" +
            "        selectedOptionsValues\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * Name of the operation.
     */
    public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
      @Override public String a() {
        return "SyncSKU";
      }
    };

    private final Variables variables;

    public SyncSkuMutation(Long lastModified) {
        // lastModified is required by the query as Long!, so null is rejected before the variables
        // are built.
        f8.r_2.b(lastModified, "lastModified == null");
        variables = new Variables(lastModified);
    }

    @Override
    public d8.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String b() {
        return "307dddaa3ae3aff758d0d5ec885adbf7a5dbce8c1de968bbdb0c817f35fef2f0";
    }

    @Override
    public String e() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data f(Data data) {
        return data;
    }

    @Override
    public Variables g() {
        return variables;
    }

    @Override
    public f8.m_2<Data> d() {
        // A new Mapper is returned on each call, each with its own nested mappers.
        return new SyncSkuMutation.Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ByteString c(boolean autoPersistQueries, boolean withQueryDocument, d8.s_2 scalarTypeAdapters) {
        // Serialization of the request body is delegated. The flags choose whether the operation
        // id and the query document text are included.
        return f8.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static final class Variables extends d8.m_2.c_2 {
        /**
         * The map is transient and excluded from serialization. It keeps insertion order for c(),
         * while b() writes the typed value directly.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final Long lastModified;

        Variables(Long lastModified) {
            this.lastModified = lastModified;
            // The key must match the variable name in QUERY_DOCUMENT and in the FIELDS argument
            // map, or the server will not bind it.
            this.valueMap.put("lastModified", lastModified);
        }

        @Override
        public f8.f_2 b() {
            return new f8.f_2() {
                @Override
                public void a(f8.g_2 writer) {
                    // The value is written as DataType.LONG to match the Long! type declared in
                    // the query.
                    writer.d("lastModified", DataType.LONG, Variables.this.lastModified);
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            // Callers get a read-only view, so they cannot change the variables after
            // construction.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements d8.m_2.b_2 {
        final SyncSkus syncSkus;

        public Data(SyncSkus syncSkus) {
            this.syncSkus = f8.r_2.b(syncSkus, "sync_skus == null");
        }

        public SyncSkus getSyncSkus() {
            return syncSkus;
        }

        @Override
        public f8.n_2 a() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.d(FIELDS[0], syncSkus.marshaller());
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Data) {
                Data that = (Data) o;
                // Equality depends only on syncSkus, which the constructor guarantees is non-null.
                return this.syncSkus.equals(that.syncSkus);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= syncSkus.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "sync_skus=" + syncSkus
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements f8.m_2<Data> {
            final SyncSkus.Mapper syncSkusFieldMapper = new SyncSkus.Mapper();

            @Override
            public Data a(f8.o_2 reader) {
                // sync_skus is declared non-nullable, and the Data constructor rejects null, so a
                // response without it fails here.
                final SyncSkus syncSkus = reader.d(FIELDS[0], new f8.o_2.c_2<SyncSkus>() {
                    @Override
                    public SyncSkus a(f8.o_2 reader) {
                        return syncSkusFieldMapper.a(reader);
                    }
                });
                return new Data(syncSkus);
            }
        }
        /**
         * The single root field passes its argument as a variable reference named lastModified, so
         * the argument is taken from Variables at request time rather than being inlined in the
         * query.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[] {
                d8.q_2.g("sync_skus","sync_skus",new f8.q_2(1).b("lastModified",new f8.q_2(2).b("kind", "Variable")
                        .b("variableName", "lastModified").a()).a(), false, Collections.emptyList())
        };
    }

    /**
     * Builder for {@link SyncSkuMutation}.
     */
    public static final class Builder {
        private Long lastModified;

        Builder() {
        }

        public Builder lastModified(Long lastModified) {
            this.lastModified = lastModified;
            return this;
        }

        public SyncSkuMutation build() {
            // The same null check as in the constructor runs here, so building without setting
            // lastModified fails immediately.
            f8.r_2.b(lastModified, "lastModified == null");
            return new SyncSkuMutation(lastModified);
        }
    }

    public static class SyncSkus {
        final String typename;
        final List<String> deletedIds;

        final List<InsertedOrUpdated> insertedOrUpdated;

        public SyncSkus(String typename, List<String> deletedIds, List<InsertedOrUpdated> insertedOrUpdated) {
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.deletedIds = deletedIds;
            this.insertedOrUpdated = insertedOrUpdated;
        }

        public List<String> getDeletedIds() {
            return deletedIds;
        }

        public List<InsertedOrUpdated> getInsertedOrUpdated() {
            return insertedOrUpdated;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.b(FIELDS[1], deletedIds, new f8.p_2.b_2() {
                        @Override
                        public void a(List list, f8.p_2.a_2 listItemWriter) {
                            // Deleted ids are written as DataType.ID items, mirroring the way the
                            // Mapper reads them, so a round trip keeps their type.
                            for (Object deletedId : list) {
                                listItemWriter.a(DataType.ID, deletedId);
                            }
                        }
                    });
                    writer.b(FIELDS[2], insertedOrUpdated, new f8.p_2.b_2() {
                        @Override
                        public void a(List list, f8.p_2.a_2 listItemWriter) {
                            for (Object insertedOrUpdated : list) {
                                // Each element must be an InsertedOrUpdated, since the cast here
                                // fails on any other list content.
                                listItemWriter.d(((InsertedOrUpdated) insertedOrUpdated).marshaller());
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
            if (o instanceof SyncSkus) {
                SyncSkus that = (SyncSkus) o;
                // typename is compared directly because the constructor rejects null, while both
                // lists are compared null-safely.
                return this.typename.equals(that.typename)
                        && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds))
                        && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
            h *= 1000003;
            h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Sync_skus{"
                        + "__typename=" + typename
                        + ", "+"deletedIds=" + deletedIds +", "+"insertedOrUpdated=" + insertedOrUpdated
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements f8.m_2<SyncSkus> {
            final InsertedOrUpdated.Mapper insertedOrUpdatedFieldMapper = new InsertedOrUpdated.Mapper();

            @Override
            public SyncSkus a(f8.o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                // Each deleted id comes through the ID custom-type reader and is cast to String.
                final List<String> deletedIds = reader.g(FIELDS[1], new f8.o_2.b_2<String>() {
                    @Override
                    public String a(f8.o_2.a_2 listItemReader) {
                        return (String) listItemReader.d(DataType.ID);
                    }
                });
                // Each list element is read as a nested object and handed to the shared
                // InsertedOrUpdated Mapper, which is created once per SyncSkus Mapper and reused.
                final List<InsertedOrUpdated> insertedOrUpdated = reader.g(FIELDS[2], new f8.o_2.b_2<InsertedOrUpdated>() {
                    @Override
                    public SyncSkuMutation.InsertedOrUpdated a(f8.o_2.a_2 listItemReader) {
                        return listItemReader.a(new f8.o_2.c_2<InsertedOrUpdated>() {
                            @Override
                            public InsertedOrUpdated a(f8.o_2 reader) {
                                return insertedOrUpdatedFieldMapper.a(reader);
                            }
                        });
                    }
                });
                return new SyncSkus(typename, deletedIds,insertedOrUpdated);
            }
        }

        /**
         * Both list fields are nullable, so deletedIds and insertedOrUpdated may be null rather
         * than empty, and callers must check for that.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[] {
                d8.q_2.h("__typename","__typename",null, false, Collections.emptyList()),
                d8.q_2.f("deletedIds","deletedIds",null,true,Collections.emptyList()),
                d8.q_2.f("insertedOrUpdated","insertedOrUpdated",null,true,Collections.emptyList())
        };
    }

    public static class InsertedOrUpdated {
        final String typename;
        final String skuID;

        final String skuDescription;

        final String skuName;

        final String internalSkuID;

        final Double gstRate;
        final Double discRate;

        final int companyID;

        final String category;

        final Boolean active;

        final Integer profileID;

        final double listPrice;

        final String skuImage1;
        final String skuImage2;
        final String skuImage3;

        final Integer showGstRate;
        final Integer showDiscAmt;

        final List<CustomFieldsComplex> customFieldsComplex;

        public InsertedOrUpdated(String typename, String skuID, String skuDescription, String skuName, String internalSkuID, Double gstRate, Double discRate, int companyID, String category, Boolean active, Integer profileID, double listPrice, String skuImage1, String skuImage2, String skuImage3, Integer showGstRate, Integer showDiscAmt, List<CustomFieldsComplex> customFieldsComplex) {
            // typename, skuID, skuName and category are checked for null here and compared with
            // plain equals() and hashCode() below. All other reference fields may be null and are
            // compared null-safely.
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.skuID = f8.r_2.b(skuID, "skuID == null");
            this.skuDescription = skuDescription;
            this.skuName = f8.r_2.b(skuName, "skuName == null");
            this.internalSkuID = internalSkuID;
            this.gstRate = gstRate;
            this.discRate = discRate;
            this.companyID = companyID;
            this.category = f8.r_2.b(category, "category == null");
            this.active = active;
            this.profileID = profileID;
            this.listPrice = listPrice;
            this.skuImage1 = skuImage1;
            this.skuImage2 = skuImage2;
            this.skuImage3 = skuImage3;
            this.showGstRate = showGstRate;
            this.showDiscAmt = showDiscAmt;
            this.customFieldsComplex = customFieldsComplex;
        }

        public String getSkuID() {
            return skuID;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getInternalSkuID() {
            return internalSkuID;
        }

        public Double getGstRate() {
            return gstRate;
        }

        public Double getDiscRate() {
            return discRate;
        }

        public String getCategory() {
            return category;
        }

        public Boolean getActive() {
            return active;
        }

        public double getListPrice() {
            return listPrice;
        }

        public String getSkuImage1() {
            return skuImage1;
        }

        public String getSkuImage2() {
            return skuImage2;
        }

        public String getSkuImage3() {
            return skuImage3;
        }

        public Integer getShowGstRate() {
            return showGstRate;
        }

        public Integer getShowDiscAmt() {
            return showDiscAmt;
        }

        public List<CustomFieldsComplex> getCustomFieldsComplex() {
            return customFieldsComplex;
        }

        public String getSkuDescription() {
            return skuDescription;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // The cast to d8.q_2.d_2 relies on FIELDS[1] being built by d8.q_2.b with a
                    // custom type. Changing that factory call would make this cast fail at
                    // runtime.
                    writer.f((d8.q_2.d_2) FIELDS[1], skuID);
                    writer.a(FIELDS[2], skuDescription);
                    writer.a(FIELDS[3], skuName);
                    writer.a(FIELDS[4], internalSkuID);
                    writer.g(FIELDS[5], gstRate);
                    writer.g(FIELDS[6], discRate);
                    writer.e(FIELDS[7], companyID);
                    writer.a(FIELDS[8], category);
                    writer.h(FIELDS[9], active);
                    writer.e(FIELDS[10], profileID);
                    writer.g(FIELDS[11], listPrice);
                    writer.a(FIELDS[12], skuImage1);
                    writer.a(FIELDS[13], skuImage2);
                    writer.a(FIELDS[14], skuImage3);
                    writer.e(FIELDS[15], showGstRate);
                    writer.e(FIELDS[16], showDiscAmt);
                    // The custom field list is written element by element through each element's
                    // own marshaller. A null list is passed to the writer unchanged.
                    writer.b(FIELDS[17], customFieldsComplex, new f8.p_2.b_2() {
                        @Override
                        public void a(List list, f8.p_2.a_2 listItemWriter) {
                            for (Object custField : list) {
                                listItemWriter.d(((CustomFieldsComplex) custField).marshaller());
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
            if (o instanceof InsertedOrUpdated) {
                InsertedOrUpdated that = (InsertedOrUpdated) o;
                return this.typename.equals(that.typename)
                        && this.skuID.equals(that.skuID)
                        && ((this.skuDescription == null) ? (that.skuDescription == null) : this.skuDescription.equals(that.skuDescription))
                        && this.skuName.equals(that.skuName)
                        && ((this.internalSkuID == null) ? (that.internalSkuID == null) : this.internalSkuID.equals(that.internalSkuID))
                        && ((this.gstRate == null) ? (that.gstRate == null) : this.gstRate.equals(that.gstRate))
                        && ((this.discRate == null) ? (that.discRate == null) : this.discRate.equals(that.discRate))
                        && this.companyID == that.companyID
                        && this.category.equals(that.category)
                        && ((this.active == null) ? (that.active == null) : this.active.equals(that.active))
                        && ((this.profileID == null) ? (that.profileID == null) : this.profileID.equals(that.profileID))
                        && Double.doubleToLongBits(this.listPrice) == Double.doubleToLongBits(that.listPrice)
                        && ((this.skuImage1 == null) ? (that.skuImage1 == null) : this.skuImage1.equals(that.skuImage1))
                        && ((this.skuImage2 == null) ? (that.skuImage2 == null) : this.skuImage2.equals(that.skuImage2))
                        && ((this.skuImage3 == null) ? (that.skuImage3 == null) : this.skuImage3.equals(that.skuImage3))
                        && ((this.showGstRate == null) ? (that.showGstRate == null) : this.showGstRate.equals(that.showGstRate))
                        && ((this.showDiscAmt == null) ? (that.showDiscAmt == null) : this.showDiscAmt.equals(that.showDiscAmt))
                        && ((this.customFieldsComplex == null) ? (that.customFieldsComplex == null) : this.customFieldsComplex.equals(that.customFieldsComplex));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is cached after the first call. This is consistent only because every field
            // is final, but the lists are stored as passed in, so mutating a list afterwards
            // leaves a stale cached hash and toString.
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            // Each step multiplies by 1000003 and then XORs in the next field. For example, with
            // only typename the result is 1000003 ^ typename.hashCode(). Field order therefore
            // affects the value, and a null field contributes 0.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= skuID.hashCode();
            h *= 1000003;
            h ^= (skuDescription == null) ? 0 : skuDescription.hashCode();
            h *= 1000003;
            h ^= skuName.hashCode();
            h *= 1000003;
            h ^= (internalSkuID == null) ? 0 : internalSkuID.hashCode();
            h *= 1000003;
            h ^= (gstRate == null) ? 0 : gstRate.hashCode();
            h *= 1000003;
            h ^= (discRate == null) ? 0 : discRate.hashCode();
            h *= 1000003;
            h ^= companyID;
            h *= 1000003;
            h ^= category.hashCode();
            h *= 1000003;
            h ^= (active == null) ? 0 : active.hashCode();
            h *= 1000003;
            h ^= (profileID == null) ? 0 : profileID.hashCode();
            h *= 1000003;
            // Double.hashCode folds the same bits that equals compares, so equal objects always
            // hash alike.
            h ^= Double.valueOf(listPrice).hashCode();
            h *= 1000003;
            h ^= (skuImage1 == null) ? 0 : skuImage1.hashCode();
            h *= 1000003;
            h ^= (skuImage2 == null) ? 0 : skuImage2.hashCode();
            h *= 1000003;
            h ^= (skuImage3 == null) ? 0 : skuImage3.hashCode();
            h *= 1000003;
            h ^= (showGstRate == null) ? 0 : showGstRate.hashCode();
            h *= 1000003;
            h ^= (showDiscAmt == null) ? 0 : showDiscAmt.hashCode();
            h*=1000003;
            h ^=(customFieldsComplex==null) ? 0 : customFieldsComplex.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        @Override
        public String toString() {
            // The string is built once and cached. Concurrent first calls may each build it, which
            // is harmless because the result is always identical.
            if (cachedToString == null) {
                cachedToString = "InsertedOrUpdated{"
                        + "__typename=" + typename
                        +", skuID=" + skuID
                        + ", skuDescription=" + skuDescription
                        +", skuName=" + skuName
                        +", internalSkuID=" + internalSkuID
                        +", gstRate=" + gstRate
                        +", discRate=" + discRate
                        +", companyID=" + companyID
                        +", category=" + category
                        +", active=" + active
                        +", profileID=" + profileID
                        +", listPrice=" + listPrice
                        +", skuImage1=" + skuImage1
                        +", skuImage2=" + skuImage2
                        +", skuImage3=" + skuImage3
                        +", showGstRate=" + showGstRate
                        +", showDiscAmt=" + showDiscAmt
                        +", customFieldsComplex="+customFieldsComplex
                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements f8.m_2<InsertedOrUpdated> {
            /**
             * One CustomFieldsComplex Mapper is shared for all elements of the list within this
             * Mapper.
             */
            final CustomFieldsComplex.Mapper customFieldsComplexMapper = new CustomFieldsComplex.Mapper();

            @Override
            public InsertedOrUpdated a(f8.o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                // skuID is declared with DataType.ID, so it is read through the custom-type path
                // and cast to String. The same cast on the write side in the marshaller must stay
                // in step.
                final String skuID = (String) reader.f((d8.q_2.d_2) FIELDS[1]);
                final String skuDescription = reader.a(FIELDS[2]);
                final String skuName = reader.a(FIELDS[3]);
                final String internalSkuID = reader.a(FIELDS[4]);
                final Double gstRate = reader.e(FIELDS[5]);
                final Double discRate = reader.e(FIELDS[6]);
                // companyID is a primitive int, unboxed from the reader result, and matches the
                // non-nullable companyID entry in FIELDS.
                final int companyID = reader.c(FIELDS[7]);
                final String category = reader.a(FIELDS[8]);
                final Boolean active = reader.h(FIELDS[9]);
                // profileID, showGstRate and showDiscAmt stay boxed Integers because their FIELDS
                // entries are nullable, so a missing value is kept as null rather than turned into
                // 0.
                final Integer profileID = reader.c(FIELDS[10]);
                // listPrice is held as a primitive double, so the value read here is unboxed. The
                // FIELDS entry marks it non-nullable, and the response is expected to always carry
                // it.
                final double listPrice = reader.e(FIELDS[11]);
                final String skuImage1 = reader.a(FIELDS[12]);
                final String skuImage2 = reader.a(FIELDS[13]);
                final String skuImage3 = reader.a(FIELDS[14]);
                final Integer showGstRate = reader.c(FIELDS[15]);
                final Integer showDiscAmt = reader.c(FIELDS[16]);

                final List<CustomFieldsComplex> customFieldsComplex = reader.g(FIELDS[17], new f8.o_2.b_2<CustomFieldsComplex>() {
                    @Override
                    public CustomFieldsComplex a(f8.o_2.a_2 listItemReader) {
                        return listItemReader.a(new f8.o_2.c_2<CustomFieldsComplex>() {
                            @Override
                            public CustomFieldsComplex a(f8.o_2 reader) {
                                return customFieldsComplexMapper.a(reader);
                            }
                        });
                    }
                });
                return new InsertedOrUpdated(typename,skuID,skuDescription,skuName,internalSkuID,gstRate,discRate,companyID,category,active,profileID,listPrice,
                        skuImage1,skuImage2,skuImage3,showGstRate, showDiscAmt, customFieldsComplex);
            }
        }

        /**
         * Each entry's position must match the index the marshaller and the Mapper use. Reading
         * and writing go by FIELDS[n], so inserting, removing or reordering an entry here shifts
         * every later field onto the wrong name and type.
         */
        static final d8.q_2[] FIELDS = new d8.q_2[] {
                d8.q_2.h("__typename","__typename",null, false, Collections.emptyList()),
                d8.q_2.b("skuID","skuID",null, false,DataType.ID,Collections.emptyList()),
                d8.q_2.h("skuDescription","skuDescription",null,true,Collections.emptyList()),
                d8.q_2.h("skuName","skuName",null,false,Collections.emptyList()),
                d8.q_2.h("internalSkuID","internalSkuID",null,true,Collections.emptyList()),
                d8.q_2.c("gstRate","gstRate",null,true,Collections.emptyList()),
                d8.q_2.c("discRate","discRate",null,true,Collections.emptyList()),
                d8.q_2.e("companyID","companyID",null,false,Collections.emptyList()),
                d8.q_2.h("category","category",null,false,Collections.emptyList()),
                d8.q_2.a("active","active",null,true,Collections.emptyList()),
                d8.q_2.e("profileID","profileID",null,true,Collections.emptyList()),
                d8.q_2.c("listPrice","listPrice",null,false,Collections.emptyList()),
                d8.q_2.h("skuImage1","skuImage1",null,true,Collections.emptyList()),
                d8.q_2.h("skuImage2","skuImage2",null,true,Collections.emptyList()),
                d8.q_2.h("skuImage3","skuImage3",null,true,Collections.emptyList()),
                d8.q_2.e("showGstRate","showGstRate",null,true,Collections.emptyList()),
                d8.q_2.e("showDiscAmt","showDiscAmt",null,true,Collections.emptyList()),
                d8.q_2.f("customFieldsComplex","customFieldsComplex",null,true,Collections.emptyList())
        };
    }

    public static class CustomFieldsComplex {
        final String typename;
        final String fieldID;
        final String fieldValue;
        final List<Integer> selectedOptions;
        final String fieldName;
        final List<String> selectedOptionsValues;

        public CustomFieldsComplex(String typename, String fieldID, String fieldValue, List<Integer> selectedOptions, String fieldName, List<String> selectedOptionsValues) {
            // Only typename and fieldID are required. fieldValue, fieldName and both option lists
            // may be null.
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.fieldID = f8.r_2.b(fieldID, "fieldID == null");
            this.fieldValue = fieldValue;
            this.selectedOptions = selectedOptions;
            this.fieldName = fieldName;
            this.selectedOptionsValues = selectedOptionsValues;
        }

        public String getFieldID() {
            return fieldID;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    writer.f((d8.q_2.d_2) FIELDS[1], fieldID);
                    writer.a(FIELDS[2], fieldValue);
                    // selectedOptions items are written as Integers and selectedOptionsValues
                    // items as Strings. The casts must match the element types read back in the
                    // Mapper.
                    writer.b(FIELDS[3], selectedOptions, new f8.p_2.b_2() {
                        @Override
                        public void a(List l, f8.p_2.a_2 listItemWriter) {
                            for (Object opt: l){
                                listItemWriter.b((Integer) opt);
                            }
                        }
                    });
                    writer.a(FIELDS[4], fieldName);
                    writer.b(FIELDS[5], selectedOptionsValues, new f8.p_2.b_2() {
                        @Override
                        public void a(List l, f8.p_2.a_2 listItemWriter) {
                            for (Object values: l){
                                listItemWriter.c((String) values);
                            }
                        }
                    });
                }
            };
        }

        public List<Integer> getSelectedOptions() {
            return selectedOptions;
        }

        @Override
        public boolean equals(Object o) {
            if(o==this){
                return true;
            } else if(o instanceof CustomFieldsComplex){
                CustomFieldsComplex that = (CustomFieldsComplex) o;
                // typename and fieldID are non-null after construction, so only the remaining
                // fields need null-safe comparison.
                return this.typename.equals(that.typename)
                        && this.fieldID.equals(that.fieldID)
                        && ((this.fieldValue == null)? that.fieldValue == null: this.fieldValue.equals(that.fieldValue))
                        && ((this.selectedOptions == null)? that.selectedOptions == null: this.selectedOptions.equals(that.selectedOptions))
                        && ((this.fieldName == null)? that.fieldName == null: this.fieldName.equals(that.fieldName))
                        && ((this.selectedOptionsValues == null)? that.selectedOptionsValues == null: this.selectedOptionsValues.equals(that.selectedOptionsValues));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (hashCodeComputed) {
                return cachedHashCode;
            }
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= fieldID.hashCode();
            h*=1000003;
            h ^= (fieldValue == null)? 0 : fieldValue.hashCode();
            h*=1000003;
            h ^= (selectedOptions == null)? 0 : selectedOptions.hashCode();
            h*=1000003;
            h ^= (fieldName == null)? 0 : fieldName.hashCode();
            h*=1000003;
            h ^= (selectedOptionsValues == null)? 0 : selectedOptionsValues.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
            return h;
        }

        private transient volatile String cachedToString;
        private transient volatile boolean hashCodeComputed;
        private transient volatile int cachedHashCode;

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "CustomFieldsComplex{"
                        + "__typename=" + typename
                        + ", fieldID=" + fieldID
                        + ", fieldValue=" + fieldValue
                        + ", selectedOptions=" + selectedOptions
                        + ", fieldName=" + fieldName
                        + ", selectedOptionsValues=" + selectedOptionsValues

                        + "}";
            }
            return cachedToString;
        }

        public static final class Mapper implements f8.m_2<CustomFieldsComplex> {
            @Override
            public CustomFieldsComplex a(f8.o_2 reader) {
                final String typename = reader.a(FIELDS[0]);
                // fieldID is an ID custom type like skuID, so it needs the same cast and the d_2
                // field form.
                final String fieldID = (String) reader.f((d8.q_2.d_2) FIELDS[1]);
                final String fieldValue = reader.a(FIELDS[2]);
                // Each option is read as an int. The two option lists are read independently, so
                // nothing here ties their lengths together.
                final List<Integer> selectedOptions = reader.g(FIELDS[3], new f8.o_2.b_2<Integer>() {
                    @Override
                    public Integer a(f8.o_2.a_2 listItemReader) {
                        return listItemReader.readInt();
                    }
                });

                final String fieldName = reader.a(FIELDS[4]);
                final List<String> selectedOptionsValues = reader.g(FIELDS[5], new f8.o_2.b_2<String>() {
                    @Override
                    public String a(f8.o_2.a_2 listItemReader) {
                        return listItemReader.b();
                    }
                });
                return new CustomFieldsComplex(typename, fieldID, fieldValue, selectedOptions, fieldName, selectedOptionsValues);
            }
        }
        static final d8.q_2[] FIELDS = new d8.q_2[] {
                d8.q_2.h("__typename","__typename",null,false,Collections.emptyList()),
                d8.q_2.b("fieldID","fieldID",null,false,DataType.ID,Collections.emptyList()),
                d8.q_2.h("fieldValue",
                        "fieldValue",
                        null,
                        true,
                        Collections.emptyList()),
                d8.q_2.f("selectedOptions",
                        "selectedOptions",
                        null,
                        true,
                        Collections.emptyList()),
                d8.q_2.h("fieldName",
                        "fieldName",
                        null,
                        true,
                        Collections.emptyList()),
                d8.q_2.f("selectedOptionsValues",
                        "selectedOptionsValues",
                        null,
                        true,
                        Collections.emptyList())
        };
    }
}
