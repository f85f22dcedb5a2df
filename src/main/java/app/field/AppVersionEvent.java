package app.field;

import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Both fields are always written; there is nothing optional.
 */
public final class AppVersionEvent implements k_2 {
  private final double appVersion;

  private final Long timestamp;

  AppVersionEvent(double appVersion, Long timestamp) {
    this.appVersion = appVersion;
    this.timestamp = timestamp;
  }

  public static AppVersionEventBuilder builder() {
    return new AppVersionEventBuilder();
  }

  @Override public f_2 a() {
    return new f_2() {
      @Override public void a(final g_2 writer) {
        writer.e("appVersion", appVersion);
        writer.d("timestamp", DataType.LONG, timestamp);
      }
    };
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppVersionEvent) {
      final AppVersionEvent that = (AppVersionEvent) o;
      // Compares the bit patterns, so NaN equals NaN while 0.0 and -0.0 are unequal, consistent
      // with Double.hashCode.
      if (!(Double.doubleToLongBits(appVersion) == Double.doubleToLongBits(that.appVersion))) {
        return false;
      }
      return timestamp.equals(that.timestamp);
    }
    return false;
  }

  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  @Override public int hashCode() {
    if (!hashCalculated) {
      int hash = 1;
      hash *= 1000003;
      hash ^= ((Double) appVersion).hashCode();
      hash *= 1000003;
      hash ^= timestamp.hashCode();
      this.hash = hash;
      hashCalculated = true;
    }
    return hash;
  }

  public static final class AppVersionEventBuilder {
    private double appVersion;

    private Long timestamp;

    AppVersionEventBuilder() {
    }

    public AppVersionEventBuilder setAppVersion(double appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public AppVersionEventBuilder setTimestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * Only timestamp is checked; appVersion defaults to 0.0 when not set.
     */
    public AppVersionEvent build() {
      r_2.b(timestamp, "timestamp == null");
      return new AppVersionEvent(appVersion, timestamp);
    }
  }
}
