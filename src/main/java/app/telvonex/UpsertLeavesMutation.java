/*
 * Sends a list of leave inputs to the upsert_leaves mutation and reads back a success flag with an
 * optional message. The list can be given straight to the constructor or through Builder; either
 * way a null list is rejected before Variables is created. Variables writes each element through
 * its own marshaller under the input variable. On parsing, Data.Mapper reads the required
 * upsert_leaves object and UpsertLeaves.Mapper fills its three fields. Both result types can be
 * written back out, and both cache their hash code and string.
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

import app.field.LeaveRequest;
import okio.ByteString;

public final class UpsertLeavesMutation implements Mutation<UpsertLeavesMutation.Data, UpsertLeavesMutation.Data, UpsertLeavesMutation.Variables> {
  /**
   * The variable name input and the field upsert_leaves must match the keys used in Variables and
   * in Data.FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation upsertLeaves($input: [LeaveInput!]!) {\n"
    + "  upsert_leaves(input: $input) {\n"
    + "    __typename\n"
    + "    success\n"
    + "    message\n"
    + "  }\n"
    + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Matches the operation name declared in QUERY_DOCUMENT.
      return "upsertLeaves";
    }
  };

  private final Variables variables;

  public UpsertLeavesMutation(List<LeaveRequest> input) {
    // A null list fails here. An empty list is accepted and is written with no items.
    Utils.checkNotNull(input, "input == null");
    variables = new Variables(input);
  }

  /**
   * Entry point for Builder, whose constructor is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Opaque operation identifier used by the request composer.
    return "aac1f076a303ba696f3866cf130e2cb0aa50855b32331edfdadf1dbe1ff96e7b";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The flags pass straight to the composer; the shorter overloads fix them at false and true.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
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
  public Response<UpsertLeavesMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The data part is built through responseFieldMapper(); the shared parser handles the rest of
    // the response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpsertLeavesMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer for the stream overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpsertLeavesMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpsertLeavesMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a new mapper on each call, holding one UpsertLeaves.Mapper.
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
    // No conversion: the parsed Data is what callers get.
    return data;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Keyed by the document's variable name; transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<LeaveRequest> input;

    Variables(List<LeaveRequest> input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("input", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Each element goes through its own marshaller, and a null element is written as
              // null.
              for (final LeaveRequest $item : input) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the map filled in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Mutable collector for the single variable. input stays null until input(...) is called.
   */
  public static final class Builder {
    private List<LeaveRequest> input;

    Builder() {
    }

    public Builder input(List<LeaveRequest> input) {
      // Replaces any earlier value and returns this, so calls can be chained.
      this.input = input;
      return this;
    }

    public UpsertLeavesMutation build() {
      // Fails at build() if input(...) was never called or was given null.
      Utils.checkNotNull(input, "input == null");
      return new UpsertLeavesMutation(input);
    }
  }

  /**
   * upsert_leaves
   */
  public static class Data implements Operation.Data {
    /**
     * Binds the field's input argument to the input variable. The false flag marks the object as
     * required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("upsert_leaves", "upsert_leaves", new UnmodifiableMapBuilder(1).put("input", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())};

    final UpsertLeaves upsertLeaves;

    public Data(UpsertLeaves upsertLeaves) {
      // The result object is required; a null here throws.
      this.upsertLeaves = Utils.checkNotNull(upsertLeaves, "upsert_leaves == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer_) {
          // Writes the nested object under upsert_leaves through its own marshaller.
          writer_.writeObject(FIELDS[0], upsertLeaves.marshaller());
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
      // upsertLeaves is non-null after construction, so no null check is needed.
      return this.upsertLeaves.equals(that.upsertLeaves);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Cached on first call; threads racing here compute the same value.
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

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UpsertLeaves.Mapper upsertLeavesMapper = new UpsertLeaves.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads upsert_leaves as a nested object and maps it. Data's constructor then rejects a
        // null result.
        final UpsertLeaves upsertLeaves = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpsertLeaves>() {
          @Override
        public UpsertLeaves read(ResponseReader reader) {
          return upsertLeavesMapper.map(reader);
          }
        });
        return new Data(upsertLeaves);
    }

    }
  }

  public static class UpsertLeaves {
    /**
     * Order matters: index 0 is the type name, 1 is success and 2 is message. Only message is
     * optional (true).
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), 
      ResponseField.forBoolean("success", "success", null, false, Collections.emptyList()), 
      ResponseField.forString("message", "message", null, true, Collections.emptyList())};

    final String typename;

    final boolean success;

    final String message;

    /**
     * message may be null, matching its optional field; typename may not.
     */
    public UpsertLeaves(String typename, boolean success, String message) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.success = success;
      this.message = message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer_) {
          writer_.writeString(FIELDS[0], typename);
          writer_.writeBoolean(FIELDS[1], success);
          writer_.writeString(FIELDS[2], message);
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
      // message is compared null-safely because it is optional.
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the primitive flag still
        // changes the hash.
        hashCode ^= Boolean.valueOf(success).hashCode();
        hashCode *= 1000003;
        // A null message adds 0 at this step.
        hashCode ^= (message == null) ? 0 : message.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        // Built once from final fields, so the cached text stays valid for the object's lifetime.
        toString = "Upsert_leaves{"
                   + "__typename=" + typename + ", "
                   + "success=" + success + ", "
                   + "message=" + message
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<UpsertLeaves> {
      @Override
      public UpsertLeaves map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final boolean success = reader.readBoolean(FIELDS[1]);
        // message may come back null, while success is read as a required boolean.
        final String message = reader.readString(FIELDS[2]);
        return new UpsertLeaves(typename, success, message);
      }
    }
  }
}
