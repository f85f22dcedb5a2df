package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;
import java.util.List;

public final class FormQuestion implements k_2 {

  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeCached;

  private final String questionID;

  private final j_2<String> questionValue;

  private final j_2<List<FileAttachment>> questionFiles;

  private final j_2<List<QuestionOption>> questionOptions;

  /**
   * Each j_2 field carries a present flag (b) separately from its value (a), so "not set" and "set
   * to null" can be told apart when writing.
   */
  FormQuestion(final String questionID, final j_2<String> questionValue,
      final j_2<List<FileAttachment>> questionFiles,
      final j_2<List<QuestionOption>> questionOptions) {
    this.questionID = questionID;
    this.questionValue = questionValue;
    this.questionFiles = questionFiles;
    this.questionOptions = questionOptions;
    }

  public static FormQuestionBuilder newBuilder() {
    return new FormQuestionBuilder();
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(final g_2 writer){

        writer.d("questionID", DataType.ID, questionID);


        // A field is written only when its setter was called; a builder default of j_2.a() leaves
        // the key out of the output entirely.
        if (questionValue.b) {
          writer.f("questionValue",questionValue.a);
        }


        if (questionFiles.b) {
          // A list set to null is written as an explicit null, and null items inside the list are
          // written as null entries.
          writer.b("questionFiles", questionFiles.a != null ? new g_2.b_2(){
            @Override
            public void a(final g_2.a_2 listItemWriter) {
              for (final FileAttachment $item: questionFiles.a) {
                listItemWriter.d($item != null ? $item.a() : null);
              }
            }
          }: null);

        }


        // The options list goes out under the key "questionOption", not "questionOptions".
        if (questionOptions.b) {
          writer.b("questionOption", questionOptions.a != null ? new g_2.b_2(){
            @Override
            public void a(final g_2.a_2 listItemWriter) {
              for (final QuestionOption $item: questionOptions.a) {
                listItemWriter.d($item != null ? $item.a() : null);
              }
            }
          }: null);

        }
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof FormQuestion) {
      FormQuestion that = (FormQuestion)object;
      return this.questionID.equals(that.questionID)
       && this.questionValue.equals(that.questionValue)
       && this.questionFiles.equals(that.questionFiles)
       && this.questionOptions.equals(that.questionOptions);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hash chain: start at 1000003, then for each field XOR in its hash and multiply by 1000003,
    // with int overflow wrapping silently.
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= questionID.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= questionValue.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= questionFiles.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= questionOptions.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class FormQuestionBuilder {
    private String questionID;

    private j_2<String> questionValue = j_2.a();

    private j_2<List<FileAttachment>> questionFiles = j_2.a();

    private j_2<List<QuestionOption>> questionOptions = j_2.a();

    FormQuestionBuilder() {
    }


    /**
     * Only questionID is checked; value, files and options may stay unset.
     */
    public FormQuestion build() {
      r_2.b(questionID, "questionID == null");
      return new FormQuestion(questionID, questionValue, questionFiles, questionOptions);
    }

    public FormQuestionBuilder setQuestionFiles(final List<FileAttachment> questionFiles) {
      this.questionFiles = j_2.b(questionFiles);
      return this;
    }

    public FormQuestionBuilder setQuestionID(final String questionID) {
      this.questionID = questionID;
      return this;
    }

    public FormQuestionBuilder setQuestionOptions(final List<QuestionOption> questionOptions) {
      this.questionOptions = j_2.b(questionOptions);
      return this;
    }

    public FormQuestionBuilder setQuestionValue(final String questionValue) {
      this.questionValue = j_2.b(questionValue);
      return this;
    }
  }
}
