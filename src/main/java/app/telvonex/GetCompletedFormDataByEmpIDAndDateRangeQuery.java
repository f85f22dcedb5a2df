package app.telvonex;

import app.field.DataType;
import app.field.FieldType;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

public final class GetCompletedFormDataByEmpIDAndDateRangeQuery implements d8.o_2<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data, GetCompletedFormDataByEmpIDAndDateRangeQuery.Data, GetCompletedFormDataByEmpIDAndDateRangeQuery.Variables> {
  /**
   * The operation names, argument names and selected fields in this text must match
   * RESPONSE_FIELDS below and the keys used in Variables. Renaming a field here without changing
   * the matching field entry stops it from being read or written.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a("query GetCompletedFormDataByEmpIDAndDateRange($startDate: Date!, $endDate: Date!) {\n"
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

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "GetCompletedFormDataByEmpIDAndDateRange";
    }
  };

  private final Variables variables;

  /**
   * Both dates are typed as Object because they are written with DataType.DATE, not as Java date
   * types. Each is passed through f8.r_2.b with a "== null" message before Variables is built.
   */
  public GetCompletedFormDataByEmpIDAndDateRangeQuery(Object startDate,
      Object endDate) {
    f8.r_2.b(startDate, "startDate == null");
    f8.r_2.b(endDate, "endDate == null");
    variables = new Variables(startDate, endDate);

  }

  // operation name
  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  // operation id
  @Override
  public String b() {
    // Operation id returned alongside the query document. It belongs to this exact document text,
    // so it must change whenever QUERY_DOCUMENT changes.
    return "b6b1cc97f7a7101358c6200bb4cc14fce569c6d0db4ca1db5153c38c600d1d88";
  }

  // request body
  @Override
  public ByteString c(boolean autoPersistQueries, boolean withQueryDocument,
      d8.s_2 options) {
       // Building the body is left to f8.h_2.a. The flags and options are passed through
       // unchanged.
       return f8.h_2.a(this, autoPersistQueries, withQueryDocument, options);
  }

  // response mapper
  @Override
  public f8.m_2<Data> d() {
    return new Data.DataMapper();
  }

  // query document
  @Override
  public String e() {
    return QUERY_DOCUMENT;
  }

  // wraps the parsed data
  @Override
  public Data f(Data data) {
    // The parsed Data is already the value callers get, so it is returned as is.
    return data;
  }

  // query variables
  @Override
  public Variables g() {
    return variables;
  }

