/*
 * Empty final holder type; it declares no constants, fields or methods.
 */
package app.base2;

public final class AppConstants {
}
