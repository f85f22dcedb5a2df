/*
 * Declares an empty final class that has no fields or methods.
 */
package app.belrara.inject;

public final class BelraRaInjectors {
}
