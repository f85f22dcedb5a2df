/*
 * Adds and removes geofences around the stored locations of the lead, contact and account that
 * upcoming meetings are linked to. doWork takes one of two paths, chosen by the "attendanceAction"
 * input. When it is set, upcoming meetings are fetched and compared with the list stored under
 * "mgl", and each link gets an add pipeline (monitorGeofences) or a removal pipeline
 * (applyGeofenceTask). When it is not set, every geofence tied to the shared pending intent is
 * removed and both stored lists are dropped. Each pipeline ends in a synchronized callback that
 * rewrites "mgl" and "mgc", and the counts in "mgc" are how later removals rebuild geofence IDs.
 */
package fenbevia.co.in.sensephone.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ActivityRepository;
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.ActivityBase;
import fenbevia.co.in.sensephone.model.BusinessContactBase;
import fenbevia.co.in.sensephone.model.GeofenceCountForMeeting;
import fenbevia.co.in.sensephone.model.Meeting;

/**
 * Worker that keeps geofences around the locations of the leads, contacts and accounts linked to
 * upcoming meetings. It stores the meetings under "mgl" and the geofence counts of each meeting's
 * lead, contact and account under "mgc" so their geofences can later be removed by ID.
 */
public class GeofenceForMeetingWorker extends Worker {

    /**
     * Static but replaced by each new worker; Gson instances can be shared across threads, so
     * continuations on the executor use it concurrently.
     */
    private static Gson gson;
    private Context context;
    private boolean attendanceEnabled;
    ThreadPoolExecutor executor;

