package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.field.PjpVisitRecord;
import okio.ByteString;

/**
 * Sends one PjpVisitRecord to upsert_pjp and reads back __typename, success and an optional
 * message.
 */
public final class UpsertPjpMutation implements d8.l_2<UpsertPjpMutation.UpsertPjpMutationData, UpsertPjpMutation.UpsertPjpMutationData, UpsertPjpMutation.UpsertPjpMutationVariables> {
  /**
   * The selection order __typename, success, message matches UpsertPjp.PLACEHOLDERS and the order
   * its mapper reads.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a("mutation UpsertPjp($input: PJPInput!) {\n"
      + "  upsert_pjp(input: $input) {\n"
      + "    __typename\n"
      + "    success\n"
      + "    message\n"
      + "  }\n"
      + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    public String a() {
      // Must stay equal to the operation name inside QUERY_DOCUMENT.
      return "UpsertPjp";
    }
  };

  private final UpsertPjpMutation.UpsertPjpMutationVariables variables;

  public UpsertPjpMutation(PjpVisitRecord input) {
    // Only null is rejected here; the record's contents are not checked.
    f8.r_2.b(input, "input == null");
    variables = new UpsertPjpMutation.UpsertPjpMutationVariables(input);
  }

  public static UpsertPjpMutation.UpsertPjpMutationBuilder builder() {
    return new UpsertPjpMutation.UpsertPjpMutationBuilder();
  }

  // Hash identifying this operation's document.
  @Override
  public String b() {
    return "6a3ab0f83fdc7b53daa2bacda50144f354b80e4e7d3773b6275e2bb1ff692312";
  }

  @Override
  public String e() {
    return QUERY_DOCUMENT;
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString c(boolean withDataFields, boolean index,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withDataFields, index, scalarTypeAdapters);
  }

  @Override
  public UpsertPjpMutation.UpsertPjpMutationVariables g() {
    return variables;
  }

  @Override
  public f8.m_2<UpsertPjpMutation.UpsertPjpMutationData> d() {
    return new UpsertPjpMutation.UpsertPjpMutationData.UpsertPjpMutationDataMapper();
  }

  @Override
  public UpsertPjpMutation.UpsertPjpMutationData f(UpsertPjpMutation.UpsertPjpMutationData data) {
    return data;
  }

  public static final class UpsertPjpMutationVariables extends d8.m_2.c_2 {
    private final PjpVisitRecord input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    UpsertPjpMutationVariables(PjpVisitRecord input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          // The writer receives the result of input.a(), while valueMap holds the record itself.
          writer.c("input", input.a());
        }
      };
    }
  }

  public static class UpsertPjpMutationData implements d8.m_2.b_2 {
    static final d8.q_2[] PLACEHOLDERS = new d8.q_2[] {
        d8.q_2.g("upsert_pjp", "upsert_pjp", new f8.q_2<>(1).b("input", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "input").a()).a(), false, Collections.emptyList())
    };

    final UpsertPjp upsertPjp;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public UpsertPjpMutationData(UpsertPjp upsertPjp) {
      this.upsertPjp = f8.r_2.b(upsertPjp, "upsert_pjp == null");
    }

    public UpsertPjp getUpsertPjp() {
      return this.upsertPjp;
    }

    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(PLACEHOLDERS[0], upsertPjp.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "upsert_pjp=" + upsertPjp
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertPjpMutation.UpsertPjpMutationData) {
        UpsertPjpMutation.UpsertPjpMutationData that = (UpsertPjpMutation.UpsertPjpMutationData) o;
        return this.upsertPjp.equals(that.upsertPjp);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= upsertPjp.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class UpsertPjpMutationDataMapper implements f8.m_2<UpsertPjpMutation.UpsertPjpMutationData> {
      /**
       * One nested mapper is made per data mapper and reused for every read.
       */
      final UpsertPjp.UpsertPjpMapper upsertPjpMapper = new UpsertPjp.UpsertPjpMapper();

      @Override
      public UpsertPjpMutation.UpsertPjpMutationData a(f8.o_2 reader) {
        final UpsertPjp upsertPjp = reader.d(PLACEHOLDERS[0], new f8.o_2.c_2<UpsertPjp>() {
          @Override
          public UpsertPjp a(f8.o_2 reader) {
            return upsertPjpMapper.a(reader);
          }
        });
        return new UpsertPjpMutation.UpsertPjpMutationData(upsertPjp);
      }
    }
  }

  public static final class UpsertPjpMutationBuilder {
    private PjpVisitRecord input;

    UpsertPjpMutationBuilder() {
    }

    public UpsertPjpMutation.UpsertPjpMutationBuilder setInput(PjpVisitRecord input) {
      this.input = input;
      return this;
    }

    public UpsertPjpMutation build() {
      f8.r_2.b(input, "input == null");
      return new UpsertPjpMutation(input);
    }
  }

  public static class UpsertPjp {
    /**
     * Index order is relied on by marshaller and mapper: 0 is __typename, 1 is success, 2 is
     * message.
     */
    static final d8.q_2[] PLACEHOLDERS = new d8.q_2[] {
        d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
        d8.q_2.a("success", "success", null, false, Collections.emptyList()),
        d8.q_2.h("message", "message", null, true, Collections.emptyList())
    };

    final String typename;

    final boolean success;

    final String message;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * message is the only field accepted as null. __typename is checked and success is a
     * primitive.
     */
    public UpsertPjp(String typename, boolean success, String message) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.success = success;
      this.message = message;
    }

    public boolean getSuccess() {
      return success;
    }

    public String getMessage() {
      return message;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(UpsertPjp.PLACEHOLDERS[0], typename);
          writer.h(UpsertPjp.PLACEHOLDERS[1], success);
          writer.a(UpsertPjp.PLACEHOLDERS[2], message);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Upsert_pjp{"
            + "__typename=" + typename + ", "
            + "success=" + success + ", "
            + "message=" + message
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertPjpMutation.UpsertPjp) {
        UpsertPjpMutation.UpsertPjp that = (UpsertPjpMutation.UpsertPjp) o;
        // message is compared null-safely because it is the only field that may be null.
        return this.typename.equals(that.typename)
         && this.success == that.success
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in order as h = (h * 1000003) ^ fieldHash, and a null message adds 0.
      // The hash is stored before the flag, so a reader that sees the flag also sees it.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(success).hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class UpsertPjpMapper implements f8.m_2<UpsertPjpMutation.UpsertPjp> {
      @Override
      public UpsertPjpMutation.UpsertPjp a(f8.o_2 reader) {
        final String __typename = reader.a(PLACEHOLDERS[0]);
        final boolean success = reader.h(PLACEHOLDERS[1]);
        // Reads fields in the same index order the marshaller writes them.
        final String message = reader.a(PLACEHOLDERS[2]);
        return new UpsertPjpMutation.UpsertPjp(__typename, success, message);
      }
    }
  }
}
