/*
 * Turns geofence enter and exit events for base and home locations into attendance check-ins and
 * checkouts. The broadcast action sets the location type, and the tracking setting picks one of
 * two paths. With tracking on, AutoAttendance records are loaded and saved through the injected
 * TaskRepository. With it off, a Task is kept in preferences as the active base or home task and
 * written to Firebase under autoAttendance.
 */
package fenbevia.co.in.sensephone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.AutoAttendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;

public class AutoAttendanceGeofenceTransitionBroadcastReceiver extends BroadcastReceiver {

    /**
     * prefs and trackingEnabled are reset at the start of each onReceive. The helpers read them,
     * including helpers run later from repository success listeners.
     */
    public PreferenceStore prefs;
    boolean trackingEnabled;

    @Inject
    TaskRepository attendanceStore;

    private void saveAttendance(AutoAttendance attendance) {
        // Stamps the modification time just before saving, so every save made through here
        // refreshes lastModifiedTs.
        attendance.lastModifiedTs = System.currentTimeMillis();
        attendanceStore.save(attendance);
    }

    private void uploadCheckout(Task task) {
        // The date key comes from the check-in time, not the current time, so a checkout after
        // midnight overwrites the node the check-in wrote. For example, checked in at 23:30 and
        // out at 00:15 still lands under the check-in day.
        String date = DateFormats.dateFormat.format(new Date(task.timeCheckedIn));
        task.lastModifiedTs = System.currentTimeMillis();
        FirebaseDatabase.getInstance().getReference(
                "autoAttendance/" + task.employeeID + "/" + date)
                .child(task.taskID).setValue(task);
    }

    private void checkIn(int employeeID, double latitude, double longitude, Context context, Client clientInfo, AppUtils.LocationType locationType) {
        // With tracking on, the check-in becomes an AutoAttendance saved through the repository.
        // Otherwise a Task is built, kept in preferences as the active task and written straight
        // to Firebase.
        if(trackingEnabled) {
            AutoAttendance attendance = new AutoAttendance();

            long currentTimeMillis = System.currentTimeMillis();
            attendance.date = DateFormats.dateFormat.format(currentTimeMillis);

            attendance.timeCheckedIn = currentTimeMillis;
            attendance.latitude = latitude;
            attendance.longitude = longitude;
            attendance.clientID = clientInfo.clientID;
            attendance.taskDescription = context.getString(R.string.auto_attendance_at) +  " " + clientInfo.clientName;
            attendance.employeeID = employeeID;
            attendance.taskAddress = clientInfo.address;
            attendance.lastModifiedTs = currentTimeMillis;
            // Check-in, modified and created times share one reading of the clock, so they are
            // equal on a new record.
            attendance.createdTS = currentTimeMillis;
            attendance.type = locationType.getValue();
            attendanceStore.save(attendance);
        } else {
            Task task = new Task();

            task.adminAssigned = 2;
            long currentTimeMillis = System.currentTimeMillis();
            task.date = DateFormats.dateFormat.format(currentTimeMillis);

            task.timeCheckedIn = currentTimeMillis;
            task.latitude = latitude;
            task.longitude = longitude;
            task.clientInfo = clientInfo;
            task.taskDescription = context.getString(R.string.auto_attendance_at) + " " + clientInfo.clientName;
            task.employeeID = employeeID;
            task.taskAddress = clientInfo.address;
            task.lastModifiedByEmpID = employeeID;
            task.lastModifiedTs = System.currentTimeMillis();
            task.createdByEmpID = employeeID;
            task.createdTS = System.currentTimeMillis();

            // Only BASE and HOME tasks are kept as active. An UNKNOWN task is still uploaded but
            // never stored, so a later exit cannot find it to check it out.
            if(locationType == AppUtils.LocationType.BASE) {
                AppUtils.setActiveBaseTask(prefs, task);
            } else if(locationType == AppUtils.LocationType.HOME) {
                AppUtils.setActiveHomeTask(prefs, task);
            }

            String date = DateFormats.dateFormat.format(task.timeCheckedIn);
            // Written under autoAttendance/<employeeID>/<check-in date>/<taskID>, the same path
            // uploadCheckout rebuilds from timeCheckedIn.
            FirebaseDatabase.getInstance().getReference(
                    "autoAttendance/" + employeeID + "/" + date)
                    .child(task.taskID).setValue(task);
        }
    }

