/*
 * Immutable GraphQL input object for an expense report, which can carry nested lists of
 * Conveyance2, Expense2 and CustomFieldValue inputs. ExpenseReportBuilder collects the values,
 * build() checks the four required reference fields and hands everything to the package-private
 * constructor, and marshaller() writes the report. Required and primitive fields are always
 * written; each Input field is written only when defined, and list fields delegate each element to
 * that element's own marshaller. equals and hashCode cover all fifteen fields in declaration
 * order, and the hash is cached after its first computation.
 */
package app.field;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter;
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

public final class ExpenseReport implements InputType {
  private final String expenseSummaryID;
  /**
   * type and status are primitive ints, so an unset one is sent as 0.
   */
  private final int type;
  private final Input<String> description;
  private final int status;
  /**
   * Held as Object and written as custom scalar DataType.DATE; equals relies on the date object's
   * own equals.
   */
  private final Object date;
  private final Input<Integer> conveyanceType;
  private final Input<String> evidences;
  private final Input<String> fileUploads;
  /**
   * Boxed Long rather than long; build() rejects null for this and lastModifiedTs.
   */
  private final Long createdTs;
  private final Long lastModifiedTs;
  /**
   * Sent under the key expenseConveyanceInput, not conveyances; expenses likewise goes out as
   * expenseExpenseInput.
   */
  private final Input<List<Conveyance2>> conveyances;
  private final Input<List<Expense2>> expenses;
  private final Input<Integer> deleted;
  private final Input<List<CustomFieldValue>> customFieldsComplex;
  private final Input<Integer> newApprovalModel;

  /**
   * hashReady is set after hashCache, so a thread that sees it true reads the finished hash; the
   * cached value is never refreshed, even if a referenced list changes later.
   */
  private transient volatile int hashCache;
  private transient volatile boolean hashReady;

  ExpenseReport(String expenseSummaryID, int type, Input<String> description, int status,
      Object date, Input<Integer> conveyanceType, Input<String> evidences,
      Input<String> fileUploads, Long createdTs, Long lastModifiedTs,
      Input<List<Conveyance2>> conveyances, Input<List<Expense2>> expenses,
      Input<Integer> deleted, Input<List<CustomFieldValue>> customFieldsComplex,
      Input<Integer> newApprovalModel) {
    this.expenseSummaryID = expenseSummaryID;
    this.type = type;
    this.description = description;
    this.status = status;
    this.date = date;
    this.conveyanceType = conveyanceType;
    this.evidences = evidences;
    this.fileUploads = fileUploads;
    this.createdTs = createdTs;
    this.lastModifiedTs = lastModifiedTs;
    this.conveyances = conveyances;
    this.expenses = expenses;
    this.deleted = deleted;
    this.customFieldsComplex = customFieldsComplex;
    this.newApprovalModel = newApprovalModel;
  }

