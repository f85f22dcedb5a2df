/*
 * Immutable GraphQL input object for one conveyance claim, assembled through ConveyanceBuilder and
 * then serialized by marshaller() into named fields. The builder holds required and primitive
 * values directly and wraps optional ones in Input, which build() passes unchanged to the
 * package-private constructor. marshal always writes conveyanceID, amountClaimed and mode, and
 * writes each Input field only when it is defined. equals compares every field, and hashCode folds
 * the same fields in the same order, caching the result after first use.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;

public final class Conveyance2 implements InputType {
  private final String conveyanceID;
  private final double amountClaimed;
  private final Input<String> description;
  private final Input<Double> distanceClaimed;
  private final Input<String> from;
  private final Input<String> to;
  /**
   * Plain int, so a builder that never calls mode() sends 0.
   */
  private final int mode;
  private final Input<String> linkedOdoID;

  /**
   * Lazily filled by hashCode; all fields are final, so two threads racing to compute it store the
   * same value.
   */
  private transient volatile int hashCache;
  private transient volatile boolean hashReady;

  Conveyance2(String conveyanceID, double amountClaimed, Input<String> description,
      Input<Double> distanceClaimed, Input<String> from, Input<String> to, int mode,
      Input<String> linkedOdoID) {
    this.conveyanceID = conveyanceID;
    this.amountClaimed = amountClaimed;
    this.description = description;
    this.distanceClaimed = distanceClaimed;
    this.from = from;
    this.to = to;
    this.mode = mode;
    this.linkedOdoID = linkedOdoID;
  }

  public static ConveyanceBuilder builder() {
    return new ConveyanceBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        // Sent as the custom scalar DataType.ID; build() guarantees it is non-null.
        writer.writeCustom("conveyanceID", DataType.ID, conveyanceID);
        writer.writeDouble("amountClaimed", amountClaimed);
        // Defined comes from the builder's optional call. If the builder never sets
        // description, it stays absent.
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        if (distanceClaimed.defined) {
          writer.writeDouble("distanceClaimed", distanceClaimed.value);
        }
        if (from.defined) {
          writer.writeString("from", from.value);
        }
        if (to.defined) {
          writer.writeString("to", to.value);
        }
        writer.writeInt("mode", mode);
        if (linkedOdoID.defined) {
          writer.writeString("linkedOdoID", linkedOdoID.value);
        }
      }
    };
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof Conveyance2) {
      final Conveyance2 that = (Conveyance2) o;
      // Doubles compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which matches
      // the Double.hashCode used in hashCode.
      return this.conveyanceID.equals(that.conveyanceID)
          && Double.doubleToLongBits(this.amountClaimed) == Double.doubleToLongBits(that.amountClaimed)
          && this.description.equals(that.description)
          && this.distanceClaimed.equals(that.distanceClaimed)
          && this.from.equals(that.from)
          && this.to.equals(that.to)
          && this.mode == that.mode
          && this.linkedOdoID.equals(that.linkedOdoID);
    }
    return false;
  }

  @Override public int hashCode() {
    if (!hashReady) {
      // Each step multiplies by 1000003 and XORs in one field, with int overflow wrapping; e.g.
      // the first step gives 1 * 1000003 = 1000003, then XOR with conveyanceID.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= conveyanceID.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(amountClaimed).hashCode();
      h *= 1000003;
      h ^= description.hashCode();
      h *= 1000003;
      h ^= distanceClaimed.hashCode();
      h *= 1000003;
      h ^= from.hashCode();
      h *= 1000003;
      h ^= to.hashCode();
      h *= 1000003;
      // mode is XORed in directly as its own hash.
      h ^= mode;
      h *= 1000003;
      h ^= linkedOdoID.hashCode();
      hashCache = h;
      hashReady = true;
    }
    return hashCache;
  }

  /**
   * Setters return this for chaining and may be called again; the last value wins.
   */
  public static final class ConveyanceBuilder {
    private String conveyanceID;
    private double amountClaimed;
    private Input<String> description = Input.absent();
    private Input<Double> distanceClaimed = Input.absent();
    private Input<String> from = Input.absent();
    private int mode;
    private Input<String> to = Input.absent();
    private Input<String> linkedOdoID = Input.absent();

    ConveyanceBuilder() {
    }

    public ConveyanceBuilder conveyanceID(String conveyanceID) {
      this.conveyanceID = conveyanceID;
      return this;
    }

    public ConveyanceBuilder amountClaimed(double amountClaimed) {
      this.amountClaimed = amountClaimed;
      return this;
    }

    public ConveyanceBuilder description(String description) {
      this.description = Input.<String>optional(description);
      return this;
    }

    public ConveyanceBuilder distanceClaimed(Double distanceClaimed) {
      // Boxed Double so callers can pass null; the value is wrapped by Input.optional rather than
      // stored raw.
      this.distanceClaimed = Input.<Double>optional(distanceClaimed);
      return this;
    }

    public ConveyanceBuilder from(String from) {
      this.from = Input.<String>optional(from);
      return this;
    }

    public ConveyanceBuilder mode(int mode) {
      this.mode = mode;
      return this;
    }

    public ConveyanceBuilder to(String to) {
      this.to = Input.<String>optional(to);
      return this;
    }

    public ConveyanceBuilder linkedOdoID(String linkedOdoID) {
      this.linkedOdoID = Input.<String>optional(linkedOdoID);
      return this;
    }

    /**
     * Only conveyanceID is checked; amountClaimed and mode are primitives with defaults and the
     * Input fields default to absent, so no other null field reaches equals or hashCode through
     * this path.
     */
    public Conveyance2 build() {
      Utils.checkNotNull(conveyanceID, "conveyanceID == null");
      // Passes fields in constructor order (from, to, then mode), which differs from the builder's
      // field declaration order.
      return new Conveyance2(conveyanceID, amountClaimed, description, distanceClaimed, from, to,
          mode, linkedOdoID);
    }
  }
}
