/*
 * Carries up to three optional strings as a GraphQL input object and sends them as "fieldValue",
 * "fieldValue2" and "fieldValue3". Builder starts all three absent, and its setters wrap values
 * with Input.fromNullable. marshal writes only the defined ones, so an unset slot is omitted while
 * a slot set to null is sent as null. equals and hashCode compare the three wrappers, and the hash
 * is cached after the first call.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

public final class TripleStringParams implements InputType {
  // Cached hash value of TripleStringParams.
  private transient volatile int cachedHash;

  // Caching variable of whether the hash is computed or not.
  private transient volatile boolean hashComputed;

  private final Input<String> firstValue;

  private final Input<String> secondValue;

  private final Input<String> thirdValue;

  TripleStringParams(
      Input<String> firstValue, Input<String> secondValue, Input<String> thirdValue) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  /** Prepares a builder for {@code TripleStringParams} */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Wire names do not follow the Java names: firstValue is written as "fieldValue" with no
        // suffix, and the second and third values get 2 and 3.
        if(firstValue.defined) writer.writeString("fieldValue", firstValue.value);
        if (secondValue.defined) writer.writeString("fieldValue2", secondValue.value);
        if (thirdValue.defined) writer.writeString("fieldValue3", thirdValue.value);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TripleStringParams) {
      TripleStringParams that = (TripleStringParams) o;

      return this.firstValue.equals(that.firstValue)
          && this.secondValue.equals(that.secondValue)
          && this.thirdValue.equals(that.thirdValue);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashComputed) {
      // Multiplies by 1_000_003 before each XOR, so setting only the first value gives a different
      // hash from setting only the third to the same string.
      int h$ = 1;
      h$ *= 1_000_003;
      h$ ^= firstValue.hashCode();
      h$ *= 1_000_003;
      h$ ^= secondValue.hashCode();
      h$ *= 1_000_003;
      h$ ^= thirdValue.hashCode();
      cachedHash = h$;
      hashComputed = true;
    }
    return cachedHash;
  }

  /** A builder for {@code TripleStringParams} */
  public static final class Builder {
    private Input<String> firstValue = Input.absent();

    private Input<String> secondValue = Input.absent();

    private Input<String> thirdValue = Input.absent();

    Builder() {
    }

    /**
     * Has no required values, so build() never throws; with no setter called, the result marshals
     * to no fields at all.
     */
    public TripleStringParams build() {
      return new TripleStringParams(firstValue, secondValue, thirdValue);
    }

    public Builder setFirstValue(String firstValue) {
      this.firstValue = Input.fromNullable(firstValue);
      return this;
    }

    public Builder setSecondValue(String secondValue) {
      this.secondValue = Input.fromNullable(secondValue);
      return this;
    }

    public Builder setThirdValue(String thirdValue) {
      this.thirdValue = Input.fromNullable(thirdValue);
      return this;
    }

    /** Setters under the document's own field names ("fieldValue", "fieldValue2", "fieldValue3"). */
    public Builder setFieldValue(String fieldValue) {
      // Alias under the wire name; it forwards to setFirstValue, so both paths wrap the value the
      // same way.
      return setFirstValue(fieldValue);
    }

    public Builder setFieldValue2(String fieldValue2) {
      return setSecondValue(fieldValue2);
    }

    public Builder setFieldValue3(String fieldValue3) {
      return setThirdValue(fieldValue3);
    }
  }
}