    public GeofenceForMeetingWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        // Read once per run; it selects the comparison path or the clear-all path in doWork.
        attendanceEnabled = getInputData().getBoolean("attendanceAction", false);
        gson = new Gson();
        // Application-wide pool that the continuations run on whenever one is passed explicitly.
        executor = ((ApplicationClass)context.getApplicationContext()).getExecutor();
    }

    /**
     * Linear search that returns the first match; a null list (nothing stored under "mgl") yields
     * null.
     */
    private Meeting findMeetingById(List<Meeting> meetings, String id) {
        if(meetings!=null)
            for (Meeting m : meetings) {
                if (m.getID().equals(id))
                    return m;
            }
        return null;
    }

    /**
     * Returns the count of the first entry with a matching key, or 0 when there is none; with 0,
     * removeMeetingGeofences builds an empty ID list.
     */
    private int getGeofenceCount(PreferenceStore preferenceStore, String meetingID) {
        List<GeofenceCountForMeeting> list = loadGeofenceCounts(preferenceStore);
        if (list != null)
            for (GeofenceCountForMeeting gcm : list) {
                if (meetingID.equals(gcm.meetingId)) {
                    return gcm.geofenceCount;
                }
            }
        return 0;
    }

    /**
     * Gson returns null for a null string, so callers get a null list when "mgc" was never
     * written.
     */
    private List<GeofenceCountForMeeting> loadGeofenceCounts(PreferenceStore preferenceStore) {
        Type type= new TypeToken<List<GeofenceCountForMeeting>>(){}.getType();
        return gson.fromJson(preferenceStore.getString("mgc", null),type);
    }

    private List<Meeting> loadMeetings(PreferenceStore preferenceStore) {
        Type type= new TypeToken<List<Meeting>>(){}.getType();
        return gson.fromJson(preferenceStore.getString("mgl", null),type);
    }

    /**
     * Narrows the repository's activities to meetings. Rethrowing a failed task's exception makes
     * the returned task fail, so getResult in processMeetingChanges throws and its catch returns a
     * failed task.
     */
    private Task<List<Meeting>> fetchUpcomingMeetings(PreferenceStore preferenceStore) {
        return new ActivityRepository(preferenceStore).getActivities(System.currentTimeMillis()).continueWith(executor, task -> {
                if (!task.isSuccessful()) {
                    throw task.getException();
                }
                List<ActivityBase> list = task.getResult();
                List<Meeting> meetingList = new ArrayList<>();
                for (ActivityBase a : list) {
                    if (a.getEntityType().equals(AppUtils.EntityType.Meeting))
                        meetingList.add((Meeting) a);
                }

                return meetingList;
            });
    }

    /**
     * Membership is by ID only, so a meeting whose links changed still counts as present.
     */
    private boolean containsMeeting(List<Meeting> list, Meeting meeting) {
        return findMeetingById(list, meeting.Id) != null;
    }

    /**
     * Each geofence ID is "<key>-<index>", the key being the meeting ID for its lead and the meeting
     * ID with "-c" or "-a" for its contact or account, so the places of one link do not replace
     * another's. removeMeetingGeofences rebuilds these IDs from the count stored under the key, so
     * the naming must stay in step with it.
     */
    private Task<Integer> addGeofences(String key, List<app.geo.GeoPoint> geofences, String accountName, Context context, PreferenceStore preferenceStore) {

        List<Geofence> geofenceList = new ArrayList<>();

        for (int i = 0; i < geofences.size(); i++) {
            app.geo.GeoPoint geofence = geofences.get(i);

            // Each point becomes a 150 m circle that lasts 24 hours. It reports exit, and dwell
            // after 15 minutes inside, with alerts up to 10 seconds late.
            geofenceList.add(new Geofence.Builder()
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(key+"-"+i)
                    .setCircularRegion(geofence.latitude, geofence.longitude, 150.0f
                    )
                    .setExpirationDuration(
                            24 * 60 * 60 * 1000
                    )
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT | Geofence.GEOFENCE_TRANSITION_DWELL)
                    .setLoiteringDelay(
                            15 * 60 * 1000
                    )
                    .setNotificationResponsiveness(10 * 1000)
                    // Create the geofence.
                    .build());
        }

        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // The initial trigger asks for an enter alert when the device is already inside a geofence
        // at the moment it is added.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofenceList);

        GeofencingRequest geofencingRequest = builder.build();

        // Without location permission nothing is registered and the result is 0, which
        // onRegisterResult treats as nothing to store. Otherwise the result is the number of
        // points, and that number is what later removal rebuilds the IDs from.
        if (AppUtils.hasLocationPermission(context, true))
            return LocationServices.getGeofencingClient(context).addGeofences(geofencingRequest, AppUtils.getGeofencePendingIntent(context, accountName)).continueWith(executor, task -> geofences.size());
        else
            return Tasks.forResult(0);
    }


    /**
     * The account key is the meeting ID plus "-a", the same key registerAccountGeofences uses for
     * removal.
     */
    private Task<Void> monitorAccountMeeting(AccountRepository accountRepository, Meeting meeting, Context context, PreferenceStore preferenceStore) {
        return monitorGeofences(accountRepository.findById(meeting.linkedAccountID), meeting, meeting.getID() + "-a", context, preferenceStore);

    }

    /**
     * The contact key is the meeting ID plus "-c", matching registerContactGeofences.
     */
    private Task<Void> monitorContactMeeting(ContactRepository contactRepository, Meeting meeting, Context context, PreferenceStore preferenceStore) {
        return monitorGeofences(contactRepository.findById(meeting.linkedContactID), meeting, meeting.getID() + "-c", context, preferenceStore);
    }

    private Task<Void> monitorLeadMeeting(LeadRepository leadRepository, Meeting meeting, Context context, PreferenceStore preferenceStore) {
        // The lead key is the bare meeting ID, matching registerLeadGeofences.
        return monitorGeofences(leadRepository.findById(meeting.linkedLeadID), meeting, meeting.getID(), context, preferenceStore);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Raw Task, because the two branches yield different result types and only success is
        // checked.
        Task future;

        PreferenceStore preferenceStore = new PreferenceStore(context);

        // attendanceAction
        if (attendanceEnabled) {
            future = fetchUpcomingMeetings(preferenceStore)
                    .continueWithTask(executor, tasks -> processMeetingChanges(preferenceStore, tasks));
        } else {

            // clear all geofences
            future = clearAllGeofences(context, preferenceStore);
        }

        try {
            // Waits up to 60 seconds. A timeout, an interruption or a failed task all end in
            // Result.failure(), and the exception is dropped.
            Tasks.await(future, 60, TimeUnit.SECONDS);
            if(future.isSuccessful())
                return Result.success();
        } catch (ExecutionException | InterruptedException | TimeoutException e) {}

        return Result.failure();
    }

    // Compares the upcoming meetings with the stored ones and adds or removes geofences accordingly
    private Task processMeetingChanges(PreferenceStore preferenceStore, Task<List<Meeting>> tasks) {
        // Any exception thrown while building the task list, including getResult on a failed
        // fetch, becomes a failed task instead of escaping the continuation.
        try {
            // Null when "mgl" was never written; findMeetingById and the check below for cancelled
            // meetings both accept that.
            List<Meeting> existingMeetings = loadMeetings(preferenceStore);

            LeadRepository leadRepository = new LeadRepository(preferenceStore);
            ContactRepository contactRepository = new ContactRepository(preferenceStore);
            AccountRepository accountRepository = new AccountRepository(preferenceStore);
            List<Task<?>> list = new ArrayList<>();
            List<Meeting> newMeetings = tasks.getResult();
            for (Meeting meeting : newMeetings) {


                Meeting existingMeeting = findMeetingById(existingMeetings, meeting.Id);

                if (meeting.linkedLeadID == null && meeting.linkedContactID == null && meeting.linkedAccountID == null) {
                    // meeting no longer linked: remove the geofences of its previous links
                    if (existingMeeting != null) {
                        if (existingMeeting.linkedLeadID != null) {
                            // registerLeadGeofences feeds applyGeofenceTask, which removes the
                            // geofences saved under the stored meeting's lead key; the stored
                            // meeting is passed so its old link and key are used.
                            list.add(registerLeadGeofences(leadRepository, existingMeeting, context, preferenceStore));
                        }
                        if (existingMeeting.linkedContactID != null) {
                            list.add(registerContactGeofences(contactRepository, existingMeeting, context, preferenceStore));
                        }
                        if (existingMeeting.linkedAccountID != null) {
                            list.add(registerAccountGeofences(accountRepository, existingMeeting, context, preferenceStore));
                        }

                    }


                } else {

                    // A meeting not yet stored gets an add pipeline for each link it has.
                    if (existingMeeting == null) {

                        // new meeting
                        if (meeting.linkedLeadID != null) {
                            list.add(monitorLeadMeeting(leadRepository, meeting, context, preferenceStore));
                        }
                        if (meeting.linkedContactID != null) {
                            list.add(monitorContactMeeting(contactRepository, meeting, context, preferenceStore));
                        }
                        if (meeting.linkedAccountID != null) {
                            Log.v("GFMW", "New Meeting monitoring via account: " + meeting.getLabel());
                            list.add(monitorAccountMeeting(accountRepository, meeting, context, preferenceStore));
                        }

                    } else {

                        // Geofences are swapped only when the link ID changed. A link newly added
                        // to a stored meeting only gets new geofences.
                        if (meeting.linkedLeadID != null && !meeting.linkedLeadID.equals(existingMeeting.linkedLeadID)) {

                            // remove geofence linked to existingMeeting
                            Task<Void> removeLead = existingMeeting.linkedLeadID != null
                                    ? registerLeadGeofences(leadRepository, existingMeeting, context, preferenceStore)
                                    : Tasks.<Void>forResult(null);
                            // With no old lead, the removal step is an already completed task, so
                            // the add below starts at once. continueWithTask runs the add whether
                            // or not the removal succeeded, and both tasks go into list, so a
                            // failure in either one fails the run.
                            list.add(removeLead);

                            // geofence added for new lead once the old ones are removed
                            list.add(removeLead.continueWithTask(executor, t -> monitorLeadMeeting(leadRepository, meeting, context, preferenceStore)));

                        }

                        if (meeting.linkedContactID != null && !meeting.linkedContactID.equals(existingMeeting.linkedContactID)) {

                            // remove geofence linked to existingMeeting
                            Task<Void> removeContact = existingMeeting.linkedContactID != null
                                    ? registerContactGeofences(contactRepository, existingMeeting, context, preferenceStore)
                                    : Tasks.<Void>forResult(null);
                            // Same ordering as for the lead, under the "-c" key.
                            list.add(removeContact);

                            // geofence added for new contact once the old ones are removed
                            list.add(removeContact.continueWithTask(executor, t -> monitorContactMeeting(contactRepository, meeting, context, preferenceStore)));
                        }

                        if (meeting.linkedAccountID != null && !meeting.linkedAccountID.equals(existingMeeting.linkedAccountID)) {

                            // remove geofence linked to existingMeeting
                            Task<Void> removeAccount = existingMeeting.linkedAccountID != null
                                    ? registerAccountGeofences(accountRepository, existingMeeting, context, preferenceStore)
                                    : Tasks.<Void>forResult(null);
                            // Same ordering as for the lead, under the "-a" key.
                            list.add(removeAccount);

                            // geofence added for new account once the old ones are removed
                            list.add(removeAccount.continueWithTask(executor, t -> monitorAccountMeeting(accountRepository, meeting, context, preferenceStore)));
                        }

                    }
                }

            }

            // remove geofences for cancelled meetings

            if (existingMeetings != null && existingMeetings.size() > 0) {

                // An empty fetch means there are no upcoming meetings, so everything is cleared in
                // one call instead of link by link.
                if (newMeetings.size() > 0) {
                    for (Meeting m : existingMeetings) {
                        // A meeting stored earlier but absent from the fetch has the geofences of
                        // each of its links removed.
                        if (!containsMeeting(newMeetings, m)) {

                            //remove previous geofences
                            if (m.linkedLeadID != null) {
                                list.add(registerLeadGeofences(leadRepository, m, context, preferenceStore));
                            }

                            if (m.linkedContactID != null) {
                                list.add(registerContactGeofences(contactRepository, m, context, preferenceStore));
                            }

                            if (m.linkedAccountID != null) {
                                list.add(registerAccountGeofences(accountRepository, m, context, preferenceStore));
                            }
                        }
                    }
                } else {
                    // clear all geofences
                    list.add(clearAllGeofences(context, preferenceStore));
                }
            }

            // whenAll fails if any queued task fails, and it succeeds at once for an empty list,
            // for example when nothing changed.
            return Tasks.whenAll(list);

        } catch (Exception e) {

            return Tasks.forException(e);
        }
    }

    /**
     * Removes every geofence registered with the pending intent built for a null name, then hands
     * the outcome and the store to GeofencesClearedContinuation.
     */
    private Task<Void> clearAllGeofences(Context context, PreferenceStore preferenceStore) {
        return LocationServices.getGeofencingClient(context).removeGeofences(AppUtils.getGeofencePendingIntent(context, null))
                .continueWith(executor, new GeofencesClearedContinuation(preferenceStore));
    }

    // Drops the stored meetings and geofence counts once all geofences are removed
    static Void onGeofencesCleared(PreferenceStore preferenceStore, Task task) {
        // On failure both stored lists are kept, so their IDs stay available for removal later;
        // the exception goes to Crashlytics.
        if (task.isSuccessful()) {
            preferenceStore.remove("mgl");
            preferenceStore.remove("mgc");
        } else {
            FirebaseCrashlytics.getInstance().recordException(task.getException());
        }
        return null;
    }

    /**
     * Add pipeline. The repository's list is narrowed to its first record, and resolveGeofences
     * registers that record's locations. GeofencesAddedContinuation then receives this worker, the
     * store, the meeting and the key, together with the resulting count.
     */
    private <T extends BusinessContactBase> Task<Void> monitorGeofences(Task<List<T>> contactTask, Meeting meeting, String key, Context context, PreferenceStore preferenceStore) {
        return contactTask.continueWith(new FirstItemResolver<T>())
                .continueWithTask(executor, task -> resolveGeofences(meeting, key, context, preferenceStore, task))
                .continueWith(executor, new GeofencesAddedContinuation(this, preferenceStore, meeting, key));
    }

    /**
     * Removal pipeline of the same shape. The first record decides, through shouldRemoveGeofences,
     * whether the IDs under key are removed, and GeofencesRemovedContinuation receives the boolean
     * outcome.
     */
    private <T extends BusinessContactBase> Task<Void> applyGeofenceTask(Task<List<T>> contactTask, Meeting meeting, String key, Context context, PreferenceStore preferenceStore) {
        return contactTask.continueWith(new FirstItemResolver<T>())
                .continueWithTask(executor, task -> shouldRemoveGeofences(key, context, preferenceStore, task))
                .continueWith(executor, new GeofencesRemovedContinuation(this, preferenceStore, meeting, key));
    }

    /**
     * Feeds the removal pipeline with the meeting's linked account and its "-a" key.
     */
    private Task<Void> registerAccountGeofences(AccountRepository accountRepository, Meeting meeting, Context context, PreferenceStore preferenceStore) {
        return applyGeofenceTask(accountRepository.findById(meeting.linkedAccountID), meeting, meeting.getID() + "-a", context, preferenceStore);
    }

    /**
     * Feeds the removal pipeline with the linked contact and the "-c" key.
     */
    private Task<Void> registerContactGeofences(ContactRepository contactRepository, Meeting meeting, Context context, PreferenceStore preferenceStore) {
        return applyGeofenceTask(contactRepository.findById(meeting.linkedContactID), meeting, meeting.getID() + "-c", context, preferenceStore);
    }

    /**
     * Feeds the removal pipeline with the linked lead and the bare meeting ID as key.
     */
    private Task<Void> registerLeadGeofences(LeadRepository leadRepository, Meeting meeting, Context context, PreferenceStore preferenceStore) {
        return applyGeofenceTask(leadRepository.findById(meeting.linkedLeadID), meeting, meeting.getID(), context, preferenceStore);
    }

    /**
     * Yields how many geofences to record under key. It is 0 once the meeting has a check-in time,
     * when no record was found, or when the record has no locations; otherwise it is the result of
     * addGeofences, named after the record's label.
     */
    private <T extends BusinessContactBase> Task<Integer> resolveGeofences(Meeting meeting, String key, Context context, PreferenceStore preferenceStore, Task<T> task) {
        if(meeting.checkinTimestamp!=0)
            return Tasks.forResult(0);

        T contact = task.getResult();
        if (contact == null) {
            return Tasks.forResult(0);
        }

        List<app.geo.GeoPoint> geofences = contact.getLocationList();
        if (geofences != null && geofences.size() > 0) {
            return addGeofences(key, geofences, contact.getLabel(), context, preferenceStore);

        }
        return Tasks.forResult(0);

    }

    /**
     * Passes on the first record of the list, or null for an empty list; getResult rethrows a
     * failed lookup, so the pipeline fails.
     */
    private static class FirstItemResolver<T> implements Continuation<List<T>, T> {
        @Override
        public T then(@NonNull Task<List<T>> task) {
            List<T> list = task.getResult();

            if (list.size() > 0)
                return list.get(0);
            else
                return null;
        }
    }

    // The adds and removals of one run finish on several executor threads at once; each reads,
    // changes and writes back the whole stored lists, so they take turns.
    private synchronized Void onRegisterResult(PreferenceStore preferenceStore, Meeting meeting, String key, Task t) {

        if(t.isSuccessful()) {
            // The cast holds because the add pipeline yields an Integer count.
            int geofenceCount = (int) t.getResult();


            // Nothing is stored for a count of 0, so no later removal looks for these IDs. Each
            // stored key adds one meeting entry, so a meeting with both a lead and a contact
            // appears twice in "mgl".
            if (geofenceCount > 0) {
                saveMeeting(preferenceStore, meeting);
                saveGeofenceCount(preferenceStore, key, geofenceCount);
            }
        }

        return null;
    }

    /**
     * Public entry for GeofencesAddedContinuation; the read-modify-write happens in the
     * synchronized method.
     */
    public Void onGeofencesAdded(PreferenceStore preferenceStore, Meeting meeting, String key, Task t) {
        onRegisterResult(preferenceStore, meeting, key, t);
        return null;
    }

    /**
     * Appends without replacing an entry with the same key; getGeofenceCount and
     * removeGeofenceCount act on the first match.
     */
    private void saveGeofenceCount(PreferenceStore preferenceStore, String id, int mobilCount) {
        GeofenceCountForMeeting gcm = new GeofenceCountForMeeting();
        gcm.meetingId = id;
        gcm.geofenceCount = mobilCount;

        List<GeofenceCountForMeeting> list = loadGeofenceCounts(preferenceStore);
        if (list != null) {
            list.add(gcm);
        } else {
            list = new ArrayList<>();
            list.add(gcm);
        }

        preferenceStore.put("mgc", gson.toJson(list));
    }

    /**
     * Stores the meeting as it is now, so later comparisons see the link IDs that were in force
     * when its geofences were added.
     */
    private void saveMeeting(PreferenceStore preferenceStore, Meeting meeting) {
        List<Meeting> meetingList = loadMeetings(preferenceStore);
        if (meetingList != null)
            meetingList.add(meeting);
        else {
            meetingList = new ArrayList<>();
            meetingList.add(meeting);
        }

        preferenceStore.put("mgl", gson.toJson(meetingList));
    }

    /**
     * Removes only while the linked record still exists and has locations; otherwise it yields
     * false and the stored entries stay.
     */
    private <T extends BusinessContactBase> Task<Boolean> shouldRemoveGeofences(String key, Context context, PreferenceStore preferenceStore,Task<T> task) {

            T contact = task.getResult();
            if (contact == null) {
                return Tasks.forResult(false);
            }

            List<app.geo.GeoPoint> geofences = contact.getLocationList();
            if (geofences != null && geofences.size() > 0) {
                Task<Boolean> geofencingTask = removeMeetingGeofences(key, context, preferenceStore);
                return geofencingTask;

            }
        return Tasks.forResult(false);
    }

    /**
     * Rebuilds the IDs that addGeofences created: key "M1-c" with a stored count of 2 gives
     * "M1-c-0" and "M1-c-1". The result is true only when the client call succeeded.
     */
    private Task<Boolean> removeMeetingGeofences(String id, Context context, PreferenceStore preferenceStore) {
        int count = getGeofenceCount(preferenceStore, id);

        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(id + "-" + i);
        }

        return LocationServices.getGeofencingClient(context)
                .removeGeofences(ids).continueWith(executor, task -> {
                    return task.isSuccessful();
                });
    }

    /**
     * The cast holds because the removal pipeline yields a Boolean. On success, one count entry
     * and one meeting entry are dropped, in step with onRegisterResult adding one of each.
     */
    private synchronized Void onRemovalResult(PreferenceStore preferenceStore, Meeting meeting, String key, Task t) {
        boolean isRemoved = (boolean) t.getResult();
        if(isRemoved) {
            removeGeofenceCount(preferenceStore, key);
            removeMeeting(preferenceStore, meeting.getID());
        }

        return null;
    }

    /**
     * Public entry for GeofencesRemovedContinuation, delegating to the synchronized method.
     */
    public Void onGeofencesRemoved(PreferenceStore preferenceStore, Meeting meeting, String key, Task t) {
        onRemovalResult(preferenceStore, meeting, key, t);
        return null;
    }

    private void removeGeofenceCount(PreferenceStore preferenceStore, String id) {
        List<GeofenceCountForMeeting> list = loadGeofenceCounts(preferenceStore);
        if (list != null && list.size()>0) {
            for (GeofenceCountForMeeting gcm : list) {
                if (gcm.meetingId.equals(id)) {
                    // Breaking right after remove avoids the ConcurrentModificationException the
                    // for-each iterator would throw on its next step.
                    list.remove(gcm);
                    break;
                }
            }
        }

        // A null list is written as JSON null, which loadGeofenceCounts reads back as null.
        preferenceStore.put("mgc", gson.toJson(list));
    }

    private void removeMeeting(PreferenceStore preferenceStore, String id) {
        List<Meeting> meetingList = loadMeetings(preferenceStore);
        if (meetingList != null && meetingList.size()>0) {
            for (Meeting m : meetingList) {
                if (m.getID().equals(id)) {
                    // Only the first entry with this ID is dropped, matching one entry added per
                    // stored key; the break also keeps the iterator from failing.
                    meetingList.remove(m);
                    break;
                }
            }
        }

        preferenceStore.put("mgl", gson.toJson(meetingList));
    }


}
