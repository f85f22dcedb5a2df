/*
 * Wraps a Provider so the first get result is cached and returned on every later call, using
 * double-checked locking on volatile fields. The sentinel marks the unset state, so a null result
 * can still be cached. The delegate is dropped after the first computation.
 */
package app.di2;

/**
 * A lazy-{@link Provider} implementation used to scope the objects produced by the {@link Provider}
 * it delegates to.
 */
public final class SingletonProvider<T> implements Provider<T> {
  private static final Object uninitializedSentinel = new Object();

  private volatile Object instance = uninitializedSentinel;
  private volatile Provider<T> delegate;

  private SingletonProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    // An already-scoped provider is returned unchanged rather than wrapped twice.
    if (delegate instanceof SingletonProvider) {
      return delegate;
    }
    return new SingletonProvider<T>(delegate);
  }

  private static Object checkResult(Object existing, Object newValue) {
    if (existing != uninitializedSentinel && existing != newValue) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + existing + " & " + newValue + ". This is likely due "
          + "to a circular dependency.");
    }
    return newValue;
  }

  @Override public T get() {
    Object localInstance = instance;
    if (localInstance == uninitializedSentinel) {
      synchronized (this) {
        localInstance = instance;
        if (localInstance == uninitializedSentinel) {
          localInstance = delegate.get();
          // Re-reads the field rather than trusting localInstance: if delegate.get re-entered get
          // on this thread (the lock is reentrant) and cached a value there, checkResult throws
          // unless both results are the same object.
          instance = checkResult(instance, localInstance);
          delegate = null; // the delegate is not needed once the value is cached
        }
      }
    }
    return (T) localInstance;
  }
}
