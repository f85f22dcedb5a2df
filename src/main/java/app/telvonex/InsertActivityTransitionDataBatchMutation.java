package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.Event;
import okio.ByteString;

/**
 * Uploads a batch of Event items in one mutation. The response carries a list of strings under
 * failed.
 */
public final class InsertActivityTransitionDataBatchMutation implements d8.l_2<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData, InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData, InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables> {
  /**
   * The operation name in this text is in snake case and must stay equal to OPERATION_NAME.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a("mutation insert_activity_transition_data_batch($input: [ActivityTransitionInput!]!) {\n"
      + "  insert_activity_transition_batch(input:$input) {\n"
      + "    __typename\n"
      + "    failed\n"
      + "  }\n"
      + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    public String a() {
      return "insert_activity_transition_data_batch";
    }
  };

  private final InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables variables;

  public InsertActivityTransitionDataBatchMutation(List<Event> input) {
    // Only null is rejected. An empty list passes, and the writer loop below then writes no items.
    f8.r_2.b(input, "input == null");
    variables = new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables(input);
  }

  public static InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationBuilder builder() {
    return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationBuilder();
  }

  // Hash identifying this operation's document.
  @Override
  public String b() {
    return "170949ee41b8d3ccb0c4aa3ec5a9bd8c461670f935d74fbd649ec12b2de403bc";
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
  public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables g() {
    return variables;
  }

  @Override
  public f8.m_2<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> d() {
    return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData.InsertActivityTransitionDataBatchMutationDataMapper();
  }

  @Override
  public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData f(
      InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData data) {
    return data;
  }

  public static final class InsertActivityTransitionDataBatchMutationVariables extends d8.m_2.c_2 {
    private final List<Event> input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InsertActivityTransitionDataBatchMutationVariables(List<Event> input) {
      this.input = input;
      // The map and the writer share the caller's list reference, not a copy. Changes made to that
      // list before writing show up in both c() and the written items.
      this.valueMap.put("input", input);
    }

    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(final f8.g_2 writer) {
          writer.b("input", new f8.g_2.b_2() {
            @Override
            public void a(f8.g_2.a_2 listItemWriter) {
              for (Event $item : input) {
                // A null element is passed on as null rather than skipped, so the number of items
                // written equals the list size.
                listItemWriter.d($item != null ? $item.a() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class InsertActivityTransitionDataBatchMutationData implements d8.m_2.b_2 {
    static final d8.q_2[] PLACEHOLDERS = new d8.q_2[] {
        d8.q_2.g("insert_activity_transition_batch", "insert_activity_transition_batch", new f8.q_2<>(1).b("input", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "input").a()).a(), false, Collections.emptyList())
    };

    final InsertActivityTransitionBatch insertActivityTransitionBatch;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public InsertActivityTransitionDataBatchMutationData(
        InsertActivityTransitionBatch insertActivityTransitionBatch) {
      this.insertActivityTransitionBatch = f8.r_2.b(insertActivityTransitionBatch, "insert_activity_transition_batch == null");
    }

    public InsertActivityTransitionBatch getInsertActivityTransitionBatch() {
      return this.insertActivityTransitionBatch;
    }

    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(PLACEHOLDERS[0], insertActivityTransitionBatch.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "insert_activity_transition_batch=" + insertActivityTransitionBatch
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData) {
        InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData that = (InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData) o;
        return this.insertActivityTransitionBatch.equals(that.insertActivityTransitionBatch);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= insertActivityTransitionBatch.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InsertActivityTransitionDataBatchMutationDataMapper implements f8.m_2<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> {
      /**
       * One nested mapper is made per data mapper and reused for every read.
       */
      final InsertActivityTransitionBatch.InsertActivityTransitionBatchMapper insertActivityTransitionBatchMapper = new InsertActivityTransitionBatch.InsertActivityTransitionBatchMapper();

      @Override
      public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData a(
          f8.o_2 reader) {
        final InsertActivityTransitionBatch insertActivityTransitionBatch = reader.d(PLACEHOLDERS[0], new f8.o_2.c_2<InsertActivityTransitionBatch>() {
          @Override
          public InsertActivityTransitionBatch a(f8.o_2 reader) {
            return insertActivityTransitionBatchMapper.a(reader);
          }
        });
        return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData(insertActivityTransitionBatch);
      }
    }
  }

  public static final class InsertActivityTransitionDataBatchMutationBuilder {
    private List<Event> input;

    InsertActivityTransitionDataBatchMutationBuilder() {
    }

    public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationBuilder setInput(
        List<Event> input) {
      this.input = input;
      return this;
    }

    public InsertActivityTransitionDataBatchMutation build() {
      f8.r_2.b(input, "input == null");
      return new InsertActivityTransitionDataBatchMutation(input);
    }
  }

  public static class InsertActivityTransitionBatch {
    /**
     * Index 0 is __typename and 1 is failed. Marshaller and mapper rely on that order.
     */
    static final d8.q_2[] PLACEHOLDERS = new d8.q_2[] {
        d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
        d8.q_2.f("failed", "failed", null, false, Collections.emptyList())
    };

    final String typename;

    final List<String> failed;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public InsertActivityTransitionBatch(String typename, List<String> failed) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      // failed must be non-null, but an empty list is accepted.
      this.failed = f8.r_2.b(failed, "failed == null");
    }

    public List<String> getFailed() {
      return this.failed;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(InsertActivityTransitionBatch.PLACEHOLDERS[0], typename);
          writer.b(InsertActivityTransitionBatch.PLACEHOLDERS[1], failed, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object $item : items) {
                // The callback receives a raw List, so each item is cast. A non-String element in
                // failed would throw ClassCastException here.
                listItemWriter.c((String)$item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        // Built once from failed as it is at the first call. Later changes to that list are not
        // reflected.
        this.cachedString = "Insert_activity_transition_batch{"
            + "__typename=" + typename + ", "
            + "failed=" + failed
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch) {
        InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch that = (InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch) o;
        return this.typename.equals(that.typename)
         && this.failed.equals(that.failed);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached once, like toString, so failed must not change after first use. After the first
      // step h is 1000003, then h = (h * 1000003) ^ failed.hashCode(). List.hashCode depends on
      // element order, so the same strings in a different order give another hash and are unequal.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= failed.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InsertActivityTransitionBatchMapper implements f8.m_2<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch> {
      @Override
      public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch a(
          f8.o_2 reader) {
        final String __typename = reader.a(PLACEHOLDERS[0]);
        // Each element of failed is read as a plain string.
        final List<String> failed = reader.g(PLACEHOLDERS[1], new f8.o_2.b_2<String>() {
          @Override
          public String a(f8.o_2.a_2 reader) {
            return reader.b();
          }
        });
        return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch(__typename, failed);
      }
    }
  }
}
