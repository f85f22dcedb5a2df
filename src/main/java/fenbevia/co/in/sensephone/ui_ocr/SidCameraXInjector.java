/*
 * Static setters that fill five package-visible dependency fields on a SidCameraX: three
 * repositories, the preferences and the user session. preferences must be set before a save
 * completes, because PhotoCaptureCallback passes camera.preferences to the AppUtils verification
 * checks.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import app.sync.AttendanceRepository;
import app.sync.OdometerRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

public final class SidCameraXInjector {

    public static void injectTaskDataRepository(SidCameraX activity, FormRepository taskDataRepository) {
        activity.taskDataRepository = taskDataRepository;
    }

    public static void injectOdometerRepository(SidCameraX activity, OdometerRepository odometerRepository) {
        activity.odometerRepository = odometerRepository;
    }

    public static void injectAttendanceRepository(SidCameraX camera, AttendanceRepository attendanceRepository) {
        camera.attendanceRepository = attendanceRepository;
    }

    public static void injectPreferences(SidCameraX sidCameraX, SensephonePreferences preferences) {
        sidCameraX.preferences = preferences;
    }

    public static void injectUserSession(SidCameraX camera, UserSession userSession) {
        camera.userSession = userSession;
    }

}
