/*
 * Describes a GraphQL query with no variables that asks for one non-null boolean,
 * is_masking_limit_reached, and maps the reply into IsMaskingLimitReachedData. Requests and
 * parsing go through the same library composer and parser as other Query implementations.
 * IsMaskingLimitReachedDataMapper reads the single field into a primitive boolean.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;

import okio.ByteString;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;

public final class IsMaskingLimitReachedQuery implements Query<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData, IsMaskingLimitReachedQuery.IsMaskingLimitReachedData, Operation.Variables> {
  /**
   * Selects a scalar directly on the root, so the reply has no nested object and no __typename.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query IsMaskingLimitReached {\n"
      + "  is_masking_limit_reached\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "IsMaskingLimitReached";
    }
  };

  /**
   * The query declares no variables, so the library's shared empty instance is used.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    // Fixed identifier that the body composer includes with the request when persisted queries are
    // requested.
    return "6c73cdebc325ecdd5409feab26e908fe8c8e4ec201af60bc20d6bc95fcf0024e";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full query text and never asks for automatic persistence.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and delegates to the streaming overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<IsMaskingLimitReachedQuery.IsMaskingLimitReachedData> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<IsMaskingLimitReachedData> responseFieldMapper() {
    // A new stateless mapper on each call.
    return new IsMaskingLimitReachedData.IsMaskingLimitReachedDataMapper();
  }

  @Override
  public IsMaskingLimitReachedData wrapData(IsMaskingLimitReachedData data) {
    return data;
  }

  public static class IsMaskingLimitReachedData implements Operation.Data {
    /**
     * The field is non-optional. The mapper and the marshaller both use index 0.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forBoolean("is_masking_limit_reached", "is_masking_limit_reached", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Held as a primitive, so there is no null state for it.
     */
    final boolean maskingLimitReached;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public IsMaskingLimitReachedData(boolean maskingLimitReached) {
      this.maskingLimitReached = maskingLimitReached;
    }

    public boolean getMaskingLimitReached() {
      return this.maskingLimitReached;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(RESPONSE_FIELDS[0], maskingLimitReached);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof IsMaskingLimitReachedData) {
        IsMaskingLimitReachedData that = (IsMaskingLimitReachedData) o;
        // Only the single boolean decides equality.
        return this.maskingLimitReached == that.maskingLimitReached;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Boolean hashes are fixed: true is 1231, so h = 1000003 ^ 1231 = 1001100; false is 1237,
        // giving 1001110.
        h ^= Boolean.valueOf(maskingLimitReached).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on the first call; the label uses the GraphQL field name.
        $toString = "Data{"
          + "is_masking_limit_reached=" + maskingLimitReached
          + "}";
      }
      return $toString;
    }

    public static final class IsMaskingLimitReachedDataMapper implements ResponseFieldMapper<IsMaskingLimitReachedData> {
      @Override
      public IsMaskingLimitReachedData map(ResponseReader reader) {
        // Assigned to a primitive boolean, so the field is expected in every reply that carries
        // data.
        final boolean maskingLimitReached = reader.readBoolean(RESPONSE_FIELDS[0]);
        return new IsMaskingLimitReachedData(maskingLimitReached);
      }
    }
  }
}
