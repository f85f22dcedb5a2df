/*
 * Holds one visit entry as a GraphQL input object: a visit ID, a nested VisitInput, a sequence
 * position, an optional deletion flag, an int mainOrStaged value and two timestamps. build rejects
 * a null visit ID, visit input or either timestamp, then calls the package-private constructor.
 * marshal hands the nested VisitInput to its own marshaller, so that object's fields appear under
 * the visitInput key. VisitsOptimizeInput writes lists of these, and equals and hashCode here
 * depend on VisitInput's own equals and hashCode.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

public final class VisitItem implements InputType {
    private final String visitId;

    /**
     * A nested input object. Its equals and hashCode feed into this class's, so two items match
     * only when their VisitInput objects do.
     */
    private final VisitInput visitInput;

    private final int sequence;

    /**
     * An Integer flag, not a boolean; stays absent unless isDeleted is called on the builder.
     */
    private final Input<Integer> isDeleted;

    private final int mainOrStaged;

    /**
     * Both timestamps are boxed Longs, so build can reject them when missing. They are written as
     * DataType.LONG custom scalars.
     */
    private final Long createdTs;

    private final Long lastModifiedTs;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // visitId comes first among the output keys; build has already ensured it is
                // non-null.
                writer.writeCustom("visitID", DataType.ID, visitId);
                // visitInput is written as a nested object through its own marshaller(). build requires it,
                // so no null guard is needed here.
                writer.writeObject("visitInput", visitInput.marshaller());
                writer.writeInt("sequence", sequence);
                if (isDeleted.defined) {
                    // isDeleted is written only when its defined flag is set. mainOrStaged is a
                    // primitive and is always written, as 0 when unset.
                    writer.writeInt("isDeleted", isDeleted.value);
                }
                writer.writeInt("mainOrStaged", mainOrStaged);
                // createdTs and lastModifiedTs are always written. build passes both through Utils.checkNotNull
                // first.
                writer.writeCustom("createdTs", DataType.LONG, createdTs);
                writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs);
            }
        };
    }

    VisitItem(String visitId, VisitInput visitInput, int sequence, Input<Integer> isDeleted,
            int mainOrStaged, Long createdTs, Long lastModifiedTs) {
        this.visitId = visitId;
        this.visitInput = visitInput;
        this.sequence = sequence;
        this.isDeleted = isDeleted;
        this.mainOrStaged = mainOrStaged;
        this.createdTs = createdTs;
        this.lastModifiedTs = lastModifiedTs;
    }

    public static VisitRecordBuilder newBuilder() {
        return new VisitRecordBuilder();
    }

    /**
     * Builds VisitItem objects and is what newBuilder returns. Its fields mirror the item's fields
     * one to one.
     */
    public static final class VisitRecordBuilder {
        private String visitId;

        private VisitInput visitInput;

        private int sequence;

        private Input<Integer> isDeleted = Input.absent();

        private int mainOrStaged;

        private Long createdTs;

        private Long lastModifiedTs;

        VisitRecordBuilder() {
        }

        public VisitRecordBuilder visitId(String visitId) {
            this.visitId = visitId;
            return this;
        }

        public VisitRecordBuilder visitInput(VisitInput visitInput) {
            this.visitInput = visitInput;
            return this;
        }

        public VisitRecordBuilder sequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public VisitRecordBuilder isDeleted(Integer isDeleted) {
            // fromNullable marks the flag defined even for null, so isDeleted(null) writes
            // isDeleted as null.
            this.isDeleted = Input.fromNullable(isDeleted);
            return this;
        }

        public VisitRecordBuilder mainOrStaged(int mainOrStaged) {
            this.mainOrStaged = mainOrStaged;
            return this;
        }

        public VisitRecordBuilder createdTs(Long createdTs) {
            this.createdTs = createdTs;
            return this;
        }

        public VisitRecordBuilder lastModifiedTs(Long lastModifiedTs) {
            this.lastModifiedTs = lastModifiedTs;
            return this;
        }

        /**
         * Checks run in the order visitId, visitInput, createdTs, lastModifiedTs. The first null
         * one found names itself in the exception.
         */
        public VisitItem build() {
            Utils.checkNotNull(visitId, "visitID == null");
            Utils.checkNotNull(visitInput, "visitInput == null");
            Utils.checkNotNull(createdTs, "createdTs == null");
            Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
            return new VisitItem(visitId, visitInput, sequence, isDeleted, mainOrStaged, createdTs, lastModifiedTs);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VisitItem) {
            VisitItem that = (VisitItem) o;
            // The ints are compared with ==. Everything else uses equals, including VisitInput's
            // own equals for the nested object.
            return this.visitId.equals(that.visitId) && this.visitInput.equals(that.visitInput)
                    && this.sequence == that.sequence
                    && this.isDeleted.equals(that.isDeleted)
                    && this.mainOrStaged == that.mainOrStaged
                    && this.createdTs.equals(that.createdTs)
                    && this.lastModifiedTs.equals(that.lastModifiedTs);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= visitId.hashCode();
            h *= 1000003;
            h ^= visitInput.hashCode();
            h *= 1000003;
            // sequence and mainOrStaged are XORed in directly. A value of 0 leaves h unchanged at
            // that step.
            h ^= sequence;
            h *= 1000003;
            h ^= isDeleted.hashCode();
            h *= 1000003;
            h ^= mainOrStaged;
            h *= 1000003;
            h ^= createdTs.hashCode();
            h *= 1000003;
            h ^= lastModifiedTs.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
