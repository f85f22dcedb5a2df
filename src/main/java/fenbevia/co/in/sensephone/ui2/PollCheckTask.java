/*
 * Runs on the UI thread at each 2-second poll and decides whether a mark can complete. A fix under
 * 30 s old is rejected if mocked or outside the site or work area, and otherwise completes the
 * mark. After more than 30 s without one, the mark aborts when the GPS provider is off, or else
 * falls back to LocationFetcher. Every outcome except the countdown shuts the poll executor down.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.ProgressDialog;
import android.location.LocationManager;
import android.os.Handler;
import android.os.SystemClock;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.lib_slider.SlideView;

class PollCheckTask implements Runnable {
    final LocationPollTask pollTask;

    private void completeSlide(final SlideView slideView) {
        pollTask.activity.handleSlideComplete(slideView);
    }

    PollCheckTask(final LocationPollTask task) {
        pollTask = task;
    }

    @Override
    public void run() {
        // The location should be less than 30 seconds old.
        if (pollTask.activity.lastLocation != null && ((System.currentTimeMillis() - pollTask.activity.lastLocation.getTime()) < 30000)) {
            // Fresh means the fix time is within 30000 ms of the wall clock: a fix from 10 s ago
            // passes, one from 40 s ago waits for the next poll. A mock fix is logged, reported
            // and ends the mark.
            if (pollTask.activity.lastLocation.isFromMockProvider()) {
                pollTask.activity.resetSlideButtons(pollTask.slideView.getId());
                AppUtils.logEvent(25, 1, System.currentTimeMillis(), pollTask.activity.database);
                AppUtils.showMessage(pollTask.activity, R.string.gps_spoofer_detected, false);
                if (pollTask.activity.isActivityAlive()) {
                    ProgressDialog dialog = pollTask.activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        pollTask.activity.progressDialog.dismiss();
                    }
                }
            } else if (pollTask.activity.isWithinSiteArea() && pollTask.activity.isWithinWorkArea()) {
                long milliSecondsSinceStart = SystemClock.elapsedRealtime() - pollTask.startTime;
                // Keeps the marking slider visible for at least 1.5 s. For example, 400 ms after
                // the start, completion is posted 1100 ms later.
                if (milliSecondsSinceStart < 1500) {
                    // At least 1.5 secs should be wait for displaying the slide
                    Handler handler = new Handler();
                    final SlideView slideView = pollTask.slideView;
                    handler.postDelayed(() -> completeSlide(slideView), 1500 - milliSecondsSinceStart);
                } else {
                    pollTask.activity.handleSlideComplete(pollTask.slideView);
                }
            } else {
                pollTask.activity.resetSlideButtons(pollTask.slideView.getId());
                AppUtils.showMessage(pollTask.activity, R.string.you_are_outside_your_work_area, false);
                if (pollTask.activity.isActivityAlive()) {
                    ProgressDialog dialog = pollTask.activity.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        pollTask.activity.progressDialog.dismiss();
                    }
                }
            }
            // Lets this run finish but schedules no further polls.
            pollTask.activity.pollExecutor.shutdown();
        } else {
            if ((SystemClock.elapsedRealtime() - pollTask.startTime) > 30000) {
                // No fresh location within 30 sec: check GPS or fall back to the last known location
                LocationManager locationManager = (LocationManager) pollTask.activity.
                        getSystemService(AttendanceActivity.LOCATION_SERVICE);
                // With the GPS provider off, no fallback is attempted: the mark is abandoned and
                // the slider restored.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    pollTask.activity.progressDialog.dismiss();
                    pollTask.activity.pollExecutor.shutdown();
                    AppUtils.showMessage(pollTask.activity, R.string.please_enable_gps, false);
                    pollTask.activity.resetSlideButtons(pollTask.slideView.getId());
                    return;
                } else {
                    pollTask.activity.progressDialog.setMessage(pollTask.activity.getString(R.string.fetching_last_location_do_not_close_app));
                    pollTask.activity.pollExecutor.shutdown();
                    // The fallback is stored in the activity's gpsHandler and gpsRunnable so
                    // onPause can remove it.
                    pollTask.activity.gpsHandler = new Handler();
                    pollTask.activity.gpsRunnable = pollTask.activity.new LocationFetcher(pollTask.slideView);
                    pollTask.activity.gpsHandler.post(pollTask.activity.gpsRunnable);
                }
            } else {
                // show the remaining seconds
                final int milliSecondsRemaining = (int) Math.floor(30L -
                        (SystemClock.elapsedRealtime() - pollTask.startTime) / 1000L);
                // Shows whole seconds left. After 12.7 s, 12700 / 1000 is 12 by integer division,
                // so the message ends in "18s".
                pollTask.activity.progressDialog.setMessage(pollTask.activity.getString(R.string.fetching_location_do_not_close_app) +
                        milliSecondsRemaining + "s");
            }
        }
    }
}
