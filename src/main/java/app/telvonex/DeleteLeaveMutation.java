package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

public final class DeleteLeaveMutation implements d8.l_2<DeleteLeaveMutation.Data, DeleteLeaveMutation.Data, DeleteLeaveMutation.Variables> {
  /**
   * The document's variable name and argument must match the "leaveID" key written by Variables
   * and named in Data.FIELDS.
   */
  public static final String OPERATION_DOCUMENT = f8.k_2.a("mutation deleteLeave($leaveID: ID!) {\n"
      + "  delete_leave(leaveID : $leaveID) {\n"
      + "    __typename\n"
      + "    success\n"
      + "    message\n"
      + "  }\n"
      + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "deleteLeave";
    }
  };

  private final DeleteLeaveMutation.Variables variables;

  public DeleteLeaveMutation(String leaveID) {
    f8.r_2.b(leaveID, "leaveID == null");
    variables = new DeleteLeaveMutation.Variables(leaveID);
  }

  @Override
  public String b() {
    // A fixed value returned for every instance, independent of leaveID.
    return "3571e0e710035f4ce5653592a3a610134b56301791a4cdaa8fca4c5f88ca2f59";
  }

  @Override
  public String e() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public DeleteLeaveMutation.Data f(DeleteLeaveMutation.Data data) {
    // The wrapped data is returned unchanged; no conversion happens between the two Data type
    // parameters.
    return data;
  }

  @Override
  public DeleteLeaveMutation.Variables g() {
    return variables;
  }

  @Override
  public ByteString c(boolean withBinaryVariables, boolean serverOptimized, d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withBinaryVariables, serverOptimized, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<DeleteLeaveMutation.Data> d() {
    return new DeleteLeaveMutation.Data.DataMapper();
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  public static DeleteLeaveMutation.Builder newBuilder() {
    return new DeleteLeaveMutation.Builder();
  }

  public static final class Builder {
    /**
     * leaveID stays null until setLeaveID is called, and build() applies the same check as the
     * public constructor.
     */
    private String leaveID;

    Builder() {
    }

    public DeleteLeaveMutation.Builder setLeaveID(String leaveID) {
      this.leaveID = leaveID;
      return this;
    }

    public DeleteLeaveMutation build() {
      f8.r_2.b(leaveID, "leaveID == null");
      return new DeleteLeaveMutation(leaveID);
    }
  }

  public static final class Variables extends d8.m_2.c_2 {
    private final String leaveID;

    /**
     * Insertion order of the LinkedHashMap keeps variables in declaration order. The map is
     * transient, so it is not part of the serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String leaveID) {
      this.leaveID = leaveID;
      this.valueMap.put("leaveID", leaveID);

    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.d("leaveID", app.field.DataType.ID, leaveID);

        }
      };
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view, so the variable map cannot be changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements d8.m_2.b_2 {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
        d8.q_2.g("delete_leave", "delete_leave", new f8.q_2(1).b("leaveID", new f8.q_2(2).b("kind", "Variable").b("variableName", "leaveID").a()).a(), false, Collections.emptyList())
    };

    final DeleteLeaveMutation.DeleteLeave deleteLeave;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(DeleteLeaveMutation.DeleteLeave deleteLeave) {
      this.deleteLeave = f8.r_2.b(deleteLeave, "delete_leave == null");
    }

    public DeleteLeaveMutation.DeleteLeave getDeleteLeave() {
      return this.deleteLeave;
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(FIELDS[0], deleteLeave.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      String $result = $toString;
      if($result == null) {
        $toString = $result = "Data{"
          + "delete_leave=" + deleteLeave
          + "}";
      }
      return $result;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLeaveMutation.Data) {
        DeleteLeaveMutation.Data that = (DeleteLeaveMutation.Data) o;
        // deleteLeave went through the constructor check, so equals and hashCode call it without a
        // null test.
        return ((this.deleteLeave.equals(that.deleteLeave)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With one field, the hash is (1 * 1000003) ^ deleteLeave.hashCode().
        h ^= deleteLeave.hashCode();
        $hashCode = h;
        // $hashCodeMemoized is set only after $hashCode is written; both are volatile, so a thread
        // that sees the flag true also sees the stored hash. Swapping these two lines would let
        // another thread return 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements f8.m_2<DeleteLeaveMutation.Data> {
      final DeleteLeaveMutation.DeleteLeave.DeleteLeaveMapper deleteLeaveMapper = new DeleteLeaveMutation.DeleteLeave.DeleteLeaveMapper();

      @Override
      public DeleteLeaveMutation.Data a(f8.o_2 reader) {
        final DeleteLeaveMutation.DeleteLeave deleteLeave = reader.d(FIELDS[0], new f8.o_2.c_2<DeleteLeaveMutation.DeleteLeave>() {
          @Override
          public DeleteLeaveMutation.DeleteLeave a(f8.o_2 reader) {
            return deleteLeaveMapper.a(reader);
          }
        });
        return new DeleteLeaveMutation.Data(deleteLeave);
      }
    }
  }

  public static class DeleteLeave {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
        d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
        d8.q_2.a("success", "success", null, false, Collections.emptyList()),
        d8.q_2.h("message", "message", null, true, Collections.emptyList())
    };

    final String typename;

    final boolean success;

    final String message;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeleteLeave(String typename, boolean success, String message) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.success = success;
      // message is stored as given and may be null. toString, equals and hashCode all allow for
      // that.
      this.message = message;
    }

    public String getMessage() {
      return message;
    }

    public boolean getSuccess() {
      return this.success;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.h(FIELDS[1], success);
          writer.a(FIELDS[2], message);
        }
      };
    }

    @Override
    public String toString() {
      // Every field is final, so the cached string never goes stale. Concurrent first calls may
      // each build it, with equal results.
      String $result = $toString;
      if($result == null) {
        $toString = $result = "Delete_leave{"
          + "__typename=" + typename + ", "
          + "success=" + success + ", "
          + "message=" + message
          + "}";
      }
      return $result;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLeaveMutation.DeleteLeave) {
        DeleteLeaveMutation.DeleteLeave that = (DeleteLeaveMutation.DeleteLeave) o;
        // typename is checked in the constructor and compared directly, while message may be null
        // and is compared null-safely.
        return ((this.typename.equals(that.typename)))
         && ((this.success == that.success))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads may both compute the hash at once; they store the same value, so the race only
      // repeats work.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(success).hashCode();
        h *= 1000003;
        // A null message adds 0. Example: with typename hash T and success true, h =
        // ((((1*1000003)^T)*1000003)^1231)*1000003 ^ 0, where 1231 is Boolean.TRUE.hashCode().
        h ^= (message == null) ? 0 : message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeleteLeaveMapper implements f8.m_2<DeleteLeaveMutation.DeleteLeave> {
      @Override
      public DeleteLeaveMutation.DeleteLeave a(f8.o_2 reader) {
        // Reads follow the FIELDS order, which is the same order marshaller() writes in.
        final String typename = reader.a(FIELDS[0]);
        final boolean success = reader.h(FIELDS[1]);
        final String message = reader.a(FIELDS[2]);
        return new DeleteLeaveMutation.DeleteLeave(typename, success, message);
      }
    }
  }
}
