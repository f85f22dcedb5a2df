package app.field;

import d8.j_2;
import d8.k_2;
import f8.f_2;
import f8.g_2;
import f8.r_2;

/**
 * Device snapshot; only id, timestamp and flag are always written, and every other field only if
 * set.
 */
public final class DeviceState implements k_2 {
  private final String id;

  private final Long timestamp;

  private final j_2<Integer> gpsEnabled;

  private final j_2<Double> batteryPct;

  private final j_2<Integer> dozeMode;

  private final j_2<Integer> internetActive;

  private final int flag;

  private final j_2<Integer> locationPermissionsGranted;

  private final j_2<Integer> numForegroundServices;

  private final j_2<Integer> batterySavingMode;

  private final j_2<Long> uptime;

  private final j_2<Integer> gpsProviderEnabled;

  private final j_2<Integer> networkProviderEnabled;

  private final j_2<Integer> passiveProviderEnabled;

  private final j_2<Integer> wifiEnabled;

  DeviceState(String id, Long timestamp, j_2<Integer> gpsEnabled, j_2<Double> batteryPct,
              j_2<Integer> dozeMode, j_2<Integer> internetActive, int flag,
              j_2<Integer> locationPermissionsGranted,
              j_2<Integer> numForegroundServices, j_2<Integer> batterySavingMode,
              j_2<Long> uptime, j_2<Integer> gpsProviderEnabled,
              j_2<Integer> networkProviderEnabled, j_2<Integer> passiveProviderEnabled,
              j_2<Integer> wifiEnabled) {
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
   * Fields are written in declaration order; each optional one is skipped unless its b flag is
   * true.
   */
  @Override public f_2 a() {
    return new f_2() {
      @Override public void a(final g_2 writer) {
        writer.d("id", DataType.ID, id);
        writer.d("timestamp", DataType.LONG, timestamp);
        if (gpsEnabled.b) {
          writer.a("gpsEnabled", gpsEnabled.a);
        }

        if (batteryPct.b) {
          // batteryPct is written with the double writer e, unlike the integer fields.
          writer.e("batteryPct", batteryPct.a);
        }

        if (dozeMode.b) {
          writer.a("dozeMode", dozeMode.a);
        }

        if (internetActive.b) {
          writer.a("internetActive", internetActive.a);
        }

        writer.a("flag", flag);
        if (locationPermissionsGranted.b) {
          writer.a("locationPermissionsGranted", locationPermissionsGranted.a);
        }

        if (numForegroundServices.b) {
          writer.a("numForegroundServices", numForegroundServices.a);
        }

        if (batterySavingMode.b) {
          writer.a("batterySavingMode", batterySavingMode.a);
        }

        if (uptime.b) {
          // uptime goes out as a LONG custom type rather than through the integer writer.
          writer.d("uptime", DataType.LONG, uptime.a != null ? uptime.a : null);
        }

        if (gpsProviderEnabled.b) {
          writer.a("gpsProviderEnabled", gpsProviderEnabled.a);
        }

        if (networkProviderEnabled.b) {
          writer.a("networkProviderEnabled", networkProviderEnabled.a);
        }

        if (passiveProviderEnabled.b) {
          writer.a("passiveProviderEnabled", passiveProviderEnabled.a);
        }

        if (wifiEnabled.b) {
          writer.a("wifiEnabled", wifiEnabled.a);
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
      // id and timestamp are dereferenced directly; build() guarantees they are not null.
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

  private transient volatile int hash;

  private transient volatile boolean hashCalculated;

  /**
   * Computed once and cached; the result is stable because the fields are final.
   */
  @Override public int hashCode() {
    if (!hashCalculated) {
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
   * Only some fields have setters; gpsEnabled, dozeMode and the other provider flags stay unset
   * and are never written from this builder.
   */
  public static final class DeviceStateBuilder {
    private String id;

    private Long timestamp;

    private j_2<Integer> gpsEnabled = j_2.a();

    private j_2<Double> batteryPct = j_2.a();

    private j_2<Integer> dozeMode = j_2.a();

    private j_2<Integer> internetActive = j_2.a();

    private int flag;

    private j_2<Integer> locationPermissionsGranted = j_2.a();

    private j_2<Integer> numForegroundServices = j_2.a();

    private j_2<Integer> batterySavingMode = j_2.a();

    private j_2<Long> uptime = j_2.a();

    private j_2<Integer> gpsProviderEnabled = j_2.a();

    private j_2<Integer> networkProviderEnabled = j_2.a();

    private j_2<Integer> passiveProviderEnabled = j_2.a();

    private j_2<Integer> wifiEnabled = j_2.a();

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

    public DeviceStateBuilder batteryPct(Double batteryPct) {
      this.batteryPct = j_2.b(batteryPct);
      return this;
    }

    public DeviceStateBuilder flag(int flag) {
      this.flag = flag;
      return this;
    }

    public DeviceStateBuilder numForegroundServices(Integer numForegroundServices) {
      this.numForegroundServices = j_2.b(numForegroundServices);
      return this;
    }

    public DeviceStateBuilder uptime(Long uptime) {
      this.uptime = j_2.b(uptime);
      return this;
    }

    /**
     * flag defaults to 0 when not set; only id and timestamp are checked.
     */
    public DeviceState build() {
      r_2.b(id, "id == null");
      r_2.b(timestamp, "timestamp == null");
      return new DeviceState(id, timestamp, gpsEnabled, batteryPct, dozeMode, internetActive, flag, locationPermissionsGranted, numForegroundServices, batterySavingMode, uptime, gpsProviderEnabled, networkProviderEnabled, passiveProviderEnabled, wifiEnabled);
    }
  }
}
