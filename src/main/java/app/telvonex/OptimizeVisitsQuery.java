package app.telvonex;

import app.field.DataType;
import app.field.VisitsOptimizeInput;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Typed GraphQL query that asks the server for an optimized visit order. Raw and mapped response
 * types are both Data, and instances are immutable once built.
 */
public final class OptimizeVisitsQuery implements d8.o_2<OptimizeVisitsQuery.Data, OptimizeVisitsQuery.Data, OptimizeVisitsQuery.Variables> {
  /**
   * The field list here must match the fields arrays and mappers below one for one, since
   * responses are read by those arrays and not by this text.
   */
  public static final String document = f8.k_2.a("query OptimizeVisits($input: VisitsOptzInput!) {\n"
      + "  optimize_visits(input: $input) {\n"
      + "    __typename\n"
      + "    visitOrder {\n"
      + "      __typename\n"
      + "      lat\n"
      + "      lon\n"
      + "      taskID\n"
      + "      visitID\n"
      + "    }\n"
      + "    totalDuration\n"
      + "    totalDistance\n"
      + "    polyline\n"
      + "  }\n"
      + "}");

  /**
   * Shared by every instance, so the operation name is a single constant rather than a per-query
   * value.
   */
  public static final d8.n_2 operationName = new d8.n_2() {
    @Override public String a() {
      return "OptimizeVisits";
    }
  };

  private final OptimizeVisitsQuery.Variables variables;

  /**
   * The input is required, and a null is rejected here so that Variables never holds one.
   */
  public OptimizeVisitsQuery(VisitsOptimizeInput input) {
    f8.r_2.b(input, "input == null");
    variables = new OptimizeVisitsQuery.Variables(input);
  }

  @Override
  public String b() {
    // Fixed identifier for this operation that is returned verbatim. It has to be kept in step
    // with the document text whenever the query changes.
    return "fb97c948b57d415ae114095510d6fd16e85dd8b4ae7919793b76ec9d98a1c5eb";
  }

  @Override
  public String e() {
    return document;
  }

  @Override
  public Data f(Data data) {
    // The response needs no conversion, so the mapped data is passed back unchanged.
    return data;
  }

  @Override
  public OptimizeVisitsQuery.Variables g() {
    return variables;
  }

  @Override
  public d8.n_2 a() {
    return operationName;
  }

