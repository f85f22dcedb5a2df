package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Contact input for an entity: only entityID is required, while phone and email are optional and
 * written only when set.
 */
public final class EntityContact implements k_2{
  private transient volatile  int hashCodeValue;
  private transient volatile  boolean hashCodeCached;


  private final j_2<String> phoneNumber;

  private final j_2<String> email;

  private final String entityID;




  EntityContact(final j_2<String> phoneNumber, final j_2<String> email, final String entityID) {
    this.phoneNumber = phoneNumber;
    this.email = email;
    this.entityID = entityID;

  }

  public static EntityContactBuilder newBuilder() {
    return new EntityContactBuilder();
  }

  @Override
  public f_2 a() {
    return new f_2() {
      @Override
      public void a(final g_2 writer){

        // Calling setPhoneNumber(null) still writes the key with a null value, which differs from
        // never calling it.
        if (phoneNumber.b) {
          writer.f("phoneNumber",phoneNumber.a);
        }


        if (email.b) {
          writer.f("email",email.a);
        }


        writer.d("entityID", DataType.ID, entityID);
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

  @Override
  public int hashCode() {
    // The hash field order matches equals(), so equal objects always produce equal hashes.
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
    private j_2<String> phoneNumber = j_2.a();

    private j_2<String> email = j_2.a();

    private String entityID;

    EntityContactBuilder() {
    }


    /**
     * build() throws through r_2.b when entityID is null; it does not check anything else.
     */
    public EntityContact build() {
      r_2.b(entityID, "entityID == null");
      return new EntityContact(phoneNumber, email, entityID);
    }

    public EntityContactBuilder setEmail(final String email) {
      this.email = j_2.b(email);
      return this;
    }

    public EntityContactBuilder setEntityID(final String entityID) {
      this.entityID = entityID;
      return this;
    }

    public EntityContactBuilder setPhoneNumber(final String phoneNumber) {
      this.phoneNumber = j_2.b(phoneNumber);
      return this;
    }
  }
}
