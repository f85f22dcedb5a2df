/*
 * Captures a device snapshot as an immutable input object: an id, a timestamp, a required int flag
 * and optional readings such as battery percentage, several Integer switches and uptime. Values
 * arrive through DeviceStateBuilder, and its build checks id and timestamp before calling the
 * package-private constructor. The marshaller always writes the required fields and writes each
 * optional reading only if it was set. equals and hashCode compare and mix all fifteen fields, and
 * the hash is cached after the first call.
 */
package app.field;

import java.io.IOException;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

public final class DeviceState implements InputType {
  private final String id;

  private final Long timestamp;

  /**
   * These Integer readings are sent with writeInt rather than as booleans, so whatever number is
   * supplied is written unchanged.
   */
  private final Input<Integer> gpsEnabled;

  private final Input<Double> batteryPct;

  private final Input<Integer> dozeMode;

  private final Input<Integer> internetActive;

  /**
   * A plain int rather than an Input, so it is always written, as 0 if the builder's flag method
   * is never called.
   */
  private final int flag;

  private final Input<Integer> locationPermissionsGranted;

  private final Input<Integer> numForegroundServices;

  private final Input<Integer> batterySavingMode;

  private final Input<Long> uptime;

  private final Input<Integer> gpsProviderEnabled;

  private final Input<Integer> networkProviderEnabled;

  private final Input<Integer> passiveProviderEnabled;

  private final Input<Integer> wifiEnabled;

  DeviceState(String id, Long timestamp, Input<Integer> gpsEnabled, Input<Double> batteryPct,
              Input<Integer> dozeMode, Input<Integer> internetActive, int flag,
              Input<Integer> locationPermissionsGranted,
              Input<Integer> numForegroundServices, Input<Integer> batterySavingMode,
              Input<Long> uptime, Input<Integer> gpsProviderEnabled,
              Input<Integer> networkProviderEnabled, Input<Integer> passiveProviderEnabled,
              Input<Integer> wifiEnabled) {
    this.id = id;
    this.timestamp = timestamp;
    this.gpsEnabled = gpsEnabled;
    this.batteryPct = batteryPct;
    this.dozeMode = dozeMode;
    this.internetActive = internetActive;
    this.flag = flag;
    this.locationPermissionsGranted = locationPermissionsGranted;
    this.numForegroundServices = numForegroundServices;
    this.batterySavingMode = batterySavingMode;
    this.uptime = uptime;
    this.gpsProviderEnabled = gpsProviderEnabled;
    this.networkProviderEnabled = networkProviderEnabled;
    this.passiveProviderEnabled = passiveProviderEnabled;
    this.wifiEnabled = wifiEnabled;
  }

  public static DeviceStateBuilder builder() {
    return new DeviceStateBuilder();
  }

