package app.telvonex;

import app.field.DataType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class GetBelraRaMetaDataQuery implements d8.o_2<GetBelraRaMetaDataQuery.GetBelraRaMetaDataData, GetBelraRaMetaDataQuery.GetBelraRaMetaDataData, GetBelraRaMetaDataQuery.GetBelraRaMetaDataVariables> {
  public static final String OPERATION_ID = "1b782302383f9c5e1c337f2b1318dc3b6244f39d002d7e317fdb856eb7653dc4";

  /**
   * Query text sent to the server. Its field names and order must stay in step with
   * BelraRaMetaData2.FIELDS, or the mapper reads keys the response does not contain.
   */
  public static final String QUERY_DOCUMENT = f8.k_2.a(
      "query GetBelraRaMetaDataByEmpIDsDateRange($employeeIDs: [Int!]!, $startDate: Date!, $endDate: Date!) {\n"
          + "  get_beatMetaData_by_empIDs_date_range(employeeIDs: $employeeIDs, startDate: $startDate, endDate: $endDate) {\n"
          + "    __typename\n"
          + "    belraRaMetaDataID\n"
          + "    beatID\n"
          + "    dates\n"
          + "    employeeID\n"
          + "    startDate\n"
          + "    endDate\n"
          + "    mon\n"
          + "    tue\n"
          + "    wed\n"
          + "    thu\n"
          + "    fri\n"
          + "    sat\n"
          + "    sun\n"
          + "    createdTs\n"
          + "    lastModifiedTs\n"
          + "  }\n"
          + "}");

  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "GetBelraRaMetaDataByEmpIDsDateRange";
    }
  };

  private final GetBelraRaMetaDataVariables variables;

  /**
   * Dates are typed Object because they are written and read through DataType.DATE rather than a
   * fixed Java type. All three arguments are rejected when null before any variables exist.
   */
  public GetBelraRaMetaDataQuery(List<Integer> employeeIDs, Object startDate, Object endDate) {
    f8.r_2.b(employeeIDs, "employeeIDs == null");
    f8.r_2.b(startDate, "startDate == null");
    f8.r_2.b(endDate, "endDate == null");
    variables = new GetBelraRaMetaDataVariables(employeeIDs, startDate, endDate);
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    return OPERATION_ID;
  }

  @Override
  public ByteString c(boolean withDataWrapper, boolean autoPersist,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withDataWrapper, autoPersist, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<GetBelraRaMetaDataData> d() {
    return new GetBelraRaMetaDataData.GetBelraRaMetaDataDataMapper();
  }

  @Override
  public String e() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetBelraRaMetaDataVariables g() {
    return variables;
  }

  @Override
  public GetBelraRaMetaDataData f(GetBelraRaMetaDataData data) {
    return data;
  }

  /**
   * Holds the query arguments in two forms: typed fields, used by the writer in b(), and a
   * name-to-value map, exposed by c().
   */
  public static final class GetBelraRaMetaDataVariables extends d8.m_2.c_2 {
    private final List<Integer> employeeIDs;

    private final Object startDate;

    private final Object endDate;

    /**
     * LinkedHashMap keeps the insertion order employeeIDs, startDate, endDate. The map is
     * transient, so it is never serialized with the object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GetBelraRaMetaDataVariables(List<Integer> employeeIDs, Object startDate, Object endDate) {
      this.employeeIDs = employeeIDs;
      this.startDate = startDate;
      this.endDate = endDate;
      this.valueMap.put("employeeIDs", employeeIDs);
      this.valueMap.put("startDate", startDate);
      // The map stores the caller's list by reference. Changing that list later changes both views
      // of the variables.
      this.valueMap.put("endDate", endDate);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          // Each id is written as its own list item, so an empty list is sent as an empty array
          // rather than omitted.
          writer.b("employeeIDs", new f8.g_2.b_2() {
            @Override
            public void a(f8.g_2.a_2 listItemWriter) {
              for (Integer $item : employeeIDs) {
                listItemWriter.b($item);
              }
            }
          });
          // Both dates go through the DATE type adapter. The raw Object must be a value that
          // adapter accepts.
          writer.d("startDate", DataType.DATE, startDate);
          writer.d("endDate", DataType.DATE, endDate);
        }
      };
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view, but it still reflects the underlying map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level response. It wraps the single list returned by
   * get_beatMetaData_by_empIDs_date_range.
   */
  public static class GetBelraRaMetaDataData implements d8.m_2.b_2 {
    /**
     * The argument map refers to the variables by name, so these names must match the keys in
     * GetBelraRaMetaDataVariables. The true flag marks the list as nullable, which is why the
     * constructor below does not reject null.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.f("get_beatMetaData_by_empIDs_date_range", "get_beatMetaData_by_empIDs_date_range", new f8.q_2<>(3)
        .b("employeeIDs", new f8.q_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "employeeIDs")
        .a())
        .b("startDate", new f8.q_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "startDate")
        .a())
        .b("endDate", new f8.q_2<>(2)
          .b("kind", "Variable")
          .b("variableName", "endDate")
        .a())
      .a(), true, Collections.emptyList())
    };

    /**
     * May be null, and equals, hashCode and toString all handle that case.
     */
    final List<BelraRaMetaData2> beatMetaDataList;

    /**
     * The cached string and hash depend only on the final field. If the list's contents change
     * after the first call, the cached values go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GetBelraRaMetaDataData(List<BelraRaMetaData2> beatMetaDataList) {
      this.beatMetaDataList = beatMetaDataList;
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(final f8.p_2 writer) {
          writer.b(FIELDS[0], beatMetaDataList, new f8.p_2.b_2() {
            @Override
            public void a(List beatMetaDataList, f8.p_2.a_2 listItemWriter) {
              // The raw List from the callback is cast back. Every element is assumed to be a
              // BelraRaMetaData2.
              for (BelraRaMetaData2 $item : (List<BelraRaMetaData2>) beatMetaDataList) {
                listItemWriter.d($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<BelraRaMetaData2> getBeatMetaDataList() {
      return this.beatMetaDataList;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetBelraRaMetaDataData) {
        GetBelraRaMetaDataData that = (GetBelraRaMetaDataData) o;
        return ((this.beatMetaDataList == null) ? (that.beatMetaDataList == null) : this.beatMetaDataList.equals(that.beatMetaDataList));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads racing here compute the same value, so the unsynchronized memoization only
      // repeats work. The hash is written before the flag, so a reader that sees the flag also
      // sees the hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: a null list gives 1 * 1000003 ^ 0 = 1000003.
        h ^= (beatMetaDataList == null) ? 0 : beatMetaDataList.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "get_beatMetaData_by_empIDs_date_range=" + beatMetaDataList
          + "}";
      }
      return $toString;
    }

    public static final class GetBelraRaMetaDataDataMapper implements f8.m_2<GetBelraRaMetaDataData> {
      /**
       * A single mapper instance is reused for every element of the response list.
       */
      final BelraRaMetaData2.BelraRaMetaDataMapper belraRaMetaDataMapper = new BelraRaMetaData2.BelraRaMetaDataMapper();

      @Override
      public GetBelraRaMetaDataData a(f8.o_2 reader) {
        final List<BelraRaMetaData2> beatMetaDataList = reader.g(FIELDS[0], new f8.o_2.b_2<BelraRaMetaData2>() {
          @Override
          public BelraRaMetaData2 a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<BelraRaMetaData2>() {
              @Override
              public BelraRaMetaData2 a(f8.o_2 reader) {
                  return belraRaMetaDataMapper.a(reader);
              }
            });
          }
        });
        return new GetBelraRaMetaDataData(beatMetaDataList);
      }
    }
  }

  /**
   * One beat plan row. Constructor parameters, FIELDS entries, and the marshaller and mapper all
   * use the same index order, 0 to 15. Inserting or reordering an entry shifts every index after
   * it.
   */
  public static class BelraRaMetaData2 {
    /**
     * Entries built with q_2.b carry a DataType and are the only ones cast to d8.q_2.d_2 below.
     * Changing a field's builder kind without updating those casts breaks the cast at runtime.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("belraRaMetaDataID", "belraRaMetaDataID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.b("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()),
        d8.q_2.f("dates", "dates", null, true, Collections.emptyList()),
      d8.q_2.e("employeeID", "employeeID", null, false, Collections.emptyList()),
      d8.q_2.b("startDate", "startDate", null, false, DataType.DATE, Collections.emptyList()),
      d8.q_2.b("endDate", "endDate", null, false, DataType.DATE, Collections.emptyList()),
      d8.q_2.a("mon", "mon", null, false, Collections.emptyList()),
      d8.q_2.a("tue", "tue", null, false, Collections.emptyList()),
      d8.q_2.a("wed", "wed", null, false, Collections.emptyList()),
      d8.q_2.a("thu", "thu", null, false, Collections.emptyList()),
      d8.q_2.a("fri", "fri", null, false, Collections.emptyList()),
      d8.q_2.a("sat", "sat", null, false, Collections.emptyList()),
      d8.q_2.a("sun", "sun", null, false, Collections.emptyList()),
      d8.q_2.b("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList())
    };

    final String typename;

    final String belraRaMetaDataId;

    final String beatId;

    final List<Object> dates;

    /**
     * The id is a primitive int, so a null value cannot be carried here.
     */
    final int employeeId;

    final Object startDate;

    final Object endDate;

    final boolean mon;

    final boolean tue;

    final boolean wed;

    final boolean thu;

    final boolean fri;

    final boolean sat;

    final boolean sun;

    /**
     * The timestamps are boxed Longs but required: the constructor rejects null, and equals calls
     * them without a null guard.
     */
    final Long createdTs;

    final Long lastModifiedTs;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public BelraRaMetaData2(String typename, String belraRaMetaDataId, String beatId, List<Object> dates, int employeeId, Object startDate, Object endDate, boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun, Long createdTs, Long lastModifiedTs) {
      // Every required reference field is checked when the object is built. This is why equals and
      // hashCode can dereference them directly.
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.belraRaMetaDataId = f8.r_2.b(belraRaMetaDataId, "belraRaMetaDataID == null");
      this.beatId = f8.r_2.b(beatId, "beatID == null");
      this.dates = dates;
      this.employeeId = employeeId;
      this.startDate = f8.r_2.b(startDate, "startDate == null");
      this.endDate = f8.r_2.b(endDate, "endDate == null");
      this.mon = mon;
      this.tue = tue;
      this.wed = wed;
      this.thu = thu;
      this.fri = fri;
      this.sat = sat;
      this.sun = sun;
      this.createdTs = f8.r_2.b(createdTs, "createdTs == null");
      this.lastModifiedTs = f8.r_2.b(lastModifiedTs, "lastModifiedTs == null");
    }

    public String getBeatId() {
      return this.beatId;
    }

    public String getBelraRaMetaDataId() {
      return this.belraRaMetaDataId;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }


    public List<Object> getDates() {
      return this.dates;
    }

    public Object getEndDate() {
      return this.endDate;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BelraRaMetaData2) {
        BelraRaMetaData2 that = (BelraRaMetaData2) o;
        // Includes __typename, so rows with the same data but a different reported type are not
        // equal.
        return this.typename.equals(that.typename)
         && this.belraRaMetaDataId.equals(that.belraRaMetaDataId)
         && this.beatId.equals(that.beatId)
         && ((this.dates == null) ? (that.dates == null) : this.dates.equals(that.dates))
         && this.employeeId == that.employeeId
         && this.startDate.equals(that.startDate)
         && this.endDate.equals(that.endDate)
         && this.mon == that.mon
         && this.tue == that.tue
         && this.wed == that.wed
         && this.thu == that.thu
         && this.fri == that.fri
         && this.sat == that.sat
         && this.sun == that.sun
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs);
      }
      return false;
    }

    public boolean isFri() {
      return this.fri;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.f((d8.q_2.d_2) FIELDS[1], belraRaMetaDataId);
          writer.f((d8.q_2.d_2) FIELDS[2], beatId);
          // Each date element is written through the DATE adapter, mirroring the mapper's read
          // with DataType.DATE.
          writer.b(FIELDS[3], dates, new f8.p_2.b_2() {
            @Override
            public void a(List dates, f8.p_2.a_2 listItemWriter) {
              for (Object $item : dates) {
                  listItemWriter.a(DataType.DATE, $item);
              }
            }
          });
          writer.e(FIELDS[4], employeeId);
          writer.f((d8.q_2.d_2) FIELDS[5], startDate);
          writer.f((d8.q_2.d_2) FIELDS[6], endDate);
          writer.h(FIELDS[7], mon);
          writer.h(FIELDS[8], tue);
          writer.h(FIELDS[9], wed);
          writer.h(FIELDS[10], thu);
          writer.h(FIELDS[11], fri);
          writer.h(FIELDS[12], sat);
          writer.h(FIELDS[13], sun);
          writer.f((d8.q_2.d_2) FIELDS[14], createdTs);
          writer.f((d8.q_2.d_2) FIELDS[15], lastModifiedTs);
        }
      };
    }

    @Override
    public int hashCode() {
      // Same memoization as the wrapper. Each of the 16 fields is folded in as h = h * 1000003 ^
      // fieldHash, in declaration order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= belraRaMetaDataId.hashCode();
        h *= 1000003;
        h ^= beatId.hashCode();
        h *= 1000003;
        // A null dates list contributes 0, which matches equals treating two null lists as equal.
        h ^= (dates == null) ? 0 : dates.hashCode();
        h *= 1000003;
        h ^= employeeId;
        h *= 1000003;
        h ^= startDate.hashCode();
        h *= 1000003;
        h ^= endDate.hashCode();
        h *= 1000003;
        // Boolean.hashCode yields 1231 for true and 1237 for false, so each weekday flag changes
        // the result.
        h ^= Boolean.valueOf(mon).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(tue).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(wed).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(thu).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(fri).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(sat).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(sun).hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public boolean isMon() {
      return this.mon;
    }

    public boolean isSat() {
      return this.sat;
    }

    public Object getStartDate() {
      return this.startDate;
    }


    public boolean isSun() {
      return this.sun;
    }

    public boolean isThu() {
      return this.thu;
    }

    public boolean isTue() {
      return this.tue;
    }

    public boolean isWed() {
      return this.wed;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Get_beatMetaData_by_empIDs_date_range{"
          + "__typename=" + typename + ", "
          + "belraRaMetaDataID=" + belraRaMetaDataId + ", "
          + "beatID=" + beatId + ", "
          + "dates=" + dates + ", "
          + "employeeID=" + employeeId + ", "
          + "startDate=" + startDate + ", "
          + "endDate=" + endDate + ", "
          + "mon=" + mon + ", "
          + "tue=" + tue + ", "
          + "wed=" + wed + ", "
          + "thu=" + thu + ", "
          + "fri=" + fri + ", "
          + "sat=" + sat + ", "
          + "sun=" + sun + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs
          + "}";
      }
      return $toString;
    }

    public static final class BelraRaMetaDataMapper implements f8.m_2<BelraRaMetaData2> {
      @Override
      public BelraRaMetaData2 a(f8.o_2 reader) {
        // Reads must follow FIELDS indexes. Typed entries go through the cast overload so that the
        // scalar adapter converts the raw value.
        final String typename = reader.a(FIELDS[0]);
        final String belraRaMetaDataId = reader.f((d8.q_2.d_2) FIELDS[1]);
        final String beatId = reader.f((d8.q_2.d_2) FIELDS[2]);
        final List<Object> dates = reader.g(FIELDS[3], new f8.o_2.b_2<Object>() {
          @Override
          public Object a(f8.o_2.a_2 listItemReader) {
            // Each element is converted by the DATE adapter, so elements come back as whatever
            // Object that adapter produces.
            return listItemReader.d(DataType.DATE);
          }
        });
        final int employeeId = reader.c(FIELDS[4]);
        final Object startDate = reader.f((d8.q_2.d_2) FIELDS[5]);
        final Object endDate = reader.f((d8.q_2.d_2) FIELDS[6]);
        final boolean mon = reader.h(FIELDS[7]);
        final boolean tue = reader.h(FIELDS[8]);
        final boolean wed = reader.h(FIELDS[9]);
        final boolean thu = reader.h(FIELDS[10]);
        final boolean fri = reader.h(FIELDS[11]);
        final boolean sat = reader.h(FIELDS[12]);
        final boolean sun = reader.h(FIELDS[13]);
        final Long createdTs = reader.f((d8.q_2.d_2) FIELDS[14]);
        final Long lastModifiedTs = reader.f((d8.q_2.d_2) FIELDS[15]);
        return new BelraRaMetaData2(typename, belraRaMetaDataId, beatId, dates, employeeId, startDate, endDate, mon, tue, wed, thu, fri, sat, sun, createdTs, lastModifiedTs);
      }
    }
  }
}
