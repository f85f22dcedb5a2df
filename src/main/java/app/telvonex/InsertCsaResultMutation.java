/*
 * Builds a GraphQL mutation that sends a list of RiskForm objects as the $input variable and reads
 * back the server's insert_csaResult object. The mutation instance, which is created directly or
 * through Builder, owns an immutable Variables holding the caller's list. When the request body is
 * composed, that list is marshalled item by item. The reply goes through
 * SimpleOperationResponseParser into Data.DataMapper and then InsertCsaResultMapper, whose
 * positional FIELDS arrays also drive the marshallers that write the objects back out.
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

import app.field.RiskForm;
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

/**
 * Sends a list of RiskForm objects in one request and receives back the list of entries the
 * server reports as failed.
 */
public final class InsertCsaResultMutation implements Mutation<InsertCsaResultMutation.Data, InsertCsaResultMutation.Data, InsertCsaResultMutation.Variables> {

  /**
   * The input is a non-null list of non-null CSAResultInput items; only __typename and failed are
   * selected, and these must match InsertCsaResult.FIELDS.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("mutation insert_csaResult($input: [CSAResultInput!]!) {\n"
      + "  insert_csaResult(input:$input) {\n"
      + "    __typename\n"
      + "    failed\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "insert_csaResult";
    }
  };

  private final InsertCsaResultMutation.Variables variables;

  /**
   * Only the list reference is checked for null here; its elements are not inspected until the
   * marshaller runs.
   */
  public InsertCsaResultMutation(List<RiskForm> input) {
    Utils.checkNotNull(input, "input == null");
    variables = new InsertCsaResultMutation.Variables(input);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier for OPERATION_DOCUMENT, used when the request is sent by identifier
    // rather than full text; it has to change whenever the document text changes.
    return "7ca26c0e178a61613ca82208ca45421e6c8c64d029ab4f1bac7d7a708125ea11";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The two shorter overloads below call this with autoPersistQueries false and
    // withQueryDocument true, so the full mutation text goes into the body unless a caller asks
    // otherwise.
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
  public Response<InsertCsaResultMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString overload and the default-adapter overloads all end here; the parser uses
    // responseFieldMapper to build Data from the reply.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InsertCsaResultMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InsertCsaResultMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InsertCsaResultMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<InsertCsaResultMutation.Data> responseFieldMapper() {
    // A new DataMapper is created per call, each with its own InsertCsaResultMapper.
    return new InsertCsaResultMutation.Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public InsertCsaResultMutation.Data wrapData(InsertCsaResultMutation.Data data) {
    return data;
  }

  @Override
  public InsertCsaResultMutation.Variables variables() {
    return variables;
  }

  /**
   * Offers a second way to build the mutation, letting the input list be set before the object is
   * created.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private List<RiskForm> input;

    Builder() {
    }

    /**
     * A builder whose input was never set fails here with the same message as the constructor,
     * before any Variables are created.
     */
    public InsertCsaResultMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new InsertCsaResultMutation(input);
    }

