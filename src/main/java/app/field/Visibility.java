/*
 * Pairs a VisibilityType with an int value and writes them as the GraphQL input object used in
 * Client2's visibility list. Unlike the other input types it has no builder; the public
 * constructor stores both values directly.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

/**
 * The type is not null-checked, so marshalling, equals and hashCode throw if it is null.
 */
public final class Visibility implements InputType {

    private VisibilityType type;

    private int value;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public Visibility(VisibilityType type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter $writer) throws IOException {
                // The enum is written as the string from getValue(), not name(), so the wire text
                // follows the string each constant carries.
                $writer.writeString("type", type.getValue());
                $writer.writeInt("value", value);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Visibility) {
            Visibility that = (Visibility) o;
            return (this.type.equals(that.type))
             && (this.value == that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashComputed) {
            // Cached on the first call, using the same multiply-by-1000003 and XOR scheme as the
            // other input types.
            int h = 1;
            h *= 1000003;
            h ^= type.hashCode();
            h *= 1000003;
            h ^= value;
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }
}
