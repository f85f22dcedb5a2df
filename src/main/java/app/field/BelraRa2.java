package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

/**
 * Immutable value built only through Builder; belraRaID, beatID, date, status, the visit-details
 * list, createdTs and lastModifiedTs are non-null after build().
 */
public final class BelraRa2 implements k_2 {

  private final String belraRaID;

  private final j_2<String> belraRaMetaDataID;

  private final String beatID;

  private final int employeeID;

  /**
   * Typed as Object and written with CustomType.DATE; its equals and hashCode decide plan
   * equality.
   */
  private final Object date;

  private final ApprovalStatus status;

  private final j_2<String> comment;

  private final j_2<String> optimizedRoute;

  private final j_2<Double> optimizedDistance;

  private final int expectedVisitCount;

  private final j_2<Boolean> didEmpOptimized;

  private final j_2<ApprovalNote> authorizationInput;

  /**
   * Required list, always written even when empty; elements may be null and are written as null.
   */
  private final List<VisitDetailsInput> belraRaVisitDetailsInputList;

  /**
   * Optional list: unset omits the field, set-to-null writes null, set-to-list writes each
   * element.
   */
  private final j_2<List<Visit2>> belraRaAdhocVisitDetailsInputList;

  private final j_2<Integer> isDeleted;

  private final Long createdTs;

