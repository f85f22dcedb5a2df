/*
 * Immutable GraphQL input object for one expense line, built through ExpenseBuilder and serialized
 * by marshaller(). build() rejects a null expenseID or category, which lets marshal write both
 * unconditionally and lets equals and hashCode dereference them. description is the only optional
 * field and is written only when defined; amountClaimed is always written, as 0.0 if never set.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

public final class Expense2 implements InputType {
  private final String expenseID;
  private final double amountClaimed;
  private final Input<String> description;
  private final String category;

  /**
   * Lazy hash cache; hashReady is written after hashCache, so a thread seeing it true reads a
   * complete value.
   */
  private transient volatile int hashCache;
  private transient volatile boolean hashReady;

  Expense2(String expenseID, double amountClaimed, Input<String> description, String category) {
    this.expenseID = expenseID;
    this.amountClaimed = amountClaimed;
    this.description = description;
    this.category = category;
  }

  public static ExpenseBuilder builder() {
    return new ExpenseBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        writer.writeCustom("expenseID", DataType.ID, expenseID);
        writer.writeDouble("amountClaimed", amountClaimed);
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        // Written as a plain string, not as a custom scalar like expenseID.
        writer.writeString("category", category);
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof Expense2) {
      final Expense2 that = (Expense2) o;
      // amountClaimed compares by raw bits, so 1.0 and 1.0 match but 0.0 and -0.0 do not.
      return this.expenseID.equals(that.expenseID)
          && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(that.amountClaimed)
          && this.description.equals(that.description)
          && this.category.equals(that.category);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashReady) {
      // Same multiply-then-XOR fold over expenseID, amountClaimed, description and category in
      // that order; reordering the steps changes every hash value.
      int h = 1;
      h *= 1000003;
      h ^= expenseID.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(amountClaimed).hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= category.hashCode();
      hashCache = h;
      hashReady = true;
    }
    return hashCache;
  }

  public static final class ExpenseBuilder {
    private String expenseID;
    private double amountClaimed;
    private Input<String> description = Input.absent();
    private String category;

    ExpenseBuilder() {
    }

    public ExpenseBuilder expenseID(String expenseID) {
      this.expenseID = expenseID;
      return this;
    }

    public ExpenseBuilder amountClaimed(double amountClaimed) {
      this.amountClaimed = amountClaimed;
      return this;
    }

    public ExpenseBuilder description(String description) {
      // Wraps in Input.optional; not calling this leaves description absent, so marshal omits it.
      this.description = Input.<String>optional(description);
      return this;
    }

    public ExpenseBuilder category(String category) {
      this.category = category;
      return this;
    }

    /**
     * Fails on the first missing required field, checking expenseID before category.
     */
    public Expense2 build() {
      Utils.checkNotNull(expenseID, "expenseID == null");
      Utils.checkNotNull(category, "category == null");
      return new Expense2(expenseID, amountClaimed, description, category);
    }
  }
}
