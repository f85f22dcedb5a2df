package app.field;

import d8.j_2;
import d8.k_2;
import f8.r_2;

/**
 * Immutable value created through BelraRaVisitBuilder. Any new field must also be added to the
 * writer, to equals and to hashCode, or equal objects could serialise differently.
 */
public final class BelraRaVisit2 implements k_2 {
    private final String belraRaVisitId;

    private final String belraRaId;

    private final String visitId;

    private final j_2<String> taskId;

    private final int sequence;

    private final j_2<String> comment;

    private volatile transient int hashCodeCache;

    
    private volatile transient boolean hashCodeComputed;

    @Override
    public f8.f_2 a() {
        return new f8.f_2() {
            @Override
            public void a(f8.g_2 writer) {
                writer.d("belraRaVisitID", DataType.ID, belraRaVisitId);
                writer.d("belraRaID", DataType.ID, belraRaId);
                writer.d("visitID", DataType.ID, visitId);
                // taskID and comment are written only when their b flag is set. Otherwise the key
                // is left out entirely rather than sent as null.
                if (taskId.b) {
                    writer.d("taskID", DataType.ID, taskId.a != null ? (String) taskId.a : null);
                }
                // sequence is a primitive, so it is always written, as 0 if the builder never set
                // it.
                writer.a("sequence", sequence);
                if (comment.b) {
                    writer.f("comment", (String) comment.a);
                }
            }
        };
    }

    BelraRaVisit2(String belraRaVisitId, String belraRaId, String visitId, j_2<String> taskId,
            int sequence, j_2<String> comment) {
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

        private j_2<String> taskId = j_2.a();

        private int sequence;

        private j_2<String> comment = j_2.a();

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
            this.taskId = j_2.b(taskId);
            return this;
        }

        public BelraRaVisitBuilder sequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public BelraRaVisitBuilder comment(String comment) {
            this.comment = j_2.b(comment);
            return this;
        }

        public BelraRaVisit2 build() {
            // These three go through r_2.b because equals and hashCode call methods on them with
            // no null check of their own.
            r_2.b(belraRaVisitId, "belraRaVisitID == null");
            r_2.b(belraRaId, "belraRaID == null");
            r_2.b(visitId, "visitID == null");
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
            return this.belraRaVisitId.equals(that.belraRaVisitId) && this.belraRaId.equals(that.belraRaId)
                    && this.visitId.equals(that.visitId) && this.taskId.equals(that.taskId)
                    && this.sequence == that.sequence
                    && this.comment.equals(that.comment);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The cache is filled before the flag is set. Because both are volatile, a thread that
        // sees the flag true also sees the finished value. Two threads may both compute it, which
        // does no harm because every field is final.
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
            h ^= sequence;
            h *= 1000003;
            h ^= comment.hashCode();
            hashCodeCache = h;
            hashCodeComputed = true;
        }
        return hashCodeCache;
    }
}
