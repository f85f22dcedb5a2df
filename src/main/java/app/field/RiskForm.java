/*
 * Carries one form record as a GraphQL input object. It holds a form ID, an optional employee ID,
 * a WorkMode form type, a timestamp, a risk type, two required int answers and two optional int
 * answers. build rejects a null formId, formType or timestamp and passes everything to the
 * package-private constructor. marshal writes the fields in declared order, skipping employeeID,
 * answer3 and answer4 when their Input is absent. equals and the cached hashCode cover all nine
 * fields.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

public final class RiskForm implements InputType {
    private final String formId;

    /**
     * Optional Integer; stays absent unless employeeId is called on the builder.
     */
    private final Input<Integer> employeeId;

    /**
     * Sent as its getLabel string, while equals and hashCode use WorkMode's own equals and
     * hashCode.
     */
    private final WorkMode formType;

    private final Long timestamp;

    /**
     * riskType, answer1 and answer2 are primitives. Unset values default to 0 and are still
     * written, so 0 and "never set" look the same in the output.
     */
    private final int riskType;

    private final int answer1;

    private final int answer2;

    private final Input<Integer> answer3;

    private final Input<Integer> answer4;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeCustom("formID", DataType.ID, formId);
                if (employeeId.defined) {
                    // writeInt gets the wrapped Integer. After employeeId(null) the wrapper is
                    // defined and its value is null.
                    writer.writeInt("employeeID", employeeId.value);
                }
                // formType is written by its label. build passes it through Utils.checkNotNull, so this line
                // does not check for null.
                writer.writeString("formType", formType.getLabel());
                // Written as a DataType.LONG custom scalar; never null here because build checks
                // it.
                writer.writeCustom("timestamp", DataType.LONG, timestamp);
                writer.writeInt("riskType", riskType);
                writer.writeInt("answer1", answer1);
                writer.writeInt("answer2", answer2);
                // answer3 and answer4 are written only when their defined flag is set. Otherwise the key
                // is omitted.
                if (answer3.defined) {
                    writer.writeInt("answer3", answer3.value);
                }
                if (answer4.defined) {
                    writer.writeInt("answer4", answer4.value);
                }
            }
        };
    }

    RiskForm(String formId, Input<Integer> employeeId, WorkMode formType, Long timestamp,
            int riskType, int answer1, int answer2, Input<Integer> answer3,
            Input<Integer> answer4) {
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

        /**
         * Starts absent, so employeeID is omitted unless a setter call defines it.
         */
        private Input<Integer> employeeId = Input.absent();

        private WorkMode formType;

        private Long timestamp;

        private int riskType;

        private int answer1;

        private int answer2;

        private Input<Integer> answer3 = Input.absent();

        private Input<Integer> answer4 = Input.absent();

        RiskFormBuilder() {
        }

        public RiskFormBuilder formId(String formId) {
            this.formId = formId;
            return this;
        }

        public RiskFormBuilder employeeId(Integer employeeId) {
            // fromNullable keeps a null employeeId as defined, so employeeId(null) sends an
            // explicit null.
            this.employeeId = Input.fromNullable(employeeId);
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
            this.answer3 = Input.fromNullable(answer3);
            return this;
        }

        public RiskFormBuilder answer4(Integer answer4) {
            this.answer4 = Input.fromNullable(answer4);
            return this;
        }

        /**
         * Throws before construction if any of these three is null. The ints and the optional
         * wrappers are not checked.
         */
        public RiskForm build() {
            Utils.checkNotNull(formId, "formID == null");
            Utils.checkNotNull(formType, "formType == null");
            Utils.checkNotNull(timestamp, "timestamp == null");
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
            // The three ints are compared with ==. The other fields use equals, and build makes
            // formId, formType and timestamp non-null, so these calls have a receiver.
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
            // The int fields are XORed in directly. With riskType 0, for example, this step leaves
            // h as it was after the multiply.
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
