package app.version;

/**
 * Record representing a library and its version.
 */
abstract class LibraryVersion {
  /**
   * Returns a object instance representing the SDK and version.
   */
  static LibraryVersion create(String libraryName, String version) {
    // Both arguments must be non-null or construction throws NullPointerException.
    return new AutoValue_LibraryVersion(libraryName, version);
  }

  public abstract String libraryName();

  public abstract String version();
}
