package app.telvonex;

import app.field.ApprovalStatus;
import app.field.Beat2;
import app.field.DataType;
import app.field.VisitType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Operation type for the SyncBeats mutation. It holds the request variables and exposes the
 * document, the name and a mapper that turns the response into Data.
 */
public final class SyncBeatsMutation implements d8.l_2<SyncBeatsMutation.Data, SyncBeatsMutation.Data, SyncBeatsMutation.Variables> {
  /**
   * The document's field selection must stay in step with the FIELDS arrays of the nested classes
   * below. Every selection set asks for __typename because each nested constructor requires a
   * typename.
   */
  public static final String OPERATION_DOCUMENT = f8.k_2.a(
      "mutation SyncBeats($lastModified: Long!, $incomingBeats: [BeatInput!]!) {\n" +
      "  sync_beats(lastModified: $lastModified, incomingBeats: $incomingBeats) {\n" +
      "    __typename\n" +
      "    insertedOrUpdated {\n" +
      "      __typename\n" +
      "      beatID\n" +
      "      beatName\n" +
      "      status\n" +
      "      authorizationInfo {\n" +
      "        __typename\n" +
      "        history {\n" +
      "          __typename\n" +
      "          comment\n" +
      "          rejectReason\n" +
      "          adminName\n" +
      "          actionPerformed\n" +
      "        }\n" +
      "      }\n" +
      "      visitList {\n" +
      "        __typename\n" +
      "        visitID\n" +
      "        visitType\n" +
      "        visitName\n" +
      "        visitAddress\n" +
      "        lat\n" +
      "        lon\n" +
      "        radius\n" +
      "        clientID\n" +
      "        startTime\n" +
      "        endTime\n" +
      "        taskType\n" +
      "        sequence\n" +
      "        createdTs\n" +
      "        lastModifiedTs\n" +
      "        isDeleted\n" +
      "        mainOrStaged\n" +
      "      }\n" +
      "      optimizedRoute\n" +
      "      optimizedDistance\n" +
      "      didEmpOptimized\n" +
      "      createdTs\n" +
      "      lastModifiedTs\n" +
      "      isDeleted\n" +
      "      mainOrStaged\n" +
      "      createdByAdminID\n" +
      "      createdByEmpID\n" +
      "      lastModifiedByEmpID\n" +
      "    }\n" +
      "    deletedIds\n" +
      "  }\n" +
      "}"
  );

  /**
   * The returned name must match the operation name declared in OPERATION_DOCUMENT.
   */
  public static final d8.n_2 OPERATION_NAME = new d8.n_2() {
    @Override
    public String a() {
      return "SyncBeats";
    }
  };

  private final Variables variables;

  /**
   * Both arguments are passed to the check helper with a message naming the argument before
   * Variables is built. Builder.build runs the same checks, so either path applies the same rule.
   */
  public SyncBeatsMutation(Long lastModified, List<Beat2> incomingBeats) {
    f8.r_2.b(lastModified, "lastModified == null");
    f8.r_2.b(incomingBeats, "incomingBeats == null");
    variables = new Variables(lastModified, incomingBeats);
  }

  @Override
  public d8.n_2 a() {
    return OPERATION_NAME;
  }

  @Override
  public String b() {
    // This value is kept as an opaque literal tied to this operation. Regenerate it together with
    // OPERATION_DOCUMENT rather than editing one of them alone.
    return "0042a7bc7b99687c310d2c7710a2145e3975b5bea9333eefb23a2dfba1e9d977";
  }

