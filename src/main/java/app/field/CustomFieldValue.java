/*
 * Carries the value of one custom field as an immutable GraphQL input object. It holds a required
 * field ID plus up to three string values, a list of integer option selections and a list of
 * nested TripleStringParams objects, each of them optional. The builder wraps every optional value
 * in an Input, and build() checks only the ID. marshaller() writes the ID, then each defined Input
 * in declaration order, expanding the two lists item by item through ListWriter callbacks. equals
 * and hashCode cover all six fields, and the hash is cached after first use.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.util.List;

public final class CustomFieldValue implements InputType {
  /**
   * Custom field ID
   */
  private final String fieldId;

  /**
   * Custom field value
   */
  private final Input<String> fieldValue;

  /**
   * Second custom field value
   */
  private final Input<String> fieldValue2;

  /**
   * Third custom field value
   */
  private final Input<String> fieldValue3;

  /**
   * Selected options of the custom field.
   */
  private final Input<List<Integer>> selectedOptions;

  /**
   * Selected field values of the custom field.
   */
  private final Input<List<TripleStringParams>> selectedFieldValues;

  /**
   * Stores the Input wrappers as passed. marshaller() iterates the lists inside them at write
   * time, and equals and hashCode read the wrappers.
   */
  CustomFieldValue(String fieldId, Input<String> fieldValue, Input<String> fieldValue2, Input<String> fieldValue3,
      Input<List<Integer>> selectedOptions, Input<List<TripleStringParams>> selectedFieldValues) {
    this.fieldId = fieldId;
    this.fieldValue = fieldValue;
    this.fieldValue2 = fieldValue2;
    this.fieldValue3 = fieldValue3;
    this.selectedOptions = selectedOptions;
    this.selectedFieldValues = selectedFieldValues;
  }

  public static CustomFieldValueBuilder builder() {
    return new CustomFieldValueBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The ID is always written with the ID custom scalar, and the optional string values
        // follow only if their setters ran.
        writer.writeCustom("fieldID", DataType.ID, fieldId);
        if (fieldValue.defined) {
          writer.writeString("fieldValue", fieldValue.value);
        }
        if (fieldValue2.defined) {
          writer.writeString("fieldValue2", fieldValue2.value);
        }
        if (fieldValue3.defined) {
          writer.writeString("fieldValue3", fieldValue3.value);
        }
        if (selectedOptions.defined) {
          // A defined but null list is written as a null value. A non-null list gets a ListWriter
          // whose write() the writer calls back, emitting each Integer in list order, so an empty
          // list produces an empty list value.
          writer.writeList("selectedOptions", selectedOptions.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Integer $i : selectedOptions.value) {
                listItemWriter.writeInt($i);
              }
            }
          } : null);
        }
        if (selectedFieldValues.defined) {
          // Follows the same pattern for the nested objects: a null list writes null, and
          // otherwise each element is expanded through its own marshaller.
          writer.writeList("selectedFieldValues", selectedFieldValues.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (TripleStringParams $i : selectedFieldValues.value) {
                // Each entry is written as its marshaller() object, and a null entry becomes a null
                // item, so the list keeps its length and order.
                listItemWriter.writeObject($i != null ? $i.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomFieldValue) {
      CustomFieldValue that = (CustomFieldValue) o;
      // All six fields take part, and the optional ones are compared as Input wrappers rather than
      // as their unwrapped values.
      return this.fieldId.equals(that.fieldId)
          && this.fieldValue.equals(that.fieldValue)
          && this.fieldValue2.equals(that.fieldValue2)
          && this.fieldValue3.equals(that.fieldValue3)
          && this.selectedOptions.equals(that.selectedOptions)
          && this.selectedFieldValues.equals(that.selectedFieldValues);
    }
    return false;
  }

  private transient volatile boolean hashComputed;

  private transient volatile int cachedHash;

  @Override
  public int hashCode() {
    // Six rounds of multiplying by 1000003 and XORing a field hash, one per field in declaration
    // order, with int overflow wrapping. The result is stored before the volatile flag so later
    // calls return it directly.
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      h ^= this.fieldId.hashCode();
      h *= 1000003;
      h ^= this.fieldValue.hashCode();
      h *= 1000003;
      h ^= this.fieldValue2.hashCode();
      h *= 1000003;
      h ^= this.fieldValue3.hashCode();
      h *= 1000003;
      h ^= this.selectedOptions.hashCode();
      h *= 1000003;
      h ^= this.selectedFieldValues.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  public static final class CustomFieldValueBuilder {
    private String fieldId;

    /**
     * Optional fields start as Input.absent(), so a field whose setter is never called is left out
     * of the output.
     */
    private Input<String> fieldValue = Input.absent();

    private Input<String> fieldValue2 = Input.absent();

    private Input<String> fieldValue3 = Input.absent();

    private Input<List<Integer>> selectedOptions = Input.absent();

    private Input<List<TripleStringParams>> selectedFieldValues = Input.absent();

    CustomFieldValueBuilder() {
    }

    /**
     * Custom field ID <br>
     * <b>Required</b>
     */
    public CustomFieldValueBuilder setFieldId(String fieldId) {
      this.fieldId = fieldId;
      return this;
    }

    /**
     * Custom field value
     */
    public CustomFieldValueBuilder setFieldValue(String fieldValue) {
      this.fieldValue = Input.fromNullable(fieldValue);
      return this;
    }

    /**
     * Second custom field value
     */
    public CustomFieldValueBuilder setFieldValue2(String fieldValue2) {
      this.fieldValue2 = Input.fromNullable(fieldValue2);
      return this;
    }

    /**
     * Third custom field value
     */
    public CustomFieldValueBuilder setFieldValue3(String fieldValue3) {
      this.fieldValue3 = Input.fromNullable(fieldValue3);
      return this;
    }

    /**
     * Selected options of the custom field.
     */
    public CustomFieldValueBuilder setSelectedOptions(List<Integer> selectedOptions) {
      // The list is wrapped with fromNullable, so passing null gives a defined Input holding null,
      // which marshaller() writes as an explicit null list.
      this.selectedOptions = Input.fromNullable(selectedOptions);
      return this;
    }

    /**
     * Selected field values of the custom field.
     */
    public CustomFieldValueBuilder setSelectedFieldValues(List<TripleStringParams> selectedFieldValues) {
      this.selectedFieldValues = Input.fromNullable(selectedFieldValues);
      return this;
    }

    public CustomFieldValue build() {
      // The ID is the only checked field, so a value built with every optional setter skipped is
      // valid and marshals to the ID alone.
      Utils.checkNotNull(fieldId, "fieldID == null");
      return new CustomFieldValue(fieldId, fieldValue, fieldValue2, fieldValue3, selectedOptions, selectedFieldValues);
    }
  }
}