    private void checkOut(String clientID, AutoAttendance attendance) {
        // A checkout applies only when the loaded attendance belongs to the geofence being left. A
        // null record or another client's record is logged instead and left untouched.
        if(attendance == null || !attendance.clientID.equals(clientID)) {
            AppUtils.logEvent(31, 1, System.currentTimeMillis(), attendanceStore);
        } else {
            attendance.timeCheckedOut = System.currentTimeMillis();
            saveAttendance(attendance);
        }
    }

    private void handleClientEntry(String clientID, int employeeID, GeofencingEvent geofencingEvent, Context context, AppUtils.LocationType locationType, AutoAttendance attendance) {
        // Any attendance already loaded is saved again first, refreshing its lastModifiedTs,
        // before deciding whether to check in.
        if(attendance != null) {
            saveAttendance(attendance);
        }
        Client client = AppUtils.getCurrentClient(prefs);
        // Check-in happens only when the stored current client is the one whose geofence was
        // entered; otherwise the entry is logged and nothing is created.
        if(client == null || !client.clientID.equals(clientID)) {
            AppUtils.logEvent(31, 3, System.currentTimeMillis(), attendanceStore);
        } else {
            checkIn(
                    employeeID,
                    geofencingEvent.getTriggeringLocation().getLatitude(),
                    geofencingEvent.getTriggeringLocation().getLongitude(),
                    context, client, locationType
            );
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ApplicationClass)context.getApplicationContext()).getAppComponent().inject(this);
        prefs = new PreferenceStore(context);
        // The first stored id is parsed as the employee id used on every record and path below.
        int employeeID = Integer.parseInt(prefs.getStoredIds()[0]);

