package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.field.DataType;
import app.field.ExportFormat;
import okio.ByteString;

/**
 * Starts extraction for one metadata ID and returns a single boolean. The ID and type are
 * required; both dates are optional.
 */
public final class InitiateDataExtractionAndPresentationMutation implements d8.l_2<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData, InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData, InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables> {
  /**
   * Variable names here must match the valueMap keys and the names written by the variables
   * writer.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a("mutation InitiateDataExtractionAndPresentation($dataExtractMetaDataID: String!, $type: DataPresentationType!, $startDate: Date, $endDate: Date) {\n"
      + "  initiate_data_extraction_and_presentation(dataExtractMetaDataID: $dataExtractMetaDataID, type: $type, startDate: $startDate, endDate: $endDate)\n"
      + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    public String a() {
      // Must stay equal to the operation name inside QUERY_DOCUMENT.
      return "InitiateDataExtractionAndPresentation";
    }
  };

  private final InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables variables;

  public InitiateDataExtractionAndPresentationMutation(String dataExtractMetaDataID,
      ExportFormat type, d8.j_2<Object> startDate,
      d8.j_2<Object> endDate) {
    f8.r_2.b(dataExtractMetaDataID, "dataExtractMetaDataID == null");
    f8.r_2.b(type, "type == null");
    // The date wrappers must be non-null even when no date is sent. The builder supplies
    // d8.j_2.a() for unset dates, so this check passes without them.
    f8.r_2.b(startDate, "startDate == null");
    f8.r_2.b(endDate, "endDate == null");
    variables = new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables(dataExtractMetaDataID, type, startDate, endDate);
  }

  public static InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationBuilder builder() {
    return new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationBuilder();
  }

  // Hash identifying this operation's document.
  @Override
  public String b() {
    return "a611dd615aa7669582da454f6576926de3987a38a767ee97cd4637763b68df2c";
  }

  @Override
  public String e() {
    return QUERY_DOCUMENT;
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString c(boolean withDataFields, boolean index,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withDataFields, index, scalarTypeAdapters);
  }

  @Override
  public InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationVariables g() {
    return variables;
  }

  @Override
  public f8.m_2<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> d() {
    return new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData.InitiateDataExtractionAndPresentationMutationDataMapper();
  }

  @Override
  public InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData f(
      InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData data) {
    return data;
  }

  public static final class InitiateDataExtractionAndPresentationMutationVariables extends d8.m_2.c_2 {
    private final String dataExtractMetaDataID;

    private final ExportFormat type;

    private final d8.j_2<Object> startDate;

    private final d8.j_2<Object> endDate;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InitiateDataExtractionAndPresentationMutationVariables(String dataExtractMetaDataID,
        ExportFormat type, d8.j_2<Object> startDate, d8.j_2<Object> endDate) {
      this.dataExtractMetaDataID = dataExtractMetaDataID;
      this.type = type;
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("dataExtractMetaDataID", dataExtractMetaDataID);
      // The map holds the ExportFormat object itself, while the writer sends type.getValue(). Code
      // reading c() therefore sees the enum, not the value sent.
      this.valueMap.put("type", type);
      // A date enters the map only when its flag b is set, so an unflagged date is left out rather
      // than put in as null.
      if (startDate.b) {
        this.valueMap.put("startDate", startDate.a);
      }
      if (endDate.b) {
        this.valueMap.put("endDate", endDate.a);
      }
    }

    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.f("dataExtractMetaDataID", dataExtractMetaDataID);
          // The outer constructor checks type for null before this object is made, so getValue()
          // is reached only with a non-null type.
          writer.f("type", type.getValue());
          if (startDate.b) {
            writer.d("startDate", DataType.DATE, startDate.a != null ? startDate.a : null);
          }
          if (endDate.b) {
            writer.d("endDate", DataType.DATE, endDate.a != null ? endDate.a : null);
          }
        }
      };
    }
  }

  public static class InitiateDataExtractionAndPresentationMutationData implements d8.m_2.b_2 {
    static final d8.q_2[] PLACEHOLDERS = new d8.q_2[] {
        d8.q_2.a("initiate_data_extraction_and_presentation", "initiate_data_extraction_and_presentation", new f8.q_2<>(4).b("dataExtractMetaDataID", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "dataExtractMetaDataID").a()).b("type", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "type").a()).b("startDate", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "startDate").a()).b("endDate", new f8.q_2<>(2).b("kind", "Variable").b("variableName", "endDate").a()).a(), false, Collections.emptyList())
    };

    final boolean initiateDataExtractionAndPresentation;

    private transient volatile String cachedString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    public InitiateDataExtractionAndPresentationMutationData(
        boolean initiateDataExtractionAndPresentation) {
      this.initiateDataExtractionAndPresentation = initiateDataExtractionAndPresentation;
    }

    public boolean getInitiateDataExtractionAndPresentation() {
      return initiateDataExtractionAndPresentation;
    }

    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.h(PLACEHOLDERS[0], initiateDataExtractionAndPresentation);
        }
      };
    }

    @Override
    public String toString() {
      // Built once. Racing threads produce the same text, since the field is final.
      if (this.cachedString == null) {
        this.cachedString = "Data{"
            + "initiate_data_extraction_and_presentation=" + initiateDataExtractionAndPresentation
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData) {
        InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData that = (InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData) o;
        return this.initiateDataExtractionAndPresentation == that.initiateDataExtractionAndPresentation;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Only two hashes are possible. Boolean.TRUE.hashCode() is 1231 and FALSE is 1237, giving
      // 1000003 ^ 1231 = 1001100 and 1000003 ^ 1237 = 1001110. The hash is stored before the flag,
      // so a reader that sees the flag also sees the hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= Boolean.valueOf(initiateDataExtractionAndPresentation).hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class InitiateDataExtractionAndPresentationMutationDataMapper implements f8.m_2<InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData> {
      @Override
      public InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData a(
          f8.o_2 reader) {
        // Reads with the same descriptor the marshaller writes with.
        final boolean initiateDataExtractionAndPresentation = reader.h(PLACEHOLDERS[0]);
        return new InitiateDataExtractionAndPresentationMutation.InitiateDataExtractionAndPresentationMutationData(initiateDataExtractionAndPresentation);
      }
    }
  }

  public static final class InitiateDataExtractionAndPresentationMutationBuilder {
    private String dataExtractMetaDataID;

    private ExportFormat type;

    /**
     * Dates default to an unset wrapper rather than null. This lets build() succeed without them
     * and lets the constructor's null checks pass.
     */
    private d8.j_2<Object> startDate = d8.j_2.a();

    private d8.j_2<Object> endDate = d8.j_2.a();

    InitiateDataExtractionAndPresentationMutationBuilder() {
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setDataExtractMetaDataId(
        String dataExtractMetaDataID) {
      this.dataExtractMetaDataID = dataExtractMetaDataID;
      return this;
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setType(
        ExportFormat type) {
      this.type = type;
      return this;
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setStartDate(
        Object startDate) {
      // Replaces the unset default with a wrapper around the given value.
      this.startDate = d8.j_2.b(startDate);
      return this;
    }

    public InitiateDataExtractionAndPresentationMutationBuilder setEndDate(
        Object endDate) {
      this.endDate = d8.j_2.b(endDate);
      return this;
    }

    public InitiateDataExtractionAndPresentationMutation build() {
      // Checked here as well, so a missing field fails at build() with the same message the
      // constructor uses.
      f8.r_2.b(dataExtractMetaDataID, "dataExtractMetaDataID == null");
      f8.r_2.b(type, "type == null");
      return new InitiateDataExtractionAndPresentationMutation(dataExtractMetaDataID, type, startDate, endDate);
    }
  }
}
