/*
 * Represents one answered question inside a completed form as a GraphQL input object. Only
 * questionID is required. The answer text, attached files and chosen options are optional Input
 * values that the builder leaves absent until set. marshaller writes the ID first, then each
 * defined optional field, and nests FileAttachment and QuestionOption objects through their own
 * marshallers. CompletedForm holds a list of these questions and calls marshaller on each.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.List;

public final class FormQuestion implements InputType {

  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeCached;

  private final String questionID;

  private final Input<String> questionValue;

  private final Input<List<FileAttachment>> questionFiles;

  private final Input<List<QuestionOption>> questionOptions;

  /**
   * Each Input field carries a defined flag separately from its value, so "not set" and "set
   * to null" can be told apart when writing.
   */
  FormQuestion(final String questionID, final Input<String> questionValue,
      final Input<List<FileAttachment>> questionFiles,
      final Input<List<QuestionOption>> questionOptions) {
    this.questionID = questionID;
    this.questionValue = questionValue;
    this.questionFiles = questionFiles;
    this.questionOptions = questionOptions;
    }

  public static FormQuestionBuilder newBuilder() {
    return new FormQuestionBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        // The ID is written on every call, since build rejects a null questionID.
        writer.writeCustom("questionID", DataType.ID, questionID);


        // A field is written only when its setter was called; a builder default of Input.absent() leaves
        // the key out of the output entirely.
        if (questionValue.defined) {
          writer.writeString("questionValue",questionValue.value);
        }


        // If the list was set to null, null is passed in place of a list writer. Otherwise the
        // list is walked in order: each non-null entry is written as a nested object and each null
        // entry as a null item.
        if (questionFiles.defined) {
          writer.writeList("questionFiles", questionFiles.value != null ? new InputFieldWriter.ListWriter(){
            @Override
            public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final FileAttachment $item: questionFiles.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          }: null);

        }


        // The options list follows the same rules as questionFiles: it is skipped when absent,
        // null when set to null, and otherwise written item by item.
        if (questionOptions.defined) {
          writer.writeList("questionOption", questionOptions.value != null ? new InputFieldWriter.ListWriter(){
            @Override
            public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final QuestionOption $item: questionOptions.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          }: null);

        }
      }
    };
  }

  /**
   * The three optional fields are compared as Input wrappers, not by their values alone.
   */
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

  /**
   * questionID and the three wrappers are folded in declaration order with XOR and multiply by
   * 1000003, and overflow wraps.
   */
  @Override
  public synchronized int hashCode() {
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

    private Input<String> questionValue = Input.absent();

    private Input<List<FileAttachment>> questionFiles = Input.absent();

    private Input<List<QuestionOption>> questionOptions = Input.absent();

    FormQuestionBuilder() {
    }


    /**
     * Only questionID is checked. Optional lists that were never set, or were set to null, still
     * build.
     */
    public FormQuestion build() {
      Utils.checkNotNull(questionID, "questionID == null");
      return new FormQuestion(questionID, questionValue, questionFiles, questionOptions);
    }

    /**
     * The caller's list is stored without copying, so changes to it before marshalling show up in
     * the output.
     */
    public FormQuestionBuilder setQuestionFiles(final List<FileAttachment> questionFiles) {
      this.questionFiles = Input.fromNullable(questionFiles);
      return this;
    }

    public FormQuestionBuilder setQuestionID(final String questionID) {
      this.questionID = questionID;
      return this;
    }

    public FormQuestionBuilder setQuestionOptions(final List<QuestionOption> questionOptions) {
      this.questionOptions = Input.fromNullable(questionOptions);
      return this;
    }

    public FormQuestionBuilder setQuestionValue(final String questionValue) {
      this.questionValue = Input.fromNullable(questionValue);
      return this;
    }
  }
}
