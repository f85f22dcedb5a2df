package resources;

/**
 * Holds two int resource id constants, both assigned in the static initializer.
 */
public final class Type07ResourceIds {
  public static final int firstResourceId;
  public static final int secondResourceId;

  static {
    firstResourceId = 0x7f070053;
    secondResourceId = 0x7f070054;
  }
}
