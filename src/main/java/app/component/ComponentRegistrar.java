package app.component;

import app.generator.Generator;

/**
 * Collects component registrations used to build objects implementing the provided type.
 */
public interface ComponentRegistrar<T extends ComponentRegistrar<T>> {
  <U> T register(Class<U> type, Generator<? super U> generator);
}
