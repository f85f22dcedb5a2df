/*
 * Builds and sends one GraphQL query that asks the server for its next auto-increment value for a
 * required prefix, optionally narrowed by an entity ID and a field ID, then reads back the single
 * string the server returns. Callers construct the query directly with a prefix and two Input
 * wrappers, and the wrappers decide whether each ID is sent at all. The Apollo runtime then calls
 * variables() and composeRequestBody() to build the request. For the reply, it calls parse(),
 * which goes through responseFieldMapper() into GetAutoIncrementValueData.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Input;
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
import java.util.Map;

import app.field.DataType;
import okio.ByteString;

public final class GetAutoIncrementValueQuery implements Query<GetAutoIncrementValueQuery.GetAutoIncrementValueData, GetAutoIncrementValueQuery.GetAutoIncrementValueData, GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables> {
  /**
   * The document is minified once, when the class loads. prefix is a required String, while
   * entityID and fieldID are nullable IDs. queryDocument() returns this text, and it is sent in
   * the request body whenever withQueryDocument is true.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetAutoIncrementValue($prefix:String!, $entityID: ID, $fieldID: ID) {\n"
      + "  get_next_auto_incr_value(prefix: $prefix, entityID:$entityID, fieldID: $fieldID)\n"
      + "}");

  /**
   * A single shared instance, so every query object reports the same name, GetAutoIncrementValue.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "GetAutoIncrementValue";
    }
  };

  private final GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables variables;

  /**
   * All three arguments must be non-null or Utils.checkNotNull throws NullPointerException;
   * absence is expressed inside the Input wrappers, not with null. For example, ("INV",
   * Input.absent(), Input.fromNullable("7")) sends prefix and fieldID and leaves entityID out.
   */
  public GetAutoIncrementValueQuery(String prefix, Input<String> entityID,
      Input<String> fieldID) {
    Utils.checkNotNull(prefix, "prefix == null");
    Utils.checkNotNull(entityID, "entityID == null");
    Utils.checkNotNull(fieldID, "fieldID == null");
    variables = new GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables(prefix, entityID, fieldID);
  }

  // Hash identifying this operation's document.
  @Override
  public String operationId() {
    return "7912ec83e3f14f5df2d26ea363959d3802a4e994738947c164a583af068c34e2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Delegates to OperationRequestBodyComposer, which reads variables() and the document or
   * operationId() according to the two flags.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * With no arguments, persisted queries are off (false), the full document is sent (true), and
   * the default scalar adapters are used.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetAutoIncrementValueQuery.GetAutoIncrementValueData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetAutoIncrementValueQuery.GetAutoIncrementValueData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetAutoIncrementValueQuery.GetAutoIncrementValueData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends in the BufferedSource version: parse(ByteString) adds the default
   * adapters, then wraps the bytes in an okio Buffer, and SimpleOperationResponseParser reads that
   * buffer using responseFieldMapper().
   */
  @Override
  public Response<GetAutoIncrementValueQuery.GetAutoIncrementValueData> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public GetAutoIncrementValueQuery.GetAutoIncrementValueQueryVariables variables() {
    return variables;
  }

  /**
   * A new mapper is returned on each call; the mapper holds no state.
   */
  @Override
  public ResponseFieldMapper<GetAutoIncrementValueQuery.GetAutoIncrementValueData> responseFieldMapper() {
    return new GetAutoIncrementValueQuery.GetAutoIncrementValueData.GetAutoIncrementValueDataMapper();
  }

  /**
   * The data type and the wrapped type are the same class, so the parsed data is handed back
   * unchanged.
   */
  @Override
  public GetAutoIncrementValueQuery.GetAutoIncrementValueData wrapData(GetAutoIncrementValueQuery.GetAutoIncrementValueData data) {
    return data;
  }

  public static final class GetAutoIncrementValueQueryVariables extends Operation.Variables {
    private final String prefix;

    private final Input<String> entityID;

    private final Input<String> fieldID;

    /**
     * A LinkedHashMap keeps the keys in insertion order: prefix first, then entityID and fieldID
     * when present. It is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GetAutoIncrementValueQueryVariables(String prefix, Input<String> entityID,
        Input<String> fieldID) {
      this.prefix = prefix;
      this.entityID = entityID;
      this.fieldID = fieldID;
      this.valueMap.put("prefix", prefix);
      // Only a defined Input adds its key. Input.absent() omits the key, while a defined Input
      // holding null adds the key with a null value.
      if (entityID.defined) {
        this.valueMap.put("entityID", entityID.value);
      }
      if (fieldID.defined) {
        this.valueMap.put("fieldID", fieldID.value);
      }
    }

    /**
     * Returns a read-only view of the internal map; callers cannot add or remove variables through
     * it.
     */
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("prefix", prefix);
          // Uses the same defined test as the constructor, so the written variables match the keys
          // in valueMap(). Both IDs go through writeCustom with DataType.ID rather than
          // writeString.
          if (entityID.defined) {
            writer.writeCustom("entityID", DataType.ID, entityID.value != null ? entityID.value : null);
          }
          if (fieldID.defined) {
            writer.writeCustom("fieldID", DataType.ID, fieldID.value != null ? fieldID.value : null);
          }
        }
      };
    }
  }

  public static class GetAutoIncrementValueData implements Operation.Data {
    /**
     * One non-null string field. Its arguments map points each argument at the operation variable
     * of the same name, so the argument values come from variables() at run time.
     */
    static final ResponseField[] PLACEHOLDERS = new ResponseField[] {
        ResponseField.forString("get_next_auto_incr_value", "get_next_auto_incr_value", new UnmodifiableMapBuilder<String, Object>(3).put("prefix", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "prefix").build()).put("entityID", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "entityID").build()).put("fieldID", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "fieldID").build()).build(), false, Collections.emptyList())
    };

    final String nextAutoIncrValue;

    private transient volatile String cachedString;
    /**
     * The cached hash and its computed flag are filled on first use. The value field is final, so
     * a cached result cannot go stale.
     */
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * A null result from the server throws NullPointerException here, because the field is
     * declared non-null.
     */
    public GetAutoIncrementValueData(String nextAutoIncrValue) {
      this.nextAutoIncrValue = Utils.checkNotNull(nextAutoIncrValue, "get_next_auto_incr_value == null");
    }

    public String getNextAutoIncrValue() {
      return this.nextAutoIncrValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(PLACEHOLDERS[0], nextAutoIncrValue);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused afterwards.
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "get_next_auto_incr_value=" + nextAutoIncrValue
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetAutoIncrementValueQuery.GetAutoIncrementValueData) {
        GetAutoIncrementValueQuery.GetAutoIncrementValueData that = (GetAutoIncrementValueQuery.GetAutoIncrementValueData) o;
        return this.nextAutoIncrValue.equals(that.nextAutoIncrValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h starts at 1, becomes 1000003, and is then XORed with the string's hash, so the result is
      // 1000003 ^ nextAutoIncrValue.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= nextAutoIncrValue.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetAutoIncrementValueDataMapper implements ResponseFieldMapper<GetAutoIncrementValueQuery.GetAutoIncrementValueData> {
      @Override
      public GetAutoIncrementValueQuery.GetAutoIncrementValueData map(ResponseReader reader) {
        // Reads the field under its response name get_next_auto_incr_value and passes it to the
        // constructor, which rejects null.
        final String nextAutoIncrValue = reader.readString(PLACEHOLDERS[0]);
        return new GetAutoIncrementValueQuery.GetAutoIncrementValueData(nextAutoIncrValue);
      }
    }
  }
}
