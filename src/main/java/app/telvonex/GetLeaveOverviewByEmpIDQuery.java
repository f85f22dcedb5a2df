package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

public final class GetLeaveOverviewByEmpIDQuery implements d8.o_2<GetLeaveOverviewByEmpIDQuery.Data, GetLeaveOverviewByEmpIDQuery.Data, GetLeaveOverviewByEmpIDQuery.Variables> {
    public static final String QUERY_DOCUMENT = f8.k_2.a("query GetLeaveOverviewByEmpID($calendarYear : String!) {\n" +
            "  get_leave_overview_by_empID(calendarYear : $calendarYear) {\n" +
            "    __typename\n" +
            "    leaveTypeID\n" +
            "    leaveType\n" +
            "    entitlement\n" +
            "    leavesTaken\n" +
            "    leaveBalance\n" +
            "    leavesPending\n" +
            "    leavesApproved\n" +
            "  }\n" +
            "}");

    public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
        @Override
        public String a() {
            return "GetLeaveOverviewByEmpID";
        }
    };

    private final Variables variables;

    public GetLeaveOverviewByEmpIDQuery(String calendarYear) {
        // Rejects a null year up front, because the query declares calendarYear as String!, which
        // the server would refuse.
        f8.r_2.b(calendarYear, "calendarYear == null");
        variables = new Variables(calendarYear);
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
    public f8.m_2<Data> d() {
        return new Data.DataMapper();
    }

    @Override
    public d8.n_2 a() {
        return OPERATION_NAME;
    }

    @Override
    public String b() {
        // Identifier sent in place of the document when queries are auto-persisted; it has to
        // change whenever QUERY_DOCUMENT changes.
        return "8d3aa3d4713e487886974bf4892eca8fba00b934dae7368c0f4e9622b287db8b";
    }

    @Override
    public ByteString c(boolean autoPersistQueries, boolean withQueryDocument, d8.s_2 scalarTypeAdapters) {
        // The two flags choose whether the hash, the full document, or both go into the request
        // body.
        return f8.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Variables g() {
        return variables;
    }

    public static final class Variables extends d8.m_2.c_2 {
        /**
         * Transient and kept in insertion order; c exposes it read-only so callers cannot change
         * the variables after construction.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String calendarYear;

        Variables(String calendarYear) {
            this.calendarYear = calendarYear;
            this.valueMap.put("calendarYear", calendarYear);
        }

        @Override
        public f8.f_2 b() {
            return new f8.f_2() {
                @Override
                public void a(f8.g_2 writer) {
                    writer.f("calendarYear", calendarYear);
                }
            };
        }

        @Override
        public Map<String, Object> c() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static class Data implements d8.m_2.b_2 {
        /**
         * The single field passes calendarYear as a variable reference rather than a literal, so
         * the value comes from Variables at request time. The true flag allows the list to be
         * absent.
         */
        static final d8.q_2[] RESPONSE_FIELDS = {
                d8.q_2.f("get_leave_overview_by_empID", "get_leave_overview_by_empID", new f8.q_2<>(1).b("calendarYear", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "calendarYear").a()).a(), true, Collections.emptyList())
        };

        final List<LeaveOverviewEntry> leaveOverviews;

        public Data(List<LeaveOverviewEntry> leaveOverviews) {
            this.leaveOverviews = leaveOverviews;
        }

        public List<LeaveOverviewEntry> getLeaveOverviews() {
            return this.leaveOverviews;
        }

        @Override
        public f8.n_2 a() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.b(RESPONSE_FIELDS[0], leaveOverviews, new f8.p_2.b_2() {
                        @Override
                        public void a(List items, f8.p_2.a_2 listItemWriter) {
                            // The writer hands the list over untyped, so each item is cast back to
                            // an entry; only entries from leaveOverviews reach here, which keeps
                            // the cast sound.
                            for (LeaveOverviewEntry item : (List<LeaveOverviewEntry>) items) {
                                listItemWriter.d(item.marshaller());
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
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.leaveOverviews == null) ? (that.leaveOverviews == null) : this.leaveOverviews.equals(that.leaveOverviews));
            }
            return false;
        }

        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        @Override
        public int hashCode() {
            // Cached once like the entry hash; leaveOverviews is final, but a mutable list that
            // changed afterwards would leave this value and toString stale.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= ((this.leaveOverviews == null) ? 0 : this.leaveOverviews.hashCode());
                this.hashCode = h;
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        /**
         * Built on first use and cached; concurrent first calls may each build it, but they
         * produce equal strings.
         */
        private transient volatile String toString;

        @Override
        public String toString() {
            if (this.toString == null) {
                StringBuilder v = new StringBuilder("Data{");
                v.append("get_leave_overview_by_empID=").append(this.leaveOverviews);
                v.append("}");
                this.toString = v.toString();
            }
            return this.toString;
        }

        public static final class DataMapper implements f8.m_2<Data> {
            final LeaveOverviewEntry.LeaveOverviewEntryMapper leaveOverviewEntryMapper = new LeaveOverviewEntry.LeaveOverviewEntryMapper();

            @Override
            public Data a(f8.o_2 reader) {
                // The field is declared nullable, so leaveOverviews can be null when the server
                // sends no list; callers of getLeaveOverviews must allow for that as well as for
                // an empty list.
                final List<LeaveOverviewEntry> leaveOverviews = reader.g(RESPONSE_FIELDS[0], new f8.o_2.b_2<LeaveOverviewEntry>() {
                    @Override
                    public LeaveOverviewEntry a(f8.o_2.a_2 listItemReader) {
                        return listItemReader.a(new f8.o_2.c_2<LeaveOverviewEntry>() {
                            @Override
                            public LeaveOverviewEntry a(f8.o_2 reader) {
                                return leaveOverviewEntryMapper.a(reader);
                            }
                        });
                    }
                });
                return new Data(leaveOverviews);
            }
        }
    }

    public static class LeaveOverviewEntry {
        /**
         * The order of this array is the index contract for marshaller and the mapper, which read
         * and write by position from 0 to 7; inserting a field means renumbering both.
         */
        static final d8.q_2[] RESPONSE_FIELDS = {
                d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
                d8.q_2.b("leaveTypeID", "leaveTypeID", null, false, DataType.ID, Collections.emptyList()),
                d8.q_2.h("leaveType", "leaveType", null, false, Collections.emptyList()),
                d8.q_2.c("entitlement", "entitlement", null, false, Collections.emptyList()),
                d8.q_2.c("leavesTaken", "leavesTaken", null, false, Collections.emptyList()),
                d8.q_2.c("leaveBalance", "leaveBalance", null, false, Collections.emptyList()),
                d8.q_2.c("leavesPending", "leavesPending", null, false, Collections.emptyList()),
                d8.q_2.c("leavesApproved", "leavesApproved", null, false, Collections.emptyList())
        };

        final String typename;

        final String leaveTypeID;

        final String leaveType;

        final double entitlement;

        final double leavesTaken;

        final double leaveBalance;

        final double leavesPending;

        final double leavesApproved;

        public LeaveOverviewEntry(String typename, String leaveTypeID, String leaveType, double entitlement, double leavesTaken, double leaveBalance, double leavesPending, double leavesApproved) {
            // The three string fields are non-null by construction, which is what lets equals and
            // hashCode call methods on them without null checks.
            this.typename = f8.r_2.b(typename, "__typename == null");
            this.leaveTypeID = f8.r_2.b(leaveTypeID, "leaveTypeID == null");
            this.leaveType = f8.r_2.b(leaveType, "leaveType == null");
            this.entitlement = entitlement;
            this.leavesTaken = leavesTaken;
            this.leaveBalance = leaveBalance;
            this.leavesPending = leavesPending;
            this.leavesApproved = leavesApproved;
        }

        public String getLeaveTypeID() {
            return this.leaveTypeID;
        }

        public String getLeaveType() {
            return this.leaveType;
        }

        public double getEntitlement() {
            return this.entitlement;
        }

        public double getLeavesTaken() {
            return this.leavesTaken;
        }

        public double getLeaveBalance() {
            return this.leaveBalance;
        }

        public double getLeavesPending() {
            return this.leavesPending;
        }

        public double getLeavesApproved() {
            return this.leavesApproved;
        }

        public f8.n_2 marshaller() {
            return new f8.n_2() {
                @Override
                public void a(f8.p_2 writer) {
                    writer.a(RESPONSE_FIELDS[0], typename);
                    // Index 1 is the ID-typed field and is the only one that needs the cast to the
                    // custom-type descriptor.
                    writer.f((d8.q_2.d_2) RESPONSE_FIELDS[1], leaveTypeID);
                    writer.a(RESPONSE_FIELDS[2], leaveType);
                    writer.g(RESPONSE_FIELDS[3], entitlement);
                    writer.g(RESPONSE_FIELDS[4], leavesTaken);
                    writer.g(RESPONSE_FIELDS[5], leaveBalance);
                    writer.g(RESPONSE_FIELDS[6], leavesPending);
                    writer.g(RESPONSE_FIELDS[7], leavesApproved);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LeaveOverviewEntry) {
                LeaveOverviewEntry that = (LeaveOverviewEntry) o;
                // Doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0
                // differ; this matches Double.hashCode and keeps equals and hashCode consistent.
                return ((this.typename.equals(that.typename)))
                        && ((this.leaveTypeID.equals(that.leaveTypeID)))
                        && ((this.leaveType.equals(that.leaveType)))
                        && ((Double.doubleToLongBits(this.entitlement) == Double.doubleToLongBits(that.entitlement)))
                        && ((Double.doubleToLongBits(this.leavesTaken) == Double.doubleToLongBits(that.leavesTaken)))
                        && ((Double.doubleToLongBits(this.leaveBalance) == Double.doubleToLongBits(that.leaveBalance)))
                        && ((Double.doubleToLongBits(this.leavesPending) == Double.doubleToLongBits(that.leavesPending)))
                        && ((Double.doubleToLongBits(this.leavesApproved) == Double.doubleToLongBits(that.leavesApproved)));
            }
            return false;
        }

        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;

        @Override
        public int hashCode() {
            // The hash is computed once and cached, which is sound only because every field it
            // reads is final. The flag is separate from the value so that a real hash of zero is
            // not recomputed on every call.
            if (!this.hashCodeComputed) {
                int h = 1;
                // Each step multiplies by 1000003 and then XORs in the next field, so the field
                // order matters: reordering these lines changes every hash value.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.leaveTypeID.hashCode();
                h *= 1000003;
                h ^= this.leaveType.hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.entitlement).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leavesTaken).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leaveBalance).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leavesPending).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.leavesApproved).hashCode();
                this.hashCode = h;
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        private transient volatile String toString;

        @Override
        public String toString() {
            // The label "Get_leave_overview_by_empID" is the one that shows in logs, even though
            // the class is named LeaveOverviewEntry.
            if (this.toString == null) {
                this.toString = "Get_leave_overview_by_empID{"
                        + "__typename=" + this.typename + ", "
                        + "leaveTypeID=" + this.leaveTypeID + ", "
                        + "leaveType=" + this.leaveType + ", "
                        + "entitlement=" + this.entitlement + ", "
                        + "leavesTaken=" + this.leavesTaken + ", "
                        + "leaveBalance=" + this.leaveBalance + ", "
                        + "leavesPending=" + this.leavesPending + ", "
                        + "leavesApproved=" + this.leavesApproved
                        + "}";
            }
            return this.toString;
        }

        public static final class LeaveOverviewEntryMapper implements f8.m_2<LeaveOverviewEntry> {
            @Override
            public LeaveOverviewEntry a(f8.o_2 reader) {
                // Fields are read in the same order as RESPONSE_FIELDS. The numeric values arrive
                // as doubles, so fractional amounts such as 1.5 days survive unchanged.
                final String __typename = reader.a(RESPONSE_FIELDS[0]);
                final String leaveTypeID = reader.f((d8.q_2.d_2) RESPONSE_FIELDS[1]);
                final String leaveType = reader.a(RESPONSE_FIELDS[2]);
                final double entitlement = reader.e(RESPONSE_FIELDS[3]);
                final double leavesTaken = reader.e(RESPONSE_FIELDS[4]);
                final double leaveBalance = reader.e(RESPONSE_FIELDS[5]);
                final double leavesPending = reader.e(RESPONSE_FIELDS[6]);
                final double leavesApproved = reader.e(RESPONSE_FIELDS[7]);
                return new LeaveOverviewEntry(__typename, leaveTypeID, leaveType, entitlement, leavesTaken, leaveBalance, leavesPending, leavesApproved);
            }
        }
    }
}
