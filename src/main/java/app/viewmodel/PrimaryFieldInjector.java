/*
 * Static setter writing the given AttendanceRepository into an AttendanceViewModel's
 * attendanceDataRepository field.
 */
package app.viewmodel;

import app.sync.AttendanceRepository;

public final class PrimaryFieldInjector {
    public static void setRepository(AttendanceViewModel instance, AttendanceRepository repository) {
        instance.attendanceDataRepository = repository;
    }
}
