/*
 * Builds a GraphQL mutation that asks the server to start data extraction and presentation for one
 * extract metadata ID and one presentation type, with an optional start date and end date, and
 * reads back one boolean. Callers either construct it directly with Input wrappers or use the
 * builder, which defaults both dates to Input.absent(). The Apollo runtime takes the request
 * variables from variables() and their marshaller. It parses the reply through
 * responseFieldMapper() into InitiateDataExtractionAndPresentationMutationData, which holds only
 * that boolean.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Input;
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

import app.field.DataType;
import app.field.ExportFormat;
import okio.ByteString;

public final class InitiateDataExtractionAndPresentationMutation implements Mutation<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData, InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData, InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables> {
  /**
   * The document is minified when the class loads. It declares two required variables (String and
   * DataPresentationType) and two nullable Date variables; only the one boolean field is selected.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation InitiateDataExtractionAndPresentation($dataExtractMetaDataID: String!, $type: DataPresentationType!, $startDate: Date, $endDate: Date) {\n"
      + "  initiate_data_extraction_and_presentation(dataExtractMetaDataID: $dataExtractMetaDataID, type: $type, startDate: $startDate, endDate: $endDate)\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "InitiateDataExtractionAndPresentation";
    }
  };

  private final InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables variables;

  /**
   * dataExtractMetaDataID and type must be non-null or NullPointerException is thrown with the
   * named message.
   */
  public InitiateDataExtractionAndPresentationMutation(String dataExtractMetaDataID,
      ExportFormat type, Input<Object> startDate,
      Input<Object> endDate) {
    Utils.checkNotNull(dataExtractMetaDataID, "dataExtractMetaDataID == null");
    Utils.checkNotNull(type, "type == null");
    // The date wrappers must be non-null even when no date is sent. The builder supplies
    // Input.absent() for unset dates, so this check passes without them.
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    variables = new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables(dataExtractMetaDataID, type, startDate, endDate);
  }

  /**
   * The builder's constructor is package-private, so callers in other packages reach it only
   * through this method.
   */
  public static InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationBuilder builder() {
    return new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationBuilder();
  }

  // Hash identifying this operation's document.
  @Override
  public String operationId() {
    return "a611dd615aa7669582da454f6576926de3987a38a767ee97cd4637763b68df2c";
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
   * The no-argument form sends the full document, turns persisted queries off, and uses the
   * default scalar adapters.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> parse(ByteString byteString) throws IOException {
    // Adds the default adapters, wraps the bytes in an okio Buffer, and reaches
    // SimpleOperationResponseParser, which maps the reply with responseFieldMapper().
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables variables() {
    return variables;
  }

  /**
   * A new stateless mapper is returned on each call.
   */
  @Override
  public ResponseFieldMapper<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> responseFieldMapper() {
    return new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData.InitiateDataExtractionAndPresentationMutationDataMapper();
  }

  @Override
  public InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData wrapData(
      InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData data) {
    return data;
  }

  public static final class InitiateDataExtractionAndPresentationMutationVariables extends Operation.Variables {
    private final String dataExtractMetaDataID;

    private final ExportFormat type;

    private final Input<Object> startDate;

    private final Input<Object> endDate;

    /**
     * Keeps variables in insertion order: dataExtractMetaDataID, type, then startDate and endDate
     * when they are defined. The map is transient, so it is not part of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InitiateDataExtractionAndPresentationMutationVariables(String dataExtractMetaDataID,
        ExportFormat type, Input<Object> startDate, Input<Object> endDate) {
      this.dataExtractMetaDataID = dataExtractMetaDataID;
      this.type = type;
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("dataExtractMetaDataID", dataExtractMetaDataID);
      // The map holds the ExportFormat object itself, while the writer sends type.getValue(). Code
      // reading valueMap() therefore sees the enum, not the value sent.
      this.valueMap.put("type", type);
      // An absent date adds no key, while a date that was set, even to null, adds its key. For
      // example, builder().setStartDate(null) yields "startDate" mapped to null, and leaving the
      // end date unset leaves out "endDate".
      if (startDate.defined) {
        this.valueMap.put("startDate", startDate.value);
      }
      if (endDate.defined) {
        this.valueMap.put("endDate", endDate.value);
      }
    }

    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables in the same order as valueMap and applies the same defined tests, so
     * both views hold the same set of keys.
     */
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("dataExtractMetaDataID", dataExtractMetaDataID);
          // The enum is converted with getValue() before writing, so the request carries that
          // string and not the enum object.
          writer.writeString("type", type.getValue());
          if (startDate.defined) {
            // Dates are written with writeCustom and DataType.DATE, so the supplied
            // ScalarTypeAdapters decide how the Object value is encoded.
            writer.writeCustom("startDate", DataType.DATE, startDate.value != null ? startDate.value : null);
          }
          if (endDate.defined) {
            writer.writeCustom("endDate", DataType.DATE, endDate.value != null ? endDate.value : null);
          }
        }
      };
    }
  }

  public static class InitiateDataExtractionAndPresentationMutationData implements Operation.Data {
    /**
     * One non-null boolean field. Each of its four arguments names the variable that supplies it.
     */
    static final ResponseField[] PLACEHOLDERS = new ResponseField[] {
        ResponseField.forBoolean("initiate_data_extraction_and_presentation", "initiate_data_extraction_and_presentation", new UnmodifiableMapBuilder<String, Object>(4).put("dataExtractMetaDataID", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "dataExtractMetaDataID").build()).put("type", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "type").build()).put("startDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "startDate").build()).put("endDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "endDate").build()).build(), false, Collections.emptyList())
    };

    /**
     * A primitive, so it cannot hold null; a parsed instance holds either true or false.
     */
    final boolean initiateDataExtractionAndPresentation;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public InitiateDataExtractionAndPresentationMutationData(
        boolean initiateDataExtractionAndPresentation) {
      // There is no null check, because a primitive boolean cannot be null.
      this.initiateDataExtractionAndPresentation = initiateDataExtractionAndPresentation;
    }

    public boolean getInitiateDataExtractionAndPresentation() {
      return initiateDataExtractionAndPresentation;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(PLACEHOLDERS[0], initiateDataExtractionAndPresentation);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and cached; for example, a true result gives
      // "Data{initiate_data_extraction_and_presentation=true}".
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "initiate_data_extraction_and_presentation=" + initiateDataExtractionAndPresentation
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData) {
        InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData that = (InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData) o;
        return this.initiateDataExtractionAndPresentation == that.initiateDataExtractionAndPresentation;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Boolean.TRUE hashes to 1231 and FALSE to 1237, so the result is 1000003 ^ 1231 = 1001100
      // for true and 1000003 ^ 1237 = 1001110 for false.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= Boolean.valueOf(initiateDataExtractionAndPresentation).hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InitiateDataExtractionAndPresentationMutationDataMapper implements ResponseFieldMapper<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> {
      @Override
      public InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData map(
          ResponseReader reader) {
        // readBoolean returns a Boolean, which is unboxed into the primitive here; a null from the
        // server fails at this point with NullPointerException.
        final boolean initiateDataExtractionAndPresentation = reader.readBoolean(PLACEHOLDERS[0]);
        return new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData(initiateDataExtractionAndPresentation);
      }
    }
  }

  public static final class InitiateDataExtractionAndPresentationMutationBuilder {
    private String dataExtractMetaDataID;

    private ExportFormat type;

    /**
     * Both dates start as absent, so a build() that never calls setStartDate or setEndDate sends
     * neither date and still passes the constructor's non-null checks.
     */
    private Input<Object> startDate = Input.absent();

    private Input<Object> endDate = Input.absent();

    InitiateDataExtractionAndPresentationMutationBuilder() {
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setDataExtractMetaDataId(
        String dataExtractMetaDataID) {
      this.dataExtractMetaDataID = dataExtractMetaDataID;
      return this;
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setType(
        ExportFormat type) {
      this.type = type;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so passing null sends an
     * explicit null instead of leaving the variable out.
     */
    public InitiateDataExtractionAndPresentationMutationBuilder setStartDate(
        Object startDate) {
      this.startDate = Input.fromNullable(startDate);
      return this;
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setEndDate(
        Object endDate) {
      this.endDate = Input.fromNullable(endDate);
      return this;
    }

    /**
     * Checks only the two required fields; the date inputs are already non-null because of their
     * absent defaults.
     */
    public InitiateDataExtractionAndPresentationMutation build() {
      Utils.checkNotNull(dataExtractMetaDataID, "dataExtractMetaDataID == null");
      Utils.checkNotNull(type, "type == null");
      return new InitiateDataExtractionAndPresentationMutation(dataExtractMetaDataID, type, startDate, endDate);
    }
  }
}
