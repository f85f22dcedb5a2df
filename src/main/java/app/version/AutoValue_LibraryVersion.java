/*
 * Immutable LibraryVersion holding two required strings, compared by value against any
 * LibraryVersion through its accessors.
 */
package app.version;

final class AutoValue_LibraryVersion extends LibraryVersion {

  private final String libraryName;
  private final String version;

  AutoValue_LibraryVersion(
      String libraryName,
      String version) {
      // Nulls are rejected here so that equals, hashCode and toString can use both fields without
      // checks.
      if (libraryName == null)
          throw new NullPointerException("Null libraryName");
      this.libraryName = libraryName;
      if (version == null)
          throw new NullPointerException("Null version");
      this.version = version;
  }

  @Override
  public String libraryName() {
    return libraryName;
  }

  @Override
  public String version() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.libraryName()))
           && (this.version.equals(that.version()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in turn, so equal fields give equal
    // hashes and field order affects the result.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
         + "libraryName=" + libraryName + ", "
         + "version=" + version
        + "}";
  }

}