  /**
   * Holds the two query variables. They are kept both as typed fields for the writer and as a
   * name-keyed map for c().
   */
  public static final class Variables extends d8.m_2.c_2 {
    /**
     * LinkedHashMap keeps startDate ahead of endDate in c(). The map is transient, so only the
     * fields are serialized with this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Object startDate;

    private final Object endDate;

    Variables(Object startDate, Object endDate) {
      this.startDate = startDate;
      this.endDate = endDate;
      // These keys must equal the variableName values in Data.RESPONSE_FIELDS and the $-names in
      // QUERY_DOCUMENT.
      this.valueMap.put("startDate", startDate);
      this.valueMap.put("endDate", endDate);

    }

    // writes the variables
    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          // Both variables go out as DataType.DATE, which matches the Date! type declared in the
          // query.
          writer.d("startDate", DataType.DATE, startDate);

          writer.d("endDate", DataType.DATE, endDate);

        }
      };
    }

    // variable values by name
    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view, so they cannot change the variables after the query is
      // built.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * One completed form in the response list. Its RESPONSE_FIELDS indexes are used by position in
   * marshaller() and in CompletedFormDataMapper.
   */
  public static class CompletedFormData {
    /**
     * Entry order is a contract: marshaller() and the mapper address fields as RESPONSE_FIELDS[0]
     * to [15]. Inserting or reordering an entry shifts every later index. The fourth argument
     * marks a field as nullable. Entries built with b carry a DataType and are cast to d8.q_2.d_2
     * where they are read or written.
     */
    static final d8.q_2[] RESPONSE_FIELDS = {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("completedFormID", "completedFormID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.b("date", "date", null, true, DataType.DATE, Collections.emptyList()),
      d8.q_2.h("formAddress", "formAddress", null, true, Collections.emptyList()),
      d8.q_2.h("formTemplateID", "formTemplateID", null, false, Collections.emptyList()),
      d8.q_2.h("formDescription", "formDescription", null, true, Collections.emptyList()),
      d8.q_2.h("formTitle", "formTitle", null, false, Collections.emptyList()),
      d8.q_2.e("formScore", "formScore", null, true, Collections.emptyList()),
      d8.q_2.h("result", "result", null, true, Collections.emptyList()),
      d8.q_2.c("lat", "lat", null, false, Collections.emptyList()),
      d8.q_2.c("lng", "lng", null, false, Collections.emptyList()),
      d8.q_2.b("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.a("isDuplicate", "isDuplicate", null, true, Collections.emptyList()),
      d8.q_2.f("completedFormDataDetails", "completedFormDataDetails", null, false, Collections.emptyList())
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
     * lat and lng are primitive doubles although the query treats them as non-null. A response
     * lacking them cannot be stored as null here.
     */
    final double lat;

    final double lng;

    final Long lastModifiedTs;

    final Long createdTs;

    final String  taskID;

    final Boolean isDuplicate;

    final List<CompletedFormDataDetail>  completedFormDataDetails;

    /**
     * Cached text, hash and memo flag. They are transient so they are never serialized, and
     * volatile so a value computed on one thread is seen by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CompletedFormData(String typename, String completedFormID,
        Object date, String formAddress, String formTemplateID,
        String formDescription, String formTitle, Integer formScore,
        String result, double lat, double lng, Long lastModifiedTs,
        Long createdTs, String taskID, Boolean isDuplicate,
        List<CompletedFormDataDetail> completedFormDataDetails) {
      // Only typename, completedFormID, formTemplateID, formTitle, lastModifiedTs, createdTs and
      // completedFormDataDetails go through f8.r_2.b. equals and hashCode call these fields
      // directly without a null test, while every other reference field is compared null-safely.
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.completedFormID  = f8.r_2.b(completedFormID, "completedFormID == null");
      this.date = date;
      this.formAddress = formAddress;
      this.formTemplateID = f8.r_2.b(formTemplateID, "formTemplateID == null");
      this.formDescription = formDescription;
      this.formTitle = f8.r_2.b(formTitle, "formTitle == null");
      this.formScore  = formScore;
      this.result = result;
      this.lat = lat;
      this.lng = lng;
      this.lastModifiedTs = f8.r_2.b(lastModifiedTs, "lastModifiedTs == null");
      this.createdTs = f8.r_2.b(createdTs, "createdTs == null");
      this.taskID = taskID;
      this.isDuplicate = isDuplicate;
      this.completedFormDataDetails = f8.r_2.b(completedFormDataDetails, "completedFormDataDetails == null");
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
     * through f with the d8.q_2.d_2 cast, and the detail list is written item by item through each
     * item's own marshaller.
     */
    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(RESPONSE_FIELDS[0], typename);
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[1], completedFormID);
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[2], date);
          writer.a(RESPONSE_FIELDS[3], formAddress);
          writer.a(RESPONSE_FIELDS[4], formTemplateID);
          writer.a(RESPONSE_FIELDS[5], formDescription);
          writer.a(RESPONSE_FIELDS[6], formTitle);
          writer.e(RESPONSE_FIELDS[7], formScore);
          writer.a(RESPONSE_FIELDS[8], result);
          writer.g(RESPONSE_FIELDS[9], lat);
          writer.g(RESPONSE_FIELDS[10], lng);
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[11], lastModifiedTs);
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[12], createdTs);
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[13], taskID);
          writer.h(RESPONSE_FIELDS[14], isDuplicate);
          writer.b(RESPONSE_FIELDS[15], completedFormDataDetails, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (CompletedFormDataDetail item : (List<CompletedFormDataDetail>) items) {
            	  listItemWriter.d(item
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
      // All fields are final, so the text is built once and reused. If two threads race, both
      // build equal strings, and either one may be kept.
      if ($toString == null) {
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
        // Field-by-field equality that covers every property, including the nested details list.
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
      // The hash is computed once and then cached. $hashCode is written before $hashCodeMemoized,
      // so a thread that sees the flag set also sees the stored hash. A race only repeats the same
      // deterministic work.
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
        // wrapping. For example, with two fields of hash 5 and 7: h = ((1 * 1000003) ^ 5) *
        // 1000003 ^ 7. Null fields contribute 0.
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CompletedFormDataMapper implements f8.m_2<CompletedFormData> {
      /**
       * One detail mapper is created per CompletedFormDataMapper and reused for every list item.
       */
      final CompletedFormDataDetail.CompletedFormDataDetailMapper completedFormDataDetailMapper = new CompletedFormDataDetail.CompletedFormDataDetailMapper();

      @Override
      public CompletedFormData a(f8.o_2 reader) {
        // Reads follow RESPONSE_FIELDS order and index. Fields built with b are read through f and
        // cast to the Java type the constructor expects.
        final String typename = reader.a(RESPONSE_FIELDS[0]);
        final String completedFormID = (String) reader.f((d8.q_2.d_2) RESPONSE_FIELDS[1]);
        final Object date = reader.f((d8.q_2.d_2) RESPONSE_FIELDS[2]);
        final String formAddress = reader.a(RESPONSE_FIELDS[3]);
        final String formTemplateID = reader.a(RESPONSE_FIELDS[4]);
        final String formDescription = reader.a(RESPONSE_FIELDS[5]);
        final String formTitle = reader.a(RESPONSE_FIELDS[6]);
        final Integer formScore = reader.c(RESPONSE_FIELDS[7]);
        final String result = reader.a(RESPONSE_FIELDS[8]);
        final double lat = reader.e(RESPONSE_FIELDS[9]);
        final double lng = reader.e(RESPONSE_FIELDS[10]);
        final Long lastModifiedTs =  (Long) reader.f((d8.q_2.d_2) RESPONSE_FIELDS[11]);
        final Long createdTs =  (Long) reader.f((d8.q_2.d_2) RESPONSE_FIELDS[12]);
        final String taskID = (String) reader.f((d8.q_2.d_2) RESPONSE_FIELDS[13]);
        final Boolean isDuplicate = reader.h(RESPONSE_FIELDS[14]);
        // Each list element is read through a nested reader and handed to the shared detail
        // mapper.
        final List<CompletedFormDataDetail> completedFormDataDetails = reader.g(RESPONSE_FIELDS[15], new f8.o_2.b_2<CompletedFormDataDetail>() {
              @Override
              public CompletedFormDataDetail a(f8.o_2.a_2 listItemReader) {
                return listItemReader.a(new f8.o_2.c_2<CompletedFormDataDetail>() {
                  @Override
                  public CompletedFormDataDetail a(f8.o_2 reader) {
                    return completedFormDataDetailMapper.a(reader);
                  }
                });
              }
            }
        );
        return new CompletedFormData(typename, completedFormID, date, formAddress, formTemplateID, formDescription, formTitle, formScore, result, lat, lng, lastModifiedTs, createdTs, taskID, isDuplicate, completedFormDataDetails);
      }
    }
  }

  
  /**
   * One answered question within a completed form. Apart from typename, every field is nullable in
   * RESPONSE_FIELDS and is taken without a check in the constructor.
   */
  public static class CompletedFormDataDetail {
    /**
     * Indexes 0 to 8 are used by position in marshaller() and CompletedFormDataDetailMapper. Keep
     * the order in step with both.
     */
    static final d8.q_2[] RESPONSE_FIELDS = { d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("questionID", "questionID", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.h("question", "question", null, true, Collections.emptyList()),
      d8.q_2.h("questionValue", "questionValue", null, true, Collections.emptyList()),
      d8.q_2.a("required", "required", null, true, Collections.emptyList()),
      d8.q_2.e("sequence", "sequence", null, true, Collections.emptyList()),
      d8.q_2.h("questionType", "questionType", null, true, Collections.emptyList()),
      d8.q_2.f("questionOption", "questionOption", null, true, Collections.emptyList()),
      d8.q_2.f("questionFiles", "questionFiles", null, true, Collections.emptyList())
    };

    final String typename;

    final String questionID;

    final String  question;

    final String  questionValue;

    final Boolean required;

    final Integer sequence;

    /**
     * Kept as a FieldType. The response carries a string, which is converted in the mapper and
     * converted back in marshaller().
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
      // Only typename is checked. Both lists may be null, which is why equals and hashCode test
      // them before use.
      this.typename = f8.r_2.b(typename, "__typename == null");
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

	public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(RESPONSE_FIELDS[0], typename);
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[1], questionID);
          writer.a(RESPONSE_FIELDS[2], question);
          writer.a(RESPONSE_FIELDS[3], questionValue);
          writer.h(RESPONSE_FIELDS[4], required);
          writer.e(RESPONSE_FIELDS[5], sequence);
          // A null questionType is written as null, mirroring the mapper, where a missing string
          // yields a null FieldType.
          writer.a(RESPONSE_FIELDS[6], questionType != null ? questionType.getValue() : null);
          // Writes the option and file lists item by item with each item's marshaller. The same
          // index order as the mapper is used.
          writer.b(RESPONSE_FIELDS[7], questionOption, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (QuestionOption item : (List<QuestionOption>) items) {
                listItemWriter.d(item.marshaller());
              }
            }
          });
          writer.b(RESPONSE_FIELDS[8], questionFiles, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (QuestionFile item : (List<QuestionFile>) items) {
            	  listItemWriter.d(item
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
        // Null-safe comparison for every field except typename, which the constructor checks.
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
      // Same memoized multiply-and-XOR hash as CompletedFormData, with null fields contributing 0.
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

    public static final class CompletedFormDataDetailMapper implements f8.m_2<CompletedFormDataDetail> {
      /**
       * Option and file mappers are created once per detail mapper and shared across all list
       * items.
       */
      final QuestionOption.QuestionOptionMapper questionOptionMapper = new QuestionOption.QuestionOptionMapper();
      final QuestionFile.QuestionFileMapper questionFileMapper = new QuestionFile.QuestionFileMapper();

      @Override
      public CompletedFormDataDetail a(f8.o_2 reader) {
        final String typename = reader.a(RESPONSE_FIELDS[0]);
        final String questionID = (String) reader.f((d8.q_2.d_2) RESPONSE_FIELDS[1]);
        final String question = reader.a(RESPONSE_FIELDS[2]);
		final String questionValue = reader.a(RESPONSE_FIELDS[3]);
        final Boolean required = reader.h(RESPONSE_FIELDS[4]);
        final Integer sequence = reader.c(RESPONSE_FIELDS[5]);
        final String questionTypeStr = reader.a(RESPONSE_FIELDS[6]);
        // FieldType.fromValue is only called for a non-null string, so an absent questionType
        // stays null.
        final FieldType questionType = questionTypeStr != null ? FieldType.fromValue(questionTypeStr) : null;
        final List<QuestionOption> questionOption = reader.g(RESPONSE_FIELDS[7], new f8.o_2.b_2<QuestionOption>() {
              @Override
              public QuestionOption a(f8.o_2.a_2 listItemReader) {
                return listItemReader.a(new f8.o_2.c_2<QuestionOption>() {
                  @Override
                  public QuestionOption a(f8.o_2 reader) {
                    return questionOptionMapper.a(reader);
                  }
                });
              }
            }
        );
        final List<QuestionFile> questionFiles = reader.g(RESPONSE_FIELDS[8], new f8.o_2.b_2<QuestionFile>() {
              @Override
              public QuestionFile a(f8.o_2.a_2 listItemReader) {
                return listItemReader.a(new f8.o_2.c_2<QuestionFile>() {
                  @Override
                  public QuestionFile a(f8.o_2 reader) {
                    return questionFileMapper.a(reader);
                  }
                });
              }
            }
        );
        return new CompletedFormDataDetail(typename, questionID, question, questionValue, required, sequence, questionType, questionOption, questionFiles);
      }
    }
  }

  
  /**
   * A single selectable option value. Both fields are non-nullable in RESPONSE_FIELDS and are
   * passed through f8.r_2.b.
   */
  public static class QuestionOption {
    static final d8.q_2[] RESPONSE_FIELDS = {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.h("optionValue", "optionValue", null, false, Collections.emptyList())
    };

    final String typename;

    final String optionValue;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public QuestionOption(String typename, String optionValue) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.optionValue  = f8.r_2.b(optionValue, "optionValue == null");
    }

    public String getOptionValue() {
      return this.optionValue;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(RESPONSE_FIELDS[0], typename);
          writer.a(RESPONSE_FIELDS[1], optionValue);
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
        // Both fields are compared directly, relying on the constructor's checks.
        return this.typename.equals(that.typename)
          && this.optionValue.equals(that.optionValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two-field hash. For example, with typename hash t and optionValue hash v: h = ((1 *
        // 1000003) ^ t) * 1000003 ^ v.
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

    public static final class QuestionOptionMapper implements f8.m_2<QuestionOption> {
      @Override
      public QuestionOption a(f8.o_2 reader) {
        final String typename = reader.a(RESPONSE_FIELDS[0]);
        final String optionValue = reader.a(RESPONSE_FIELDS[1]);
        return new QuestionOption(typename, optionValue);
      }
    }
  }

  
  /**
   * A file attached to an answer. Every field is non-nullable in RESPONSE_FIELDS and goes through
   * f8.r_2.b in the constructor.
   */
  public static class QuestionFile {
    static final d8.q_2[] RESPONSE_FIELDS = {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("fileID", "fileID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.h("fileExt", "fileExt", null, false, Collections.emptyList()),
      d8.q_2.h("fileName", "fileName", null, false, Collections.emptyList()),
      d8.q_2.h("filePath", "filePath", null, false, Collections.emptyList())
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
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.fileID  = f8.r_2.b(fileID, "fileID == null");
      this.fileExt = f8.r_2.b(fileExt, "fileExt == null");
      this.fileName  = f8.r_2.b(fileName, "fileName == null");
      this.filePath  = f8.r_2.b(filePath, "filePath == null");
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

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(RESPONSE_FIELDS[0], typename);
          // fileID is written as a typed DataType.ID field through the d8.q_2.d_2 cast, while the
          // rest are plain strings.
          writer.f((d8.q_2.d_2) RESPONSE_FIELDS[1], fileID);
          writer.a(RESPONSE_FIELDS[2], fileExt);
          writer.a(RESPONSE_FIELDS[3], fileName);
          writer.a(RESPONSE_FIELDS[4], filePath);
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
        // All fields are compared directly because the constructor checks each one.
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

    public static final class QuestionFileMapper implements f8.m_2<QuestionFile> {
      @Override
      public QuestionFile a(f8.o_2 reader) {
        final String typename = reader.a(RESPONSE_FIELDS[0]);
        // fileID is read as a typed ID value and cast to String, matching the b entry at index 1.
        final String fileID = (String) reader.f((d8.q_2.d_2) RESPONSE_FIELDS[1]);
        final String fileExt = reader.a(RESPONSE_FIELDS[2]);
        final String fileName = reader.a(RESPONSE_FIELDS[3]);
        final String filePath = reader.a(RESPONSE_FIELDS[4]);
        return new QuestionFile(typename, fileID, fileExt, fileName, filePath);
      }
    }
  }

  
  /**
   * Root of the response. It has one list field whose arguments refer to the query variables by
   * name.
   */
  public static class Data implements d8.m_2.b_2 {
    /**
     * The argument map marks startDate and endDate as "kind" "Variable" with their variableName.
     * The names must match the Variables keys. The field is nullable, so the list may be null.
     */
    static final d8.q_2[] RESPONSE_FIELDS = {
      d8.q_2.f("get_completedformdata_by_empID_date_v3", "get_completedformdata_by_empID_date_v3",
          new f8.q_2<String, Object>(2).b("startDate", new f8.q_2<String, Object>(2).b("kind", "Variable").b("variableName", "startDate").a()).b("endDate", new f8.q_2<String, Object>(2).b("kind", "Variable").b("variableName", "endDate").a()).a(), true, Collections.emptyList())
    };

    final List<CompletedFormData> completedFormData  ;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The list is stored without a check, because the top-level field is nullable.
     * getCompletedFormData may therefore return null.
     */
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
	public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          // Writes each CompletedFormData through its own marshaller in list order.
          writer.b(RESPONSE_FIELDS[0], completedFormData, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (CompletedFormData item : (List<CompletedFormData>) items) {
            	  listItemWriter.d(item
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
        // A null list equals only another null list.
        return ((this.completedFormData == null) ? (that.completedFormData == null) : this.completedFormData.equals(that.completedFormData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized hash over the single list, where null contributes 0. For a null list, h = 1 *
      // 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (completedFormData == null) ? 0 : completedFormData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements f8.m_2<Data> {
      /**
       * One form mapper is created per DataMapper and reused for every element of the response
       * list.
       */
      final CompletedFormData.CompletedFormDataMapper completedFormDataMapper = new CompletedFormData.CompletedFormDataMapper();

      @Override
      public Data a(f8.o_2 reader) {
        // Each list element is read through a nested reader and mapped by the shared form mapper.
        // The result is passed to Data unchanged.
        final List<CompletedFormData> completedFormDatas  = reader.g(RESPONSE_FIELDS[0], new f8.o_2.b_2<CompletedFormData>() {
              @Override
              public CompletedFormData a(f8.o_2.a_2 listItemReader) {
                return listItemReader.a(new f8.o_2.c_2<CompletedFormData>() {
                  @Override
                  public CompletedFormData a(f8.o_2 reader) {
                    return completedFormDataMapper.a(reader);
                  }
                });
              }
            }
        );
        return new Data(completedFormDatas);
      }
    }
  }
}
