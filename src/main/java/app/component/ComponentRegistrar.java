package app.component;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Collects component registrations used to build objects implementing the provided type.
 */
public interface ComponentRegistrar<T extends ComponentRegistrar<T>> {
  <U> T register(Class<U> type, ObjectEncoder<? super U> generator);
}
