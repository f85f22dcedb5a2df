package com.valnetia.sdk.models;

import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;

import com.valnetia.sdk.RoamTrackingMode;

import app.settings.SdkSettings;

import util.SdkId;

import java.util.List;

/**
 * Trip calculation helpers: speed conversion, pace, per-mode values,
 * distance filters, speed smoothing and intent parsing.
 */
public final class TripCalculator {

    /**
     * Public and mutable, so any caller can change this shared default for every user of the
     * class.
     */
    public static int defaultThreshold = 500;

    /**
     * Movement state (stop or moving).
     */
    public enum MovementState {
        STOP,
        MOVING
    }

    /**
     * Convert metres/second to kilometres/hour.
     *
     * @param mps speed in metres per second
     * @return speed in km/h
     */
    public static double toKmh(float mps) {
        // Example: 10 m/s × 3.6 = 36 km/h.
        return mps * 3.6;
    }

    /**
     * Calculate pace from elapsed time and distance.
     *
     * <p>Returns 20 if the result is NaN, infinite or not positive.</p>
     *
     * @param elapsedSeconds elapsed time
     * @param distanceMetres distance covered
     * @return pace rounded to an integer, 20 as fallback
     */
    public static int calculatePace(long elapsedSeconds, double distanceMetres) {
        // Example: 600 s over 2000 m gives (36000 / 2000) / 1000 × 60 = 1.08, which rounds to 1. A
        // distance of 0 gives infinity, and a negative elapsed time gives a negative value; both
        // fall back to 20.
        double rawPace = ((elapsedSeconds * 60L) / distanceMetres)
                / 1000.0 * 60.0;
        try {
            // NaN comes from 0 seconds over 0 metres. Without this check, a cast of NaN would
            // become 0 and a cast of infinity would become Integer.MAX_VALUE.
            if (!Double.isNaN(rawPace) && !Double.isInfinite(rawPace) && rawPace > 0) {
                return (int) (Math.round(rawPace));
            } else {
                return 20;
            }
        } catch (Exception e) {
            return 20;
        }
    }

    /**
     * Determine the value for the configured tracking mode.
     *
     * @param type SDK settings holding the tracking mode
     * @return 50 for active, 75 for balanced, 100 for passive, the
     * configured value for custom, 50 otherwise
     */
    public static int getIntervalForMode(SdkSettings type) {
        if (type.getType() == RoamTrackingMode.Mode.ACTIVE.value()) {
            return 50;
        } else if (type.getType() == RoamTrackingMode.Mode.BALANCED.value()) {
            return 75;
        } else if (type.getType() == RoamTrackingMode.Mode.PASSIVE.value()) {
            return 100;
        } else if (type.getType() == RoamTrackingMode.Mode.CUSTOM.value()) {
            // In CUSTOM mode the returned value is the accuracy filter, not a mode constant.
            return type.getAccuracyFilter();
        } else {
            // Any unknown mode value gets the same value as ACTIVE.
            return 50;
        }
    }

    /**
     * Determine the distance filter from the configured tracking mode and
     * the current speed.
     *
     * <p>Faster movement uses a larger filter. The ACTIVE mode is the most
     * sensitive, PASSIVE the least; CUSTOM uses the configured filter.</p>
     *
     * @param type  SDK settings holding the tracking mode
     * @param speed current speed
     * @return distance filter
     */
    public static int getDistanceFilterForSpeed(SdkSettings type, long speed) {
        if (type.getType() == RoamTrackingMode.Mode.ACTIVE.value()) {
            // The bands are whole numbers with no gaps for non-negative speeds, so only a negative
            // speed reaches the trailing else. Example: ACTIVE at speed 15 returns 50.
            if (speed >= 0 && speed <= 10) {
                return 25;
            } else if (speed >= 11 && speed <= 20) {
                return 50;
            } else if (speed >= 21 && speed <= 30) {
                return 75;
            } else if (speed >= 31 && speed <= 50) {
                return 100;
            } else if (speed >= 51 && speed <= 70) {
                return 125;
            } else if (speed >= 71 && speed <= 100) {
                return 175;
            } else if (speed >= 101) {
                return 250;
            } else {
                // Reached only by a negative speed.
                return 50;
            }
        } else if (type.getType() == RoamTrackingMode.Mode.BALANCED.value()) {
            if (speed >= 0 && speed <= 10) {
                return 50;
            } else if (speed >= 11 && speed <= 20) {
                return 100;
            } else if (speed >= 21 && speed <= 30) {
                return 150;
            } else if (speed >= 31 && speed <= 50) {
                return 200;
            } else if (speed >= 51 && speed <= 70) {
                return 250;
            } else if (speed >= 71 && speed <= 100) {
                return 350;
            } else if (speed >= 101) {
                return 500;
            } else {
                return 50;
            }
        } else if (type.getType() == RoamTrackingMode.Mode.PASSIVE.value()) {
            if (speed >= 0 && speed <= 10) {
                return 100;
            } else if (speed >= 11 && speed <= 20) {
                return 200;
            } else if (speed >= 21 && speed <= 30) {
                return 300;
            } else if (speed >= 31 && speed <= 50) {
                return 400;
            } else if (speed >= 51 && speed <= 70) {
                return 500;
            } else if (speed >= 71 && speed <= 100) {
                return 700;
            } else if (speed >= 101) {
                return 1000;
            } else {
                return 50;
            }
        } else if (type.getType() == RoamTrackingMode.Mode.CUSTOM.value()) {
            // CUSTOM ignores speed entirely.
            return type.getDistanceFilter();
        } else {
            // An unknown mode returns 50 regardless of speed.
            return 50;
        }
    }

