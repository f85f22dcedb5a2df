package app.di2;

/**
 * A generic service access interface.
 *
 * @param <T> object type
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}