        trackingEnabled = AppUtils.isTrackingEnabled(prefs);

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            int errorCode = geofencingEvent.getErrorCode();
            AppUtils.logEvent(31, errorCode, System.currentTimeMillis(), attendanceStore);
            return;
        }

        AppUtils.LocationType locationType = AppUtils.LocationType.UNKNOWN; // Intents set type of geofence activity
        // The broadcast action tells base geofences from home ones; any other action leaves the
        // type UNKNOWN.
        if(intent.getAction().equals("fenbevia.co.in.sensephone.action.PROCESS_BASE_LOCATION_UPDATE")) {
            locationType = AppUtils.LocationType.BASE;
        } else if(intent.getAction().equals("fenbevia.co.in.sensephone.action.PROCESS_HOME_LOCATION_UPDATE")) {
            locationType = AppUtils.LocationType.HOME;
        }

        // Only exit and enter transitions are handled; any other transition, such as dwell, does
        // nothing here.
        int transitionType = geofencingEvent.getGeofenceTransition();
        if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
            List<Geofence> clientList = geofencingEvent.getTriggeringGeofences();
            // Each triggering geofence's request id is treated as a client id and handled on its
            // own, so one event can check out of several clients.
            if(clientList != null) for(Geofence client: clientList) {
                String clientValue = client.getRequestId();
                if(trackingEnabled) {
                    // Only BASE geofences update the client-inside flag; HOME exits leave it
                    // alone.
                    if(locationType == AppUtils.LocationType.BASE) AppUtils.setClientInside(prefs, clientValue, false, employeeID);
                    // Checkout waits for this location type's attendance to load, so it completes
                    // after onReceive has returned.
                    attendanceStore.loadAttendance(locationType).addOnSuccessListener(attendance -> this.checkOut(clientValue, attendance));
                } else {
                    if(locationType == AppUtils.LocationType.BASE) {
                        AppUtils.setClientInside(prefs, clientValue, false, employeeID);
                        Task task = AppUtils.getActiveBaseTask(prefs);
                        // if the task was checked in which client, check out only that
                        if(task == null || !task.clientInfo.clientID.equals(clientValue)) {
                            AppUtils.logEvent(31, 1, System.currentTimeMillis(), attendanceStore);
                        } else {
                            task.timeCheckedOut = System.currentTimeMillis();
                            // upload checkout to server and set it inactive
                            uploadCheckout(task);
                            // Clearing the active task after upload means a repeated exit for the
                            // same client finds no task and is only logged.
                            AppUtils.setActiveBaseTask(prefs, null);
                        }
                    } else if(locationType == AppUtils.LocationType.HOME) {
                        // Home exits use a separate active home task, so a base check-in and a
                        // home check-in can be open at the same time.
                        Task task = AppUtils.getActiveHomeTask(prefs);
                        // if the task was checked in which client, check out only that
                        if(task == null || !task.clientInfo.clientID.equals(clientValue)) {
                            AppUtils.logEvent(31, 1, System.currentTimeMillis(), attendanceStore);
                        } else {
                            task.timeCheckedOut = System.currentTimeMillis();
                            // upload checkout to server and set it inactive
                            uploadCheckout(task);
                            AppUtils.setActiveHomeTask(prefs, null);
                        }
                    }
                }
            }
            else {
                // An exit with no triggering geofences is logged rather than silently ignored.
                AppUtils.logEvent(31, 2, System.currentTimeMillis(), attendanceStore);
            }

        } else if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
            List<Geofence> clientList = geofencingEvent.getTriggeringGeofences();
            if(clientList != null) for(Geofence client: clientList) {
                String clientValue = client.getRequestId();
                if (trackingEnabled) {
                    if(locationType == AppUtils.LocationType.BASE) AppUtils.setClientInside(prefs, clientValue, true, employeeID);
                    // locationType is reassigned above, so it is not effectively final; this copy
                    // lets the success listener capture it.
                    AppUtils.LocationType entryLocationType = locationType;
                    attendanceStore.loadAttendance(locationType).addOnSuccessListener(attendance -> this.handleClientEntry(clientValue, employeeID, geofencingEvent, context, entryLocationType, attendance));
                } else {
                    if(locationType == AppUtils.LocationType.BASE) {
                        AppUtils.setClientInside(prefs, clientValue, true, employeeID);
                        Task task = AppUtils.getActiveBaseTask(prefs);
                        // Entering a base geofence first closes any base task still active,
                        // uploading it as it stands and clearing it. This leaves at most one
                        // active base task after the new check-in.
                        if(task != null) {
                            uploadCheckout(task);
                            AppUtils.setActiveBaseTask(prefs, null);
                        }

                        Client client2 = AppUtils.getCurrentClient(prefs);
                        if(client2 == null || !client2.clientID.equals(clientValue)) {
                            AppUtils.logEvent(31, 3, System.currentTimeMillis(), attendanceStore);
                        } else {
                            checkIn(
                                    employeeID,
                                    geofencingEvent.getTriggeringLocation().getLatitude(),
                                    geofencingEvent.getTriggeringLocation().getLongitude(),
                                    context, client2, locationType
                            );
                        }
                    }
                    else if(locationType == AppUtils.LocationType.HOME) {
                        Task task = AppUtils.getActiveHomeTask(prefs);
                        if(task != null) {
                            uploadCheckout(task);
                            AppUtils.setActiveHomeTask(prefs, null);
                        }

                        // Home entries are checked against the stored home client rather than the
                        // current client.
                        Client client2 = AppUtils.getHomeClient(prefs);
                        if(client2 == null || !client2.clientID.equals(clientValue)) {
                            AppUtils.logEvent(31, 3, System.currentTimeMillis(), attendanceStore);
                        } else {
                            checkIn(
                                    employeeID,
                                    geofencingEvent.getTriggeringLocation().getLatitude(),
                                    geofencingEvent.getTriggeringLocation().getLongitude(),
                                    context, client2, locationType
                            );
                        }
                    }
                    else {
                        // With tracking off, an entry for an UNKNOWN location type creates nothing
                        // and is logged.
                        AppUtils.logEvent(31, 3, System.currentTimeMillis(), attendanceStore);
                    }
                }
            }
            else {
                AppUtils.logEvent(31, 5, System.currentTimeMillis(), attendanceStore);
            }
        }
    }
}
