/*
 * Judges each location result as either spoofed or acceptable, reading and writing HomeFragment
 * fields directly. On a mock location it logs event 25, shows an alert whose button finishes the
 * activity, hides the fetching text, stops cluster updates and removes the pending timeout task.
 * Otherwise the last location is accepted only when AppUtils.isNearClusterLocation approves it
 * against recentLocations. An accepted location is stored in freshLocation, written to
 * lastLocationRepository, and then all timers stop.
 */
package fenbevia.co.in.sensephone.ui3.nav_home;

import android.content.DialogInterface;
import android.location.Location;
import android.util.Log;
import android.view.View;

import com.google.android.gms.location.LocationResult;

import common.DialogUtils;

import java.util.List;

import com.google.android.gms.location.LocationCallback;

import fenbevia.co.in.sensephone.R;

import app.util.AppUtils;

class MockLocationCallback extends LocationCallback {
  final Location initialLocation;
  final List recentLocations;
  final HomeFragment homeFragment;

  MockLocationCallback(HomeFragment fragment, Location location, List locations) {
    this.homeFragment = fragment;
    this.initialLocation = location;
    this.recentLocations = locations;
  }

  @Override public void onLocationResult(LocationResult result) {
    super.onLocationResult(result);
    Location latest;
    // The mock check looks at the location given at construction and at every location in this
    // result.
    if (initialLocation.isFromMockProvider() || hasMockLocation(result)) {
      AppUtils.logMessage("HomeFragment", "Mock location found", homeFragment.getContext());
      AppUtils.logAppEvent(25, 1, System.currentTimeMillis(), homeFragment.eventLogger);
      DialogInterface.OnClickListener listener = (dialog, which) -> this.finishActivity(dialog, which);
      DialogUtils.showAlertDialog(homeFragment.requireActivity(), homeFragment.getString(R.string.gps_spoofer_detected), null, listener);
      homeFragment.binding.fetchingLocationTv.setVisibility(View.GONE);
      homeFragment.stopClusterLocationUpdates();
      // Both the handler and the task are checked because either may be unset. Removing the task
      // keeps the timeout from firing after the spoof dialog is shown.
      if(homeFragment.locationTimeoutHandler!=null && homeFragment.locationTimeoutTask!=null){
        homeFragment.locationTimeoutHandler.removeCallbacks(homeFragment.locationTimeoutTask);
      }
    } else {
      try {
        latest = result.getLastLocation();
        // A location that is not near the cluster is ignored and the timers keep running, so the
        // next result gets another check.
        if (AppUtils.isNearClusterLocation(recentLocations, latest, homeFragment.getContext())) {
          Log.v("HomeFragment", "Location is now normal!");
          homeFragment.freshLocation = result.getLastLocation();
          homeFragment.lastLocationRepository.updateLocation(homeFragment.freshLocation, 2 , 0, 1);
          AppUtils.logMessage("HomeFragment", "correct location came [" + homeFragment.freshLocation.getLatitude() + "," + homeFragment.freshLocation.getLongitude() + "," + homeFragment.freshLocation.getAccuracy() + "]", homeFragment.getContext());
          homeFragment.stopAllTimers();
        }
      } catch (Exception e) {
        // Any exception while accepting the location still stops all timers, so the fetch ends
        // instead of waiting. The message is logged only while the fragment still has a context.
        if (homeFragment.getContext() != null) {
          AppUtils.logMessage("HomeFragment", "Got an exception with fresh location:" + e.getMessage(), homeFragment.getContext());
        }
        homeFragment.stopAllTimers();
      }
    }
  }

  /**
   * Bound as the alert's click listener. The dialog and button arguments are ignored.
   */
  private void finishActivity(DialogInterface dialog, int which) {
    homeFragment.requireActivity().finish();
  }

  /**
   * Returns true as soon as one non-null location in the batch is marked mock. Null entries are
   * skipped, and an empty batch gives false.
   */
  private boolean hasMockLocation(LocationResult result) {
    for (Location location : result.getLocations()) {
      if (location != null && location.isFromMockProvider()) {
        return true;
      }
    }
    return false;
  }

}
