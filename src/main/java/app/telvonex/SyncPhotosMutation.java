/*
 * Builds and parses the Apollo GraphQL request for the sync_photos mutation, which sends a
 * lastModified value and a list of photo inputs and gets back deleted IDs and inserted or updated
 * photo records. The constructor or Builder checks both inputs, and Variables writes lastModified
 * as a custom long scalar and each photo through its own marshaller. On the reply,
 * SimpleOperationResponseParser calls Data.Mapper, then SyncPhotos.Mapper, which reads the ID list
 * and maps each list element with InsertedOrUpdated.Mapper. The custom ID, DATE and LONG scalars
 * are converted by whichever ScalarTypeAdapters instance is passed to parse, or by
 * ScalarTypeAdapters.DEFAULT.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.field.AttachmentCategory;
import app.field.DataType;
import app.field.Photo2;

public final class SyncPhotosMutation implements Mutation<SyncPhotosMutation.Data, SyncPhotosMutation.Data, SyncPhotosMutation.Variables> {
  /**
   * Returned by operationId() and sent by OperationRequestBodyComposer to identify this operation,
   * so it has to stay paired with QUERY_DOCUMENT below.
   */
  public static final String OPERATION_ID = "ee2d272e4fad63bf234b9561648ccca2e6c020729e7c8b3dff3d2237532af5d6";

  /**
   * Every field selected under insertedOrUpdated must have an entry with the same name in
   * InsertedOrUpdated.RESPONSE_FIELDS, or the mapper will not find it. The nested __typename
   * selections feed the required typename fields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation syncPhotos($lastModified: Long!, $photos: [PhotoInput!]!) {\n"
      + "  sync_photos(lastModified:$lastModified, photos:$photos) {\n"
      + "    __typename\n"
      + "    deletedIds\n"
      + "    insertedOrUpdated {\n"
      + "      __typename\n"
      + "      photoID\n"
      + "      employeeID\n"
      + "      date\n"
      + "      description\n"
      + "      lat\n"
      + "      lng\n"
      + "      address\n"
      + "      path\n"
      + "      url\n"
      + "      taskID\n"
      + "      createdTs\n"
      + "      category\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Gives the operation name sent with the request.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "syncPhotos";
    }
  };

  private final Variables variables;

  /**
   * Null checks run before Variables is built, so Variables never holds a null lastModified or
   * photos list, although items inside the list are not checked.
   */
  public SyncPhotosMutation(@NotNull Long lastModified, @NotNull List<Photo2> photos) {
    Utils.checkNotNull(lastModified, "lastModified == null");
    Utils.checkNotNull(photos, "photos == null");
    variables = new Variables(lastModified, photos);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the parsed and the wrapped type, so no conversion takes place.
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper on each call; its nested mappers are created with it, so separate parses share
    // no mapper state.
    return new Data.Mapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The two shorter overloads call this composer with autoPersist false and withQueryDocument
    // true, so they always include the query text.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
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
  public Response<SyncPhotosMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SyncPhotosMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so parsing always runs through the BufferedSource
    // overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SyncPhotosMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SyncPhotosMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields start null and the setters do not check, so a missing lastModified or photos value
   * fails only in build().
   */
  public static final class Builder {
    private @NotNull Long lastModified;

    private @NotNull List<Photo2> photos;

    Builder() {
    }

    public Builder lastModified(@NotNull Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    public Builder photos(@NotNull List<Photo2> photos) {
      this.photos = photos;
      return this;
    }

    public SyncPhotosMutation build() {
      Utils.checkNotNull(lastModified, "lastModified == null");
      Utils.checkNotNull(photos, "photos == null");
      // The constructor checks both values again, so Builder and constructor reject nulls with the
      // same messages.
      return new SyncPhotosMutation(lastModified, photos);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull Long lastModified;

    /**
     * The list is stored as given, not copied, so changes the caller makes to it later show up in
     * valueMap and in any request body composed afterwards.
     */
    private final @NotNull List<Photo2> photos;

    /**
     * Holds the two variables in insertion order, lastModified then photos; being transient, it is
     * left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Long lastModified, @NotNull List<Photo2> photos) {
      this.lastModified = lastModified;
      this.photos = photos;
      this.valueMap.put("lastModified", lastModified);
      this.valueMap.put("photos", photos);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the backing map, so callers cannot change the variables
      // through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a custom scalar, so the adapter registered for DataType.LONG decides how
          // the number appears in the JSON.
          writer.writeCustom("lastModified", DataType.LONG, lastModified);
          // Photos are written in list order, each as a nested input object produced by its own
          // marshaller; an empty list is written as an empty JSON array.
          writer.writeList("photos", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The schema declares [Photo2!]!. A null item is still written as null here, and
              // the server would then reject it.
              for (Photo2 $item : photos) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One required root field whose arguments have kind Variable and refer to the variables by
     * name, so their values come from Variables at request time.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("sync_photos", "sync_photos", new UnmodifiableMapBuilder<String, Object>(2)
        .put("lastModified", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastModified")
        .build())
        .put("photos", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "photos")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull SyncPhotos syncPhotos;

    /**
     * Lazy caches for toString and hashCode; filling them late is consistent because syncPhotos is
     * final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull SyncPhotos syncPhotos) {
      this.syncPhotos = Utils.checkNotNull(syncPhotos, "sync_photos == null");
    }

    @NotNull
    public SyncPhotos syncPhotos() {
      return this.syncPhotos;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(RESPONSE_FIELDS[0], syncPhotos.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sync_photos=" + syncPhotos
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
        return this.syncPhotos.equals(that.syncPhotos);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed once, then memoized. Example: 1 times 1000003 is 1000003, and with an
      // inner hash of 5, 1000003 ^ 5 = 1000006. The value is written before the flag is set.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= syncPhotos.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SyncPhotos.Mapper syncPhotosFieldMapper = new SyncPhotos.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested mapper reads the sync_photos object; a null result is then rejected by the
        // Data constructor.
        final SyncPhotos syncPhotos = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<SyncPhotos>() {
          @Override
          public SyncPhotos read(ResponseReader reader) {
            return syncPhotosFieldMapper.map(reader);
          }
        });
        return new Data(syncPhotos);
      }
    }
  }

  public static class SyncPhotos {
    /**
     * Indexes 0 to 2 here are the ones marshaller() and Mapper use, so the entries must keep this
     * order. Both lists are optional (true), so either may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("deletedIds", "deletedIds", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    /**
     * Filled from the list of custom ID scalars; each element is whatever the DataType.ID adapter
     * returns, held as a String.
     */
    final @Nullable List<String> deletedIds;

    final @Nullable List<InsertedOrUpdated> insertedOrUpdated;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SyncPhotos(@NotNull String typename, @Nullable List<String> deletedIds,
        @Nullable List<InsertedOrUpdated> insertedOrUpdated) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.deletedIds = deletedIds;
      this.insertedOrUpdated = insertedOrUpdated;
    }

    @Nullable
    public List<InsertedOrUpdated> insertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // Each deleted ID goes back out through the DataType.ID custom adapter, mirroring how
          // the Mapper reads it.
          writer.writeList(RESPONSE_FIELDS[1], deletedIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeCustom(DataType.ID, $item);
              }
            }
          });
          // The raw List is cast element by element, which works because the field is only ever
          // filled with InsertedOrUpdated objects by the Mapper or the constructor.
          writer.writeList(RESPONSE_FIELDS[2], insertedOrUpdated, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((InsertedOrUpdated) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sync_photos{"
          + "__typename=" + typename + ", "
          + "deletedIds=" + deletedIds + ", "
          + "insertedOrUpdated=" + insertedOrUpdated
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SyncPhotos) {
        SyncPhotos that = (SyncPhotos) o;
        // The lists are compared null-safely with List.equals, so element order matters: the same
        // IDs in a different order are not equal.
        return this.typename.equals(that.typename)
         && ((this.deletedIds == null) ? (that.deletedIds == null) : this.deletedIds.equals(that.deletedIds))
         && ((this.insertedOrUpdated == null) ? (that.insertedOrUpdated == null) : this.insertedOrUpdated.equals(that.insertedOrUpdated));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiplying by 1000003 and XORing in a field hash; a null list adds 0, and
      // a non-null list adds List.hashCode, which depends on element order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
        h *= 1000003;
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SyncPhotos> {
      /**
       * Created once per SyncPhotos.Mapper and reused for every element of the insertedOrUpdated
       * list.
       */
      final InsertedOrUpdated.Mapper insertedOrUpdatedFieldMapper = new InsertedOrUpdated.Mapper();

      @Override
      public SyncPhotos map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // Each list element is converted with the DataType.ID adapter; the list reader calls this
        // once per element.
        final List<String> deletedIds = reader.readList(RESPONSE_FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readCustomType(DataType.ID);
          }
        });
        // Each list element is a JSON object, so readObject gives the nested mapper a reader
        // positioned on that element.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.readList(RESPONSE_FIELDS[2], new ResponseReader.ListReader<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated read(ResponseReader reader) {
                return insertedOrUpdatedFieldMapper.map(reader);
              }
            });
          }
        });
        return new SyncPhotos(typename, deletedIds, insertedOrUpdated);
      }
    }
  }

  public static class InsertedOrUpdated {
    /**
     * There are 13 entries, and marshaller() and Mapper refer to them by index 0 to 12. Entries 1,
     * 3 and 11 are created with forCustomType, which is why the code casts them to
     * CustomTypeField; moving entries around would break those casts. Only description, address
     * and taskID are optional.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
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

    final @NotNull String photoID;

    final int employeeID;

    /**
     * Typed as Object because the DataType.DATE adapter decides the Java type that gets stored.
     */
    final @NotNull Object date;

    final @Nullable String description;

    final double lat;

    final double lng;

    final @Nullable String address;

    final @NotNull String path;

    final @NotNull String url;

    final @Nullable String taskID;

    /**
     * Filled through the DataType.LONG custom scalar adapter, not a built-in number reader.
     */
    final @NotNull Long createdTs;

    /**
     * Held as the enum; marshaller() writes it as the string from getValue(), and Mapper turns the
     * string back into the enum with AttachmentCategory.fromValue.
     */
    final @NotNull AttachmentCategory category;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The constructor checks every reference that is non-null in the schema. The primitives
     * employeeID, lat and lng cannot be null, and description, address and taskID are stored as
     * given.
     */
    public InsertedOrUpdated(@NotNull String typename, @NotNull String photoID, int employeeID,
        @NotNull Object date, @Nullable String description, double lat, double lng,
        @Nullable String address, @NotNull String path, @NotNull String url,
        @Nullable String taskID, @NotNull Long createdTs, @NotNull AttachmentCategory category) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.photoID = Utils.checkNotNull(photoID, "photoID == null");
      this.employeeID = employeeID;
      this.date = Utils.checkNotNull(date, "date == null");
      this.description = description;
      this.lat = lat;
      this.lng = lng;
      this.address = address;
      this.path = Utils.checkNotNull(path, "path == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.taskID = taskID;
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.category = Utils.checkNotNull(category, "category == null");
    }

    @NotNull
    public String photoID() {
      return this.photoID;
    }

    @NotNull
    public Object date() {
      return this.date;
    }

    @Nullable
    public String description() {
      return this.description;
    }

    public double lat() {
      return this.lat;
    }

    public double lng() {
      return this.lng;
    }

    @Nullable
    public String address() {
      return this.address;
    }

    @NotNull
    public String path() {
      return this.path;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    @Nullable
    public String taskID() {
      return this.taskID;
    }

    @NotNull
    public Long createdTs() {
      return this.createdTs;
    }

    @NotNull
    public AttachmentCategory category() {
      return this.category;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // Custom fields go through the adapter for their DataType, so photoID, date and
          // createdTs are written the same way they were read.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], photoID);
          writer.writeInt(RESPONSE_FIELDS[2], employeeID);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], date);
          writer.writeString(RESPONSE_FIELDS[4], description);
          writer.writeDouble(RESPONSE_FIELDS[5], lat);
          writer.writeDouble(RESPONSE_FIELDS[6], lng);
          writer.writeString(RESPONSE_FIELDS[7], address);
          writer.writeString(RESPONSE_FIELDS[8], path);
          writer.writeString(RESPONSE_FIELDS[9], url);
          writer.writeString(RESPONSE_FIELDS[10], taskID);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[11], createdTs);
          // Writes the enum's string value, the same form Mapper expects when it calls fromValue.
          writer.writeString(RESPONSE_FIELDS[12], category.getValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "photoID=" + photoID + ", "
          + "employeeID=" + employeeID + ", "
          + "date=" + date + ", "
          + "description=" + description + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng + ", "
          + "address=" + address + ", "
          + "path=" + path + ", "
          + "url=" + url + ", "
          + "taskID=" + taskID + ", "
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
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        return this.typename.equals(that.typename)
         && this.photoID.equals(that.photoID)
         && this.employeeID == that.employeeID
         && this.date.equals(that.date)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
         && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng)
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && this.path.equals(that.path)
         && this.url.equals(that.url)
         && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
         && this.createdTs.equals(that.createdTs)
         && this.category.equals(that.category);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Thirteen rounds, one per field, each multiplying by 1000003 and then XORing. The primitive
      // employeeID is XORed in directly, lat and lng use Double's hash, and each null optional
      // adds 0. Example for the first round: 1 times 1000003 is 1000003, and a typename hash of 5
      // gives 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= photoID.hashCode();
        h *= 1000003;
        h ^= employeeID;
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
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= category.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<InsertedOrUpdated> {
      @Override
      public InsertedOrUpdated map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The three readCustomType calls use the adapters from the ScalarTypeAdapters instance
        // given to parse, for ID, DATE and LONG.
        final String photoID = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final int employeeID = reader.readInt(RESPONSE_FIELDS[2]);
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        final String description = reader.readString(RESPONSE_FIELDS[4]);
        final double lat = reader.readDouble(RESPONSE_FIELDS[5]);
        final double lng = reader.readDouble(RESPONSE_FIELDS[6]);
        final String address = reader.readString(RESPONSE_FIELDS[7]);
        final String path = reader.readString(RESPONSE_FIELDS[8]);
        final String url = reader.readString(RESPONSE_FIELDS[9]);
        final String taskID = reader.readString(RESPONSE_FIELDS[10]);
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[11]);
        // Read as a plain string here; the constructor call below converts it to
        // AttachmentCategory.
        final String category = reader.readString(RESPONSE_FIELDS[12]);
        return new InsertedOrUpdated(typename, photoID, employeeID, date, description, lat, lng, address, path, url, taskID, createdTs, category != null ? AttachmentCategory.fromValue(category) : null);
      }
    }
  }
}
