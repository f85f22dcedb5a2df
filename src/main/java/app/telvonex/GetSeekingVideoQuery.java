/*
 * Wraps one GraphQL query that sends a manufacturer, a model number and a build number and gets
 * back a single object with two integer fields. The outer class holds the Variables, supplies the
 * query text and its identifier, and passes request-body building and parsing to Apollo helpers.
 * Parsing goes through Data.Mapper, which reads the one required object using
 * GetSeekingVideo.Mapper. Both result classes can be written back through their marshallers, and
 * they cache toString and hashCode after the first call.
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
import okio.ByteString;

/**
 * A wrapper class around an api request
 */
public final class GetSeekingVideoQuery implements Query<GetSeekingVideoQuery.Data, GetSeekingVideoQuery.Data, GetSeekingVideoQuery.Variables> {
  /**
   * Returned unchanged by operationId() for the request composer.
   */
  public static final String OPERATION_ID = "c6738cc8acfb3c10a5548defb6b8f0c622a8a671aae1df227556465d13350c42";

  /**
   * Minified once, when the class is loaded. $manufacturer, $modelNumber and $build match the
   * Variables keys, and the three selected fields match GetSeekingVideo.FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query getSeekingVideo($manufacturer: String!, $modelNumber: String!, $build: Int!) {\n"
          + "  get_seeking_video(manufacturer:$manufacturer, modelNumber:$modelNumber, build:$build) {\n"
          + "    __typename\n"
          + "    seekingVideo\n"
          + "    pay\n"
          + "  }\n"
          + "}");

  /**
   * A single shared instance returned by name(), matching the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override public String name() {
      return "getSeekingVideo";
    }
  };

  private final Variables variables;

  /**
   * Only the two strings need null checks, since build is a primitive int and cannot be null.
   */
  public GetSeekingVideoQuery(String manufacturer, String modelNumber,
      int build) {
    Utils.checkNotNull(manufacturer, "manufacturer == null");
    Utils.checkNotNull(modelNumber, "modelNumber == null");
    variables = new Variables(manufacturer, modelNumber, build);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public OperationName name() {
    return OPERATION;
  }

  @Override public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes the flags through. The shorter overloads fix them to no persisted-query hash and to
    // sending the full document.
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
  public Response<GetSeekingVideoQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All other parse overloads end here. The parser drives responseFieldMapper() to build Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetSeekingVideoQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in a buffer so that the stream-based overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetSeekingVideoQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetSeekingVideoQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override public Variables variables() {
    return variables;
  }

  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper, with its own nested GetSeekingVideo mapper, on each call.
    return new Data.Mapper();
  }

  @Override public Data wrapData(Data data) {
    // Raw and wrapped result types are the same, so the data passes through unchanged.
    return data;
  }

  /**
   * The datatypes contained in the results.
   */
  public static class Data implements Operation.Data {
    /**
     * A required object field (the false flag) whose three arguments point at the operation
     * variables with the same names.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("get_seeking_video", "get_seeking_video", new UnmodifiableMapBuilder<String, Object>(3)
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
      .build(), false, Collections.emptyList())
    };

    /**
     * Holds the get_seeking_video object. The constructor guarantees it is not null.
     */
    final GetSeekingVideo seekingVideo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(GetSeekingVideo seekingVideo) {
      // A response without this object is rejected here, matching the non-nullable field declared
      // in FIELDS.
      this.seekingVideo = Utils.checkNotNull(seekingVideo, "get_seeking_video == null");
    }

    public GetSeekingVideo getGetSeekingVideo() {
      return this.seekingVideo;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], seekingVideo.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "get_seeking_video=" + seekingVideo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // No null check is needed, because the constructor guarantees a value.
        return this.seekingVideo.equals(that.seekingVideo);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example: h = 1 * 1000003 ^ seekingVideo.hashCode(). It is computed once and then
        // returned from the cache.
        int h = 1;
        h *= 1000003;
        h ^= seekingVideo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetSeekingVideo.Mapper seekingVideoMapper = new GetSeekingVideo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested object is read with the single GetSeekingVideo mapper that this Data.Mapper
        // holds.
        final GetSeekingVideo seekingVideo = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetSeekingVideo>() {
          @Override
          public GetSeekingVideo read(ResponseReader itemReader) {
            return seekingVideoMapper.map(itemReader);
          }
        });
        return new Data(seekingVideo);
      }
    }
  }

  /**
   * The datatypes contained in the results.
   */
  public static class GetSeekingVideo {
    /**
     * Positions 0 to 2 are used by both the marshaller and the mapper. All three fields are
     * required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("seekingVideo", "seekingVideo", null, false, Collections.emptyList()),
      ResponseField.forInt("pay", "pay", null, false, Collections.emptyList())
    };

    final String typename;

    final int seekingVideo;

    final int pay;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only typename can be null-checked, because the two counts are primitives.
     */
    public GetSeekingVideo(String typename, int seekingVideo, int pay) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.seekingVideo = seekingVideo;
      this.pay = pay;
    }

    public int getSeekingVideo() {
      return this.seekingVideo;
    }

    public int getPay() {
      return this.pay;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], seekingVideo);
          writer.writeInt(FIELDS[2], pay);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Get_seeking_video{"
          + "__typename=" + typename + ", "
          + "seekingVideo=" + seekingVideo + ", "
          + "pay=" + pay
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetSeekingVideo) {
        GetSeekingVideo that = (GetSeekingVideo) o;
        // The integer fields are primitives and are compared with ==.
        return this.typename.equals(that.typename)
         && this.seekingVideo == that.seekingVideo
         && this.pay == that.pay;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Example with typename hash t, seekingVideo 2 and pay 5: h = ((1000003 ^ t) * 1000003 ^
        // 2) * 1000003 ^ 5. Int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= seekingVideo;
        h *= 1000003;
        h ^= pay;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetSeekingVideo> {
      @Override
      public GetSeekingVideo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // If readInt yields a null Integer, unboxing it into int throws before the constructor
        // runs.
        final int seekingVideo = reader.readInt(FIELDS[1]);
        final int pay = reader.readInt(FIELDS[2]);
        return new GetSeekingVideo(typename, seekingVideo, pay);
      }
    }
  }

  /**
   * Tells apollo what variables the query accepts.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The insertion order puts manufacturer, modelNumber and build in the same order as the
     * query's variable list.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String manufacturer;

    private final String modelNumber;

    private final int build;

    Variables(String manufacturer, String modelNumber, int build) {
      this.manufacturer = manufacturer;
      this.modelNumber = modelNumber;
      this.build = build;
      this.valueMap.put("manufacturer", manufacturer);
      this.valueMap.put("modelNumber", modelNumber);
      // build is boxed to an Integer when it is stored in the map.
      this.valueMap.put("build", build);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so the variables cannot be changed through the returned map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written in the same order as the map. The two strings are non-null because the outer
          // constructor checked them.
          writer.writeString("manufacturer", manufacturer);
          writer.writeString("modelNumber", modelNumber);
          writer.writeInt("build", build);
        }
      };
    }
  }
}