  @Override
  public ByteString c(boolean autoPersistQueries, boolean withQueryDocument,
      d8.s_2 scalarTypeAdapters) {
    // Serialization goes to a shared helper, and the two flags decide whether the query text and
    // the persisted-query information go into the body.
    return f8.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<Data> d() {
    return new Data.DataMapper();
  }

  public static final class Variables extends d8.m_2.c_2 {
    /**
     * Insertion order is kept so that variables come out in declaration order. The map is
     * transient and is exposed only as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final VisitsOptimizeInput input;

    Variables(VisitsOptimizeInput input) {
      this.input = input;
      // The key "input" must equal the variable name in the document and in the marshaller below.
      this.valueMap.put("input", input);
    }

    @Override
    public Map<String, Object> c() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          writer.c("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements d8.m_2.b_2 {
    /**
     * The argument is bound to the query variable named "input" rather than to a literal value, so
     * the server resolves it from Variables.
     */
    static final d8.q_2[] fields = {
      d8.q_2.g("optimize_visits", "optimize_visits", new f8.q_2<String, Object>(1)
        .b("input", new f8.q_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "input")
        .a())
      .a(), false, Collections.emptyList())
    };

    final OptimizeVisitsQuery.OptimizeVisits optimizeVisits;

    /**
     * toString and hashCode are cached on first use. This is valid only because every field is
     * final and the objects are immutable. Two threads may compute a value at once, but both
     * arrive at the same result.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Data(OptimizeVisitsQuery.OptimizeVisits optimizeVisits) {
      // optimize_visits is declared non-null, so a response without it fails here instead of
      // yielding empty Data.
      this.optimizeVisits = f8.r_2.b(optimizeVisits, "optimize_visits == null");
    }

    public OptimizeVisitsQuery.OptimizeVisits getOptimizeVisits() {
      return this.optimizeVisits;
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(fields[0], optimizeVisits.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Data{"
          + "optimize_visits=" + optimizeVisits
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.optimizeVisits.equals(that.optimizeVisits);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        // Starting from 1, the hash is (1 * 1000003) ^ h, where h is the hash of optimizeVisits.
        cachedHash = cachedHash * 1000003 ^ optimizeVisits.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements f8.m_2<Data> {
      final OptimizeVisitsQuery.OptimizeVisits.OptimizeVisitsMapper optimizeVisitsMapper = new OptimizeVisitsQuery.OptimizeVisits.OptimizeVisitsMapper();

      @Override
      public Data a(f8.o_2 reader) {
        // Reads the nested object and then builds it with the single shared nested mapper.
        OptimizeVisits optimizeVisits = reader.d(fields[0], new f8.o_2.c_2<OptimizeVisits>() {
          @Override
          public OptimizeVisits a(f8.o_2 reader) {
            return optimizeVisitsMapper.a(reader);
          }
        });
        return new Data(optimizeVisits);
      }
    }
  }

  public static class OptimizeVisits {
    /**
     * Entry order fixes the indexes used by marshaller() and by the mapper. All five fields are
     * non-null, and totalDuration and totalDistance are ints.
     */
    static final d8.q_2[] fields = {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.f("visitOrder", "visitOrder", null, false, Collections.emptyList()),
      d8.q_2.e("totalDuration", "totalDuration", null, false, Collections.emptyList()),
      d8.q_2.e("totalDistance", "totalDistance", null, false, Collections.emptyList()),
      d8.q_2.h("polyline", "polyline", null, false, Collections.emptyList())
    };

    final String __typename;

    final List<OptimizeVisitsQuery.VisitOrder> visitOrder;

    /**
     * The int totals cannot hold null, which matches the non-null declaration in fields.
     */
    final int totalDuration;

    final int totalDistance;

    final String polyline;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public OptimizeVisits(String __typename,
        List<OptimizeVisitsQuery.VisitOrder> visitOrder, int totalDuration,
        int totalDistance, String polyline) {
      this.__typename = f8.r_2.b(
          __typename, "__typename == null");
      // The list may be empty but may not be null. Elements are compared by List.equals, so their
      // order matters to equality.
      this.visitOrder = f8.r_2.b(visitOrder, "visitOrder == null");
      this.totalDuration = totalDuration;
      this.totalDistance = totalDistance;
      this.polyline = f8.r_2.b(polyline, "polyline == null");
    }

    public List<OptimizeVisitsQuery.VisitOrder> getVisitOrder() {
      return this.visitOrder;
    }

    public int getTotalDuration() {
      return this.totalDuration;
    }

    public int getTotalDistance() {
      return this.totalDistance;
    }

    public String getPolyline() {
      return this.polyline;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(fields[0], __typename);
          // Each element is written through its own marshaller, in list order.
          writer.b(fields[1], visitOrder, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.d(((VisitOrder) item).marshaller());
              }
            }
          });
          writer.e(fields[2], totalDuration);
          writer.e(fields[3], totalDistance);
          writer.a(fields[4], polyline);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Optimize_visits{"
          + "__typename=" + __typename + ", "
          + "visitOrder=" + visitOrder + ", "
          + "totalDuration=" + totalDuration + ", "
          + "totalDistance=" + totalDistance + ", "
          + "polyline=" + polyline
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OptimizeVisits) {
        OptimizeVisits that = (OptimizeVisits) o;
        return this.__typename.equals(that.__typename)
         && this.visitOrder.equals(that.visitOrder)
         && this.totalDuration == that.totalDuration
         && this.totalDistance == that.totalDistance
         && this.polyline.equals(that.polyline);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        // Each step multiplies the running hash by 1000003 and then XORs in the next field, in
        // declaration order. The int fields are XORed in directly.
        cachedHash = cachedHash * 1000003 ^ __typename.hashCode();
        cachedHash = cachedHash * 1000003 ^ visitOrder.hashCode();
        cachedHash = cachedHash * 1000003 ^ totalDuration;
        cachedHash = cachedHash * 1000003 ^ totalDistance;
        cachedHash = cachedHash * 1000003 ^ polyline.hashCode();
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class OptimizeVisitsMapper implements f8.m_2<OptimizeVisits> {
      final OptimizeVisitsQuery.VisitOrder.VisitOrderMapper visitOrderMapper = new OptimizeVisitsQuery.VisitOrder.VisitOrderMapper();

      @Override
      public OptimizeVisits a(f8.o_2 reader) {
        String __typename = reader.a(fields[0]);
        // Each list element is read as an object and mapped by the shared VisitOrderMapper.
        List<VisitOrder> visitOrder = reader.g(fields[1], new f8.o_2.b_2<VisitOrder>() {
          @Override
          public VisitOrder a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<VisitOrder>() {
              @Override
              public VisitOrder a(f8.o_2 reader) {
                return visitOrderMapper.a(reader);
              }
            });
          }
        });
        // Both totals are read as ints. The declared non-null type means there is no null case to
        // handle.
        int totalDuration = reader.c(fields[2]);
        int totalDistance = reader.c(fields[3]);
        String polyline = reader.a(fields[4]);
        return new OptimizeVisits(__typename, visitOrder, totalDuration, totalDistance, polyline);
      }
    }
  }

  public static class VisitOrder {
    /**
     * Only __typename is non-null. lat and lon are nullable doubles, and taskID and visitID are
     * nullable ID scalars.
     */
    static final d8.q_2[] fields = {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.c("lat", "lat", null, true, Collections.emptyList()),
      d8.q_2.c("lon", "lon", null, true, Collections.emptyList()),
      d8.q_2.b("taskID", "taskID", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.b("visitID", "visitID", null, true, DataType.ID, Collections.emptyList())
    };

    final String __typename;

    final Double lat;

    final Double lon;

    final String taskId;

    final String visitId;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public VisitOrder(String __typename, Double lat, Double lon,
        String taskId, String visitId) {
      // Only __typename is checked, so the other four fields may legitimately be null.
      this.__typename = f8.r_2.b(
          __typename, "__typename == null");
      this.lat = lat;
      this.lon = lon;
      this.taskId = taskId;
      this.visitId = visitId;
    }

    public String getTaskId() {
      return this.taskId;
    }

    public String getVisitId() {
      return this.visitId;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(fields[0], __typename);
          writer.g(fields[1], lat);
          writer.g(fields[2], lon);
          // ID fields need the custom-scalar field type for the writer to choose the matching
          // adapter.
          writer.f((d8.q_2.d_2) fields[3], taskId);
          writer.f((d8.q_2.d_2) fields[4], visitId);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "VisitOrder{"
          + "__typename=" + __typename + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "taskID=" + taskId + ", "
          + "visitID=" + visitId
            +"}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VisitOrder) {
        VisitOrder that = (VisitOrder) o;
        // Nullable fields count as equal when both sides are null.
        return this.__typename.equals(that.__typename)
         && (this.lat == null ? that.lat == null : this.lat.equals(that.lat))
         && (this.lon == null ? that.lon == null : this.lon.equals(that.lon))
         && (this.taskId == null ? that.taskId == null : this.taskId.equals(that.taskId))
         && (this.visitId == null ? that.visitId == null : this.visitId.equals(that.visitId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        cachedHash = 1;
        cachedHash = cachedHash * 1000003 ^ __typename.hashCode();
        // A null field contributes 0, which matches the null handling in equals.
        cachedHash = cachedHash * 1000003 ^ (lat == null ? 0 : lat.hashCode());
        cachedHash = cachedHash * 1000003 ^ (lon == null ? 0 : lon.hashCode());
        cachedHash = cachedHash * 1000003 ^ (taskId == null ? 0 : taskId.hashCode());
        cachedHash = cachedHash * 1000003 ^ (visitId == null ? 0 : visitId.hashCode());
        hashComputed = true;
      }
      return cachedHash;
    }

    public static final class VisitOrderMapper implements f8.m_2<VisitOrder> {
      @Override
      public VisitOrder a(f8.o_2 reader) {
        String __typename = reader.a(fields[0]);
        Double lat = reader.e(fields[1]);
        Double lon = reader.e(fields[2]);
        // The reader returns a custom scalar as an Object, so it is cast to String for the ID
        // type.
        String taskId = (String) reader.f((d8.q_2.d_2) fields[3]);
        String visitId = (String) reader.f((d8.q_2.d_2) fields[4]);
        return new VisitOrder(__typename, lat, lon, taskId, visitId);
      }
    }
  }
}
