package app.field;

import d8.k_2;
import f8.f_2;
import f8.g_2;

/**
 * The fields have no constructor or setter here and are not null-checked, so equals and hashCode
 * throw if either one is null.
 */
public final class CustomField implements k_2{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;


  private String name;

  private Object value;



  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(final g_2 writer){

        writer.f("name",name);


        // value is untyped and is written with the CUSTOMFIELDVALUETYPE type.
        writer.d("value",DataType.CUSTOMFIELDVALUETYPE,value);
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

  @Override
  public int hashCode() {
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
