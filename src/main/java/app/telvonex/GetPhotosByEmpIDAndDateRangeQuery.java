/*
 * Defines a GraphQL query for photos between a start and an end date, and hands request
 * composition and response parsing to Apollo helpers. The query holds one Variables instance,
 * whose two dates are written as DATE custom scalars. Every parse overload ends in
 * SimpleOperationResponseParser. The DataMapper from responseFieldMapper reads the single list
 * field and passes each element to a shared PhotoMapper, which reads thirteen fields into a
 * Photo2. The marshallers write the same fields back in the same order, so the response field
 * arrays, mappers and marshallers must keep their positions in step.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.AttachmentCategory;
import app.field.DataType;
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
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged.
 */
public final class GetPhotosByEmpIDAndDateRangeQuery implements Query<GetPhotosByEmpIDAndDateRangeQuery.Data, GetPhotosByEmpIDAndDateRangeQuery.Data, GetPhotosByEmpIDAndDateRangeQuery.Variables> {
  /**
   * Minified once at class load. The selected fields must match the response names in
   * Photo2.$responseFields, because the mapper reads each value by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetPhotosByEmpIDAndDateRange($startDate: Date!, $endDate: Date!) {\n"
          + "  get_photos_by_empID_date_v2(startDate: $startDate, endDate: $endDate) {\n"
          + "    __typename\n"
          + "    photoID\n"
          + "    employeeID\n"
          + "    date\n"
          + "    description\n"
          + "    lat\n"
          + "    lng\n"
          + "    address\n"
          + "    path\n"
          + "    url\n"
          + "    taskID\n"
          + "    createdTs\n"
          + "    category\n"
          + "  }\n"
          + "}"
  );

  /**
   * One shared instance returned by name(); its string matches the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPhotosByEmpIDAndDateRange";
    }
  };

  /**
   * Created once in the constructor and returned unchanged by variables(), so the dates cannot be
   * replaced after construction.
   */
  private final Variables variables;

  /**
   * The dates are typed as Object because Date is a custom scalar; the adapter for DataType.DATE
   * decides which concrete type works when the variables are written.
   */
  public GetPhotosByEmpIDAndDateRangeQuery(@NotNull Object startDate, @NotNull Object endDate) {
    // A null date fails here with a NullPointerException carrying the given message, before any
    // Variables object exists.
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    variables = new Variables(startDate, endDate);
  }

