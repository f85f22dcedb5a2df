/*
 * Defines one GraphQL query for the Apollo Java runtime that asks for completed forms between a
 * start date and an end date, and turns the JSON answer into Java objects with final fields. A
 * caller builds the query with both dates, which are held in Variables and written into the
 * request body as DATE custom scalars by OperationRequestBodyComposer. The response goes through
 * SimpleOperationResponseParser, which drives Data.DataMapper. Each level of the result tree
 * (Data, CompletedFormData, CompletedFormDataDetail, QuestionOption, QuestionFile) has a
 * RESPONSE_FIELDS array, a mapper that reads it by index and a marshaller that writes it back by
 * the same indices. The mappers nest: each holds one instance of the next level's mapper and calls
 * it once per list item, while the value objects cache their toString and hashCode after first
 * use.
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
import app.field.FieldType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class GetCompletedFormDataByEmpIDAndDateRangeQuery implements Query<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data, GetCompletedFormDataByEmpIDAndDateRangeQuery.Data, GetCompletedFormDataByEmpIDAndDateRangeQuery.Variables> {
  /**
   * The selection set must stay in step with the RESPONSE_FIELDS arrays below, because every field
   * the mappers read is requested here, including each __typename, which the constructors require
   * to be non-null. The variable names $startDate and $endDate match the keys Variables writes.
   * QueryDocumentMinifier.minify runs once, when the class is initialized, and the minified string
   * is what queryDocument() returns.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetCompletedFormDataByEmpIDAndDateRange($startDate: Date!, $endDate: Date!) {\n"
      + "  get_completedformdata_by_empID_date_v3(startDate: $startDate, endDate: $endDate) {\n"
      + "    __typename\n"
      + "    completedFormID\n"
      + "    date\n"
      + "    formAddress\n"
      + "    formTemplateID\n"
      + "    formDescription\n"
      + "    formTitle\n"
      + "    formScore\n"
      + "    result\n"
      + "    lat\n"
      + "    lng\n"
      + "    lastModifiedTs\n"
      + "    createdTs\n"
      + "    taskID\n"
      + "    isDuplicate\n"
      + "    completedFormDataDetails {\n"
      + "      __typename\n"
      + "      questionID\n"
      + "      question\n"
      + "      questionValue\n"
      + "      required\n"
      + "      sequence\n"
      + "      questionType\n"
      + "      questionOption {\n"
      + "        __typename\n"
      + "        optionValue\n"
      + "      }\n"
      + "      questionFiles {\n"
      + "        __typename\n"
      + "        fileID\n"
      + "        fileExt\n"
      + "        fileName\n"
      + "        filePath\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared anonymous instance that name() returns for every query object; its text equals
   * the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetCompletedFormDataByEmpIDAndDateRange";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same Variables
   * object on every call.
   */
  private final Variables variables;

  /**
   * Both dates are typed as Object because they are written with DataType.DATE, not as Java date
   * types. Each is passed through Utils.checkNotNull with a "== null" message before Variables is built.
   */
  public GetCompletedFormDataByEmpIDAndDateRangeQuery(Object startDate,
      Object endDate) {
    Utils.checkNotNull(startDate, "startDate == null");
    Utils.checkNotNull(endDate, "endDate == null");
    // Variables is built only after both null checks pass, so a query made through this
    // constructor never carries a null date.
    variables = new Variables(startDate, endDate);

  }

  // operation name
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // operation id
  @Override
  public String operationId() {
    // Returned as a fixed constant. Nothing in this class derives it from QUERY_DOCUMENT, so
    // editing the document leaves this value as it is unless it is edited as well.
    return "b6b1cc97f7a7101358c6200bb4cc14fce569c6d0db4ca1db5153c38c600d1d88";
  }

  // request body
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters options) {
       // Building the body is left to OperationRequestBodyComposer.compose. The flags and options are passed through
       // unchanged.
       return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, options);
  }

  /**
   * Shorthand for the three-argument form with autoPersistQueries false and withQueryDocument
   * true, so the full query text goes into the body.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Uses the same defaults as the overload above, with ScalarTypeAdapters.DEFAULT in place of
   * caller-supplied adapters for the DATE variables.
   */
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the JSON, builds Data
   * through responseFieldMapper(), and returns it wrapped in a Response.
   */
  @Override
  public Response<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Writes the bytes into a fresh okio Buffer, which is itself a BufferedSource, and then
    // delegates to the source overload with the same adapters.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> parse(BufferedSource source) throws IOException {
    // Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  // response mapper
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call creates a new DataMapper, and with it a new chain of nested mappers. The mappers
    // hold only their child mappers, so no record data is kept between calls.
    return new Data.DataMapper();
  }

  // query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  // wraps the parsed data
  @Override
  public Data wrapData(Data data) {
    // Data is both the raw type and the wrapped type in this Query's type arguments, so the parsed
    // object is passed back unchanged.
    return data;
  }

  // query variables
  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Holds the two query variables. They are kept both as typed fields for the writer and as a
   * name-keyed map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps startDate ahead of endDate in valueMap(). The map is transient, so only the
     * fields are serialized with this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Object startDate;

    private final Object endDate;

    /**
     * Package-private, so code outside the package reaches it only through the query constructor,
     * which has already rejected null dates.
     */
    Variables(Object startDate, Object endDate) {
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);

    }

    // writes the variables
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The keys must match the $startDate and $endDate names in QUERY_DOCUMENT. writeCustom
          // hands each value to the scalar adapter registered for DataType.DATE, which is why the
          // fields can hold any Object that adapter accepts.
          writer.writeCustom("startDate", DataType.DATE, startDate);

          writer.writeCustom("endDate", DataType.DATE, endDate);

        }
      };
    }

    // variable values by name
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view over the live map; a put on the view throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * One completed form from the top-level list. It holds the form's scalar data plus the list of
   * answer details in the order the reader returned them.
   */
  public static class CompletedFormData {
    /**
     * Entry order is a contract: marshaller() and the mapper address fields as RESPONSE_FIELDS[0]
     * to [15]. Inserting or reordering an entry shifts every later index. The fourth argument
     * marks a field as nullable. Entries built with b carry a DataType and are cast to ResponseField.CustomTypeField
     * where they are read or written.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("completedFormID", "completedFormID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forCustomType("date", "date", null, true, DataType.DATE, Collections.emptyList()),
      ResponseField.forString("formAddress", "formAddress", null, true, Collections.emptyList()),
      ResponseField.forString("formTemplateID", "formTemplateID", null, false, Collections.emptyList()),
      ResponseField.forString("formDescription", "formDescription", null, true, Collections.emptyList()),
      ResponseField.forString("formTitle", "formTitle", null, false, Collections.emptyList()),
      ResponseField.forInt("formScore", "formScore", null, true, Collections.emptyList()),
      ResponseField.forString("result", "result", null, true, Collections.emptyList()),
      ResponseField.forDouble("lat", "lat", null, false, Collections.emptyList()),
      ResponseField.forDouble("lng", "lng", null, false, Collections.emptyList()),
      ResponseField.forCustomType("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forBoolean("isDuplicate", "isDuplicate", null, true, Collections.emptyList()),
      ResponseField.forList("completedFormDataDetails", "completedFormDataDetails", null, false, Collections.emptyList())
    };

    final String typename;

    final String completedFormID;

    final Object date;

    final String formAddress;

    final String formTemplateID;

    final String formDescription;

    final String formTitle;

    final Integer formScore;

    final String  result;

    /**
     * lat and lng are primitive doubles while the other numeric fields are boxed. Unlike formScore
     * or isDuplicate, these two therefore have no null state.
     */
    final double lat;

    final double lng;

    final Long lastModifiedTs;

    final Long createdTs;

    final String  taskID;

    final Boolean isDuplicate;

    final List<CompletedFormDataDetail>  completedFormDataDetails;

    /**
     * Cache for toString(). It is transient so it is not serialized, and volatile so a string
     * stored by one thread is visible to the others.
     */
    private transient volatile String $toString;

    /**
     * Meaningful only once $hashCodeMemoized is true. A value of 0 with the flag still false means
     * the hash has not been computed yet.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CompletedFormData(String typename, String completedFormID,
        Object date, String formAddress, String formTemplateID,
        String formDescription, String formTitle, Integer formScore,
        String result, double lat, double lng, Long lastModifiedTs,
        Long createdTs, String taskID, Boolean isDuplicate,
        List<CompletedFormDataDetail> completedFormDataDetails) {
      // Only typename, completedFormID, formTemplateID, formTitle, lastModifiedTs, createdTs and
      // completedFormDataDetails go through Utils.checkNotNull. equals and hashCode call these fields
      // directly without a null test, while every other reference field is compared null-safely.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The checked fields are exactly the reference fields marked non-nullable (fourth argument
      // false) in RESPONSE_FIELDS. lat and lng are also non-nullable there, but as primitives they
      // need no check.
      this.completedFormID  = Utils.checkNotNull(completedFormID, "completedFormID == null");
      this.date = date;
      this.formAddress = formAddress;
      this.formTemplateID = Utils.checkNotNull(formTemplateID, "formTemplateID == null");
      this.formDescription = formDescription;
      this.formTitle = Utils.checkNotNull(formTitle, "formTitle == null");
      this.formScore  = formScore;
      this.result = result;
      this.lat = lat;
      this.lng = lng;
      this.lastModifiedTs = Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = Utils.checkNotNull(createdTs, "createdTs == null");
      this.taskID = taskID;
      this.isDuplicate = isDuplicate;
      this.completedFormDataDetails = Utils.checkNotNull(completedFormDataDetails, "completedFormDataDetails == null");
    }

    /**
     * Stores the details for each form
     */
    public List<CompletedFormDataDetail>  getCompletedFormDataDetails() {
      return this.completedFormDataDetails;
    }

    /**
     * The ID of the completed form
     */
    public String getCompletedFormID() {
      return this.completedFormID;
    }

    /**
     * The timestamp when the object was created.
     */
    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Object getDate() {
      return this.date;
    }

    /**
     * Address of the form
     */
    public String getFormAddress() {
      return this.formAddress;
    }

    /**
     * Form score
     */
    public Integer getFormScore() {
      return this.formScore;
    }

    /**
     * Form template ID
     */
    public String getFormTemplateID() {
      return this.formTemplateID;
    }

    /**
     * Form name
     */
    public String getFormTitle() {
      return this.formTitle;
    }

    public Boolean getIsDuplicate() {
      return this.isDuplicate;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public double getLat() {
      return this.lat;
    }

    public double getLng() {
      return this.lng;
    }

    public String getResult() {
      return this.result;
    }

    public String getTaskID() {
      return this.taskID;
    }

    /**
     * Writes the fields back in the same indexed order the mapper reads them. Typed fields go
     * through f with the ResponseField.CustomTypeField cast, and the detail list is written item by item through each
     * item's own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      // Each call builds a new marshaller that closes over this object's final fields. Nothing is
      // written until the caller invokes marshal.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // completedFormID, date, lastModifiedTs, createdTs and taskID take the custom path so
          // that the DataType on each entry picks the scalar adapter. The cast requires
          // RESPONSE_FIELDS[1], [2], [11], [12] and [13] to stay forCustomType entries.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], completedFormID);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], date);
          writer.writeString(RESPONSE_FIELDS[3], formAddress);
          writer.writeString(RESPONSE_FIELDS[4], formTemplateID);
          writer.writeString(RESPONSE_FIELDS[5], formDescription);
          writer.writeString(RESPONSE_FIELDS[6], formTitle);
          writer.writeInt(RESPONSE_FIELDS[7], formScore);
          writer.writeString(RESPONSE_FIELDS[8], result);
          writer.writeDouble(RESPONSE_FIELDS[9], lat);
          writer.writeDouble(RESPONSE_FIELDS[10], lng);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[11], lastModifiedTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[12], createdTs);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[13], taskID);
          writer.writeBoolean(RESPONSE_FIELDS[14], isDuplicate);
          // Each detail writes itself through its own marshaller, which writes its options and
          // files in turn, so the tree is written depth-first.
          writer.writeList(RESPONSE_FIELDS[15], completedFormDataDetails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The ListWriter receives the list as a raw List, hence the unchecked cast in the
              // loop header.
              for (CompletedFormDataDetail item : (List<CompletedFormDataDetail>) items) {
            	  listItemWriter.writeObject(item
            	  .marshaller()
            	 );
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The prefix comes from the GraphQL field name with its first letter capitalized, not from
        // the class name. The string is built once, so any later change to the contents of
        // completedFormDataDetails will not appear in it.
        $toString = "Get_completedformdata_by_empID_date_v3{"
          + "__typename=" + typename + ", "
          + "completedFormID=" + completedFormID + ", "
          + "date=" + date + ", "
          + "formAddress=" + formAddress + ", "
          + "formTemplateID=" + formTemplateID + ", "
          + "formDescription=" + formDescription + ", "
          + "formTitle=" + formTitle + ", "
          + "formScore=" + formScore + ", "
          + "result=" + result + ", "
          + "lat=" + lat + ", "
          + "lng=" + lng + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "createdTs=" + createdTs + ", "
          + "taskID=" + taskID + ", "
          + "isDuplicate=" + isDuplicate + ", "
          + "completedFormDataDetails=" + completedFormDataDetails
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CompletedFormData) {
        CompletedFormData that = (CompletedFormData) o;
        // Compares the fields in declaration order and stops at the first mismatch. lat and lng
        // are compared through doubleToLongBits, so two NaN values are equal while 0.0 and -0.0
        // are not, which matches Double.equals and the hashCode below.
        return this.typename.equals(that.typename)
          && this.completedFormID.equals(that.completedFormID)
          && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
          && ((this.formAddress == null) ? (that.formAddress == null) : this.formAddress.equals(that.formAddress))
          && this.formTemplateID.equals(that.formTemplateID)
          && ((this.formDescription == null) ? (that.formDescription == null) : this.formDescription.equals(that.formDescription))
          && this.formTitle.equals(that.formTitle)
          && ((this.formScore == null) ? (that.formScore == null) : this.formScore.equals(that.formScore))
          && ((this.result == null) ? (that.result == null) : this.result.equals(that.result))
          && Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat)
          && Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng)
          && this.lastModifiedTs.equals(that.lastModifiedTs)
          && this.createdTs.equals(that.createdTs)
          && ((this.taskID == null) ? (that.taskID == null) : this.taskID.equals(that.taskID))
          && ((this.isDuplicate == null) ? (that.isDuplicate == null) : this.isDuplicate.equals(that.isDuplicate))
          && this.completedFormDataDetails.equals(that.completedFormDataDetails);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // There is no locking, so two threads can both enter this block. Each computes the hash from
      // the same final fields.
      if (!$hashCodeMemoized) {
        // Each field is folded in as h = h * 1000003 and then h ^= fieldHash, with int overflow
        // wrapping silently. For example, the first multiply turns h = 1 into 1000003, and a field
        // hash of 5 then gives 1000006. A null nullable field contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= completedFormID.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (formAddress == null) ? 0 : formAddress.hashCode();
        h *= 1000003;
        h ^= formTemplateID.hashCode();
        h *= 1000003;
        h ^= (formDescription == null) ? 0 : formDescription.hashCode();
        h *= 1000003;
        h ^= formTitle.hashCode();
        h *= 1000003;
        h ^= (formScore == null) ? 0 : formScore.hashCode();
        h *= 1000003;
        h ^= (result == null) ? 0 : result.hashCode();
        h *= 1000003;
        // Double.valueOf(x).hashCode() is based on doubleToLongBits, the same bits equals
        // compares, so equal objects get equal hashes.
        h ^= Double.valueOf(lat).hashCode();
        h *= 1000003;
        h ^= Double.valueOf(lng).hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= (taskID == null) ? 0 : taskID.hashCode();
        h *= 1000003;
        h ^= (isDuplicate == null) ? 0 : isDuplicate.hashCode();
        h *= 1000003;
        h ^= completedFormDataDetails.hashCode();
        // The hash is stored before the flag is set. Because both fields are volatile, a thread
        // that sees the flag as true also sees the stored hash and never the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds one CompletedFormData per list element, reading strictly in RESPONSE_FIELDS order
     * from index 0 through 15.
     */
    public static final class CompletedFormDataMapper implements ResponseFieldMapper<CompletedFormData> {
      /**
       * Created once per mapper and reused for every detail item in every form this mapper reads.
       */
      final CompletedFormDataDetail.CompletedFormDataDetailMapper completedFormDataDetailMapper = new CompletedFormDataDetail.CompletedFormDataDetailMapper();

      @Override
      public CompletedFormData map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The casts to String here and to Long below require the scalar adapters for DataType.ID
        // and DataType.LONG to produce those Java types. Any other type fails with
        // ClassCastException at these lines.
        final String completedFormID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final Object date = reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
        final String formAddress = reader.readString(RESPONSE_FIELDS[3]);
        final String formTemplateID = reader.readString(RESPONSE_FIELDS[4]);
        final String formDescription = reader.readString(RESPONSE_FIELDS[5]);
        final String formTitle = reader.readString(RESPONSE_FIELDS[6]);
        final Integer formScore = reader.readInt(RESPONSE_FIELDS[7]);
        final String result = reader.readString(RESPONSE_FIELDS[8]);
        final double lat = reader.readDouble(RESPONSE_FIELDS[9]);
        final double lng = reader.readDouble(RESPONSE_FIELDS[10]);
        final Long lastModifiedTs =  (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[11]);
        final Long createdTs =  (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[12]);
        final String taskID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[13]);
        final Boolean isDuplicate = reader.readBoolean(RESPONSE_FIELDS[14]);
        // readList calls the ListReader once per element of the JSON array. Each element is read
        // as an object and mapped by the shared detail mapper.
        final List<CompletedFormDataDetail> completedFormDataDetails = reader.readList(RESPONSE_FIELDS[15], new ResponseReader.ListReader<CompletedFormDataDetail>() {
              @Override
              public CompletedFormDataDetail read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<CompletedFormDataDetail>() {
                  @Override
                  public CompletedFormDataDetail read(ResponseReader reader) {
                    return completedFormDataDetailMapper.map(reader);
                  }
                });
              }
            }
        );
        // The constructor then applies its non-null checks, so a response missing a required value
        // fails here through Utils.checkNotNull rather than producing a partly filled object.
        return new CompletedFormData(typename, completedFormID, date, formAddress, formTemplateID, formDescription, formTitle, formScore, result, lat, lng, lastModifiedTs, createdTs, taskID, isDuplicate, completedFormDataDetails);
      }
    }
  }

  
  /**
   * One answered question inside a completed form: the question text and value, its order and
   * type, and any options or files attached to it.
   */
  public static class CompletedFormDataDetail {
    /**
     * Every field except __typename is declared nullable. This matches the constructor, which
     * checks only typename, and equals and hashCode, which treat every other field as possibly
     * null. The mapper and the marshaller both rely on indices 0 to 8.
     */
    static final ResponseField[] RESPONSE_FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("questionID", "questionID", null, true, DataType.ID, Collections.emptyList()),
      ResponseField.forString("question", "question", null, true, Collections.emptyList()),
      ResponseField.forString("questionValue", "questionValue", null, true, Collections.emptyList()),
      ResponseField.forBoolean("required", "required", null, true, Collections.emptyList()),
      ResponseField.forInt("sequence", "sequence", null, true, Collections.emptyList()),
      ResponseField.forString("questionType", "questionType", null, true, Collections.emptyList()),
      ResponseField.forList("questionOption", "questionOption", null, true, Collections.emptyList()),
      ResponseField.forList("questionFiles", "questionFiles", null, true, Collections.emptyList())
    };

    final String typename;

    final String questionID;

    final String  question;

    final String  questionValue;

    final Boolean required;

    final Integer sequence;

    /**
     * Held as a FieldType rather than as the raw string. The mapper converts with
     * FieldType.fromValue and the marshaller converts back with getValue(), so a value survives a
     * write followed by a read only if those two round-trip.
     */
    final FieldType  questionType;

    final List<QuestionOption> questionOption;

    final List<QuestionFile> questionFiles;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CompletedFormDataDetail(String typename, String questionID,
        String question, String  questionValue, Boolean required, Integer sequence,
        FieldType questionType, List<QuestionOption> questionOption, List<QuestionFile> questionFiles) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.questionID  = questionID;
      this.question = question;
      this.questionValue  = questionValue;
      this.required = required;
      this.sequence = sequence;
      this.questionType = questionType;
      this.questionOption  = questionOption;
      this.questionFiles = questionFiles;
    }

    public List<QuestionFile> getQuestionFiles() {
      return this.questionFiles;
    }

    public String getQuestionID() {
      return this.questionID;
    }

    public List<QuestionOption> getQuestionOption() {
      return this.questionOption;
    }

    public FieldType getQuestionType() {
      return this.questionType;
    }

    public String getQuestionValue() {
		return questionValue;
	}

	/**
	 * Writes indices 0 to 8 in the same order the mapper reads them.
	 */
	public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], questionID);
          writer.writeString(RESPONSE_FIELDS[2], question);
          writer.writeString(RESPONSE_FIELDS[3], questionValue);
          writer.writeBoolean(RESPONSE_FIELDS[4], required);
          writer.writeInt(RESPONSE_FIELDS[5], sequence);
          // questionType's entry is built with forString, so it is written as its string value, or
          // as null when unset, rather than through writeCustom.
          writer.writeString(RESPONSE_FIELDS[6], questionType != null ? questionType.getValue() : null);
          // Options and files each write their items through the item's own marshaller, as the
          // form level does for its details.
          writer.writeList(RESPONSE_FIELDS[7], questionOption, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (QuestionOption item : (List<QuestionOption>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[8], questionFiles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (QuestionFile item : (List<QuestionFile>) items) {
            	  listItemWriter.writeObject(item
            	  .marshaller()
            	 );
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CompletedFormDataDetail{"
          + "__typename=" + typename + ", "
          + "questionID=" + questionID + ", "
          + "question=" + question + ", "
          + "questionValue=" + questionValue + ", "
          + "required=" + required + ", "
          + "sequence=" + sequence + ", "
          + "questionType=" + questionType + ", "
          + "questionOption=" + questionOption + ", "
          + "questionFiles=" + questionFiles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CompletedFormDataDetail) {
    	  CompletedFormDataDetail that = (CompletedFormDataDetail) o;
        // Only typename is compared without a null test, since it is the only field the
        // constructor requires to be non-null.
        return this.typename.equals(that.typename)
          && ((this.questionID == null) ? (that.questionID == null) : this.questionID.equals(that.questionID))
          && ((this.question == null) ? (that.question == null) : this.question.equals(that.question))
          && ((this.questionValue == null) ? (that.questionValue == null) : this.questionValue.equals(that.questionValue))
          && ((this.required == null) ? (that.required == null) : this.required.equals(that.required))
          && ((this.sequence == null) ? (that.sequence == null) : this.sequence.equals(that.sequence))
          && ((this.questionType == null) ? (that.questionType == null) : this.questionType.equals(that.questionType))
          && ((this.questionOption == null) ? (that.questionOption == null) : this.questionOption.equals(that.questionOption))
          && ((this.questionFiles == null) ? (that.questionFiles == null) : this.questionFiles.equals(that.questionFiles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same fold as the form level, with 0 for each null field. A null questionOption
      // contributes 0 while an empty list contributes 1, the List.hashCode of an empty list, so
      // the two hash differently, just as equals treats them as different.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (questionID == null) ? 0 : questionID.hashCode();
        h *= 1000003;
        h ^= (question == null) ? 0 : question.hashCode();
        h *= 1000003;
        h ^= (questionValue == null) ? 0 : questionValue.hashCode();
        h *= 1000003;
        h ^= (required == null) ? 0 : required.hashCode();
        h *= 1000003;
        h ^= (sequence == null) ? 0 : sequence.hashCode();
        h *= 1000003;
        h ^= (questionType == null) ? 0 : questionType.hashCode();
        h *= 1000003;
        h ^= (questionOption == null) ? 0 : questionOption.hashCode();
        h *= 1000003;
        h ^= (questionFiles == null) ? 0 : questionFiles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one option mapper and one file mapper, reused across every detail this mapper reads.
     */
    public static final class CompletedFormDataDetailMapper implements ResponseFieldMapper<CompletedFormDataDetail> {
      final QuestionOption.QuestionOptionMapper questionOptionMapper = new QuestionOption.QuestionOptionMapper();
      final QuestionFile.QuestionFileMapper questionFileMapper = new QuestionFile.QuestionFileMapper();

      @Override
      public CompletedFormDataDetail map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String questionID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String question = reader.readString(RESPONSE_FIELDS[2]);
		final String questionValue = reader.readString(RESPONSE_FIELDS[3]);
        final Boolean required = reader.readBoolean(RESPONSE_FIELDS[4]);
        final Integer sequence = reader.readInt(RESPONSE_FIELDS[5]);
        final String questionTypeStr = reader.readString(RESPONSE_FIELDS[6]);
        // A null questionType string stays null and never reaches FieldType.fromValue. A non-null
        // string is converted, so the result for unrecognized text is whatever fromValue does with
        // it.
        final FieldType questionType = questionTypeStr != null ? FieldType.fromValue(questionTypeStr) : null;
        // questionOption and questionFiles are read in index order 7 then 8. Both entries are
        // declared nullable, so either list may come back null.
        final List<QuestionOption> questionOption = reader.readList(RESPONSE_FIELDS[7], new ResponseReader.ListReader<QuestionOption>() {
              @Override
              public QuestionOption read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<QuestionOption>() {
                  @Override
                  public QuestionOption read(ResponseReader reader) {
                    return questionOptionMapper.map(reader);
                  }
                });
              }
            }
        );
        final List<QuestionFile> questionFiles = reader.readList(RESPONSE_FIELDS[8], new ResponseReader.ListReader<QuestionFile>() {
              @Override
              public QuestionFile read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<QuestionFile>() {
                  @Override
                  public QuestionFile read(ResponseReader reader) {
                    return questionFileMapper.map(reader);
                  }
                });
              }
            }
        );
        // The argument order matches the constructor signature. Only typename is checked there, so
        // every other value passes through as read.
        return new CompletedFormDataDetail(typename, questionID, question, questionValue, required, sequence, questionType, questionOption, questionFiles);
      }
    }
  }

  
  /**
   * A single selectable option value. Both fields are non-nullable in RESPONSE_FIELDS and are
   * passed through Utils.checkNotNull.
   */
  public static class QuestionOption {
    /**
     * Index 0 is __typename and index 1 is optionValue. The mapper and the marshaller both address
     * the fields by these positions.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("optionValue", "optionValue", null, false, Collections.emptyList())
    };

    final String typename;

    final String optionValue;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QuestionOption(String typename, String optionValue) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.optionValue  = Utils.checkNotNull(optionValue, "optionValue == null");
    }

    public String getOptionValue() {
      return this.optionValue;
    }

    /**
     * Writes both fields as plain strings in index order, since neither is a custom type.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], optionValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QuestionOption{"
          + "__typename=" + typename + ", "
          + "optionValue=" + optionValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QuestionOption) {
    	  QuestionOption that = (QuestionOption) o;
        // Both fields are non-null after construction, so equals is called on them directly.
        return this.typename.equals(that.typename)
          && this.optionValue.equals(that.optionValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With two fields, h ends as ((1000003 ^ t) * 1000003) ^ v, where t and v are the two string
      // hashes, computed in wrapping int arithmetic.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= optionValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless. It reads the two strings in index order and hands them to the constructor, which
     * rejects either one being null.
     */
    public static final class QuestionOptionMapper implements ResponseFieldMapper<QuestionOption> {
      @Override
      public QuestionOption map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        final String optionValue = reader.readString(RESPONSE_FIELDS[1]);
        return new QuestionOption(typename, optionValue);
      }
    }
  }

  
  /**
   * A file attached to an answer. Every field is non-nullable in RESPONSE_FIELDS and goes through
   * Utils.checkNotNull in the constructor.
   */
  public static class QuestionFile {
    /**
     * fileID is the only custom-typed entry, so it alone is read and written through a
     * CustomTypeField cast.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fileID", "fileID", null, false, DataType.ID, Collections.emptyList()),
      ResponseField.forString("fileExt", "fileExt", null, false, Collections.emptyList()),
      ResponseField.forString("fileName", "fileName", null, false, Collections.emptyList()),
      ResponseField.forString("filePath", "filePath", null, false, Collections.emptyList())
    };

    final String typename;

    final String fileID;

    final String fileExt;

    final String fileName;

    final String filePath;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QuestionFile(String typename, String fileID,
        String fileExt, String fileName, String filePath) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fileID  = Utils.checkNotNull(fileID, "fileID == null");
      this.fileExt = Utils.checkNotNull(fileExt, "fileExt == null");
      this.fileName  = Utils.checkNotNull(fileName, "fileName == null");
      this.filePath  = Utils.checkNotNull(filePath, "filePath == null");
    }

    public String getFileExt() {
      return this.fileExt;
    }

    public String getFileID() {
      return this.fileID;
    }

    public String getFileName() {
      return this.fileName;
    }

    public String getFilePath() {
      return this.filePath;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // fileID is written as a typed DataType.ID field through the ResponseField.CustomTypeField cast, while the
          // rest are plain strings.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], fileID);
          writer.writeString(RESPONSE_FIELDS[2], fileExt);
          writer.writeString(RESPONSE_FIELDS[3], fileName);
          writer.writeString(RESPONSE_FIELDS[4], filePath);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "QuestionFile{"
          + "__typename=" + typename + ", "
          + "fileID=" + fileID + ", "
          + "fileExt=" + fileExt + ", "
          + "fileName=" + fileName + ", "
          + "filePath=" + filePath
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QuestionFile) {
    	  QuestionFile that = (QuestionFile) o;
        // All five fields are compared directly, which the constructor's null checks allow.
        return this.typename.equals(that.typename)
          && this.fileID.equals(that.fileID)
          && this.fileExt.equals(that.fileExt)
          && this.fileName.equals(that.fileName)
          && this.filePath.equals(that.filePath);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds in five string hashes in field order. There is no null branch, because none of the
      // fields can be null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fileID.hashCode();
        h *= 1000003;
        h ^= fileExt.hashCode();
        h *= 1000003;
        h ^= fileName.hashCode();
        h *= 1000003;
        h ^= filePath.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class QuestionFileMapper implements ResponseFieldMapper<QuestionFile> {
      @Override
      public QuestionFile map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The String cast requires the DataType.ID adapter to return a String, as in the form and
        // detail mappers.
        final String fileID = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String fileExt = reader.readString(RESPONSE_FIELDS[2]);
        final String fileName = reader.readString(RESPONSE_FIELDS[3]);
        final String filePath = reader.readString(RESPONSE_FIELDS[4]);
        // Any of the five values read as null makes the constructor fail, because every field is
        // checked there.
        return new QuestionFile(typename, fileID, fileExt, fileName, filePath);
      }
    }
  }

  
  /**
   * Root of the parsed result: the single list field the query asks for.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map marks startDate and endDate as variables, each given as an entry with kind
     * Variable and the variable's name, rather than as inline values. The fourth argument, true,
     * makes the list itself nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forList("get_completedformdata_by_empID_date_v3", "get_completedformdata_by_empID_date_v3",
          new UnmodifiableMapBuilder<String, Object>(2).put("startDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "startDate").build()).put("endDate", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "endDate").build()).build(), true, Collections.emptyList())
    };

    /**
     * Can be null, because the field is declared nullable and the constructor does not check it.
     */
    final List<CompletedFormData> completedFormData  ;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(List<CompletedFormData> completedFormData) {
      this.completedFormData  = completedFormData;
    }

    /**
     * A list of completed form data.
     */
    public List<CompletedFormData> getCompletedFormData() {
      return this.completedFormData;
    }

    // writes this data
    @Override
	public ResponseFieldMarshaller marshaller() {
      // Writes the list under the GraphQL field name. Each form is written through its own
      // marshaller, which in turn writes its details, options and files.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(RESPONSE_FIELDS[0], completedFormData, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (CompletedFormData item : (List<CompletedFormData>) items) {
            	  listItemWriter.writeObject(item
            	  .marshaller()
            	 );
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label uses the GraphQL field name rather than the getter's name.
        $toString = "Data{"
          + "get_completedformdata_by_empID_date_v3=" + completedFormData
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
        // Null-safe because completedFormData may be null; two Data objects that both hold null
        // are equal.
        return ((this.completedFormData == null) ? (that.completedFormData == null) : this.completedFormData.equals(that.completedFormData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: with a null list, h is 1 * 1000003 ^ 0 = 1000003. With an empty list,
        // whose hashCode is 1, h is 1000003 ^ 1 = 1000002.
        h ^= (completedFormData == null) ? 0 : completedFormData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point of the mapping chain. SimpleOperationResponseParser obtains it through
     * responseFieldMapper() and calls map on the root of the response data.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final CompletedFormData.CompletedFormDataMapper completedFormDataMapper = new CompletedFormData.CompletedFormDataMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each list element is read as an object and mapped by the shared CompletedFormDataMapper,
        // which descends through details, options and files in turn.
        final List<CompletedFormData> completedFormDatas  = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<CompletedFormData>() {
              @Override
              public CompletedFormData read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<CompletedFormData>() {
                  @Override
                  public CompletedFormData read(ResponseReader reader) {
                    return completedFormDataMapper.map(reader);
                  }
                });
              }
            }
        );
        // Data does not check its argument, so a null list read from the response is kept as null.
        return new Data(completedFormDatas);
      }
    }
  }
}
