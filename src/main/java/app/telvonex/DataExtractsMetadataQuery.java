/*
 * Describes one GraphQL query with no variables that fetches a list of data-extract records and
 * turns the JSON reply into immutable value objects. Each record can carry an optional status
 * object and an optional list of downloads. OperationRequestBodyComposer builds request bodies
 * from the fixed query document. Replies go through SimpleOperationResponseParser, which uses the
 * mapper from responseFieldMapper; that mapper reads the top-level list and hands each item to
 * ExtractMapper, which uses StatusMapper and DownloadMapper for the nested objects. In each value
 * class, the mapper and the marshaller index the same RESPONSE_FIELDS array by position, and each
 * class caches its hashCode and toString after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import java.util.Collections;
import java.util.List;

import okio.ByteString;

import app.field.DataType;
import app.field.ExportFormat;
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

public final class DataExtractsMetadataQuery implements Query<DataExtractsMetadataQuery.DataExtractsMetadataData, DataExtractsMetadataQuery.DataExtractsMetadataData, Operation.Variables> {
  /**
   * Minified once when the class loads. Every selected object asks for __typename because the
   * value classes require a non-null __typename in their constructors.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetDataExtractsMetadataByEmployeeID {\n"
      + "  get_data_extracts_metadata_by_employeeID {\n"
      + "    __typename\n"
      + "    dataExtractMetaDataID\n"
      + "    name\n"
      + "    description\n"
      + "    status {\n"
      + "      __typename\n"
      + "      status\n"
      + "      dataS3Key\n"
      + "    }\n"
      + "    downloads {\n"
      + "      __typename\n"
      + "      type\n"
      + "      s3Path\n"
      + "      lastModifiedTs\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * Single anonymous instance returned by name(). Its string is the operation name declared inside
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetDataExtractsMetadataByEmployeeID";
    }
  };

  /**
   * The query declares no variables, so the library's shared empty instance is kept here and
   * returned by variables().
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
    // Fixed identifier that the body composer includes with the request. With autoPersistQueries
    // it lets the server recognise the query without the full text.
    return "2ea060a436f4482de14cc76bb3c3740352b94714cbf1d6b704c53e484f825d95";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Only this overload passes both flags through. The other two fix autoPersistQueries to false
    // and withQueryDocument to true, so they always send the full query text.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, but it uses the library's default scalar adapters instead of
    // caller-supplied ones.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DataExtractsMetadataQuery.DataExtractsMetadataData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All four parse overloads end here. The library parser reads the reply and builds the data
    // object through the mapper that responseFieldMapper() returns.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<DataExtractsMetadataQuery.DataExtractsMetadataData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an in-memory okio Buffer so the ByteString form can reuse the
    // streaming path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<DataExtractsMetadataQuery.DataExtractsMetadataData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<DataExtractsMetadataQuery.DataExtractsMetadataData> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DataExtractsMetadataData> responseFieldMapper() {
    // Returns a new mapper on each call. The mapper holds only its child mapper and keeps no parse
    // state.
    return new DataExtractsMetadataData.DataExtractsMetadataDataMapper();
  }

  @Override
  public DataExtractsMetadataData wrapData(DataExtractsMetadataData data) {
    // The parsed data and the exposed result are the same type, so the object is returned
    // unchanged.
    return data;
  }

  /**
   * Root of the reply. It holds the top-level list, which can be null because its field is marked
   * optional.
   */
  public static class DataExtractsMetadataData implements Operation.Data {
    /**
     * Index 0 is the only entry. The true argument marks the field optional, so a null in the
     * reply is accepted and stored as a null list.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forList("get_data_extracts_metadata_by_employeeID", "get_data_extracts_metadata_by_employeeID", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final List<Extract> extracts;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache derived values. They are transient so they
     * stay out of any serialised form, and volatile so a value written by one thread is seen by
     * others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the list reference as given, without copying it. The cached hash assumes the list is
     * not changed after construction.
     */
    public DataExtractsMetadataData(List<Extract> extracts) {
      this.extracts = extracts;
    }

    public List<Extract> getExtracts() {
      return this.extracts;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeList receives the list and a callback. Each Extract writes itself through its own
          // marshaller, so the output nests the same way the mapper reads it.
          writer.writeList(RESPONSE_FIELDS[0], extracts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast. The callback is only handed the extracts list passed above, so
              // every element is an Extract.
              for (Extract $item : (List<Extract>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DataExtractsMetadataData) {
        DataExtractsMetadataData that = (DataExtractsMetadataData) o;
        // Two roots are equal when both lists are null or the lists are equal element by element,
        // which relies on Extract.equals.
        return ((this.extracts == null) ? (that.extracts == null) : this.extracts.equals(that.extracts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once; because the inputs are final, a race between threads can only compute the
      // same value twice. Example with a null list: h = 1 * 1000003 = 1000003, and 1000003 ^ 0
      // stays 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (extracts == null) ? 0 : extracts.hashCode();
        $hashCode = h;
        // The flag is set after $hashCode is stored. Through volatile ordering, a thread that
        // reads the flag as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on the first call and reused afterwards. The label uses the GraphQL field name,
        // not the Java field name.
        $toString = "Data{"
          + "get_data_extracts_metadata_by_employeeID=" + extracts
          + "}";
      }
      return $toString;
    }

    public static final class DataExtractsMetadataDataMapper implements ResponseFieldMapper<DataExtractsMetadataData> {
      /**
       * Created once per root mapper and reused for every element of the list.
       */
      final Extract.ExtractMapper extractMapper = new Extract.ExtractMapper();

      @Override
      public DataExtractsMetadataData map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // passed to ExtractMapper with a reader scoped to that object.
        final List<Extract> extracts = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<Extract>() {
          @Override
          public Extract read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Extract>() {
              @Override
              public Extract read(ResponseReader reader) {
                return extractMapper.map(reader);
              }
            });
          }
        });
        return new DataExtractsMetadataData(extracts);
      }
    }
  }

  /**
   * One downloadable file entry. __typename, type and lastModifiedTs are required; s3Path is
   * optional.
   */
  public static class Download {
    /**
     * DownloadMapper reads positions 0 to 3 and marshaller writes them in the same order.
     * lastModifiedTs is a custom scalar, decoded through the adapter registered for DataType.LONG.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("s3Path", "s3Path", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final ExportFormat type;

    final String s3Path;

    final Long lastModifiedTs;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Download(String __typename, ExportFormat type, String s3Path, Long lastModifiedTs) {
      // The null rules match RESPONSE_FIELDS. The three non-optional fields throw
      // NullPointerException with the given message when null, while s3Path may stay null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.s3Path = s3Path;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
    }

    public ExportFormat getType() {
      return this.type;
    }

    public String getS3Path() {
      return this.s3Path;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          // The enum is written back as its string value, the same form that
          // ExportFormat.fromValue receives in DownloadMapper.
          writer.writeString(RESPONSE_FIELDS[1], type.getValue());
          writer.writeString(RESPONSE_FIELDS[2], s3Path);
          // The cast is needed because the array is typed as ResponseField, and index 3 was built
          // with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], lastModifiedTs);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Download) {
        Download that = (Download) o;
        // __typename, type and lastModifiedTs are compared directly because the constructor
        // forbids null for them. Only s3Path needs the null guard.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && ((this.s3Path == null) ? (that.s3Path == null) : this.s3Path.equals(that.s3Path))
         && this.lastModifiedTs.equals(that.lastModifiedTs);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same memoised scheme as the root. For each field, h is multiplied by 1000003
      // (wrapping on int overflow) and XORed with that field's hash; a null s3Path counts as 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (s3Path == null) ? 0 : s3Path.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Cached on first call. All four fields are printed, with a null s3Path shown as the text
        // null.
        $toString = "Download{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
          + "s3Path=" + s3Path + ", "
          + "lastModifiedTs=" + lastModifiedTs
          + "}";
      }
      return $toString;
    }

    public static final class DownloadMapper implements ResponseFieldMapper<Download> {
      @Override
      public Download map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final ExportFormat type;
        String typeStr = reader.readString(RESPONSE_FIELDS[1]);
        // A missing type stays null here. The constructor's checkNotNull then rejects it, so the
        // whole Download fails to map.
        type = typeStr != null ? ExportFormat.fromValue(typeStr) : null;
        final String s3Path = reader.readString(RESPONSE_FIELDS[2]);
        // The cast relies on the adapter registered for DataType.LONG producing a Long; any
        // other adapter type fails here with ClassCastException.
        final Long lastModifiedTs = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        // Null checks happen in the constructor, after all four fields have been read.
        return new Download(__typename, type, s3Path, lastModifiedTs);
      }
    }
  }

  /**
   * Nested status object of an extract. __typename and status are required and dataS3Key is
   * optional; status stays a plain String with no enum conversion.
   */
  public static class Status2 {
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dataS3Key", "dataS3Key", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String status;

    final String dataS3Key;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Status2(String __typename, String status, String dataS3Key) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A reply without status makes construction throw NullPointerException with the message
      // status == null.
      this.status = Utils.checkNotNull(status, "status == null");
      this.dataS3Key = dataS3Key;
    }

    public String getStatus() {
      return this.status;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          writer.writeString(RESPONSE_FIELDS[1], status);
          // The fields are written in RESPONSE_FIELDS order; a null dataS3Key is passed on to the
          // writer as null.
          writer.writeString(RESPONSE_FIELDS[2], dataS3Key);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Status2) {
        Status2 that = (Status2) o;
        return this.__typename.equals(that.__typename)
         && this.status.equals(that.status)
         && ((this.dataS3Key == null) ? (that.dataS3Key == null) : this.dataS3Key.equals(that.dataS3Key));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply-by-1000003 and XOR, with a null dataS3Key counting as 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (dataS3Key == null) ? 0 : dataS3Key.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label reads Status, matching the GraphQL field name rather than the Java class name.
        $toString = "Status{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "dataS3Key=" + dataS3Key
          + "}";
      }
      return $toString;
    }

    /**
     * Reads the three fields in array order and leaves the null checks to the Status2 constructor.
     */
    public static final class StatusMapper implements ResponseFieldMapper<Status2> {
      @Override
      public Status2 map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String status = reader.readString(RESPONSE_FIELDS[1]);
        final String dataS3Key = reader.readString(RESPONSE_FIELDS[2]);
        return new Status2(__typename, status, dataS3Key);
      }
    }
  }

  /**
   * One element of the top-level list. __typename, dataExtractMetaDataID and name are required;
   * description, status and downloads may be null.
   */
  public static class Extract {
    /**
     * Index 4 is an object and index 5 a list. Both are optional, so ExtractMapper may pass nulls
     * for them into the constructor.
     */
    static final ResponseField[] RESPONSE_FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dataExtractMetaDataID", "dataExtractMetaDataID", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("downloads", "downloads", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String dataExtractMetaDataID;

    final String name;

    final String description;

    final Status2 status;

    final List<Download> downloads;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The two nested values are stored as given: the downloads list is not copied, and the cached
     * hash assumes it is not changed later.
     */
    public Extract(String __typename, String dataExtractMetaDataID, String name, String description,
        Status2 status, List<Download> downloads) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.dataExtractMetaDataID = Utils.checkNotNull(dataExtractMetaDataID, "dataExtractMetaDataID == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.description = description;
      this.status = status;
      this.downloads = downloads;
    }

    public String getDataExtractMetaDataID() {
      return this.dataExtractMetaDataID;
    }

    public String getName() {
      return this.name;
    }

    public String getDescription() {
      return this.description;
    }

    public Status2 getStatus() {
      return this.status;
    }

    public List<Download> getDownloads() {
      return this.downloads;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], __typename);
          writer.writeString(RESPONSE_FIELDS[1], dataExtractMetaDataID);
          writer.writeString(RESPONSE_FIELDS[2], name);
          writer.writeString(RESPONSE_FIELDS[3], description);
          // A null status is written as a null object, so marshaller() is never called on a
          // missing status.
          writer.writeObject(RESPONSE_FIELDS[4], status != null ? status.marshaller() : null);
          // Each Download writes itself. The unchecked cast relies on this callback receiving only
          // the downloads list.
          writer.writeList(RESPONSE_FIELDS[5], downloads, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (Download $item : (List<Download>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Extract) {
        Extract that = (Extract) o;
        // The three required strings are compared directly; the three optional members use
        // null-safe comparisons, which in turn rely on Status2.equals and Download.equals.
        return this.__typename.equals(that.__typename)
         && this.dataExtractMetaDataID.equals(that.dataExtractMetaDataID)
         && this.name.equals(that.name)
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.downloads == null) ? (that.downloads == null) : this.downloads.equals(that.downloads));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Six rounds of multiply-by-1000003 and XOR, in field order. Any of the three optional
      // members counts as 0 when null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= dataExtractMetaDataID.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (downloads == null) ? 0 : downloads.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled with the GraphQL field name. Nested status and downloads print through their
        // own cached toString.
        $toString = "Get_data_extracts_metadata_by_employeeID{"
          + "__typename=" + __typename + ", "
          + "dataExtractMetaDataID=" + dataExtractMetaDataID + ", "
          + "name=" + name + ", "
          + "description=" + description + ", "
          + "status=" + status + ", "
          + "downloads=" + downloads
          + "}";
      }
      return $toString;
    }

    public static final class ExtractMapper implements ResponseFieldMapper<Extract> {
      /**
       * Child mappers are created once per ExtractMapper and shared by all elements of the list.
       */
      final Status2.StatusMapper statusMapper = new Status2.StatusMapper();

      final Download.DownloadMapper downloadMapper = new Download.DownloadMapper();

      @Override
      public Extract map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String dataExtractMetaDataID = reader.readString(RESPONSE_FIELDS[1]);
        final String name = reader.readString(RESPONSE_FIELDS[2]);
        final String description = reader.readString(RESPONSE_FIELDS[3]);
        // The scoped reader lets StatusMapper read the nested fields through its own
        // RESPONSE_FIELDS.
        final Status2 status = reader.readObject(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<Status2>() {
          @Override
          public Status2 read(ResponseReader reader) {
            return statusMapper.map(reader);
          }
        });
        // Follows the same list pattern as the root: one DownloadMapper call per element.
        final List<Download> downloads = reader.readList(RESPONSE_FIELDS[5], new ResponseReader.ListReader<Download>() {
          @Override
          public Download read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Download>() {
              @Override
              public Download read(ResponseReader reader) {
                return downloadMapper.map(reader);
              }
            });
          }
        });
        // The constructor enforces the three required strings, so a reply missing any of them
        // throws here.
        return new Extract(__typename, dataExtractMetaDataID, name, description, status, downloads);
      }
    }
  }
}
