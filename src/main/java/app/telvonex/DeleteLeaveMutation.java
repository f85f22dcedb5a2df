/*
 * Defines a GraphQL mutation that deletes one leave record by its ID, and wires it into the Apollo
 * runtime for building requests and parsing responses. A caller builds it through the constructor
 * or the Builder, and either way the leaveID is wrapped in Variables, whose marshaller writes it
 * as a custom ID scalar. OperationRequestBodyComposer builds the request body from the query
 * document, the operation name and those variables. SimpleOperationResponseParser reads the reply
 * through responseFieldMapper: DataMapper reads the delete_leave object, and DeleteLeaveMapper
 * turns it into an immutable DeleteLeave. Data and DeleteLeave both cache their toString and
 * hashCode results lazily.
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
import java.util.Map;

import okio.ByteString;

public final class DeleteLeaveMutation implements Mutation<DeleteLeaveMutation.Data, DeleteLeaveMutation.Data, DeleteLeaveMutation.Variables> {
  /**
   * The document is minified once, when the class loads. The fields it selects must match the
   * names in DeleteLeave.FIELDS, because the mapper reads the response by those fields.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("mutation deleteLeave($leaveID: ID!) {\n"
      + "  delete_leave(leaveID : $leaveID) {\n"
      + "    __typename\n"
      + "    success\n"
      + "    message\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "deleteLeave";
    }
  };

  private final DeleteLeaveMutation.Variables variables;

  /**
   * A null leaveID is rejected here, before Variables is built, so the variables never hold a null
   * ID.
   */
  public DeleteLeaveMutation(String leaveID) {
    Utils.checkNotNull(leaveID, "leaveID == null");
    variables = new DeleteLeaveMutation.Variables(leaveID);
  }

  @Override
  public String operationId() {
    return "3571e0e710035f4ce5653592a3a610134b56301791a4cdaa8fca4c5f88ca2f59";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public DeleteLeaveMutation.Data wrapData(DeleteLeaveMutation.Data data) {
    return data;
  }

  @Override
  public DeleteLeaveMutation.Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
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
  public Response<DeleteLeaveMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DeleteLeaveMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are wrapped in an okio Buffer so that the source-based overload does all of the
    // parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<DeleteLeaveMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DeleteLeaveMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<DeleteLeaveMutation.Data> responseFieldMapper() {
    return new DeleteLeaveMutation.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The builder lets leaveID be set in separate steps, and build throws if it was never set.
   */
  public static DeleteLeaveMutation.Builder newBuilder() {
    return new DeleteLeaveMutation.Builder();
  }

  public static final class Builder {
    private String leaveID;

    Builder() {
    }

    public DeleteLeaveMutation.Builder setLeaveID(String leaveID) {
      this.leaveID = leaveID;
      return this;
    }

    public DeleteLeaveMutation build() {
      // The builder checks for null itself, so a missing ID fails with the same message as in the
      // constructor.
      Utils.checkNotNull(leaveID, "leaveID == null");
      return new DeleteLeaveMutation(leaveID);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String leaveID;

    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String leaveID) {
      this.leaveID = leaveID;
      this.valueMap.put("leaveID", leaveID);

    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The ID is written as a custom scalar of type app.field.DataType.ID. The
          // ScalarTypeAdapters passed to composeRequestBody therefore decide how it is serialized.
          writer.writeCustom("leaveID", app.field.DataType.ID, leaveID);

        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The only field is the non-null delete_leave object. Its leaveID argument is bound to the
     * operation variable of the same name rather than to a literal.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("delete_leave", "delete_leave", new UnmodifiableMapBuilder(1).put("leaveID", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "leaveID").build()).build(), false, Collections.emptyList())
    };

    final DeleteLeaveMutation.DeleteLeave deleteLeave;

    /**
     * The cached string is volatile so that other threads see it once it is set. Two threads
     * racing may both build it, but the result is identical because every field is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(DeleteLeaveMutation.DeleteLeave deleteLeave) {
      // delete_leave is declared non-nullable, so a missing object fails here instead of later in
      // equals or hashCode.
      this.deleteLeave = Utils.checkNotNull(deleteLeave, "delete_leave == null");
    }

    public DeleteLeaveMutation.DeleteLeave getDeleteLeave() {
      return this.deleteLeave;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested object is written through DeleteLeave's own marshaller, under the
          // delete_leave field.
          writer.writeObject(FIELDS[0], deleteLeave.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      String $result = $toString;
      // The first call builds the string and stores it, and every later call returns the cached
      // copy.
      if($result == null) {
        $toString = $result = "Data{"
          + "delete_leave=" + deleteLeave
          + "}";
      }
      return $result;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLeaveMutation.Data) {
        DeleteLeaveMutation.Data that = (DeleteLeaveMutation.Data) o;
        return ((this.deleteLeave.equals(that.deleteLeave)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed because 0 is a valid hash and cannot mean "not computed". Here h
      // becomes 1 × 1000003 = 1000003, which is then XORed with the hash of deleteLeave.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= deleteLeave.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<DeleteLeaveMutation.Data> {
      /**
       * One mapper instance is created per DataMapper and reused on every map call.
       */
      final DeleteLeaveMutation.DeleteLeave.DeleteLeaveMapper deleteLeaveMapper = new DeleteLeaveMutation.DeleteLeave.DeleteLeaveMapper();

      @Override
      public DeleteLeaveMutation.Data map(ResponseReader reader) {
        // readObject passes a nested reader, positioned on the delete_leave object, to the
        // callback, which delegates to deleteLeaveMapper.
        final DeleteLeaveMutation.DeleteLeave deleteLeave = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteLeaveMutation.DeleteLeave>() {
          @Override
          public DeleteLeaveMutation.DeleteLeave read(ResponseReader reader) {
            return deleteLeaveMapper.map(reader);
          }
        });
        return new DeleteLeaveMutation.Data(deleteLeave);
      }
    }
  }

  public static class DeleteLeave {
    /**
     * The order matters: the marshaller writes and the mapper reads these fields by index 0 to 2.
     * Only message is marked nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forBoolean("success", "success", null, false, Collections.emptyList()),
        ResponseField.forString("message", "message", null, true, Collections.emptyList())
    };

    final String typename;

    final boolean success;

    final String message;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeleteLeave(String typename, boolean success, String message) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.success = success;
      // message may be null, but success is primitive, so it always has a value.
      this.message = message;
    }

    public String getMessage() {
      return message;
    }

    public boolean getSuccess() {
      return this.success;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeBoolean(FIELDS[1], success);
          writer.writeString(FIELDS[2], message);
        }
      };
    }

    @Override
    public String toString() {
      String $result = $toString;
      if($result == null) {
        $toString = $result = "Delete_leave{"
          + "__typename=" + typename + ", "
          + "success=" + success + ", "
          + "message=" + message
          + "}";
      }
      return $result;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteLeaveMutation.DeleteLeave) {
        DeleteLeaveMutation.DeleteLeave that = (DeleteLeaveMutation.DeleteLeave) o;
        // typename is non-null by construction, so only message needs the null-safe comparison.
        return ((this.typename.equals(that.typename)))
         && ((this.success == that.success))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field is folded in by multiplying by 1000003 and then XORing in its hash. A null
        // message contributes 0.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(success).hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeleteLeaveMapper implements ResponseFieldMapper<DeleteLeaveMutation.DeleteLeave> {
      @Override
      public DeleteLeaveMutation.DeleteLeave map(ResponseReader reader) {
        // Fields are read in FIELDS order. A null typename would make the constructor throw, while
        // a null message is kept as is.
        final String typename = reader.readString(FIELDS[0]);
        final boolean success = reader.readBoolean(FIELDS[1]);
        final String message = reader.readString(FIELDS[2]);
        return new DeleteLeaveMutation.DeleteLeave(typename, success, message);
      }
    }
  }
}
