package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import api.fragments.GenericDiffFragment;
import okio.ByteString;

/**
 * Request object for the getTaskDiff operation. The response and the caller-facing data are the
 * same Data type, so f() hands the parsed result back unchanged.
 */
public final class GetTaskDiffQuery implements d8.o_2<GetTaskDiffQuery.Data, GetTaskDiffQuery.Data, GetTaskDiffQuery.Variables> {
  /**
   * The selection set ends in a fragment spread. GetTaskDiff.Mapper reads __typename and then
   * hands the same reader to Fragments.Mapper, so this text and that mapper must stay in step.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a(
    "query getTaskDiff($taskID: ID!) {\n"
    + "  get_task_diff(taskID: $taskID) {\n"
    + "    __typename\n"
    + "    ...GenericDiffFragment\n"
    + "  }\n"
    + "}\n"
    + "fragment GenericDiffFragment on GenericDiffResponse {\n"
    + "  __typename\n"
    + "  lastModifiedTs\n"
    + "  lastModifiedBy\n"
    + "  diff {\n"
    + "    __typename\n"
    + "    simple {\n"
    + "      __typename\n"
    + "      added {\n"
    + "        __typename\n"
    + "        key\n"
    + "        value\n"
    + "      }\n"
    + "      removed {\n"
    + "        __typename\n"
    + "        key\n"
    + "        value\n"
    + "      }\n"
    + "      updated {\n"
    + "        __typename\n"
    + "        key\n"
    + "        to\n"
    + "        from\n"
    + "      }\n"
    + "    }\n"
    + "    complex {\n"
    + "      __typename\n"
    + "      key\n"
    + "      added {\n"
    + "        __typename\n"
    + "        key\n"
    + "        value\n"
    + "      }\n"
    + "      removed {\n"
    + "        __typename\n"
    + "        key\n"
    + "        value\n"
    + "      }\n"
    + "      updated {\n"
    + "        __typename\n"
    + "        key\n"
    + "        type\n"
    + "        removed {\n"
    + "          __typename\n"
    + "          value\n"
    + "          key\n"
    + "        }\n"
    + "        added {\n"
    + "          __typename\n"
    + "          key\n"
    + "          value\n"
    + "        }\n"
    + "        updated {\n"
    + "          __typename\n"
    + "          key\n"
    + "          to\n"
    + "          from\n"
    + "        }\n"
    + "      }\n"
    + "    }\n"
    + "  }\n"
    + "}"
  );

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "getTaskDiff";
    }
  };

  private final Variables variables;

  /**
   * The task ID must not be null. It is checked here, before Variables is built, so a bad request
   * fails at construction and not at serialization.
   */
  public GetTaskDiffQuery(String taskID) {
    f8.r_2.b(taskID, "taskID == null");
    variables = new Variables(taskID);
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    // Fixed identifier sent along with the operation. It belongs to the exact QUERY_DOCUMENT text,
    // so any edit to the document calls for a new value here.
    return "5811603f506eb9f10bef882eaea0a98593c1605a9c2b09d879efd2e97bc6917a";
  }