  /**
   * Fields are written in declaration order; each optional one is skipped unless its defined flag is
   * true.
   */
  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(final InputFieldWriter writer) throws IOException {
        writer.writeCustom("id", DataType.ID, id);
        writer.writeCustom("timestamp", DataType.LONG, timestamp);
        // An absent Input writes no key at all. One made by fromNullable(null) is defined and
        // passes null to the writer, so "not reported" and "reported as null" lead to different
        // writer calls.
        if (gpsEnabled.defined) {
          writer.writeInt("gpsEnabled", gpsEnabled.value);
        }

        if (batteryPct.defined) {
          writer.writeDouble("batteryPct", batteryPct.value);
        }

        if (dozeMode.defined) {
          writer.writeInt("dozeMode", dozeMode.value);
        }

        if (internetActive.defined) {
          writer.writeInt("internetActive", internetActive.value);
        }

        writer.writeInt("flag", flag);
        if (locationPermissionsGranted.defined) {
          writer.writeInt("locationPermissionsGranted", locationPermissionsGranted.value);
        }

        if (numForegroundServices.defined) {
          writer.writeInt("numForegroundServices", numForegroundServices.value);
        }

        if (batterySavingMode.defined) {
          writer.writeInt("batterySavingMode", batterySavingMode.value);
        }

        if (uptime.defined) {
          // The ternary yields uptime.value either way, so a defined null still reaches
          // writeCustom under the LONG scalar.
          writer.writeCustom("uptime", DataType.LONG, uptime.value != null ? uptime.value : null);
        }

        if (gpsProviderEnabled.defined) {
          writer.writeInt("gpsProviderEnabled", gpsProviderEnabled.value);
        }

        if (networkProviderEnabled.defined) {
          writer.writeInt("networkProviderEnabled", networkProviderEnabled.value);
        }

        if (passiveProviderEnabled.defined) {
          writer.writeInt("passiveProviderEnabled", passiveProviderEnabled.value);
        }

        if (wifiEnabled.defined) {
          writer.writeInt("wifiEnabled", wifiEnabled.value);
        }
      }
    };
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceState) {
      final DeviceState that = (DeviceState) o;
      // id and timestamp are dereferenced without null checks because build rejects nulls for
      // both.
      if (!id.equals(that.id)) {
        return false;
      }
      if (!timestamp.equals(that.timestamp)) {
        return false;
      }
      if (!gpsEnabled.equals(that.gpsEnabled)) {
        return false;
      }
      if (!batteryPct.equals(that.batteryPct)) {
        return false;
      }
      if (!dozeMode.equals(that.dozeMode)) {
        return false;
      }
      if (!internetActive.equals(that.internetActive)) {
        return false;
      }
      if (!(flag == that.flag)) {
        return false;
      }
      if (!locationPermissionsGranted.equals(that.locationPermissionsGranted)) {
        return false;
      }
      if (!numForegroundServices.equals(that.numForegroundServices)) {
        return false;
      }
      if (!batterySavingMode.equals(that.batterySavingMode)) {
        return false;
      }
      if (!uptime.equals(that.uptime)) {
        return false;
      }
      if (!gpsProviderEnabled.equals(that.gpsProviderEnabled)) {
        return false;
      }
      if (!networkProviderEnabled.equals(that.networkProviderEnabled)) {
        return false;
      }
      if (!passiveProviderEnabled.equals(that.passiveProviderEnabled)) {
        return false;
      }
      return wifiEnabled.equals(that.wifiEnabled);
    }
    return false;
  }

  /**
   * Kept out of Java serialization by transient, and published across threads by volatile together
   * with the flag below, which is set after the value.
   */
  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  @Override public int hashCode() {
    if (!hashCalculated) {
      // Fields are mixed in the same order that equals checks them, each step being multiply by
      // 1000003 and then XOR. Swapping two fields' positions would change the result. flag enters
      // as its raw int; for example, flag 2 turns h into (h * 1000003) ^ 2.
      int hash = 1;
      hash *= 1000003;
      hash ^= id.hashCode();
      hash *= 1000003;
      hash ^= timestamp.hashCode();
      hash *= 1000003;
      hash ^= gpsEnabled.hashCode();
      hash *= 1000003;
      hash ^= batteryPct.hashCode();
      hash *= 1000003;
      hash ^= dozeMode.hashCode();
      hash *= 1000003;
      hash ^= internetActive.hashCode();
      hash *= 1000003;
      hash ^= flag;
      hash *= 1000003;
      hash ^= locationPermissionsGranted.hashCode();
      hash *= 1000003;
      hash ^= numForegroundServices.hashCode();
      hash *= 1000003;
      hash ^= batterySavingMode.hashCode();
      hash *= 1000003;
      hash ^= uptime.hashCode();
      hash *= 1000003;
      hash ^= gpsProviderEnabled.hashCode();
      hash *= 1000003;
      hash ^= networkProviderEnabled.hashCode();
      hash *= 1000003;
      hash ^= passiveProviderEnabled.hashCode();
      hash *= 1000003;
      hash ^= wifiEnabled.hashCode();
      this.hash = hash;
      hashCalculated = true;
    }
    return hash;
  }

  /**
   * Only id, timestamp, batteryPct, flag, numForegroundServices and uptime have setters. The other
   * optional readings stay absent, so a DeviceState from this builder never writes gpsEnabled,
   * dozeMode, wifiEnabled or the rest.
   */
  public static final class DeviceStateBuilder {
    private String id;

    private Long timestamp;

    /**
     * Starting from Input.absent() means an untouched reading is left out of the output instead of
     * being sent as null.
     */
    private Input<Integer> gpsEnabled = Input.absent();

    private Input<Double> batteryPct = Input.absent();

    private Input<Integer> dozeMode = Input.absent();

    private Input<Integer> internetActive = Input.absent();

    private int flag;

    private Input<Integer> locationPermissionsGranted = Input.absent();

    private Input<Integer> numForegroundServices = Input.absent();

    private Input<Integer> batterySavingMode = Input.absent();

    private Input<Long> uptime = Input.absent();

    private Input<Integer> gpsProviderEnabled = Input.absent();

    private Input<Integer> networkProviderEnabled = Input.absent();

    private Input<Integer> passiveProviderEnabled = Input.absent();

    private Input<Integer> wifiEnabled = Input.absent();

    DeviceStateBuilder() {
    }

    public DeviceStateBuilder id(String id) {
      this.id = id;
      return this;
    }

    public DeviceStateBuilder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * fromNullable marks the reading as set even for null, so batteryPct(null) hands null to
     * writeDouble instead of omitting the key.
     */
    public DeviceStateBuilder batteryPct(Double batteryPct) {
      this.batteryPct = Input.fromNullable(batteryPct);
      return this;
    }

    public DeviceStateBuilder flag(int flag) {
      this.flag = flag;
      return this;
    }

    public DeviceStateBuilder numForegroundServices(Integer numForegroundServices) {
      this.numForegroundServices = Input.fromNullable(numForegroundServices);
      return this;
    }

    public DeviceStateBuilder uptime(Long uptime) {
      this.uptime = Input.fromNullable(uptime);
      return this;
    }

    /**
     * Fails on a missing id or timestamp. flag is not checked and defaults to 0, and each optional
     * reading keeps whatever state its setter left.
     */
    public DeviceState build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(timestamp, "timestamp == null");
      return new DeviceState(id, timestamp, gpsEnabled, batteryPct, dozeMode, internetActive, flag, locationPermissionsGranted, numForegroundServices, batterySavingMode, uptime, gpsProviderEnabled, networkProviderEnabled, passiveProviderEnabled, wifiEnabled);
    }
  }
}
