package app.telvonex;

import app.field.LocationEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class InsertAttendanceBatchMutation implements d8.l_2<InsertAttendanceBatchMutation.InsertAttendanceBatchData, InsertAttendanceBatchMutation.InsertAttendanceBatchData, InsertAttendanceBatchMutation.InsertAttendanceBatchVariables> {
  public static final String OPERATION_ID = "7859d124b5f504dc720cda55e3c2f2f34aad16c964ad0475857df6ae58d8b743";

  /**
   * The mutation takes a non-null list of non-null AttendanceInput items and returns only the
   * server's failed list.
   */
  public static final String MUTATION_DOCUMENT = f8.k_2.a(
      "mutation insert_attendance_batch($input: [AttendanceInput!]!) {\n"
          + "  insert_attendance_batch(input:$input) {\n"
          + "    __typename\n"
          + "    failed\n"
          + "  }\n"
          + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "insert_attendance_batch";
    }
  };

  private final InsertAttendanceBatchVariables variables;

  /**
   * Input is checked for null here as well as in the builder, so constructing the mutation
   * directly cannot skip the check.
   */
  public InsertAttendanceBatchMutation(List<LocationEvent> input) {
    f8.r_2.b(input, "input == null");
    variables = new InsertAttendanceBatchMutation.InsertAttendanceBatchVariables(input);
  }

  public static InsertAttendanceBatchMutationBuilder builder() {
    return new InsertAttendanceBatchMutationBuilder();
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    return OPERATION_ID;
  }

  @Override
  public ByteString c(boolean withDataWrapper, boolean autoPersist,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withDataWrapper, autoPersist, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<InsertAttendanceBatchData> d() {
    return new InsertAttendanceBatchData.InsertAttendanceBatchDataMapper();
  }

  @Override
  public String e() {
    return MUTATION_DOCUMENT;
  }

  @Override
  public InsertAttendanceBatchVariables g() {
    return variables;
  }

  @Override
  public InsertAttendanceBatchData f(InsertAttendanceBatchData data) {
    return data;
  }

  /**
   * Holds the single input argument both as a typed list, used by the writer, and in an ordered
   * name-to-value map.
   */
  public static final class InsertAttendanceBatchVariables extends d8.m_2.c_2 {
    private final List<LocationEvent> input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InsertAttendanceBatchVariables(List<LocationEvent> input) {
      this.input = input;
      // The caller's list is stored by reference. Mutating it before the request is serialized
      // changes what is sent.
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
              for (LocationEvent $item : input) {
                // A null element is written as a null list item rather than skipped, so list
                // positions are preserved. The document declares the items non-null, though.
                listItemWriter.d($item != null ? $item.encode() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      // Read-only view over the live map, not a snapshot.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class InsertAttendanceBatchData implements d8.m_2.b_2 {
    /**
     * Unlike the query's list, this field is non-null (flag false), and the constructor enforces
     * it.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.g("insert_attendance_batch", "insert_attendance_batch", new f8.q_2<>(1)
        .b("input", new f8.q_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "input")
        .a())
      .a(), false, Collections.emptyList())
    };

    final InsertAttendanceBatch insertAttendanceBatch;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public InsertAttendanceBatchData(InsertAttendanceBatch insertAttendanceBatch) {
      // A response missing insert_attendance_batch fails here instead of yielding an empty result.
      this.insertAttendanceBatch = f8.r_2.b(insertAttendanceBatch, "insert_attendance_batch == null");
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(final f8.p_2 writer) {
          writer.d(FIELDS[0], insertAttendanceBatch.marshaller());
        }
      };
    }

    public InsertAttendanceBatch getInsertAttendanceBatch() {
      return this.insertAttendanceBatch;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertAttendanceBatchData) {
        InsertAttendanceBatchData that = (InsertAttendanceBatchData) o;
        return this.insertAttendanceBatch.equals(that.insertAttendanceBatch);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Unsynchronized memoization. Because the field is final, concurrent first calls compute
      // identical values. Example: h = 1000003 ^ insertAttendanceBatch.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= insertAttendanceBatch.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "insert_attendance_batch=" + insertAttendanceBatch
          + "}";
      }
      return $toString;
    }

    public static final class InsertAttendanceBatchDataMapper implements f8.m_2<InsertAttendanceBatchData> {
      final InsertAttendanceBatch.InsertAttendanceBatchMapper insertAttendanceBatchMapper = new InsertAttendanceBatch.InsertAttendanceBatchMapper();

      @Override
      public InsertAttendanceBatchData a(f8.o_2 reader) {
        final InsertAttendanceBatch insertAttendanceBatch = reader.d(FIELDS[0], new f8.o_2.c_2<InsertAttendanceBatch>() {
          @Override
          public InsertAttendanceBatch a(f8.o_2 reader) {
              return insertAttendanceBatchMapper.a(reader);
          }
        });
        return new InsertAttendanceBatchData(insertAttendanceBatch);
      }
    }
  }

  /**
   * Mutable builder. setInput may be called any number of times, and only the last list is used.
   */
  public static final class InsertAttendanceBatchMutationBuilder {
    private List<LocationEvent> input;

    InsertAttendanceBatchMutationBuilder() {
    }

    public InsertAttendanceBatchMutation build() {
      // Fails at build time with the same message as the constructor when setInput was never
      // called or was given null.
      f8.r_2.b(input, "input == null");
      return new InsertAttendanceBatchMutation(input);
    }

    public InsertAttendanceBatchMutationBuilder setInput(List<LocationEvent> input) {
      this.input = input;
      return this;
    }
  }

  /**
   * Server reply to the batch insert. failed is a required list of strings, and an empty list
   * means nothing was reported as failed.
   */
  public static class InsertAttendanceBatch {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.f("failed", "failed", null, false, Collections.emptyList())
    };

    final String typename;

    final List<String> failed;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public InsertAttendanceBatch(String typename, List<String> failed) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      // Null is rejected, but an empty list is allowed, so callers can iterate without a null
      // check.
      this.failed = f8.r_2.b(failed, "failed == null");
    }

    public List<String> getFailed() {
      return this.failed;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.b(FIELDS[1], failed, new f8.p_2.b_2() {
            @Override
            public void a(List failed, f8.p_2.a_2 listItemWriter) {
              // The raw List from the callback is cast. Every element is assumed to be a String.
              for (String $item : (List<String>) failed) {
                listItemWriter.c($item);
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
      if (o instanceof InsertAttendanceBatch) {
        InsertAttendanceBatch that = (InsertAttendanceBatch) o;
        // Both fields are checked non-null at construction, so they are compared without null
        // guards.
        return this.typename.equals(that.typename)
         && this.failed.equals(that.failed);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= failed.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached on first call. Later changes to the failed list will not appear in the cached
        // string.
        $toString = "Insert_attendance_batch{"
          + "__typename=" + typename + ", "
          + "failed=" + failed
          + "}";
      }
      return $toString;
    }

    public static final class InsertAttendanceBatchMapper implements f8.m_2<InsertAttendanceBatch> {
      @Override
      public InsertAttendanceBatch a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        // Elements are read as plain strings, one per list entry, in server order.
        final List<String> failed = reader.g(FIELDS[1], new f8.o_2.b_2<String>() {
          @Override
          public String a(f8.o_2.a_2 listItemReader) {
            return listItemReader.b();
          }
        });
        return new InsertAttendanceBatch(typename, failed);
      }
    }
  }
}
