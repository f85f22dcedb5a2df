/*
 * Defines a GraphQL query with no variables that fetches the get_last_attendance object and turns
 * the server's JSON reply into immutable Java objects. The Apollo client takes the request body
 * from composeRequestBody and later passes the reply to parse. parse hands off to
 * SimpleOperationResponseParser, which builds the result through responseFieldMapper and wrapData.
 * Data holds the single nullable get_last_attendance object, and GetLastAttendance holds its
 * thirteen fields. Each nested type keeps a RESPONSE_FIELDS array whose index order is shared by
 * its mapper, marshaller, constructor, equals and hashCode, so reordering one means reordering all
 * of them.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;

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
import com.apollographql.apollo.api.internal.Utils;
import okio.ByteString;
import app.field.DataType;

public final class GetLastAttendanceQuery implements Query<GetLastAttendanceQuery.Data, GetLastAttendanceQuery.Data, Operation.Variables> {
  /**
   * Minified once at class load and returned by queryDocument. The selected field names must match
   * those in GetLastAttendance.RESPONSE_FIELDS, because the mapper reads each value by those
   * names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getLastAttendance {\n"
        + "  get_last_attendance {\n"
        + "    __typename\n"
        + "    eventTypeID\n"
        + "    lat\n"
        + "    lon\n"
        + "    accuracy\n"
        + "    timestamp\n"
        + "    speed\n"
        + "    bearing\n"
        + "    age\n"
        + "    src\n"
        + "    photoURL\n"
        + "    formURL\n"
        + "    tz\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance returned by name(). The request composer writes this string as the
   * operation name, so it has to agree with the name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getLastAttendance";
    }
  };

  /**
   * The query declares no variables, so the library's shared empty set is used and its marshaller
   * writes nothing.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // Read by the request composer when autoPersistQueries is true.
    return "5d8fc51ef55f288fe0b7239ca17cb8a83e541018912ee2efd939c7ad088a1e22";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so they
    // always send the full query text. The no-argument overload also falls back to the default
    // scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetLastAttendanceQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The library parser reads the JSON, builds Data through
    // responseFieldMapper, passes it through wrapData and returns it inside a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetLastAttendanceQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so the source-based overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetLastAttendanceQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetLastAttendanceQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a new mapper on each call. The mapper holds only a nested mapper and keeps no
    // per-response state.
    return new Data.GetLastAttendanceDataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw type and the wrapped type in the Query signature, so it is returned
    // unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Root of the reply. Its only field is marked optional by the true flag in forObject, so the
   * constructor does not check it and getGetLastAttendance can return null.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("get_last_attendance", "get_last_attendance", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final GetLastAttendance getLastAttendance;

    /**
     * Together with the next two fields, caches toString and hashCode. The caches stay valid
     * because the one data field is final, and transient keeps them out of any serialized form.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(GetLastAttendance getLastAttendance) {
      this.getLastAttendance = getLastAttendance;
    }

    public GetLastAttendance getGetLastAttendance() {
      return this.getLastAttendance;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes null instead of calling marshaller on a missing object, so an absent field is
          // written back as null.
          writer.writeObject(RESPONSE_FIELDS[0], getLastAttendance != null ? getLastAttendance.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "get_last_attendance=" + getLastAttendance
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Two Data objects are equal when both children are null or when the children are equal.
        return (this.getLastAttendance == null) ? (that.getLastAttendance == null) : this.getLastAttendance.equals(that.getLastAttendance);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Uses the same multiply-and-XOR scheme as GetLastAttendance.hashCode with one field. For
        // a null child, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (getLastAttendance == null) ? 0 : getLastAttendance.hashCode();
        // cachedHashCode is written before the volatile flag, so any thread that reads
        // hashCodeComputed as true also sees the stored hash. Two threads racing here simply
        // compute the same value twice.
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetLastAttendanceDataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per data mapper and reused for each nested object it reads.
       */
      final GetLastAttendance.GetLastAttendanceMapper getLastAttendanceMapper = new GetLastAttendance.GetLastAttendanceMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the callback a reader scoped to the nested JSON object. When the reply
        // holds null for this field, getLastAttendance stays null and Data accepts it.
        final GetLastAttendance getLastAttendance = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<GetLastAttendance>() {
          @Override
          public GetLastAttendance read(ResponseReader reader) {
            return getLastAttendanceMapper.map(reader);
          }
        });
        return new Data(getLastAttendance);
      }
    }
  }

  /**
   * Holds one attendance row from the reply. Its fields are read, stored, marshalled, printed and
   * compared in the fixed order of RESPONSE_FIELDS.
   */
  public static class GetLastAttendance {
    /**
     * The fourth argument marks a field as optional, and only photoURL, formURL and tz are
     * optional. The two forCustomType entries name DataType.LONG, so the reader converts those
     * values through the adapter registered for that scalar.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("eventTypeID", "eventTypeID", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lon", "lon", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("accuracy", "accuracy", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("timestamp", "timestamp", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("speed", "speed", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("bearing", "bearing", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("age", "age", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("src", "src", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("photoURL", "photoURL", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formURL", "formURL", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("tz", "tz", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final int eventTypeId;

    final double lat;

    final double lon;

    final double accuracy;

    /**
     * Stored as a boxed Long because custom scalars are read as objects through the
     * DataType.LONG adapter.
     */
    final Long timestamp;

    final double speed;

    final double bearing;

    /**
     * Boxed for the same reason as timestamp, and checked for null in the constructor.
     */
    final Long age;

    final int src;

    final String photoURL;

    final String formURL;

    final String tz;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GetLastAttendance(String typename, int eventTypeId, double lat, double lon, double accuracy, Long timestamp,
        double speed, double bearing, Long age, int src, String photoURL, String formURL, String tz) {
      // Rejects null for the three required reference fields (typename, timestamp and age) with a
      // NullPointerException that names the field. The nullable strings are stored as given, and
      // the primitive fields cannot be null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.eventTypeId = eventTypeId;
      this.lat = lat;
      this.lon = lon;
      this.accuracy = accuracy;
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
      this.speed = speed;
      this.bearing = bearing;
      this.age = Utils.checkNotNull(age, "age == null");
      this.src = src;
      this.photoURL = photoURL;
      this.formURL = formURL;
      this.tz = tz;
    }

    public int getEventTypeId() {
      return this.eventTypeId;
    }

    public double getLat() {
      return this.lat;
    }

    public double getLon() {
      return this.lon;
    }

    public double getAccuracy() {
      return this.accuracy;
    }

    public Long getTimestamp() {
      return this.timestamp;
    }

    public double getSpeed() {
      return this.speed;
    }

    public double getBearing() {
      return this.bearing;
    }

    public Long getAge() {
      return this.age;
    }

    public int getSrc() {
      return this.src;
    }

    public String getPhotoURL() {
      return this.photoURL;
    }

    public String getFormURL() {
      return this.formURL;
    }

    public String getTz() {
      return this.tz;
    }

    /**
     * Writes every field back in RESPONSE_FIELDS order. The casts at indexes 5 and 8 hold because
     * those entries were built with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeInt(RESPONSE_FIELDS[1], eventTypeId);
          writer.writeDouble(RESPONSE_FIELDS[2], lat);
          writer.writeDouble(RESPONSE_FIELDS[3], lon);
          writer.writeDouble(RESPONSE_FIELDS[4], accuracy);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], timestamp);
          writer.writeDouble(RESPONSE_FIELDS[6], speed);
          writer.writeDouble(RESPONSE_FIELDS[7], bearing);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[8], age);
          writer.writeInt(RESPONSE_FIELDS[9], src);
          writer.writeString(RESPONSE_FIELDS[10], photoURL);
          writer.writeString(RESPONSE_FIELDS[11], formURL);
          writer.writeString(RESPONSE_FIELDS[12], tz);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built on the first call only. Later calls return the same string, since no field can
        // change after construction.
        cachedToString = "Get_last_attendance{"
          + "__typename=" + typename + ", "
          + "eventTypeID=" + eventTypeId + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "accuracy=" + accuracy + ", "
          + "timestamp=" + timestamp + ", "
          + "speed=" + speed + ", "
          + "bearing=" + bearing + ", "
          + "age=" + age + ", "
          + "src=" + src + ", "
          + "photoURL=" + photoURL + ", "
          + "formURL=" + formURL + ", "
          + "tz=" + tz
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetLastAttendance) {
        GetLastAttendance that = (GetLastAttendance) o;
        // Doubles are compared through doubleToLongBits, so NaN equals NaN while 0.0 and -0.0
        // differ, which matches the Double.hashCode used below. The required reference fields are
        // compared without null checks because the constructor guarantees they are set.
        return this.typename.equals(that.typename)
         && this.eventTypeId == that.eventTypeId
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lon) == Double.doubleToLongBits(that.lon)
         && Double.doubleToLongBits(this.accuracy) == Double.doubleToLongBits(that.accuracy)
         && this.timestamp.equals(that.timestamp)
         && Double.doubleToLongBits(this.speed) == Double.doubleToLongBits(that.speed)
         && Double.doubleToLongBits(this.bearing) == Double.doubleToLongBits(that.bearing)
         && this.age.equals(that.age)
         && this.src == that.src
         && ((this.photoURL == null) ? (that.photoURL == null) : this.photoURL.equals(that.photoURL))
         && ((this.formURL == null) ? (that.formURL == null) : this.formURL.equals(that.formURL))
         && ((this.tz == null) ? (that.tz == null) : this.tz.equals(that.tz));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Each step multiplies by 1000003 and XORs in one field's hash, in declaration order, and
        // int overflow simply wraps. For example, after the first field h = 1000003 ^
        // typename.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= eventTypeId;
        h *= 1000003;
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lon).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(accuracy).hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(speed).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(bearing).hashCode();
        h *= 1000003;
        h ^= age.hashCode();
        h *= 1000003;
        h ^= src;
        h *= 1000003;
        h ^= (photoURL == null) ? 0 : photoURL.hashCode();
        h *= 1000003;
        h ^= (formURL == null) ? 0 : formURL.hashCode();
        h *= 1000003;
        h ^= (tz == null) ? 0 : tz.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class GetLastAttendanceMapper implements ResponseFieldMapper<GetLastAttendance> {
      @Override
      public GetLastAttendance map(ResponseReader reader) {
        // Reads values in RESPONSE_FIELDS order. If the reader ever returned a boxed null for
        // eventTypeID, a double field or src, unboxing into these primitive locals would throw
        // NullPointerException.
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final int eventTypeId = reader.readInt(RESPONSE_FIELDS[1]);
        final double lat = reader.readDouble(RESPONSE_FIELDS[2]);
        final double lon = reader.readDouble(RESPONSE_FIELDS[3]);
        final double accuracy = reader.readDouble(RESPONSE_FIELDS[4]);
        // The cast relies on the DataType.LONG adapter producing a Long; a different registered
        // adapter would throw ClassCastException here.
        final Long timestamp = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
        final double speed = reader.readDouble(RESPONSE_FIELDS[6]);
        final double bearing = reader.readDouble(RESPONSE_FIELDS[7]);
        final Long age = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[8]);
        final int src = reader.readInt(RESPONSE_FIELDS[9]);
        final String photoURL = reader.readString(RESPONSE_FIELDS[10]);
        final String formURL = reader.readString(RESPONSE_FIELDS[11]);
        final String tz = reader.readString(RESPONSE_FIELDS[12]);
        // The argument order must match the constructor, which performs the null checks on
        // typename, timestamp and age.
        return new GetLastAttendance(typename, eventTypeId, lat, lon, accuracy, timestamp, speed, bearing, age, src, photoURL, formURL, tz);
      }
    }
  }
}