  private final Long lastModifiedTs;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Package-private; callers go through Builder.build(), which does the null checks.
   */
  BelraRa2(String belraRaID, j_2<String> belraRaMetaDataID,
      String beatID, int employeeID, Object date, ApprovalStatus status,
      j_2<String> comment, j_2<String> optimizedRoute,
      j_2<Double> optimizedDistance, int expectedVisitCount,
      j_2<Boolean> didEmpOptimized,
      j_2<ApprovalNote> authorizationInput,
      List<VisitDetailsInput> belraRaVisitDetailsInputList,
      j_2<List<Visit2>> belraRaAdhocVisitDetailsInputList,
      j_2<Integer> isDeleted, Long createdTs, Long lastModifiedTs) {
    this.belraRaID = belraRaID;
    this.belraRaMetaDataID = belraRaMetaDataID;
    this.beatID = beatID;
    this.employeeID = employeeID;
    this.date = date;
    this.status = status;
    this.comment = comment;
    this.optimizedRoute = optimizedRoute;
    this.optimizedDistance = optimizedDistance;
    this.expectedVisitCount = expectedVisitCount;
    this.didEmpOptimized = didEmpOptimized;
    this.authorizationInput = authorizationInput;
    this.belraRaVisitDetailsInputList = belraRaVisitDetailsInputList;
    this.belraRaAdhocVisitDetailsInputList = belraRaAdhocVisitDetailsInputList;
    this.isDeleted = isDeleted;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(g_2 writer) {
        CustomType idType = CustomType.ID;
        writer.d("belraRaID", idType, BelraRa2.this.belraRaID);
        // Optional fields are written only when they were explicitly set
        if (BelraRa2.this.belraRaMetaDataID.b) {
          writer.d("belraRaMetaDataID", idType,
              BelraRa2.this.belraRaMetaDataID.a != null ? BelraRa2.this.belraRaMetaDataID.a : null);
        }
        writer.d("beatID", idType, BelraRa2.this.beatID);
        writer.a("employeeID", BelraRa2.this.employeeID);
        writer.d("date", CustomType.DATE, BelraRa2.this.date);
        // status is dereferenced for its label without a check, relying on build() rejecting null.
        writer.f("status", BelraRa2.this.status.getLabel());
        if (BelraRa2.this.comment.b) {
          writer.f("comment", BelraRa2.this.comment.a);
        }
        if (BelraRa2.this.optimizedRoute.b) {
          writer.f("optimizedRoute", BelraRa2.this.optimizedRoute.a);
        }
        if (BelraRa2.this.optimizedDistance.b) {
          writer.e("optimizedDistance", BelraRa2.this.optimizedDistance.a);
        }
        // Primitive, so always written, as 0 if never set.
        writer.a("expectedVisitCount", BelraRa2.this.expectedVisitCount);
        if (BelraRa2.this.didEmpOptimized.b) {
          writer.g("didEmpOptimized", BelraRa2.this.didEmpOptimized.a);
        }
        if (BelraRa2.this.authorizationInput.b) {
          writer.c("authorizationInput",
              BelraRa2.this.authorizationInput.a != null ? BelraRa2.this.authorizationInput.a.a() : null);
        }
        // Iterates the list at write time, so changes the caller makes to the list after build()
        // show up in the output.
        writer.b("belraRaVisitDetailsInputList", new g_2.b_2() {
          @Override
          public void a(g_2.a_2 listItemWriter) {
            for (VisitDetailsInput visitDetails : BelraRa2.this.belraRaVisitDetailsInputList) {
              listItemWriter.d(visitDetails != null ? visitDetails.a() : null);
            }
          }
        });
        if (BelraRa2.this.belraRaAdhocVisitDetailsInputList.b) {
          writer.b("belraRaAdhocVisitDetailsInputList",
              BelraRa2.this.belraRaAdhocVisitDetailsInputList.a != null ? new g_2.b_2() {
                @Override
                public void a(g_2.a_2 listItemWriter) {
                  for (Visit2 visit : BelraRa2.this.belraRaAdhocVisitDetailsInputList.a) {
                    listItemWriter.d(visit != null ? visit.a() : null);
                  }
                }
              } : null);
        }
        if (BelraRa2.this.isDeleted.b) {
          writer.a("isDeleted", BelraRa2.this.isDeleted.a);
        }
        CustomType longType = CustomType.LONG;
        // Both timestamps are required by build() and always written.
        writer.d("createdTs", longType, BelraRa2.this.createdTs);
        writer.d("lastModifiedTs", longType, BelraRa2.this.lastModifiedTs);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BelraRa2) {
      BelraRa2 that = (BelraRa2) o;
      // Dereferences required fields without null checks; list equality is element-wise, in order.
      return this.belraRaID.equals(that.belraRaID)
          && this.belraRaMetaDataID.equals(that.belraRaMetaDataID)
          && this.beatID.equals(that.beatID)
          && this.employeeID == that.employeeID
          && this.date.equals(that.date)
          && this.status.equals(that.status)
          && this.comment.equals(that.comment)
          && this.optimizedRoute.equals(that.optimizedRoute)
          && this.optimizedDistance.equals(that.optimizedDistance)
          && this.expectedVisitCount == that.expectedVisitCount
          && this.didEmpOptimized.equals(that.didEmpOptimized)
          && this.authorizationInput.equals(that.authorizationInput)
          && this.belraRaVisitDetailsInputList.equals(that.belraRaVisitDetailsInputList)
          && this.belraRaAdhocVisitDetailsInputList.equals(that.belraRaAdhocVisitDetailsInputList)
          && this.isDeleted.equals(that.isDeleted)
          && this.createdTs.equals(that.createdTs)
          && this.lastModifiedTs.equals(that.lastModifiedTs);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.belraRaID.hashCode();
      h *= 1000003;
      h ^= this.belraRaMetaDataID.hashCode();
      h *= 1000003;
      h ^= this.beatID.hashCode();
      h *= 1000003;
      h ^= this.employeeID;
      h *= 1000003;
      h ^= this.date.hashCode();
      h *= 1000003;
      h ^= this.status.hashCode();
      h *= 1000003;
      h ^= this.comment.hashCode();
      h *= 1000003;
      h ^= this.optimizedRoute.hashCode();
      h *= 1000003;
      h ^= this.optimizedDistance.hashCode();
      h *= 1000003;
      h ^= this.expectedVisitCount;
      h *= 1000003;
      h ^= this.didEmpOptimized.hashCode();
      h *= 1000003;
      h ^= this.authorizationInput.hashCode();
      h *= 1000003;
      h ^= this.belraRaVisitDetailsInputList.hashCode();
      h *= 1000003;
      h ^= this.belraRaAdhocVisitDetailsInputList.hashCode();
      h *= 1000003;
      h ^= this.isDeleted.hashCode();
      h *= 1000003;
      h ^= this.createdTs.hashCode();
      h *= 1000003;
      h ^= this.lastModifiedTs.hashCode();
      // cachedHashCode is stored before the volatile flag is set, so readers that see the flag
      // also see the hash.
      cachedHashCode = h;
      hashCodeComputed = true;
    }
    return cachedHashCode;
  }

