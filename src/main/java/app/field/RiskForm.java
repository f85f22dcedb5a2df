package app.field;

import d8.j_2;
import d8.k_2;
import f8.r_2;

/**
 * Immutable value created through RiskFormBuilder. formId, formType and timestamp are required,
 * while employeeId, answer3 and answer4 are optional.
 */
public final class RiskForm implements k_2 {
    private final String formId;

    private final j_2<Integer> employeeId;

    private final WorkMode formType;

    private final Long timestamp;

    private final int riskType;

    private final int answer1;

    private final int answer2;

    private final j_2<Integer> answer3;

    private final j_2<Integer> answer4;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public f8.f_2 a() {
        return new f8.f_2() {
            @Override
            public void a(f8.g_2 writer) {
                writer.d("formID", DataType.ID, formId);
                if (employeeId.b) {
                    writer.a("employeeID", (Integer) employeeId.a);
                }
                // formType is written by its label. build passes it through r_2.b, so this line
                // does not check for null.
                writer.f("formType", formType.getLabel());
                writer.d("timestamp", DataType.LONG, timestamp);
                // riskType, answer1 and answer2 are primitives and are always written. Each is 0
                // if the builder never set it.
                writer.a("riskType", riskType);
                writer.a("answer1", answer1);
                writer.a("answer2", answer2);
                // answer3 and answer4 are written only when their b flag is set. Otherwise the key
                // is omitted.
                if (answer3.b) {
                    writer.a("answer3", (Integer) answer3.a);
                }
                if (answer4.b) {
                    writer.a("answer4", (Integer) answer4.a);
                }
            }
        };
    }

    RiskForm(String formId, j_2<Integer> employeeId, WorkMode formType, Long timestamp,
            int riskType, int answer1, int answer2, j_2<Integer> answer3,
            j_2<Integer> answer4) {
        this.formId = formId;
        this.employeeId = employeeId;
        this.formType = formType;
        this.timestamp = timestamp;
        this.riskType = riskType;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
    }

    public static RiskFormBuilder newBuilder() {
        return new RiskFormBuilder();
    }

    public static final class RiskFormBuilder {
        private String formId;

        private j_2<Integer> employeeId = j_2.a();

        private WorkMode formType;

        private Long timestamp;

        private int riskType;

        private int answer1;

        private int answer2;

        private j_2<Integer> answer3 = j_2.a();

        private j_2<Integer> answer4 = j_2.a();

        RiskFormBuilder() {
        }

        public RiskFormBuilder formId(String formId) {
            this.formId = formId;
            return this;
        }

        public RiskFormBuilder formType(WorkMode formType) {
            this.formType = formType;
            return this;
        }

        public RiskFormBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RiskFormBuilder riskType(int riskType) {
            this.riskType = riskType;
            return this;
        }

        public RiskFormBuilder answer1(int answer1) {
            this.answer1 = answer1;
            return this;
        }

        public RiskFormBuilder answer2(int answer2) {
            this.answer2 = answer2;
            return this;
        }

        public RiskFormBuilder answer3(Integer answer3) {
            this.answer3 = j_2.b(answer3);
            return this;
        }

        public RiskFormBuilder answer4(Integer answer4) {
            this.answer4 = j_2.b(answer4);
            return this;
        }

        public RiskForm build() {
            // These three are checked because the writer, equals and hashCode call methods on them
            // with no null guard.
            r_2.b(formId, "formID == null");
            r_2.b(formType, "formType == null");
            r_2.b(timestamp, "timestamp == null");
            return new RiskForm(formId, employeeId, formType, timestamp, riskType, answer1, answer2, answer3, answer4);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RiskForm) {
            RiskForm that = (RiskForm) o;
            // Every field takes part, so two forms differing only in an optional answer are not
            // equal.
            return this.formId.equals(that.formId)
             && this.employeeId.equals(that.employeeId)
             && this.formType.equals(that.formType)
             && this.timestamp.equals(that.timestamp)
             && this.riskType == that.riskType
             && this.answer1 == that.answer1
             && this.answer2 == that.answer2
             && this.answer3.equals(that.answer3)
             && this.answer4.equals(that.answer4);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached once. The value is stored before the volatile flag is set, so a
        // thread that reads the flag as true sees the complete hash.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= formId.hashCode();
            h *= 1000003;
            h ^= employeeId.hashCode();
            h *= 1000003;
            h ^= formType.hashCode();
            h *= 1000003;
            h ^= timestamp.hashCode();
            h *= 1000003;
            h ^= riskType;
            h *= 1000003;
            h ^= answer1;
            h *= 1000003;
            h ^= answer2;
            h *= 1000003;
            h ^= answer3.hashCode();
            h *= 1000003;
            h ^= answer4.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
