package com.valnetia.sdk.models;

import static org.junit.Assert.assertEquals;

import com.valnetia.sdk.RoamTrackingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.SdkSettings;

/** The distance filter follows the stored tracking mode and the speed band. */
@RunWith(RobolectricTestRunner.class)
public class TripCalculatorTest {

    @Test
    public void distanceFilterFollowsStoredModeAndSpeedBand() {
        SdkSettings settings = SdkSettings.getInstance(RuntimeEnvironment.getApplication());

        settings.startTracking(RoamTrackingMode.ACTIVE);
        assertEquals(50, TripCalculator.getDistanceFilterForSpeed(settings, 15));
        assertEquals(250, TripCalculator.getDistanceFilterForSpeed(settings, 120));

        settings.startTracking(RoamTrackingMode.PASSIVE);
        assertEquals(200, TripCalculator.getDistanceFilterForSpeed(settings, 15));
        assertEquals(100, TripCalculator.getIntervalForMode(settings));
    }

    @Test
    public void paceFallsBackTo20WithoutDistance() {
        assertEquals(20, TripCalculator.calculatePace(600, 0));
        assertEquals(1, TripCalculator.calculatePace(600, 2000));
    }
}
