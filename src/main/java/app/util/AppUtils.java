package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.Toast;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.util.Locale;
import android.provider.Settings;
import android.location.LocationManager;
import android.app.AlarmManager;
import android.os.Build;
import android.content.Intent;
import android.app.ActivityManager;
import android.Manifest;
import androidx.core.location.LocationManagerCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import fenbevia.co.in.sensephone.workers.DebugFileUploadWorker;
import java.util.concurrent.TimeUnit;
import fenbevia.co.in.sensephone.R;
import android.app.PendingIntent;
import app.sync.AppEventRepository;
import fenbevia.co.in.sensephone.model.AppEvent;
import android.os.SystemClock;
import java.util.TimeZone;
import app.sync.AttendanceRepository;
import app.sync.LocationDataRepository;
import fenbevia.co.in.sensephone.model.Attendance;
import fenbevia.co.in.sensephone.model.Location;
import android.os.BatteryManager;
import android.os.PowerManager;
import app.sync.AppStateRepository;
import fenbevia.co.in.sensephone.model.AppState;
import androidx.core.util.Pair;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.receivers.LocationUpdatesBroadcastReceiver;
import java.util.ArrayList;
import fenbevia.co.in.sensephone.util.sync.LocationDataSyncWorker;
import fenbevia.co.in.sensephone.workers.AppKilledDataCollectorWorker;
import fenbevia.co.in.sensephone.workers.AppSettingStatusWorker;
import fenbevia.co.in.sensephone.workers.DataCleanupWorker;
import fenbevia.co.in.sensephone.workers.LocationDataAnalyserWorker;
import fenbevia.co.in.sensephone.workers.ServiceCheckerWorker;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import fenbevia.co.in.sensephone.workers.AllTasksReminderWorker;
import fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorker;


