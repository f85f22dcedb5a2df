package app.field;

import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Wraps one required enum; it is written as its string value, not its name.
 */
public final class EntityTypeParam implements k_2 {
  private final EntityType entityType;

  EntityTypeParam(EntityType entityType) {
    this.entityType = entityType;
  }

  public static EntityTypeParamBuilder builder() {
    return new EntityTypeParamBuilder();
  }

  @Override public f_2 a() {
    return new f_2() {
      @Override public void a(final g_2 writer) {
        // getValue() sends the stored string, so $UNKNOWN is sent as the literal "$UNKNOWN".
        writer.f("entityType", entityType.getValue());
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

    /**
     * Throws when entityType is not set, which guarantees that writing and equals can dereference
     * it.
     */
    public EntityTypeParam build() {
      r_2.b(entityType, "entityType == null");
      return new EntityTypeParam(entityType);
    }
  }
}