  /**
   * Mutable and not thread-safe; the list fields are stored as passed, not copied.
   */
  public static final class Builder {

    private String belraRaID;

    private j_2<String> belraRaMetaDataID = j_2.a();

    private String beatID;

    private int employeeID;

    private Object date;

    private ApprovalStatus status;

    /**
     * No setter exists for comment or authorizationInput, so built plans always carry them unset
     * and never write them.
     */
    private j_2<String> comment = j_2.a();

    private j_2<String> optimizedRoute = j_2.a();

    private j_2<Double> optimizedDistance = j_2.a();

    private int expectedVisitCount;

    private j_2<Boolean> didEmpOptimized = j_2.a();

    private j_2<ApprovalNote> authorizationInput = j_2.a();

    private List<VisitDetailsInput> visitDetails;

    private j_2<List<Visit2>> adhocVisitDetails = j_2.a();

    private j_2<Integer> isDeleted = j_2.a();

    private Long createdTs;

    private Long lastModifiedTs;

    Builder() {
    }

    public Builder setBelraRaID(String belraRaID) {
      this.belraRaID = belraRaID;
      return this;
    }

    public Builder setBelraRaMetaDataID(String belraRaMetaDataID) {
      this.belraRaMetaDataID = j_2.b(belraRaMetaDataID);
      return this;
    }

    public Builder setBeatID(String beatID) {
      this.beatID = beatID;
      return this;
    }

    public Builder setEmployeeID(int employeeID) {
      this.employeeID = employeeID;
      return this;
    }

    public Builder setDate(Object date) {
      this.date = date;
      return this;
    }

    public Builder setStatus(ApprovalStatus status) {
      this.status = status;
      return this;
    }

    public Builder setOptimizedRoute(String optimizedRoute) {
      this.optimizedRoute = j_2.b(optimizedRoute);
      return this;
    }

    public Builder setOptimizedDistance(Double optimizedDistance) {
      this.optimizedDistance = j_2.b(optimizedDistance);
      return this;
    }

    public Builder setExpectedVisitCount(int expectedVisitCount) {
      this.expectedVisitCount = expectedVisitCount;
      return this;
    }

    public Builder setDidEmpOptimized(Boolean didEmpOptimized) {
      this.didEmpOptimized = j_2.b(didEmpOptimized);
      return this;
    }

    public Builder setVisitDetails(List<VisitDetailsInput> visitDetails) {
      this.visitDetails = visitDetails;
      return this;
    }

    public Builder setAdhocVisitDetails(List<Visit2> adhocVisitDetails) {
      this.adhocVisitDetails = j_2.b(adhocVisitDetails);
      return this;
    }

    public Builder setIsDeleted(Integer isDeleted) {
      this.isDeleted = j_2.b(isDeleted);
      return this;
    }

    public Builder setCreatedTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public Builder setLastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    /**
     * Seven fields are required; employeeID and expectedVisitCount default to 0 and are not
     * checked.
     */
    public BelraRa2 build() {
      r_2.b(belraRaID, "belraRaID == null");
      r_2.b(beatID, "beatID == null");
      r_2.b(date, "date == null");
      r_2.b(status, "status == null");
      r_2.b(visitDetails, "belraRaVisitDetailsInputList == null");
      r_2.b(createdTs, "createdTs == null");
      r_2.b(lastModifiedTs, "lastModifiedTs == null");
      return new BelraRa2(belraRaID, belraRaMetaDataID,
          beatID, employeeID, date, status, comment,
          optimizedRoute, optimizedDistance, expectedVisitCount,
          didEmpOptimized, authorizationInput, visitDetails,
          adhocVisitDetails, isDeleted, createdTs, lastModifiedTs);
    }
  }
}
