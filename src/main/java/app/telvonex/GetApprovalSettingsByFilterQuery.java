/*
 * Builds a GraphQL query that sends a list of filter inputs and reads back, for each match, the
 * GraphQL type name, an integer approval flag and an entity type. The caller's list is stored in
 * Variables, which writes it as the request's filters variable. composeRequestBody hands this
 * object, with the minified document, to the shared request composer. On the way back, parse sends
 * the response data through Data.Mapper, which reads the top-level list and passes each element to
 * ApprovalSetting.Mapper. Data and ApprovalSetting cache their hash code and string on first use,
 * and both can be written back out in response shape through their marshallers.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.EntityType;
import app.field.EntityTypeParam;
import okio.ByteString;

public final class GetApprovalSettingsByFilterQuery implements Query<GetApprovalSettingsByFilterQuery.Data, GetApprovalSettingsByFilterQuery.Data, GetApprovalSettingsByFilterQuery.Variables> {
  /**
   * Minified once at class load. The field names selected here must match those in Data.FIELDS and
   * ApprovalSetting.FIELDS, because the mappers read the response by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetApprovalSettingsByFilter($filters: [ApprovalSettingsRetrievalFilter!]!) {\n"
    + "  get_approval_settings_by_filters(filters: $filters) {\n"
    + "    __typename\n"
    + "    approvalEnabled\n"
    + "    entityType\n"
    + "  }\n"
    + "}"
  );

  /**
   * Single shared instance returned by name(). Its name matches the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetApprovalSettingsByFilter";
    }
  };

  private final Variables variables;

  /**
   * The list must not be null, but it may be empty. Null elements get past this check; they are
   * written as null in Variables.marshaller(), even though the document declares non-null items.
   */
  public GetApprovalSettingsByFilterQuery(List<EntityTypeParam> filters) {
    // Rejects a null list at construction, so the loop in Variables.marshaller() can iterate it
    // without a check.
    Utils.checkNotNull(filters, "filters == null");
    variables = new Variables(filters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Opaque identifier for this operation, handed to the request composer through this object.
    return "748e22faac785cfd82dd458e3202e37d36bf302890f7b175699ffba306f4e36f";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // All three overloads end in the same composer call. This one lets the caller choose both
    // flags; the other two fix autoPersist to false and withQueryDocument to true.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, with ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetApprovalSettingsByFilterQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The shared parser handles the response envelope, while the data part goes through
    // responseFieldMapper(), so Data.Mapper decides how fields become objects.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetApprovalSettingsByFilterQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload does the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetApprovalSettingsByFilterQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetApprovalSettingsByFilterQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a new mapper on each call. It holds only a nested ApprovalSetting.Mapper, so mapper
    // state is not shared between parses.
    return new Data.Mapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the wire type and the caller type, so no conversion takes place.
    return data;
  }

  /**
   * Holds the filters twice: as a typed field for marshaller() and in an insertion-ordered map for
   * valueMap(). Both are keyed by the document's variable name filters and must stay in step.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * transient keeps the map out of Java serialization of a Variables object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<EntityTypeParam> filters;

    Variables(List<EntityTypeParam> filters) {
      this.filters = filters;
      this.valueMap.put("filters", filters);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeList("filters", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // The list is read at serialization time, not at construction, so the list's
              // contents at that moment are what gets sent. An empty list yields no items.
              for (final EntityTypeParam $item : filters) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map; callers cannot add or remove entries through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level result: the list under get_approval_settings_by_filters. The list may be null
   * because its field is marked optional.
   */
  public static class Data implements Operation.Data {
    /**
     * The arguments map records that the field's filters argument is bound to the operation
     * variable filters. The true flag marks the list as nullable in the response.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("get_approval_settings_by_filters", "get_approval_settings_by_filters", new UnmodifiableMapBuilder(1).put("filters", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "filters").build()).build(), true, Collections.emptyList())};

    final List<ApprovalSetting> approvalSettings;

    /**
     * No null check here, unlike ApprovalSetting; this matches the optional field.
     */
    public Data(List<ApprovalSetting> approvalSettings) {
      this.approvalSettings = approvalSettings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer_) {
          // Writes the list back in response shape, with each element going through its own
          // marshaller. The cast relies on every item being an ApprovalSetting.
          writer_.writeList(FIELDS[0], approvalSettings, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item_ : items) {
                  listItemWriter.writeObject(((ApprovalSetting) item_).marshaller());
              }
            }
          });
        }
      };
    }

    public List<ApprovalSetting> getApprovalSettings() {
      return this.approvalSettings;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
      // Null-safe list equality: two Data objects with null lists are equal. Otherwise the lists
      // compare their ApprovalSetting elements in order.
      return (this.approvalSettings == null) ? (that.approvalSettings == null) : this.approvalSettings.equals(that.approvalSettings);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      // Computed once and then cached. Threads racing here all compute the same value, so the two
      // volatile fields need no lock.
      if (!hashCodeComputed) {
        hashCode = 1000003;
        // With a null list this gives 1000003 ^ 0 = 1000003.
        hashCode ^= (approvalSettings == null) ? 0 : approvalSettings.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      // Cached like hashCode. The list is held as it was passed in, so the text reflects the list
      // as it stood at the first call.
      if (toString == null) {
        toString = "Data{"
                   + "get_approval_settings_by_filters=" + approvalSettings
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One element mapper, reused for every item in the list.
       */
      final ApprovalSetting.Mapper approvalSettingMapper = new ApprovalSetting.Mapper();
      @Override
      public Data map(ResponseReader reader) {
        // Reads each list element as a nested object and maps it with the shared element mapper.
        final List<ApprovalSetting> approvalSettings = reader.readList(FIELDS[0], new ResponseReader.ListReader<ApprovalSetting>() {
          @Override
        public ApprovalSetting read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<ApprovalSetting>() {
            @Override
            public ApprovalSetting read(ResponseReader reader) {
              return approvalSettingMapper.map(reader);
            }
          });
          }
        });
        return new Data(approvalSettings);
    }

    }
  }

  /**
   * One result row holding a type name, an integer approval flag and an entity type. typename and
   * entityType are required.
   */
  public static class ApprovalSetting {
    /**
     * The order matters: marshaller() and Mapper address these entries by index 0, 1 and 2.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), 
      ResponseField.forInt("approvalEnabled", "approvalEnabled", null, false, Collections.emptyList()), 
      ResponseField.forString("entityType", "entityType", null, false, Collections.emptyList())};

    final String typename;

    final int approvalEnabled;

    final EntityType entityType;

    public ApprovalSetting(String typename, int approvalEnabled, EntityType entityType) {
      // A null typename or entityType throws at construction, with the field name in the message.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.approvalEnabled = approvalEnabled;
      this.entityType = Utils.checkNotNull(entityType, "entityType == null");
    }

    public int getApprovalEnabled() {
      return this.approvalEnabled;
    }

    public EntityType getEntityType() {
      return this.entityType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer_) {
          writer_.writeString(FIELDS[0], typename);
          writer_.writeInt(FIELDS[1], approvalEnabled);
          // Writes the enum back as its string value, the same form that Mapper passes to
          // EntityType.fromValue.
          writer_.writeString(FIELDS[2], entityType.getValue());
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ApprovalSetting) {
        ApprovalSetting that = (ApprovalSetting) o;
      // Both reference fields are non-null after construction, so equals can dereference them
      // without checks.
      return this.typename.equals(that.typename) && this.approvalEnabled == that.approvalEnabled && this.entityType.equals(that.entityType);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Mixes the fields in turn: start at 1000003, XOR in a field's hash, then multiply by
        // 1000003 before the next field. Int overflow simply wraps around.
        hashCode = 1000003;
        hashCode ^= typename.hashCode();
        hashCode *= 1000003;
        hashCode ^= approvalEnabled;
        hashCode *= 1000003;
        hashCode ^= entityType.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Get_approval_settings_by_filter{"
                   + "__typename=" + typename + ", "
                   + "approvalEnabled=" + approvalEnabled + ", "
                   + "entityType=" + entityType
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<ApprovalSetting> {
      @Override
      public ApprovalSetting map(ResponseReader reader) {
        // typename and approvalEnabled are read directly. entityType arrives as a string and is
        // converted to the enum below.
        final String typename = reader.readString(FIELDS[0]);
        final int approvalEnabled = reader.readInt(FIELDS[1]);
        final EntityType entityType;
        String read = reader.readString(FIELDS[2]);
        if (read != null) {
          // Converts the raw string to the enum; how an unknown value is handled is up to
          // EntityType.fromValue.
          entityType = EntityType.fromValue(read);
        } else {
          entityType = null;
        }
        return new ApprovalSetting(typename, approvalEnabled, entityType);
      }
    }
  }
}
