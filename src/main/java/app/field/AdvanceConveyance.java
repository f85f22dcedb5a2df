/*
 * Holds one advance conveyance line as an immutable GraphQL input object and writes it to an
 * InputFieldWriter. Callers fill an AdvanceConveyanceBuilder, and its build() checks the ID before
 * calling the package-private constructor. marshaller() always writes the three required values,
 * and it writes each optional Input only when it was set. equals and hashCode compare all five
 * fields, and the hash is computed once and kept in two transient fields.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

public final class AdvanceConveyance implements InputType {
  /**
   * ID of an advance conveyance line.
   */
  private final String advanceConveyanceId;

  /**
   * Amount proposed for conveyance.
   */
  private final double amountProposed;

  /**
   * Mode of conveyance.
   */
  private final int mode;

  /**
   * Claimed distance for conveyance.
   */
  private final Input<Double> distanceClaimed;

  /**
   * Description of conveyance.
   */
  private final Input<String> description;

  /**
   * Package-private, so instances normally come from the builder. The two Input arguments are
   * stored as given and read later by marshaller(), equals and hashCode.
   */
  AdvanceConveyance(String advanceConveyanceId, double amountProposed, int mode, Input<Double> distanceClaimed,
      Input<String> description) {
    this.advanceConveyanceId = advanceConveyanceId;
    this.amountProposed = amountProposed;
    this.mode = mode;
    this.distanceClaimed = distanceClaimed;
    this.description = description;
  }

  public static AdvanceConveyanceBuilder builder() {
    return new AdvanceConveyanceBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The ID goes through writeCustom with the ID scalar rather than writeString, under the
        // key spelled advanceConveyanceID.
        writer.writeCustom("advanceConveyanceID", DataType.ID, advanceConveyanceId);
        writer.writeDouble("amountProposed", amountProposed);
        writer.writeInt("mode", mode);
        // An Input whose setter was never called is skipped entirely. One set to null through the
        // builder is defined and writes an explicit null value.
        if (distanceClaimed.defined) {
          writer.writeDouble("distanceClaimed", distanceClaimed.value);
        }
        if (description.defined) {
          writer.writeString("description", description.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdvanceConveyance) {
      AdvanceConveyance that = (AdvanceConveyance) o;
      // Doubles are compared by their bit patterns, which matches the Double hash used below. Two
      // NaN amounts are equal, but 0.0 and -0.0 are not.
      return this.advanceConveyanceId.equals(that.advanceConveyanceId)
          && Double.doubleToLongBits(this.amountProposed) == Double.doubleToLongBits(that.amountProposed)
          && this.mode == that.mode
          && this.distanceClaimed.equals(that.distanceClaimed)
          && this.description.equals(that.description);
    }
    return false;
  }

  private transient volatile boolean hashComputed;

  private transient volatile int cachedHash;

  @Override
  public int hashCode() {
    // cachedHash is written before the volatile flag is set, so a thread that sees the flag also
    // sees the stored hash. Threads racing here just compute the same value twice.
    if (!hashComputed) {
      // Each step multiplies by 1000003 and then XORs in one field's hash, with int overflow
      // wrapping. For example, with an ID whose hash is 65, 1 becomes 1000003 and then 1000003 ^
      // 65 = 999938 before the next field.
      int h = 1;
      h *= 1000003;
      h ^= this.advanceConveyanceId.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(this.amountProposed).hashCode();
      h *= 1000003;
      h ^= this.mode;
      h *= 1000003;
      h ^= this.distanceClaimed.hashCode();
      h *= 1000003;
      h ^= this.description.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  public static final class AdvanceConveyanceBuilder {
    private String advanceConveyanceId;

    /**
     * amountProposed and mode are primitives that build() does not check, so if their setters are
     * never called the object carries 0.0 and 0.
     */
    private double amountProposed;

    private int mode;

    private Input<Double> distanceClaimed = Input.absent();

    private Input<String> description = Input.absent();

    AdvanceConveyanceBuilder() {
    }

    /**
     * ID of an advance conveyance line. <br>
     * <b>Required</b>
     */
    public AdvanceConveyanceBuilder setAdvanceConveyanceId(String advanceConveyanceId) {
      this.advanceConveyanceId = advanceConveyanceId;
      return this;
    }

    /**
     * Amount proposed for conveyance. <br>
     * <b>Required</b>
     */
    public AdvanceConveyanceBuilder setAmountProposed(double amountProposed) {
      this.amountProposed = amountProposed;
      return this;
    }

    /**
     * Mode of conveyance. <br>
     * <b>Required</b>
     */
    public AdvanceConveyanceBuilder setMode(int mode) {
      this.mode = mode;
      return this;
    }

    /**
     * Claimed distance for conveyance.
     */
    public AdvanceConveyanceBuilder setDistanceClaimed(Double distanceClaimed) {
      // fromNullable marks the Input as defined even for null, so passing null here turns the
      // field from omitted into an explicit null.
      this.distanceClaimed = Input.fromNullable(distanceClaimed);
      return this;
    }

    /**
     * Description of conveyance.
     */
    public AdvanceConveyanceBuilder setDescription(String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    public AdvanceConveyance build() {
      // Only the ID is checked. A null ID fails here with a NullPointerException carrying this
      // message, instead of later inside equals or hashCode.
      Utils.checkNotNull(advanceConveyanceId, "advanceConveyanceID == null");
      return new AdvanceConveyance(advanceConveyanceId, amountProposed, mode, distanceClaimed, description);
    }
  }
}
