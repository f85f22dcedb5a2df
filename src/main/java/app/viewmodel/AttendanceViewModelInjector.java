/*
 * Writes the repository into AttendanceViewModel's package-private field from outside its
 * constructor, which works only because both classes are in the app.viewmodel package.
 */
package app.viewmodel;

import app.sync.AttendanceRepository;

/**
 * Setter for the injected dependency of AttendanceViewModel.
 */
public final class AttendanceViewModelInjector {
    public static void setAttendanceRepository(AttendanceViewModel instance, AttendanceRepository attendanceRepository) {
        instance.attendanceRepository = attendanceRepository;
    }
}
