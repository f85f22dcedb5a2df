/*
 * Sets a LeaveNavFragment's leaveRepo field to the given LeaveViewModel, replacing any earlier
 * value.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import app.sync.LeaveViewModel;

public final class LeaveNavFragmentInjector {

    public static void injectLeaveRepo(LeaveNavFragment instance, LeaveViewModel leaveViewModel) {
        instance.leaveRepo = leaveViewModel;

    }

}
