/*
 * Sets the package-private leaveRepository of a LeaveHistoryFragment, which loadLeaves needs
 * before it runs.
 */
package leave.ui;

import repository.LeaveRepository;

public final class LeaveHistoryFragmentInjector {

    public static void injectRepository(LeaveHistoryFragment fragment,
                                        LeaveRepository repository) {
        fragment.leaveRepository = repository;
    }
}
