package app.telvonex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.field.EntityType;
import app.field.EntityTypeParam;
import okio.ByteString;

/**
 * Request object for GetApprovalSettingsByFilter. The response and the caller-facing data are the
 * same Data type.
 */
public final class GetApprovalSettingsByFilterQuery implements d8.o_2<GetApprovalSettingsByFilterQuery.Data, GetApprovalSettingsByFilterQuery.Data, GetApprovalSettingsByFilterQuery.Variables> {
  public static final String QUERY_DOCUMENT = f8.k_2.a(
    "query GetApprovalSettingsByFilter($filters: [ApprovalSettingsRetrievalFilter!]!) {\n"
    + "  get_approval_settings_by_filters(filters: $filters) {\n"
    + "    __typename\n"
    + "    approvalEnabled\n"
    + "    entityType\n"
    + "  }\n"
    + "}"
  );

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "GetApprovalSettingsByFilter";
    }
  };

  private final Variables variables;

  /**
   * The list must not be null, but it may be empty. Null elements get past this check; they are
   * written as null in Variables.b(), even though the document declares non-null items.
   */
  public GetApprovalSettingsByFilterQuery(List<EntityTypeParam> filters) {
    f8.r_2.b(filters, "filters == null");
    variables = new Variables(filters);
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    // Fixed identifier sent along with the operation. It is tied to the exact QUERY_DOCUMENT text,
    // so changing the document needs a new value.
    return "748e22faac785cfd82dd458e3202e37d36bf302890f7b175699ffba306f4e36f";
  }

  @Override
  public ByteString c(boolean autoPersist, boolean withQueryDocument,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<Data> d() {
    return new Data.Mapper();
  }

  @Override
  public String e() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables g() {
    return variables;
  }

  @Override
  public Data f(Data data) {
    return data;
  }

  public static final class Variables extends d8.m_2.c_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<EntityTypeParam> filters;

    Variables(List<EntityTypeParam> filters) {
      this.filters = filters;
      // The caller's list is stored as given, with no copy. Changes the caller makes to it before
      // serialization show up in the request.
      this.valueMap.put("filters", filters);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.b("filters", new f8.g_2.b_2() {
            @Override
            public void a(f8.g_2.a_2 listItemWriter) {
              for (final EntityTypeParam $item : filters) {
                // Each filter is sent as the map built by toMap(). A null element becomes a null
                // list entry.
                listItemWriter.d($item != null ? $item.toMap() : null);
              }
            }
          });
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements d8.m_2.b_2 {
    /**
     * This field is nullable (true), unlike get_task_diff. Data therefore takes a null list
     * without any check, and equals/hashCode allow for it.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.f("get_approval_settings_by_filters", "get_approval_settings_by_filters", new f8.q_2(1).b("filters", new f8.q_2(2).b("kind", "Variable").b("variableName", "filters").a()).a(), true, Collections.emptyList())};

    final List<ApprovalSetting> approvalSettings;

    public Data(List<ApprovalSetting> approvalSettings) {
      // May be null when the server returns no settings list. Callers of getApprovalSettings()
      // must handle that.
      this.approvalSettings = approvalSettings;
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer_) {
          writer_.b(FIELDS[0], approvalSettings, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item_ : items) {
                  listItemWriter.d(((ApprovalSetting) item_).marshaller());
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
      return (this.approvalSettings == null) ? (that.approvalSettings == null) : this.approvalSettings.equals(that.approvalSettings);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        hashCode = 1000003;
        // A null list adds 0, so two Data objects that both hold null are equal and hash the same.
        hashCode ^= (approvalSettings == null) ? 0 : approvalSettings.hashCode();
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
                   + "get_approval_settings_by_filters=" + approvalSettings
                   + "}";
      }
      return toString;
    }

    public static final class Mapper implements f8.m_2<Data> {
      final ApprovalSetting.Mapper approvalSettingMapper = new ApprovalSetting.Mapper();
      @Override
      public Data a(f8.o_2 reader) {
        final List<ApprovalSetting> approvalSettings = reader.g(FIELDS[0], new f8.o_2.b_2<ApprovalSetting>() {
          @Override
        public ApprovalSetting a(f8.o_2.a_2 listItemReader) {
          return listItemReader.a(new f8.o_2.c_2<ApprovalSetting>() {
            @Override
            public ApprovalSetting a(f8.o_2 reader) {
              return approvalSettingMapper.a(reader);
            }
          });
          }
        });
        return new Data(approvalSettings);
    }

    }
  }

  public static class ApprovalSetting {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()), 
      d8.q_2.e("approvalEnabled", "approvalEnabled", null, false, Collections.emptyList()), 
      d8.q_2.h("entityType", "entityType", null, false, Collections.emptyList())};

    final String typename;

    /**
     * Read as an int through the int accessor, not as a boolean, so any integer the server sends
     * comes through unchanged.
     */
    final int approvalEnabled;

    final EntityType entityType;

    public ApprovalSetting(String typename, int approvalEnabled, EntityType entityType) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.approvalEnabled = approvalEnabled;
      this.entityType = f8.r_2.b(entityType, "entityType == null");
    }

    public int getApprovalEnabled() {
      return this.approvalEnabled;
    }

    public EntityType getEntityType() {
      return this.entityType;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer_) {
          writer_.a(FIELDS[0], typename);
          writer_.e(FIELDS[1], approvalEnabled);
          // The enum goes back out as its string value, the same form the mapper reads it from.
          writer_.a(FIELDS[2], entityType.getValue());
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
      return this.typename.equals(that.typename) && this.approvalEnabled == that.approvalEnabled && this.entityType.equals(that.entityType);
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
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

    public static final class Mapper implements f8.m_2<ApprovalSetting> {
      @Override
      public ApprovalSetting a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        // A primitive int is read here. The field is declared non-null, so a missing value does
        // not have a default in this code.
        final int approvalEnabled = reader.c(FIELDS[1]);
        final EntityType entityType;
        String read = reader.a(FIELDS[2]);
        if (read != null) {
          // Converts the wire string into the enum.
          entityType = EntityType.fromValue(read);
        } else {
          // A missing entityType stays null here. The constructor then rejects it with "entityType
          // == null", so the failure shows up there and not at this line.
          entityType = null;
        }
        return new ApprovalSetting(typename, approvalEnabled, entityType);
      }
    }
  }
}
