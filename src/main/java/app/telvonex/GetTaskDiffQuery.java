/*
 * Fetches the diff recorded for one task ID and turns the response into typed objects. The ID is
 * kept in Variables and written as a custom scalar of type ID. The document embeds the
 * GenericDiffFragment definition, so the diff fields sit directly on each get_task_diff item. When
 * parsing, Data.Mapper reads the required top-level list, GetTaskDiff.Mapper reads each item's
 * __typename, and Fragments.Mapper hands the same item to GenericDiffFragment.Mapper. The
 * marshallers reverse that path and write the fragment's fields flat into the item next to
 * __typename. Data, GetTaskDiff and Fragments cache their hash code and string after the first
 * call.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.DataType;
import api.fragments.GenericDiffFragment;
import okio.ByteString;

/**
 * Request object for the getTaskDiff operation. The response and the caller-facing data are the
 * same Data type, so wrapData() hands the parsed result back unchanged.
 */
public final class GetTaskDiffQuery implements Query<GetTaskDiffQuery.Data, GetTaskDiffQuery.Data, GetTaskDiffQuery.Variables> {
  /**
   * The fragment definition is part of the text, so the document is self-contained. The fields it
   * selects must agree with what GenericDiffFragment.Mapper reads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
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

  /**
   * Shared instance whose name matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getTaskDiff";
    }
  };

  private final Variables variables;

  public GetTaskDiffQuery(String taskID) {
    // A null ID is rejected here, so a query built through this constructor never carries a null
    // taskID.
    Utils.checkNotNull(taskID, "taskID == null");
    variables = new Variables(taskID);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Opaque identifier for this operation, passed to the request composer through this object.
    return "5811603f506eb9f10bef882eaea0a98593c1605a9c2b09d879efd2e97bc6917a";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Serialization goes to the shared helper. The two flags decide whether the identifier from
    // marshaller() and the document from queryDocument() are written into the body.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults: no auto-persist, and the document is included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same defaults, with ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetTaskDiffQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The shared parser reads the response envelope, and the data object is built through
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetTaskDiffQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer and reuses the stream overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetTaskDiffQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetTaskDiffQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a fresh mapper chain on each call: Data.Mapper holds a GetTaskDiff.Mapper, which
    // holds a Fragments.Mapper, and each is created once inside its parent.
    return new Data.Mapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is already the caller type, so the parsed value passes through unchanged.
    return data;
  }

  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String taskId;

    /**
     * The value is kept twice: as a field for the typed writer in marshaller() and in valueMap for valueMap().
     * Both must name the variable "taskID", as the document declares it.
     */
    Variables(String taskId) {
      this.taskId = taskId;
      this.valueMap.put("taskID", taskId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a custom scalar of type ID, so the ScalarTypeAdapters given to
          // composeRequestBody decide its JSON form.
          writer.writeCustom("taskID", DataType.ID, taskId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view; the map itself is filled only in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * get_task_diff
   */
  public static class Data implements Operation.Data {
    /**
     * Binds the field's taskID argument to the taskID variable. The false flag marks the list as
     * required, and the Data constructor enforces that.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("get_task_diff", "get_task_diff", new UnmodifiableMapBuilder(1).put("taskID", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "taskID").build()).build(), false, Collections.emptyList())};

    final List<GetTaskDiff> taskDiffs;

    public Data(List<GetTaskDiff> taskDiffs) {
      // A missing list throws here, so the other methods dereference taskDiffs without checks.
      this.taskDiffs = Utils.checkNotNull(taskDiffs, "get_task_diff == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer_) {
          writer_.writeList(FIELDS[0], taskDiffs, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item_ : items) {
                  // Each element writes its __typename and then its fragment fields. The cast
                  // assumes every item is a GetTaskDiff.
                  listItemWriter.writeObject(((GetTaskDiff) item_).marshaller());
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
      // Order-sensitive list equality, delegated element by element to GetTaskDiff.equals.
      return this.taskDiffs.equals(that.taskDiffs);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Lazy cache; threads racing here compute the same value.
      if (!hashCodeComputed) {
        hashCode = 1000003;
        // For example, an empty list has hash 1, which gives 1000003 ^ 1 = 1000002.
        hashCode ^= taskDiffs.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        // Built once, so later changes to the list that was passed in do not show in the cached
        // text.
        toString = "Data{"
                   + "get_task_diff=" + taskDiffs
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Reused for every list element.
       */
      final GetTaskDiff.Mapper getTaskDiffMapper = new GetTaskDiff.Mapper();
      @Override
      public Data map(ResponseReader reader) {
        // Each element is read as a nested object and mapped by getTaskDiffMapper. The resulting
        // list goes to the Data constructor, which rejects null.
        final List<GetTaskDiff> taskDiffs = reader.readList(FIELDS[0], new ResponseReader.ListReader<GetTaskDiff>() {
          @Override
        public GetTaskDiff read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<GetTaskDiff>() {
            @Override
            public GetTaskDiff read(ResponseReader reader) {
              return getTaskDiffMapper.map(reader);
            }
          });
          }
        });
        return new Data(taskDiffs);
    }

    }
  }

  /**
   * One diff entry: the server's type name plus the fields of GenericDiffFragment, which are kept
   * in Fragments.
   */
  public static class GetTaskDiff {
    /**
     * Index 0 is the __typename entry that marshaller() and Mapper use.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};

    final String typename;

    private final Fragments fragments;

    /**
     * Both parts are required; a null typename or fragments throws here.
     */
    public GetTaskDiff(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer_) {
          writer_.writeString(FIELDS[0], typename);
          // The fragment marshals into the same writer, so its fields land beside __typename in
          // one object instead of being nested under a key.
          fragments.marshaller().marshal(writer_);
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
      // Compares the type name and the fragment content; both are non-null by construction.
      return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Starts at 1000003, XORs in the typename hash, multiplies by 1000003, then XORs in the
        // fragments hash. Overflow wraps in int arithmetic.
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

    /**
     * Holds the fragments spread into a get_task_diff item. Here that is only GenericDiffFragment,
     * which is required.
     */
    public static class Fragments {
      final GenericDiffFragment genericDiffFragment;

      public Fragments(GenericDiffFragment genericDiffFragment) {
        this.genericDiffFragment = Utils.checkNotNull(genericDiffFragment, "genericDiffFragment == null");
      }

      public GenericDiffFragment getGenericDiffFragment() {
        return this.genericDiffFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment marshal its own fields into the enclosing object.
            writer.writeFragment(genericDiffFragment.marshaller());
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
          // With a single component, the hash is 1000003 XOR the fragment's hash.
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

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A fragment entry keyed on __typename, which readFragment uses to read the fragment from
         * the current object.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())};

        final GenericDiffFragment.Mapper genericDiffFragmentMapper = new GenericDiffFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {

          // The object reader receives the item being mapped, so GenericDiffFragment.Mapper reads
          // that item's fields.
          GenericDiffFragment genericDiffFragment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<GenericDiffFragment>() {
            @Override
            public GenericDiffFragment read(ResponseReader reader) {
              return genericDiffFragmentMapper.map(reader);
            }
          });

          return new Fragments(genericDiffFragment);
        }
      }
    }

    public static final class Mapper implements ResponseFieldMapper<GetTaskDiff> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public GetTaskDiff map(ResponseReader reader) {
        // Reads __typename first and then the fragment fields from the same reader. Both results
        // go to the constructor, which rejects nulls.
        final String typename = reader.readString(FIELDS[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new GetTaskDiff(typename, fragments);
      }
    }
  }
}