  @Override
  public ByteString c(boolean autoPersist, boolean withQueryDocument,
      d8.s_2 scalarTypeAdapters) {
    // Serialization goes to the shared helper. The two flags decide whether the identifier from
    // b() and the document from e() are written into the body.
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

    private final String taskId;

    /**
     * The value is kept twice: as a field for the typed writer in b() and in valueMap for c().
     * Both must name the variable "taskID", as the document declares it.
     */
    Variables(String taskId) {
      this.taskId = taskId;
      this.valueMap.put("taskID", taskId);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          // Written with DataType.ID so the value is encoded as the document's ID! type, not as a
          // plain string.
          writer.d("taskID", DataType.ID, taskId);
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view. The map itself stays owned by this object.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * get_task_diff
   */
  public static class Data implements d8.m_2.b_2 {
    /**
     * get_task_diff is declared as a non-null list, and its taskID argument is a reference to the
     * "taskID" variable, not a literal.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.f("get_task_diff", "get_task_diff", new f8.q_2(1).b("taskID", new f8.q_2(2).b("kind", "Variable").b("variableName", "taskID").a()).a(), false, Collections.emptyList())};

    final List<GetTaskDiff> taskDiffs;

    public Data(List<GetTaskDiff> taskDiffs) {
      // The list is required. A response that leaves get_task_diff null fails here, rather than
      // giving an empty result.
      this.taskDiffs = f8.r_2.b(taskDiffs, "get_task_diff == null");
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer_) {
          writer_.b(FIELDS[0], taskDiffs, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item_ : items) {
                  listItemWriter.d(((GetTaskDiff) item_).marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * get_task_diff
     */
    public List<GetTaskDiff> getTaskDiffs() {
      return this.taskDiffs;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
      return this.taskDiffs.equals(that.taskDiffs);
      }
      return false;
    }

    /**
     * The hash is computed lazily and cached. The object is immutable, so a race can only compute
     * the same value twice. The flag is set after the value is stored, so a reader that sees the
     * flag also sees the value.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Odd-constant mixing: start at 1000003 and XOR in each field; with more fields, multiply
        // by 1000003 between them.
        hashCode = 1000003;
        hashCode ^= taskDiffs.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
                   + "get_task_diff=" + taskDiffs
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements f8.m_2<Data> {
      final GetTaskDiff.Mapper getTaskDiffMapper = new GetTaskDiff.Mapper();
      @Override
      public Data a(f8.o_2 reader) {
        // Each list element is read as an object and handed to a single GetTaskDiffMapper, which
        // is reused for every item.
        final List<GetTaskDiff> taskDiffs = reader.g(FIELDS[0], new f8.o_2.b_2<GetTaskDiff>() {
          @Override
        public GetTaskDiff a(f8.o_2.a_2 listItemReader) {
          return listItemReader.a(new f8.o_2.c_2<GetTaskDiff>() {
            @Override
            public GetTaskDiff a(f8.o_2 reader) {
              return getTaskDiffMapper.a(reader);
            }
          });
          }
        });
        return new Data(taskDiffs);
    }

    }
  }

  public static class GetTaskDiff {
    /**
     * Both entries are __typename. The second one is never read here; the fragment's own fields
     * are read by Fragments.Mapper.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList())};

    final String typename;

    private final Fragments fragments;

    public GetTaskDiff(String typename, Fragments fragments) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.fragments = f8.r_2.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer_) {
          writer_.a(FIELDS[0], typename);
          // Fragment fields are written into the same writer, right after __typename, not as a
          // nested object.
          fragments.marshaller().a(writer_);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTaskDiff) {
        GetTaskDiff that = (GetTaskDiff) o;
      return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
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
        hashCode ^= fragments.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Get_task_diff{"
                   + "__typename=" + typename + ", "
                   + "fragments=" + fragments
                   + "}";
      }
      return toString;
    }

    public static class Fragments {
      final GenericDiffFragment genericDiffFragment;

      public Fragments(GenericDiffFragment genericDiffFragment) {
        this.genericDiffFragment = f8.r_2.b(genericDiffFragment, "genericDiffFragment == null");
      }

      public GenericDiffFragment getGenericDiffFragment() {
        return this.genericDiffFragment;
      }

      public f8.n_2 marshaller() {
        return new f8.n_2() {
          @Override
          public void a(f8.p_2 writer) {
            // The fragment writes its fields inline, so they merge into the parent object as the
            // document's spread does.
            writer.c(genericDiffFragment.marshaller());
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
      return this.genericDiffFragment.equals(that.genericDiffFragment);
        }
        return false;
      }

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeComputed;

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          hashCode = 1000003;
          hashCode ^= genericDiffFragment.hashCode();
          hashCodeComputed = true;
        }
        return hashCode;
      }

      private transient volatile String toString;

      @Override
      public String toString() {
        if (toString == null) {
          toString = "Fragments{"
                     + "genericDiffFragment=" + genericDiffFragment
                     + "}";
        }
        return toString;
      }

      public static final class Mapper implements f8.m_2<Fragments> {
        static final d8.q_2[] FIELDS = new d8.q_2[] {
          d8.q_2.d("__typename", "__typename", Collections.emptyList())};

        final GenericDiffFragment.GenericDiffFragmentMapper genericDiffFragmentMapper = new GenericDiffFragment.GenericDiffFragmentMapper();

        @Override
        public Fragments a(f8.o_2 reader) {

          // The fragment is read from the same object the parent reader is on, keyed by
          // __typename.
          GenericDiffFragment genericDiffFragment = reader.b(FIELDS[0], new f8.o_2.c_2<GenericDiffFragment>() {
            @Override
            public GenericDiffFragment a(f8.o_2 reader) {
              return genericDiffFragmentMapper.a(reader);
            }
          });

          return new Fragments(genericDiffFragment);
        }
      }
    }

    public static final class Mapper implements f8.m_2<GetTaskDiff> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public GetTaskDiff a(f8.o_2 reader) {
        // __typename has to be read before the fragment is parsed, because both mappers work on
        // one reader.
        final String typename = reader.a(FIELDS[0]);
        final Fragments fragments = fragmentsMapper.a(reader);
        return new GetTaskDiff(typename, fragments);
      }
    }
  }
}
