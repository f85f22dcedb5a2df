/*
 * Runs as a foreground location service that either starts or stops attendance tracking, chosen by
 * the boolean "sie" extra of each start intent. onCreate injects dependencies, enters the
 * foreground, schedules the settings refresh job and builds the location callback. onStartCommand
 * checks the user id (and, on API 34+, location permission), then hands off to onServiceStart on
 * the shared executor, which calls startup2. The start branch registers receivers, sets sign-out
 * and re-auth alarms, schedules the state job and requests updates; the stop branch undoes these,
 * sets sign-in alarms, adds client geofences and stops the service. Alarm times are derived from
 * roster lists read from prefs through AppUtils.
 */
package fenbevia.co.in.sensephone.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.sync.FormRepository;
import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;
import app.sync.AppEventRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;

import notification.NotificationChannelFactory;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.jobs.AppStateGeneratorJob;
import fenbevia.co.in.sensephone.jobs.SettingsRefreshJob;
import fenbevia.co.in.sensephone.model.AppEvent;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Roster;
import fenbevia.co.in.sensephone.receivers.AutoSignInAlarm;
import fenbevia.co.in.sensephone.receivers.AutoSignOutAlarm;
import fenbevia.co.in.sensephone.receivers.RandomReAuthReceiver;
import fenbevia.co.in.sensephone.ui.StartActivity;

import app.form.UserSession;

import app.permission.LocaleHelper;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import app.util.NotificationFactory;

public class LocationUpdatesService extends Service {
   @Inject UserSession sessionInfo;
   @Inject SensephonePreferences prefs;
   @Inject LocationDataRepository locationDataRepository;
   @Inject AttendanceRepository attendanceHelper;
   @Inject AppEventRepository eventLogger;
   /**
    * Not injected; assigned from the system service in onCreate and used by every job schedule,
    * cancel and pending check.
    */
   JobScheduler jobScheduler;
  @Inject FormRepository apiTaskProvider;
  private ExecutorService executor;
  /**
   * Read once in onCreate, so a later change of the session user is only seen after the service is
   * recreated; -1 makes onStartCommand stop the service.
   */
  private int employeeId;
  private FusedLocationProviderClient fusedLocationClient;
  private static final int[] DAY_INDEXES = {0, 1, 8, 3, 7};
  private AlarmManager alarmManager;

