package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

/**
 * Immutable input whose writer emits required fields every time and optional fields only when they
 * were set on the builder.
 */
public final class AdvanceSummary implements k_2 {
  private final String advanceSummaryId;

  private final int type;

  /**
   * A j_2 wrapper whose b flag records whether the value was set, so "unset" differs from "set to
   * null".
   */
  private final j_2<String> description;

  private final int status;

  private final Object fromDate;

  private final Object toDate;

  private final Long createdTs;

  private final Long lastModifiedTs;

  private final j_2<List<AdvanceConveyance>> advanceConveyanceInput;

  private final j_2<List<AdvanceExpense>> advanceExpenseInput;

  private final j_2<Integer> deleted;

  private final j_2<List<CustomFieldValue>> customFieldsComplex;

  private final j_2<Integer> newApprovalModel;

  /**
   * Package-private so instances come from the builder, whose build() null-checks the id, dates
   * and timestamps.
   */
  AdvanceSummary(String advanceSummaryId, int type, j_2<String> description, int status,
                 Object fromDate, Object toDate, Long createdTs, Long lastModifiedTs,
                 j_2<List<AdvanceConveyance>> advanceConveyanceInput,
                 j_2<List<AdvanceExpense>> advanceExpenseInput, j_2<Integer> deleted,
                 j_2<List<CustomFieldValue>> customFieldsComplex,
                 j_2<Integer> newApprovalModel) {
    this.advanceSummaryId = advanceSummaryId;
    this.type = type;
    this.description = description;
    this.status = status;
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.advanceConveyanceInput = advanceConveyanceInput;
    this.advanceExpenseInput = advanceExpenseInput;
    this.deleted = deleted;
    this.customFieldsComplex = customFieldsComplex;
    this.newApprovalModel = newApprovalModel;
  }

  public static AdvanceSummaryBuilder builder() {
    return new AdvanceSummaryBuilder();
  }

