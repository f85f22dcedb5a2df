/*
 * Represents one advance expense line as an immutable GraphQL input object, built through
 * AdvanceExpenseBuilder and written by marshaller(). build() requires the ID and the category, so
 * equals and hashCode can dereference them. description stays an Input and is written only when
 * its setter was called. The hash is computed once and cached.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

public final class AdvanceExpense implements InputType {
  /**
   * ID of an advance expense line.
   */
  private final String advanceExpenseId;

  /**
   * Amount proposed for expense
   */
  private final double amountProposed;

  /**
   * Description of expense.
   */
  private final Input<String> description;

  /**
   * Category of expense.
   */
  private final String category;

  AdvanceExpense(String advanceExpenseId, double amountProposed, Input<String> description, String category) {
    this.advanceExpenseId = advanceExpenseId;
    this.amountProposed = amountProposed;
    this.description = description;
    this.category = category;
  }

  public static AdvanceExpenseBuilder builder() {
    return new AdvanceExpenseBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Fields are written in declaration order. The ID uses the ID custom scalar under the key
        // advanceExpenseID, and category is always written as a plain string.
        writer.writeCustom("advanceExpenseID", DataType.ID, advanceExpenseId);
        writer.writeDouble("amountProposed", amountProposed);
        // An absent description is omitted, while a description set to null is written as null.
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        writer.writeString("category", category);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdvanceExpense) {
      AdvanceExpense that = (AdvanceExpense) o;
      // amountProposed is compared by bit pattern, consistent with the Double hash in hashCode.
      // NaN equals NaN, while 0.0 and -0.0 differ.
      return this.advanceExpenseId.equals(that.advanceExpenseId)
          && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed)
          && this.description.equals(that.description)
          && this.category.equals(that.category);
    }
    return false;
  }

  private transient volatile boolean hashComputed;

  private transient volatile int cachedHash;

  @Override
  public int hashCode() {
    // Applies the same multiply-by-1000003-then-XOR scheme over the four fields in declaration
    // order. cachedHash is stored before the volatile flag is set, so a reader that sees the flag
    // sees the finished value.
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.advanceExpenseId.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.amountProposed).hashCode();
      h *= 1000003;
      h ^= this.description.hashCode();
      h *= 1000003;
      h ^= this.category.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  public static final class AdvanceExpenseBuilder {
    private String advanceExpenseId;

    /**
     * Stays 0.0 if setAmountProposed is never called, since build() cannot check a primitive.
     */
    private double amountProposed;

    private Input<String> description = Input.absent();

    private String category;

    AdvanceExpenseBuilder() {
    }

    /**
     * ID of an advance expense line. <br>
     * <b>Required</b>
     */
    public AdvanceExpenseBuilder setAdvanceExpenseId(String advanceExpenseId) {
      this.advanceExpenseId = advanceExpenseId;
      return this;
    }

    /**
     * Amount proposed for expense <br>
     * <b>Required</b>
     */
    public AdvanceExpenseBuilder setAmountProposed(double amountProposed) {
      this.amountProposed = amountProposed;
      return this;
    }

    /**
     * Description of expense.
     */
    public AdvanceExpenseBuilder setDescription(String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    /**
     * Category of expense. <br>
     * <b>Required</b>
     */
    public AdvanceExpenseBuilder setCategory(String category) {
      this.category = category;
      return this;
    }

    public AdvanceExpense build() {
      // The two required strings are checked in this order, so if both are missing the error names
      // the ID.
      Utils.checkNotNull(advanceExpenseId, "advanceExpenseID == null");
      Utils.checkNotNull(category, "category == null");
      return new AdvanceExpense(advanceExpenseId, amountProposed, description, category);
    }
  }
}
