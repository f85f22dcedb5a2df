/*
 * Builds and reads one GraphQL query that takes a start date, an end date and an optional task
 * type, and returns a list of records, each with an ID, status, two timestamps, a date, optional
 * admin and reason text, and a nullable list of visits that may each hold a nested custom entity.
 * The outer class holds the query text, the operation name and ID, and the Variables.
 * composeRequestBody and the parse overloads hand their work to the Apollo library, which gets
 * Data.Mapper from responseFieldMapper. Data.Mapper reads the top-level list through Pjp.Mapper,
 * which reads visits through Visit2.Mapper, which reads customEntity through CustomEntity.Mapper.
 * Each marshaller writes the same tree back out in the same field order, and each model class
 * caches its toString and hashCode after first use.
 */
package app.telvonex;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import okio.Buffer;
import okio.BufferedSource;
import app.field.ApprovalStatus2;
import app.field.DataType;
import app.field.TaskScope;

import com.apollographql.apollo.api.Input;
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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetPjpWithinDateRangeQuery implements Query<GetPjpWithinDateRangeQuery.Data, GetPjpWithinDateRangeQuery.Data, GetPjpWithinDateRangeQuery.Variables> {

  /**
   * The minified text declares three variables: startDate and endDate are required Date values and
   * taskType may be left out, which is why Variables adds taskType only when its Input is defined.
   * The argument maps in Data.$responseFields and the field arrays of the nested classes use the
   * same names as this text, because the reader looks up response keys by those names.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query GetPjpWithinDateRange($startDate: Date!, $endDate: Date!, $taskType: TaskType) {\n  get_pjp_get_empID_date(startDate: $startDate, endDate : $endDate, taskType : $taskType) {\n    __typename\n    pjpID\n    status\n    createdTs\n    lastModifiedTs\n    visits {\n      __typename\n      clientID\n      clientName\n      address\n      phoneNumber\n      employeeID\n      customEntity {\n        __typename\n        customEntityID\n        customEntityName\n      }\n    }\n    admin\n    reason\n    date\n  }\n}");

  /**
   * The name returned here matches the operation name inside queryDocument, and name() hands back
   * this single shared instance.
   */
  public static final OperationName operation = new OperationName() {
    @Override
    public String name() {
      return "GetPjpWithinDateRange";
    }
  };

  private final Variables variables;

  /**
   * startDate and endDate are typed as Object because they are written through the custom
   * DataType.DATE adapter in Variables.marshaller. taskType must be a non-null Input wrapper even
   * when no task type is wanted: pass an absent Input rather than null, or checkNotNull throws.
   */
  public GetPjpWithinDateRangeQuery(Object startDate, Object endDate, Input<TaskScope> taskType) {
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    Utils.checkNotNull(taskType, "taskType == null");
    variables = new Variables(startDate, endDate, taskType);
  }

  @Override
  public String operationId() {
    // Fixed identifier that the request composer can send with, or instead of, queryDocument when
    // autoPersistQueries is on.
    return "402561a98378cfc4a0a84a02b0cf9f1f6db906eae1a776860b1eecdd7d7fcd87";
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // The whole body layout is left to the library composer. autoPersistQueries and
    // withQueryDocument decide whether the ID, the document text or both are sent.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Behaves like the three-argument form with persisted queries off and the document text
    // included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Uses the library's default scalar adapters, so the caller supplies no adapter of its own for
    // DataType.DATE.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPjpWithinDateRangeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The library parser reads the JSON from source and builds Data through responseFieldMapper,
    // so the Mapper classes below shape the result tree.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetPjpWithinDateRangeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writes the bytes into a fresh okio Buffer so that the BufferedSource overload does the
    // parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetPjpWithinDateRangeQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPjpWithinDateRangeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is already the result type, so it is returned unchanged.
    return data;
  }

  @Override
  public Variables variables() {
    // Returns the same Variables instance on every call; its map is filled once, in the Variables
    // constructor.
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creates a new Data.Mapper on each call. Each mapper builds its own nested Pjp.Mapper, so no
    // mapper instance is shared between calls.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return operation;
  }

  /**
   * Holds the query variables in two forms: a name-to-value map for the library, and fields that
   * the marshaller writes out with typed adapters.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap lists startDate, then endDate, then
     * taskType when it is present. Marking the map transient leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Object startDate;

    private final Object endDate;

    /**
     * Kept as the Input wrapper so that marshal can still tell an absent value from an explicit
     * null.
     */
    private final Input<TaskScope> taskType;

    Variables(Object startDate, Object endDate, Input<TaskScope> taskType) {
      this.startDate = startDate;
      this.endDate = endDate;
      this.taskType = taskType;
      // The outer constructor rejects null dates, so when Variables is built through it, both date
      // keys hold non-null values.
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);
      // taskType is only sent when the input was explicitly set
      if (taskType.defined) {
        // Example: an Input holding null is still defined, so the key taskType maps to null and is
        // sent as an explicit null. An absent Input leaves the key out entirely.
        this.valueMap.put("taskType", taskType.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the live map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both dates go through the DATE scalar adapter. The object the caller passed in is
          // handed over with no conversion here.
          writer.writeCustom("startDate", DataType.DATE, startDate);
          writer.writeCustom("endDate", DataType.DATE, endDate);
          if (taskType.defined) {
            // Writes the enum as its getValue string. A defined Input with a null value writes an
            // explicit null, which keeps this in step with valueMap.
            writer.writeString("taskType", taskType.value != null ? taskType.value.getValue() : null);
          }
        }
      };
    }
  }

  /**
   * Top-level result: the list under get_pjp_get_empID_date, which may be null because the field
   * is declared nullable.
   */
  public static class Data implements Operation.Data {
    /**
     * Declares one list field whose arguments are Variable references to startDate, endDate and
     * taskType, so the library resolves them from the operation's Variables. Renaming a variable
     * here without renaming it in Variables and queryDocument breaks that lookup.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("get_pjp_get_empID_date", "get_pjp_get_empID_date", new UnmodifiableMapBuilder<String, Object>(3)
      .put("startDate", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "startDate")
      .build())
      .put("endDate", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "endDate")
      .build())
      .put("taskType", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "taskType")
      .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The list is stored as given, without a copy, and may be null.
     */
    final List<Pjp> pjps;

    /**
     * Cached on the first toString call, so later changes to the stored list are not shown.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * $hashCode is valid only once this flag is true. Both fields are volatile so other threads
     * see a finished value; a race only means the hash is computed more than once.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(List<Pjp> pjps) {
      this.pjps = pjps;
    }

    public List<Pjp> getPjps() {
      return this.pjps;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The ListWriter gets the list items and marshals each one with its own Pjp marshaller,
          // so nested visits are written recursively.
          writer.writeList($responseFields[0], pjps, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Pjp) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string; whichever result is stored last is kept.
      if ($toString == null) {
        $toString = "Data{"
          + "get_pjp_get_empID_date=" + pjps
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
        // Null-safe comparison, so two Data instances that both hold a null list are equal.
        return ((this.pjps == null) ? (that.pjps == null) : this.pjps.equals(that.pjps));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash starts at 1 and is multiplied by 1000003 before each field's hash is XOR-ed in.
        // Example: with pjps null, h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (pjps == null) ? 0 : pjps.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Pjp.Mapper is reused for every list element this mapper reads.
       */
      final Pjp.Mapper pjpFieldMapper = new Pjp.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // handed to pjpFieldMapper.
        final List<Pjp> pjps = reader.readList($responseFields[0], new ResponseReader.ListReader<Pjp>() {
          @Override
          public Pjp read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Pjp>() {
              @Override
              public Pjp read(ResponseReader reader) {
                return pjpFieldMapper.map(reader);
              }
            });
          }
        });
        // pjps comes straight from the reader and may be null when the response holds null for the
        // field.
        return new Data(pjps);
      }
    }
  }

  /**
   * One visit inside a Pjp's visits list. typename, clientID and clientName are required; address,
   * phoneNumber, employeeID and customEntity may be null.
   */
  public static class Visit2 {
    /**
     * The marshaller and the Mapper use fixed positions in this array and cast index 1 to
     * CustomTypeField. Inserting or reordering entries shifts every index and breaks those casts.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("clientID", "clientID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("clientName", "clientName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("employeeID", "employeeID", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("customEntity", "customEntity", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String clientID;

    final String clientName;

    final String address;

    final String phoneNumber;

    final Integer employeeID;

    final CustomEntity customEntity;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Visit2(String typename, String clientID, String clientName, String address, String phoneNumber, Integer employeeID, CustomEntity customEntity) {
      // Required fields are checked here, so a response missing clientID or clientName cannot
      // build a Visit2.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.clientID = Utils.checkNotNull(clientID, "clientID == null");
      this.clientName = Utils.checkNotNull(clientName, "clientName == null");
      this.address = address;
      this.phoneNumber = phoneNumber;
      this.employeeID = employeeID;
      this.customEntity = customEntity;
    }

    public String getAddress() {
      return this.address;
    }

    public String getClientID() {
      return this.clientID;
    }

    public String getClientName() {
      return this.clientName;
    }

    public CustomEntity getCustomEntity() {
      return this.customEntity;
    }

    public Integer getEmployeeID() {
      return this.employeeID;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], clientID);
          writer.writeString($responseFields[2], clientName);
          writer.writeString($responseFields[3], address);
          writer.writeString($responseFields[4], phoneNumber);
          writer.writeInt($responseFields[5], employeeID);
          // A null customEntity is written as null, without calling its marshaller.
          writer.writeObject($responseFields[6], customEntity != null ? customEntity.marshaller() : null);
        }
      };
    }

    public String getPhoneNumber() {
      return this.phoneNumber;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and cached, including the nested customEntity through its own toString.
        $toString = "Visit{"
          + "__typename=" + typename + ", "
          + "clientID=" + clientID + ", "
          + "clientName=" + clientName + ", "
          + "address=" + address + ", "
          + "phoneNumber=" + phoneNumber + ", "
          + "employeeID=" + employeeID + ", "
          + "customEntity=" + customEntity
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Visit2) {
        Visit2 that = (Visit2) o;
        // The three required fields are compared directly because the constructor makes them
        // non-null; the optional ones use null-safe checks.
        return this.typename.equals(that.typename)
         && this.clientID.equals(that.clientID)
         && this.clientName.equals(that.clientName)
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
         && ((this.employeeID == null) ? (that.employeeID == null) : this.employeeID.equals(that.employeeID))
         && ((this.customEntity == null) ? (that.customEntity == null) : this.customEntity.equals(that.customEntity));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same multiply-then-XOR scheme as Data over the seven fields in declaration
        // order. A null optional field contributes 0 before the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= clientID.hashCode();
        h *= 1000003;
        h ^= clientName.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
        h *= 1000003;
        h ^= (employeeID == null) ? 0 : employeeID.hashCode();
        h *= 1000003;
        h ^= (customEntity == null) ? 0 : customEntity.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Visit2> {
      /**
       * One CustomEntity.Mapper is reused for every visit this mapper reads.
       */
      final CustomEntity.Mapper customEntityFieldMapper = new CustomEntity.Mapper();

      @Override
      public Visit2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // clientID is read through the ID custom scalar adapter and comes back as a String.
        final String clientID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String clientName = reader.readString($responseFields[2]);
        final String address = reader.readString($responseFields[3]);
        final String phoneNumber = reader.readString($responseFields[4]);
        final Integer employeeID = reader.readInt($responseFields[5]);
        // customEntity is declared nullable in the field array, so this may yield null, which the
        // Visit2 constructor accepts.
        final CustomEntity customEntity = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<CustomEntity>() {
          @Override
          public CustomEntity read(ResponseReader reader) {
            return customEntityFieldMapper.map(reader);
          }
        });
        // The constructor checks run here, so a null __typename, clientID or clientName from the
        // response throws at this point.
        return new Visit2(__typename, clientID, clientName, address, phoneNumber, employeeID, customEntity);
      }
    }
  }

  /**
   * Nested object of a visit, in which all three fields are required.
   */
  public static class CustomEntity {
    /**
     * The marshaller and the Mapper use positions 0 to 2 by index, and cast index 1 to
     * CustomTypeField for the ID scalar.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("customEntityID", "customEntityID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("customEntityName", "customEntityName", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String customEntityID;

    final String customEntityName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CustomEntity(String typename, String customEntityID, String customEntityName) {
      // Every field is non-null after construction, which is why equals and hashCode call methods
      // on them directly.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.customEntityID = Utils.checkNotNull(customEntityID, "customEntityID == null");
      this.customEntityName = Utils.checkNotNull(customEntityName, "customEntityName == null");
    }

    public String getCustomEntityID() {
      return this.customEntityID;
    }

    public String getCustomEntityName() {
      return this.customEntityName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], customEntityID);
          writer.writeString($responseFields[2], customEntityName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CustomEntity{"
          + "__typename=" + typename + ", "
          + "customEntityID=" + customEntityID + ", "
          + "customEntityName=" + customEntityName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CustomEntity) {
        CustomEntity that = (CustomEntity) o;
        return this.typename.equals(that.typename)
         && this.customEntityID.equals(that.customEntityID)
         && this.customEntityName.equals(that.customEntityName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // h starts at 1000003, XORs in the typename hash, is multiplied by 1000003 again, and so
        // on for the two remaining fields in declaration order. Swapping two fields changes the
        // result.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= customEntityID.hashCode();
        h *= 1000003;
        h ^= customEntityName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CustomEntity> {
      @Override
      public CustomEntity map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String customEntityID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String customEntityName = reader.readString($responseFields[2]);
        // A null value for any field in the response makes this constructor throw.
        return new CustomEntity(__typename, customEntityID, customEntityName);
      }
    }
  }

  /**
   * One element of the result list: a required ID, status, two timestamps and date, plus optional
   * visits, admin and reason.
   */
  public static class Pjp {
    /**
     * Fields 1, 3, 4 and 8 are custom scalars (ID, LONG, LONG, DATE) and are cast to
     * CustomTypeField by index in both the marshaller and the Mapper, so the order here must stay
     * in step with both. status is declared as a plain string and converted to ApprovalStatus2 by
     * its label.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("pjpID", "pjpID", null, false, DataType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("visits", "visits", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("admin", "admin", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("date", "date", null, false, DataType.DATE, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String pjpID;

    /**
     * Held as an enum but sent and received as its string label.
     */
    final ApprovalStatus2 status;

    /**
     * Boxed Long read through the LONG scalar adapter; it is never null after construction.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    final List<Visit2> visits;

    final String admin;

    final String reason;

    /**
     * Typed as Object because its form depends on the DATE scalar adapter.
     */
    final Object date;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Pjp(String typename, String pjpID, ApprovalStatus2 status, Long createdTs, Long lastModifiedTs, List<Visit2> visits, String admin, String reason, Object date) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.pjpID = Utils.checkNotNull(pjpID, "pjpID == null");
      // status is checked here too, so when the Mapper passes null for a missing label,
      // construction throws.
      this.status = Utils.checkNotNull(status, "status == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.visits = visits;
      this.admin = admin;
      this.reason = reason;
      this.date = Utils.checkNotNull(date, "date == null");
    }

    public String getAdmin() {
      return this.admin;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Object getDate() {
      return this.date;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], pjpID);
          // Writes the label form of status. The constructor makes status non-null, so getLabel
          // can always be called.
          writer.writeString($responseFields[2], status.getLabel());
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], lastModifiedTs);
          // Each visit is written with its own marshaller, in list order.
          writer.writeList($responseFields[5], visits, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Visit2) item).marshaller());
              }
            }
          });
          writer.writeString($responseFields[6], admin);
          writer.writeString($responseFields[7], reason);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], date);
        }
      };
    }

    public String getPjpID() {
      return this.pjpID;
    }

    public String getReason() {
      return this.reason;
    }

    public ApprovalStatus2 getStatus() {
      return this.status;
    }

    public List<Visit2> getVisits() {
      return this.visits;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Get_pjp_get_empID_date{"
          + "__typename=" + typename + ", "
          + "pjpID=" + pjpID + ", "
          + "status=" + status + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "visits=" + visits + ", "
          + "admin=" + admin + ", "
          + "reason=" + reason + ", "
          + "date=" + date
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Pjp) {
        Pjp that = (Pjp) o;
        // Required fields are compared directly and visits, admin and reason are compared
        // null-safely. visits equality uses List.equals, which compares each Visit2 in order.
        return this.typename.equals(that.typename)
         && this.pjpID.equals(that.pjpID)
         && this.status.equals(that.status)
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && ((this.visits == null) ? (that.visits == null) : this.visits.equals(that.visits))
         && ((this.admin == null) ? (that.admin == null) : this.admin.equals(that.admin))
         && ((this.reason == null) ? (that.reason == null) : this.reason.equals(that.reason))
         && this.date.equals(that.date);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same scheme as the other classes over nine fields in declaration order; a null
        // visits, admin or reason contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= pjpID.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (visits == null) ? 0 : visits.hashCode();
        h *= 1000003;
        h ^= (admin == null) ? 0 : admin.hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        h *= 1000003;
        h ^= date.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Pjp> {
      /**
       * One Visit2.Mapper is reused across all visits of every Pjp this mapper reads.
       */
      final Visit2.Mapper visitFieldMapper = new Visit2.Mapper();

      @Override
      public Pjp map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String pjpID = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final ApprovalStatus2 status;
        String statusStr = reader.readString($responseFields[2]);
        // A null label yields a null status, which the Pjp constructor then rejects. A non-null
        // label is converted through ApprovalStatus2.fromLabel.
        status = statusStr != null ? ApprovalStatus2.fromLabel(statusStr) : null;
        final Long createdTs = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final Long lastModifiedTs = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // visits may be null. Otherwise each element is read as an object by visitFieldMapper.
        final List<Visit2> visits = reader.readList($responseFields[5], new ResponseReader.ListReader<Visit2>() {
          @Override
          public Visit2 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Visit2>() {
              @Override
              public Visit2 read(ResponseReader reader) {
                return visitFieldMapper.map(reader);
              }
            });
          }
        });
        final String admin = reader.readString($responseFields[6]);
        final String reason = reader.readString($responseFields[7]);
        // date comes back through the DATE adapter as an Object, matching the field type.
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        // The arguments must follow the constructor order: typename, pjpID, status, createdTs,
        // lastModifiedTs, visits, admin, reason, date.
        return new Pjp(__typename, pjpID, status, createdTs, lastModifiedTs, visits, admin, reason, date);
      }
    }
  }
}