  /**
   * Optional fields are written only when their b flag is true; an unset field is left out
   * entirely rather than written as null.
   */
  @Override public f_2 a() {
    return new f_2() {
      @Override public void a(final g_2 writer) {
        writer.d("advanceSummaryID", DataType.ID, advanceSummaryId);
        writer.a("type", type);
        if (description.b) {
          writer.f("description", description.a);
        }

        writer.a("status", status);
        writer.d("fromDate", DataType.DATE, fromDate);
        writer.d("toDate", DataType.DATE, toDate);
        writer.d("createdTs", DataType.LONG, createdTs);
        writer.d("lastModifiedTs", DataType.LONG, lastModifiedTs);
        if (advanceConveyanceInput.b) {
          // A list set to null is written as null; a set list is written element by element, and
          // null elements stay null.
          writer.b("advanceConveyanceInput", advanceConveyanceInput.a != null ? new g_2.b_2() {
            @Override public void a(g_2.a_2 listWriter) {
              // An empty list still writes the field, just with no items, which differs from
              // leaving it unset.
              for (AdvanceConveyance $item : advanceConveyanceInput.a) {
                listWriter.d($item != null ? $item.a() : null);
              }
            }
          } : null);
        }
        if (advanceExpenseInput.b) {
          writer.b("advanceExpenseInput", advanceExpenseInput.a != null ? new g_2.b_2() {
            @Override public void a(g_2.a_2 listWriter) {
              for (AdvanceExpense $item : advanceExpenseInput.a) {
                listWriter.d($item != null ? $item.a() : null);
              }
            }
          } : null);
        }
        if (deleted.b) {
          writer.a("deleted", deleted.a);
        }
        if (customFieldsComplex.b) {
          writer.b("customFieldsComplex", customFieldsComplex.a != null ? new g_2.b_2() {
            @Override public void a(g_2.a_2 listWriter) {
              for (CustomFieldValue $item : customFieldsComplex.a) {
                listWriter.d($item != null ? $item.a() : null);
              }
            }
          } : null);
        }
        if (newApprovalModel.b) {
          writer.a("newApprovalModel", newApprovalModel.a);
        }
      }
    };
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdvanceSummary) {
      final AdvanceSummary that = (AdvanceSummary) o;
      // No null guard here; this relies on build() having rejected null ids, dates and timestamps.
      if (!advanceSummaryId.equals(that.advanceSummaryId)) {
        return false;
      }
      if (!(type == that.type)) {
        return false;
      }
      if (!description.equals(that.description)) {
        return false;
      }
      if (!(status == that.status)) {
        return false;
      }
      if (!fromDate.equals(that.fromDate)) {
        return false;
      }
      if (!toDate.equals(that.toDate)) {
        return false;
      }
      if (!createdTs.equals(that.createdTs)) {
        return false;
      }
      if (!lastModifiedTs.equals(that.lastModifiedTs)) {
        return false;
      }
      if (!advanceConveyanceInput.equals(that.advanceConveyanceInput)) {
        return false;
      }
      if (!advanceExpenseInput.equals(that.advanceExpenseInput)) {
        return false;
      }
      if (!deleted.equals(that.deleted)) {
        return false;
      }
      if (!customFieldsComplex.equals(that.customFieldsComplex)) {
        return false;
      }
      return newApprovalModel.equals(that.newApprovalModel);
    }
    return false;
  }

  /**
   * Cached hash; it is safe to recompute because every field is final, so racing threads get the
   * same value.
   */
  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  /**
   * Folds each field in field order with the 1000003 multiplier, using the same fields as equals.
   */
  @Override public int hashCode() {
    if (!hashCalculated) {
      int hash = 1;
      hash *= 1000003;
      hash ^= advanceSummaryId.hashCode();
      hash *= 1000003;
      hash ^= type;
      hash *= 1000003;
      hash ^= description.hashCode();
      hash *= 1000003;
      hash ^= status;
      hash *= 1000003;
      hash ^= fromDate.hashCode();
      hash *= 1000003;
      hash ^= toDate.hashCode();
      hash *= 1000003;
      hash ^= createdTs.hashCode();
      hash *= 1000003;
      hash ^= lastModifiedTs.hashCode();
      hash *= 1000003;
      hash ^= advanceConveyanceInput.hashCode();
      hash *= 1000003;
      hash ^= advanceExpenseInput.hashCode();
      hash *= 1000003;
      hash ^= deleted.hashCode();
      hash *= 1000003;
      hash ^= customFieldsComplex.hashCode();
      hash *= 1000003;
      hash ^= newApprovalModel.hashCode();
      this.hash = hash;
      hashCalculated = true;
    }
    return hash;
  }

  /**
   * Optional fields start unset via j_2.a(); a setter marks them set, even when passed null.
   */
  public static final class AdvanceSummaryBuilder {
    private String advanceSummaryId;

    private int type;

    private j_2<String> description = j_2.a();

    private int status;

    private Object fromDate;

    private Object toDate;

    private Long createdTs;

    private Long lastModifiedTs;

    /**
     * The setter names differ from the wire names advanceConveyanceInput and advanceExpenseInput.
     */
    private j_2<List<AdvanceConveyance>> conveyanceInputs = j_2.a();

    private j_2<List<AdvanceExpense>> expenseInputs = j_2.a();

    private j_2<Integer> deleted = j_2.a();

    private j_2<List<CustomFieldValue>> customFieldsComplex = j_2.a();

    private j_2<Integer> newApprovalModel = j_2.a();

    AdvanceSummaryBuilder() {
    }

    public AdvanceSummaryBuilder advanceSummaryId(String advanceSummaryId) {
      this.advanceSummaryId = advanceSummaryId;
      return this;
    }

    public AdvanceSummaryBuilder type(int type) {
      this.type = type;
      return this;
    }

    public AdvanceSummaryBuilder description(String description) {
      this.description = j_2.b(description);
      return this;
    }

    public AdvanceSummaryBuilder status(int status) {
      this.status = status;
      return this;
    }

    public AdvanceSummaryBuilder fromDate(Object fromDate) {
      this.fromDate = fromDate;
      return this;
    }

    public AdvanceSummaryBuilder toDate(Object toDate) {
      this.toDate = toDate;
      return this;
    }

    public AdvanceSummaryBuilder createdTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public AdvanceSummaryBuilder lastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    public AdvanceSummaryBuilder conveyanceInputs(List<AdvanceConveyance> conveyanceInputs) {
      this.conveyanceInputs = j_2.b(conveyanceInputs);
      return this;
    }

    public AdvanceSummaryBuilder expenseInputs(List<AdvanceExpense> expenseInputs) {
      this.expenseInputs = j_2.b(expenseInputs);
      return this;
    }

    public AdvanceSummaryBuilder deleted(Integer deleted) {
      this.deleted = j_2.b(deleted);
      return this;
    }

    public AdvanceSummaryBuilder customFieldsComplex(
        List<CustomFieldValue> customFieldsComplex) {
      this.customFieldsComplex = j_2.b(customFieldsComplex);
      return this;
    }

    public AdvanceSummaryBuilder newApprovalModel(Integer newApprovalModel) {
      this.newApprovalModel = j_2.b(newApprovalModel);
      return this;
    }

    /**
     * Throws on a missing id, fromDate, toDate, createdTs or lastModifiedTs; type and status
     * default to 0.
     */
    public AdvanceSummary build() {
      r_2.b(advanceSummaryId, "advanceSummaryID == null");
      r_2.b(fromDate, "fromDate == null");
      r_2.b(toDate, "toDate == null");
      r_2.b(createdTs, "createdTs == null");
      r_2.b(lastModifiedTs, "lastModifiedTs == null");
      return new AdvanceSummary(advanceSummaryId, type, description, status, fromDate, toDate, createdTs, lastModifiedTs, conveyanceInputs, expenseInputs, deleted, customFieldsComplex, newApprovalModel);
    }
  }
}
