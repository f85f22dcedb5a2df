/*
 * Describes contact details for one entity as a GraphQL input object. The builder starts
 * phoneNumber and email as absent Input values and requires entityID. marshaller writes the two
 * contact fields only when they were set, and always writes entityID under the ID custom type.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class EntityContact implements InputType{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;


  /**
   * This stays absent unless setPhoneNumber is called. Setting it to null still marks it as
   * defined, so an explicit null is sent.
   */
  private final Input<String> phoneNumber;

  private final Input<String> email;

  private final String entityID;




  EntityContact(final Input<String> phoneNumber, final Input<String> email, final String entityID) {
    this.phoneNumber = phoneNumber;
    this.email = email;
    this.entityID = entityID;

  }

  public static EntityContactBuilder newBuilder() {
    return new EntityContactBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(final InputFieldWriter writer) throws IOException {

        // Undefined fields are skipped, which leaves them out of the output rather than sending
        // null.
        if (phoneNumber.defined) {
          writer.writeString("phoneNumber",phoneNumber.value);
        }


        if (email.defined) {
          writer.writeString("email",email.value);
        }


        // entityID is written with no condition, since build guarantees it is non-null.
        writer.writeCustom("entityID", DataType.ID, entityID);
      }
    };
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof EntityContact) {
      EntityContact that = (EntityContact)object;
      return this.phoneNumber.equals(that.phoneNumber)
       && this.email.equals(that.email)
       && this.entityID.equals(that.entityID);
    }
    return false;
  }

  /**
   * The three fields are folded in declaration order with the same XOR-and-multiply step. The
   * method is synchronized, so only one thread fills the cache at a time.
   */
  @Override
  public synchronized int hashCode() {
    if (!hashCodeCached) {
      hashCodeValue = 1000003;

      hashCodeValue ^= phoneNumber.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= email.hashCode();
      hashCodeValue *= 1000003;
      hashCodeValue ^= entityID.hashCode();

      hashCodeCached = true;
    }
    return hashCodeValue;
  }

  public static final class EntityContactBuilder {
    private Input<String> phoneNumber = Input.absent();

    private Input<String> email = Input.absent();

    private String entityID;

    EntityContactBuilder() {
    }


    /**
     * build() throws through Utils.checkNotNull when entityID is null; it does not check anything else.
     */
    public EntityContact build() {
      Utils.checkNotNull(entityID, "entityID == null");
      return new EntityContact(phoneNumber, email, entityID);
    }

    public EntityContactBuilder setEmail(final String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public EntityContactBuilder setEntityID(final String entityID) {
      this.entityID = entityID;
      return this;
    }

    public EntityContactBuilder setPhoneNumber(final String phoneNumber) {
      this.phoneNumber = Input.fromNullable(phoneNumber);
      return this;
    }
  }
}
