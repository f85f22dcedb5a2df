/*
 * Holds one GraphQL input object: three required ID strings, an int sequence and two optional
 * fields, written out through an Apollo InputFieldMarshaller. Values are gathered in the nested
 * builder. Its build method checks the required IDs and then calls the package-private
 * constructor, so every instance has non-null IDs. Optional fields are Input wrappers: absent ones
 * are left out of the output, and defined ones are written even when their value is null. The hash
 * is computed once and cached, which works because every field is final.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Immutable value created through BelraRaVisitBuilder. Any new field must also be added to the
 * writer, to equals and to hashCode, or equal objects could serialise differently.
 */
public final class BelraRaVisit2 implements InputType {
    private final String belraRaVisitId;

    private final String belraRaId;

    private final String visitId;

    /**
     * Absent when the builder's taskId setter was never called; otherwise defined, and its value
     * may be null.
     */
    private final Input<String> taskId;

    /**
     * Primitive, so a sequence never set on the builder arrives here as 0 and is still written.
     */
    private final int sequence;

    private final Input<String> comment;

    /**
     * Holds the hash after the first hashCode call and is read only once hashCodeComputed is true.
     */
    private volatile transient int hashCodeCache;

    
    /**
     * Written after hashCodeCache. Under volatile ordering, a thread that reads true here also
     * sees the stored hash.
     */
    private volatile transient boolean hashCodeComputed;

    @Override
    public InputFieldMarshaller marshaller() {
        // Returns a new marshaller on each call. It reads this object's final fields when marshal
        // runs, so the output reflects the values fixed at build time.
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeCustom("belraRaVisitID", DataType.ID, belraRaVisitId);
                writer.writeCustom("belraRaID", DataType.ID, belraRaId);
                writer.writeCustom("visitID", DataType.ID, visitId);
                // taskID and comment are written only when their defined flag is set. Otherwise the key
                // is left out entirely rather than sent as null.
                if (taskId.defined) {
                    writer.writeCustom("taskID", DataType.ID, taskId.value != null ? taskId.value : null);
                }
                // sequence is always written, even as 0. Keys go out in call order, so it falls
                // between taskID and comment.
                writer.writeInt("sequence", sequence);
                if (comment.defined) {
                    writer.writeString("comment", comment.value);
                }
            }
        };
    }

    BelraRaVisit2(String belraRaVisitId, String belraRaId, String visitId, Input<String> taskId,
            int sequence, Input<String> comment) {
        this.belraRaVisitId = belraRaVisitId;
        this.belraRaId = belraRaId;
        this.visitId = visitId;
        this.taskId = taskId;
        this.sequence = sequence;
        this.comment = comment;
    }

    public static BelraRaVisitBuilder newBuilder() {
        return new BelraRaVisitBuilder();
    }

    public static final class BelraRaVisitBuilder {
        private String belraRaVisitId;

        private String belraRaId;

        private String visitId;

        /**
         * Starts absent, so a builder with no taskId call produces an object that omits taskID.
         */
        private Input<String> taskId = Input.absent();

        private int sequence;

        private Input<String> comment = Input.absent();

        BelraRaVisitBuilder() {
        }

        public BelraRaVisitBuilder belraRaVisitId(String belraRaVisitId) {
            this.belraRaVisitId = belraRaVisitId;
            return this;
        }

        public BelraRaVisitBuilder belraRaId(String belraRaId) {
            this.belraRaId = belraRaId;
            return this;
        }

        public BelraRaVisitBuilder visitId(String visitId) {
            this.visitId = visitId;
            return this;
        }

        public BelraRaVisitBuilder taskId(String taskId) {
            // Input.fromNullable marks the value defined even when taskId is null. So taskId(null)
            // makes marshal write an explicit null instead of omitting the key.
            this.taskId = Input.fromNullable(taskId);
            return this;
        }

        public BelraRaVisitBuilder sequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public BelraRaVisitBuilder comment(String comment) {
            this.comment = Input.fromNullable(comment);
            return this;
        }

        /**
         * Setters may be called in any order and repeated, and the last value wins.
         * Utils.checkNotNull throws NullPointerException with the given message when an ID is
         * null, so no object is created.
         */
        public BelraRaVisit2 build() {
            // These three go through Utils.checkNotNull because equals and hashCode call methods on them with
            // no null check of their own.
            Utils.checkNotNull(belraRaVisitId, "belraRaVisitID == null");
            Utils.checkNotNull(belraRaId, "belraRaID == null");
            Utils.checkNotNull(visitId, "visitID == null");
            return new BelraRaVisit2(belraRaVisitId, belraRaId, visitId, taskId, sequence, comment);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BelraRaVisit2) {
            BelraRaVisit2 that = (BelraRaVisit2) o;
            // Strings are compared by content, Input wrappers by their own equals and sequence by
            // ==. Objects built with identical setter calls are therefore equal.
            return this.belraRaVisitId.equals(that.belraRaVisitId) && this.belraRaId.equals(that.belraRaId)
                    && this.visitId.equals(that.visitId) && this.taskId.equals(that.taskId)
                    && this.sequence == that.sequence
                    && this.comment.equals(that.comment);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // On a first call from two threads, both may compute the hash. Both get the same value,
        // because every input to it is final.
        if (!hashCodeComputed) {
            int h = 1;
            // Each step multiplies by 1000003 and then XORs in the next field, and int overflow
            // simply wraps. For example, the first step gives 1 * 1000003 = 1000003 before
            // belraRaVisitId is mixed in.
            h *= 1000003;
            h ^= belraRaVisitId.hashCode();
            h *= 1000003;
            h ^= belraRaId.hashCode();
            h *= 1000003;
            h ^= visitId.hashCode();
            h *= 1000003;
            h ^= taskId.hashCode();
            h *= 1000003;
            // The int is XORed in directly, with no hash call. For sequence 0 this step leaves h
            // unchanged.
            h ^= sequence;
            h *= 1000003;
            h ^= comment.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
