/*
 * Static null and presence guards, each returning its argument or throwing: a plain
 * NullPointerException, one with a provider message, or IllegalStateException naming the class.
 */
package app.di2;

public final class Preconditions
{
    public static <T> T checkNotNull(T reference) {
        // Calling getClass on a null reference throws NullPointerException with no message.
        reference.getClass();
        return reference;
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        if (reference == null) {
            throw new NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }

    public static <T> void checkBuilderRequirement(T reference, Class<T> clazz) {
        if (reference == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
