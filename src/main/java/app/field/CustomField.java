/*
 * Holds a single name and value pair as a GraphQL input object. marshaller writes the name as a
 * string and passes the value through the CUSTOMFIELDVALUETYPE custom type.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

/**
 * The fields are not null-checked, so equals and hashCode throw if either one is null.
 */
public final class CustomField implements InputType{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;


  private String name;

  /**
   * The value is neither final nor checked, so any object, including null, reaches the writer
   * unchanged.
   */
  private Object value;

  public CustomField(String name, Object value) {
    this.name = name;
    this.value = value;
  }


  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        writer.writeString("name",name);


        writer.writeCustom("value",DataType.CUSTOMFIELDVALUETYPE,value);
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof CustomField) {
      CustomField that = (CustomField)object;
      return this.name.equals(that.name)
       && this.value.equals(that.value);
    }
    return false;
  }

  /**
   * The method is synchronized, so the first caller computes and caches the hash while other
   * callers wait. Later calls return the cached value without rehashing.
   */
  @Override
  public synchronized int hashCode() {
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= name.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= value.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

}
