/*
 * Builds a GraphQL mutation that sends a batch of Event objects as a list of activity transition
 * inputs, and reads back a result object holding __typename and a list of failed strings. Callers
 * pass the list to the constructor or to the builder. The list is stored by reference in both
 * valueMap and the list marshaller, and each item writes itself through its own marshaller(). On
 * the reply side, the top-level mapper hands the nested object to
 * InsertActivityTransitionBatchMapper, which reads the two fields into
 * InsertActivityTransitionBatch.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import app.field.Event;
import okio.ByteString;

public final class InsertActivityTransitionDataBatchMutation implements Mutation<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData, InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData, InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables> {
  /**
   * The document is minified when the class loads. The variable is a non-null list of non-null
   * ActivityTransitionInput, and the selection adds __typename next to failed so the nested object
   * records its concrete type.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation insert_activity_transition_data_batch($input: [ActivityTransitionInput!]!) {\n"
      + "  insert_activity_transition_batch(input:$input) {\n"
      + "    __typename\n"
      + "    failed\n"
      + "  }\n"
      + "}");

  /**
   * The operation name differs from the field name insert_activity_transition_batch. Responses are
   * read by the field name, through PLACEHOLDERS.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "insert_activity_transition_data_batch";
    }
  };

  private final InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables variables;

  /**
   * Only a null list is rejected; an empty list passes and is written as an empty input array.
   */
  public InsertActivityTransitionDataBatchMutation(List<Event> input) {
    Utils.checkNotNull(input, "input == null");
    variables = new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables(input);
  }

  /**
   * The builder's constructor is package-private, so this is the entry point for callers outside
   * the package.
   */
  public static InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationBuilder builder() {
    return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationBuilder();
  }

  // Hash identifying this operation's document.
  @Override
  public String operationId() {
    return "170949ee41b8d3ccb0c4aa3ec5a9bd8c461670f935d74fbd649ec12b2de403bc";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * The no-argument form sends the full document without persisted queries and uses the default
   * scalar adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> parse(ByteString byteString) throws IOException {
    // Adds the default adapters and wraps the bytes in a Buffer, so every parse overload ends in
    // SimpleOperationResponseParser with responseFieldMapper().
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationVariables variables() {
    return variables;
  }

  /**
   * Returns a new mapper; each one builds its own nested batch mapper when it is created.
   */
  @Override
  public ResponseFieldMapper<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> responseFieldMapper() {
    return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData.InsertActivityTransitionDataBatchMutationDataMapper();
  }

  @Override
  public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData wrapData(
      InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData data) {
    return data;
  }

  /**
   * Holds the one list variable. It has no Input wrapper, because the schema requires the list.
   */
  public static final class InsertActivityTransitionDataBatchMutationVariables extends Operation.Variables {
    private final List<Event> input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InsertActivityTransitionDataBatchMutationVariables(List<Event> input) {
      this.input = input;
      // The map and the writer share the caller's list reference, not a copy. Changes made to that
      // list before writing show up in both valueMap() and the written items.
      this.valueMap.put("input", input);
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * The list is read when the writer runs, not when the variables object is built, so its
     * contents at write time decide what is sent.
     */
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(final InputFieldWriter writer) throws IOException {
          // writeList hands the writer a ListWriter callback, and the items are written in list
          // order inside that callback.
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Event $item : input) {
                // A null element is passed to writeObject as a null marshaller; any other element
                // contributes the marshaller returned by its own marshaller() method.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class InsertActivityTransitionDataBatchMutationData implements Operation.Data {
    /**
     * One non-null object field whose single argument is bound to the input variable.
     */
    static final ResponseField[] PLACEHOLDERS = new ResponseField[] {
        ResponseField.forObject("insert_activity_transition_batch", "insert_activity_transition_batch", new UnmodifiableMapBuilder<String, Object>(1).put("input", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())
    };

    /**
     * The nested result; the constructor guarantees that it is non-null.
     */
    final InsertActivityTransitionBatch insertActivityTransitionBatch;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public InsertActivityTransitionDataBatchMutationData(
        InsertActivityTransitionBatch insertActivityTransitionBatch) {
      // Throws NullPointerException when the server returns no batch object, because the field is
      // declared non-null.
      this.insertActivityTransitionBatch = Utils.checkNotNull(insertActivityTransitionBatch, "insert_activity_transition_batch == null");
    }

    public InsertActivityTransitionBatch getInsertActivityTransitionBatch() {
      return this.insertActivityTransitionBatch;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Delegates to the nested object's marshaller, which writes __typename and failed under
          // this field.
          writer.writeObject(PLACEHOLDERS[0], insertActivityTransitionBatch.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        // Built once; it includes the nested object's own cached toString().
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
      // Equals 1000003 ^ insertActivityTransitionBatch.hashCode(), so two data objects with equal
      // batches hash the same.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= insertActivityTransitionBatch.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InsertActivityTransitionDataBatchMutationDataMapper implements ResponseFieldMapper<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData> {
      /**
       * Created once per top-level mapper and reused for each map() call on that mapper.
       */
      final InsertActivityTransitionBatch.InsertActivityTransitionBatchMapper insertActivityTransitionBatchMapper = new InsertActivityTransitionBatch.InsertActivityTransitionBatchMapper();

      @Override
      public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationData map(
          ResponseReader reader) {
        // readObject positions the reader on the nested object and passes it to the callback,
        // which delegates to the batch mapper.
        final InsertActivityTransitionBatch insertActivityTransitionBatch = reader.readObject(PLACEHOLDERS[0], new ResponseReader.ObjectReader<InsertActivityTransitionBatch>() {
          @Override
          public InsertActivityTransitionBatch read(ResponseReader reader) {
            return insertActivityTransitionBatchMapper.map(reader);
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

    /**
     * No check is done here; a null list is rejected only when build() runs.
     */
    public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionDataBatchMutationBuilder setInput(
        List<Event> input) {
      this.input = input;
      return this;
    }

    /**
     * Checks for null, and the constructor checks again, so a null list fails at build() with the
     * message input == null.
     */
    public InsertActivityTransitionDataBatchMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new InsertActivityTransitionDataBatchMutation(input);
    }
  }

  /**
   * The nested reply object. getFailed() exposes the list as stored, and typename is used only by
   * the marshaller, toString, equals and hashCode.
   */
  public static class InsertActivityTransitionBatch {
    /**
     * Both fields are non-null: the first is read at index 0 and failed at index 1, and the
     * marshaller and mapper use the same indexes.
     */
    static final ResponseField[] PLACEHOLDERS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("failed", "failed", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * A list of strings from the server; an empty list is possible, while a missing list is
     * rejected by the constructor.
     */
    final List<String> failed;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public InsertActivityTransitionBatch(String typename, List<String> failed) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.failed = Utils.checkNotNull(failed, "failed == null");
    }

    public List<String> getFailed() {
      return this.failed;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(InsertActivityTransitionBatch.PLACEHOLDERS[0], typename);
          // Each item is cast to String, which matches the element type that the mapper reads.
          writer.writeList(InsertActivityTransitionBatch.PLACEHOLDERS[1], failed, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeString((String)$item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        // For example, typename "T" and failed [a, b] give
        // "Insert_activity_transition_batch{__typename=T, failed=[a, b]}".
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
        // Both fields must match; list equality compares elements in order.
        return this.typename.equals(that.typename)
         && this.failed.equals(that.failed);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes both fields in order: ((1000003 ^ typename.hashCode()) * 1000003) ^
      // failed.hashCode(), with int overflow wrapping silently.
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

    public static final class InsertActivityTransitionBatchMapper implements ResponseFieldMapper<InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch> {
      @Override
      public InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch map(
          ResponseReader reader) {
        // Reads the fields in PLACEHOLDERS order, __typename first, then failed.
        final String __typename = reader.readString(PLACEHOLDERS[0]);
        // Each list element is read as a plain string.
        final List<String> failed = reader.readList(PLACEHOLDERS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        // A null __typename or failed list causes the constructor to throw NullPointerException.
        return new InsertActivityTransitionDataBatchMutation.InsertActivityTransitionBatch(__typename, failed);
      }
    }
  }
}
