/*
 * Wraps a single required EntityType as an input object, and its marshaller writes it under
 * "entityType" as the enum's string. build rejects a missing entityType, and the object has no way
 * to change afterwards, so equals and hashCode use the one field directly.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class EntityTypeParam implements InputType {
  private final EntityType entityType;

  EntityTypeParam(EntityType entityType) {
    this.entityType = entityType;
  }

  public static EntityTypeParamBuilder builder() {
    return new EntityTypeParamBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        // Sends the constant's stored string, so $UNKNOWN would go out as the literal text
        // "$UNKNOWN".
        writer.writeString("entityType", entityType.getValue());
      }
    };
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EntityTypeParam) {
      final EntityTypeParam that = (EntityTypeParam) o;
      return entityType.equals(that.entityType);
    }
    return false;
  }

  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  @Override public int hashCode() {
    if (!hashCalculated) {
      int hash = 1;
      hash *= 1000003;
      // The result is 1000003 ^ entityType.hashCode(). Enum hash codes are identity-based, so this
      // cached value stays stable within one JVM run but can differ between runs.
      hash ^= entityType.hashCode();
      this.hash = hash;
      hashCalculated = true;
    }
    return hash;
  }

  public static final class EntityTypeParamBuilder {
    private EntityType entityType;

    EntityTypeParamBuilder() {
    }

    public EntityTypeParamBuilder entityType(EntityType entityType) {
      this.entityType = entityType;
      return this;
    }

    public EntityTypeParam build() {
      Utils.checkNotNull(entityType, "entityType == null");
      return new EntityTypeParam(entityType);
    }
  }
}
