package app.field;

import d8.k_2;
import f8.f_2;
import f8.g_2;

/**
 * There is no constructor or builder, so both fields stay at their defaults (null and 0) unless
 * something else assigns them.
 */
public final class Visibility implements k_2 {

    private VisibilityType type;

    private int value;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    @Override
    public f_2 a() {
        return new f_2() {
            @Override
            public void a(g_2 $writer) {
                // A null type causes an exception here, in equals() and in hashCode().
                $writer.f("type", type.getValue());
                $writer.a("value", value);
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
            int h = 1;
            h *= 1000003;
            // The enum hashCode is based on object identity, so this hash can differ between JVM
            // runs; only equality within one process relies on it.
            h ^= type.hashCode();
            h *= 1000003;
            h ^= value;
            cachedHash = h;
            hashComputed = true;
        }
        return cachedHash;
    }
}