    /**
     * Returns this builder, so calls can be chained; calling it again replaces the list set
     * earlier.
     */
    public Builder input(List<RiskForm> input) {
      this.input = input;
      return this;
    }
  }

  public static final class Variables extends Operation.Variables {

    /**
     * Stores the caller's list reference both in the field and in the map. Changes made to that
     * list after construction therefore show up in valueMap and in whatever is sent at marshalling
     * time.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<RiskForm> input;

    Variables(List<RiskForm> input) {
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
              // Walks the list when the request is composed, not when the mutation is built. Each
              // RiskForm writes itself through its own marshaller, and a null element is handed on
              // as a null marshaller.
              for (final RiskForm _v : InsertCsaResultMutation.Variables.this.input) {
                listItemWriter.writeObject(_v != null ? _v.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Gives callers a read-only view of the variable map; the single "input" entry holds the
      // list itself.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {

    /**
     * The false flag makes insert_csaResult required, and its input argument points at the $input
     * variable rather than carrying a literal list.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("insert_csaResult", "insert_csaResult", new UnmodifiableMapBuilder<String, Object>(1)
                .put("input", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "input")
                        .build())
                .build(), false, Collections.emptyList())
    };

    final InsertCsaResultMutation.InsertCsaResult insertCsaResult;

    public Data(InsertCsaResultMutation.InsertCsaResult insertCsaResult) {
      // Because the field is required, a reply without insert_csaResult fails here when DataMapper
      // builds Data.
      this.insertCsaResult = Utils.checkNotNull(insertCsaResult, "insert_csaResult == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // No null check is needed, because the constructor has already rejected a null
          // insertCsaResult.
          writer.writeObject(FIELDS[0], insertCsaResult.marshaller());
        }
      };
    }

    public InsertCsaResultMutation.InsertCsaResult getInsertCsaResult() {
      return this.insertCsaResult;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        // Built on first call and cached; the final field means the cached text always matches the
        // object.
        this.$toString = "Data{"
          + "insert_csaResult=" + insertCsaResult
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertCsaResultMutation.Data) {
        InsertCsaResultMutation.Data that = (InsertCsaResultMutation.Data) o;
        // A direct equals call is safe because insertCsaResult is never null.
        return this.insertCsaResult.equals(that.insertCsaResult);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Cached after the first call. The value is 1000003 XOR the hash of the nested result, since
      // h starts at 1 and is multiplied once.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= insertCsaResult.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class DataMapper implements ResponseFieldMapper<InsertCsaResultMutation.Data> {
      final InsertCsaResultMutation.InsertCsaResult.InsertCsaResultMapper insertCsaResultMapper = new InsertCsaResultMutation.InsertCsaResult.InsertCsaResultMapper();

      @Override
      public InsertCsaResultMutation.Data map(ResponseReader reader) {
        // Hands the nested object to the mapper kept in the field above, which builds the
        // InsertCsaResult.
        final InsertCsaResultMutation.InsertCsaResult insertCsaResult = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<InsertCsaResult>() {
          @Override
          public InsertCsaResultMutation.InsertCsaResult read(ResponseReader reader) {
            return insertCsaResultMapper.map(reader);
          }
        });
        return new InsertCsaResultMutation.Data(insertCsaResult);
      }
    }
  }

  public static class InsertCsaResult {

    /**
     * Both fields are required (false); the mapper and marshaller use indexes 0 and 1 into this
     * array.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("failed", "failed", null, false, Collections.emptyList())
    };

    final String typename;

    final List<String> failed;

    /**
     * Rejects a null typename or failed list; an empty failed list is accepted and stored as it
     * is.
     */
    public InsertCsaResult(String typename,
        List<String> failed) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.failed = Utils.checkNotNull(failed, "failed == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The list writer gets the list back as a raw List and casts it to List<String> before
          // writing each entry as a string.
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
     * Returns the stored list itself, so callers see the exact list the mapper produced.
     */
    public List<String> getFailed() {
      return this.failed;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Insert_csaResult{"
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
      if (o instanceof InsertCsaResultMutation.InsertCsaResult) {
        InsertCsaResultMutation.InsertCsaResult that = (InsertCsaResultMutation.InsertCsaResult) o;
        // Both fields are non-null by construction, so they are compared directly; the failed
        // lists must hold equal strings in the same order.
        return ((this.typename.equals(that.typename)))
         && ((this.failed.equals(that.failed)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example of the mixing: h = (1 * 1000003 ^ typename.hashCode()) * 1000003 ^
        // failed.hashCode(), with int overflow wrapping; the result is cached after the first
        // call.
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

    public static final class InsertCsaResultMapper implements ResponseFieldMapper<InsertCsaResult> {
      @Override
      public InsertCsaResultMutation.InsertCsaResult map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Reads every element of failed as a string; a missing typename or failed list makes the
        // constructor's null check fail.
        final List<String> failed = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new InsertCsaResult(typename, failed);
      }
    }
  }
}
