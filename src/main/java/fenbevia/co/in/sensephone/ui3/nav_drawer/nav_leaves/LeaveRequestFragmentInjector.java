/*
 * Sets a LeaveRequestFragment's leaveRepo field to the given LeaveViewModel, replacing any earlier
 * value.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import app.sync.LeaveViewModel;

public final class LeaveRequestFragmentInjector {
    public static void injectLeaveRepo(LeaveRequestFragment instance, LeaveViewModel leaveRepo) {
        instance.leaveRepo = leaveRepo;
    }
}
