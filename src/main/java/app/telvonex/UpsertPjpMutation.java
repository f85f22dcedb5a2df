/*
 * Builds a GraphQL mutation that upserts one PjpVisitRecord and reads back an object with
 * __typename, a success flag and an optional message. Callers pass the record to the constructor
 * or the builder. The record is stored in valueMap as is and written through its own marshaller().
 * The top-level mapper reads the upsert_pjp object through UpsertPjpMapper, and
 * UpsertPjpMutationData exposes the result as getUpsertPjp().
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

import app.field.PjpVisitRecord;
import okio.ByteString;

public final class UpsertPjpMutation implements Mutation<UpsertPjpMutation.UpsertPjpMutationData, UpsertPjpMutation.UpsertPjpMutationData, UpsertPjpMutation.UpsertPjpMutationVariables> {
  /**
   * The document is minified when the class loads. It takes one non-null PJPInput and selects
   * __typename, success and message.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation UpsertPjp($input: PJPInput!) {\n"
      + "  upsert_pjp(input: $input) {\n"
      + "    __typename\n"
      + "    success\n"
      + "    message\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "UpsertPjp";
    }
  };

  private final UpsertPjpMutation.UpsertPjpMutationVariables variables;

  /**
   * Rejects a null record with NullPointerException.
   */
  public UpsertPjpMutation(PjpVisitRecord input) {
    Utils.checkNotNull(input, "input == null");
    variables = new UpsertPjpMutation.UpsertPjpMutationVariables(input);
  }

  /**
   * The builder's constructor is package-private, so callers outside the package start from here.
   */
  public static UpsertPjpMutation.UpsertPjpMutationBuilder builder() {
    return new UpsertPjpMutation.UpsertPjpMutationBuilder();
  }

  // Hash identifying this operation's document.
  @Override
  public String operationId() {
    return "6a3ab0f83fdc7b53daa2bacda50144f354b80e4e7d3773b6275e2bb1ff692312";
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

  @Override
  public ByteString composeRequestBody() {
    // The no-argument form sends the full document, does not use persisted queries, and uses the
    // default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpsertPjpMutation.UpsertPjpMutationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpsertPjpMutation.UpsertPjpMutationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpsertPjpMutation.UpsertPjpMutationData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpsertPjpMutation.UpsertPjpMutationData> parse(ByteString byteString) throws IOException {
    // Adds the default adapters, wraps the bytes in a Buffer, and ends in
    // SimpleOperationResponseParser through responseFieldMapper().
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public UpsertPjpMutation.UpsertPjpMutationVariables variables() {
    return variables;
  }

  /**
   * Returns a new mapper that owns its own UpsertPjpMapper.
   */
  @Override
  public ResponseFieldMapper<UpsertPjpMutation.UpsertPjpMutationData> responseFieldMapper() {
    return new UpsertPjpMutation.UpsertPjpMutationData.UpsertPjpMutationDataMapper();
  }

  @Override
  public UpsertPjpMutation.UpsertPjpMutationData wrapData(UpsertPjpMutation.UpsertPjpMutationData data) {
    return data;
  }

  public static final class UpsertPjpMutationVariables extends Operation.Variables {
    private final PjpVisitRecord input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The record is stored by reference; valueMap holds exactly one key, input.
     */
    UpsertPjpMutationVariables(PjpVisitRecord input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The writer receives the result of input.marshaller(), while valueMap holds the record itself.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class UpsertPjpMutationData implements Operation.Data {
    /**
     * One non-null object field whose argument input is bound to the operation's input variable.
     */
    static final ResponseField[] PLACEHOLDERS = new ResponseField[] {
        ResponseField.forObject("upsert_pjp", "upsert_pjp", new UnmodifiableMapBuilder<String, Object>(1).put("input", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "input").build()).build(), false, Collections.emptyList())
    };

    final UpsertPjp upsertPjp;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public UpsertPjpMutationData(UpsertPjp upsertPjp) {
      // Throws NullPointerException when the reply has no upsert_pjp object.
      this.upsertPjp = Utils.checkNotNull(upsertPjp, "upsert_pjp == null");
    }

    public UpsertPjp getUpsertPjp() {
      return this.upsertPjp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the nested object by delegating to UpsertPjp's marshaller, under
          // PLACEHOLDERS[0].
          writer.writeObject(PLACEHOLDERS[0], upsertPjp.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "upsert_pjp=" + upsertPjp
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertPjpMutation.UpsertPjpMutationData) {
        UpsertPjpMutation.UpsertPjpMutationData that = (UpsertPjpMutation.UpsertPjpMutationData) o;
        return this.upsertPjp.equals(that.upsertPjp);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= upsertPjp.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class UpsertPjpMutationDataMapper implements ResponseFieldMapper<UpsertPjpMutation.UpsertPjpMutationData> {
      /**
       * Built once per top-level mapper and reused on each map() call.
       */
      final UpsertPjp.UpsertPjpMapper upsertPjpMapper = new UpsertPjp.UpsertPjpMapper();

      @Override
      public UpsertPjpMutation.UpsertPjpMutationData map(ResponseReader reader) {
        // The nested reader is passed to the callback, which produces UpsertPjp from the three
        // fields.
        final UpsertPjp upsertPjp = reader.readObject(PLACEHOLDERS[0], new ResponseReader.ObjectReader<UpsertPjp>() {
          @Override
          public UpsertPjp read(ResponseReader reader) {
            return upsertPjpMapper.map(reader);
          }
        });
        return new UpsertPjpMutation.UpsertPjpMutationData(upsertPjp);
      }
    }
  }

  public static final class UpsertPjpMutationBuilder {
    private PjpVisitRecord input;

    UpsertPjpMutationBuilder() {
    }

    public UpsertPjpMutation.UpsertPjpMutationBuilder setInput(PjpVisitRecord input) {
      this.input = input;
      return this;
    }

    /**
     * Rejects a null record here, before the constructor checks it again.
     */
    public UpsertPjpMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new UpsertPjpMutation(input);
    }
  }

  public static class UpsertPjp {
    /**
     * __typename and success are declared non-null; message is optional (true), so it may be null.
     */
    static final ResponseField[] PLACEHOLDERS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forBoolean("success", "success", null, false, Collections.emptyList()),
        ResponseField.forString("message", "message", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * A primitive flag read from the non-null success field.
     */
    final boolean success;

    final String message;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; message may be null, and success cannot be null.
     */
    public UpsertPjp(String typename, boolean success, String message) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.success = success;
      this.message = message;
    }

    public boolean getSuccess() {
      return success;
    }

    public String getMessage() {
      return message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(UpsertPjp.PLACEHOLDERS[0], typename);
          writer.writeBoolean(UpsertPjp.PLACEHOLDERS[1], success);
          // A null message is passed to the writer as null, matching the optional field.
          writer.writeString(UpsertPjp.PLACEHOLDERS[2], message);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        // A null message prints as "message=null", for example "Upsert_pjp{__typename=T,
        // success=true, message=null}".
        this.cachedString = "Upsert_pjp{"
            + "__typename=" + typename + ", "
            + "success=" + success + ", "
            + "message=" + message
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpsertPjpMutation.UpsertPjp) {
        UpsertPjpMutation.UpsertPjp that = (UpsertPjpMutation.UpsertPjp) o;
        // The message comparison treats two nulls as equal and a null against a non-null as
        // unequal.
        return this.typename.equals(that.typename)
         && this.success == that.success
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Combines the three fields in order, multiplying by 1000003 before each XOR; a null message
      // adds 0, and success adds 1231 for true or 1237 for false.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(success).hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class UpsertPjpMapper implements ResponseFieldMapper<UpsertPjpMutation.UpsertPjp> {
      @Override
      public UpsertPjpMutation.UpsertPjp map(ResponseReader reader) {
        // Reads in PLACEHOLDERS order. readBoolean's Boolean result is unboxed into success, so a
        // null success fails here with NullPointerException.
        final String __typename = reader.readString(PLACEHOLDERS[0]);
        final boolean success = reader.readBoolean(PLACEHOLDERS[1]);
        final String message = reader.readString(PLACEHOLDERS[2]);
        return new UpsertPjpMutation.UpsertPjp(__typename, success, message);
      }
    }
  }
}
