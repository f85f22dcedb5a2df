/*
 * Checks how TripCalculator derives distance filters, update intervals and pace from the tracking
 * mode kept in SdkSettings and from recent speeds. Each test first stores a mode through
 * startTracking, because the calculator is handed the settings and reads the mode from them. The
 * smoothing test also stores a previous fix, and each new fix's time is compared against it.
 */
package com.valnetia.sdk.models;

import static org.junit.Assert.assertEquals;

import com.valnetia.sdk.RoamTrackingMode;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.settings.SdkSettings;

/** The distance filter follows the stored tracking mode and the speed band. */
@RunWith(RobolectricTestRunner.class)
public class TripCalculatorTest {

    @Test
    public void distanceFilterFollowsStoredModeAndSpeedBand() {
        // The mode is stored in these settings before each lookup; the calculator receives the
        // settings, not the mode itself.
        SdkSettings settings = SdkSettings.getInstance(RuntimeEnvironment.getApplication());

        settings.startTracking(RoamTrackingMode.ACTIVE);
        // Under ACTIVE a speed of 15 falls in a lower band than 120, giving a filter of 50 against
        // 250.
        assertEquals(50, TripCalculator.getDistanceFilterForSpeed(settings, 15));
        assertEquals(250, TripCalculator.getDistanceFilterForSpeed(settings, 120));

        // Switching to BALANCED changes the result for the same speed of 15 from 50 to 100, so the
        // mode is read again on every call.
        settings.startTracking(RoamTrackingMode.BALANCED);
        assertEquals(100, TripCalculator.getDistanceFilterForSpeed(settings, 15));
        assertEquals(75, TripCalculator.getIntervalForMode(settings));
    }

    @Test
    public void paceFallsBackTo20WithoutDistance() {
        // A distance of 0 is the case that takes the fallback of 20; the non-zero distance of 2000
        // gives the computed value, here 1.
        assertEquals(20, TripCalculator.calculatePace(600, 0));
        assertEquals(1, TripCalculator.calculatePace(600, 2000));
    }

    @Test
    public void filterFollowsAverageOfRecentSpeedsAndRestartsAfterLongGap() {
        SdkSettings settings = SdkSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.startTracking(RoamTrackingMode.ACTIVE);
        // The stored fix at 1,000,000 ms is the earlier time that the following fixes are measured
        // against.
        settings.saveLocation(fix(1_000_000L));
        // A mutable list is needed because getSmoothedInterval changes it in place.
        List<Integer> speeds = new ArrayList<>(Arrays.asList(10, 20, 30, 40));

        // Fifth sample within a minute: the average 30 falls in ACTIVE's 21..30 band.
        assertEquals(75, TripCalculator.getSmoothedInterval(settings, speeds, fix(1_010_000L), 50));
        // The five speeds sum to 150, so the average is 30. The list still holds four entries
        // afterwards, so taking in a sample keeps the window at its size.
        assertEquals(4, speeds.size());

        // After more than a minute the samples start again from the current speed.
        assertEquals(50, TripCalculator.getSmoothedInterval(settings, speeds, fix(1_100_000L), 12));
        // 1,100,000 ms is 100 s after the stored fix and 90 s after the previous one, over a
        // minute either way. The list is cut down to the current speed 12, which under ACTIVE
        // gives 50.
        assertEquals(Arrays.asList(12), speeds);
    }

    /**
     * Every fix has the same coordinates and only its time differs, so the time gap is the one
     * input the smoothing test varies.
     */
    private static Location fix(long time) {
        Location location = new Location("gps");
        location.setLatitude(12.97);
        location.setLongitude(77.59);
        location.setTime(time);
        return location;
    }
}
