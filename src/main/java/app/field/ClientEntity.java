/*
 * Pairs a client ID with an optional custom entity ID as an immutable GraphQL input object. The
 * builder enforces the client ID, and marshaller() writes both values as ID scalars, the second
 * only when set. equals and hashCode cover both fields, and the hash is cached after its first
 * computation.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

public final class ClientEntity implements InputType {
  private final String clientId;

  private final Input<String> customEntityId;

  ClientEntity(String clientId, Input<String> customEntityId) {
    this.clientId = clientId;
    this.customEntityId = customEntityId;
  }

  public static ClientEntityBuilder builder() {
    return new ClientEntityBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeCustom("clientID", DataType.ID, clientId);
        // When the custom ID was set, even to null, it is written; a null value reaches the writer
        // as an explicit null under customEntityID.
        if (customEntityId.defined) {
          writer.writeCustom("customEntityID", DataType.ID, customEntityId.value != null ? customEntityId.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ClientEntity) {
      ClientEntity that = (ClientEntity) o;
      return this.clientId.equals(that.clientId)
          && this.customEntityId.equals(that.customEntityId);
    }
    return false;
  }

  private transient volatile boolean hashComputed;

  private transient volatile int cachedHash;

  @Override
  public int hashCode() {
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      // Starting from 1, h becomes 1000003 and is then XORed with the client ID hash. For clientId
      // "A" (hash 65) that gives 999938, which is multiplied again before the second field is
      // mixed in.
      h ^= this.clientId.hashCode();
      h *= 1000003;
      h ^= this.customEntityId.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  public static final class ClientEntityBuilder {
    private String clientId;

    private Input<String> customEntityId = Input.absent();

    ClientEntityBuilder() {
    }

    public ClientEntityBuilder setClientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    public ClientEntityBuilder setCustomEntityId(String customEntityId) {
      this.customEntityId = Input.fromNullable(customEntityId);
      return this;
    }

    public ClientEntity build() {
      // Fails with a NullPointerException naming clientID if setClientId was never called or was
      // given null.
      Utils.checkNotNull(clientId, "clientID == null");
      return new ClientEntity(clientId, customEntityId);
    }
  }
}
