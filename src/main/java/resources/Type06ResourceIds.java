/*
 * Holds one int resource id, assigned once in the static initializer.
 */
package resources;

public final class Type06ResourceIds {
  public static final int resourceId;

  static {
    resourceId = 0x7f060029;
  }
}
