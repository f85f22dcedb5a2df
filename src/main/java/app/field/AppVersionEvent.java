/*
 * Carries an app version number and a timestamp as an input object; the marshaller writes the
 * version as a double and the timestamp through the LONG custom scalar. Instances are made with
 * builder(), and its build requires a timestamp but lets appVersion default to 0.0 if it is never
 * set. equals and hashCode cover both fields, and the hash is cached after the first call.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class AppVersionEvent implements InputType {
  private final double appVersion;

  private final Long timestamp;

  AppVersionEvent(double appVersion, Long timestamp) {
    this.appVersion = appVersion;
    this.timestamp = timestamp;
  }

  public static AppVersionEventBuilder builder() {
    return new AppVersionEventBuilder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        writer.writeDouble("appVersion", appVersion);
        writer.writeCustom("timestamp", DataType.LONG, timestamp);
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
      // Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which matches
      // the Double.hashCode used below.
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
    // Computes the hash once and caches it. hash is stored before the volatile flag, so a thread
    // that sees the flag also sees the value, and a race only repeats identical work.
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

    public AppVersionEvent build() {
      Utils.checkNotNull(timestamp, "timestamp == null");
      return new AppVersionEvent(appVersion, timestamp);
    }
  }
}
