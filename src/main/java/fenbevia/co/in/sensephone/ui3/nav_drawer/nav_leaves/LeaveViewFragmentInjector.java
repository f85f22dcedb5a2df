/*
 * Sets a LeaveViewFragment's viewModel field to the given LeaveViewModel, replacing any earlier
 * value.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import app.sync.LeaveViewModel;

public final class LeaveViewFragmentInjector {


    public static void injectViewModel(LeaveViewFragment instance, LeaveViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
