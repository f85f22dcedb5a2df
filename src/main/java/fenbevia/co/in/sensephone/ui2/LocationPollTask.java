/*
 * Runs every 2 s on the poll executor and only hands the same PollCheckTask, which carries the
 * slider and start time, to the activity's UI thread.
 */
package fenbevia.co.in.sensephone.ui2;

import fenbevia.co.in.sensephone.lib_slider.SlideView;

class LocationPollTask implements Runnable {
    final long startTime;
    final AttendanceActivity activity;
    final SlideView slideView;
    private Runnable uiRunnable;

    LocationPollTask(final AttendanceActivity activity, final SlideView slideView, final long startTime) {
        this.activity = activity;
        this.slideView = slideView;
        this.startTime = startTime;
        uiRunnable = new PollCheckTask(this);
    }

    @Override
    public void run() {
        activity.runOnUiThread(uiRunnable);
    }
}
