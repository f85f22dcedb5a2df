/*
 * Wraps one required email string as a GraphQL input object. It is created through
 * EmailInputBuilder and marshalled as a single email string field.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class EmailInput implements InputType{

private transient volatile  int hashCodeValue;
private transient volatile  boolean hashCodeCached;

  private final String email;


  EmailInput(String email) {
    this.email = email;
    }


  public static EmailInputBuilder newBuilder() {
    return new EmailInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        writer.writeString("email",email);


      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof EmailInput) {
      EmailInput that = (EmailInput)object;
      return this.email.equals(that.email);
    }
    return false;
  }

  /**
   * This is not synchronized. The hash is 1000003 XOR the email's hash with no multiply step, so a
   * string hash of 1 gives 1000002.
   */
  @Override
  public int hashCode() {
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= email.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class EmailInputBuilder {
    private String email;

    EmailInputBuilder() {
    }


    /**
     * Utils.checkNotNull throws a NullPointerException before construction. Every built instance
     * therefore has a non-null email that equals and hashCode can dereference.
     */
    public EmailInput build() {
      Utils.checkNotNull(email, "email == null");
      return new EmailInput(email);
    }

    public EmailInputBuilder setEmail(final String email) {
      this.email = email;
      return this;
    }
  }
}