  public static ExpenseReportBuilder builder() {
    return new ExpenseReportBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        // Required scalars go first and are always written; build() has ensured expenseSummaryID
        // is non-null.
        writer.writeCustom("expenseSummaryID", DataType.ID, expenseSummaryID);
        writer.writeInt("type", type);
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        writer.writeInt("status", status);
        // date, createdTs and lastModifiedTs pass through custom scalar types rather than plain
        // string or number writers.
        writer.writeCustom("date", DataType.DATE, date);
        if (conveyanceType.defined) {
          // conveyanceType, deleted and newApprovalModel are optional ints, written with writeInt
          // only when defined.
          writer.writeInt("conveyanceType", conveyanceType.value);
        }
        if (evidences.defined) {
          writer.writeString("evidences", evidences.value);
        }
        if (fileUploads.defined) {
          writer.writeString("fileUploads", fileUploads.value);
        }
        writer.writeCustom("createdTs", DataType.LONG, createdTs);
        writer.writeCustom("lastModifiedTs", DataType.LONG, lastModifiedTs);
        if (conveyances.defined) {
          // A defined but null list is written as a null list; otherwise the ListWriter walks the
          // elements when the writer invokes it, so the list is read at marshal time, not when
          // build() ran.
          writer.writeList("expenseConveyanceInput", conveyances.value != null ? new ListWriter() {
            @Override public void write(final ListItemWriter listItemWriter) throws IOException {
              for (final Conveyance2 $item : conveyances.value) {
                // Each non-null element writes itself through its own marshaller; a null element
                // is written as a null object.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (expenses.defined) {
          // Same defined, null-list and per-element handling as conveyances.
          writer.writeList("expenseExpenseInput", expenses.value != null ? new ListWriter() {
            @Override public void write(final ListItemWriter listItemWriter) throws IOException {
              for (final Expense2 $item : expenses.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (deleted.defined) {
          writer.writeInt("deleted", deleted.value);
        }
        if (customFieldsComplex.defined) {
          // Same per-element handling, here delegating to CustomFieldValue marshallers; unlike the
          // other two lists, the key matches the field name.
          writer.writeList("customFieldsComplex", customFieldsComplex.value != null ? new ListWriter() {
            @Override public void write(final ListItemWriter listItemWriter) throws IOException {
              for (final CustomFieldValue $item : customFieldsComplex.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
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

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof ExpenseReport) {
      final ExpenseReport that = (ExpenseReport) o;
      // Fields compare in declaration order and stop at the first mismatch; the boxed and Object
      // fields use equals, and build() rejects null for date, createdTs and lastModifiedTs.
      return this.expenseSummaryID.equals(that.expenseSummaryID)
          && this.type == that.type
          && this.description.equals(that.description)
          && this.status == that.status
          && this.date.equals(that.date)
          && this.conveyanceType.equals(that.conveyanceType)
          && this.evidences.equals(that.evidences)
          && this.fileUploads.equals(that.fileUploads)
          && this.createdTs.equals(that.createdTs)
          && this.lastModifiedTs.equals(that.lastModifiedTs)
          && this.conveyances.equals(that.conveyances)
          && this.expenses.equals(that.expenses)
          && this.deleted.equals(that.deleted)
          && this.customFieldsComplex.equals(that.customFieldsComplex)
          && this.newApprovalModel.equals(that.newApprovalModel);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashReady) {
      // Fifteen multiply-and-XOR steps, one per field in the same order as equals, with ints XORed
      // in directly; e.g. after the first step h = 1000003 ^ expenseSummaryID.hashCode(), and each
      // later step multiplies that by 1000003 with int wraparound before XORing the next field.
      int h = 1;
      h *= 1000003;
      h ^= expenseSummaryID.hashCode();
      h *= 1000003;
      h ^= type;
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= status;
      h *= 1000003;
      h ^= date.hashCode();
      h *= 1000003;
      h ^= conveyanceType.hashCode();
      h *= 1000003;
      h ^= evidences.hashCode();
      h *= 1000003;
      h ^= fileUploads.hashCode();
      h *= 1000003;
      h ^= createdTs.hashCode();
      h *= 1000003;
      h ^= lastModifiedTs.hashCode();
      h *= 1000003;
      h ^= conveyances.hashCode();
      h *= 1000003;
      h ^= expenses.hashCode();
      h *= 1000003;
      h ^= deleted.hashCode();
      h *= 1000003;
      h ^= customFieldsComplex.hashCode();
      h *= 1000003;
      h ^= newApprovalModel.hashCode();
      hashCache = h;
      hashReady = true;
    }
    return hashCache;
  }

  /**
   * Setters overwrite on repeated calls; Input-typed fields start absent, and the others start as
   * null or 0 until set.
   */
  public static final class ExpenseReportBuilder {
    private String expenseSummaryID;
    private int type;
    private Input<String> description = Input.absent();
    private int status;
    private Object date;
    private Input<Integer> conveyanceType = Input.absent();
    private Input<String> evidences = Input.absent();
    private Input<String> fileUploads = Input.absent();
    /**
     * Boxed with no default, so build() fails unless createdTs and lastModifiedTs were both set.
     */
    private Long createdTs;
    private Long lastModifiedTs;
    private Input<List<Conveyance2>> conveyances = Input.absent();
    private Input<List<Expense2>> expenses = Input.absent();
    private Input<Integer> deleted = Input.absent();
    private Input<List<CustomFieldValue>> customFieldsComplex = Input.absent();
    private Input<Integer> newApprovalModel = Input.absent();

    ExpenseReportBuilder() {
    }

    public ExpenseReportBuilder expenseSummaryID(String expenseSummaryID) {
      this.expenseSummaryID = expenseSummaryID;
      return this;
    }

    public ExpenseReportBuilder type(int type) {
      this.type = type;
      return this;
    }

    public ExpenseReportBuilder description(String description) {
      this.description = Input.<String>optional(description);
      return this;
    }

    public ExpenseReportBuilder status(int status) {
      this.status = status;
      return this;
    }

    /**
     * Accepts any Object; no type check happens here or in build(), only a null check.
     */
    public ExpenseReportBuilder date(Object date) {
      this.date = date;
      return this;
    }

    public ExpenseReportBuilder conveyanceType(Integer conveyanceType) {
      this.conveyanceType = Input.<Integer>optional(conveyanceType);
      return this;
    }

    public ExpenseReportBuilder evidences(String evidences) {
      this.evidences = Input.<String>optional(evidences);
      return this;
    }

    public ExpenseReportBuilder fileUploads(String fileUploads) {
      this.fileUploads = Input.<String>optional(fileUploads);
      return this;
    }

    public ExpenseReportBuilder createdTs(Long createdTs) {
      this.createdTs = createdTs;
      return this;
    }

    public ExpenseReportBuilder lastModifiedTs(Long lastModifiedTs) {
      this.lastModifiedTs = lastModifiedTs;
      return this;
    }

    /**
     * Wraps the list with Input.optional; it is iterated later by marshal and compared by equals
     * and hashCode.
     */
    public ExpenseReportBuilder conveyances(List<Conveyance2> conveyances) {
      this.conveyances = Input.<List<Conveyance2>>optional(conveyances);
      return this;
    }

    public ExpenseReportBuilder expenses(List<Expense2> expenses) {
      this.expenses = Input.<List<Expense2>>optional(expenses);
      return this;
    }

    public ExpenseReportBuilder deleted(Integer deleted) {
      this.deleted = Input.<Integer>optional(deleted);
      return this;
    }

    public ExpenseReportBuilder customFieldsComplex(List<CustomFieldValue> customFieldsComplex) {
      this.customFieldsComplex = Input.<List<CustomFieldValue>>optional(customFieldsComplex);
      return this;
    }

    public ExpenseReportBuilder newApprovalModel(Integer newApprovalModel) {
      this.newApprovalModel = Input.<Integer>optional(newApprovalModel);
      return this;
    }

    /**
     * Checks run in this order and the first null found fails the build; conveyanceType, deleted
     * and the other Input fields need no check because they default to absent.
     */
    public ExpenseReport build() {
      Utils.checkNotNull(expenseSummaryID, "expenseSummaryID == null");
      Utils.checkNotNull(date, "date == null");
      Utils.checkNotNull(createdTs, "createdTs == null");
      Utils.checkNotNull(lastModifiedTs, "lastModifiedTs == null");
      return new ExpenseReport(expenseSummaryID, type, description, status, date, conveyanceType,
          evidences, fileUploads, createdTs, lastModifiedTs, conveyances, expenses, deleted,
          customFieldsComplex, newApprovalModel);
    }
  }
}
