/*
 * Sends a GraphQL query for the brand settings that match a manufacturer, model number and build,
 * and turns the reply into typed objects holding up to three video URLs. The outer class holds the
 * query text, its name and the immutable Variables built in the constructor, and
 * composeRequestBody passes these to Apollo's OperationRequestBodyComposer to build the request.
 * On the way back, every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper to run Data.DataMapper, and that mapper runs GetBrandSettingsMapper for the
 * nested object. The FIELDS arrays are the shared contract: mappers read fields by their position
 * there and marshallers write them back in the same order.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.ByteString;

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

public final class GetBrandSettingsVideoQuery implements Query<GetBrandSettingsVideoQuery.Data, GetBrandSettingsVideoQuery.Data, GetBrandSettingsVideoQuery.Variables> {

  /**
   * All three variables are declared non-null (String!, String!, Int!), which is why the
   * constructor rejects null strings. The selected fields here must stay in step with
   * GetBrandSettings.FIELDS, or the mapper will look for keys the server never returns.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("query getBrandSettingsVideo($manufacturer: String!, $modelNumber: String!, $build: "
      + "Int!) {\n"
      + "  get_brand_settings(manufacturer:$manufacturer, modelNumber:$modelNumber, build:$build) "
      + "{\n"
      + "    __typename\n"
      + "    videoUrl1\n"
      + "    videoUrl2\n"
      + "    videoUrl3\n"
      + "  }\n"
      + "}");

  /**
   * Returns the same name as the operation in OPERATION_DOCUMENT; the request body composer uses
   * it as the operation name sent alongside the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getBrandSettingsVideo";
    }
  };

  private final GetBrandSettingsVideoQuery.Variables variables;

  /**
   * The strings are checked here because the query declares them non-null; build is a primitive
   * int, so it can never be null. The Variables object is built once and never replaced, so every
   * request composed from this instance sends the same values.
   */
  public GetBrandSettingsVideoQuery(String manufacturer, String modelNumber,
      int build) {
    Utils.checkNotNull(manufacturer, "manufacturer == null");
    Utils.checkNotNull(modelNumber, "modelNumber == null");
    variables = new GetBrandSettingsVideoQuery.Variables(manufacturer, modelNumber, build);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier for OPERATION_DOCUMENT, used when the request is sent by identifier
    // instead of full text; it must be replaced whenever the document text changes, or the server
    // may resolve a different query.
    return "5e7eac904309166b3c6dbf541b5d8784dafa802084c014b75abb9c9b59fd23ff";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The other two overloads call this same composer with autoPersistQueries false and
    // withQueryDocument true, so by default the full query text is always included in the body.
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
  public Response<GetBrandSettingsVideoQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every other parse overload funnels into this one; the parser reads the JSON reply and calls
    // responseFieldMapper to build Data from the "data" object.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetBrandSettingsVideoQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that byte input follows the same stream path as
    // BufferedSource input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetBrandSettingsVideoQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetBrandSettingsVideoQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; the mapper keeps its own nested GetBrandSettingsMapper,
    // so nothing is shared between parses.
    return new Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Identity, because this query uses Data both as its raw and as its wrapped result type.
    return data;
  }

  @Override
  public GetBrandSettingsVideoQuery.Variables variables() {
    return variables;
  }

  /**
   * Keeps each value twice: in typed fields, which the marshaller writes into the request, and in
   * valueMap, which offers lookup by variable name. The LinkedHashMap keeps the order
   * manufacturer, modelNumber, build.
   */
  public static final class Variables extends Operation.Variables {

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String manufacturer;

    private final String modelNumber;

    private final int build;

    Variables(String manufacturer, String modelNumber, int build) {
      this.manufacturer = manufacturer;
      this.modelNumber = modelNumber;
      this.build = build;
      valueMap.put("manufacturer", manufacturer);
      valueMap.put("modelNumber", modelNumber);
      // The int is autoboxed to Integer when stored in the map.
      valueMap.put("build", build);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The keys must match the $-variable names in OPERATION_DOCUMENT exactly; build goes
          // through writeInt to match its Int! type.
          writer.writeString("manufacturer", manufacturer);
          writer.writeString("modelNumber", modelNumber);
          writer.writeInt("build", build);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the map in an unmodifiable view on each call, so callers can read the values but
      // cannot change them.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the reply; it holds just the get_brand_settings object, which may be null.
   */
  public static class Data implements Operation.Data {

    /**
     * Each argument of get_brand_settings refers to a query variable by name rather than carrying
     * a literal value. The true flag marks the field as optional, so a null get_brand_settings in
     * the reply is accepted.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("get_brand_settings", "get_brand_settings", new UnmodifiableMapBuilder<String, Object>(3)
                .put("manufacturer", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "manufacturer")
                        .build())
                .put("modelNumber", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "modelNumber")
                        .build())
                .put("build", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("kind", "Variable")
                        .put("variableName", "build")
                        .build())
                .build(), true, Collections.emptyList())
    };

    final GetBrandSettingsVideoQuery.GetBrandSettings brandSettings;

    public Data(GetBrandSettingsVideoQuery.GetBrandSettings brandSettings) {
      this.brandSettings = brandSettings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When brandSettings is null, a null marshaller is passed so the field is written as
          // null instead of throwing.
          writer.writeObject(FIELDS[0], brandSettings != null ? brandSettings.marshaller() : null);
        }
      };
    }

    public GetBrandSettingsVideoQuery.GetBrandSettings getBrandSettings() {
      return this.brandSettings;
    }

    @Override
    public String toString() {
      // The string is built on first use and then cached; because the field is final the cached
      // text never goes stale, and a race between threads only builds the same string twice.
      if (this.$toString == null) {
        this.$toString = "Data{"
          + "get_brand_settings=" + brandSettings
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetBrandSettingsVideoQuery.Data) {
        GetBrandSettingsVideoQuery.Data that = (GetBrandSettingsVideoQuery.Data) o;
        return ((this.brandSettings == null) ? (that.brandSettings == null) : this.brandSettings.equals(that.brandSettings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached. With brandSettings null it is 1 * 1000003 XOR 0 =
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (brandSettings == null) ? 0 : brandSettings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class DataMapper implements ResponseFieldMapper<GetBrandSettingsVideoQuery.Data> {
      final GetBrandSettingsVideoQuery.GetBrandSettings.GetBrandSettingsMapper mapper = new GetBrandSettingsVideoQuery.GetBrandSettings.GetBrandSettingsMapper();

      @Override
      public GetBrandSettingsVideoQuery.Data map(ResponseReader reader) {
        // The nested object is read by the shared GetBrandSettingsMapper held in the field above,
        // so no new mapper is created per response.
        final GetBrandSettingsVideoQuery.GetBrandSettings brandSettings = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetBrandSettings>() {
          @Override
          public GetBrandSettingsVideoQuery.GetBrandSettings read(ResponseReader reader) {
            return mapper.map(reader);
          }
        });
        return new GetBrandSettingsVideoQuery.Data(brandSettings);
      }
    }
  }

  /**
   * The selected brand-settings object; typename and videoUrl1 are always present, while videoUrl2
   * and videoUrl3 may be null.
   */
  public static class GetBrandSettings {

    /**
     * The false and true flags mark __typename and videoUrl1 as required and the other two URLs as
     * optional. The mapper and the marshaller both index this array by position, so reordering it
     * without changing them would mix up the fields.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("videoUrl1", "videoUrl1", null, false, Collections.emptyList()),
        ResponseField.forString("videoUrl2", "videoUrl2", null, true, Collections.emptyList()),
        ResponseField.forString("videoUrl3", "videoUrl3", null, true, Collections.emptyList())
    };

    final String typename;

    final String videoUrl1;

    final String videoUrl2;

    final String videoUrl3;

    public GetBrandSettings(String typename, String videoUrl1,
        String videoUrl2, String videoUrl3) {
      // Enforces the required flags from FIELDS: a null typename or videoUrl1 fails here, while
      // null optional URLs are stored as they are.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.videoUrl1 = Utils.checkNotNull(videoUrl1, "videoUrl1 == null");
      this.videoUrl2 = videoUrl2;
      this.videoUrl3 = videoUrl3;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written in FIELDS order, using the same indexes as the mapper, so a parsed object
          // written back out keeps its field layout.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], videoUrl1);
          writer.writeString(FIELDS[2], videoUrl2);
          writer.writeString(FIELDS[3], videoUrl3);
        }
      };
    }

    public String getVideoUrl1() {
      return this.videoUrl1;
    }

    public String getVideoUrl2() {
      return this.videoUrl2;
    }

    public String getVideoUrl3() {
      return this.videoUrl3;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Get_brand_settings{"
          + "__typename=" + typename + ", "
          + "videoUrl1=" + videoUrl1 + ", "
          + "videoUrl2=" + videoUrl2 + ", "
          + "videoUrl3=" + videoUrl3
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetBrandSettingsVideoQuery.GetBrandSettings) {
        GetBrandSettingsVideoQuery.GetBrandSettings that = (GetBrandSettingsVideoQuery.GetBrandSettings) o;
        // typename and videoUrl1 are compared directly because the constructor guarantees they are
        // non-null; the two optional URLs use null-safe comparisons, so two nulls count as equal.
        return ((this.typename.equals(that.typename)))
         && ((this.videoUrl1.equals(that.videoUrl1)))
         && ((this.videoUrl2 == null) ? (that.videoUrl2 == null) : this.videoUrl2.equals(that.videoUrl2))
         && ((this.videoUrl3 == null) ? (that.videoUrl3 == null) : this.videoUrl3.equals(that.videoUrl3));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, with 0 for a
        // null URL; int overflow simply wraps. Example: with both optional URLs null, the last two
        // steps only multiply the running value by 1000003 and XOR it with 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= videoUrl1.hashCode();
        h *= 1000003;
        h ^= (videoUrl2 == null) ? 0 : videoUrl2.hashCode();
        h *= 1000003;
        h ^= (videoUrl3 == null) ? 0 : videoUrl3.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public static final class GetBrandSettingsMapper implements ResponseFieldMapper<GetBrandSettings> {
      @Override
      public GetBrandSettingsVideoQuery.GetBrandSettings map(ResponseReader reader) {
        // Reads the four fields in FIELDS order; if the reply lacks typename or videoUrl1, the
        // constructor's null check makes the mapping fail.
        final String typename = reader.readString(FIELDS[0]);
        final String videoUrl1 = reader.readString(FIELDS[1]);
        final String videoUrl2 = reader.readString(FIELDS[2]);
        final String videoUrl3 = reader.readString(FIELDS[3]);
        return new GetBrandSettings(typename, videoUrl1, videoUrl2, videoUrl3);
      }
    }
  }
}
