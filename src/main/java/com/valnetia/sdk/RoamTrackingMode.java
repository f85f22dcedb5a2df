/*
 * Immutable settings objects: the constructor is private, so ACTIVE and BALANCED are the only
 * instances, each holding five final values read through getters. Accuracy leaves as a name string
 * and returns through DesiredAccuracy.toEnum; Mode exposes its numeric code through both value and
 * getType.
 */
package com.valnetia.sdk;

import androidx.annotation.Keep;

/**
 * A tracking mode: the accuracy asked of the location provider, the update interval (seconds),
 * the distance filter (metres), the stop duration (seconds) and the preset it stands for.
 * {@link app.settings.SdkSettings#startTracking} stores it; the location trackers read it back.
 */
@Keep
public class RoamTrackingMode {

    /**
     * ACTIVE: HIGH accuracy, interval 0, 25 m distance filter, 300 s stop duration.
     */
    public static final RoamTrackingMode ACTIVE =
            new RoamTrackingMode(DesiredAccuracy.HIGH, 0, 25, 300, Mode.ACTIVE);
    /**
     * Differs from ACTIVE only in its 50 m distance filter, twice ACTIVE's 25 m.
     */
    public static final RoamTrackingMode BALANCED =
            new RoamTrackingMode(DesiredAccuracy.HIGH, 0, 50, 300, Mode.BALANCED);

    private final DesiredAccuracy desiredAccuracy;
    private final int updateInterval;
    private final int distanceFilter;
    private final int stopDuration;
    private final Mode trackingOptions;

    /**
     * Private, so no instance here carries PASSIVE or CUSTOM; those codes exist only on Mode.
     */
    private RoamTrackingMode(DesiredAccuracy desiredAccuracy, int updateInterval, int distanceFilter,
                             int stopDuration, Mode trackingOptions) {
        this.desiredAccuracy = desiredAccuracy;
        this.updateInterval = updateInterval;
        this.distanceFilter = distanceFilter;
        this.stopDuration = stopDuration;
        this.trackingOptions = trackingOptions;
    }

    /**
     * The accuracy's name, as {@link DesiredAccuracy#toEnum} reads it back.
     */
    public String getDesiredAccuracy() {
        // DesiredAccuracy doesn't override toString, so this is the constant name, such as HIGH,
        // which round-trips.
        return desiredAccuracy.toString();
    }

    public int getUpdateInterval() {
        return updateInterval;
    }

    public int getDistanceFilter() {
        return distanceFilter;
    }

    public int getStopDuration() {
        return stopDuration;
    }

    public Mode getTrackingOptions() {
        return trackingOptions;
    }

    /**
     * The tracking presets; their codes are the ones {@code TripCalculator.modeName} names.
     */
    @Keep
    public enum Mode {
        /**
         * Codes 0 to 3 follow declaration order, so they equal ordinal() as written.
         */
        PASSIVE(0),
        BALANCED(1),
        ACTIVE(2),
        CUSTOM(3);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public int getType() {
            return value;
        }
    }

    @Keep
    public enum DesiredAccuracy {
        HIGH,
        MEDIUM,
        LOW;

        public static DesiredAccuracy toEnum(String accuracy) {
            // valueOf matches exact case: "HIGH" works, "high" throws IllegalArgumentException and
            // null throws NullPointerException.
            return valueOf(accuracy);
        }
    }

    /**
     * The app states in which tracking runs; stored by name.
     */
    @Keep
    public enum AppState {
        FOREGROUND,
        BACKGROUND,
        ALWAYS_ON;

        public static AppState toEnum(String state) {
            // Same exact-name rule as DesiredAccuracy.toEnum.
            return valueOf(state);
        }
    }

    /**
     * The events of a trip's life.
     */
    @Keep
    public enum TripEvent {
        START,
        PAUSE,
        RESUME,
        STOP,
        FORCE_STOP
    }
}
