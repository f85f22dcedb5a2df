package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

/**
 * Wraps the get_next_auto_incr_value query. prefix is required; entityID and fieldID are optional
 * and sent only when their wrapper's flag b is set.
 */
public final class GetAutoIncrementValueQuery implements d8.o_2<GetAutoIncrementValueQuery.GetAutoIncrementValueData, GetAutoIncrementValueQuery.GetAutoIncrementValueData, GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables> {
  /**
   * Every $name in this text must match a key put into valueMap and a name written by the
   * variables writer.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a("query GetAutoIncrementValue($prefix:String!, $entityID: ID, $fieldID: ID) {\n"
      + "  get_next_auto_incr_value(prefix: $prefix, entityID:$entityID, fieldID: $fieldID)\n"
      + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    public String a() {
      // Must stay equal to the operation name inside QUERY_DOCUMENT.
      return "GetAutoIncrementValue";
    }
  };

  private final GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables variables;

  public GetAutoIncrementValueQuery(String prefix, d8.j_2<String> entityID,
      d8.j_2<String> fieldID) {
    // The ID wrappers must be non-null even when no ID is meant to be sent. Their flag b decides
    // that, not a null reference.
    f8.r_2.b(prefix, "prefix == null");
    f8.r_2.b(entityID, "entityID == null");
    f8.r_2.b(fieldID, "fieldID == null");
    variables = new GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables(prefix, entityID, fieldID);
  }

  // Hash identifying this operation's document.
  @Override
  public String b() {
    return "7912ec83e3f14f5df2d26ea363959d3802a4e994738947c164a583af068c34e2";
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
  public ByteString c(boolean withDataFields, boolean index, d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withDataFields, index, scalarTypeAdapters);
  }

  @Override
  public GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables g() {
    return variables;
  }

  @Override
  public f8.m_2<GetAutoIncrementValueQuery.GetAutoIncrementValueData> d() {
    return new GetAutoIncrementValueQuery.GetAutoIncrementValueData.GetAutoIncrementValueDataMapper();
  }

  @Override
  public GetAutoIncrementValueQuery.GetAutoIncrementValueData f(GetAutoIncrementValueQuery.GetAutoIncrementValueData data) {
    return data;
  }

  public static final class GetAutoIncrementValueQueryVariables extends d8.m_2.c_2 {
    private final String prefix;

    private final d8.j_2<String> entityID;

    private final d8.j_2<String> fieldID;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GetAutoIncrementValueQueryVariables(String prefix, d8.j_2<String> entityID,
        d8.j_2<String> fieldID) {
      this.prefix = prefix;
      this.entityID = entityID;
      this.fieldID = fieldID;
      this.valueMap.put("prefix", prefix);
      // An ID enters the map only when its flag is set, so an unflagged ID is left out entirely
      // rather than put in as null. The writer below applies the same test, so both views agree.
      if (entityID.b) {
        this.valueMap.put("entityID", entityID.a);
      }
      if (fieldID.b) {
        this.valueMap.put("fieldID", fieldID.a);
      }
    }

    public Map<String, Object> c() {
      // Read-only view. The map is filled only in the constructor and never changes afterwards.
      return Collections.unmodifiableMap(valueMap);
    }

    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.f("prefix", prefix);
          if (entityID.b) {
            writer.d("entityID", DataType.ID, entityID.a != null ? entityID.a : null);
          }
          if (fieldID.b) {
            writer.d("fieldID", DataType.ID, fieldID.a != null ? fieldID.a : null);
          }
        }
      };
    }
  }

  public static class GetAutoIncrementValueData implements d8.m_2.b_2 {
    static final d8.q_2[] PLACEHOLDERS = new d8.q_2[] {
        d8.q_2.h("get_next_auto_incr_value", "get_next_auto_incr_value", new f8.q_2<>(3).b("prefix", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "prefix").a()).b("entityID", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "entityID").a()).b("fieldID", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "fieldID").a()).a(), false, Collections.emptyList())
    };

    final String nextAutoIncrValue;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public GetAutoIncrementValueData(String nextAutoIncrValue) {
      // The check's message names the response field, not the Java field.
      this.nextAutoIncrValue = f8.r_2.b(nextAutoIncrValue, "get_next_auto_incr_value == null");
    }

    public String getNextAutoIncrValue() {
      return this.nextAutoIncrValue;
    }

    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(PLACEHOLDERS[0], nextAutoIncrValue);
        }
      };
    }

    @Override
    public String toString() {
      // Built once. Two threads racing here each build the same text, because nextAutoIncrValue is
      // final, so no lock is needed.
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "get_next_auto_incr_value=" + nextAutoIncrValue
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAutoIncrementValueQuery.GetAutoIncrementValueData) {
        GetAutoIncrementValueQuery.GetAutoIncrementValueData that = (GetAutoIncrementValueQuery.GetAutoIncrementValueData) o;
        return this.nextAutoIncrValue.equals(that.nextAutoIncrValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set. With both fields volatile, a thread that sees
      // the flag true also sees the hash. For one field the result is 1000003 ^
      // nextAutoIncrValue.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= nextAutoIncrValue.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetAutoIncrementValueDataMapper implements f8.m_2<GetAutoIncrementValueQuery.GetAutoIncrementValueData> {
      @Override
      public GetAutoIncrementValueQuery.GetAutoIncrementValueData a(f8.o_2 reader) {
        // Uses the same PLACEHOLDERS[0] the marshaller writes with. The index must stay in step
        // with the array.
        final String nextAutoIncrValue = reader.a(PLACEHOLDERS[0]);
        return new GetAutoIncrementValueQuery.GetAutoIncrementValueData(nextAutoIncrValue);
      }
    }
  }
}