  @Override
  public ByteString c(boolean withAutoPersistedQueryExtension, boolean withQueryDocument,
      d8.s_2 scalarTypeAdapters) {
    return f8.h_2.a(this, withAutoPersistedQueryExtension, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public f8.m_2<Data> d() {
    return new Data.DataMapper();
  }

  @Override
  public String e() {
    return OPERATION_DOCUMENT;
  }

  /**
   * Response data is returned unchanged.
   */
  @Override
  public Data f(Data data) {
    return data;
  }

  @Override
  public Variables g() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Request variables. valueMap keys must equal the variable names in the document
   * ("lastModified", "incomingBeats") and in Data.FIELDS.
   */
  public static final class Variables extends d8.m_2.c_2 {
    /**
     * A LinkedHashMap keeps the variables in insertion order, so lastModified always comes before
     * incomingBeats. The field is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final Long lastModified;

    private final List<Beat2> incomingBeats;

    /**
     * The list reference is stored as given, not copied. Changes the caller makes to the list
     * after construction are therefore visible when the variables are written.
     */
    Variables(Long lastModified, List<Beat2> incomingBeats) {
      this.lastModified = lastModified;
      this.incomingBeats = incomingBeats;
      this.valueMap.put("lastModified", lastModified);
      this.valueMap.put("incomingBeats", incomingBeats);
    }

    @Override
    public Map<String, Object> c() {
      // Callers get a read-only view. Writes through the view fail, but the underlying map is the
      // live one.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public f8.f_2 b() {
      return new f8.f_2() {
        @Override
        public void a(f8.g_2 writer) {
          // Written with the LONG type, matching the Long! declaration of $lastModified.
          writer.d("lastModified", DataType.LONG, lastModified);
          writer.b("incomingBeats", new f8.g_2.b_2() {
            @Override
            public void a(f8.g_2.a_2 listItemWriter) {
              // A null element in incomingBeats is written as a null list item and is not skipped.
              // An empty list is written as an empty array.
              for (final Beat2 $item : incomingBeats) {
                listItemWriter.d($item != null ? $item.a() : null);
              }
            }
          });
        }
      };
    }
  }

  /**
   * Root of the response. It holds exactly one sync_beats object, and the constructor rejects a
   * missing one with the message "sync_beats == null".
   */
  public static class Data implements d8.m_2.b_2 {
    /**
     * The argument names point at variables by name. Renaming a variable in the document or in
     * valueMap without changing it here breaks the link.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.g("sync_beats", "sync_beats", new f8.q_2(2)
        .b("lastModified", new f8.q_2(2)
            .b("kind", "Variable")
            .b("variableName", "lastModified")
            .a())
        .b("incomingBeats", new f8.q_2(2)
            .b("kind", "Variable")
            .b("variableName", "incomingBeats")
            .a()).a(), false, Collections.emptyList())
    };

    final SyncBeats syncBeats;

    /**
     * Instances are immutable (all state is final), so the string and the hash are cached after
     * first use. The fields are volatile, so another thread sees a cached value once it is
     * published. Two threads racing may both compute the value, but they produce the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(SyncBeats syncBeats) {
      this.syncBeats = f8.r_2.b(syncBeats, "sync_beats == null");
    }

    @Override
    public f8.n_2 a() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.d(FIELDS[0], syncBeats.marshaller());
        }
      };
    }

    public SyncBeats getSyncBeats() {
      return this.syncBeats;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.syncBeats.equals(that.syncBeats);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as the other classes: start at 1, then for each field multiply by 1000003 and
      // XOR in that field's hash. With one field this gives 1000003 ^ syncBeats.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= syncBeats.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "sync_beats=" + syncBeats
          + "}";
      }
      return $toString;
    }

    public static final class DataMapper implements f8.m_2<Data> {
      final SyncBeats.SyncBeatsMapper syncBeatsMapper = new SyncBeats.SyncBeatsMapper();

      @Override
      public Data a(f8.o_2 reader) {
        // The nested reader is handed to syncBeatsMapper. A null result fails in the Data
        // constructor with "sync_beats == null".
        final SyncBeats syncBeats = reader.d(FIELDS[0], new f8.o_2.c_2<SyncBeats>() {
          @Override
          public SyncBeats a(f8.o_2 reader) {
            return syncBeatsMapper.a(reader);
          }
        });
        return new Data(syncBeats);
      }
    }
  }

  /**
   * Result of one sync. insertedOrUpdated and deletedIds may each be null, and equals, hashCode
   * and toString all treat null as a distinct value.
   */
  public static class SyncBeats {
    /**
     * The indices here are used directly by marshaller and SyncBeatsMapper (0 is typename, 1 is
     * insertedOrUpdated, 2 is deletedIds). Reordering the array without changing those uses makes
     * them read or write the wrong field.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.f("insertedOrUpdated", "insertedOrUpdated", null, true, Collections.emptyList()),
      d8.q_2.f("deletedIds", "deletedIds", null, true, Collections.emptyList())
    };

    final String typename;

    final List<InsertedOrUpdated> insertedOrUpdated;

    final List<String> deletedIds;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SyncBeats(String typename, List<InsertedOrUpdated> insertedOrUpdated,
        List<String> deletedIds) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.insertedOrUpdated = insertedOrUpdated;
      this.deletedIds = deletedIds;
    }

    public List<InsertedOrUpdated> getInsertedOrUpdated() {
      return this.insertedOrUpdated;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // Each element is cast to InsertedOrUpdated. An element of any other type throws
          // ClassCastException while writing.
          writer.b(FIELDS[1], insertedOrUpdated, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.d(((InsertedOrUpdated) item).marshaller());
              }
            }
          });
          writer.b(FIELDS[2], deletedIds, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                // Identifiers are written with the ID type, the same type SyncBeatsMapper reads
                // them back with.
                listItemWriter.a(DataType.ID, item);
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
      if (o instanceof SyncBeats) {
        SyncBeats that = (SyncBeats) o;
        return this.typename.equals(that.typename)
          && (this.insertedOrUpdated == null ? that.insertedOrUpdated == null : this.insertedOrUpdated.equals(that.insertedOrUpdated))
          && (this.deletedIds == null ? that.deletedIds == null : this.deletedIds.equals(that.deletedIds));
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
        // A null list contributes 0. A null list and an empty list therefore hash differently (an
        // empty list hashes to 1), and equals also treats them as different.
        h ^= (insertedOrUpdated == null) ? 0 : insertedOrUpdated.hashCode();
        h *= 1000003;
        h ^= (deletedIds == null) ? 0 : deletedIds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Sync_beats{"
          + "__typename=" + typename + ", "
          + "insertedOrUpdated=" + insertedOrUpdated + ", "
          + "deletedIds=" + deletedIds
          + "}";
      }
      return $toString;
    }

    public static final class SyncBeatsMapper implements f8.m_2<SyncBeats> {
      final InsertedOrUpdated.InsertedOrUpdatedMapper insertedOrUpdatedMapper = new InsertedOrUpdated.InsertedOrUpdatedMapper();

      @Override
      public SyncBeats a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        // Each list item is read as an object and mapped by the shared insertedOrUpdatedMapper.
        // The mapper keeps no state between calls, so reusing it is fine.
        final List<InsertedOrUpdated> insertedOrUpdated = reader.g(FIELDS[1], new f8.o_2.b_2<InsertedOrUpdated>() {
          @Override
          public InsertedOrUpdated a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<InsertedOrUpdated>() {
              @Override
              public InsertedOrUpdated a(f8.o_2 reader) {
                return insertedOrUpdatedMapper.a(reader);
              }
            });
          }
        });
        final List<String> deletedIds = reader.g(FIELDS[2], new f8.o_2.b_2<String>() {
          @Override
          public String a(f8.o_2.a_2 listItemReader) {
            return listItemReader.d(DataType.ID);
          }
        });
        return new SyncBeats(typename, insertedOrUpdated, deletedIds);
      }
    }
  }

  /**
   * One beat that was inserted or updated. typename, beatId, beatName, status, visitList,
   * createdTs and lastModifiedTs are required by the constructor. The other reference fields may
   * be null.
   */
  public static class InsertedOrUpdated {
    /**
     * Positions 0 to 15 are referenced by number in marshaller and InsertedOrUpdatedMapper. Keep
     * all three in the same order as the selection in OPERATION_DOCUMENT.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("beatID", "beatID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.h("beatName", "beatName", null, false, Collections.emptyList()),
      d8.q_2.h("status", "status", null, false, Collections.emptyList()),
      d8.q_2.g("authorizationInfo", "authorizationInfo", null, true, Collections.emptyList()),
      d8.q_2.f("visitList", "visitList", null, false, Collections.emptyList()),
      d8.q_2.h("optimizedRoute", "optimizedRoute", null, true, Collections.emptyList()),
      d8.q_2.c("optimizedDistance", "optimizedDistance", null, true, Collections.emptyList()),
      d8.q_2.a("didEmpOptimized", "didEmpOptimized", null, true, Collections.emptyList()),
      d8.q_2.b("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.e("isDeleted", "isDeleted", null, true, Collections.emptyList()),
      d8.q_2.e("mainOrStaged", "mainOrStaged", null, false, Collections.emptyList()),
      d8.q_2.e("createdByAdminID", "createdByAdminID", null, true, Collections.emptyList()),
      d8.q_2.e("createdByEmpID", "createdByEmpID", null, true, Collections.emptyList()),
      d8.q_2.e("lastModifiedByEmpID", "lastModifiedByEmpID", null, true, Collections.emptyList())
    };

    final String typename;

    final String beatId;

    final String beatName;

    final ApprovalStatus status;

    final AuthorizationInfo authorizationInfo;

    final List<VisitList> visitList;

    final String optimizedRoute;

    final Double optimizedDistance;

    final Boolean didEmpOptimized;

    final Long createdTs;

    final Long lastModifiedTs;

    final Integer isDeleted;

    /**
     * mainOrStaged is a primitive int, unlike the nullable isDeleted. A response without it fails
     * while unboxing in the mapper.
     */
    final int mainOrStaged;

    final Integer createdByAdminId;

    final Integer createdByEmpId;

    final Integer lastModifiedByEmpId;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The parameter order matches the FIELDS order, and the mapper calls this constructor
     * positionally. Swapping two parameters of the same type, such as the three trailing Integer
     * ids, would compile but mix up the values.
     */
    public InsertedOrUpdated(String typename, String beatId, String beatName,
        ApprovalStatus status, AuthorizationInfo authorizationInfo, List<VisitList> visitList,
        String optimizedRoute, Double optimizedDistance, Boolean didEmpOptimized, Long createdTs,
        Long lastModifiedTs, Integer isDeleted, int mainOrStaged, Integer createdByAdminId,
        Integer createdByEmpId, Integer lastModifiedByEmpId) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.beatId = f8.r_2.b(beatId, "beatID == null");
      this.beatName = f8.r_2.b(beatName, "beatName == null");
      this.status = f8.r_2.b(status, "status == null");
      this.authorizationInfo = authorizationInfo;
      this.visitList = f8.r_2.b(visitList, "visitList == null");
      this.optimizedRoute = optimizedRoute;
      this.optimizedDistance = optimizedDistance;
      this.didEmpOptimized = didEmpOptimized;
      this.createdTs = f8.r_2.b(createdTs, "createdTs == null");
      this.lastModifiedTs = f8.r_2.b(lastModifiedTs, "lastModifiedTs == null");
      this.isDeleted = isDeleted;
      this.mainOrStaged = mainOrStaged;
      this.createdByAdminId = createdByAdminId;
      this.createdByEmpId = createdByEmpId;
      this.lastModifiedByEmpId = lastModifiedByEmpId;
    }

    public AuthorizationInfo getAuthorizationInfo() {
      return this.authorizationInfo;
    }

    public String getBeatId() {
      return this.beatId;
    }

    public String getBeatName() {
      return this.beatName;
    }

    public Integer getCreatedByAdminID() {
      return this.createdByAdminId;
    }

    public Integer getCreatedByEmpID() {
      return this.createdByEmpId;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InsertedOrUpdated) {
        InsertedOrUpdated that = (InsertedOrUpdated) o;
        return this.typename.equals(that.typename)
         && this.beatId.equals(that.beatId)
         && this.beatName.equals(that.beatName)
         && this.status.equals(that.status)
         && (this.authorizationInfo == null ? that.authorizationInfo == null : this.authorizationInfo.equals(that.authorizationInfo))
         && this.visitList.equals(that.visitList)
         && (this.optimizedRoute == null ? that.optimizedRoute == null : this.optimizedRoute.equals(that.optimizedRoute))
         && (this.optimizedDistance == null ? that.optimizedDistance == null : this.optimizedDistance.equals(that.optimizedDistance))
         && (this.didEmpOptimized == null ? that.didEmpOptimized == null : this.didEmpOptimized.equals(that.didEmpOptimized))
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && (this.isDeleted == null ? that.isDeleted == null : this.isDeleted.equals(that.isDeleted))
         && this.mainOrStaged == that.mainOrStaged
         && (this.createdByAdminId == null ? that.createdByAdminId == null : this.createdByAdminId.equals(that.createdByAdminId))
         && (this.createdByEmpId == null ? that.createdByEmpId == null : this.createdByEmpId.equals(that.createdByEmpId))
         && (this.lastModifiedByEmpId == null ? that.lastModifiedByEmpId == null : this.lastModifiedByEmpId.equals(that.lastModifiedByEmpId));
      }
      return false;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public Boolean getDidEmpOptimized() {
      return this.didEmpOptimized;
    }

    public Integer getIsDeleted() {
      return this.isDeleted;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= beatId.hashCode();
        h *= 1000003;
        h ^= beatName.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (authorizationInfo == null) ? 0 : authorizationInfo.hashCode();
        h *= 1000003;
        h ^= visitList.hashCode();
        h *= 1000003;
        h ^= (optimizedRoute == null) ? 0 : optimizedRoute.hashCode();
        h *= 1000003;
        h ^= (optimizedDistance == null) ? 0 : optimizedDistance.hashCode();
        h *= 1000003;
        h ^= (didEmpOptimized == null) ? 0 : didEmpOptimized.hashCode();
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
        h *= 1000003;
        h ^= mainOrStaged;
        h *= 1000003;
        h ^= (createdByAdminId == null) ? 0 : createdByAdminId.hashCode();
        h *= 1000003;
        h ^= (createdByEmpId == null) ? 0 : createdByEmpId.hashCode();
        h *= 1000003;
        h ^= (lastModifiedByEmpId == null) ? 0 : lastModifiedByEmpId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public int getMainOrStaged() {
      return this.mainOrStaged;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.f((d8.q_2.d_2) FIELDS[1], beatId);
          writer.a(FIELDS[2], beatName);
          // status is written by its string value, which is the form the mapper reads back through
          // ApprovalStatus.fromValue.
          writer.a(FIELDS[3], status.getValue());
          // A null authorizationInfo is written as null instead of calling marshaller on it.
          writer.d(FIELDS[4], authorizationInfo != null ? authorizationInfo.marshaller() : null);
          writer.b(FIELDS[5], visitList, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.d(((VisitList) item).marshaller());
              }
            }
          });
          writer.a(FIELDS[6], optimizedRoute);
          writer.g(FIELDS[7], optimizedDistance);
          writer.h(FIELDS[8], didEmpOptimized);
          writer.f((d8.q_2.d_2) FIELDS[9], createdTs);
          writer.f((d8.q_2.d_2) FIELDS[10], lastModifiedTs);
          writer.e(FIELDS[11], isDeleted);
          writer.e(FIELDS[12], mainOrStaged);
          writer.e(FIELDS[13], createdByAdminId);
          writer.e(FIELDS[14], createdByEmpId);
          writer.e(FIELDS[15], lastModifiedByEmpId);
        }
      };
    }