  @Override
  public String operationId() {
    // Fixed string returned as-is and not computed from QUERY_DOCUMENT at runtime, so editing the
    // document leaves it unchanged.
    return "9cd0b77f77c7b9eeb5c9ea448c655c91538851e3f2869869757e339309c60568";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged; the two shorter overloads below fix them to false and
    // true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults: no automatic persisting, and the full query text is included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as above but with ScalarTypeAdapters.DEFAULT, so no caller-supplied adapter for DATE or
    // LONG applies.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPhotosByEmpIDAndDateRangeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetPhotosByEmpIDAndDateRangeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that this overload shares the BufferedSource path
    // above.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetPhotosByEmpIDAndDateRangeQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPhotosByEmpIDAndDateRangeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh DataMapper per call, each with its own PhotoMapper that is reused for every list
    // element.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  public static class Data implements Operation.Data {
    /**
     * One entry, the photo list. Its startDate and endDate arguments refer to the operation
     * variables of the same names, and the true flag marks the list as optional, so it may be
     * null.
     */
    static final ResponseField[] $responseFields = new ResponseField[] {
      ResponseField.forList("get_photos_by_empID_date_v2", "get_photos_by_empID_date_v2", new UnmodifiableMapBuilder<java.lang.String, Object>(2)
          .put("startDate", new UnmodifiableMapBuilder<java.lang.String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "startDate").build())
          .put("endDate", new UnmodifiableMapBuilder<java.lang.String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "endDate").build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries null for the list; otherwise one Photo2 per element, in
     * response order.
     */
    final @Nullable List<Photo2> photos;

    /**
     * Lazily built string cache. Transient keeps it out of serialization and volatile lets other
     * threads see it; a race only builds the same string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written, so a reader that sees true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<Photo2> photos) {
      this.photos = photos;
    }

    public @Nullable List<Photo2> getPhotos() {
      return this.photos;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is written through its own Photo2 marshaller, so the output nests one
          // object per list item.
          writer.writeList($responseFields[0], photos, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List is cast back to Photo2 elements; a null element would throw
              // NullPointerException on the marshaller call.
              for (Photo2 item : (List<Photo2>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and then cached; the label uses the response field name rather than
      // the Java field name.
      if ($toString == null) {
        $toString = "Data{"
          + "get_photos_by_empID_date_v2=" + photos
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
        // Null-safe, so two Data objects with null lists are equal.
        return ((this.photos == null) ? (that.photos == null) : this.photos.equals(that.photos));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The seed 1 is multiplied by 1000003 and then xored with the list hash; with a null list
        // the result is exactly 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (photos == null) ? 0 : photos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Holds no state of its own here and is shared by every element of every map call on this
       * mapper.
       */
      final Photo2.PhotoMapper photoMapper = new Photo2.PhotoMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Nested readers: the list reader yields each item, the object reader opens it, and
        // photoMapper fills a Photo2 from that item's fields.
        final List<Photo2> photos = reader.readList($responseFields[0], new ResponseReader.ListReader<Photo2>() {
          @Override
          public Photo2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Photo2>() {
              @Override
              public Photo2 read(ResponseReader reader) {
                return photoMapper.map(reader);
              }
            });
          }
        });
        return new Data(photos);
      }
    }
  }

  public static class Photo2 {
    /**
     * Order matters: the marshaller and PhotoMapper address these entries by index 0 to 12, so
     * inserting or reordering one entry shifts both. The false flag marks required fields;
     * description, address and taskID are the optional ones.
     */
    static final ResponseField[] $responseFields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("photoID", "photoID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("path", "path", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("taskID", "taskID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    final @NotNull String photoId;

    final int employeeId;

    /**
     * Held as Object because its concrete type comes from the DATE custom scalar adapter.
     */
    final @NotNull Object date;

    final @Nullable String description;

    final double lat;

    final double lng;

    final @Nullable String address;

    final @NotNull String path;

    final @NotNull String url;

    final @Nullable String taskId;

    /**
     * Read through the LONG custom type adapter; PhotoMapper casts the result to Long.
     */
    final @NotNull Long createdTs;

    /**
     * Parsed from the category string with AttachmentCategory.fromValue and written back with
     * getValue.
     */
    final @NotNull AttachmentCategory category;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Photo2(@NotNull String typename, @NotNull String photoId, int employeeId,
        @NotNull Object date, @Nullable String description, double lat, double lng,
        @Nullable String address, @NotNull String path, @NotNull String url,
        @Nullable String taskId, @NotNull Long createdTs, @NotNull AttachmentCategory category) {
      // Required reference fields are checked here, so a response missing one of them fails with
      // NullPointerException. The optional description, address and taskId are stored as given.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.photoId = Utils.checkNotNull(photoId, "photoID == null");
      this.employeeId = employeeId;
      this.date = Utils.checkNotNull(date, "date == null");
      this.description = description;
      this.lat = lat;
      this.lng = lng;
      this.address = address;
      this.path = Utils.checkNotNull(path, "path == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.taskId = taskId;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.category = Utils.checkNotNull(category, "category == null");
    }

    /**
     * Photo ID
     */
    public @NotNull String getPhotoId() {
      return this.photoId;
    }

    /**
     * Date of Photo
     */
    public @NotNull Object getDate() {
      return this.date;
    }

    /**
     * description
     */
    public @Nullable String getDescription() {
      return this.description;
    }

    /**
     * Latitude
     */
    public double getLat() {
      return this.lat;
    }

    /**
     * Longitude
     */
    public double getLng() {
      return this.lng;
    }

    /**
     * Address
     */
    public @Nullable String getAddress() {
      return this.address;
    }

    /**
     * Path
     */
    public @NotNull String getPath() {
      return this.path;
    }

    /**
     * Url
     */
    public @NotNull String getUrl() {
      return this.url;
    }

    /**
     * Optional, the task id related to the photo
     */
    public @Nullable String getTaskId() {
      return this.taskId;
    }

    /**
     * Creation time stamp
     */
    public @NotNull Long getCreatedTs() {
      return this.createdTs;
    }

    /**
     * Category
     */
    public @NotNull AttachmentCategory getCategory() {
      return this.category;
    }

    /**
     * Writes all thirteen fields in the same index order that PhotoMapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // These casts hold because entries 1, 3 and 11 were built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], photoId);
          writer.writeInt($responseFields[2], employeeId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], date);
          writer.writeString($responseFields[4], description);
          writer.writeDouble($responseFields[5], lat);
          writer.writeDouble($responseFields[6], lng);
          writer.writeString($responseFields[7], address);
          writer.writeString($responseFields[8], path);
          writer.writeString($responseFields[9], url);
          writer.writeString($responseFields[10], taskId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[11], createdTs);
          // The enum goes out as its string value, the inverse of fromValue in the mapper.
          writer.writeString($responseFields[12], category.getValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached like Data.toString; the labels follow the GraphQL names, not the Java field
        // names.
        $toString = "Get_photos_by_empID_date_v2{"
          + "__typename=" + typename + ", "
          + "photoID=" + photoId + ", "
          + "employeeID=" + employeeId + ", "
          + "date=" + date + ", "
          + "description=" + description + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng + ", "
          + "address=" + address + ", "
          + "path=" + path + ", "
          + "url=" + url + ", "
          + "taskID=" + taskId + ", "
          + "createdTs=" + createdTs + ", "
          + "category=" + category
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Photo2) {
        Photo2 that = (Photo2) o;
        // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0. This
        // agrees with the Double hashCode used below.
        return this.typename.equals(that.typename)
         && this.photoId.equals(that.photoId)
         && this.employeeId == that.employeeId
         && this.date.equals(that.date)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng)
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && this.path.equals(that.path)
         && this.url.equals(that.url)
         && ((this.taskId == null) ? (that.taskId == null) : this.taskId.equals(that.taskId))
         && this.createdTs.equals(that.createdTs)
         && this.category.equals(that.category);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Data: for each field, multiply by 1000003 and then xor in that field's
        // hash, using 0 for a null optional field. The result is cached once computed.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= photoId.hashCode();
        h *= 1000003;
        // The int is xored in directly, so an employeeID of 0 leaves h unchanged at this step.
        h ^= employeeId;
        h *= 1000003;
        h ^= date.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= path.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (taskId == null) ? 0 : taskId.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class PhotoMapper implements ResponseFieldMapper<Photo2> {
      @Override
      public Photo2 map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // The cast assumes the ID adapter yields a String; any other type throws
        // ClassCastException here.
        final String photoId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int employeeId = reader.readInt($responseFields[2]);
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String description = reader.readString($responseFields[4]);
        final double lat = reader.readDouble($responseFields[5]);
        final double lng = reader.readDouble($responseFields[6]);
        final String address = reader.readString($responseFields[7]);
        final String path = reader.readString($responseFields[8]);
        final String url = reader.readString($responseFields[9]);
        final String taskId = reader.readString($responseFields[10]);
        // Same assumption for the LONG adapter, which must yield a Long.
        final Long createdTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[11]);
        final String categoryValue = reader.readString($responseFields[12]);
        final AttachmentCategory category;
        // A missing category stays null and then fails the null check in the Photo2 constructor.
        if (categoryValue != null) {
          category = AttachmentCategory.fromValue(categoryValue);
        } else {
          category = null;
        }
        return new Photo2(typename, photoId, employeeId, date, description, lat, lng, address, path, url, taskId, createdTs, category);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order keeps startDate before endDate in valueMap(); transient leaves the map out
     * of serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull Object startDate;

    private final @NotNull Object endDate;

    Variables(@NotNull Object startDate, @NotNull Object endDate) {
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, not a copy.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both dates are written as DATE custom scalars, the same scalar type that the response
          // date field uses.
          writer.writeCustom("startDate", DataType.DATE, startDate);
          writer.writeCustom("endDate", DataType.DATE, endDate);
        }
      };
    }
  }
}