    /**
     * Smooth speed readings over samples collected within a minute of the
     * last known location.
     *
     * <p>Samples are collected into the list; once five or more are present
     * their average selects the distance filter. A gap of more than 60
     * seconds restarts the collection.</p>
     *
     * @param sdkSettings SDK settings instance (supplies last location)
     * @param speeds      mutable list where speed samples are accumulated
     * @param location    current location
     * @param speed       current speed
     * @return distance filter, or 50 if not enough samples are collected
     */
    public static int getSmoothedInterval(SdkSettings sdkSettings, List<Integer> speeds, Location location, int speed) {
        try {
            Location lastLoc = sdkSettings.getLastKnownLocation();
            // A stored location at exactly (0, 0) is treated as "no last location", and the sample
            // is ignored.
            if (lastLoc.getLatitude() != 0.0 || lastLoc.getLongitude() != 0.0) {
                // This is the gap in whole seconds, truncated. A location time earlier than the
                // last one gives a negative gap, and nothing is recorded.
                long diff = (location.getTime() - lastLoc.getTime()) / 1000;
                if (diff >= 0 && diff < 60) {
                    int distinctSpeed = speed;
                    speeds.add(distinctSpeed);
                    // Example: samples 10, 20, 30, 40, 50 sum to 150; 150 / 5 = 30, and ACTIVE
                    // mode returns 75.
                    if (speeds.size() >= 5) {
                        int avgSpeed = averageOf(speeds);
                        if (avgSpeed > 0) {
                            // Dropping the oldest sample keeps the list from growing once
                            // averaging starts. Each later call adds one sample and removes the
                            // oldest one.
                            speeds.remove(0);
                            return getDistanceFilterForSpeed(sdkSettings, avgSpeed);
                        }
                    }
                } else if (diff > 60) {
                    // After a long gap, collection restarts from the current speed alone.
                    speeds.clear();
                    speeds.add(speed);
                }
            }
        } catch (Exception ignored) {
        }
        // This is also returned when any exception is swallowed above, for example when there is
        // no last location.
        return 50;
    }

    /**
     * Sum the speed samples and divide by five.
     *
     * @param arr list of speed values
     * @return the sum divided by 5 (integer division)
     */
    public static int averageOf(List<Integer> arr) {
        // Integer sum; very large or very many samples can overflow.
        int sum = 0;
        for (int i = 0; i < arr.size(); i++)
            sum += arr.get(i);
        // The divisor is fixed at 5 whatever the list size. Example: sum 150 gives 30.
        return sum / 5;
    }

    /**
     * Safely retrieve the SDK ID string, returning {@code null} on error.
     *
     * @return the identifier string, or {@code null} if unavailable
     */
    public static String getSdkId() {
        try {
            // Any failure, including a null from get(), yields null instead of propagating.
            return SdkId.get().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Map an integer tracking mode to its name.
     *
     * @param preference integer mode constant
     * @return mode name string: {@code "active"}, {@code "balanced"},
     * {@code "passive"}, {@code "custom"}, or {@code "manual"}
     */
    public static String modeName(int preference) {
        switch (preference) {
            // These numeric codes are fixed here. Any value outside 0–3 maps to "manual".
            case 0:  return "passive";
            case 1:  return "balanced";
            case 2:  return "active";
            case 3:  return "custom";
            default: return "manual";
        }
    }

    /**
     * Extract the trip ID from an intent's handler bundle.
     *
     * <p>Returns the {@code cid} value only when the bundle's type is
     * {@code "geospark"}.</p>
     *
     * @param intent the intent to read
     * @return the trip ID string, or {@code null} if not present
     */
    public static String getTripIdFromIntent(Intent intent) {
        try {
            BaseBundle bundle = intent.getBundleExtra("RoamkHandler");
            // A missing bundle returns null without touching the bundle's keys.
            if (bundle == null) return null;
            String type = bundle.getString("type");
            String cid = bundle.getString("cid");
            // The type is compared exactly and is case-sensitive. Both keys must be present.
            if (type != null && cid != null && type.equals("geospark")) return cid;
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Convert a {@link MovementState} enum to a single-letter code:
     * {@code "S"} for stop, {@code "M"} for moving.
     *
     * @param lastMovementState the movement state, or {@code null}
     * @return {@code "M"} for {@link MovementState#MOVING}, {@code "S"} otherwise
     */
    public static String getMovementCode(MovementState lastMovementState) {
        // A null state is reported as "S".
        if (lastMovementState != null && lastMovementState == MovementState.MOVING) {
            return "M";
        } else {
            return "S";
        }
    }

    /**
     * Check whether a given target app state matches the SDK's current
     * foreground/background state.
     *
     * @param target  the desired app state to check
     * @param prefSet SDK settings containing the current app state
     * @return {@code true} if the app is in the target state, or if the
     * target is neither foreground nor background
     */
    public static boolean matchesAppState(RoamTrackingMode.AppState target, SdkSettings prefSet) {
        switch (target) {
            case BACKGROUND:
                // The stored app state uses one-letter codes, "B" for background and "F" for
                // foreground. A null stored state would throw here.
                return prefSet.getAppState().equals("B");
            case FOREGROUND:
                return prefSet.getAppState().equals("F");
            default:
                // Any other target state always matches.
                return true;
        }
    }
}
