package app.field;

import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Single-string answer choice for a question; optionValue is required by build().
 */
public final class QuestionOption implements k_2{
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
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(final g_2 writer){

        // Always written; a question that has options lists each of them through this method.
        writer.f("optionValue",optionValue);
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

  @Override
  public int hashCode() {
    // With one field the hash is just 1000003 XOR the string's hash, computed once and then
    // cached.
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


    public QuestionOption build() {
      r_2.b(optionValue, "optionValue == null");
      return new QuestionOption(optionValue);
    }

    public QuestionOptionBuilder setOptionValue(final String optionValue) {
      this.optionValue = optionValue;
      return this;
    }
  }
}