    public Double getOptimizedDistance() {
      return this.optimizedDistance;
    }

    public String getOptimizedRoute() {
      return this.optimizedRoute;
    }

    public ApprovalStatus getStatus() {
      return this.status;
    }

    public List<VisitList> getVisitList() {
      return this.visitList;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InsertedOrUpdated{"
          + "__typename=" + typename + ", "
          + "beatID=" + beatId + ", "
          + "beatName=" + beatName + ", "
          + "status=" + status + ", "
          + "authorizationInfo=" + authorizationInfo + ", "
          + "visitList=" + visitList + ", "
          + "optimizedRoute=" + optimizedRoute + ", "
          + "optimizedDistance=" + optimizedDistance + ", "
          + "didEmpOptimized=" + didEmpOptimized + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "isDeleted=" + isDeleted + ", "
          + "mainOrStaged=" + mainOrStaged + ", "
          + "createdByAdminID=" + createdByAdminId + ", "
          + "createdByEmpID=" + createdByEmpId + ", "
          + "lastModifiedByEmpID=" + lastModifiedByEmpId
          + "}";
      }
      return $toString;
    }

    public static final class InsertedOrUpdatedMapper implements f8.m_2<InsertedOrUpdated> {
      final AuthorizationInfo.AuthorizationInfoMapper authorizationInfoMapper = new AuthorizationInfo.AuthorizationInfoMapper();