  /**
   * Started-only service: returning null refuses binding.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    ((ApplicationClass) getApplicationContext()).getAppComponent().inject(this);
    // Shared application executor; onServiceStart and battery writes run on it so prefs and
    // repository work stays off the main thread.
    executor = ((ApplicationClass) getApplicationContext()).getExecutor();
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    employeeId = sessionInfo.getUserId();
    // Kept in a field because the inner receivers and startup2 post and cancel notifications
    // through it.
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
    // Channels are created before buildForegroundNotification posts to the
    // "in.co.fenbevia.sensephone" channel, so that channel already exists on API 26+.
    createNotificationChannels();
    // On API 34+ the service enters the foreground only when permission is held; otherwise it only
    // logs here, and onStartCommand later stops it on the same check.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      try {
        if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
          // From API 34 the foreground service type must be passed, and
          // the call may throw without location permission, which is why it is guarded and
          // wrapped.
          ServiceCompat.startForeground(this,65345432 ,buildForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        }else{
          AppUtils.logMessage(TAG, "Location permissions denied for LUS to start", this);
        }

      } catch (Exception ex) {
        // Any failure is recorded as app event 42 with the exception message, and creation carries
        // on.
        AppUtils.recordAppEvent(
            42, employeeId, "LUS", ex.getMessage(),
            System.currentTimeMillis(), eventLogger);
      }
    }else{
      // Before API 34 no service type is needed; the same id 65345432 is reused by every
      // startForeground call, so later calls replace this notification rather than add one.
      startForeground(65345432, buildForegroundNotification());
    }
    // Runs on every creation; hasPendingJob turns repeat calls into no-ops while the job is
    // pending.
    scheduleSettingsRefreshJob();
    // Only built here; it receives fixes once requestLocationUpdates registers it, and
    // removeLocationUpdates unregisters it.
    locationCallback = new LocationCallback() {
      // -1 until the first availability callback, then 1 or 0; this last known value is stored
      // with every later fix.
      int availabilityState = -1;

      @Override public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        try {
          availabilityState = locationAvailability.isLocationAvailable() ? 1 : 0;
          AppUtils.logMessage(TAG, "Location Callback: la " + locationAvailability.isLocationAvailable(),
              LocationUpdatesService.this);
          // Logged as app event 34 carrying the 1/0 availability value.
          AppUtils.logAppEvent(34, availabilityState,
              System.currentTimeMillis(), eventLogger);
        } catch (Exception ignore) {

        }
      }

      @Override public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // A batch can hold several fixes; each is stored separately, and the per-fix catch keeps
        // one bad fix from dropping the rest.
        for (Location each : locationResult.getLocations()) {
          try {
            // Converts the fix's boot-relative nanoseconds to milliseconds so age can be taken
            // against SystemClock.elapsedRealtime, e.g. 5_000_000_000 ns gives 5000 ms, and a
            // clock of 8000 ms gives an age of 3000 ms.
            long l = each.getElapsedRealtimeNanos() / 1000000;
            long age = SystemClock.elapsedRealtime() - l;
            AppUtils.logMessage(TAG, "Location Callback: lat "
                    + each.getLatitude()
                    + " long "
                    + each.getLongitude()
                    + " acc "
                    + each.getAccuracy()
                    + " time "
                    + each.getTime()
                    + "CurrentEventLapsedTime: "
                    + l
                    + "SystemElapsedRealtime: "
                    + SystemClock.elapsedRealtime()
                    + "Age: "
                    + age, LocationUpdatesService.this);
            // Each fix is saved with two zero arguments and the current availabilityState, along
            // with the attendance repository and employeeId.
            AppUtils.storeLocation(each, prefs, 0, 0, availabilityState, locationDataRepository,
              attendanceHelper, employeeId);
          } catch (Exception ignore) {
          }
        }
      }
    };
  }

  /**
   * Tear-down order: drop the foreground notification, then unregister receivers, then stop both
   * location update registrations.
   */
  @Override public void onDestroy() {
    stopForeground(true);
    unregisterReceivers();
    removeLocationUpdates();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // -1 means no session user, so the service stops itself instead of tracking.
    if (employeeId != -1) {
      if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.UPSIDE_DOWN_CAKE ) {
        // On API 34+ permission is checked again on every start, since it can be revoked while the
        // service lives.
        if (!AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
          AppUtils.logMessage(TAG, "No loc perms granted, stopping service", this);
          stopSelf(startId);
        } else {
          // A missing extra reads as false, so an intent without "sie" runs the stop branch of
          // startup2.
          boolean startedExternal = intent.getBooleanExtra("sie", false);
          // Entering the foreground again rebuilds the notification, whose text is read from prefs
          // at each call, so it shows the current status.
          if (startedExternal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
              // Android 14+: third parameter must be a valid foreground service type
              ServiceCompat.startForeground(this, 65345432, buildForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
              // Android < 14: old API
              startForeground(65345432, buildForegroundNotification());
            }
          }
          // The heavy start/stop work runs on the executor, so onStartCommand returns at once.
          executor.execute(() -> onServiceStart(startedExternal));
          // START_REDELIVER_INTENT: if the system kills the service, it restarts it with the
          // last intent, so the "sie" extra read above is still there.
          return START_REDELIVER_INTENT;
        }
      }else{
        // Same flow as the API 34+ branch, without the permission check.
        boolean startedExternal = intent.getBooleanExtra("sie", false);
        if (startedExternal) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+: third parameter must be a valid foreground service type
            ServiceCompat.startForeground(this, 65345432, buildForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
          } else {
            // Android < 14: old API
            startForeground(65345432, buildForegroundNotification());
          }
        }
        executor.execute(() -> onServiceStart(startedExternal));
        return START_REDELIVER_INTENT;
      }
    } else {
      // Reached when employeeId is -1.
      AppUtils.logMessage(TAG, "No loc perms granted, stopping service", this);
      stopSelf(startId);
    }
    return START_REDELIVER_INTENT;
  }

  @Override
  public void onTaskRemoved(Intent intent) {
    super.onTaskRemoved(intent);
    // Logs app event 14 with value 1 when the app's task is swiped away; the service itself is not
    // stopped here.
    AppUtils.logAppEvent(14, 1, System.currentTimeMillis(), eventLogger);
  }

  private void onServiceStart(boolean sie) {
    // The "hae" flag is set after the first run, so event 13 is logged only once per install
    // unless prefs are cleared.
    if (!prefs.getBoolean("hae", false)) {
      AppUtils.logAppEvent(13, 1, System.currentTimeMillis(), eventLogger);
      prefs.putBoolean2("hae", true);
    }
    startup2(sie);
  }

  private void createNotificationChannels() {
    // Channels exist only from API 26. Re-creating a channel with an existing id does not change
    // its sound later, so the sounds set here only take effect the first time each channel is
    // created.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //ongoing notification channel
      NotificationChannel ongoing = NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone",
          "in.co.fenbevia.sensephone", NotificationManager.IMPORTANCE_DEFAULT);
      ongoing.setDescription("Fieldmate");
      // A null sound makes the ongoing channel silent, so repeated startForeground updates do not
      // ring.
      ongoing.setSound(null, null);
      // One AudioAttributes instance is shared by the four channels that have sound.
      AudioAttributes aa = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
          .build();
      //reminders
      NotificationChannel reminder =
          NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone.reminders",
              "in.co.fenbevia.sensephone.reminders", NotificationManager.IMPORTANCE_HIGH);
      reminder.setDescription("Fieldmate");
      reminder.setSound(NotificationFactory.defaultSoundUri, aa);
      //custom sound
      Uri customSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.trr);
      NotificationChannel csa =
          NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone.csa", "in.co.fenbevia.sensephone.csa",
              NotificationManager.IMPORTANCE_HIGH);
      csa.setDescription("Fieldmate");
      csa.setSound(customSound, aa);
      //in out reminders
      NotificationChannel rio =
          NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone.remindersinout",
              "in.co.fenbevia.sensephone.remindersinout", NotificationManager.IMPORTANCE_HIGH);
      rio.setDescription("Fieldmate");
      rio.setSound(customSound, aa);
      //auto attendance
      NotificationChannel aa2 =
          NotificationChannelFactory.createChannel("in.co.fenbevia.sensephone.autoattedance",
              "in.co.fenbevia.sensephone.autoattedance", NotificationManager.IMPORTANCE_HIGH);
      aa2.setDescription("Fieldmate");
      aa2.setSound(customSound, aa);
      NotificationManager man = getSystemService(NotificationManager.class);
      man.createNotificationChannel(ongoing);
      man.createNotificationChannel(reminder);
      man.createNotificationChannel(csa);
      man.createNotificationChannel(rio);
      man.createNotificationChannel(aa2);
    }
  }

  /**
   * Converts level and scale into a fraction, e.g. level 45 with scale 100 stores 0.45 under
   * "btk".
   */
  private class BatteryLevelReceiver extends BroadcastReceiver {
    private void setBatteryLevel(float btk) {
      prefs.putFloat2("btk", btk);
    }

    @Override public void onReceive(Context ctx, Intent intent) {
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
      float batteryPct = level / (float) scale;
      // The prefs write is moved onto the executor, off the receiver's main-thread callback.
      executor.execute(() -> setBatteryLevel(batteryPct));
    }
  }

  private BatteryLevelReceiver batteryReceiver = null;


  /**
   * Registered for both PROVIDERS_CHANGED and MODE_CHANGED, but only MODE_CHANGED acts: it logs
   * event 3 with 1/0 and shows or cancels the GPS notification to match.
   */
  public class LocationProvidersReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context ctx, Intent intent) {
      LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
      String locationAction = intent.getAction();
      if (LocationManager.MODE_CHANGED_ACTION.equals(locationAction)) {
        boolean isLE = AppUtils.isLocationEnabled(LocationUpdatesService.this, lm);
        int i = isLE ? 1 : 0;
        AppUtils.logAppEvent(3, i, System.currentTimeMillis(),
            eventLogger);
        if (i == 1) {
          NotificationFactory.cancelGpsNotification(notificationManager);
        } else {
          NotificationFactory.showGpsNotification(notificationManager, LocationUpdatesService.this);
        }
      }
    }
  }

  /**
   * On each power-save broadcast it reads the current mode rather than the intent; a null
   * PowerManager is treated as not in power save, so the notification is cancelled.
   */
  public class PowerSaveReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context ctx, Intent intent) {
      PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
      if (powerManager != null && powerManager.isPowerSaveMode()) {
        NotificationFactory.showBatterySaverNotification(notificationManager,
            LocationUpdatesService.this);
      } else {
        NotificationFactory.cancelBatteryNotification(notificationManager);
      }
    }
  }

  /**
   * Runs on the stop path so that entering a client site can be detected while tracking is off; it
   * needs location attendance to be allowed and a client list stored under "lbaak".
   */
  private void addClientGeofences() {
    if (prefs.isLocationAttendanceAllowed()) {
      List<Client> cl = AppUtils.getClientList(prefs, "lbaak");
      if (cl != null) {
        if (cl.size() != 0) {
          for (Client c : cl) {
            // Site types 0 and 1 get the same treatment; other types are skipped. A latitude or
            // longitude of exactly 0, or a radius of 0 or less, counts as unset.
            int t = c.siteType;
            if (t == 1
                && c.latitude != 0
                && c.longitude != 0
                && c.radius > 0f) {
              addGeofence(c.latitude, c.longitude, c.clientID, c.radius);
            }
            if (t == 0 && c.latitude != 0 && c.longitude != 0 && c.radius > 0f) {
              addGeofence(c.latitude, c.longitude, c.clientID, c.radius);
            }
          }
        }
      }
    }
  }

  /**
   * Safe to call repeatedly, from onDestroy and from the stop path: an already-unregistered
   * receiver throws IllegalArgumentException, which is ignored, and finally always nulls the field
   * so registerReceivers creates a fresh instance.
   */
  private void unregisterReceivers() {
    if (providersReceiver != null) {
      try {
        unregisterReceiver(providersReceiver);
      } catch (IllegalArgumentException ignored) {
        // already unregistered
      } finally {
        providersReceiver = null;
      }
    }
    if (batteryReceiver != null) {
      try {
        unregisterReceiver(batteryReceiver);
      } catch (IllegalArgumentException ignored) {
        // already unregistered
      } finally {
        batteryReceiver = null;
      }
    }
    if (powerSaveReceiver != null) {
      try {
        unregisterReceiver(powerSaveReceiver);
      } catch (IllegalArgumentException ignored) {
        // already unregistered
      } finally {
        powerSaveReceiver = null;
      }
    }
    if (connectivityReceiver != null) {
      try {
        unregisterReceiver(connectivityReceiver);
      } catch (IllegalArgumentException ignored) {
        // already unregistered
      } finally {
        connectivityReceiver = null;
      }
    }
  }

  /**
   * Milliseconds until the next roster's end time, or 8 h (28_800_000) when no roster is found;
   * the result is negative if that end time has already passed.
   */
  private long getSignOutDelay() {
    List<Roster> r = AppUtils.getRosters(prefs);
    Roster nextSignOutRoster = AppUtils.getNextSignOutRoster(r);
    if(nextSignOutRoster != null){
      return millisUntil(nextSignOutRoster.getDate(),  nextSignOutRoster.getEndH(), nextSignOutRoster.getEndM());
    }else{
      return 8 * 3600 * 1000; //8 hours
    }
  }

  /**
   * Onsite: a sign-out reminder, then, only with automatic time and ASO enabled, an auto sign-out
   * alarm at the next end time plus "masoak" minutes. Not onsite: the auto sign-out alarm is set
   * at the next end time with no offset.
   */
  private void scheduleSignOutAlarms(boolean onsite) {
    if (onsite) {
      long l = getSignOutDelay();
      enableSignOutReminder(l);
      // A user-set clock could make roster comparisons wrong, so auto sign-out needs automatic
      // time; otherwise only the reminder is set.
      if (AppUtils.isAutoTimeEnabled(this)) {
        if (prefs.isAsoEnabled()) {
          Calendar nextSignOutCalenderTime = getNextSignOutTime();
          Calendar prevSignOutCalenderTime = getPreviousSignOutTime();
          // Grace minutes, default 30; 60000L keeps the product in long arithmetic.
          int maxSoT = prefs.getInt("masoak", 30);
          long nowTime = System.currentTimeMillis();
          AppUtils.logMessage(TAG, "now time for auto sign out checks - " + DateFormats.LOG_TIME_FORMAT.format(nowTime), this);
          if(prevSignOutCalenderTime != null){
            // Skips scheduling inside the grace window after the previous shift end, e.g. previous
            // end 18:00, maxSoT 30, now 18:10 gives 18:00 < 18:10 < 18:30, so it returns.
            if(prevSignOutCalenderTime.getTimeInMillis() < nowTime && nowTime < (prevSignOutCalenderTime.getTimeInMillis()+ maxSoT * 60000L)){
              AppUtils.logMessage(TAG, "Sign out alarm danger block called: NextTime - "+DateFormats.LOG_TIME_FORMAT.format(nextSignOutCalenderTime.getTimeInMillis())+"  PreviousTime - "+DateFormats.LOG_TIME_FORMAT.format(prevSignOutCalenderTime.getTimeInMillis()), this);
              return;
            }
          }
          // With the 20:00 fallback and a current time after 20:00, the next time is already past
          // and no alarm is set.
          if(nextSignOutCalenderTime.getTimeInMillis() < nowTime){
            AppUtils.logMessage(TAG, "Sign out alarm gives wrong datetime NextTime - "+DateFormats.LOG_TIME_FORMAT.format(nextSignOutCalenderTime.getTimeInMillis()),this);
            return;
          }
          // E.g. next end 18:00 with maxSoT 30 sets the alarm for 18:30.
          nextSignOutCalenderTime.add(
              Calendar.MINUTE, maxSoT);
          enableAutoSignOutAlarm(nextSignOutCalenderTime);
        }
      } else {
        AppUtils.logMessage(TAG, "time wasn't automatic for auto sign out - " + DateFormats.LOG_TIME_FORMAT.format(System.currentTimeMillis()), this);
      }
    } else {
      enableAutoSignOutAlarm(getNextSignOutTime());
    }
  }

  /**
   * Combines the roster date with the given hour and minute, zeroing seconds and milliseconds, in
   * the default time zone. E.g. today at 18:30 with now 17:00 returns 5_400_000; a past time gives
   * a negative value.
   */
  private long millisUntil(Date onDate, int withHour, int withMinute) {
    Calendar today = Calendar.getInstance();
    today.setTime(onDate);
    today.set(Calendar.HOUR_OF_DAY, withHour);
    today.set(Calendar.MINUTE, withMinute);
    today.set(Calendar.SECOND, 0);
    today.set(Calendar.MILLISECOND, 0);
    return today.getTimeInMillis() - System.currentTimeMillis();
  }

  /**
   * Falls back to this moment one day earlier when there is no previous roster. With maxSoT 30 the
   * window then ends 23.5 h ago, so the grace check in scheduleSignOutAlarms does not block.
   */
  private Calendar getPreviousSignOutTime() {
    List<Roster> rosters = AppUtils.getRosters(prefs);
    StringBuilder sb = new StringBuilder();

    for (Roster rosterss : rosters) {
      sb.append(rosterss.toString()).append(",");
    }

    AppUtils.logMessage(TAG, "HSR List Previous SignOut: " + sb, this);
    Roster roster = AppUtils.getPreviousRoster(rosters, this);

    if (roster != null) {
      AppUtils.logMessage(TAG, "PreviousSignOutRoaster: " + roster, this);
      return roster.getEndTime();
    } else {
      Calendar fallback = Calendar.getInstance();
      fallback.add(Calendar.DATE, -1);
      return fallback;
    }
  }
  /**
   * The fallback sets only hour 20 and minute 0 on the current day, keeping the current seconds
   * and milliseconds, so after 20:00 it lies in the past.
   */
  private Calendar getNextSignOutTime() {
    List<Roster> rosters = AppUtils.getRosters(prefs);
    StringBuilder sb = new StringBuilder();
    for (Roster rosterss : rosters) {
      sb.append(rosterss.toString()).append(",");
    }
    AppUtils.logMessage(TAG, "HSR List Next SignOut: " + sb, this);
    Roster nextSignOutRoster = AppUtils.getNextSignOutRoster(rosters);
    if(nextSignOutRoster != null){
      AppUtils.logMessage(TAG, "NextSignOutRoaster: " + nextSignOutRoster, this);
      return nextSignOutRoster.getEndTime();
    }else{
      Calendar fallback = Calendar.getInstance();
      fallback.set(Calendar.HOUR_OF_DAY, 20);
      fallback.set(Calendar.MINUTE, 0);
      return fallback;
    }
  }
  public void scheduleStateJobs() {
    scheduleAppStateJob();
  }

  /**
   * A null task (no active task) sets no end-task reminder.
   */
  public void handleTask(fenbevia.co.in.sensephone.model.Task task) {
    if (task != null) {
      AppUtils.enableEndTaskReminderAlarm(this, AppUtils.getTaskReminderDelay(task));
    }
  }

  /**
   * Texts are resolved through a context localised to the "sl" language, "en" by default. With
   * location enabled the title is "Status: " plus in or out; otherwise the title is replaced by on
   * duty (with the active roster's time range) or off duty (with the next sign-in roster's date
   * and times as content).
   */
  private Notification buildForegroundNotification() {
    String sl = prefs.getString("sl", null);
    Context c = LocaleHelper.setLanguage(this, sl == null ? "en" : sl);
    String title = c.getString(R.string.status) + ": ";
    String contentText = "";
    String status = title;
    if (prefs.isLocationEnabled()) {
      if (prefs.isRequestingLocationUpdates()) {
        // The running-in-background text is set only while updates are being requested; the out
        // state leaves the content empty.
        status += c.getString(R.string.attendance_in_lower_case);
        contentText = c.getString(R.string.running_in_background);
      } else {
        status += c.getString(R.string.attendance_out_lower_case);
      }
    } else {
      List<Roster> rl = AppUtils.getRosters(prefs);
      if (AppUtils.isOnRosterNow(prefs)) {
        status = c.getString(R.string.on_duty);
        Roster roa = AppUtils.getActiveRoster(rl);
        if (roa != null) {
          String st = DateFormats.TIME_FORMAT.format(roa.getStartTime().getTime());
          String et = DateFormats.TIME_FORMAT.format(roa.getEndTime().getTime());
          status += " (" + st + " " + c.getString(R.string.to) + " " + et + ")";
          contentText = c.getString(R.string.running_in_background);
        }
      } else {
        status = c.getString(R.string.off_duty);
        Roster roa = AppUtils.getNextSignInRoster(rl);
        if (roa != null) {
          String st = DateFormats.TIME_FORMAT.format(roa.getStartTime().getTime());
          String et = DateFormats.TIME_FORMAT.format(roa.getEndTime().getTime());
          contentText = c.getString(R.string.next)
              + ": "
              + DateFormats.DATE_FORMAT.format(roa.getDate())
              + "\n"
              + st
              + " "
              + c.getString(R.string.to)
              + " "
              + et;
        }
      }
    }

    // Tapping the Check In action starts CheckInServiceV2 with the current employeeId as "empID".
    Intent in = new Intent(c, CheckInServiceV2.class);
    in.putExtra("empID", employeeId);
    PendingIntent main =
        PendingIntent.getActivity(this, 0, new Intent(this, StartActivity.class), PendingIntent.FLAG_IMMUTABLE);
    PendingIntent checkIn =
        PendingIntent.getService(c, 5, in, PendingIntent.FLAG_IMMUTABLE);
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this, "in.co.fenbevia.sensephone")
            .setContentIntent(main)
            .addAction(R.drawable.ic_launch, c.getString(R.string.launch_activity), main)
            .setContentText(contentText)
            .setContentTitle(status)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.logo))
            .setSmallIcon(R.drawable.notification_icon_1)
            .setTicker(status);
    // The Check In action is added only when custom check-in is enabled.
    if(AppUtils.isCustomCheckInEnabled(prefs)) {
      builder = builder.addAction(R.mipmap.logo, "Check In", checkIn);
    }
    Notification foregroundNotif = builder
            .build();
    return foregroundNotif;
  }

  private void startup2(boolean startedExternal) {
    AppUtils.logMessage(TAG, "startup() loggedIn:" + startedExternal, this);
    // isLocationEnabled picks the onsite variant of both the sign-in and the sign-out alarm logic.
    boolean onsite = prefs.isLocationEnabled();
    if (startedExternal) {
      // Start branch order: clear notification 65345434, schedule jobs, register receivers, set
      // sign-out alarms and clear sign-in ones, then the optional re-auth alarms, the task fetch
      // and finally location updates.
      notificationManager.cancel(65345434);
      scheduleStateJobs();
      registerReceivers();
      scheduleSignOutAlarms(onsite);
      cancelSignInAlarms();
      onStarted();
      if (AppUtils.isRandomReAuthEnabled(prefs)) {
        // scheduleRandomReauthAlarms sets auto-uncheck to true, so this check keeps repeated
        // starts from scheduling a second set of re-auth alarms.
        if(!AppUtils.isAutoUncheckEnabled(prefs)) {
          if(prefs.isAokStatusTwo() || prefs.isAokStatusOne()) {
            scheduleRandomReauthAlarms();
          }
        }
      }
      // The active task arrives asynchronously and reaches handleTask through onTaskResult.
      apiTaskProvider.fetchActiveTaskAsync().addOnCompleteListener(this::onTaskResult);
      requestLocationUpdates();
    } else {
      // Stop branch mirrors the start: updates, job, receivers and sign-out alarms are removed,
      // sign-in alarms are set, re-auth alarms are cleared when applicable, then geofences are
      // added before the service stops.
      removeLocationUpdates();
      stopAppStateJob();
      unregisterReceivers();
      scheduleSignInAlarms(onsite);
      cancelSignOutAlarms();
      onStopped();
      clearDailyTracking();
      if (AppUtils.isRandomReAuthEnabled(prefs)) {
          if(prefs.isAokStatusTwo() || prefs.isAokStatusOne()) {
            stopAttendanceTracking();
          }
      }
      addClientGeofences();
      // Foreground is dropped with its notification before stopSelf ends the service.
      stopForeground(true);
      stopSelf();
    }
  }

  /**
   * Registers two streams from the same prefs-built request: one delivered to the PendingIntent
   * from AppUtils, and one to locationCallback on a new single-thread executor created per call.
   */
  public void requestLocationUpdates() {
    LocationRequest req = DateFormats.buildLocationRequest(prefs);
    if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
      fusedLocationClient.requestLocationUpdates(req, AppUtils.getLocationUpdatesPendingIntent(this))
          .isSuccessful();
      if (locationCallback != null) {
        fusedLocationClient.requestLocationUpdates(DateFormats.buildLocationRequest(prefs), Executors.newSingleThreadExecutor(), locationCallback);
      }
    }
  }

  /**
   * Removal mirrors requestLocationUpdates, passing a PendingIntent from the same helper and the
   * same callback object; it only runs while permission is held.
   */
  public void removeLocationUpdates() {
    if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
      fusedLocationClient.removeLocationUpdates(AppUtils.getLocationUpdatesPendingIntent(this));
      if (locationCallback != null) {
        fusedLocationClient.removeLocationUpdates(locationCallback);
      }
    }
  }

  public void cancelAppStateJob() {
    // 443541 is the same id scheduleAppStateJob uses.
    jobScheduler.cancel(443541);
  }

  /**
   * Cancelling needs a PendingIntent that matches the one set. PendingIntent matching compares
   * component, action and request code but not extras, so this matches enableSignInReminder's
   * "sir" intent, not the action-less auto sign-in alarm.
   */
  public void cancelSignInAlarm() {
    Intent intent = new Intent(this, AutoSignInAlarm.class);
    intent.setAction("fenbevia.co.in.sensephone.sir");
    PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    alarmManager.cancel(p);
  }

  /**
   * Matches enableSignOutReminder's "sor" intent; the action-less auto sign-out alarm is cancelled
   * by cancelSignOutPending instead.
   */
  public void cancelSignOutAlarm() {
    Intent intent = new Intent(this, AutoSignOutAlarm.class);
    intent.setAction("fenbevia.co.in.sensephone.sor");
    PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    am.cancel(p);
  }

  private static final String TAG = "LUS";

  /**
   * Each null check keeps a receiver from being registered twice; unregisterReceivers nulls the
   * fields so they can be registered again later.
   */
  private void registerReceivers() {
    if (providersReceiver == null) {
      providersReceiver = new LocationProvidersReceiver();
      IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
      filter.addAction(LocationManager.MODE_CHANGED_ACTION);
      filter.addCategory(Intent.CATEGORY_DEFAULT);
      registerReceiver(providersReceiver, filter);
    }

    if (batteryReceiver == null) {
      batteryReceiver = new BatteryLevelReceiver();
      // ACTION_BATTERY_CHANGED is sticky, so registering returns the latest battery intent, and
      // "btk" is stored at once rather than at the next change; "level" and "scale" are the
      // EXTRA_LEVEL and EXTRA_SCALE keys.
      Intent intent = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      int level = intent.getIntExtra("level", -1);
      int scale = intent.getIntExtra("scale", -1);
      float batteryPct = level / (float) scale;
      prefs.putFloat2("btk", batteryPct);
    }

    if (powerSaveReceiver == null) {
      powerSaveReceiver = new PowerSaveReceiver();
      registerReceiver(powerSaveReceiver, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
    }

    if (connectivityReceiver == null) {
      connectivityReceiver = new ConnectivityReceiver();

      IntentFilter intentFilter = new IntentFilter();
      // CONNECTIVITY_ACTION is received here because the receiver is registered at runtime, not in
      // the manifest.
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      registerReceiver(connectivityReceiver, intentFilter);
    }
  }

  private PowerSaveReceiver powerSaveReceiver = null;
  private LocationCallback locationCallback = null;
  private NotificationManager notificationManager;
  private LocationProvidersReceiver providersReceiver = null;
  private ConnectivityReceiver connectivityReceiver = null;

  /**
   * Only mobile and Wi-Fi networks count as connected; no network or any other network type
   * reports false.
   */
  public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
        onNetworkChanged(true);
      } else if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
        onNetworkChanged(true);
      } else {
        onNetworkChanged(false);
        // not connected to the internet
      }
    }
  }

  /**
   * Looks up the last stored network-change event so onAttendanceEvent can log only real
   * transitions.
   */
  private void onNetworkChanged(boolean connected) {
    eventLogger.getLastNetworkChangeEvent().addOnCompleteListener(task -> onAttendanceEvent(connected, task));
  }

  /**
   * Logs event 35 only when the state differs from the last event's po, e.g. po 0 and now
   * connected logs 1, and po 1 and connected logs nothing; with no previous event the current
   * state is always logged.
   */
  private void onAttendanceEvent(boolean connected, Task t) {
    if (t.getResult() != null) {
      AppEvent myEvent = (AppEvent) t.getResult();
      if (connected) {
        if (myEvent.po == 0) {
          AppUtils.logAppEvent(35, 1, System.currentTimeMillis(), eventLogger);
        }
      } else {
        if (myEvent.po == 1) {
          AppUtils.logAppEvent(35, 0, System.currentTimeMillis(), eventLogger);
        }
      }
    } else {
      if (connected) {
        AppUtils.logAppEvent(35, 1, System.currentTimeMillis(), eventLogger);
      } else {
        AppUtils.logAppEvent(35, 0, System.currentTimeMillis(), eventLogger);
      }
    }
  }

  /**
   * The result is cast to the app's model Task; a null result makes handleTask do nothing.
   */
  private void onTaskResult(Task task) {
    Task t = task;
    handleTask((fenbevia.co.in.sensephone.model.Task) t.getResult());
  }

  /**
   * Used on the onsite path: milliseconds until the next sign-in roster start, or 12 h
   * (43_200_000) when none is found.
   */
  private long getSignInDelayOrDefault() {
    List<Roster> r = AppUtils.getRosters(prefs);
    Roster roster = AppUtils.getNextSignInRoster(r);
    if (roster != null) {
      return millisUntil(roster.getDate(), roster.getStartH(), roster.getStartM());
    }
    return 12 * 3600 * 1000; // 12 hours
  }

  /**
   * Returns -1 when there are no rosters or no next sign-in roster, which scheduleSignInAlarms
   * takes to mean that no auto sign-in alarm is set.
   */
  private long getSignInDelay() {
    List<Roster> r = AppUtils.getRosters(prefs);
    if (r != null) {
      Roster roster = AppUtils.getNextSignInRoster(r);
      if (roster == null) {
        return -1;
      }
      return millisUntil(roster.getDate(), roster.getStartH(), roster.getStartM());
    }
    return -1;
  }

  /**
   * Onsite always gets a reminder, using the 12 h default if needed; offsite gets an auto sign-in
   * alarm only when a roster gives a time.
   */
  private void scheduleSignInAlarms(boolean onsite) {
    if (onsite) {
      enableSignInReminder(getSignInDelayOrDefault());
    } else {
      long i = getSignInDelay();
      if (i == -1) {
        return;
      }
      enableAutoSignInAlarm(i);
    }
  }



  /**
   * Sets an exact RTC_WAKEUP alarm that also fires in Doze, at now plus delay, only if exact
   * alarms are allowed. Setting a matching PendingIntent again replaces the earlier alarm.
   */
  public void enableSignInReminder(long delay) {
    Intent intent = new Intent(this, AutoSignInAlarm.class);
    intent.setAction("fenbevia.co.in.sensephone.sir");
    if(AppUtils.canScheduleExactAlarms(this)) {
      PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() + delay, p);
    }else{
      AppUtils.logMessage(TAG,"enableAttendanceSignInReminderAlarm: Reminder permission disabled",this);
    }
  }

  /**
   * Same as enableSignInReminder but for the "sor" action on AutoSignOutAlarm; cancelSignOutAlarm
   * matches this intent.
   */
  public void enableSignOutReminder(long delay) {
    Intent intent = new Intent(this, AutoSignOutAlarm.class);
    intent.setAction("fenbevia.co.in.sensephone.sor");
    if(AppUtils.canScheduleExactAlarms(this)) {
      PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() + delay, p);
    }else{
      AppUtils.logMessage(TAG,"enableAttendanceSignOutReminderAlarm: Reminder permission disabled",this);
    }
  }

  /**
   * Carries no action, so its PendingIntent differs from the "sir" reminder and both alarms can be
   * pending at once.
   */
  public void enableAutoSignInAlarm(long delay) {
    Intent intent = new Intent(this, AutoSignInAlarm.class);
    if(AppUtils.canScheduleExactAlarms(this)) {
      PendingIntent p =
          PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
              System.currentTimeMillis() + delay, p);
    }else{
        AppUtils.logMessage(TAG,"enableAutoSignInAlarm: Reminder permission disabled",this);
    }
  }

  /**
   * Takes an absolute time instead of a delay, and passes its formatted date as the "date" extra;
   * the closing log line runs even when the alarm could not be set.
   */
  public void enableAutoSignOutAlarm(Calendar time) {
    Intent intent = new Intent(this, AutoSignOutAlarm.class);
    intent.putExtra("date", DateFormats.DATE_FORMAT.format(time.getTimeInMillis()));
    long nextTime = time.getTimeInMillis();
    PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    if(AppUtils.canScheduleExactAlarms(this)) {
      alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, p);
    }else{
      AppUtils.logMessage(TAG,"enableAutoSignOutAlarm: Reminder permission disabled",this);
    }
    AppUtils.logMessage(TAG,"Enabling auto sign out alarm at time: "+DateFormats.LOG_TIME_FORMAT.format(nextTime), this);
  }

  /**
   * Cancels both sign-in variants: the "sir" reminder and the action-less auto alarm.
   */
  public void cancelSignInAlarms() {
    cancelSignInAlarm();
    cancelSignInPending();
  }

  /**
   * Cancels both sign-out variants: the "sor" reminder and the action-less auto alarm.
   */
  public void cancelSignOutAlarms() {
    cancelSignOutAlarm();
    cancelSignOutPending();
  }


  public void cancelSignInPending() {
    Intent intent = new Intent(this, AutoSignInAlarm.class);
    PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    alarmManager.cancel(p);
  }


  public void cancelSignOutPending() {
    AppUtils.logMessage(TAG, "Disabling auto sign out alarm", this);
    Intent intent = new Intent(this, AutoSignOutAlarm.class);
    PendingIntent p =
        PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    alarmManager.cancel(p);
  }

  /**
   * Each delay gets its own request code (0, 1, 2 ...), so the alarms do not replace each other.
   * rc grows only when an alarm is set, and auto-uncheck is turned on whenever the list is
   * non-empty.
   */
  public void scheduleRandomReauthAlarms() {
    List<Long> l = getRandomReauthDelays();
    if (l != null) {
      if (l.size() != 0) {
        int rc = 0;
        Intent intent = new Intent(this, RandomReAuthReceiver.class);
        for (long millis : l) {
          if(AppUtils.canScheduleExactAlarms(this)) {
            PendingIntent p =
              PendingIntent.getBroadcast(this, rc, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
              System.currentTimeMillis() + millis, p);
            rc = rc + 1;
          }else{
            AppUtils.logMessage(TAG,"enableRandomReauthAlarms: Reminder permission disabled",this);
          }
        }
        AppUtils.setAutoUncheckEnabled(prefs, true);
      }
    }
  }

  /**
   * Splits the span into n equal slots and picks one random point in each. E.g. n 3 over
   * 32_400_000 ms gives slots of 10_800_000 ms, with one delay in each of [0, 10.8M), [10.8M,
   * 21.6M) and [21.6M, 32.4M).
   */
  public List<Long> randomDelays(int n, long between) {
    List<Long> l = new ArrayList<>();
    long tenSeconds = between / n;
    for (int i = 0; i < n; ++i) {
      int x = (int) (Math.random() * tenSeconds);
      l.add(i * tenSeconds + x);
    }
    return l;
  }

  /**
   * Two alarms when sign-out is more than 4 h and at most 8 h away (the 8 h default counts), three
   * otherwise. E.g. 6 h gives two 3 h slots; a negative delay, meaning the end has passed, returns
   * null and schedules nothing.
   */
  public List<Long> getRandomReauthDelays() {
    long signOutDelay = getSignOutDelay();
    if (signOutDelay >= 0) {
      int x = 3;
      if (signOutDelay > 4 * 3600 * 1000 && signOutDelay <= 8 * 3600 * 1000) {
        x = 2;
      }
      return randomDelays(x, signOutDelay);
    }
    return null;
  }

  public void stopAppStateJob() {
    cancelAppStateJob();
  }

  public void clearDailyTracking() {
    AppUtils.cancelEndTaskReminderAlarm(this);
  }

  /**
   * Reverses scheduleRandomReauthAlarms: cancels its alarms, clears the auto-uncheck flag and
   * removes notification 65345450.
   */
  public void stopAttendanceTracking() {
    AppUtils.cancelRandomReAuthAlarms(this);
    AppUtils.setAutoUncheckEnabled(prefs, false);
    notificationManager.cancel(65345450);
  }

  /**
   * A job counts as pending while JobScheduler still holds it, including between runs of a
   * periodic job.
   */
  private boolean hasPendingJob(int jobId) {
    JobInfo pendingJob = jobScheduler.getPendingJob(jobId);
    return pendingJob != null;
  }

  /**
   * The early return keeps an existing schedule from being replaced. 15 minutes is JobScheduler's
   * minimum periodic interval, and setPersisted keeps the job across reboots.
   */
  public void scheduleAppStateJob() {
    if (hasPendingJob(443541)) return;
    ComponentName cn = new ComponentName(this, AppStateGeneratorJob.class);
    JobInfo.Builder jib = new JobInfo.Builder(443541, cn);
    jib.setPeriodic(15 * 60 * 1000L);
    jib.setPersisted(true);
    jobScheduler.schedule(jib.build());
  }

  /**
   * Hourly periodic job that runs only when some network is available, kept across reboots;
   * skipped if already pending.
   */
  public void scheduleSettingsRefreshJob() {
    if (hasPendingJob(443542)) return;
    ComponentName cn = new ComponentName(this, SettingsRefreshJob.class);
    JobInfo.Builder jib = new JobInfo.Builder(443542, cn);
    jib.setPeriodic(3600_000L);
    jib.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    jib.setPersisted(true);
    jobScheduler.schedule(jib.build());
  }

  public void onStarted() {
  }

  public void onStopped() {
  }

  /**
   * Logs the failure at verbose level and records the exception in Crashlytics; used as the
   * failure listener of addGeofences.
   */
  private static void logGeofenceError(Exception ex) {
    Log.v(
        TAG,
        "Could not create location based auto attendance geofence because of exception:"
            + ex.getMessage());

    FirebaseCrashlytics.getInstance().recordException(ex);
  }

  /**
   * Uses the client id as request id, so adding the same client again replaces its geofence.
   * INITIAL_TRIGGER_ENTER fires at once if the device is already inside, and only enter
   * transitions are reported, with up to 60 s of latency.
   */
  private void addGeofence(double lat, double lng, String clientId, float radius) {
    Geofence geofence =
        new Geofence.Builder().setRequestId(clientId)
            .setCircularRegion(lat, lng, radius)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .setNotificationResponsiveness(60 * 1000)
            .build();

    GeofencingRequest.Builder geofenceRequestBuilder = new GeofencingRequest.Builder();
    geofenceRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
    geofenceRequestBuilder.addGeofence(geofence);
    GeofencingRequest myRequest = geofenceRequestBuilder.build();

    // Geofences can only be added with location permission; without it the request is dropped and
    // only logged.
    if (AppUtils.hasLocationPermission(this, sessionInfo.isLoggedIn())) {
      PendingIntent mGeofencePendingIntent = AppUtils.getGeofencePendingIntent(this);
      LocationServices.getGeofencingClient(this)
          .addGeofences(myRequest, mGeofencePendingIntent)
          .addOnFailureListener(LocationUpdatesService::logGeofenceError);
    } else {
      Log.v(TAG, "Removed location based auto attendance geofence coz no perms!");
    }
  }
}
