/*
 * Wraps one required option value string as a GraphQL input object. It is nested inside a
 * FormQuestion's options list and written as a single optionValue string.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class QuestionOption implements InputType{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;



  private final String optionValue;


  QuestionOption(final String optionValue) {
    this.optionValue = optionValue;

  }

  public static QuestionOptionBuilder newBuilder() {
    return new QuestionOptionBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        // The value is written with no condition, since build never lets it be null.
        writer.writeString("optionValue",optionValue);
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof QuestionOption) {
      QuestionOption that = (QuestionOption)object;
      return this.optionValue.equals(that.optionValue);
    }
    return false;
  }

  /**
   * The lazy hash is not synchronized. It is 1000003 XOR the string's hash, so an option whose
   * hash is 2 gives 1000001.
   */
  @Override
  public int hashCode() {
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= optionValue.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class QuestionOptionBuilder {
    private String optionValue;

    QuestionOptionBuilder() {
    }


    /**
     * A null value is rejected with a NullPointerException, so equals and hashCode can call
     * methods on optionValue directly.
     */
    public QuestionOption build() {
      Utils.checkNotNull(optionValue, "optionValue == null");
      return new QuestionOption(optionValue);
    }

    public QuestionOptionBuilder setOptionValue(final String optionValue) {
      this.optionValue = optionValue;
      return this;
    }
  }
}