      final VisitList.VisitListMapper visitListMapper = new VisitList.VisitListMapper();

      @Override
      public InsertedOrUpdated a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final String beatId = reader.f((d8.q_2.d_2) FIELDS[1]);
        final String beatName = reader.a(FIELDS[2]);
        final ApprovalStatus status;
        String _status = reader.a(FIELDS[3]);
        // A missing status string becomes null here, so the constructor then rejects it with
        // "status == null" rather than failing inside fromValue.
        status = _status != null ? ApprovalStatus.fromValue(_status) : null;
        final AuthorizationInfo authorizationInfo = reader.d(FIELDS[4], new f8.o_2.c_2<AuthorizationInfo>() {
          @Override
          public AuthorizationInfo a(f8.o_2 reader) {
            return authorizationInfoMapper.a(reader);
          }
        });
        final List<VisitList> visitList = reader.g(FIELDS[5], new f8.o_2.b_2<VisitList>() {
          @Override
          public VisitList a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<VisitList>() {
              @Override
              public VisitList a(f8.o_2 reader) {
                return visitListMapper.a(reader);
              }
            });
          }
        });
        final String optimizedRoute = reader.a(FIELDS[6]);
        final Double optimizedDistance = reader.e(FIELDS[7]);
        final Boolean didEmpOptimized = reader.h(FIELDS[8]);
        final Long createdTs = reader.f((d8.q_2.d_2) FIELDS[9]);
        final Long lastModifiedTs = reader.f((d8.q_2.d_2) FIELDS[10]);
        final Integer isDeleted = reader.c(FIELDS[11]);
        // Assigning the Integer result of the read to an int auto-unboxes it. A null value throws
        // NullPointerException here, before the constructor is reached.
        final int mainOrStaged = reader.c(FIELDS[12]);
        final Integer createdByAdminId = reader.c(FIELDS[13]);
        final Integer createdByEmpId = reader.c(FIELDS[14]);
        final Integer lastModifiedByEmpId = reader.c(FIELDS[15]);
        // Arguments are passed in the constructor's positional order, which follows FIELDS.
        return new InsertedOrUpdated(typename, beatId, beatName, status, authorizationInfo, visitList, optimizedRoute, optimizedDistance, didEmpOptimized, createdTs, lastModifiedTs, isDeleted, mainOrStaged, createdByAdminId, createdByEmpId, lastModifiedByEmpId);
      }
    }
  }

  /**
   * Approval details for a beat. The history list may be null, which is different from an empty
   * list.
   */
  public static class AuthorizationInfo {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.f("history", "history", null, true, Collections.emptyList())
    };

    final String typename;

    final List<History> history;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AuthorizationInfo(String typename, List<History> history) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.history = history;
    }

    public List<History> getHistory() {
      return this.history;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.b(FIELDS[1], history, new f8.p_2.b_2() {
            @Override
            public void a(List items, f8.p_2.a_2 listItemWriter) {
              for (Object item : items) {
                listItemWriter.d(((History) item).marshaller());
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
      if (o instanceof AuthorizationInfo) {
        AuthorizationInfo that = (AuthorizationInfo) o;
        return this.typename.equals(that.typename)
          && (this.history == null ? that.history == null : this.history.equals(that.history));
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
        h ^= (history == null) ? 0 : history.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AuthorizationInfo{"
          + "__typename=" + typename + ", "
          + "history=" + history
          + "}";
      }
      return $toString;
    }

    public static final class AuthorizationInfoMapper implements f8.m_2<AuthorizationInfo> {
      final History.HistoryMapper historyMapper = new History.HistoryMapper();

      @Override
      public AuthorizationInfo a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final List<History> history = reader.g(FIELDS[1], new f8.o_2.b_2<History>() {
          @Override
          public History a(f8.o_2.a_2 listItemReader) {
            return listItemReader.a(new f8.o_2.c_2<History>() {
              @Override
              public History a(f8.o_2 reader) {
                return historyMapper.a(reader);
              }
            });
          }
        });
        return new AuthorizationInfo(typename, history);
      }
    }
  }

  /**
   * One approval action. comment, rejectReason and adminName may be null, while actionPerformed is
   * a required primitive int.
   */
  public static class History {
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.h("comment", "comment", null, true, Collections.emptyList()),
      d8.q_2.h("rejectReason", "rejectReason", null, true, Collections.emptyList()),
      d8.q_2.h("adminName", "adminName", null, true, Collections.emptyList()),
      d8.q_2.e("actionPerformed", "actionPerformed", null, false, Collections.emptyList())
    };

    final String typename;

    final String comment;

    final String rejectReason;

    final String adminName;

    final int actionPerformed;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public History(String typename, String comment, String rejectReason, String adminName,
        int actionPerformed) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.comment = comment;
      this.rejectReason = rejectReason;
      this.adminName = adminName;
      this.actionPerformed = actionPerformed;
    }

    public int getActionPerformed() {
      return this.actionPerformed;
    }

    public String getAdminName() {
      return this.adminName;
    }

    public String getComment() {
      return this.comment;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], comment);
          writer.a(FIELDS[2], rejectReason);
          writer.a(FIELDS[3], adminName);
          writer.e(FIELDS[4], actionPerformed);
        }
      };
    }

    public String getRejectReason() {
      return this.rejectReason;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof History) {
        History that = (History) o;
        return this.typename.equals(that.typename)
         && (this.comment == null ? that.comment == null : this.comment.equals(that.comment))
         && (this.rejectReason == null ? that.rejectReason == null : this.rejectReason.equals(that.rejectReason))
         && (this.adminName == null ? that.adminName == null : this.adminName.equals(that.adminName))
         && this.actionPerformed == that.actionPerformed;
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
        h ^= (comment == null) ? 0 : comment.hashCode();
        h *= 1000003;
        h ^= (rejectReason == null) ? 0 : rejectReason.hashCode();
        h *= 1000003;
        h ^= (adminName == null) ? 0 : adminName.hashCode();
        h *= 1000003;
        h ^= actionPerformed;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "History{"
          + "__typename=" + typename + ", "
          + "comment=" + comment + ", "
          + "rejectReason=" + rejectReason + ", "
          + "adminName=" + adminName + ", "
          + "actionPerformed=" + actionPerformed
          + "}";
      }
      return $toString;
    }

    public static final class HistoryMapper implements f8.m_2<History> {
      @Override
      public History a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final String comment = reader.a(FIELDS[1]);
        final String rejectReason = reader.a(FIELDS[2]);
        final String adminName = reader.a(FIELDS[3]);
        // actionPerformed is unboxed into an int, so a null value throws NullPointerException
        // here.
        final int actionPerformed = reader.c(FIELDS[4]);
        return new History(typename, comment, rejectReason, adminName, actionPerformed);
      }
    }
  }

  /**
   * One visit within a beat. visitId, visitType, createdTs and lastModifiedTs are required by the
   * constructor, and sequence and mainOrStaged are primitive ints.
   */
  public static class VisitList {
    /**
     * Positions 0 to 16 are used by number in marshaller and VisitListMapper. clientID and
     * taskType are read and written as ID-typed strings.
     */
    static final d8.q_2[] FIELDS = new d8.q_2[] {
      d8.q_2.h("__typename", "__typename", null, false, Collections.emptyList()),
      d8.q_2.b("visitID", "visitID", null, false, DataType.ID, Collections.emptyList()),
      d8.q_2.h("visitType", "visitType", null, false, Collections.emptyList()),
      d8.q_2.h("visitName", "visitName", null, true, Collections.emptyList()),
      d8.q_2.h("visitAddress", "visitAddress", null, true, Collections.emptyList()),
      d8.q_2.c("lat", "lat", null, true, Collections.emptyList()),
      d8.q_2.c("lon", "lon", null, true, Collections.emptyList()),
      d8.q_2.e("radius", "radius", null, true, Collections.emptyList()),
      d8.q_2.b("clientID", "clientID", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.h("startTime", "startTime", null, true, Collections.emptyList()),
      d8.q_2.h("endTime", "endTime", null, true, Collections.emptyList()),
      d8.q_2.b("taskType", "taskType", null, true, DataType.ID, Collections.emptyList()),
      d8.q_2.e("sequence", "sequence", null, false, Collections.emptyList()),
      d8.q_2.b("createdTs", "createdTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.b("lastModifiedTs", "lastModifiedTs", null, false, DataType.LONG, Collections.emptyList()),
      d8.q_2.e("isDeleted", "isDeleted", null, true, Collections.emptyList()),
      d8.q_2.e("mainOrStaged", "mainOrStaged", null, false, Collections.emptyList())
    };

    final String typename;

    final String visitId;

    final VisitType visitType;

    final String visitName;

    final String visitAddress;

    final Double lat;

    final Double lon;

    final Integer radius;

    final String clientId;

    final String startTime;

    final String endTime;

    final String taskType;

    final int sequence;

    final Long createdTs;

    final Long lastModifiedTs;

    final Integer isDeleted;

    final int mainOrStaged;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VisitList(String typename, String visitId, VisitType visitType, String visitName,
        String visitAddress, Double lat, Double lon, Integer radius, String clientId,
        String startTime, String endTime, String taskType, int sequence, Long createdTs,
        Long lastModifiedTs, Integer isDeleted, int mainOrStaged) {
      this.typename = f8.r_2.b(typename, "__typename == null");
      this.visitId = f8.r_2.b(visitId, "visitID == null");
      this.visitType = f8.r_2.b(visitType, "visitType == null");
      this.visitName = visitName;
      this.visitAddress = visitAddress;
      this.lat = lat;
      this.lon = lon;
      this.radius = radius;
      this.clientId = clientId;
      this.startTime = startTime;
      this.endTime = endTime;
      this.taskType = taskType;
      this.sequence = sequence;
      this.createdTs = f8.r_2.b(createdTs, "createdTs == null");
      this.lastModifiedTs = f8.r_2.b(lastModifiedTs, "lastModifiedTs == null");
      this.isDeleted = isDeleted;
      this.mainOrStaged = mainOrStaged;
    }

    public String getClientId() {
      return this.clientId;
    }

    public Long getCreatedTs() {
      return this.createdTs;
    }

    public String getEndTime() {
      return this.endTime;
    }

    public Integer getIsDeleted() {
      return this.isDeleted;
    }

    public Long getLastModifiedTs() {
      return this.lastModifiedTs;
    }

    public Double getLat() {
      return this.lat;
    }

    public Double getLon() {
      return this.lon;
    }

    public int getMainOrStaged() {
      return this.mainOrStaged;
    }

    public Integer getRadius() {
      return this.radius;
    }

    public int getSequence() {
      return this.sequence;
    }

    public String getStartTime() {
      return this.startTime;
    }

    public String getTaskType() {
      return this.taskType;
    }

    public String getVisitAddress() {
      return this.visitAddress;
    }

    public String getVisitId() {
      return this.visitId;
    }

    public String getVisitName() {
      return this.visitName;
    }

    public VisitType getVisitType() {
      return this.visitType;
    }

    public f8.n_2 marshaller() {
      return new f8.n_2() {
        @Override
        public void a(f8.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.f((d8.q_2.d_2) FIELDS[1], visitId);
          // visitType is written by its string value, the form VisitType.fromValue reads back.
          writer.a(FIELDS[2], visitType.getValue());
          writer.a(FIELDS[3], visitName);
          writer.a(FIELDS[4], visitAddress);
          writer.g(FIELDS[5], lat);
          writer.g(FIELDS[6], lon);
          writer.e(FIELDS[7], radius);
          writer.f((d8.q_2.d_2) FIELDS[8], clientId);
          writer.a(FIELDS[9], startTime);
          writer.a(FIELDS[10], endTime);
          writer.f((d8.q_2.d_2) FIELDS[11], taskType);
          writer.e(FIELDS[12], sequence);
          writer.f((d8.q_2.d_2) FIELDS[13], createdTs);
          writer.f((d8.q_2.d_2) FIELDS[14], lastModifiedTs);
          writer.e(FIELDS[15], isDeleted);
          writer.e(FIELDS[16], mainOrStaged);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VisitList) {
        VisitList that = (VisitList) o;
        return this.typename.equals(that.typename)
         && this.visitId.equals(that.visitId)
         && this.visitType.equals(that.visitType)
         && (this.visitName == null ? that.visitName == null : this.visitName.equals(that.visitName))
         && (this.visitAddress == null ? that.visitAddress == null : this.visitAddress.equals(that.visitAddress))
         && (this.lat == null ? that.lat == null : this.lat.equals(that.lat))
         && (this.lon == null ? that.lon == null : this.lon.equals(that.lon))
         && (this.radius == null ? that.radius == null : this.radius.equals(that.radius))
         && (this.clientId == null ? that.clientId == null : this.clientId.equals(that.clientId))
         && (this.startTime == null ? that.startTime == null : this.startTime.equals(that.startTime))
         && (this.endTime == null ? that.endTime == null : this.endTime.equals(that.endTime))
         && (this.taskType == null ? that.taskType == null : this.taskType.equals(that.taskType))
         && this.sequence == that.sequence
         && this.createdTs.equals(that.createdTs)
         && this.lastModifiedTs.equals(that.lastModifiedTs)
         && (this.isDeleted == null ? that.isDeleted == null : this.isDeleted.equals(that.isDeleted))
         && this.mainOrStaged == that.mainOrStaged;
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
        h ^= visitId.hashCode();
        h *= 1000003;
        h ^= visitType.hashCode();
        h *= 1000003;
        h ^= (visitName == null) ? 0 : visitName.hashCode();
        h *= 1000003;
        h ^= (visitAddress == null) ? 0 : visitAddress.hashCode();
        h *= 1000003;
        h ^= (lat == null) ? 0 : lat.hashCode();
        h *= 1000003;
        h ^= (lon == null) ? 0 : lon.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (clientId == null) ? 0 : clientId.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (taskType == null) ? 0 : taskType.hashCode();
        h *= 1000003;
        h ^= sequence;
        h *= 1000003;
        h ^= createdTs.hashCode();
        h *= 1000003;
        h ^= lastModifiedTs.hashCode();
        h *= 1000003;
        h ^= (isDeleted == null) ? 0 : isDeleted.hashCode();
        h *= 1000003;
        h ^= mainOrStaged;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VisitList{"
          + "__typename=" + typename + ", "
          + "visitID=" + visitId + ", "
          + "visitType=" + visitType + ", "
          + "visitName=" + visitName + ", "
          + "visitAddress=" + visitAddress + ", "
          + "lat=" + lat + ", "
          + "lon=" + lon + ", "
          + "radius=" + radius + ", "
          + "clientID=" + clientId + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "taskType=" + taskType + ", "
          + "sequence=" + sequence + ", "
          + "createdTs=" + createdTs + ", "
          + "lastModifiedTs=" + lastModifiedTs + ", "
          + "isDeleted=" + isDeleted + ", "
          + "mainOrStaged=" + mainOrStaged
          + "}";
      }
      return $toString;
    }

    public static final class VisitListMapper implements f8.m_2<VisitList> {
      @Override
      public VisitList a(f8.o_2 reader) {
        final String typename = reader.a(FIELDS[0]);
        final String visitId = reader.f((d8.q_2.d_2) FIELDS[1]);
        final VisitType visitType;
        String _visitType = reader.a(FIELDS[2]);
        // A missing visitType becomes null and is then rejected by the constructor with "visitType
        // == null".
        visitType = _visitType != null ? VisitType.fromValue(_visitType) : null;
        final String visitName = reader.a(FIELDS[3]);
        final String visitAddress = reader.a(FIELDS[4]);
        final Double lat = reader.e(FIELDS[5]);
        final Double lon = reader.e(FIELDS[6]);
        final Integer radius = reader.c(FIELDS[7]);
        final String clientId = reader.f((d8.q_2.d_2) FIELDS[8]);
        final String startTime = reader.a(FIELDS[9]);
        final String endTime = reader.a(FIELDS[10]);
        final String taskType = reader.f((d8.q_2.d_2) FIELDS[11]);
        // sequence is unboxed into an int, so a null value in the response throws
        // NullPointerException here. The same applies to mainOrStaged below.
        final int sequence = reader.c(FIELDS[12]);
        final Long createdTs = reader.f((d8.q_2.d_2) FIELDS[13]);
        final Long lastModifiedTs = reader.f((d8.q_2.d_2) FIELDS[14]);
        final Integer isDeleted = reader.c(FIELDS[15]);
        final int mainOrStaged = reader.c(FIELDS[16]);
        return new VisitList(typename, visitId, visitType, visitName, visitAddress, lat, lon, radius, clientId, startTime, endTime, taskType, sequence, createdTs, lastModifiedTs, isDeleted, mainOrStaged);
      }
    }
  }

  /**
   * Mutable builder. Values can be set in any order and any number of times; the last value set
   * wins. Nothing is checked until build.
   */
  public static final class Builder {
    private Long lastModified;

    private List<Beat2> incomingBeats;

    Builder() {
    }

    public Builder lastModified(Long lastModified) {
      this.lastModified = lastModified;
      return this;
    }

    public Builder incomingBeats(List<Beat2> incomingBeats) {
      this.incomingBeats = incomingBeats;
      return this;
    }

    /**
     * Both values must have been set before build is called. Each is passed to the check helper
     * with its own message, in the same way as the constructor.
     */
    public SyncBeatsMutation build() {
      f8.r_2.b(lastModified, "lastModified == null");
      f8.r_2.b(incomingBeats, "incomingBeats == null");
      return new SyncBeatsMutation(lastModified, incomingBeats);
    }
  }
}
