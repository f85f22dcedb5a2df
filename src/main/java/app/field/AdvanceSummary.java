/*
 * Holds one advance summary as an immutable GraphQL input object: an id, integer type and status,
 * a date range, created and modified timestamps, and optional description, conveyance and expense
 * lists, custom field values, a deleted marker and an approval-model number. Callers fill an
 * AdvanceSummaryBuilder, and its build checks the five required object fields before calling the
 * package-private constructor. The marshaller always writes the required fields and writes
 * optional ones only when set, handing each nested list item to that item's own marshaller. equals
 * and hashCode use all thirteen fields, and the hash is cached after its first computation.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class AdvanceSummary implements InputType {
  /**
   * Required, and sent under the key "advanceSummaryID" through the ID custom scalar.
   */
  private final String advanceSummaryId;

  private final int type;

  /**
   * An Input wrapper whose defined flag records whether the value was set, so "unset" differs from "set to
   * null".
   */
  private final Input<String> description;

  private final int status;

  /**
   * Typed as Object and written through DataType.DATE, so its form is whatever the caller
   * supplies; equals and hashCode use that object's own methods.
   */
  private final Object fromDate;

  private final Object toDate;

  private final Long createdTs;

  private final Long lastModifiedTs;

  /**
   * Filled by the builder's conveyanceInputs method; the field name matches the wire key
   * "advanceConveyanceInput", not the setter name.
   */
  private final Input<List<AdvanceConveyance>> advanceConveyanceInput;

  private final Input<List<AdvanceExpense>> advanceExpenseInput;

  private final Input<Integer> deleted;

  private final Input<List<CustomFieldValue>> customFieldsComplex;

  private final Input<Integer> newApprovalModel;

  /**
   * Package-private, so code outside this package creates instances through builder().build(),
   * which runs the null checks.
   */
  AdvanceSummary(String advanceSummaryId, int type, Input<String> description, int status,
                 Object fromDate, Object toDate, Long createdTs, Long lastModifiedTs,
                 Input<List<AdvanceConveyance>> advanceConveyanceInput,
                 Input<List<AdvanceExpense>> advanceExpenseInput, Input<Integer> deleted,
                 Input<List<CustomFieldValue>> customFieldsComplex,
                 Input<Integer> newApprovalModel) {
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
   * Optional fields are written only when their defined flag is true; an unset field is left out
   * entirely rather than written as null.
   */
  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        writer.writeCustom("advanceSummaryID", DataType.ID, advanceSummaryId);
        writer.writeInt("type", type);
        if (description.defined) {
          writer.writeString("description", description.value);
        }

        writer.writeInt("status", status);
        // createdTs and lastModifiedTs are Long values, which writeInt cannot take, so they go
        // through the LONG custom scalar, as the dates go through DATE.
        writer.writeCustom("fromDate", DataType.DATE, fromDate);
        writer.writeCustom("toDate", DataType.DATE, toDate);
        writer.writeCustom("createdTs", DataType.LONG, createdTs);
        writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs);
        if (advanceConveyanceInput.defined) {
          // Three outcomes: an absent Input omits the key, a defined null list passes a null
          // ListWriter, and a real list has each element written in list order.
          writer.writeList("advanceConveyanceInput", advanceConveyanceInput.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listWriter) throws IOException {
              for (AdvanceConveyance $item : advanceConveyanceInput.value) {
                // A null element is passed on as a null object instead of being skipped.
                listWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (advanceExpenseInput.defined) {
          writer.writeList("advanceExpenseInput", advanceExpenseInput.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listWriter) throws IOException {
              for (AdvanceExpense $item : advanceExpenseInput.value) {
                listWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        // deleted.value is an Integer; a defined null is handed to writeInt unchanged.
        if (deleted.defined) {
          writer.writeInt("deleted", deleted.value);
        }
        if (customFieldsComplex.defined) {
          writer.writeList("customFieldsComplex", customFieldsComplex.value != null ? new InputFieldWriter.ListWriter() {
            @Override public void write(InputFieldWriter.ListItemWriter listWriter) throws IOException {
              for (CustomFieldValue $item : customFieldsComplex.value) {
                listWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (newApprovalModel.defined) {
          writer.writeInt("newApprovalModel", newApprovalModel.value);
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
      // The five fields that build checks are dereferenced without null guards, while type and
      // status compare as plain ints.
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
   * Lazily filled cache for hashCode. It is transient so Java serialization skips it, and volatile
   * so a thread that reads the flag as true also sees the value, which is written first.
   */
  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  @Override public int hashCode() {
    // Each field multiplies the running value by 1000003 and then XORs in its hash, with int
    // overflow wrapping. For example, with advanceSummaryId "a" (hash 97) the first step gives
    // 1000003 ^ 97 = 999970. Two threads may both compute the value, but because the fields are
    // final they reach the same result.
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
   * Optional fields start unset via Input.absent(); a setter marks them set, even when passed null.
   */
  public static final class AdvanceSummaryBuilder {
    private String advanceSummaryId;

    /**
     * type and status are primitives that default to 0, and build does not check them, so if they
     * are never set they are written as 0.
     */
    private int type;

    private Input<String> description = Input.absent();

    private int status;

    private Object fromDate;

    private Object toDate;

    private Long createdTs;

    private Long lastModifiedTs;

    /**
     * The builder's names differ from the built object's: conveyanceInputs and expenseInputs feed
     * advanceConveyanceInput and advanceExpenseInput.
     */
    private Input<List<AdvanceConveyance>> conveyanceInputs = Input.absent();

    private Input<List<AdvanceExpense>> expenseInputs = Input.absent();

    private Input<Integer> deleted = Input.absent();

    private Input<List<CustomFieldValue>> customFieldsComplex = Input.absent();

    private Input<Integer> newApprovalModel = Input.absent();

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
      this.description = Input.fromNullable(description);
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
      this.conveyanceInputs = Input.fromNullable(conveyanceInputs);
      return this;
    }

    public AdvanceSummaryBuilder expenseInputs(List<AdvanceExpense> expenseInputs) {
      this.expenseInputs = Input.fromNullable(expenseInputs);
      return this;
    }

    public AdvanceSummaryBuilder deleted(Integer deleted) {
      this.deleted = Input.fromNullable(deleted);
      return this;
    }

    public AdvanceSummaryBuilder customFieldsComplex(
        List<CustomFieldValue> customFieldsComplex) {
      this.customFieldsComplex = Input.fromNullable(customFieldsComplex);
      return this;
    }

    public AdvanceSummaryBuilder newApprovalModel(Integer newApprovalModel) {
      this.newApprovalModel = Input.fromNullable(newApprovalModel);
      return this;
    }

    /**
     * Only advanceSummaryId, fromDate, toDate, createdTs and lastModifiedTs are checked. Each
     * missing one fails with its own message, and the id's message spells it "advanceSummaryID".
     */
    public AdvanceSummary build() {
      Utils.checkNotNull(advanceSummaryId, "advanceSummaryID == null");
      Utils.checkNotNull(fromDate, "fromDate == null");
      Utils.checkNotNull(toDate, "toDate == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      return new AdvanceSummary(advanceSummaryId, type, description, status, fromDate, toDate, createdTs, lastModifiedTs, conveyanceInputs, expenseInputs, deleted, customFieldsComplex, newApprovalModel);
    }
  }
}
