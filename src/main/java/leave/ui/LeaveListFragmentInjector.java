/*
 * Sets the package-private leaveRepository of a LeaveListFragment, which loadLeaves dereferences
 * when a year is loaded.
 */
package leave.ui;

import repository.LeaveRepository;

public final class LeaveListFragmentInjector {

    public static void injectRepository(LeaveListFragment fragment,
                                        LeaveRepository repository) {
        fragment.leaveRepository = repository;
    }
}
