package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.LeaveRequest;
import okio.ByteString;

/**
 * Mutation request for upsertLeaves. It can be built directly or through Builder; both paths
 * reject a null input list.
 */
public final class UpsertLeavesMutation implements d8.l_2<UpsertLeavesMutation.Data, UpsertLeavesMutation.Data, UpsertLeavesMutation.Variables> {
  public static final String QUERY_DOCUMENT = f8.k_2.a(
    "mutation upsertLeaves($input: [LeaveInput!]!) {\n"
    + "  upsert_leaves(input: $input) {\n"
    + "    __typename\n"
    + "    success\n"
    + "    message\n"
    + "  }\n"
    + "}"
  );

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "upsertLeaves";
    }
  };

  private final Variables variables;

  /**
   * Empty lists are accepted. Null elements get past this check and are sent as null items.
   */
  public UpsertLeavesMutation(List<LeaveRequest> input) {
    f8.r_2.b(input, "input == null");
    variables = new Variables(input);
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
    // Fixed identifier sent along with the operation. It is tied to this exact QUERY_DOCUMENT, so
    // editing the document needs a new value.
    return "aac1f076a303ba696f3866cf130e2cb0aa50855b32331edfdadf1dbe1ff96e7b";
  }

  @Override
  public ByteString c(boolean autoPersist, boolean withQueryDocument,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters);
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
  public Variables g() {
    return variables;
  }

  @Override
  public Data f(Data data) {
    return data;
  }

  public static final class Variables extends d8.m_2.c_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<LeaveRequest> input;

    Variables(List<LeaveRequest> input) {
      // The list is kept by reference. Changes the caller makes to it before serialization are
      // sent.
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.b("input", new f8.g_2.b_2() {
            @Override
            public void a(f8.g_2.a_2 listItemWriter) {
              for (final LeaveRequest $item : input) {
                // Each leave is turned into its wire form through toPayload(). A null element
                // becomes a null entry in the list.
                listItemWriter.d($item != null ? $item.toPayload() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static final class Builder {
    private List<LeaveRequest> input;

    Builder() {
    }

    public Builder input(List<LeaveRequest> input) {
      this.input = input;
      return this;
    }

    public UpsertLeavesMutation build() {
      // Checked here as well as in the constructor, so build() fails with the same message when
      // input() was never called.
      f8.r_2.b(input, "input == null");
      return new UpsertLeavesMutation(input);
    }
  }

  /**
   * upsert_leaves
   */
  public static class Data implements d8.m_2.b_2 {
    /**
     * upsert_leaves is a non-null object field. A missing result fails in the Data constructor.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.g("upsert_leaves", "upsert_leaves", new f8.q_2(1).b("input", new f8.q_2(2).b("kind", "Variable").b("variableName", "input").a()).a(), false, Collections.emptyList())};

    final UpsertLeaves upsertLeaves;

    public Data(UpsertLeaves upsertLeaves) {
      this.upsertLeaves = f8.r_2.b(upsertLeaves, "upsert_leaves == null");
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer_) {
          writer_.d(FIELDS[0], upsertLeaves.marshaller());
        }
      };
    }

    /**
     * upsert_leaves
     */
    public UpsertLeaves getUpsertLeaves() {
      return this.upsertLeaves;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
      return this.upsertLeaves.equals(that.upsertLeaves);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        hashCode = 1000003;
        hashCode ^= upsertLeaves.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
                   + "upsert_leaves=" + upsertLeaves
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements f8.m_2<Data> {
      final UpsertLeaves.Mapper upsertLeavesMapper = new UpsertLeaves.Mapper();

      @Override
      public Data a(f8.o_2 reader) {
        final UpsertLeaves upsertLeaves = reader.d(FIELDS[0], new f8.o_2.c_2<UpsertLeaves>() {
          @Override
        public UpsertLeaves a(f8.o_2 reader) {
          return upsertLeavesMapper.a(reader);
          }
        });
        return new Data(upsertLeaves);
    }

    }
  }

  public static class UpsertLeaves {
    /**
     * The order must match the reader in Mapper and the writer in marshaller(): __typename, then
     * success, then message.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()), 
      d8.q_2.a("success", "success", null, false, Collections.emptyList()), 
      d8.q_2.h("message", "message", null, true, Collections.emptyList())};

    final String typename;

    final boolean success;

    final String message;

    public UpsertLeaves(String typename, boolean success, String message) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.success = success;
      // message may be null. equals and hashCode treat null as a distinct value, and a null
      // message hashes to 0.
      this.message = message;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer_) {
          writer_.a(FIELDS[0], typename);
          writer_.h(FIELDS[1], success);
          writer_.a(FIELDS[2], message);
        }
      };
    }

    public String getMessage() {
      return this.message;
    }

    public boolean isSuccess() {
      return this.success;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertLeaves) {
        UpsertLeaves that = (UpsertLeaves) o;
      return this.typename.equals(that.typename) && this.success == that.success && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        hashCode = 1000003;
        hashCode ^= typename.hashCode();
        hashCode *= 1000003;
        // Boolean.hashCode gives two fixed values, one for true and one for false, so success adds
        // only one of two values to the hash.
        hashCode ^= Boolean.valueOf(success).hashCode();
        hashCode *= 1000003;
        hashCode ^= (message == null) ? 0 : message.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Upsert_leaves{"
                   + "__typename=" + typename + ", "
                   + "success=" + success + ", "
                   + "message=" + message
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements f8.m_2<UpsertLeaves> {
      @Override
      public UpsertLeaves a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        // Read as a primitive boolean, which matches the non-null declaration in FIELDS.
        final boolean success = reader.h(FIELDS[1]);
        final String message = reader.a(FIELDS[2]);
        return new UpsertLeaves(typename, success, message);
      }
    }
  }
}
