/*
 * Builds a GraphQL mutation that uploads a list of EventLog objects as one batch and reads back
 * which entries the server reports in its failed list. The mutation is created directly or through
 * Builder and keeps the list inside an immutable Variables object. When the body is composed, the
 * list is marshalled one EventLog at a time. The reply passes through
 * SimpleOperationResponseParser, Data.DataMapper and InsertEventDataBatchMapper, which read fields
 * by their positions in the FIELDS arrays. The marshallers write them back in the same order.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import app.field.EventLog;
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

public final class InsertEventDataBatchMutation implements Mutation<InsertEventDataBatchMutation.Data, InsertEventDataBatchMutation.Data, InsertEventDataBatchMutation.Variables> {

  /**
   * $input is a required list of required EventDataInput items; the selected __typename and failed
   * must match InsertEventDataBatch.FIELDS.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("mutation insert_event_data_batch($input: [EventDataInput!]!) {\n"
      + "  insert_event_data_batch(input:$input) {\n"
      + "    __typename\n"
      + "    failed\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "insert_event_data_batch";
    }
  };

  private final InsertEventDataBatchMutation.Variables variables;

  /**
   * Checks that the list reference is not null; empty lists and the elements themselves are not
   * checked here.
   */
  public InsertEventDataBatchMutation(List<EventLog> input) {
    Utils.checkNotNull(input, "input == null");
    variables = new InsertEventDataBatchMutation.Variables(input);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier for OPERATION_DOCUMENT, used when the request is sent by identifier
    // rather than by text; it must change together with the document.
    return "cf431eb4f357c68d8cbea1ca0b60a73583c4642cf973dfba46fe757926c8e9d3";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The overloads below fix autoPersistQueries to false and withQueryDocument to true, so by
    // default the mutation text itself is sent.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertEventDataBatchMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString and default-adapter overloads all end here; the parser builds Data through
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InsertEventDataBatchMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that they are parsed through the stream overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InsertEventDataBatchMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertEventDataBatchMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<InsertEventDataBatchMutation.Data> responseFieldMapper() {
    // Each call returns a new DataMapper with its own nested mapper.
    return new InsertEventDataBatchMutation.Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public InsertEventDataBatchMutation.Data wrapData(InsertEventDataBatchMutation.Data data) {
    return data;
  }

  @Override
  public InsertEventDataBatchMutation.Variables variables() {
    return variables;
  }

  /**
   * Creates an empty Builder; its build method rejects a list that was never set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private List<EventLog> input;

    Builder() {
    }

    /**
     * Uses the same null check as the constructor, so a builder without input fails before any
     * Variables exist.
     */
    public InsertEventDataBatchMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new InsertEventDataBatchMutation(input);
    }

    public Builder input(List<EventLog> input) {
      this.input = input;
      return this;
    }
  }

  public static final class Variables extends Operation.Variables {

    /**
     * The map holds the same list reference as the field, so later changes to the caller's list
     * are visible through both.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<EventLog> input;

    Variables(List<EventLog> input) {
      this.input = input;
      valueMap.put("input", input);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The list is read when the body is composed, so its contents at that moment are
              // sent. Each EventLog writes itself through its own marshaller, and a null entry
              // becomes a null marshaller.
              for (final EventLog _v : InsertEventDataBatchMutation.Variables.this.input) {
                listItemWriter.writeObject(_v != null ? _v.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Gives callers a read-only view of the variable map instead of the map itself.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {

    /**
     * The false flag makes insert_event_data_batch required; its input argument refers to the
     * $input variable by name.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("insert_event_data_batch", "insert_event_data_batch", new UnmodifiableMapBuilder<String, Object>(1)
                .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "input")
                        .build())
                .build(), false, Collections.emptyList())
    };

    final InsertEventDataBatchMutation.InsertEventDataBatch insertEventDataBatch;

    public Data(InsertEventDataBatchMutation.InsertEventDataBatch insertEventDataBatch) {
      // A reply without the required object fails here while DataMapper builds Data.
      this.insertEventDataBatch = Utils.checkNotNull(insertEventDataBatch, "insert_event_data_batch == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Calls the nested marshaller directly, since the constructor has already ruled out
          // null.
          writer.writeObject(FIELDS[0], insertEventDataBatch.marshaller());
        }
      };
    }

    public InsertEventDataBatchMutation.InsertEventDataBatch getInsertEventDataBatch() {
      return this.insertEventDataBatch;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        // Cached after the first call; the field is final, so the text never needs rebuilding.
        this.$toString = "Data{"
          + "insert_event_data_batch=" + insertEventDataBatch
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertEventDataBatchMutation.Data) {
        InsertEventDataBatchMutation.Data that = (InsertEventDataBatchMutation.Data) o;
        // A direct equals call is safe because the nested object is never null.
        return this.insertEventDataBatch.equals(that.insertEventDataBatch);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached hash: h = 1 * 1000003, then XOR the nested object's hash; for example, a nested
      // hash of 0 would give 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= insertEventDataBatch.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class DataMapper implements ResponseFieldMapper<InsertEventDataBatchMutation.Data> {
      final InsertEventDataBatchMutation.InsertEventDataBatch.InsertEventDataBatchMapper insertEventDataBatchMapper = new InsertEventDataBatchMutation.InsertEventDataBatch.InsertEventDataBatchMapper();

      @Override
      public InsertEventDataBatchMutation.Data map(ResponseReader reader) {
        // Passes the nested object to the mapper held in the field above.
        final InsertEventDataBatchMutation.InsertEventDataBatch insertEventDataBatch = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<InsertEventDataBatch>() {
          @Override
          public InsertEventDataBatchMutation.InsertEventDataBatch read(ResponseReader reader) {
            return insertEventDataBatchMapper.map(reader);
          }
        });
        return new InsertEventDataBatchMutation.Data(insertEventDataBatch);
      }
    }
  }

  public static class InsertEventDataBatch {

    /**
     * Both fields are required (false), and the mapper and the marshaller rely on their positions
     * 0 and 1 here.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("failed", "failed", null, false, Collections.emptyList())
    };

    final String typename;

    final List<String> failed;

    /**
     * A null typename or failed list is rejected, while an empty failed list is kept.
     */
    public InsertEventDataBatch(String typename,
        List<String> failed) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.failed = Utils.checkNotNull(failed, "failed == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The ListWriter receives the list as a raw List and casts it back to strings before
          // writing each entry.
          writer.writeList(FIELDS[1], failed, new ResponseWriter.ListWriter() {
            @Override
            public void write(final List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (final String _v : (List<String>) list) {
                listItemWriter.writeString(_v);
              }
            }
          });
        }
      };
    }

    /**
     * Returns the stored list itself rather than a copy made here.
     */
    public List<String> getFailed() {
      return this.failed;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Insert_event_data_batch{"
          + "__typename=" + typename + ", "
          + "failed=" + failed
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertEventDataBatchMutation.InsertEventDataBatch) {
        InsertEventDataBatchMutation.InsertEventDataBatch that = (InsertEventDataBatchMutation.InsertEventDataBatch) o;
        // Both fields are non-null by construction; the failed lists are equal only if they hold
        // the same strings in the same order.
        return ((this.typename.equals(that.typename)))
         && ((this.failed.equals(that.failed)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Multiplies by 1000003 and XORs each field hash in turn, letting int overflow wrap, and
        // caches the result after the first call.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class InsertEventDataBatchMapper implements ResponseFieldMapper<InsertEventDataBatch> {
      @Override
      public InsertEventDataBatchMutation.InsertEventDataBatch map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Reads every element of failed as a string; if typename or failed is missing, the
        // constructor's null checks make the mapping fail.
        final List<String> failed = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new InsertEventDataBatch(typename, failed);
      }
    }
  }
}