/**
 * The app's shared helpers, which callers import from several package names; all of them point
 * here. Members are added as their callers join the build.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** What a map marker or list entry stands for. */
    public enum EntityType {
        TASK, CLIENT, PLACE, Task, Lead, Account, Contact, Meeting, Call, Deal;

        /** The section title a search list shows over entities of this type. */
        public String getValue() {
            switch (this) {
                case TASK:
                    return "Tasks";
                case CLIENT:
                    return "Clients";
                default:
                    return "Places";
            }
        }

        /** The CRM activity kind an activity's stored type ("tp") names: 0 meeting, 1 call, 2 task; else null. */
        public static EntityType fromCode(int code) {
            switch (code) {
                case 0:
                    return Meeting;
                case 1:
                    return Call;
                case 2:
                    return Task;
                default:
                    return null;
            }
        }

        /** A CRM activity kind's stored type ("tp", as {@link #fromCode} reads it); -1 for the other kinds. */
        public int getType() {
            switch (this) {
                case Meeting:
                    return 0;
                case Call:
                    return 1;
                case Task:
                    return 2;
                default:
                    return -1;
            }
        }

        /** The CRM activity kinds by their list names ("Meetings", "Calls", "SFATasks"); the other kinds by their names. */
        @Override
        public String toString() {
            switch (this) {
                case Meeting:
                    return "Meetings";
                case Call:
                    return "Calls";
                case Task:
                    return "SFATasks";
                default:
                    return name();
            }
        }
    }

    /**
     * Today's debug log in the app's files folder, named "yyyy-MM-dd_log.txt" (the debug-log
     * upload reads the date back from the first 10 characters). The file is not created here.
     */
    public static File getLogFile(Context context) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new File(context.getFilesDir(), day + "_log.txt");
    }

    /**
     * Logs the message and appends it, with the time and tag, to today's debug log. A failed
     * write is ignored.
     */
    public static void logMessage(String tag, String message, Context context) {
        Log.d(tag, message);
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(getLogFile(context), true)) {
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * A stored yyyy-MM-dd date as a short "MMM dd" label in the app's locale; text that is not
     * such a date is shown as it is.
     */
    public static String reformatDateShort(String date, Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            return new SimpleDateFormat("MMM dd", locale).format(DateFormats.DATE_FORMAT.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Styles a status label: its text, text colour and background. */
    public static void applyTextStyle(TextView view, Context context, int colorRes, int backgroundRes, int textRes) {
        view.setText(textRes);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        view.setBackgroundResource(backgroundRes);
    }

    /** Sets a label's text and its colour. */
    public static void setTextWithColor(TextView view, int colorRes, int textRes, Resources resources) {
        view.setText(resources.getString(textRes));
        view.setTextColor(resources.getColor(colorRes, null));
    }

    /** A short toast, or a long one when {@code longDuration} is set (e.g. before a finish). */
    public static void showMessage(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** {@link #showMessage(Context, String, boolean)} for a string resource. */
    public static void showMessage(Context context, int messageRes, boolean longDuration) {
        showMessage(context, context.getString(messageRes), longDuration);
    }

    /** Whether the content behind the uri is larger than {@code maxBytes}; an unknown size is not. */
    public static boolean isFileTooLarge(Uri uri, ContentResolver resolver, double maxBytes) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0) > maxBytes;
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * Copies the picture behind the uri as a JPEG (quality 80) into the app's "photos" folder and
     * returns the copy's path, or null when it can't be read or written. With
     * {@code deleteSource} a source file of the app's own (a "file" uri) is removed afterwards.
     */
    public static String compressAndSavePhoto(Uri uri, Context context, Boolean deleteSource) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        File folder = new File(context.getFilesDir(), "photos");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return null;
        }
        if (Boolean.TRUE.equals(deleteSource) && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            new File(uri.getPath()).delete();
        }
        return file.getAbsolutePath();
    }

    /** The day-penalty threshold from the user's settings ({@code Settings.dayPenalty}), 0 when unset. */
    public static int getDayPenalty(SensephonePreferences preferences) {
        return preferences.getInt("dayPenalty", 0);
    }

    /** How often the setup has been assigned to the user so far, 0 when unset. */
    public static int getAssignedCount(SensephonePreferences preferences) {
        return preferences.getInt("assignedCount", 0);
    }

    /** Stores today's date (yyyy-MM-dd) as the day the phone setup was last completed. */
    public static void saveTodayDate(SensephonePreferences preferences) {
        preferences.putString2("setupDate", DateFormats.DATE_FORMAT.format(new Date()));
    }

    /** Whether the text holds a web address or a phone number. */
    public static boolean containsLinkOrPhone(String text) {
        return text != null && (Patterns.WEB_URL.matcher(text).find() || Patterns.PHONE.matcher(text).find());
    }

    /**
     * Shows the text with its matches of the patterns as links: phone numbers dial, anything else
     * opens in the browser (https when the match has no scheme).
     */
    public static void linkifyText(TextView view, String text, List<Pattern> patterns) {
        view.setText(text);
        for (Pattern pattern : patterns) {
            if (pattern == Patterns.PHONE) {
                Linkify.addLinks(view, pattern, "tel:");
            } else {
                Linkify.addLinks(view, pattern, "https://", new String[]{"http://", "https://"}, null, null);
            }
        }
    }

    /** What the server's settings say of the logged-in user. */
    public enum UserValidity {
        USER_VALID, USER_INVALID
    }

    /**
     * Stores the settings the server hands the logged-in user: the company id "ci" (which marks
     * the settings as pulled), the manager's name, rates, radius, update frequency, feature flags
     * and task descriptions in the preferences, and the custom entity definitions in the
     * database. A user the server has removed is USER_INVALID and nothing is stored. No settings
     * (a failed read) give null, which is neither.
     */
    public static UserValidity storeSettings(SensephonePreferences preferences, fenbevia.co.in.sensephone.model.Settings settings, Context context,
                                             app.sync.CustomEntityRepository repository) {
        if (settings == null) {
            return null;
        }
        if (settings.removeUser == 1) {
            logMessage("AppUtils", "settings: user removed", context);
            return UserValidity.USER_INVALID;
        }
        preferences.putInt2("ci", settings.companyID);
        preferences.putInt2("pi", settings.profileID);
        preferences.putString2("an", settings.adminName);
        preferences.putFloat2("tgr", (float) settings.taskGeofenceRadius);
        preferences.putFloat2("cr", (float) settings.carRate);
        preferences.putFloat2("br", (float) settings.bikeRate);
        if (settings.updateFreqSec > 0) {
            preferences.putLong2("uf", settings.updateFreqSec * 1000L);
        }
        preferences.putInt2(SensephonePreferences.LOCATION_ATTENDANCE_ALLOWED, settings.locationBasedAutoAttendance);
        preferences.putBoolean2(SensephonePreferences.IS_NEW_AUTO_SIGN_OUT_ENABLED, settings.isNewAsoEnabled == 1);
        preferences.putBoolean2("clma", settings.clientMasking == 1);
        preferences.putBoolean2("ftd", settings.fixedTaskDescriptions == 1);
        preferences.putBoolean2("ovfc", settings.isOTPVerificationEnableForClient == 1);
        preferences.putBoolean2("iomfc", settings.isOTPMandatoryForClient == 1);
        preferences.putInt2("odometerEnabled", settings.odometerEnabled);
        preferences.putInt2("odoModuleEnabled", settings.odoModuleEnabled);
        preferences.putInt2("isNotificationMandatory", settings.isNotificationMandatory);
        preferences.putInt2("hideDistanceIfAppSetupIsBad", settings.hideDistanceIfAppSetupIsBad);
        preferences.putInt2("cmb", settings.clientModificationBehaviour);
        preferences.putInt2("clientsEnabled", settings.clientsEnabled);
        // Attendance: the punch's proof (1 fingerprint, 2 selfie; aok), the sites where a punch in
        // (asrk) or out (aosrk) is allowed, the quick check-in area (geofence, an encoded polygon),
        // the user's rosters, the company's public holidays, the user's base and home sites and the
        // sites whose arrival marks attendance (lbaak); a list the server leaves out is stored as none.
        preferences.putInt2("aok", settings.authentication);
        Gson attendanceJson = new Gson();
        preferences.putString2("asrk", settings.attendanceRestrictionSites == null ? null : attendanceJson.toJson(settings.attendanceRestrictionSites));
        preferences.putString2("aosrk", settings.attendanceOutRestrictionSites == null ? null : attendanceJson.toJson(settings.attendanceOutRestrictionSites));
        preferences.putString2("geofence", settings.lrPolyline);
        preferences.putString2("roster", settings.roster == null ? null : attendanceJson.toJson(settings.roster));
        preferences.putString2("publicHolidays", settings.publicHolidays == null ? null : attendanceJson.toJson(settings.publicHolidays));
        preferences.putString2("baseLocation", settings.baseLocation == null ? null : attendanceJson.toJson(settings.baseLocation));
        preferences.putString2("homeLocation", settings.homeLocation == null ? null : attendanceJson.toJson(settings.homeLocation));
        preferences.putString2("lbaak", settings.siteBasedAutoAttendance == null ? null : attendanceJson.toJson(settings.siteBasedAutoAttendance));
        // Expenses: the company's categories (eck), its category limits and the approval mode; the
        // tracking's upload batch size (lsf), the random re-authentication switch and the task
        // switches (one task at a time, a selfie at a task's start, a client before a task is finished).
        preferences.setEckValues(settings.expenseCategories == null ? null : settings.expenseCategories.toArray(new String[0]));
        preferences.putString2("expenseCategoriesLimits", settings.expenseCategoriesLimits == null ? null : attendanceJson.toJson(settings.expenseCategoriesLimits));
        preferences.putString2("conveyanceCategoriesLimits", settings.conveyanceCategoriesLimits == null ? null : attendanceJson.toJson(settings.conveyanceCategoriesLimits));
        preferences.putInt2("expenseItemApprovalMode", settings.expenseItemApprovalMode);
        preferences.putInt2("lsf", settings.locationSyncFrequency);
        preferences.putInt2("isRandomReAuthEnabled", settings.isRandomReAuthEnabled);
        preferences.putInt2("onetask", settings.onetask);
        preferences.putInt2("isTaskSelfieEnabled", settings.isTaskSelfieEnabled);
        preferences.putInt2("enforceClientSelection", settings.enforceClientSelection);
        preferences.putInt2("isOdometerOcrEnable", settings.isOdometerOcrEnable);
        preferences.putInt2("isOdometerOcrOnlineOnly", settings.isOdometerOcrOnlineOnly);
        preferences.putInt2("dayPenalty", settings.dayPenalty);
        preferences.putString2("currencyCode", settings.currencyCode);
        preferences.putInt2("showname", settings.showname);
        preferences.putString2(WORK_AREA_GEOFENCES, settings.geofences == null ? null : attendanceJson.toJson(settings.geofences));
        // The screens' own keys: the employee's name, the attendance in/out forms, OTP for orders
        // and tasks, the task, form and order switches, leaves v2, the client-selection mode,
        // client visibility, expense request limits, the live-location interval and the custom
        // entity migration phase.
        preferences.putString2("en", settings.empName);
        preferences.putString2("aifi", settings.inAttFormID);
        preferences.putString2("aofi", settings.outAttFormID);
        preferences.putBoolean2("ovfo", settings.isOTPVerificationEnableForOrders == 1);
        preferences.putBoolean2("ovft", settings.isOTPVerificationEnableForTasks == 1);
        preferences.putBoolean2("task_btn_disabled", settings.isTaskBtnDisabled == 1);
        preferences.putInt2("form_button_visibility", settings.formButtonVisibility);
        preferences.putInt2("iodot", settings.isOrderDisabledOutsideTask);
        preferences.putBoolean2("ilv2e", settings.isLeavesV2Enabled == 1);
        preferences.putBoolean2("icsome", settings.isClientSelectionWithTaskOldModeEnabled == 1);
        preferences.putInt2("cvta", settings.clientVisibleToAll);
        preferences.putInt2("erd", settings.expenseRestrictionDays);
        preferences.putInt2("erm", settings.expenseRestrictionModel);
        if (settings.foregroundUpdateSec > 0) {
            preferences.putInt2("fuf", settings.foregroundUpdateSec * 1000);
        }
        preferences.putInt2("cemp", settings.customEntityMigrationPhase);
        storeModules(preferences, settings.authorisation);
        preferences.setTdValues(settings.taskDescriptionArray);
        if (repository != null) {
            repository.saveMetaData(settings.customEntities);
        }
        return UserValidity.USER_VALID;
    }

    /** Whether an app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the phone has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Puts {@code fragment}, with {@code args} as its arguments when given, into the container
     * {@code containerId} of the activity, under {@code tag}.
     */
    public static void replaceFragment(int containerId, androidx.fragment.app.Fragment fragment,
                                       androidx.fragment.app.FragmentActivity activity, android.os.Bundle args, String tag) {
        if (args != null) {
            fragment.setArguments(args);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }

    /**
     * Shows a message with an OK button; with finishActivity set, closing it finishes the
     * activity that showed it.
     */
    public static void showMessageDialog(Context context, String message, boolean finishActivity) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        if (finishActivity && context instanceof Activity) {
            dialog.setOnDismissListener(d -> ((Activity) context).finish());
        }
        dialog.show();
    }

    /** showMessageDialog with a string resource. */
    public static void showMessageResource(Context context, int messageRes, boolean finishActivity) {
        showMessageDialog(context, context.getString(messageRes), finishActivity);
    }

    /** The same check as isNetworkAvailable, under the name the tracking and sync code calls. */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * How many fixes the tracking collects before it uploads them ("lsf", the settings'
     * locationSyncFrequency); 0 uploads each fix as it comes.
     */
    public static int getLocationSyncFrequency(SensephonePreferences preferences) {
        return preferences.getInt("lsf", 0);
    }

    /**
     * Shows or hides the dashboard top bar's add, edit, delete and save buttons; an activity
     * without a top bar is left alone.
     */
    public static void setTopBarButtonsVisibility(Activity activity, int add, int edit, int delete, int save) {
        int[] ids = {fenbevia.co.in.sensephone.R.id.topBar_add_btn, fenbevia.co.in.sensephone.R.id.topBar_edit_btn,
                fenbevia.co.in.sensephone.R.id.topBar_delete_btn, fenbevia.co.in.sensephone.R.id.topBar_save_btn};
        int[] visibilities = {add, edit, delete, save};
        for (int i = 0; i < ids.length; i++) {
            View button = activity == null ? null : activity.findViewById(ids[i]);
            if (button != null) {
                button.setVisibility(visibilities[i]);
            }
        }
    }

    /** Shows or hides the dashboard's bottom navigation bar, when the activity has one. */
    public static void setBottomNavVisibility(Activity activity, int visibility) {
        View bottomNav = activity == null ? null : activity.findViewById(fenbevia.co.in.sensephone.R.id.bottom_nav);
        if (bottomNav != null) {
            bottomNav.setVisibility(visibility);
        }
    }

    /**
     * Fills and shows the screen's empty view (the "layout_empty_view" image and labels) in place
     * of an empty list: the picture, the title and the line below it.
     */
    public static void showEmptyView(View root, String title, String subtitle, int imageRes) {
        View emptyView = root.findViewById(fenbevia.co.in.sensephone.R.id.layout_empty_view);
        if (emptyView == null) {
            return;
        }
        android.widget.ImageView image = emptyView.findViewById(fenbevia.co.in.sensephone.R.id.iv_image);
        TextView label = emptyView.findViewById(fenbevia.co.in.sensephone.R.id.tv_label);
        TextView content = emptyView.findViewById(fenbevia.co.in.sensephone.R.id.tv_content);
        if (image != null) {
            image.setImageResource(imageRes);
        }
        if (label != null) {
            label.setText(title);
        }
        if (content != null) {
            content.setText(subtitle);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    /** Whether a non-empty list (such as the "ccf" client fields) is stored under the key. */
    public static boolean hasCachedList(SensephonePreferences preferences, String key) {
        List<fenbevia.co.in.sensephone.model.CustomFieldViewType> list = getCustomFieldViewTypes(preferences, key);
        return list != null && !list.isEmpty();
    }

    /** Centres the map on the point at street zoom. */
    public static void moveCameraTo(com.google.android.gms.maps.model.LatLng position, com.google.android.gms.maps.GoogleMap map) {
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, 16));
    }

    /** Tells the user to switch the GPS on when it is off. */
    public static void checkGpsAndShowStatus(Activity activity) {
        android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            showMessageResource(activity, fenbevia.co.in.sensephone.R.string.please_enable_gps, false);
        }
    }

    /** Whether the company uses clients ({@code Settings.clientsEnabled} is 1). */
    public static boolean isClientsEnabled(SensephonePreferences preferences) {
        return preferences.getInt("clientsEnabled", 0) == 1;
    }

    /** Whether notifications may name the admin ({@code Settings.showname}, 1 unless sent as 0). */
    public static boolean isShowName(SensephonePreferences preferences) {
        return preferences.getInt("showname", 1) == 1;
    }

    /** Whether the company uses tasks (the {@code tasks} module is 1). */
    public static boolean isTasksEnabled(SensephonePreferences preferences) {
        return preferences.getInt("tasks", 0) == 1;
    }

    /** Whether the company uses orders (the {@code orders} module is 1). */
    public static boolean isOrdersEnabled(SensephonePreferences preferences) {
        return preferences.getInt("orders", 0) == 1;
    }

    /** Whether a sync may start now: only with a connected network. */
    public static boolean isSyncAllowed(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * The custom-field configuration stored as JSON under the key ("ccf" clients, "ctf" tasks,
     * "cof" orders); none configured (nothing stored) is an empty list, which the client screens
     * build their fields from.
     */
    public static List<fenbevia.co.in.sensephone.model.CustomFieldViewType> getCustomFieldViewTypes(SensephonePreferences preferences, String key) {
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<List<fenbevia.co.in.sensephone.model.CustomFieldViewType>>() {
                }.getType());
    }

    /**
     * The numbers to dial among the inputs: every filled "contact" field of the client
     * configuration ("ccf"), named by its field name, with the country code before the digits.
     */
    public static List<fenbevia.co.in.sensephone.model.DialPhoneModel> getContactPhoneModels(List<fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput> inputs, SensephonePreferences preferences) {
        List<fenbevia.co.in.sensephone.model.DialPhoneModel> models = new java.util.ArrayList<>();
        if (inputs == null) {
            return models;
        }
        List<fenbevia.co.in.sensephone.model.CustomFieldViewType> types = getCustomFieldViewTypes(preferences, "ccf");
        java.util.Map<String, String> names = new java.util.HashMap<>();
        java.util.Map<String, String> dataTypes = new java.util.HashMap<>();
        if (types != null) {
            for (fenbevia.co.in.sensephone.model.CustomFieldViewType type : types) {
                names.put(type.fieldID, type.fieldName);
                dataTypes.put(type.fieldID, type.dataType);
            }
        }
        for (fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput input : inputs) {
            // inputs built from a screen's fields carry no type; the stored field definition has it
            String dataType = input.dataType != null ? input.dataType : dataTypes.get(input.fieldID);
            if ("contact".equals(dataType) && input.fieldValue3 != null && !input.fieldValue3.isEmpty()) {
                String number = input.fieldValue2 != null ? "+" + input.fieldValue2 + input.fieldValue3 : input.fieldValue3;
                models.add(new fenbevia.co.in.sensephone.model.DialPhoneModel(names.get(input.fieldID), number));
            }
        }
        return models;
    }

    /** The client's own phone number (named by the client), then its contact fields. */
    public static List<fenbevia.co.in.sensephone.model.DialPhoneModel> getDialPhoneModels(fenbevia.co.in.sensephone.model.Client client, SensephonePreferences preferences, List<fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput> inputs) {
        List<fenbevia.co.in.sensephone.model.DialPhoneModel> models = new java.util.ArrayList<>();
        if (client.phoneNumber != null && !client.phoneNumber.isEmpty()) {
            models.add(new fenbevia.co.in.sensephone.model.DialPhoneModel(client.clientName, client.phoneNumber));
        }
        models.addAll(getContactPhoneModels(inputs, preferences));
        return models;
    }

    /** The app's private files folder, where the daily debug logs are kept. */
    public static File getAppFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Once a day, on any network: uploads the daily debug logs between one day and one week old
     * (DebugFileUploadWorker). Kept when already scheduled.
     */
    public static void scheduleDebugFileUpload(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DebugFileUploadWorker.class, 1, TimeUnit.DAYS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("DebugFileUploadWorker", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /** The tracking service and the automatic sign-in/out service, started by their names. */
    private static final String LOCATION_UPDATES_SERVICE = "fenbevia.co.in.sensephone.service.LocationUpdatesService";
    private static final String AUTO_SIGN_SERVICE = "fenbevia.co.in.sensephone.service.AutoSignInNOutForegroundService";

    /**
     * Whether tracking may run: fine location, and for a logged-in user, whose tracking goes on in
     * the background, also background location (Android 10 and later).
     */
    public static boolean hasLocationPermission(Context context, boolean loggedIn) {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine || !loggedIn || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return fine;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts the tracking service (LocationUpdatesService) in the foreground; "sie" tells it the
     * start came from outside the app's screens (boot, watchdog, alarm) and keeps tracking on.
     */
    public static void startLocationService(Context context, boolean startedExternal, String source) {
        logMessage(source, "Starting location service, sie:" + startedExternal, context);
        Intent intent = new Intent().setClassName(context, LOCATION_UPDATES_SERVICE);
        intent.putExtra("sie", startedExternal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Starts tracking when the location permission allows it; on Android 14 and later a location
     * foreground service may not start without it.
     */
    public static void startLocationUpdates(Context context, boolean startedExternal, String source, boolean loggedIn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !hasLocationPermission(context, loggedIn)) {
            logMessage(source, "Location permissions denied, not starting location updates", context);
            return;
        }
        startLocationService(context, startedExternal, source);
    }

    /** Whether the tracking service runs in this app's process now. */
    public static boolean isLocationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LOCATION_UPDATES_SERVICE.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a user is logged in (a user id is stored). */
    public static boolean isUserIdValid(SensephonePreferences preferences) {
        return preferences.getInt("user", -1) != -1;
    }

    /**
     * Starts the automatic sign-in (signIn true) or sign-out service in the foreground; it takes a
     * fix and records the attendance. The service reads the direction from the "sie" extra. As in
     * startLocationUpdates, on Android 14 and later it is not started without the location
     * permission, since it could not enter the foreground then.
     */
    public static void startAutoSignService(Context context, boolean signIn, String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && !hasLocationPermission(context, new SensephonePreferences(context).isUpdateFrequencySet())) {
            logMessage(source, "Location permissions denied, not starting auto sign service", context);
            return;
        }
        logMessage(source, "Starting auto sign service, sign in:" + signIn, context);
        Intent intent = new Intent().setClassName(context, AUTO_SIGN_SERVICE);
        intent.putExtra("sie", signIn);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** Whether exact alarms may be set (always below Android 12; otherwise the user's grant). */
    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager.canScheduleExactAlarms();
    }

    /** Whether the device's location setting is on. */
    public static boolean isLocationEnabled(Context context, LocationManager locationManager) {
        return LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /** Whether the phone takes its time from the network. */
    public static boolean isAutoTimeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /** Which tasks a list asks the server for (GQL TaskType, by name); the lists ask for both kinds. */
    public enum TaskSelectionMode {
        BOTH
    }

    /**
     * The symbol put before amounts: that of the company's currency ("currencyCode" in the
     * preferences, from the settings), or nothing when none is stored or it is unknown.
     */
    public static String getCurrencyPrefix(Context context) {
        String code = new SensephonePreferences(context).getString("currencyCode", null);
        if (code == null) {
            return "";
        }
        try {
            return java.util.Currency.getInstance(code).getSymbol();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * A toolbar with the back arrow (the layout's navigation icon), which closes the screen. It
     * stays the screen's own toolbar: as the support action bar it would show the activity's
     * title (the app's name) in place of the one its caller sets on it.
     */
    public static void setupToolbarBack2(androidx.appcompat.app.AppCompatActivity activity, com.google.android.material.appbar.MaterialToolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }

    /** A day as DateFormats.dateFormat writes it ("2026-12-14"), as the user reads it ("14 Dec 2026"); other text is kept. */
    public static String reformatDate(String date, Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            return new SimpleDateFormat("dd MMM yyyy", locale).format(DateFormats.dateFormat.parse(date));
        } catch (java.text.ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Drops a fraction of exactly ".0": "2.0" gives "2", "1.5" stays "1.5". */
    public static String trimSingleZero(String value) {
        int pointIndex = value.indexOf(".");
        if (pointIndex >= 0 && value.substring(pointIndex + 1).equals("0")) {
            return value.substring(0, pointIndex);
        }
        return value;
    }

    /** {@link #applyTextStyle}: a status badge's text, text colour and background. */
    public static void setStatusBadge(TextView view, Context context, int colorRes, int backgroundRes, int textRes) {
        applyTextStyle(view, context, colorRes, backgroundRes, textRes);
    }

    /** Hides the soft keyboard when the context is an activity. */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    /** Whether the company uses expense claims: the plan's module switch, {@link #isExpenseEnabled}. */
    public static boolean isExpensesEnabled(SensephonePreferences preferences) {
        return isExpenseEnabled(preferences);
    }

    /** Whether the company uses conveyance claims: the plan's module switch, {@link #isConveyanceEnabled}. */
    public static boolean isConveyancesEnabled(SensephonePreferences preferences) {
        return isConveyanceEnabled(preferences);
    }

    /** Whether the company uses advances: the plan's module switch, {@link #isAdvanceEnabled}. */
    public static boolean isAdvancesEnabled(SensephonePreferences preferences) {
        return isAdvanceEnabled(preferences);
    }

    /**
     * The state of an expense, conveyance or advance claim as the server stores it: -1 pending,
     * 0 rejected, 1 approved, 2 paid out, 3 approval in progress, then the partial states of the
     * item-wise approval model.
     */
    public enum ExpenseStatus {
        PENDING(-1),
        REJECTED(0),
        APPROVED(1),
        PAID_OUT(2),
        APPROVAL_IN_PROGRESS(3),
        PARTIALLY_PENDING(4),
        PARTIALLY_REJECTED(5),
        PARTIALLY_APPROVAL_IN_PROGRESS(6);

        private final int code;

        ExpenseStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static ExpenseStatus fromCode(int code) {
            for (ExpenseStatus status : values()) {
                if (status.code == code) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Unknown expense state: " + code);
        }
    }

    /** An amount given as text, with two decimals and grouping: "1250.5" gives "1,250.50"; other text is kept. */
    public static String formatAmount(String amount) {
        try {
            return DateFormats.AMOUNT_FORMAT.format(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** Drops trailing zeros of a decimal: "12.50" gives "12.5", "12.00" gives "12". */
    public static String stripDecimalZeros(String value) {
        if (!value.contains(".")) {
            return value;
        }
        String stripped = value.replaceAll("0+$", "");
        return stripped.endsWith(".") ? stripped.substring(0, stripped.length() - 1) : stripped;
    }

    /** Sets a label's text, its size in sp and its colour. */
    public static void setTextStyled(TextView view, int textSizeSp, int colorRes, String text, Resources resources) {
        view.setTextSize(textSizeSp);
        view.setTextColor(resources.getColor(colorRes, null));
        view.setText(text);
    }

    /** {@link #setTextStyled} with text being built. */
    public static void setTextBuilderStyled(TextView view, int textSizeSp, int colorRes, StringBuilder text, Resources resources) {
        setTextStyled(view, textSizeSp, colorRes, text.toString(), resources);
    }

    /** Rounds half up to the given number of decimal places: (2.345, 2) gives 2.35. */
    public static double roundToPlaces(double value, int places) {
        return java.math.BigDecimal.valueOf(value).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** Shows or hides the app bar's chat button, when the activity has one. */
    public static void setChatButtonVisibility(Activity activity, int visibility) {
        View chat = activity == null ? null : activity.findViewById(fenbevia.co.in.sensephone.R.id.chat_layout);
        if (chat != null) {
            chat.setVisibility(visibility);
        }
    }

    /**
     * Keeps the modules the company's plan grants ({@code Settings.authorisation}) under their
     * field names, which the {@code is*Enabled} switches below read; no authorisation keeps the
     * stored ones.
     */
    public static void storeModules(SensephonePreferences preferences, fenbevia.co.in.sensephone.model.Authorisation modules) {
        if (modules == null) {
            return;
        }
        preferences.putInt2("myDashboardEnabled", modules.myDashboardEnabled);
        preferences.putInt2("expenses", modules.expenses);
        preferences.putInt2("conveyances", modules.conveyances);
        preferences.putInt2("advances", modules.advances);
        preferences.putInt2("leaves", modules.leaves);
        preferences.putInt2("tasks", modules.tasks);
        preferences.putInt2("tasksPJP", modules.tasksPJP);
        preferences.putInt2("tasksNavigation", modules.tasksNavigation);
        preferences.putInt2("forms", modules.forms);
        preferences.putInt2("targets", modules.targets);
        preferences.putInt2("chats", modules.chats);
        preferences.putInt2("beat", modules.beat);
        preferences.putInt2("photos", modules.photos);
        preferences.putInt2("vasa", modules.vasa);
        preferences.putInt2("orders", modules.orders);
        // beats: how many the company may have, visits a beat may hold (unsent: the reader's 10),
        // and whether visit orders may be optimized
        preferences.putInt2("noOfBeats", modules.noOfBeats);
        if (modules.noOfVisitsInBeat > 0) {
            preferences.putInt2("noOfVisitsInBeat", modules.noOfVisitsInBeat);
        }
        preferences.putInt2("beatOptimization", modules.beatOptimization);
        preferences.putInt2("languageMenuEnabled", modules.languageMenuEnabled);
        preferences.putInt2("attendanceRegularization", modules.attendanceRegularization);
    }

    /** Whether the company uses clients: {@link #isClientsEnabled}. */
    public static boolean isClientEnabled(SensephonePreferences preferences) {
        return isClientsEnabled(preferences);
    }

    /** Whether the "My dashboard" tab is granted ({@code myDashboardEnabled}, on unless sent as 0). */
    public static boolean isDashboardEnabled(SensephonePreferences preferences) {
        return preferences.getInt("myDashboardEnabled", 1) == 1;
    }

    /** Whether the task module is granted ({@code tasks}). */
    public static boolean isTaskModuleEnabled(SensephonePreferences preferences) {
        return preferences.getInt("tasks", 0) == 1;
    }

    /** Whether tasks at clients can be made: both the task module and clients are on. */
    public static boolean isClientTaskEnabled(SensephonePreferences preferences) {
        return isTaskModuleEnabled(preferences) && isClientsEnabled(preferences);
    }

    /** Whether forms (form tasks) are granted ({@code forms}). */
    public static boolean isFormTaskEnabled(SensephonePreferences preferences) {
        return preferences.getInt("forms", 0) == 1;
    }

    /** Whether expenses are granted ({@code expenses}). */
    public static boolean isExpenseEnabled(SensephonePreferences preferences) {
        return preferences.getInt("expenses", 0) == 1;
    }

    /** Whether conveyance claims are granted ({@code conveyances}). */
    public static boolean isConveyanceEnabled(SensephonePreferences preferences) {
        return preferences.getInt("conveyances", 0) == 1;
    }

    /** Whether advances are granted ({@code advances}). */
    public static boolean isAdvanceEnabled(SensephonePreferences preferences) {
        return preferences.getInt("advances", 0) == 1;
    }

    /** Whether leaves are granted ({@code leaves}). */
    public static boolean isLeaveEnabled(SensephonePreferences preferences) {
        return preferences.getInt("leaves", 0) == 1;
    }

    /** Whether targets are granted ({@code targets}). */
    public static boolean isTargetsEnabled(SensephonePreferences preferences) {
        return preferences.getInt("targets", 0) == 1;
    }

    /** Whether the journey plan (PJP) is granted ({@code tasksPJP}). */
    public static boolean isPjpEnabled(SensephonePreferences preferences) {
        return preferences.getInt("tasksPJP", 0) == 1;
    }

    /** Whether beat plans are granted ({@code beat}). */
    public static boolean isBelraRaEnabled(SensephonePreferences preferences) {
        return preferences.getInt("beat", 0) == 1;
    }

    /** Stores the beat ({@code aeob}) and beat-plan ({@code aeobp}) approval settings the beat screens read. */
    public static void saveApprovalSettings(SensephonePreferences preferences, boolean beatApproval, boolean beatPlanApproval) {
        // SensephonePreferences.edit() gives no editor; its own setters write the file.
        preferences.putBoolean2("aeob", beatApproval);
        preferences.putBoolean2("aeobp", beatPlanApproval);
    }

    /** The value, or 0 when it is null. */
    public static double doubleOrZero(Double d) {
        return d == null ? 0 : d;
    }

    /** The value, or 0 when it is null. */
    public static int intOrZero(Integer i) {
        return i == null ? 0 : i;
    }

    /** Whether chat is granted ({@code chats}). */
    public static boolean isChatEnabled(SensephonePreferences preferences) {
        return preferences.getInt("chats", 0) == 1;
    }

    /** Whether odometer readings are on ({@code Settings.odometerEnabled}). */
    public static boolean isOdometerEnabled(SensephonePreferences preferences) {
        return preferences.getInt("odometerEnabled", 0) == 1;
    }

    /** Whether odometer photos are read back after capture ({@code Settings.isOdometerOcrEnable}). */
    public static boolean isPhotoVerificationEnabled(SensephonePreferences preferences) {
        return preferences.getInt("isOdometerOcrEnable", 0) == 1;
    }

    /** Whether reading the photo back needs the network, with no offline fallback ({@code Settings.isOdometerOcrOnlineOnly}). */
    public static boolean isOnlineVerificationRequired(SensephonePreferences preferences) {
        return preferences.getInt("isOdometerOcrOnlineOnly", 0) == 1;
    }

    /** Logs an information line the same way as {@link #logMessage}. */
    public static void logInfo(String tag, String message, Context context) {
        logMessage(tag, message, context);
    }

    /** Whether the odometer module (its photos are synced) is on ({@code Settings.odoModuleEnabled}). */
    public static boolean isOdometerModuleEnabled(SensephonePreferences preferences) {
        return preferences.getInt("odoModuleEnabled", 0) == 1;
    }

    /** Whether forms are granted ({@code forms}): {@link #isFormTaskEnabled}. */
    public static boolean isFormsEnabled(SensephonePreferences preferences) {
        return isFormTaskEnabled(preferences);
    }

    /** Whether photos are granted ({@code photos}). */
    public static boolean isPhotosEnabled(SensephonePreferences preferences) {
        return preferences.getInt("photos", 0) == 1;
    }

    /** Whether the value-added services (custom fields) are granted ({@code vasa}). */
    public static boolean isValueAddedServicesEnabled(SensephonePreferences preferences) {
        return preferences.getInt("vasa", 0) == 1;
    }

    /** Whether notifications must stay on ({@code Settings.isNotificationMandatory}). */
    public static boolean isNotificationMandatory(SensephonePreferences preferences) {
        return preferences.getInt("isNotificationMandatory", 0) == 1;
    }

    /** Whether the work-from-office entry is on ({@code wfo}; the server's settings send no such flag yet). */
    public static boolean isWfoEnabled(SensephonePreferences preferences) {
        return preferences.getInt("wfo", 0) == 1;
    }

    /**
     * Whether the company acts on a badly set-up phone ({@code Settings.hideDistanceIfAppSetupIsBad}),
     * which shows the app bar's alert banner while the phone's settings are reported bad.
     */
    public static boolean isAlertEnabled(SensephonePreferences preferences) {
        return preferences.getInt("hideDistanceIfAppSetupIsBad", 0) == 1;
    }

    /**
     * Whether the alert has nothing to tell: the server's last report (AppSettingStatusWorker) counts
     * no consecutive days of bad app ("ass") or location ("lss") settings.
     */
    public static boolean isAlertSuppressed(SensephonePreferences preferences) {
        return preferences.getInt("ass", 0) == 0 && preferences.getInt("lss", 0) == 0;
    }

    /**
     * Whether a punched-in user's attendance is checked against the server, which may have signed
     * the user out after the shift: only with the new auto sign-out.
     */
    public static boolean isAttendanceCheckEnabled(SensephonePreferences preferences) {
        return preferences.getBoolean(SensephonePreferences.IS_NEW_AUTO_SIGN_OUT_ENABLED, false);
    }

    /**
     * Whether the attendance needs no check against the server: a punch made after the shift had
     * ended ({@code afterShift}) is not signed out by the server's end-of-shift sign-out.
     */
    public static boolean isAttendanceVerified(Context context, SensephonePreferences preferences,
                                               fenbevia.co.in.sensephone.model.Attendance attendance) {
        return attendance != null && attendance.afterShift == 1;
    }

    /** Notes in the debug log that the user opened the app. */
    public static void recordAppOpen(SensephonePreferences preferences, Context context, String tag, int employeeId) {
        logMessage(tag, "App opened by " + employeeId + ", company " + preferences.getInt("ci", 0), context);
    }

    /** The in-app review prompt's counter ({@code rvc}, 0 when unset); the prompt is due at -5 or less. */
    public static int getReviewCounter(SensephonePreferences preferences) {
        return preferences.getInt("rvc", 0);
    }

    /** The feedback prompt's counter ({@code fbc}, 0 when unset); the prompt is due at -5 or less. */
    public static int getFeedbackCounter(SensephonePreferences preferences) {
        return preferences.getInt("fbc", 0);
    }

    /** At the dashboard's start: tells the user to switch the GPS on when it is off. */
    public static void checkOnLaunch(Activity activity) {
        checkGpsAndShowStatus(activity);
    }

    /**
     * Shows the app bar's setup button until the phone setup was completed once ("setupDate",
     * {@link #saveTodayDate}).
     */
    public static void configureFromPreferences(Activity activity, SensephonePreferences preferences) {
        View setup = activity.findViewById(fenbevia.co.in.sensephone.R.id.btn_setup);
        if (setup != null) {
            setup.setVisibility(preferences.contains("setupDate") ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Last step of the dashboard's start: the tracking service for a logged-in user, tracking while
     * the stored attendance is in (otherwise it sets the sign-in alarms and stops).
     */
    public static void finishLaunchSetup(Activity activity) {
        SensephonePreferences preferences = new SensephonePreferences(activity);
        if (isUserIdValid(preferences)) {
            startLocationUpdates(activity, preferences.isRequestingLocationUpdates(), "finishLaunchSetup", true);
        }
    }

    /**
     * Stores an app event (type eti, first parameter po, two text parameters) for upload; the
     * repository uploads type 3 at once when online.
     */
    public static void recordAppEvent(int eti, int po, String p2, String p3, long ts, AppEventRepository repository) {
        AppEvent event = new AppEvent();
        event.eti = eti;
        event.po = po;
        event.p2 = p2;
        event.p3 = p3;
        event.ts = ts;
        repository.saveAppEvent(event);
    }

    /** Stores an app event that carries only its first parameter. */
    public static void logAppEvent(int eti, int po, long ts, AppEventRepository repository) {
        recordAppEvent(eti, po, null, null, ts, repository);
    }

    /** Event type codes of an attendance fix: 8 marks attendance in, 9 marks it out. */
    public enum AttendanceType {
        ATTENDANCE_CHECK_IN(8), ATTENDANCE_CHECK_OUT(9);

        private final int code;

        AttendanceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Stores a fix in the Location table (src: 0 tracking, 2 a screen's own fix; la: location
     * availability 1/0, -1 unknown); a fix with an attendance event type is stored as attendance as
     * well, when an attendance repository is given.
     */
    public static void storeLocation(android.location.Location fix, SensephonePreferences preferences, int src, int eti,
                                     int la, LocationDataRepository locationRepository,
                                     AttendanceRepository attendanceRepository, int userId) {
        long age = SystemClock.elapsedRealtime() - fix.getElapsedRealtimeNanos() / 1000000L;
        Location location = new Location(fix.getLatitude(), fix.getLongitude(), fix.getTime(), fix.getAccuracy(),
                eti, fix.getSpeed(), fix.getBearing(), age, src, la);
        location.elapsedRealTime = fix.getElapsedRealtimeNanos() / 1000000L;
        location.elapsedRealTimeAge = age;
        locationRepository.saveLocation(location);
        if (eti != 0 && attendanceRepository != null) {
            Attendance attendance = new Attendance();
            attendance.id = location.id;
            attendance.lat = location.lat;
            attendance.lon = location.lon;
            attendance.ts = location.ts;
            attendance.ac = location.ac;
            attendance.eti = eti;
            attendance.spd = location.spd;
            attendance.br = location.br;
            attendance.age = age;
            attendance.src = src;
            attendance.la = la;
            attendance.elapsedRealTime = location.elapsedRealTime;
            attendance.elapsedRealTimeAge = age;
            attendance.tz = TimeZone.getDefault().getID();
            attendanceRepository.saveAttendance(attendance, "storeLocation:" + userId);
        }
    }

    /**
     * Stores one app-state snapshot for upload: uptime, battery level, how many of the app's
     * services run in the foreground, and flag 1 while the phone saves power.
     */
    public static void reportAppState(Context context, SensephonePreferences preferences, AppStateRepository repository) {
        AppState state = new AppState();
        state.ts = System.currentTimeMillis();
        state.ut = SystemClock.uptimeMillis();
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        state.bl = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.foreground && context.getPackageName().equals(service.service.getPackageName())) {
                state.nfs++;
            }
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        state.flag = power.isPowerSaveMode() ? 1 : 0;
        repository.saveAppState(state);
    }

    /** The sites stored under the key as a JSON list (the auto-attendance sites under "lbaak"). */
    public static List<Client> getClientList(SensephonePreferences preferences, String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Client> clients = new Gson().fromJson(json, new TypeToken<List<Client>>() {
        }.getType());
        return (clients != null) ? clients : new ArrayList<>();
    }

    /** Metres from the fix to the site's centre. */
    private static float distanceTo(android.location.Location fix, Client client) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), client.latitude, client.longitude, result);
        return result[0];
    }

    /** The sites the fix lies in: inside the site's outline when it has one, else within its radius. */
    public static List<Client> getClientsContainingLocation(android.location.Location fix, List<Client> clients) {
        List<Client> containing = new ArrayList<>();
        for (Client client : clients) {
            boolean inside;
            if (client.polyline != null && !client.polyline.isEmpty()) {
                inside = PolyUtil.containsLocation(new LatLng(fix.getLatitude(), fix.getLongitude()),
                        PolyUtil.decode(client.polyline), true);
            } else {
                inside = distanceTo(fix, client) <= client.radius;
            }
            if (inside) {
                containing.add(client);
            }
        }
        return containing;
    }

    /** The nearest site and its distance in metres, or null when there is no site. */
    public static Pair<Client, Float> getNearestClient(List<Client> clients, android.location.Location fix) {
        Pair<Client, Float> nearest = null;
        for (Client client : clients) {
            float distance = distanceTo(fix, client);
            if (nearest == null || distance < nearest.second) {
                nearest = new Pair<>(client, distance);
            }
        }
        return nearest;
    }

    /**
     * The sites whose wider zone still holds the fix: twice the radius for a fix accurate to 250 m,
     * two and a half times for a worse one, as the location receiver judges a check-out.
     */
    public static List<Client> getSiteClientsStillWithin(android.location.Location fix, List<Client> clients) {
        List<Client> within = new ArrayList<>();
        for (Client client : clients) {
            float zone = fix.getAccuracy() <= 250f ? client.radius * 2f : client.radius * 2.5f;
            if (distanceTo(fix, client) < zone) {
                within.add(client);
            }
        }
        return within;
    }

    /** Copies the fix's monotonic time, and its age now, into the attendance row, in milliseconds. */
    public static void copyElapsedRealtime(Attendance attendance, android.location.Location fix) {
        attendance.elapsedRealTime = fix.getElapsedRealtimeNanos() / 1000000L;
        attendance.elapsedRealTimeAge = SystemClock.elapsedRealtime() - attendance.elapsedRealTime;
    }

    /** Whether the fix lies inside the outline (the target country's, for a check-in). */
    public static boolean isPointInPolygon(android.location.Location fix, List<LatLng> polygon) {
        return PolyUtil.containsLocation(new LatLng(fix.getLatitude(), fix.getLongitude()), polygon, true);
    }

    /**
     * The broadcast the fused location client delivers batched fixes with: the location receiver's
     * PROCESS_UPDATES action (mutable, so the client can add the result).
     */
    public static PendingIntent getLocationUpdatesPendingIntent(Context context) {
        Intent intent = new Intent(context, LocationUpdatesBroadcastReceiver.class);
        intent.setAction("fenbevia.co.in.sensephone.action.PROCESS_UPDATES");
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
    /** At the dashboard's start: the background work of tracking, sync and compliance. */
    public static void initOnLaunch(Context context) {
        scheduleBackgroundWorkers(context);
    }

    /**
     * The background work of tracking, sync and compliance, each kept once under its class name
     * when already scheduled: the location upload and the tracking watchdog every 15 minutes (the
     * shortest period WorkManager allows), and once a day the settings-status report, the
     * app-exit reasons, the accuracy statistics, the purge of old rows, the shared clients'
     * download and the debug-log upload.
     */
    public static void scheduleBackgroundWorkers(Context context) {
        Constraints online = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniquePeriodicWork("LocationDataSyncWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LocationDataSyncWorker.class, 15, TimeUnit.MINUTES).setConstraints(online).build());
        workManager.enqueueUniquePeriodicWork("ServiceCheckerWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(ServiceCheckerWorker.class, 15, TimeUnit.MINUTES).build());
        workManager.enqueueUniquePeriodicWork("AppSettingStatusWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(AppSettingStatusWorker.class, 1, TimeUnit.DAYS).setConstraints(online).build());
        workManager.enqueueUniquePeriodicWork("AppKilledDataCollectorWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(AppKilledDataCollectorWorker.class, 1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork("LocationDataAnalyserWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(LocationDataAnalyserWorker.class, 1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork("DataCleanupWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(DataCleanupWorker.class, 1, TimeUnit.DAYS).build());
        workManager.enqueueUniquePeriodicWork("SharedClientsUpdateWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(fenbevia.co.in.sensephone.workers.SharedClientsUpdateWorker.class, 1, TimeUnit.DAYS).setConstraints(online).build());
        scheduleDebugFileUpload(context);
    }
    /** Tasks the server removed: their start reminder and their delayed-check-in reminder go. */
    public static void cancelReminders(Context context, List<String> taskIds) {
        AllTasksReminderWorker.cancelRemindersForTasks(context, taskIds);
        DelayedTasksReminderWorker.cancelReminders(context, taskIds);
    }

    /**
     * After a task sync: today's reminders are set again from the stored tasks, each worker kept
     * once under its class name (a newer sync replaces a run still waiting).
     */
    public static void scheduleReminderWorkers(Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniqueWork("AllTasksReminderWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(AllTasksReminderWorker.class));
        workManager.enqueueUniqueWork("DelayedTasksReminderWorker", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(DelayedTasksReminderWorker.class));
    }

    /** Whether the fix comes from a mock-location provider. */
    public static boolean isMockLocation(android.location.Location fix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return fix.isMock();
        }
        return fix.isFromMockProvider();
    }

    /** Fastest plausible travel between two fixes, in metres a second (about 150 km/h). */
    private static final float MAX_TRAVEL_SPEED = 42f;

    /**
     * Whether a fresh fix fits the recent track (the day's stored locations, or the fixes just
     * received): it must be reachable from the newest of them in the time since, at a plausible
     * speed, with both fixes' accuracy allowed for. With none to compare, any fix fits.
     */
    public static boolean isNearClusterLocation(List<?> recent, android.location.Location fix, Context context) {
        if (recent == null || recent.isEmpty()) {
            return true;
        }
        Location newest = null;
        for (Object item : recent) {
            Location location;
            if (item instanceof android.location.Location) {
                android.location.Location fixItem = (android.location.Location) item;
                location = new Location();
                location.lat = fixItem.getLatitude();
                location.lon = fixItem.getLongitude();
                location.ts = fixItem.getTime();
                location.ac = fixItem.getAccuracy();
            } else {
                location = (Location) item;
            }
            if (newest == null || location.ts > newest.ts) {
                newest = location;
            }
        }
        float[] distance = new float[1];
        android.location.Location.distanceBetween(newest.lat, newest.lon, fix.getLatitude(), fix.getLongitude(), distance);
        long seconds = Math.max(0L, (System.currentTimeMillis() - newest.ts) / 1000L);
        float reach = fix.getAccuracy() + newest.ac + MAX_TRAVEL_SPEED * seconds;
        return distance[0] <= reach;
    }

    /** The work-area geofences of the settings, encoded polylines, as a JSON list. */
    public static final String WORK_AREA_GEOFENCES = "geofences";

    /** Whether work-area geofences are stored, so task starts are held to them. */
    public static boolean hasSavedForms(SensephonePreferences preferences) {
        return !getWorkAreaGeofences(preferences).isEmpty();
    }

    /** Whether the location lies inside one of the stored work-area geofences. */
    public static boolean isInAnyPolyline(android.location.Location location, SensephonePreferences preferences) {
        for (String polyline : getWorkAreaGeofences(preferences)) {
            if (polyline != null && !polyline.isEmpty() && isPointInPolygon(location, PolyUtil.decode(polyline))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> getWorkAreaGeofences(SensephonePreferences preferences) {
        String json = preferences.getString(WORK_AREA_GEOFENCES, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<String> geofences = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return (geofences != null) ? geofences : new ArrayList<>();
    }

    /** The street address at the point, or an empty string when none is found (no network, no geocoder). */
    public static String getAddressFromLatLng(double latitude, double longitude, Context context) {
        try {
            List<android.location.Address> addresses = new android.location.Geocoder(context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                android.location.Address address = addresses.get(0);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (i > 0) {
                        text.append(", ");
                    }
                    text.append(address.getAddressLine(i));
                }
                return text.toString();
            }
        } catch (IOException | IllegalArgumentException e) {
            logMessage("AppUtils", "address lookup failed: " + e.getMessage(), context);
        }
        return "";
    }

    /** Tells the user that no location is known yet. */
    public static void showLocationUnavailable(Context context) {
        showMessage(context, R.string.fetching_location_please_wait, false);
    }

    /**
     * Whether the point is within the client's radius of the client, or, for a client without a
     * radius, within the task geofence radius ("tgr", 250 m by default).
     */
    public static boolean isWithinGeofence(double clientLat, double clientLon, double latitude, double longitude,
                                           SensephonePreferences preferences, Client client) {
        float radius = (client != null && client.radius > 0) ? client.radius : preferences.getFloat("tgr", 250f);
        float[] distance = new float[1];
        android.location.Location.distanceBetween(clientLat, clientLon, latitude, longitude, distance);
        return distance[0] <= radius;
    }

    /** Copies the content behind one uri into another, e.g. a picked file into the app's copy. */
    public static void copyFile(ContentResolver resolver, Uri source, Uri target) throws IOException {
        try (InputStream in = resolver.openInputStream(source);
             java.io.OutputStream out = resolver.openOutputStream(target)) {
            if (in == null || out == null) {
                throw new IOException("Could not open " + (in == null ? source : target));
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Whether a size in bytes is over the limit. */
    public static boolean isGreater(long size, double limit) {
        return size > limit;
    }

    /**
     * Queues a client photo whose upload failed under "spk" (a JSON array of ppath, clientID and
     * the dirty flag "di"), where the photo upload service picks it up again.
     */
    public static void saveClientPhoto(SensephonePreferences preferences, fenbevia.co.in.sensephone.model.ClientPhoto photo) {
        String stored = preferences.getString("spk", null);
        com.google.gson.JsonArray queue = stored != null
                ? com.google.gson.JsonParser.parseString(stored).getAsJsonArray() : new com.google.gson.JsonArray();
        com.google.gson.JsonObject item = new com.google.gson.JsonObject();
        item.addProperty("ppath", photo.ppath);
        item.addProperty("clientID", photo.clientID);
        item.addProperty("di", true);
        queue.add(item);
        preferences.putString2("spk", queue.toString());
    }
    /**
     * Whether more than {@code limitMillis} have passed since {@code startTime}; if so, a dialog
     * says the time is over and its OK button runs {@code onTimeout}.
     */
    public static boolean isTimeLimitExceeded(Context context, long startTime, long limitMillis,
                                              android.content.DialogInterface.OnClickListener onTimeout) {
        if (System.currentTimeMillis() - startTime <= limitMillis) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.photo_time_limit_exceeded)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onTimeout)
                .show();
        return true;
    }

    /** A client photo of the "spk" queue (see {@link #saveClientPhoto}): ppath, clientID, dirty flag "di". */
    public static fenbevia.co.in.sensephone.model.ClientPhoto parseClientPhoto(com.google.gson.JsonObject item) {
        fenbevia.co.in.sensephone.model.ClientPhoto photo = new fenbevia.co.in.sensephone.model.ClientPhoto();
        photo.ppath = item.has("ppath") && !item.get("ppath").isJsonNull() ? item.get("ppath").getAsString() : null;
        photo.clientID = item.has("clientID") && !item.get("clientID").isJsonNull() ? item.get("clientID").getAsString() : null;
        photo.dirty = item.has("di") && item.get("di").getAsBoolean();
        return photo;
    }

    /** Drops an uploaded client photo (same ppath and clientID) from the "spk" queue. */
    public static void removePhotoFromQueue(SensephonePreferences preferences, fenbevia.co.in.sensephone.model.ClientPhoto photo) {
        String stored = preferences.getString("spk", null);
        if (stored == null) {
            return;
        }
        com.google.gson.JsonArray queue = com.google.gson.JsonParser.parseString(stored).getAsJsonArray();
        com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement element : queue) {
            fenbevia.co.in.sensephone.model.ClientPhoto queued = parseClientPhoto(element.getAsJsonObject());
            if (!(java.util.Objects.equals(queued.ppath, photo.ppath) && java.util.Objects.equals(queued.clientID, photo.clientID))) {
                kept.add(element);
            }
        }
        preferences.putString2("spk", kept.toString());
    }

    /**
     * Payment mode names of an order payment; a payment's mode ("md") is its index in this list.
     */
    public static List<String> getPaymentModeNames() {
        List<String> modes = new ArrayList<>();
        modes.add("Cash");
        modes.add("Cheque");
        modes.add("Online");
        return modes;
    }

    /** The centre of the bounds of an encoded site outline, or null for no outline. */
    public static LatLng getPolylineCenter(String polyline) {
        if (polyline == null || polyline.isEmpty()) {
            return null;
        }
        com.google.android.gms.maps.model.LatLngBounds.Builder bounds = com.google.android.gms.maps.model.LatLngBounds.builder();
        for (LatLng point : PolyUtil.decode(polyline)) {
            bounds.include(point);
        }
        return bounds.build().getCenter();
    }

    /** Metres from the fix to the point. */
    public static float distanceTo(android.location.Location fix, double latitude, double longitude) {
        float[] result = new float[1];
        android.location.Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), latitude, longitude, result);
        return result[0];
    }

    /** Whether the fix lies within the geofence of the client's point (see isWithinGeofence); no fix is outside. */
    public static boolean isWithinGeofenceRadius(android.location.Location fix, double latitude, double longitude,
                                                 SensephonePreferences preferences, Client client) {
        return fix != null && isWithinGeofence(latitude, longitude, fix.getLatitude(), fix.getLongitude(), preferences, client);
    }

    /** Sets the text view's compound drawables (start, top, end, bottom; 0 for none). */
    public static void applyDrawables(TextView view, int start, int top, int end, int bottom) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    /** The number text without trailing zeros after the decimal point ("12.500" is "12.5", "12.000" is "12"). */
    public static String trimTrailingZeros(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        String trimmed = number.replaceAll("0+$", "");
        if (trimmed.endsWith(".")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() || trimmed.equals("-") ? "0" : trimmed;
    }

    /** Shows or hides the dashboard top bar's tab layout, when the activity has one. */
    public static void setTabLayoutVisibility(Activity activity, int visibility) {
        View tabs = activity == null ? null : activity.findViewById(R.id.topBar_tabLayout);
        if (tabs != null) {
            tabs.setVisibility(visibility);
        }
    }

    /** Shows or hides the dashboard top bar's list/map switch, when the activity has one. */
    public static void setListMapVisibility(Activity activity, int visibility) {
        View listMap = activity == null ? null : activity.findViewById(R.id.list_map_btn);
        if (listMap != null) {
            listMap.setVisibility(visibility);
        }
    }

    /** The form template with this ID, as stored on the phone. */
    public static com.google.android.gms.tasks.Task<forms.DynamicForm> fetchByIdAsync(String formTemplateId, app.sync.FormRepository formRepository) {
        return formRepository.fetchDynamicFormAsync(formTemplateId);
    }

    /** Opens a new, empty response to the form template, stamped with the last known location. */
    public static Intent buildFormIntent(Context context, forms.DynamicForm dynamicForm, android.location.Location lastLocation) {
        Intent intent = new Intent(context, fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity.class);
        intent.putExtra("selectedFormTemplateId", dynamicForm.formTemplateID);
        intent.putExtra("lastLocation", lastLocation);
        return intent;
    }

    /** The OTP as typed in the four digit boxes: four digits, zero-padded. */
    public static String formatOtp(int otp) {
        return String.format(Locale.ENGLISH, "%04d", otp);
    }

    /** Queues the upload of the photos and files waiting on the phone, to run once there is a network. */
    public static void enqueuePhotoSync(Context context) {
        Constraints networkConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest flushPhotos = new OneTimeWorkRequest.Builder(fenbevia.co.in.sensephone.workers.PhotoFlusherWorker.class)
                .setConstraints(networkConstraints)
                .addTag("Photo_Flusher_Tag")
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork("syncFilesPhotos", ExistingWorkPolicy.REPLACE, flushPhotos);
    }

    /** Whether the text is an e-mail address. */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** The text without any occurrence of {@code substring} (e.g. a field name without its required "*"). */
    public static String removeSubstring(String substring, String text) {
        return text.replace(substring, "");
    }

    /**
     * Opens a filled form again in the form screen: its template and answers, editable or read
     * only. Null when there is no form to open.
     */
    public static android.content.Intent buildCompletedFormIntent(android.content.Context context, forms.CompletedForm completedForm,
                                                                  android.location.Location lastLocation, boolean editable) {
        if (completedForm == null) {
            return null;
        }
        android.content.Intent intent = new android.content.Intent(context, fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity.class);
        intent.putExtra("selectedFormTemplateId", completedForm.formTemplateId);
        intent.putExtra("completedFormId", completedForm.completedFormId);
        intent.putExtra("lastLocation", lastLocation);
        intent.putExtra("readOnly", !editable);
        return intent;
    }

    /** The sound of the task reminder notifications: the device's notification sound. */
    public static final Uri notificationSoundUri =
            android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION);

    /** A request code from an id: its hash with the sign bit cleared (equal hashes share a code). */
    public static int hashToPositiveInt(String id) {
        return id.hashCode() & Integer.MAX_VALUE;
    }

    /**
     * Whether the employee may add or edit clients: the company's "clientModificationBehaviour"
     * (stored under "cmb") is 0, its default; any other value keeps clients read-only.
     */
    public static boolean isClientModificationAllowed(SensephonePreferences preferences) {
        return preferences.getInt("cmb", 0) == 0;
    }

    /** A marker at the point whose icon is the title in a bubble of the given IconGenerator style. */
    public static com.google.android.gms.maps.model.Marker addMarker(int style, LatLng position, String title,
            com.google.android.gms.maps.GoogleMap map, Context context) {
        com.google.maps.android.ui.IconGenerator iconGenerator = new com.google.maps.android.ui.IconGenerator(context);
        iconGenerator.setStyle(style);
        return map.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(title)))
                .position(position));
    }

    /**
     * Shows or hides the app bar's four action icons (edit, delete, share, download), when the
     * activity has them.
     */
    public static void setTopBarIconsVisibility(Activity activity, int edit, int delete, int share, int download) {
        int[] ids = {fenbevia.co.in.sensephone.R.id.topBar_edit_btn, fenbevia.co.in.sensephone.R.id.topBar_delete_btn,
                fenbevia.co.in.sensephone.R.id.topBar_share_btn, fenbevia.co.in.sensephone.R.id.topBar_download_btn};
        int[] visibilities = {edit, delete, share, download};
        for (int i = 0; i < ids.length; i++) {
            View icon = activity == null ? null : activity.findViewById(ids[i]);
            if (icon != null) {
                icon.setVisibility(visibilities[i]);
            }
        }
    }

    /** Shows or hides the dashboard's bottom navigation bar, when the activity has one. */
    public static void setBottomNavigationVisibility(Activity activity, int visibility) {
        View bottomNav = activity == null ? null : activity.findViewById(fenbevia.co.in.sensephone.R.id.bottom_nav);
        if (bottomNav != null) {
            bottomNav.setVisibility(visibility);
        }
    }

    /** Whether the language menu is granted ({@code languageMenuEnabled}, on unless sent as 0). */
    public static boolean isLanguageSelectionEnabled(SensephonePreferences preferences) {
        return preferences.getInt("languageMenuEnabled", 1) == 1;
    }

    /** Sets the view's text in the given colour resource. */
    public static void setTextAndColor(android.widget.TextView view, int colorRes, String text, android.content.res.Resources resources) {
        view.setText(text);
        view.setTextColor(resources.getColor(colorRes, null));
    }

    /** Opens directions from the fix (if any) to the point in a maps app. */
    public static void openDirections(android.location.Location from, double latitude, double longitude, Activity activity) {
        if (activity == null) return;
        String origin = from != null ? "&origin=" + from.getLatitude() + "," + from.getLongitude() : "";
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1" + origin + "&destination=" + latitude + "," + longitude);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Whether the point lies within the client's radius of the task's point, or within the given radius for a client without one. */
    public static boolean isWithinRadiusAt(double latitude, double longitude, double taskLatitude, double taskLongitude,
                                           Client client, int radius) {
        float limit = (client != null && client.radius > 0) ? client.radius : radius;
        float[] distance = new float[1];
        android.location.Location.distanceBetween(taskLatitude, taskLongitude, latitude, longitude, distance);
        return distance[0] <= limit;
    }

    /**
     * A text label drawn as a marker at the position (IconGenerator style, e.g. 2 white), as the
     * beat's map picker labels a tapped site; null without a map.
     */
    public static com.google.android.gms.maps.model.Marker addLabelMarker(int style, LatLng position, String text,
            com.google.android.gms.maps.GoogleMap map, Context context) {
        if (map == null) return null;
        com.google.maps.android.ui.IconGenerator iconGenerator = new com.google.maps.android.ui.IconGenerator(context);
        iconGenerator.setStyle(style);
        return map.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(position)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(text))));
    }

    /** Whether tasks may be reached by navigation and places looked up for them ({@code tasksNavigation} is 1). */
    public static boolean isTasksNavigationEnabled(SensephonePreferences preferences) {
        return preferences.getInt("tasksNavigation", 0) == 1;
    }

    /** A route's label on the map: {@link #addMarker} with the route as the marker's tag. */
    public static com.google.android.gms.maps.model.Marker addRouteLabelMarker(fenbevia.co.in.sensephone.model.Route route, int style,
            LatLng position, String title, com.google.android.gms.maps.GoogleMap map, Context context) {
        com.google.android.gms.maps.model.Marker marker = addMarker(style, position, title, map, context);
        marker.setTag(route);
        return marker;
    }

    /** The route with the least time in traffic ({@code tt}); the first of equals; null for none. */
    public static fenbevia.co.in.sensephone.model.Route getFastestRoute(List<fenbevia.co.in.sensephone.model.Route> routes) {
        fenbevia.co.in.sensephone.model.Route fastest = null;
        if (routes != null) {
            for (fenbevia.co.in.sensephone.model.Route route : routes) {
                if (fastest == null || route.tt < fastest.tt) {
                    fastest = route;
                }
            }
        }
        return fastest;
    }

    /** The route with the least distance ({@code d}); the first of equals; null for none. */
    public static fenbevia.co.in.sensephone.model.Route getShortestRoute(List<fenbevia.co.in.sensephone.model.Route> routes) {
        fenbevia.co.in.sensephone.model.Route shortest = null;
        if (routes != null) {
            for (fenbevia.co.in.sensephone.model.Route route : routes) {
                if (shortest == null || route.d < shortest.d) {
                    shortest = route;
                }
            }
        }
        return shortest;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A task started here and now: a null task becomes a new task of the employee's at the fix (not
     * admin-assigned, dated today); it is checked in and stamped created and changed by the employee now.
     */
    public static fenbevia.co.in.sensephone.model.Task startTaskHere(fenbevia.co.in.sensephone.model.Task task, int employeeId,
                                                                     android.location.Location fix) {
        if (task == null) {
            task = new fenbevia.co.in.sensephone.model.Task();
            task.adminAssigned = 0;
            task.date = DateFormats.DATE_FORMAT.format(new Date());
            task.employeeID = employeeId;
            task.latitude = fix.getLatitude();
            task.longitude = fix.getLongitude();
        }
        long now = System.currentTimeMillis();
        task.timeCheckedIn = now;
        task.lastModifiedByEmpID = employeeId;
        task.lastModifiedTs = now;
        task.createdByEmpID = employeeId;
        task.createdTS = now;
        return task;
    }

    /** Notes in the debug log that the user started a task. */
    public static void onTaskStarted(Context context) {
        logMessage("AppUtils", "Task started", context);
    }

    /** Notes in the debug log that the user opened the search. */
    public static void onSearchOpened(Context context) {
        logMessage("AppUtils", "Search opened", context);
    }

    /** Sets the dashboard's app bar elevation (0 lays it flat over a map); an activity without one is left alone. */
    public static void updateToolbar(Activity activity, int elevation) {
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(elevation);
            }
        }
    }

    /**
     * The geofence radius around a client: its own radius, or for a client without one the task
     * geofence radius ("tgr", 250 m by default), as {@link #isWithinGeofence} applies it.
     */
    public static float getGeofenceRadius(SensephonePreferences preferences, Client client) {
        return (client != null && client.radius > 0) ? client.radius : preferences.getFloat("tgr", 250f);
    }

    /** Whether the company uses leaves (module "leaves" is 1). */
    public static boolean isLeavesEnabled(SensephonePreferences preferences) {
        return preferences.getInt("leaves", 0) == 1;
    }

    /** A day count as the attendance summary shows it: "3" for 3.0, "2.5" as it is. */
    public static String formatDecimal(String value) {
        java.math.BigDecimal number = new java.math.BigDecimal(value).stripTrailingZeros();
        return number.scale() < 0 ? number.setScale(0).toPlainString() : number.toPlainString();
    }

    /** Distance is calculated from the tracked locations, so only while this user is tracked. */
    public static boolean isDistanceCalculationEnabled(SensephonePreferences preferences) {
        return preferences.isTrackingEnabled();
    }

    /** The company's public holidays from the settings ("publicHolidays", JSON); empty when none. */
    public static List<fenbevia.co.in.sensephone.model.PublicHoliday> getPublicHolidays(SensephonePreferences preferences) {
        String json = preferences.getString("publicHolidays", null);
        if (json == null) return new ArrayList<>();
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<List<fenbevia.co.in.sensephone.model.PublicHoliday>>() { }.getType());
    }

    /** This user's rosters (shift assignments) from the settings ("roster", JSON); empty when none. */
    public static List<fenbevia.co.in.sensephone.model.Roster> getRosters(SensephonePreferences preferences) {
        String json = preferences.getString("roster", null);
        if (json == null) return new ArrayList<>();
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<List<fenbevia.co.in.sensephone.model.Roster>>() { }.getType());
    }

    /** Density-independent pixels to pixels on this screen. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Checks the user's open task out now (the automatic sign-out ends it) and syncs it. */
    public static void markTaskCheckedOut(fenbevia.co.in.sensephone.model.Task task, int userId, app.sync.FormRepository repository) {
        long now = System.currentTimeMillis();
        task.timeCheckedOut = now;
        task.lastModifiedByEmpID = userId;
        task.lastModifiedTs = now;
        repository.saveTaskSynced(task);
    }

    /** The centre of the bounds of an encoded site polygon (the task map puts a polygon site's marker there). */
    public static com.google.android.gms.maps.model.LatLng getPolygonCenterPoint(String polyline) {
        com.google.android.gms.maps.model.LatLngBounds.Builder bounds = new com.google.android.gms.maps.model.LatLngBounds.Builder();
        for (com.google.android.gms.maps.model.LatLng point : PolyUtil.decode(polyline)) {
            bounds.include(point);
        }
        return bounds.build().getCenter();
    }

    /** Shows or hides the search items (those whose action view is a search view) of the dashboard top bar's menu. */
    public static void setTopBarSearchVisibility(Activity activity, int visibility) {
        View toolbar = activity == null ? null : activity.findViewById(R.id.toolbarNewUnolo);
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) toolbar).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getActionView() instanceof androidx.appcompat.widget.SearchView) {
                    menu.getItem(i).setVisible(visibility == View.VISIBLE);
                }
            }
        }
    }

    /** Shows or hides the task tab's part of the dashboard top bar (its list/map switch). */
    public static void setTaskTopBarVisibility(Activity activity, int visibility) {
        setListMapVisibility(activity, visibility);
    }

    /** Shows or hides the items of the dashboard top bar's menu. */
    public static void setTopBarMenuVisibility(Activity activity, int visibility) {
        View toolbar = activity == null ? null : activity.findViewById(R.id.toolbarNewUnolo);
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) toolbar).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(visibility == View.VISIBLE);
            }
        }
    }

    /** True when the text holds at least one character. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** Shows or hides the top bar's optimize-route button (the beat screens'). */
    public static void setOptimizeButtonVisibility(Activity activity, int visibility) {
        View button = activity == null ? null : activity.findViewById(R.id.btn_optimize);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    /** The most visits a beat may hold ({@code noOfVisitsInBeat} of the modules; 10 when not sent). */
    public static int getNoOfVisitsInBeat(SensephonePreferences preferences) {
        return preferences.getInt("noOfVisitsInBeat", 10);
    }

    /** Whether the employee may have the visit order of a beat optimized ({@code beatOptimization}). */
    public static boolean isBeatOptimizationEnabled(SensephonePreferences preferences) {
        return preferences.getInt("beatOptimization", 0) == 1;
    }

    /** Whether the roster has a day that is no weekly off and both of its times. */
    private static boolean isWorkingRoster(fenbevia.co.in.sensephone.model.Roster roster) {
        return roster != null && roster.weeklyOff != 1 && roster.startTime != null && roster.endTime != null
                && roster.getStartTime() != null && roster.getEndTime() != null;
    }

    /** The roster whose shift runs now (started, not yet ended); null when none. */
    public static fenbevia.co.in.sensephone.model.Roster getActiveRoster(List<fenbevia.co.in.sensephone.model.Roster> rosters) {
        long now = System.currentTimeMillis();
        for (fenbevia.co.in.sensephone.model.Roster roster : rosters) {
            if (isWorkingRoster(roster) && roster.getStartTime().getTimeInMillis() <= now
                    && now < roster.getEndTime().getTimeInMillis()) {
                return roster;
            }
        }
        return null;
    }

    /** Whether the user's roster has a shift running now. */
    public static boolean isOnRosterNow(SensephonePreferences preferences) {
        return getActiveRoster(getRosters(preferences)) != null;
    }

    /** The roster whose shift starts next (the earliest start still ahead); null when none. */
    public static fenbevia.co.in.sensephone.model.Roster getNextSignInRoster(List<fenbevia.co.in.sensephone.model.Roster> rosters) {
        long now = System.currentTimeMillis();
        fenbevia.co.in.sensephone.model.Roster next = null;
        for (fenbevia.co.in.sensephone.model.Roster roster : rosters) {
            if (isWorkingRoster(roster) && roster.getStartTime().getTimeInMillis() > now
                    && (next == null || roster.getStartTime().before(next.getStartTime()))) {
                next = roster;
            }
        }
        return next;
    }

    /** The roster whose shift ends next (the earliest end still ahead); null when none. */
    public static fenbevia.co.in.sensephone.model.Roster getNextSignOutRoster(List<fenbevia.co.in.sensephone.model.Roster> rosters) {
        long now = System.currentTimeMillis();
        fenbevia.co.in.sensephone.model.Roster next = null;
        for (fenbevia.co.in.sensephone.model.Roster roster : rosters) {
            if (isWorkingRoster(roster) && roster.getEndTime().getTimeInMillis() > now
                    && (next == null || roster.getEndTime().before(next.getEndTime()))) {
                next = roster;
            }
        }
        return next;
    }

    /** The roster whose shift ended last (the latest end already past); null when none. */
    public static fenbevia.co.in.sensephone.model.Roster getPreviousRoster(List<fenbevia.co.in.sensephone.model.Roster> rosters, Context context) {
        long now = System.currentTimeMillis();
        fenbevia.co.in.sensephone.model.Roster previous = null;
        for (fenbevia.co.in.sensephone.model.Roster roster : rosters) {
            if (isWorkingRoster(roster) && roster.getEndTime().getTimeInMillis() <= now
                    && (previous == null || roster.getEndTime().after(previous.getEndTime()))) {
                previous = roster;
            }
        }
        logMessage("AppUtils", "previous roster: " + previous, context);
        return previous;
    }

    /** Whether the tracking notification offers the "Check In" action ("isCustomCheckInEnabled" 1). */
    public static boolean isCustomCheckInEnabled(SensephonePreferences preferences) {
        return preferences.getInt("isCustomCheckInEnabled", 0) == 1;
    }

    /** Whether the company asks for random re-authentication during a shift ("isRandomReAuthEnabled" 1). */
    public static boolean isRandomReAuthEnabled(SensephonePreferences preferences) {
        return preferences.getInt("isRandomReAuthEnabled", 0) == 1;
    }

    /** Whether the random re-authentication alarms of this shift are set ("isAutoUncheckEnabled"). */
    public static boolean isAutoUncheckEnabled(SensephonePreferences preferences) {
        return preferences.getBoolean("isAutoUncheckEnabled", false);
    }

    public static void setAutoUncheckEnabled(SensephonePreferences preferences, boolean enabled) {
        preferences.putBoolean2("isAutoUncheckEnabled", enabled);
    }

    /** The most random re-authentication alarms a shift gets (request codes 0 to 2). */
    private static final int MAX_RANDOM_REAUTH_ALARMS = 3;

    /** Cancels the shift's random re-authentication alarms. */
    public static void cancelRandomReAuthAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, fenbevia.co.in.sensephone.receivers.RandomReAuthReceiver.class);
        for (int rc = 0; rc < MAX_RANDOM_REAUTH_ALARMS; rc++) {
            alarmManager.cancel(PendingIntent.getBroadcast(context, rc, intent, PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /**
     * Milliseconds until the active task's planned end (0 when it is already past); -1 when the
     * task has no planned end.
     */
    public static long getTaskReminderDelay(fenbevia.co.in.sensephone.model.Task task) {
        if (task.endTime <= 0) {
            return -1;
        }
        return Math.max(0, task.endTime - System.currentTimeMillis());
    }

    private static PendingIntent getEndTaskReminderPendingIntent(Context context) {
        Intent intent = new Intent(context, fenbevia.co.in.sensephone.receivers.EndAssignedTaskReminderAlarm.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** Reminds the user to end the active task after the delay (nothing for a negative delay). */
    public static void enableEndTaskReminderAlarm(Context context, long delay) {
        if (delay < 0) {
            return;
        }
        if (canScheduleExactAlarms(context)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + delay, getEndTaskReminderPendingIntent(context));
        } else {
            logMessage("AppUtils", "enableEndTaskReminderAlarm: Reminder permission disabled", context);
        }
    }

    public static void cancelEndTaskReminderAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getEndTaskReminderPendingIntent(context));
    }

    /**
     * The broadcast the geofencing client delivers client-site entries with: the location-based
     * auto attendance receiver (mutable, so the client can add the event).
     */
    public static PendingIntent getGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, fenbevia.co.in.sensephone.receivers.LocationBasedAutoAttendanceGeofenceBroadcastReceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * The CRM custom-field definitions stored as JSON under the key ("caf" accounts), or null when
     * none are stored.
     */
    public static List<fenbevia.co.in.sensephone.model.CustomFieldViewType> getCustomFieldList(fenbevia.co.in.sensephone.utils.PreferenceStore prefs, String key) {
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<List<fenbevia.co.in.sensephone.model.CustomFieldViewType>>() {
                }.getType());
    }

    /** Whether answered incoming calls are taken from the call log ("iaocl", set on the call preferences screen). */
    public static boolean isIncomingAocEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getBoolean("iaocl", false);
    }

    /** Whether outgoing calls are taken from the call log ("oaocl"). */
    public static boolean isOutgoingAocEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getBoolean("oaocl", false);
    }

    /** Whether a known caller's record is shown over an incoming call ("icl"). */
    public static boolean isIncomingCallEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getBoolean("icl", false);
    }

    /** Whether the SIM card is checked ("iccid"). */
    public static boolean isIccidEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getBoolean("iccid", false);
    }

    /** Opens the system's details page of this app, where its permissions are granted. */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The top bar of the older screens: the action bar without a title of its own, since the
     * screen's own title view (tv_toolbar_text) names it.
     */
    public static void setupToolbar(androidx.appcompat.app.AppCompatActivity activity) {
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /** How many days in a row the server found the location settings wanting ("lss", AppSettingStatusWorker); 5 or more makes the location guide wait before it can be closed. */
    public static int getLocationSyncStatus(SensephonePreferences preferences) {
        return preferences.getInt("lss", 0);
    }

    /** Records today ("locationSyncDate", yyyy-MM-dd) as the day the user acknowledged the location guide. */
    public static void saveLocationSyncDate(SensephonePreferences preferences) {
        preferences.putString2("locationSyncDate", DateFormats.DATE_FORMAT.format(new Date()));
    }

    /** Whether the company allows one task a day only (settings' "onetask"). */
    public static boolean isOneTaskMode(SensephonePreferences preferences) {
        return preferences.getInt("onetask", 0) == 1;
    }

    /** A task that was started or changed: its start reminder and its delayed-check-in reminder go. */
    public static void cancelTaskReminders(Context context, fenbevia.co.in.sensephone.model.Task task) {
        cancelReminders(context, java.util.Collections.singletonList(task.taskID));
    }

    /**
     * Whether the user may set a not-started task's location to where they are: the task allows it
     * and its client (if any) has not had its location overridden already.
     */
    public static boolean canOverrideTask(fenbevia.co.in.sensephone.model.Task task, boolean allowed) {
        return allowed && (task.clientInfo == null || task.clientInfo.canOverride == 1);
    }

    /** Whether today lies within the task's dates (its date up to its end date, if it has one). */
    public static boolean isTaskActiveToday(fenbevia.co.in.sensephone.model.Task task) {
        if (task.date == null) {
            return false;
        }
        String today = DateFormats.DATE_FORMAT.format(new java.util.Date());
        String end = task.endDate != null ? task.endDate : task.date;
        return today.compareTo(task.date) >= 0 && today.compareTo(end) <= 0;
    }

    /** The most beats the company may have ({@code noOfBeats} of the modules; none when not sent). */
    public static int getMaxBeats(SensephonePreferences preferences) {
        return preferences.getInt("noOfBeats", 0);
    }

    /** Shows or hides the top bar's title (the beat list puts its tabs there). */
    public static void setToolbarTitleVisibility(Activity activity, int visibility) {
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(visibility == View.VISIBLE);
            }
        }
    }

    /** Shows or hides the top bar's create-beat button. */
    public static void setActionButtonVisibility(Activity activity, int visibility) {
        View button = activity == null ? null : activity.findViewById(R.id.btn_create_beat);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    /**
     * The company's expense limits (settings' expenseCategoriesLimits), kept as JSON under the
     * setting's name; null when none are stored.
     */
    public static fenbevia.co.in.sensephone.model.ExpenseLimit getExpenseLimit(SensephonePreferences preferences) {
        String json = preferences.getString("expenseCategoriesLimits", null);
        return json == null ? null : new com.google.gson.Gson().fromJson(json, fenbevia.co.in.sensephone.model.ExpenseLimit.class);
    }

    /** The company's conveyance limits (settings' conveyanceCategoriesLimits), as getExpenseLimit. */
    public static fenbevia.co.in.sensephone.model.ConveyanceLimit getConveyanceLimit(SensephonePreferences preferences) {
        String json = preferences.getString("conveyanceCategoriesLimits", null);
        return json == null ? null : new com.google.gson.Gson().fromJson(json, fenbevia.co.in.sensephone.model.ConveyanceLimit.class);
    }

    /** Whether claims are approved item by item (settings' expenseItemApprovalMode 1). */
    public static boolean isNewApprovalModel(SensephonePreferences preferences) {
        return preferences.getInt("expenseItemApprovalMode", 0) == 1;
    }

    /** Every day from one date to the other, both included, both read with the formatter. */
    public static List<java.time.LocalDate> getDatesBetween(String from, String to, java.time.format.DateTimeFormatter formatter) {
        List<java.time.LocalDate> dates = new ArrayList<>();
        java.time.LocalDate end = java.time.LocalDate.parse(to, formatter);
        for (java.time.LocalDate day = java.time.LocalDate.parse(from, formatter); !day.isAfter(end); day = day.plusDays(1)) {
            dates.add(day);
        }
        return dates;
    }

    /**
     * The numbers whose calls are not logged (the CRM record screens' "log calls" switch), kept as
     * a JSON list under "excludedNumbers"; an empty list when none are kept.
     */
    public static List<String> getExcludedNumbers(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        String json = prefs.getString("excludedNumbers", null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
                }.getType());
    }

    public static void saveExcludedNumbers(List<String> numbers, fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        prefs.putString("excludedNumbers", new com.google.gson.Gson().toJson(numbers));
    }

    /** Stamps when the records behind the key were last shown ("<key>_ts", milliseconds). */
    public static void updatePreference(fenbevia.co.in.sensephone.utils.PreferenceStore prefs, String key) {
        prefs.putLong(key + "_ts", System.currentTimeMillis());
    }

    /** Whether the new automatic sign-out is on for the company ({@code isNewAsoEnabled} of the settings). */
    public static boolean isNewAsoEnabled(SensephonePreferences preferences) {
        return preferences.getBoolean(SensephonePreferences.IS_NEW_AUTO_SIGN_OUT_ENABLED, false);
    }

    /** Whether the employee's last attendance was marked within the shift (not after it). */
    public static boolean isWithinShift(Context context, SensephonePreferences preferences, fenbevia.co.in.sensephone.model.Attendance attendance) {
        return attendance != null && attendance.afterShift == 0;
    }

    /** Shows or hides the top bar's view-beats button (the beat-plan screen's way to the beats). */
    public static void setViewBeatsVisibility(Activity activity, int visibility) {
        View button = activity == null ? null : activity.findViewById(R.id.btn_view_beats);
        if (button != null) {
            button.setVisibility(visibility);
        }
    }

    /** Whether a user is logged in (a user id is stored), read through the PreferenceStore. */
    public static boolean isSignedIn(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getInt("user", -1) != -1;
    }

    /** The same check as isLocationServiceRunning, under the name the watchdog job calls. */
    public static boolean isServiceRunning(Context context) {
        return isLocationServiceRunning(context);
    }

    /** Whether the watchdog may start tracking: a logged-in user who wants tracking on. */
    public static boolean shouldStartService(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return isSignedIn(prefs) && prefs.isActive();
    }

    /** Starts tracking (startLocationUpdates) for a logged-in user, under the name the watchdog job calls. */
    public static void startService(Context context, boolean startedExternal, String source) {
        startLocationUpdates(context, startedExternal, source, true);
    }

    /** {@link #dpToPx(int, Context)} for a fractional dp value, rounded to whole pixels. */
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The employee picker for an employee custom field: the employees the field already holds
     * ("EmployeeList", their ids) shown as chosen, and the field's selection mode
     * ("EmpSelectionMode", its entity arguments).
     */
    public static Intent buildSelectEmployeeIntent(Activity activity,
                                                   List<fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues> selectedValues,
                                                   String selectionMode) {
        ArrayList<String> employeeIds = new ArrayList<>();
        if (selectedValues != null) {
            for (fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues value : selectedValues) {
                employeeIds.add(value.fieldValue);
            }
        }
        return new Intent(activity, fenbevia.co.in.sensephone.ui3.adapters.customFields.employee.SelectEmployeeActivity.class)
                .putStringArrayListExtra("EmployeeList", employeeIds)
                .putExtra("EmpSelectionMode", selectionMode);
    }

    /** Opens a WhatsApp chat with the number. */
    public static void openWhatsAppChat(String number, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        intent.setPackage("com.whatsapp");
        context.startActivity(intent);
    }

    /**
     * Sizes a custom-field list after its rows change: with wrapContent the layout sizes it;
     * otherwise its height is the sum of its visible rows that have a view, plus 3 dp for each.
     */
    public static void updateRecyclerViewHeight(List<fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput> fields,
                                                androidx.recyclerview.widget.RecyclerView recyclerView,
                                                boolean wrapContent, Activity activity) {
        if (wrapContent) {
            recyclerView.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int height = 0;
            for (int i = 0; i < fields.size(); i++) {
                if (fields.get(i).visibility == View.VISIBLE && recyclerView.getLayoutManager() != null) {
                    View row = recyclerView.getLayoutManager().findViewByPosition(i);
                    if (row != null) {
                        height += row.getHeight() + dpToPx(3, activity);
                    }
                }
            }
            recyclerView.getLayoutParams().height = height;
        }
        recyclerView.requestLayout();
    }

    /** Whether the company asks for a selfie when a task starts (settings' "isTaskSelfieEnabled"). */
    public static boolean isTaskSelfieEnabled(SensephonePreferences preferences) {
        return preferences.getInt("isTaskSelfieEnabled", 0) == 1;
    }

    /**
     * Whether the older task screens keep tasks in the local database ({@code offlineMode}) instead
     * of writing them to the realtime database under tasks/<employee>/<day>.
     */
    public static boolean isOfflineMode(SensephonePreferences preferences) {
        return preferences.getBoolean("offlineMode", false);
    }

    /** Keeps the task being travelled to or worked on ({@code activeTask}, as JSON); null clears it. */
    public static void saveActiveTask(SensephonePreferences preferences, fenbevia.co.in.sensephone.model.Task task) {
        if (task == null) {
            preferences.removeKey("activeTask");
        } else {
            preferences.putString2("activeTask", new Gson().toJson(task));
        }
    }

    /** The task saveActiveTask kept, or null. */

    /**
     * Whether the older attendance screen keeps its records in the local database: this build
     * stores tasks, photos and attendance there (the realtime database holds only backups).
     */
    public static boolean isDatabaseMigrated(SensephonePreferences preferences) {
        return true;
    }

    /** Whether tracking may see the user's physical activity (a permission from Android 10). */
    public static boolean hasActivityPermissions(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user to let the phone take its time from the network; the button opens the date settings. */
    public static void showAutoTimeDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.auto_time_required)
                .setCancelable(false)
                .setPositiveButton(R.string.open_date_settings,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS)))
                .show();
    }

    /** A date format of the pattern in the language the app shows. */
    public static SimpleDateFormat getDateFormat(Context context, String pattern) {
        return new SimpleDateFormat(pattern, context.getResources().getConfiguration().getLocales().get(0));
    }

    /** Whether the setup wizard was finished (it stores "setupDate"). */
    public static boolean isSetupComplete(SensephonePreferences preferences) {
        return preferences.contains("setupDate");
    }

    /** How many times attendance was marked on this phone ("attendanceCount"). */
    public static int getAttendanceCount(SensephonePreferences preferences) {
        return preferences.getInt("attendanceCount", 0);
    }

    /** The task in progress as stored in the preferences ("activeTask", JSON); null when none. */
    public static fenbevia.co.in.sensephone.model.Task getActiveTask(SensephonePreferences preferences) {
        String json = preferences.getString("activeTask", null);
        return json == null ? null : new Gson().fromJson(json, fenbevia.co.in.sensephone.model.Task.class);
    }

    /** Whether a task may be checked in away from its place: a task with no client, or a client that allows it. */
    public static boolean canOverrideLocation(fenbevia.co.in.sensephone.model.Task task) {
        return canOverrideTask(task, true);
    }

    /** Whether the task has a travel that was started and not yet ended. */
    public static boolean isTravelActive(fenbevia.co.in.sensephone.model.Task task) {
        if (task == null || task.travelObjects == null) {
            return false;
        }
        for (fenbevia.co.in.sensephone.model.TTT travel : task.travelObjects) {
            if (travel.startTime > 0 && travel.endTime == 0) {
                return true;
            }
        }
        return false;
    }

    /** Records a change of duty status (marked in or out) in the app's log. */
    public static void onDutyStatusChanged(Context context, boolean onDuty, String source) {
        logMessage(source, "duty status changed, on duty:" + onDuty, context);
    }

    /**
     * Stores a fix for upload: its source (src), event type (eti, 0 for a plain fix) and whether
     * location was available (la) go with it.
     */
    public static void saveLocation(android.location.Location fix, SensephonePreferences preferences, int src, int eti, int la,
                                    fenbevia.co.in.sensephone.db.TaskRepository repository) {
        long age = SystemClock.elapsedRealtime() - fix.getElapsedRealtimeNanos() / 1000000L;
        repository.insertLocation(new fenbevia.co.in.sensephone.model.Location(fix.getLatitude(), fix.getLongitude(),
                fix.getTime(), fix.getAccuracy(), eti, fix.getSpeed(), fix.getBearing(), age, src, la));
    }

    /** Stores an app event (type eti, parameter po) for upload. */
    public static void logEvent(int eti, int po, long ts, fenbevia.co.in.sensephone.db.TaskRepository repository) {
        AppEvent event = new AppEvent();
        event.eti = eti;
        event.po = po;
        event.ts = ts;
        repository.insertAppEvent(event);
    }

    /**
     * Whether the older forms (templates and filled forms) are kept in the local database; in this
     * build they live in the realtime database, and the local database holds the newer dynamic forms.
     */
    public static boolean isLocalStorageEnabled(SensephonePreferences preferences) {
        return false;
    }

    /** The values of a multi-choice field as stored ("a, b, c"). */
    public static String[] splitValues(String values) {
        return values.split(",\\s*");
    }

    /** Tells the user that the location is still being fetched. */
    public static void showWaitingForLocation(Context context) {
        showMessage(context, R.string.fetching_location_please_wait, false);
    }

    /** Stores the task in progress in the preferences ("activeTask", JSON), as {@link #getActiveTask} reads it. */
    public static void saveTask(SensephonePreferences preferences, fenbevia.co.in.sensephone.model.Task task) {
        preferences.putString2("activeTask", new Gson().toJson(task));
    }

    /**
     * Whether the older screens read clients and products from the local database; in this build
     * the client and product syncs keep them there.
     */
    public static boolean isLocalDataEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return true;
    }

    /**
     * The kind of site a geofence transition is for (the intent's action): the user's base
     * location or home location from the settings; the code is stored as AutoAttendance.type.
     */
    public enum LocationType {
        UNKNOWN(0), BASE(1), HOME(2);

        private final int value;

        LocationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Whether the company tracks this user's location ("el"), as SensephonePreferences.isTrackingEnabled reads it. */
    public static boolean isTrackingEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getBoolean(SensephonePreferences.LOCATION_ENABLED, false);
    }

    /** The user's base location from the settings ("baseLocation", JSON); null when none is stored. */
    public static Client getCurrentClient(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        String json = prefs.getString("baseLocation", null);
        return json == null ? null : new Gson().fromJson(json, Client.class);
    }

    /** The user's home location from the settings ("homeLocation", JSON); null when none is stored. */
    public static Client getHomeClient(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        String json = prefs.getString("homeLocation", null);
        return json == null ? null : new Gson().fromJson(json, Client.class);
    }

    /** The automatic attendance task open at the base location ("activeBaseTask", JSON); null when none. */
    public static fenbevia.co.in.sensephone.model.Task getActiveBaseTask(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        String json = prefs.getString("activeBaseTask", null);
        return json == null ? null : new Gson().fromJson(json, fenbevia.co.in.sensephone.model.Task.class);
    }

    /** Keeps the automatic attendance task open at the base location; null clears it. */
    public static void setActiveBaseTask(fenbevia.co.in.sensephone.utils.PreferenceStore prefs, fenbevia.co.in.sensephone.model.Task task) {
        prefs.putString("activeBaseTask", task == null ? null : new Gson().toJson(task));
    }

    /** The automatic attendance task open at the home location ("activeHomeTask", JSON); null when none. */
    public static fenbevia.co.in.sensephone.model.Task getActiveHomeTask(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        String json = prefs.getString("activeHomeTask", null);
        return json == null ? null : new Gson().fromJson(json, fenbevia.co.in.sensephone.model.Task.class);
    }

    /** Keeps the automatic attendance task open at the home location; null clears it. */
    public static void setActiveHomeTask(fenbevia.co.in.sensephone.utils.PreferenceStore prefs, fenbevia.co.in.sensephone.model.Task task) {
        prefs.putString("activeHomeTask", task == null ? null : new Gson().toJson(task));
    }

    /** Records whether this employee is inside the site's geofence ("inside_<employee>_<site>"). */
    public static void setClientInside(fenbevia.co.in.sensephone.utils.PreferenceStore prefs, String clientID, boolean inside, int employeeID) {
        prefs.putBoolean("inside_" + employeeID + "_" + clientID, inside);
    }

    /** A day key (yyyy-MM-dd) as the lists show it ("MMM dd, yyyy"); an unreadable key stays as given. */
    public static String formatDisplayDate(String date, Context context) {
        try {
            return getDateFormat(context, "MMM dd, yyyy").format(DateFormats.DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** {@link #isOfflineMode(SensephonePreferences)} for callers holding the same preferences as a PreferenceStore. */
    public static boolean isOfflineMode(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return preferences.getBoolean("offlineMode", false);
    }

    /** Opens directions from the fix (if any) to the marker's point in a maps app; without a point nothing opens. */
    public static void openMapDirections(android.location.Location from, android.location.Location to, Activity activity) {
        if (to == null) return;
        openDirections(from, to.getLatitude(), to.getLongitude(), activity);
    }

    /** A stored date (yyyy-MM-dd) in the given format; the date as it is when it does not parse. */
    public static String getFormattedDate(String date, Context context, SimpleDateFormat format) {
        try {
            return format.format(DateFormats.DATE_FORMAT.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The signed-in user's role as the login stored it ("role"); null when none is stored. */
    public static String getUserRole(Context context) {
        return new SensephonePreferences(context).getString("role", null);
    }

    /**
     * The clients of the local database (the build keeps the company's clients there), for the
     * older screens that take the list at once: read on a worker thread and waited for; empty
     * when the read fails.
     */
    public static List<Client> getClientList(Context context) {
        java.util.concurrent.ExecutorService reader = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return reader.submit(() -> fenbevia.co.in.sensephone.db.AppDatabase.getInstance(context).clientDao().getAll()).get();
        } catch (Exception e) {
            return new ArrayList<>();
        } finally {
            reader.shutdown();
        }
    }

    /** {@link #getReviewCounter(SensephonePreferences)} for callers holding the preferences as a PreferenceStore. */
    public static int getReviewCounter(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return preferences.getInt("rvc", 0);
    }

    /** {@link #getFeedbackCounter(SensephonePreferences)} for callers holding the preferences as a PreferenceStore. */
    public static int getFeedbackCounter(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return preferences.getInt("fbc", 0);
    }

    /** The phone-setup notice is gone once the setup wizard was finished ("setupDate", {@link #saveTodayDate}). */
    public static boolean isPrimaryNoticeDismissed(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return preferences.contains("setupDate");
    }

    /** Every phone is asked to go through the setup wizard once. */
    public static boolean isPrimaryNoticeEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return true;
    }

    /** The location notice is gone once the location guide was acknowledged ("locationSyncDate", {@link #saveLocationSyncDate}). */
    public static boolean isSecondaryNoticeDismissed(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return preferences.contains("locationSyncDate");
    }

    /** The location notice applies once the location settings were found wanting ("lss" above 0). */
    public static boolean isSecondaryNoticeEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore preferences) {
        return preferences.getInt("lss", 0) > 0;
    }

    /** With a user and the login's token stored, the background uploads that use them are scheduled. */
    public static void syncToken(Context context, int userId, String token) {
        if (userId > -1 && token != null) {
            scheduleBackgroundWorkers(context);
        }
    }

    /** Names the push SDK's subscriber after the employee, so pushes can be sent to them. */
    public static void registerUser(Context context, int userId) {
        if (userId > -1) {
            com.onesignal.OneSignal.setExternalUserId(String.valueOf(userId));
        }
    }

    /** Without a stored user the login opens and the activity closes. */
    public static void checkUserStatus(int userId, Activity activity) {
        if (userId == -1) {
            activity.startActivity(new Intent(activity, fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity.class));
            activity.finish();
        }
    }

    /**
     * A session needs the company's settings ("ci", stored when the login loads them); without them
     * the login opens (it loads them) and the activity closes.
     */
    public static void checkSession(fenbevia.co.in.sensephone.utils.PreferenceStore preferences, Activity activity, String tag) {
        if (preferences.getInt("ci", -1) == -1) {
            logMessage(tag, "No company settings stored, back to login", activity);
            activity.startActivity(new Intent(activity, fenbevia.co.in.sensephone.ui3.activity.login.LoginActivity.class));
            activity.finish();
        }
    }

    /**
     * The status option ids the company's settings keep under a key (a JSON list, e.g. "sdloi",
     * "sdooi", "sdwoi" for lost, open and won deals); an empty list when none are kept.
     */
    public static List<Integer> getStatusIds(fenbevia.co.in.sensephone.utils.PreferenceStore prefs, String key) {
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {
                }.getType());
    }

    /** The day of the first date at the time of day of the second (hours and minutes; seconds dropped). */
    public static Date combineDateAndTime(Date date, Date time) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(date);
        java.util.Calendar clock = java.util.Calendar.getInstance();
        clock.setTime(time);
        day.set(java.util.Calendar.HOUR_OF_DAY, clock.get(java.util.Calendar.HOUR_OF_DAY));
        day.set(java.util.Calendar.MINUTE, clock.get(java.util.Calendar.MINUTE));
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    /** The start of each day from {@code daysBefore} days before today to {@code daysAfter} days after it, in order. */
    public static List<Long> getDayTimestamps(int daysBefore, int daysAfter) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(getStartOfDay());
        day.add(java.util.Calendar.DATE, -daysBefore);
        List<Long> days = new java.util.ArrayList<>();
        for (int i = -daysBefore; i <= daysAfter; i++) {
            days.add(day.getTimeInMillis());
            day.add(java.util.Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * The CRM activities changed while the employee is on duty: the next activity reminder is
     * planned again from the stored activities (at once when {@code now} is set).
     */
    public static void onActivitiesChanged(Context context, boolean now) {
        androidx.work.OneTimeWorkRequest.Builder request = new androidx.work.OneTimeWorkRequest.Builder(
                fenbevia.co.in.sensephone.workers.CreateActivityRemindersWorker.class);
        if (!now) {
            request.setInitialDelay(1, TimeUnit.MINUTES);
        }
        androidx.work.WorkManager.getInstance(context).enqueue(request.build());
    }

    /** A call's length in seconds as the call screens show it ("1m 05s", "45s"). */
    public static String formatDuration(int seconds) {
        int minutes = seconds / 60;
        return minutes > 0 ? String.format(Locale.US, "%dm %02ds", minutes, seconds % 60) : seconds + "s";
    }

    /** The numbers a contact can be called on: mobile, phone, second phone; blank ones left out. */
    public static ArrayList<String> getContactPhoneNumbers(fenbevia.co.in.sensephone.model.Contact contact) {
        return phoneNumbers(contact.mobile, contact.phone, contact.secondaryPhone);
    }

    /** The numbers a lead can be called on: mobile, second mobile; blank ones left out. */
    public static ArrayList<String> getLeadPhoneNumbers(fenbevia.co.in.sensephone.model.Lead lead) {
        return phoneNumbers(lead.mobile, lead.secondaryMobile);
    }

    /** The numbers an account can be called on: mobile, phone, second phone; blank ones left out. */
    public static ArrayList<String> getAccountPhoneNumbers(fenbevia.co.in.sensephone.model.Account account) {
        return phoneNumbers(account.mobile, account.phone, account.secondaryPhone);
    }

    private static ArrayList<String> phoneNumbers(String... candidates) {
        ArrayList<String> numbers = new ArrayList<>();
        for (String number : candidates) {
            if (number != null && !number.trim().isEmpty()) {
                numbers.add(number.trim());
            }
        }
        return numbers;
    }

    /**
     * The newest entry of the device's call log, or null when there is none or it cannot be read
     * (no permission).
     */
    public static fenbevia.co.in.sensephone.model.CallDetail getLastCallDetail(Context context) {
        try (Cursor cursor = context.getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI,
                new String[]{android.provider.CallLog.Calls.NUMBER, android.provider.CallLog.Calls.CACHED_NAME,
                        android.provider.CallLog.Calls.TYPE, android.provider.CallLog.Calls.DATE,
                        android.provider.CallLog.Calls.DURATION},
                null, null, android.provider.CallLog.Calls.DATE + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            fenbevia.co.in.sensephone.model.CallDetail detail = new fenbevia.co.in.sensephone.model.CallDetail();
            detail.number = cursor.getString(0);
            detail.name = cursor.getString(1);
            detail.type = cursor.getInt(2);
            detail.startTime = cursor.getLong(3);
            detail.duration = cursor.getInt(4);
            detail.endTime = detail.startTime + detail.duration * 1000L;
            return detail;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Whether custom fields are configured under the key ("ctf" for tasks). */
    public static boolean hasCustomFields(SensephonePreferences preferences, String key) {
        List<fenbevia.co.in.sensephone.model.CustomFieldViewType> types = getCustomFieldViewTypes(preferences, key);
        return types != null && !types.isEmpty();
    }

    /** The text of the ongoing notification of a task at work: its client, else its description. */
    public static String buildTaskNotification(fenbevia.co.in.sensephone.model.Task task) {
        String subject = task.clientInfo != null ? task.clientInfo.clientName : task.taskDescription;
        return subject != null ? subject : "";
    }

    /** Shows the ongoing notification of the task at work (it stays until the task is checked out). */
    public static void showTaskNotification(Context context, String text) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fenbevia.co.in.sensephone.utils.NotificationHelper.createChannels(manager);
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(context, "in.co.fenbevia.sensephone")
                .setSmallIcon(R.drawable.notification_icon_1)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
        manager.notify(TASK_NOTIFICATION_ID, notification);
    }

    /** Notes in the debug log that the user checked out of a task, and removes its ongoing notification. */
    public static void onTaskCheckedOut(Context context) {
        logMessage("AppUtils", "Task checked out", context);
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(TASK_NOTIFICATION_ID);
    }

    private static final int TASK_NOTIFICATION_ID = 65345503;

    /** Whether the user may ask for an attendance override (the plan's {@code attendanceRegularization}). */
    public static boolean isOverrideAllowed(SensephonePreferences preferences) {
        return preferences.getInt("attendanceRegularization", 0) == 1;
    }

    /** Tells the user that the override request went to the admin and now waits for approval. */
    public static void handleOverrideSubmitted(Activity activity) {
        showMessage(activity, fenbevia.co.in.sensephone.R.string.request_pending, false);
    }

    /** Whether the company's modules were stored at all (storeModules); before that every module counts as on. */
    public static boolean hasModuleSettings(SensephonePreferences preferences) {
        return preferences.getInt("myDashboardEnabled", -1) != -1;
    }

    /** Whether the language menu is granted ({@code languageMenuEnabled}, on unless sent as 0). */
    public static boolean isLanguageEnabled(SensephonePreferences preferences) {
        return preferences.getInt("languageMenuEnabled", 1) == 1;
    }

    /** Whether photos are granted ({@code photos}). */
    public static boolean isPhotoEnabled(SensephonePreferences preferences) {
        return preferences.getInt("photos", 0) == 1;
    }

    /** The older dashboard's start of a session: the app open is recorded for the user. */
    public static void initUserSession(Context context, int userId, String token) {
        recordAppOpen(new SensephonePreferences(context), context, "DMA", userId);
    }

    /** The older dashboard's background work: {@link #initOnLaunch}. */
    public static void initUserServices(Context context, int userId) {
        initOnLaunch(context);
    }

    /** Sets today's task reminders: the start reminders and the late-task alarms, each once. */
    public static void startUserTasks(int userId, Context context) {
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniqueWork("AllTasksReminderWorker", androidx.work.ExistingWorkPolicy.REPLACE,
                new androidx.work.OneTimeWorkRequest.Builder(fenbevia.co.in.sensephone.workers.AllTasksReminderWorker.class).build());
        workManager.enqueueUniqueWork("DelayedTasksReminderWorker", androidx.work.ExistingWorkPolicy.REPLACE,
                new androidx.work.OneTimeWorkRequest.Builder(fenbevia.co.in.sensephone.workers.DelayedTasksReminderWorker.class).build());
    }

    /** The older screens' name for {@link #startLocationUpdates}, for the stored user. */
    public static void setRunningState(Context context, boolean running, String source) {
        startLocationUpdates(context, running, source, new SensephonePreferences(context).getUserId() > 0);
    }

    /** Whether the server's last report (AppSettingStatusWorker) counts no day of bad app settings ("ass"). */
    public static boolean isAppSettingsFixed(SensephonePreferences preferences) {
        return preferences.getInt("ass", 0) == 0;
    }

    /** Whether the server's last report counts no day of bad location settings ("lss"). */
    public static boolean isLocationSettingsFixed(SensephonePreferences preferences) {
        return preferences.getInt("lss", 0) == 0;
    }

    /** Whether a task needs a client before it can be finished (the settings' "enforceClientSelection"). */
    public static boolean isClientSelectionEnforced(SensephonePreferences preferences) {
        return preferences.getInt("enforceClientSelection", 0) == 1;
    }

    /** A finished task: its end reminder and its start and delayed-check-in reminders go. */
    public static void notifyTaskFinished(Context context, fenbevia.co.in.sensephone.model.Task task) {
        logMessage("AppUtils", "Task finished", context);
        cancelEndTaskReminderAlarm(context);
        cancelTaskReminders(context, task);
    }

    /** After a task is finished: its photos and files are sent and today's reminders set again from the stored tasks. */
    public static void refreshAfterTaskFinish(Activity activity) {
        enqueuePhotoSync(activity);
        scheduleReminderWorkers(activity);
    }

    /** A new or rescheduled task: today's reminders are set again from the stored tasks, which now hold it. */
    public static void createRemindersForTask(Context context, fenbevia.co.in.sensephone.model.Task task) {
        scheduleReminderWorkers(context);
    }

    /** Today's midnight, as a time in milliseconds. */
    public static long getStartOfDay() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /**
     * Whether calls placed from the CRM lists are followed in the call log to be logged: the
     * company keeps the status a logged call takes ("sccoi").
     */
    public static boolean isCallTrackingEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore prefs) {
        return prefs.getInt("sccoi", -1) != -1;
    }

    /** Tells that placing calls needs the phone permission and offers the app's settings, where it is granted. */
    public static void showCallPermissionPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(fenbevia.co.in.sensephone.R.string.call_phone_permisssion_denied)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openAppSettings(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The broadcast the geofencing client delivers meeting geofence transitions with: the meeting
     * geofence receiver, told the linked record's name (mutable, so the client can add the event).
     * One pending intent for every meeting, so removing by it drops all meeting geofences.
     */
    public static PendingIntent getGeofencePendingIntent(Context context, String entityName) {
        Intent intent = new Intent(context, fenbevia.co.in.sensephone.receivers.MeetingGeofenceBroadcastReceiver.class);
        intent.putExtra("EntityName", entityName);
        return PendingIntent.getBroadcast(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /** Whether the text may be saved as a phone number: empty, or a phone number as a whole. */
    public static boolean isValidPhone(String phone) {
        return phone != null && (phone.isEmpty() || Patterns.PHONE.matcher(phone).matches());
    }

    /** {@link #isLocalDataEnabled(fenbevia.co.in.sensephone.utils.PreferenceStore)} for callers holding SensephonePreferences. */
    public static boolean isLocalDataEnabled(SensephonePreferences preferences) {
        return true;
    }

    /** Tells the user that the action needs attendance marked in first. */
    public static void showCheckInRequired(Context context) {
        showMessage(context, R.string.not_on_duty, false);
    }

    /** Opens the system's location settings, where GPS is switched on. */
    public static void openGpsSettings(Context context) {
        context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** Whether travel to a task may be tracked (directions and travel legs): the task navigation flag. */
    public static boolean isTravelTrackingEnabled(SensephonePreferences preferences) {
        return isTasksNavigationEnabled(preferences);
    }

    /** A client's category ({@code Client.cat}): its position among the company's categories, the end customer first. */
    public enum ClientCategory {
        END_CUSTOMER(0);

        private final int value;

        ClientCategory(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The options of the company's client field "Category" ("ccf"), in their order; none without it. */
    public static List<String> getClientCategories(Context context) {
        List<String> categories = new ArrayList<>();
        List<fenbevia.co.in.sensephone.model.CustomFieldViewType> fields = getCustomFieldViewTypes(new SensephonePreferences(context), "ccf");
        if (fields == null) {
            return categories;
        }
        for (fenbevia.co.in.sensephone.model.CustomFieldViewType field : fields) {
            if ("Category".equals(field.fieldName) && field.options != null) {
                for (fenbevia.co.in.sensephone.model.CustomFieldOption option : field.options) {
                    categories.add(option.optionValue);
                }
            }
        }
        return categories;
    }

    /** The top bar of an older screen (setupToolbar) with the back arrow, which closes it. */
    public static void setupBackButton(androidx.appcompat.app.AppCompatActivity activity) {
        setupToolbar(activity);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /** {@link #setupBackButton}, under the name the itemised conveyance screen calls. */
    public static void initScreen(androidx.appcompat.app.AppCompatActivity activity) {
        setupBackButton(activity);
    }

    /**
     * Whether a screen open since {@code startTime} has outlived {@code timeout} milliseconds; if so
     * the user is told the session expired, and OK runs {@code onExpired} (the screen closes).
     */
    public static boolean checkSessionTimeout(Activity activity, long startTime, long timeout, android.content.DialogInterface.OnClickListener onExpired) {
        if (System.currentTimeMillis() - startTime <= timeout) {
            return false;
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("Session expired, please try again")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onExpired)
                .show();
        return true;
    }
}
