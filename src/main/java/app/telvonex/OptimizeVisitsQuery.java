/*
 * Builds and decodes one GraphQL query that sends a VisitsOptimizeInput as $input and reads back
 * optimize_visits: an ordered visit list, total duration, total distance and a polyline string.
 * The constructor wraps the input in Variables, whose marshaller writes it into the body built by
 * OperationRequestBodyComposer. Parsing goes through SimpleOperationResponseParser into
 * DataMapper, which uses OptimizeVisitsMapper and VisitOrderMapper for the nested objects. Data,
 * OptimizeVisits and VisitOrder are immutable values that can be written back out through their
 * marshallers, and each caches its toString and hashCode. The static fields arrays are shared by
 * mappers and marshallers and must stay in step with document.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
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
import app.field.DataType;
import app.field.VisitsOptimizeInput;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class OptimizeVisitsQuery implements Query<OptimizeVisitsQuery.Data, OptimizeVisitsQuery.Data, OptimizeVisitsQuery.Variables> {
  /**
   * The selection set names the JSON keys the mappers below read, so renaming a field here without
   * updating the matching ResponseField entry makes the reader look for a key the server no longer
   * sends; the text is minified once at class load and shared by every instance.
   */
  public static final String document = QueryDocumentMinifier.minify("query OptimizeVisits($input: VisitsOptzInput!) {\n"
      + "  optimize_visits(input: $input) {\n"
      + "    __typename\n"
      + "    visitOrder {\n"
      + "      __typename\n"
      + "      lat\n"
      + "      lon\n"
      + "      taskID\n"
      + "      visitID\n"
      + "    }\n"
      + "    totalDuration\n"
      + "    totalDistance\n"
      + "    polyline\n"
      + "  }\n"
      + "}");

  /**
   * Returned by name() for every instance; the string matches the operation name declared in
   * document.
   */
  public static final OperationName operationName = new OperationName() {
    @Override public String name() {
      return "OptimizeVisits";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same object for the
   * life of the query.
   */
  private final OptimizeVisitsQuery.Variables variables;

  public OptimizeVisitsQuery(VisitsOptimizeInput input) {
    // Rejecting null here is what lets Variables.marshaller call input.marshaller() without its
    // own check; a null input fails at construction with a NullPointerException carrying "input ==
    // null".
    Utils.checkNotNull(input, "input == null");
    variables = new OptimizeVisitsQuery.Variables(input);
  }

  @Override
  public String operationId() {
    return "fb97c948b57d415ae114095510d6fd16e85dd8b4ae7919793b76ec9d98a1c5eb";
  }

  @Override
  public String queryDocument() {
    return document;
  }

  @Override
  public Data wrapData(Data data) {
    // The raw data type and the wrapped type are both Data, so no conversion is needed.
    return data;
  }

  @Override
  public OptimizeVisitsQuery.Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Full form; the two overloads below fix autoPersistQueries to false and withQueryDocument to
    // true, so they always send the whole document, the last one also using
    // ScalarTypeAdapters.DEFAULT for custom scalars such as the ID fields of VisitOrder.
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
  public Response<OptimizeVisitsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<OptimizeVisitsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so both input kinds end in the single BufferedSource
    // parsing path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<OptimizeVisitsQuery.Data> parse(BufferedSource source) throws IOException {
    // Both single-argument overloads use ScalarTypeAdapters.DEFAULT, so custom scalars follow the
    // default adapters unless a set is passed explicitly.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<OptimizeVisitsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new DataMapper, with its own nested mappers, is made on each call.
    return new Data.DataMapper();
  }

  /**
   * Holds the single operation variable in two forms: valueMap for callers that read variables by
   * name, and marshaller for writing the JSON variables object of the request.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient, so it is left out of Java serialization; it carries one
     * entry under the key "input", the same name as $input in document.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final VisitsOptimizeInput input;

    Variables(VisitsOptimizeInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; putting into it throws UnsupportedOperationException, and
      // the backing map stays as the constructor built it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must match the variable name in document and in Data.fields; the nested
          // object's own fields are written by VisitsOptimizeInput's marshaller.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments map tells the response reader that optimize_visits took one argument, "input",
     * bound to a variable (kind Variable) named "input" rather than a literal; optional false
     * marks the field as required.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("optimize_visits", "optimize_visits", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), false, Collections.emptyList())
    };

    final OptimizeVisitsQuery.OptimizeVisits optimizeVisits;

    /**
     * Filled by the first toString call and reused; transient so it is not serialized with the
     * object.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * Set only after cachedHash has been fully computed, so the hashing steps in hashCode normally
     * run once per instance.
     */
    private transient volatile boolean hashComputed;

    public Data(OptimizeVisitsQuery.OptimizeVisits optimizeVisits) {
      // If the mapper gets null for optimize_visits, construction fails here with a
      // NullPointerException.
      this.optimizeVisits = Utils.checkNotNull(optimizeVisits, "optimize_visits == null");
    }

    public OptimizeVisitsQuery.OptimizeVisits getOptimizeVisits() {
      return this.optimizeVisits;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Uses the same ResponseField the mapper reads with, so output key and arguments match
          // the parsed shape.
          writer.writeObject(fields[0], optimizeVisits.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built once from optimizeVisits' own toString, which is itself cached.
      if (this.cachedString == null) {
        this.cachedString = "Data{"
          + "optimize_visits=" + optimizeVisits
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // optimizeVisits is never null after construction, so no null check is needed.
        return this.optimizeVisits.equals(that.optimizeVisits);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        // Example: if optimizeVisits.hashCode() is 5, the result is 1 * 1000003 ^ 5 = 1000006; the
        // classes below repeat multiply-then-XOR per field, and int overflow simply wraps.
        cachedHash = cachedHash * 1000003 ^ optimizeVisits.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created with the DataMapper and reused for the optimize_visits object each map call reads.
       */
      final OptimizeVisitsQuery.OptimizeVisits.OptimizeVisitsMapper optimizeVisitsMapper = new OptimizeVisitsQuery.OptimizeVisits.OptimizeVisitsMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject positions a nested reader on the optimize_visits JSON object and hands it to
        // the inline ObjectReader, which delegates to optimizeVisitsMapper.
        OptimizeVisits optimizeVisits = reader.readObject(fields[0], new ResponseReader.ObjectReader<OptimizeVisits>() {
          @Override
          public OptimizeVisits read(ResponseReader reader) {
            return optimizeVisitsMapper.map(reader);
          }
        });
        return new Data(optimizeVisits);
      }
    }
  }

  /**
   * The result object of optimize_visits, with visits kept in the order the server listed them in
   * visitOrder.
   */
  public static class OptimizeVisits {
    /**
     * The mapper and marshaller address these entries by index 0 to 4, so the order here must
     * match both; optional false on all five means each is required.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("visitOrder", "visitOrder", null, false, Collections.emptyList()),
      ResponseField.forInt("totalDuration", "totalDuration", null, false, Collections.emptyList()),
      ResponseField.forInt("totalDistance", "totalDistance", null, false, Collections.emptyList()),
      ResponseField.forString("polyline", "polyline", null, false, Collections.emptyList())
    };

    final String __typename;

    final List<OptimizeVisitsQuery.VisitOrder> visitOrder;

    final int totalDuration;

    final int totalDistance;

    final String polyline;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public OptimizeVisits(String __typename,
        List<OptimizeVisitsQuery.VisitOrder> visitOrder, int totalDuration,
        int totalDistance, String polyline) {
      this.__typename = Utils.checkNotNull(
          __typename, "__typename == null");
      // Only the list reference is checked; its elements are whatever the mapper produced.
      this.visitOrder = Utils.checkNotNull(visitOrder, "visitOrder == null");
      this.totalDuration = totalDuration;
      this.totalDistance = totalDistance;
      this.polyline = Utils.checkNotNull(polyline, "polyline == null");
    }

    public List<OptimizeVisitsQuery.VisitOrder> getVisitOrder() {
      return this.visitOrder;
    }

    public int getTotalDuration() {
      return this.totalDuration;
    }

    public int getTotalDistance() {
      return this.totalDistance;
    }

    public String getPolyline() {
      return this.polyline;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // Each list element is cast to VisitOrder and written with its own marshaller, so an
          // element of another type throws ClassCastException.
          writer.writeList(fields[1], visitOrder, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((VisitOrder) item).marshaller());
              }
            }
          });
          writer.writeInt(fields[2], totalDuration);
          writer.writeInt(fields[3], totalDistance);
          writer.writeString(fields[4], polyline);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        // The label uses the GraphQL field name, not the class name.
        this.cachedString = "Optimize_visits{"
          + "__typename=" + __typename + ", "
          + "visitOrder=" + visitOrder + ", "
          + "totalDuration=" + totalDuration + ", "
          + "totalDistance=" + totalDistance + ", "
          + "polyline=" + polyline
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OptimizeVisits) {
        OptimizeVisits that = (OptimizeVisits) o;
        // Ints are compared with ==, references with equals; no null checks are needed because the
        // constructor rejects null for __typename, visitOrder and polyline.
        return this.__typename.equals(that.__typename)
         && this.visitOrder.equals(that.visitOrder)
         && this.totalDuration == that.totalDuration
         && this.totalDistance == that.totalDistance
         && this.polyline.equals(that.polyline);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        cachedHash = cachedHash * 1000003 ^ __typename.hashCode();
        cachedHash = cachedHash * 1000003 ^ visitOrder.hashCode();
        // Primitive ints are XORed in directly; for example a totalDuration of 0 contributes only
        // the multiplication.
        cachedHash = cachedHash * 1000003 ^ totalDuration;
        cachedHash = cachedHash * 1000003 ^ totalDistance;
        cachedHash = cachedHash * 1000003 ^ polyline.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class OptimizeVisitsMapper implements ResponseFieldMapper<OptimizeVisits> {
      /**
       * One VisitOrderMapper serves every element of the visitOrder list.
       */
      final OptimizeVisitsQuery.VisitOrder.VisitOrderMapper visitOrderMapper = new OptimizeVisitsQuery.VisitOrder.VisitOrderMapper();

      @Override
      public OptimizeVisits map(ResponseReader reader) {
        String __typename = reader.readString(fields[0]);
        // readList calls the ListReader once per JSON array element; each element is read as an
        // object and mapped to a VisitOrder, giving a list in array order.
        List<VisitOrder> visitOrder = reader.readList(fields[1], new ResponseReader.ListReader<VisitOrder>() {
          @Override
          public VisitOrder read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<VisitOrder>() {
              @Override
              public VisitOrder read(ResponseReader reader) {
                return visitOrderMapper.map(reader);
              }
            });
          }
        });
        // The values go into primitive ints, matching the non-optional declarations in fields.
        int totalDuration = reader.readInt(fields[2]);
        int totalDistance = reader.readInt(fields[3]);
        String polyline = reader.readString(fields[4]);
        return new OptimizeVisits(__typename, visitOrder, totalDuration, totalDistance, polyline);
      }
    }
  }

  /**
   * One stop in the optimized order: coordinates plus the task and visit ids; every field but
   * __typename may be null.
   */
  public static class VisitOrder {
    /**
     * lat, lon, taskID and visitID are declared optional (true), which is why the Java fields are
     * boxed and the constructor, equals and hashCode accept null; taskID and visitID use the
     * custom scalar DataType.ID, so their conversion goes through the adapters passed to parse.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, true, Collections.emptyList()),
      ResponseField.forDouble("lon", "lon", null, true, Collections.emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("visitID", "visitID", null, true, DataType.ID, Collections.emptyList())
    };

    final String __typename;

    final Double lat;

    final Double lon;

    /**
     * The Java name is taskId while the response key in fields is taskID; the same holds for
     * visitId.
     */
    final String taskId;

    final String visitId;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public VisitOrder(String __typename, Double lat, Double lon,
        String taskId, String visitId) {
      this.__typename = Utils.checkNotNull(
          __typename, "__typename == null");
      this.lat = lat;
      this.lon = lon;
      this.taskId = taskId;
      this.visitId = visitId;
    }

    public String getTaskId() {
      return this.taskId;
    }

    public String getVisitId() {
      return this.visitId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeDouble(fields[1], lat);
          writer.writeDouble(fields[2], lon);
          // writeCustom takes a CustomTypeField; fields[3] and fields[4] were built with
          // forCustomType, so the cast holds.
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], taskId);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], visitId);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "VisitOrder{"
          + "__typename=" + __typename + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "taskID=" + taskId + ", "
          + "visitID=" + visitId
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VisitOrder) {
        VisitOrder that = (VisitOrder) o;
        return this.__typename.equals(that.__typename)
         && (this.lat == null ? that.lat == null : this.lat.equals(that.lat))
         && (this.lon == null ? that.lon == null : this.lon.equals(that.lon))
         && (this.taskId == null ? that.taskId == null : this.taskId.equals(that.taskId))
         && (this.visitId == null ? that.visitId == null : this.visitId.equals(that.visitId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        cachedHash = cachedHash * 1000003 ^ __typename.hashCode();
        // A null coordinate contributes 0, and so does Double 0.0, so an instance with lat null
        // and one with lat 0.0 hash alike at this step yet compare unequal.
        cachedHash = cachedHash * 1000003 ^ (lat == null ? 0 : lat.hashCode());
        cachedHash = cachedHash * 1000003 ^ (lon == null ? 0 : lon.hashCode());
        cachedHash = cachedHash * 1000003 ^ (taskId == null ? 0 : taskId.hashCode());
        cachedHash = cachedHash * 1000003 ^ (visitId == null ? 0 : visitId.hashCode());
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class VisitOrderMapper implements ResponseFieldMapper<VisitOrder> {
      @Override
      public VisitOrder map(ResponseReader reader) {
        String __typename = reader.readString(fields[0]);
        Double lat = reader.readDouble(fields[1]);
        Double lon = reader.readDouble(fields[2]);
        // readCustomType returns the adapted value as Object; the cast assumes the adapter for
        // DataType.ID yields a String, otherwise it throws ClassCastException.
        String taskId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        String visitId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        return new VisitOrder(__typename, lat, lon, taskId, visitId);
      }
    }
  }
}
