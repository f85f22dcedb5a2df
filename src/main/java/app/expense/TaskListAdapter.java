/*
 * Feeds a RecyclerView with a mixed timeline of tasks, completed forms, photos and auto-attendance
 * entries, and picks a row layout from each item's getTaskType value. setItems loads the same
 * items into allItems, the unfiltered source, and into displayedItems, the rows actually bound.
 * filterByStatus, filterItems and resetFilter rebuild displayedItems from allItems, and the sort
 * methods reorder displayedItems in place before notifying the view. Distance sorts and geofence
 * checks read the coordinates last given to updateLocation, which stay at 0,0 until it is first
 * called. Row taps go through onItemClicked to navigation destinations, the parent TaskMapFragment
 * or separate activities.
 */
package app.expense;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ListFormTimelineBinding;
import app.binding.ListImageTimelineBinding;
import app.binding.ListTaskTimelineBinding;

import forms.CompletedForm;
import interfaces.TaskListItem;

import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.util.DateFormats;

import belrara.viewmodel.TaskSearchViewModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import task.map.TaskMapFragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.model.AutoAttendance;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;

import spans.SpannableTextBuilder;

/**
 * Positions handed to onBindViewHolder, getItemViewType and onItemClicked index displayedItems,
 * because getItemCount reports its size. Any change to that list must therefore be followed by a
 * notify call before RecyclerView reads it again.
 */
public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types returned by TaskListItem.getTaskType()
    private static final int list_task_pjp_self_assigned = 0;
    private static final int list_form_timeline = 1;
    private static final int list_image_timeline = 2;
    /**
     * Types 0 and 3 share the task row layout and TaskViewHolder. filterByStatus compares
     * getTaskType against the literals 0 to 3 instead of these constants, so the two sets of
     * values must change together.
     */
    private static final int list_pjp_attendance = 3;

    /**
     * Used for string resources, Glide requests, startActivity and NavController lookups. The
     * constructor also casts its application context to ApplicationClass.
     */
    Activity activity;
    /**
     * The rows currently shown. Every filter, search and sort writes here, and each bind reads its
     * item by position from this list.
     */
    List<TaskListItem> displayedItems = new ArrayList<>();
    /**
     * The full set from the last setItems call, kept in the caller's order. Filtering and
     * searching start from this list and never change it.
     */
    List<TaskListItem> allItems = new ArrayList<>();
    /**
     * Scratch list that filterByStatus and onTasksLoaded fill before copying it into
     * displayedItems. It is cleared at the start of each of those calls.
     */
    List<TaskListItem> filteredItems = new ArrayList<>();
    /**
     * Device position read by the distance comparators, the directions link and the geofence
     * checks. It stays 0 until updateLocation runs, so any earlier sort measures distance from
     * 0,0.
     */
    private double currentLatitude = 0;
    private double currentLongitude = 0;

    /**
     * One instance of each comparator is kept and reused for every sort instead of being allocated
     * per call.
     */
    private final AscTimestampComparator ascComparator = new AscTimestampComparator();
    private final DescTimestampComparator descComparator = new DescTimestampComparator();

    /**
     * When true, a task tap navigates to the task screen with the client and the whole list, and
     * attendance rows get " on <date>" appended by appendOnDate.
     */
    private boolean clientMode;

    /**
     * Passed along in the navigation bundle only when clientMode is true.
     */
    private Client client;
    SensephonePreferences appSession;
    /**
     * Its own parent must be a TaskMapFragment, because the non-client click branches cast
     * requireParentFragment() to that type.
     */
    public Fragment parentFragment;
    /**
     * Runs the text search in filterItems, which hands back an asynchronous task that
     * onTasksLoaded consumes.
     */
    final TaskSearchViewModel listener;

    /**
     * Each holder keeps its generated view binding, so onBindViewHolder can reach child views
     * directly. onCreateViewHolder picks the holder class from the view type.
     */
    public static class FormViewHolder extends RecyclerView.ViewHolder {

        ListFormTimelineBinding binding;
        public FormViewHolder(ListFormTimelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder  {

        ListImageTimelineBinding binding;
        public PhotoViewHolder(ListImageTimelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder  {

        ListTaskTimelineBinding binding;
        public TaskViewHolder(ListTaskTimelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * The application context must be an ApplicationClass; any other type makes the cast throw a
     * ClassCastException before the preferences can be read.
     */
    public TaskListAdapter(Activity activity, boolean clientMode, Client client, Fragment parentFragment, TaskSearchViewModel listener) {
       this.activity = activity;
       this.clientMode = clientMode;
       this.client = client;
       this.appSession = ((ApplicationClass)activity.getApplicationContext()).getPreferences();
        this.parentFragment = parentFragment;
        this.listener = listener;
    }

    /**
     * Newest first by getTimestamp. This sorts displayedItems without notifying, so callers must
     * call notifyDataSetChanged afterwards, as applyLatestFirst does.
     */
    private void sortByLatestFirst() {
        Collections.sort(displayedItems, descComparator);
    }


    /**
     * Hides the view for a null address, an empty address, or the placeholder text shown while an
     * address is still being fetched. Otherwise it shows the text with the location icon. Setting
     * both states explicitly matters because recycled rows may arrive hidden or visible.
     */
    private void bindAddress(MaterialTextView tv, String address){
        if(address==null || address.equals("") || "Fetching address..(needs internet)".equals(address) ){
            tv.setVisibility(View.GONE);
        }
        else{
            tv.setText(address);
            tv.setVisibility(View.VISIBLE);
            AppUtils.applyDrawables(tv, R.drawable.ic_task_location, 0,0,0);
        }

    }

    /**
     * Receives the search result from filterItems. filteredItems is cleared whatever the outcome.
     * Only a successful, non-null result replaces displayedItems. A successful null result still
     * calls notifyDataSetChanged, while a failed search leaves the display as it was and sends no
     * notify.
     */
    private void onTasksLoaded(com.google.android.gms.tasks.Task<List<TaskListItem>> results) {
        filteredItems.clear();
        if(results.isSuccessful()){
            List<TaskListItem> records = results.getResult();
            if(records!=null) {
                filteredItems.addAll(records);
                displayedItems.clear();
                displayedItems.addAll(filteredItems);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the client screen for the row's clientInfo. The view argument is unused and only
     * matches the click-lambda shape.
     */
    private void openClientInfo(Task task, View v){
        navigateToClient(task.clientInfo);
    }

    /**
     * Builds a maps query URI with the device position as the start and the task coordinates as
     * the destination, then fires ACTION_VIEW so whichever app handles that URI opens it.
     */
    private void openDirections(Task task, View v){
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + currentLatitude + "," + currentLongitude + "&daddr=" + task.latitude + ","
                        + task.longitude));
        activity.startActivity(intent);
    }

    /**
     * Reads the live adapter position and ignores taps on rows that are being removed or rebound
     * (NO_POSITION). It then dispatches on the holder's view type, not on the item's class, so the
     * type constants must match what getTaskType returns.
     */
    private void onItemClicked(RecyclerView.ViewHolder holder, int position, View v){
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        switch (holder.getItemViewType()) {
            case list_task_pjp_self_assigned:{
                // In clientMode the stack is popped up to and including nav_client before nav_task
                // is opened, so going back does not return to a stale client screen. The whole
                // displayedItems list travels as "MeetingHistoryList", which needs the list and
                // its items to be Serializable at runtime.
                Task task = (Task) displayedItems.get(adapterPosition);
                if (clientMode) {
                    Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Client",client);
                    bundle.putSerializable("Task", task);
                    bundle.putSerializable("MeetingHistoryList", (Serializable) displayedItems);
                    Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_task,bundle);
                } else {
                    // Outside clientMode the tap is handed to the map fragment that hosts this
                    // list. requireParentFragment throws IllegalStateException if the list
                    // fragment has no parent.
                    TaskMapFragment mapFragment = ((TaskMapFragment)parentFragment.requireParentFragment());
                    mapFragment.openTask(task);
                }
                break;
            }
            case list_pjp_attendance:{
                // Attendance rows open inside the bottom-sheet nav host rather than the main one,
                // so that host must exist in the activity layout.
                AutoAttendance autoAttendance = (AutoAttendance) displayedItems.get(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("autoAttendance",autoAttendance);
                Navigation.findNavController(activity, R.id.nav_host_fragment_task_bottom_sheet).navigate(R.id.newCompletedOrAdminAssignedTaskFragment,bundle);
                break;
            }
            case list_form_timeline:{
                // The map animates to the form's bounds before the form activity starts. The
                // activity receives the completed form id and its template id.
                CompletedForm completedForm = (CompletedForm) displayedItems.get(position);
                Intent intent = new Intent(activity, FillDynamicFormActivity.class);
                TaskMapFragment mapFragment = ((TaskMapFragment)parentFragment.requireParentFragment());
                mapFragment.animateToBounds(completedForm);
                intent.putExtra("completedFormId", completedForm.completedFormId);
                intent.putExtra("selectedFormTemplateId", completedForm.formTemplateId);
                activity.startActivity(intent);
                break;
            }
            case list_image_timeline:{
                // The map moves to the photo, then ViewPhotoActivity opens with the Photo object
                // passed as an extra.
                Photo photo = (Photo) displayedItems.get(adapterPosition);
                TaskMapFragment mapFragment = ((TaskMapFragment)parentFragment.requireParentFragment());
                mapFragment.animateToPhoto(photo);
                Intent intent = new Intent(activity, ViewPhotoActivity.class);
                intent.putExtra("Photo",photo);
                activity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Ascending distance in metres from the device, computed with Location.distanceBetween into
     * the shared results array. A task that is checked in but not out gets Integer.MIN_VALUE, so
     * it sorts before every real distance. Example: an in-progress task against a form 500 m away
     * gives Float.compare(-2147483648, 500), which is negative, so the task comes first. Two
     * in-progress tasks compare equal, and because Collections.sort is stable they keep their
     * previous order.
     */
    private int compareNearest(TaskListItem t1, TaskListItem t2) {

        final float results[] = new float[1];

        //In-progress tasks stay at the top of the list
        final float distance1;
        if (t1 instanceof Task && ((Task) t1).timeCheckedIn != 0 && ((Task) t1).timeCheckedOut == 0) {
            distance1 = Integer.MIN_VALUE;
        }else{
            Location.distanceBetween(t1.getLat(), t1.getLang(), currentLatitude, currentLongitude, results);
            distance1 =  results[0];
        }

        // Starts at the in-progress sentinel. Only items that are not in-progress tasks overwrite
        // it with a measured distance, which is the same test as for t1, written in negated form.
        float distance2 = Integer.MIN_VALUE;
        if (!(t2 instanceof Task) || !(((Task) t2).timeCheckedIn != 0 && ((Task) t2).timeCheckedOut == 0)) {
            Location.distanceBetween(t2.getLat(), t2.getLang(), currentLatitude, currentLongitude, results);
            distance2 = results[0];
        }


        return Float.compare(distance1, distance2);
    }

    /**
     * Mirror of compareNearest. In-progress tasks get Integer.MAX_VALUE, and the comparison is
     * reversed, so larger values come first. That keeps in-progress tasks at the top while the
     * rest run from farthest to nearest. Example: 300 m against 900 m gives Float.compare(900,
     * 300), which is positive, so the 900 m item is placed first.
     */
    private int compareFarthest(TaskListItem t1, TaskListItem t2) {
        final float results[] = new float[1];

        //In-progress tasks stay at the top of the list
        final float distance1;
        if (t1 instanceof Task && ((Task) t1).timeCheckedIn != 0 && ((Task) t1).timeCheckedOut == 0) {
            distance1 = Integer.MAX_VALUE;
        }else{
            Location.distanceBetween(t1.getLat(), t1.getLang(), currentLatitude, currentLongitude, results);
            distance1 =  results[0];
        }

        float distance2 = Integer.MAX_VALUE;
        if (!(t2 instanceof Task) || !(((Task) t2).timeCheckedIn != 0 && ((Task) t2).timeCheckedOut == 0)) {
            Location.distanceBetween(t2.getLat(), t2.getLang(), currentLatitude, currentLongitude, results);
            distance2 = results[0];
        }

        return Float.compare(distance2, distance1);
    }

    /**
     * setPopUpTo(nav_task, true) removes the task screen and everything above it before nav_client
     * opens. "navFromTask" tells the client screen where it was reached from.
     */
    private void navigateToClient(Client client) {
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.nav_task, true).build();
        Bundle bundle = new Bundle();
        bundle.putBoolean("navFromTask", true);
        bundle.putSerializable("SelectedClient", client);
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_client, bundle, navOptions);
    }

    /**
     * Orders by getAscTimestamp, a separate getter from the one DescTimestampComparator uses, so
     * the oldest-first and latest-first orders need not be exact reverses of each other.
     */
    private static class AscTimestampComparator implements Comparator<TaskListItem> {

        @Override
        public int compare(TaskListItem t1, TaskListItem t2) {
            return Double.compare(t1.getAscTimestamp(), t2.getAscTimestamp());
        }
    }

    /**
     * Arguments are swapped so that larger getTimestamp values come first.
     */
    private static class DescTimestampComparator implements Comparator<TaskListItem> {

        @Override
        public int compare(TaskListItem t1, TaskListItem t2) {
            return Double.compare(t2.getTimestamp(), t1.getTimestamp());
        }
    }

    /**
     * Sorts displayedItems without notifying; applyOldestFirst adds the notify.
     */
    private void sortByOldestFirst() {
        Collections.sort(displayedItems, ascComparator);
    }

    /**
     * Sorts only the rows currently shown, so an active filter is kept. Distances use the last
     * known location, so calling updateLocation first gives a current order.
     */
    public void sortByNearest() {
        Collections.sort(displayedItems, (t1, t2) -> compareNearest(t1, t2));
        notifyDataSetChanged();
    }

    public void sortByFarthest() {
        Collections.sort(displayedItems, (t1, t2) -> compareFarthest(t1, t2));
        notifyDataSetChanged();
    }

    /**
     * Public entry point that pairs the silent sort with a full refresh.
     */
    public void applyOldestFirst() {
        sortByOldestFirst();
        notifyDataSetChanged();
    }

    /**
     * Also called by setItems, so every new item set starts in latest-first order.
     */
    public void applyLatestFirst() {
        sortByLatestFirst();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Feeds onCreateViewHolder and onItemClicked. getTaskType must return one of the four type
        // constants, or onCreateViewHolder returns null for that row.
        return displayedItems.get(position).getTaskType();
    }

    /**
     * Appends " on <date>" with the date in bold, but only in clientMode; otherwise the builder is
     * left unchanged.
     */
    public void appendOnDate(SpannableTextBuilder TimeRangeAndDate, String date){
        if(clientMode) {
            TimeRangeAndDate.append(" ").append(activity.getString(R.string.on_lower)).append(" ");
            TimeRangeAndDate.appendStyled(date, new StyleSpan(Typeface.BOLD));
        }
    }

    /**
     * Does nothing while allItems is empty. Otherwise the search always starts from the full set,
     * so a new query replaces the previous result rather than narrowing it. The result arrives
     * asynchronously in onTasksLoaded, so displayedItems can change after this method returns.
     */
    public void filterItems(String constraint) {
        if(allItems.size() == 0){
            return;
        }
        listener.search(constraint, allItems)
                .addOnCompleteListener((task) -> onTasksLoaded(task));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // The holder's own type decides the branch, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int TaskType = holder.getItemViewType();

        switch (TaskType) {
            case list_task_pjp_self_assigned:

                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                // Rows are recycled, so every view that some branch may hide or fill is reset or
                // set explicitly here. Without this, a row could keep a hidden address or a stale
                // status from an earlier item.
                taskViewHolder.binding.addressTv.setVisibility(View.VISIBLE);
                Task task = (Task) displayedItems.get(position);
                // The stage label shows whenever stageOptionValue is non-null, even when it is
                // empty.
                if(task.stageOptionValue != null){
                    taskViewHolder.binding.stageTv.setVisibility(View.VISIBLE);
                    taskViewHolder.binding.stageTv.setText(task.stageOptionValue);
                }
                else{
                    taskViewHolder.binding.stageTv.setVisibility(View.GONE);
                }
                // With a client, tapping the address opens that client's screen. Without a client,
                // the address stays visible unless the task has no coordinates (0,0).
                if (task.clientInfo != null) {
                    taskViewHolder.binding.addressTv.setVisibility(View.VISIBLE);
                    taskViewHolder.binding.addressTv.setOnClickListener((v) -> {
                        openClientInfo(task, v);
                    });
                }
                else{
                    if(task.latitude == 0 && task.longitude == 0){
                        taskViewHolder.binding.addressTv.setVisibility(View.GONE);
                    }
                }

                // adminAssigned 1 is labelled "Admin Assigned" and 3 is labelled "PJP". Every
                // other value falls through to the self-assigned branch further down.
                if (task.adminAssigned == 1 || task.adminAssigned == 3) {
                    if (task.adminAssigned == 1) {
                        taskViewHolder.binding.adminAssignedTv.setText("Admin Assigned");
                    } else
                        taskViewHolder.binding.adminAssignedTv.setText("PJP");

                    if (task.taskDescription != null) {
                        taskViewHolder.binding.titleTv.setText(task.taskDescription);
                    } else {
                        taskViewHolder.binding.titleTv.setText(new SpannableTextBuilder(activity.getString(R.string.task_text), new StyleSpan(Typeface.BOLD)));
                    }


                    // The directions button appears only for tasks that are not checked in yet and
                    // have non-zero coordinates. Checked-in tasks hide it.
                    if (task.timeCheckedIn == 0 && task.latitude != 0 && task.longitude != 0) {
                        taskViewHolder.binding.redirectToMap.setVisibility(View.VISIBLE);
                        taskViewHolder.binding.redirectToMap.setOnClickListener((v) -> {
                            openDirections(task, v);
                        });
                    } else {
                        taskViewHolder.binding.redirectToMap.setVisibility(View.GONE);
                    }

                    // Not-started task tied to a client: grey "scheduled" chip, an animation when
                    // the device is within the geofence, and the client name in the address slot.
                    if (task.clientInfo != null && task.timeCheckedIn == 0) {
                        AppUtils.applyTextStyle(
                                taskViewHolder.binding.statusTv,
                                activity,
                                R.color.grey60,
                                R.drawable.round_corner_grey_fill,
                                R.string.scheduled
                        );

                        if (AppUtils.isWithinGeofence(task.latitude, task.longitude, currentLatitude, currentLongitude, appSession, task.clientInfo)) {
                            taskViewHolder.binding.lottieAnim.setVisibility(View.VISIBLE);
                            taskViewHolder.binding.lottieAnim.playAnimation();
                        } else {
                            taskViewHolder.binding.lottieAnim.setVisibility(View.GONE);
                        }


                        //Client Task
                        /* Setting the Client or CustomEntity Site Name*/
                        if (task.clientInfo.employeeID == -2) {
                            taskViewHolder.binding.addressTv.setText(task.clientInfo.clientName);
                            AppUtils.applyDrawables(taskViewHolder.binding.addressTv, R.drawable.ic_task_site, 0, 0, 0);
                        } else { // customer Details
                            taskViewHolder.binding.addressTv.setText(task.clientInfo.clientName);
                            AppUtils.applyDrawables(taskViewHolder.binding.addressTv, R.drawable.ic_task_client, 0, 0, 0);
                        }
                        SpannableTextBuilder time;
                        String date;
                        // Exact start and end times are used only when both are non-zero.
                        // Otherwise the date comes from the stored date strings and the time reads
                        // "not yet started".
                        if (task.startTime != 0 && task.endTime != 0) {
                            date = DateFormats.DISPLAY_DATE_FORMAT.format(task.startTime);
                            String endDate = DateFormats.DISPLAY_DATE_FORMAT.format(task.endTime);
                            // Both ends are formatted for display first, so a range is shown only
                            // when the displayed dates differ. Two times on the same calendar day
                            // show a single date.
                            if (!date.equals(endDate)) {
                                date += " - " + endDate;
                            }
                            String time1 = DateFormats.TIME_FORMAT.format(task.startTime);
                            // Equal start and end show one plain time. A real range shows both
                            // ends in bold joined by " - ".
                            if (task.startTime == task.endTime) {
                                time = new SpannableTextBuilder(time1);
                            } else {
                                String time2 = DateFormats.TIME_FORMAT.format(task.endTime);
                                time = new SpannableTextBuilder().appendStyled(time1, new StyleSpan(Typeface.BOLD)).append(" ").append("-").append(" ").appendStyled(time2, new StyleSpan(Typeface.BOLD));
                            }
                            Calendar startCal = Calendar.getInstance();
                            startCal.setTimeInMillis(task.startTime);
                            Calendar endCal = Calendar.getInstance();
                            endCal.setTimeInMillis(task.endTime);
                            long diff = endCal.getTimeInMillis() - startCal.getTimeInMillis();
                            // toDays truncates toward zero. Example: start day 1 at 10:00, end day
                            // 3 at 09:00 gives 47 hours, which is 1 day, so " +1 Day" is appended.
                            // At 48 hours " +2 days" is appended, and under 24 hours nothing is
                            // added.
                            long daysInBetween = TimeUnit.MILLISECONDS.toDays(diff);
                            if (daysInBetween >= 2) time.append(" +").append(String.valueOf(daysInBetween)).append(" days");
                            else if (daysInBetween == 1) time.append(" +1 Day");

                        } else {
                            // Any parse failure, including a null task.date, replaces the date
                            // with the "not yet started" text instead of failing the bind. The
                            // endDate null check keeps a missing end date from making a range.
                            try {
                                date = DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.date));
                                if (task.endDate != null && !task.date.equals(task.endDate)) {
                                    date += " - " + DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.endDate));
                                }
                            }
                            catch(Exception ex){
                                date = activity.getString(R.string.not_yet_started);
                            }
                            time = new SpannableTextBuilder(activity.getString(R.string.not_yet_started));
                        }
                        taskViewHolder.binding.dateTv.setText(date);
                        taskViewHolder.binding.timeTv.setText(time);

                    } else if (task.clientInfo == null && task.timeCheckedIn == 0) {
                        AppUtils.applyTextStyle(
                                taskViewHolder.binding.statusTv,
                                activity,
                                R.color.grey60,
                                R.drawable.round_corner_grey_fill,
                                R.string.scheduled
                        );
                        if (AppUtils.isWithinGeofence(task.latitude, task.longitude, currentLatitude, currentLongitude, appSession, null)) {
                            taskViewHolder.binding.lottieAnim.setVisibility(View.VISIBLE);
                            taskViewHolder.binding.lottieAnim.playAnimation();
                        } else {
                            taskViewHolder.binding.lottieAnim.setVisibility(View.GONE);
                        }

                        String date;
                        SpannableTextBuilder time;
                        if (task.startTime != 0 && task.endTime != 0) {
                            date = DateFormats.DISPLAY_DATE_FORMAT.format(task.startTime);
                            String endDate = DateFormats.DISPLAY_DATE_FORMAT.format(task.endTime);
                            if (!date.equals(endDate)) {
                                date += " - " + endDate;
                            }
                            String time1 = DateFormats.TIME_FORMAT.format(task.startTime);
                            // Unlike the client branch, an equal start and end time is shown in
                            // bold here.
                            if (task.startTime == task.endTime) {
                                time = new SpannableTextBuilder().appendStyled(time1, new StyleSpan(Typeface.BOLD));
                            } else {
                                String time2 = DateFormats.TIME_FORMAT.format(task.endTime);
                                time = new SpannableTextBuilder().appendStyled(time1, new StyleSpan(Typeface.BOLD)).append(" ").append("-").append(" ").appendStyled(time2, new StyleSpan(Typeface.BOLD));
                            }
                            Calendar startCal = Calendar.getInstance();
                            startCal.setTimeInMillis(task.startTime);
                            Calendar endCal = Calendar.getInstance();
                            endCal.setTimeInMillis(task.endTime);
                            long diff = endCal.getTimeInMillis() - startCal.getTimeInMillis();
                            long daysInBetween = TimeUnit.MILLISECONDS.toDays(diff);
                            if (daysInBetween >= 2) time.append(" +").append(String.valueOf(daysInBetween)).append(" days");
                            else if (daysInBetween == 1) time.append(" +1 Day");

                        } else {
                            try {
                                date = DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.date));
                                // Equal date strings, or an end date that is null, leave the
                                // single start date in place.
                                if (!task.date.equals(task.endDate)) {
                                    if (task.endDate != null)
                                        date += " - " + DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.endDate));
                                }
                            } catch (Exception ignored) {
                                date = activity.getString(R.string.not_yet_started);
                            }
                            time = new SpannableTextBuilder(activity.getString(R.string.not_yet_started));
                        }

                        taskViewHolder.binding.dateTv.setText(date);
                        taskViewHolder.binding.timeTv.setText(time);
                        /*Task assigned to a location without a client*/
                        bindAddress(taskViewHolder.binding.addressTv, task.taskAddress);

                    } else {

                        //In-progress & Completed admin assigned / PJP task
                        taskViewHolder.binding.lottieAnim.setVisibility(View.GONE);
                        // Checked-in task, either in progress or completed. Both times are
                        // formatted up front; if it is not checked out yet, time2 formats epoch 0
                        // and is not shown.
                        Date startDate = new Date(task.timeCheckedIn);
                        Date endDate = new Date(task.timeCheckedOut);
                        String time1 = DateFormats.TIME_FORMAT.format(startDate);
                        String time2 = DateFormats.TIME_FORMAT.format(endDate);

                        // With a client, the address slot shows the client or site name. Without
                        // one, it falls back to taskAddress, hidden by bindAddress when empty or
                        // still being fetched.
                        if (task.clientInfo != null) {
                            if (task.clientInfo.employeeID == -2) {
                                taskViewHolder.binding.addressTv.setText(task.clientInfo.clientName);
                                AppUtils.applyDrawables(taskViewHolder.binding.addressTv, R.drawable.ic_task_site, 0, 0, 0);
                            } else {

                                AppUtils.applyDrawables(taskViewHolder.binding.addressTv, R.drawable.ic_task_client, 0, 0, 0);
                                taskViewHolder.binding.addressTv.setText(task.clientInfo.clientName);
                            }
                        } else {
                            bindAddress(taskViewHolder.binding.addressTv, task.taskAddress);
                        }
                        // The date comes from the stored date strings even though exact check-in
                        // times exist. A bad or null date shows the "not yet started" text.
                        String date;
                        try {
                            date = DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.date));
                            if (!task.date.equals(task.endDate) && task.endDate != null) {
                                date += " - " + DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.endDate));
                            }
                        }
                        catch(Exception ex){
                            date = activity.getString(R.string.not_yet_started);
                        }
                        SpannableTextBuilder TimeRangeAndDate;
                        // In progress: "started at" plus the check-in time in bold, and a blue
                        // chip.
                        if (task.timeCheckedOut == 0) {//not completed yet
                            TimeRangeAndDate = new SpannableTextBuilder(activity.getString(R.string.started_at)).append(" ").appendStyled(time1, new StyleSpan(Typeface.BOLD));
                            AppUtils.applyTextStyle(
                                    taskViewHolder.binding.statusTv,
                                    activity,
                                    R.color.button_blue,
                                    R.drawable.round_corner_sky_blue_fill,
                                    R.string.in_progress
                            );
                        } else {//completed
                            // Completed with no stage value counts as completed. With a stage
                            // value, only metadata whose terminalState is 1 counts as completed;
                            // missing metadata or any other state shows the yellow on-hold chip.
                            String stageOption = task.stageOptionValue;
                            if(TextUtils.isEmpty(stageOption)) {
                                AppUtils.applyTextStyle(
                                        taskViewHolder.binding.statusTv,
                                        activity,
                                        R.color.darkGreen,
                                        R.drawable.round_corner_green_fill,
                                        R.string.completed
                                );
                            }else {
                                if(task.stageOptionMetaData!=null && task.stageOptionMetaData.terminalState==1) {
                                    AppUtils.applyTextStyle(
                                            taskViewHolder.binding.statusTv,
                                            activity,
                                            R.color.darkGreen,
                                            R.drawable.round_corner_green_fill,
                                            R.string.completed
                                    );
                                }else {
                                    AppUtils.applyTextStyle(
                                            taskViewHolder.binding.statusTv,
                                            activity,
                                            R.color.onHoldYellow,
                                            R.drawable.round_corner_yellow_fill,
                                            R.string.on_hold
                                    );
                                }
                            }

                            // Completed rows show the check-in to check-out range and hide the
                            // directions button, which may have been shown for a scheduled item
                            // earlier in the holder's life.
                            TimeRangeAndDate = new SpannableTextBuilder().appendStyled(time1, new StyleSpan(Typeface.BOLD)).append(" ").append("-").append(" ").appendStyled(time2, new StyleSpan(Typeface.BOLD));
                            taskViewHolder.binding.redirectToMap.setVisibility(View.GONE);
                        }
                        taskViewHolder.binding.timeTv.setText(TimeRangeAndDate);
                        taskViewHolder.binding.dateTv.setText(date);
                    }

                }
                //Self Assigned Task
                else {
                    // Every adminAssigned value other than 1 and 3 lands here. An empty
                    // description falls back to the plain task text, and a null description falls
                    // back to the bold task text.
                    taskViewHolder.binding.adminAssignedTv.setText("Self Assigned");
                    if (task.taskDescription != null) {
                        if (task.taskDescription.equals(""))
                            taskViewHolder.binding.titleTv.setText(R.string.task_text);
                        else
                            taskViewHolder.binding.titleTv.setText(task.taskDescription);
                    } else {
                        taskViewHolder.binding.titleTv.setText(new SpannableTextBuilder(activity.getString(R.string.task_text), new StyleSpan(Typeface.BOLD)));
                    }
                    // Directions and the animation are hidden up front; the animation is shown
                    // again below only for a not-started task inside the geofence.
                    taskViewHolder.binding.redirectToMap.setVisibility(View.GONE);
                    taskViewHolder.binding.lottieAnim.setVisibility(View.GONE);
                    if(task.clientInfo != null) {
                        /* Setting the Client or CustomEntity Site Name*/
                        if (task.adminAssigned == 0) {
                            if (task.clientInfo.employeeID == -2) {
                                AppUtils.applyDrawables(taskViewHolder.binding.addressTv, R.drawable.ic_task_site, 0, 0, 0);
                                taskViewHolder.binding.addressTv.setText(task.clientInfo.clientName);
                            } else {
                                AppUtils.applyDrawables(taskViewHolder.binding.addressTv, R.drawable.ic_task_client, 0, 0, 0);
                                taskViewHolder.binding.addressTv.setText(task.clientInfo.clientName);
                            }
                        }
                    }
                    else{
                        bindAddress(taskViewHolder.binding.addressTv, task.taskAddress);
                    }
                    String date;
                    try {
                        date = DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.date));
                        if (!task.date.equals(task.endDate) && task.endDate != null) {
                            date += " - " + DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.TASK_DATE_FORMAT.parse(task.endDate));
                        }
                    }
                    catch(Exception ex){
                        date = activity.getString(R.string.not_yet_started);
                    }
                    // A positive startTime shows that time in bold. Otherwise "not yet started" is
                    // shown, though the status branches below may overwrite it.
                    if(task.startTime > 0){
                        SpannableTextBuilder time =  new SpannableTextBuilder().appendStyled(DateFormats.TIME_FORMAT.format(task.startTime), new StyleSpan(Typeface.BOLD));
                        taskViewHolder.binding.timeTv.setText(time);
                    }else {
                        taskViewHolder.binding.timeTv.setText(activity.getString(R.string.not_yet_started));
                    }
                    taskViewHolder.binding.dateTv.setText(date);
                    // Status comes from the check-in and check-out stamps: no check-in means
                    // scheduled, a check-in with no check-out means in progress, and both mean
                    // completed or on hold.
                    if(task.timeCheckedIn==0) {
                        AppUtils.applyTextStyle(
                                taskViewHolder.binding.statusTv,
                                activity,
                                R.color.grey60,
                                R.drawable.round_corner_grey_fill,
                                R.string.scheduled
                        );

                        // The device position is passed first and the task position second here,
                        // the reverse of the admin-assigned branch.
                        if(AppUtils.isWithinGeofence(currentLatitude,currentLongitude,task.latitude,task.longitude,appSession, task.clientInfo)){
                            taskViewHolder.binding.lottieAnim.setVisibility(View.VISIBLE);
                            taskViewHolder.binding.lottieAnim.playAnimation();
                        }

                    }
                    else if(task.timeCheckedOut == 0){
                        // Replaces the start-time text set above with "started at" and the actual
                        // check-in time.
                        SpannableTextBuilder TimeRangeAndDate = new SpannableTextBuilder(activity.getString(R.string.started_at)).append(" ").appendStyled(DateFormats.TIME_FORMAT.format(task.timeCheckedIn), new StyleSpan(Typeface.BOLD));
                        taskViewHolder.binding.timeTv.setText(TimeRangeAndDate);
                        AppUtils.applyTextStyle(
                                taskViewHolder.binding.statusTv,
                                activity,
                                R.color.button_blue,
                                R.drawable.round_corner_sky_blue_fill,
                                R.string.in_progress
                        );

                    }

                    else{
                        taskViewHolder.binding.lottieAnim.setVisibility(View.GONE);
                        String stageOption = task.stageOptionValue;
                        if(TextUtils.isEmpty(stageOption)) {
                            AppUtils.applyTextStyle(
                                    taskViewHolder.binding.statusTv,
                                    activity,
                                    R.color.darkGreen,
                                    R.drawable.round_corner_green_fill,
                                    R.string.completed
                            );
                        }else {
                            // The same completed or on-hold rule as for admin tasks, with the test
                            // inverted: on hold unless the metadata exists and terminalState is 1.
                            if(task.stageOptionMetaData==null || task.stageOptionMetaData.terminalState!=1) {
                                AppUtils.applyTextStyle(
                                        taskViewHolder.binding.statusTv,
                                        activity,
                                        R.color.onHoldYellow,
                                        R.drawable.round_corner_yellow_fill,
                                        R.string.on_hold
                                );
                            }else {
                                AppUtils.applyTextStyle(
                                        taskViewHolder.binding.statusTv,
                                        activity,
                                        R.color.darkGreen,
                                        R.drawable.round_corner_green_fill,
                                        R.string.completed
                                );
                            }
                        }
                        SpannableTextBuilder TimeRangeAndDate;

                        // Completed rows always show the check-in to check-out range, replacing
                        // the start-time text set earlier.
                        TimeRangeAndDate = new SpannableTextBuilder().appendStyled(DateFormats.TIME_FORMAT.format(task.timeCheckedIn), new StyleSpan(Typeface.BOLD)).append(" ").append("-").append(" ").appendStyled(DateFormats.TIME_FORMAT.format(task.timeCheckedOut), new StyleSpan(Typeface.BOLD));

                        taskViewHolder.binding.timeTv.setText(TimeRangeAndDate);
                    }
                }
                //Setting photo count
                if (task.photos != null && task.photos.size() > 0) {
                    taskViewHolder.binding.imgPhoto.setVisibility(View.VISIBLE);
                    taskViewHolder.binding.photoCount.setVisibility(View.VISIBLE);
                    taskViewHolder.binding.photoCount.setText(String.valueOf(task.photos.size()));
                } else {
                    taskViewHolder.binding.imgPhoto.setVisibility(View.GONE);
                    taskViewHolder.binding.photoCount.setVisibility(View.GONE);
                }
                //Setting form count
                if (task.formIDList != null && task.formIDList.size() > 0) {
                    taskViewHolder.binding.imgForms.setVisibility(View.VISIBLE);
                    taskViewHolder.binding.formCount.setVisibility(View.VISIBLE);
                    taskViewHolder.binding.formCount.setText(String.valueOf(task.formIDList.size()));
                } else {
                    taskViewHolder.binding.imgForms.setVisibility(View.GONE);
                    taskViewHolder.binding.formCount.setVisibility(View.GONE);
                }

                break;


            case list_form_timeline:

                FormViewHolder formViewHolder = (FormViewHolder) holder;

                // Each form row shows its creation day in bold plus the time, an address or
                // "Address TBD", a duplicate badge, and a title.
                CompletedForm completedForm = (CompletedForm) displayedItems.get(position);

                // Every form row is bound here, whether or not it is linked to a task.
                {

                    Date d1 = new Date(completedForm.createdTs);
                    SpannableTextBuilder timestamp = new SpannableTextBuilder().appendStyled(DateFormats.DAY_FORMAT.format(d1), new StyleSpan(Typeface.BOLD)).append(", ").append(DateFormats.TIME_FORMAT.format(d1));

                    formViewHolder.binding.timestamp.setText(timestamp);
                    // A null address or the placeholder fetch text both show "Address TBD" instead
                    // of being hidden, unlike bindAddress.
                    if(completedForm.formAddress != null && !"Fetching address..(needs internet)".equals(completedForm.formAddress))
                        formViewHolder.binding.tvMainAddress.setText(completedForm.formAddress);
                    else
                        formViewHolder.binding.tvMainAddress.setText("Address TBD");
                    if (completedForm.isDuplicate) {
                        formViewHolder.binding.duplicateTv.setVisibility(View.VISIBLE);
                    } else {
                        formViewHolder.binding.duplicateTv.setVisibility(View.GONE);
                    }
                    // Null and empty titles both show the "description not entered" string.
                    if (completedForm.formTitle != null) {
                        if(completedForm.formTitle.equals("")){
                            formViewHolder.binding.tvMainTitle.setText(activity.getString(R.string.description_not_entered));
                        }else
                            formViewHolder.binding.tvMainTitle.setText(completedForm.formTitle);
                    }else {
                        formViewHolder.binding.tvMainTitle.setText(activity.getString(R.string.description_not_entered));
                    }
                }

                break;
            case list_image_timeline:

                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;

                // The caption and client-site views are forced visible on every bind, so no
                // earlier state on a recycled holder can hide them.
                Photo photo = (Photo) displayedItems.get(position);
                photoViewHolder.binding.photoTv.setVisibility(View.VISIBLE);
                photoViewHolder.binding.clientSiteIv.setVisibility(View.VISIBLE);

                // Every photo row is bound here. A photo loads from the local file when it still
                // exists, and otherwise from the upload URL built from photoURL.
                {
                    if (photo.photoPath != null) {

                        final File file = new File(photo.photoPath);
                        if(file.exists()) {
                            Glide.with(activity)
                                    .load(file)
                                    .into(photoViewHolder.binding.ivCurrentImage);
                        }
                        else{
                            String url = "https://uploads.example/" + photo.photoURL;
                            Glide.with(activity).load(url)
                                    .into(photoViewHolder.binding.ivCurrentImage);
                        }
                    }
                    else{
                        String url = "https://uploads.example/" + photo.photoURL;
                        Glide.with(activity).load(url)
                                .into(photoViewHolder.binding.ivCurrentImage);
                    }

                    // The photo's timestamp is formatted the same way as form rows: the day in
                    // bold, a comma, then the time.
                    Date d2 = new Date(photo.timestamp);

                    SpannableTextBuilder timestamp = new SpannableTextBuilder().
                            appendStyled(DateFormats.DAY_FORMAT.format(d2), new StyleSpan(Typeface.BOLD)).append(", ").
                            append(DateFormats.TIME_FORMAT.format(d2));

                    photoViewHolder.binding.timestamp.setText(timestamp);
                    // Null and empty descriptions both show "No description entered".
                    if (photo.description != null) {
                        if(photo.description.equals("")){
                            photoViewHolder.binding.photoDescription.setText("No description entered");
                        }else
                            photoViewHolder.binding.photoDescription.setText(photo.description);
                    }else {
                        photoViewHolder.binding.photoDescription.setText("No description entered");
                    }
                    // The photo address follows the same hide rules as task addresses.
                    bindAddress(photoViewHolder.binding.tvMainAddress, photo.photoAddress);
                }
                break;
            case list_pjp_attendance:
                // Attendance rows reuse the task layout. The directions button and all counters
                // are hidden, and the label always reads "Self Assigned".
                AutoAttendance autoAttendance=(AutoAttendance)displayedItems.get(position);
                TaskViewHolder autoAttendanceViewHolder=(TaskViewHolder)holder;
                autoAttendanceViewHolder.binding.redirectToMap.setVisibility(View.GONE);
                autoAttendanceViewHolder.binding.adminAssignedTv.setText("Self Assigned");
                bindAddress(autoAttendanceViewHolder.binding.addressTv, autoAttendance.taskAddress);
                if (autoAttendance.taskDescription != null) {
                    autoAttendanceViewHolder.binding.titleTv.setText(autoAttendance.taskDescription);
                } else {
                    autoAttendanceViewHolder.binding.titleTv.setText(new SpannableTextBuilder(activity.getString(R.string.task_text), new StyleSpan(Typeface.BOLD)));
                }
                // dateTv starts with "not yet started" in bold. The checked-in branches below
                // replace it with the day and time range.
                autoAttendanceViewHolder.binding.dateTv.setText(activity.getString(R.string.not_yet_started));
                autoAttendanceViewHolder.binding.dateTv.setTypeface(null, Typeface.BOLD);

                // Not checked in: grey chip, plus the animation when inside the geofence. Only the
                // visible state is set here, so the hidden state relies on other code having reset
                // it.
                if(autoAttendance.timeCheckedIn==0) {
                    AppUtils.applyTextStyle(
                            autoAttendanceViewHolder.binding.statusTv,
                            activity,
                            R.color.grey60,
                            R.drawable.round_corner_grey_fill,
                            R.string.scheduled
                    );

                    if(AppUtils.isWithinGeofence(currentLatitude,currentLongitude,autoAttendance.latitude,autoAttendance.longitude,appSession, autoAttendance.clientInfo)){
                        autoAttendanceViewHolder.binding.lottieAnim.setVisibility(View.VISIBLE);
                        autoAttendanceViewHolder.binding.lottieAnim.playAnimation();
                    }

                }
                else if(autoAttendance.timeCheckedOut != 0) {
                    // Completed: the day is taken from the check-out time, followed by the
                    // check-in and check-out times joined by the "to" string. In clientMode " on
                    // <date>" is added after that.
                    autoAttendanceViewHolder.binding.lottieAnim.setVisibility(View.GONE);
                    Date startDate = new Date(autoAttendance.timeCheckedIn);
                    Date endDate = new Date(autoAttendance.timeCheckedOut);
                    String time1 = DateFormats.TIME_FORMAT.format(startDate);
                    String time2 = DateFormats.TIME_FORMAT.format(endDate);
                    String date = DateFormats.DAY_FORMAT.format(endDate);
                    SpannableTextBuilder TimeRangeAndDate = new SpannableTextBuilder(date,new StyleSpan(Typeface.BOLD)).append(", ").appendStyled(time1, new StyleSpan(Typeface.BOLD)).append(" ").append(activity.getString(R.string.to)).append(" ").appendStyled(time2, new StyleSpan(Typeface.BOLD));
                    appendOnDate(TimeRangeAndDate, autoAttendance.date);
                    autoAttendanceViewHolder.binding.dateTv.setText(TimeRangeAndDate);
                    AppUtils.applyTextStyle(
                            autoAttendanceViewHolder.binding.statusTv,
                            activity,
                            R.color.darkGreen,
                            R.drawable.round_corner_green_fill,
                            R.string.completed
                    );

                }
                else{
                    // In progress: the day and time of check-in, then the "not stopped yet" text
                    // in place of an end time, and a blue chip.
                    Date startDate = new Date(autoAttendance.timeCheckedIn);
                    String time1 = DateFormats.TIME_FORMAT.format(startDate);
                    String date = DateFormats.DAY_FORMAT.format(startDate);
                    SpannableTextBuilder TimeRangeAndDate = new SpannableTextBuilder(date,new StyleSpan(Typeface.BOLD)).append(", ").appendStyled(time1, new StyleSpan(Typeface.BOLD)).append(" ").append(activity.getString(R.string.to)).append(" ").appendStyled(activity.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));
                    appendOnDate(TimeRangeAndDate, autoAttendance.date);
                    autoAttendanceViewHolder.binding.dateTv.setText(TimeRangeAndDate);

                    AppUtils.applyTextStyle(
                            autoAttendanceViewHolder.binding.statusTv,
                            activity,
                            R.color.button_blue,
                            R.drawable.round_corner_sky_blue_fill,
                            R.string.in_progress
                    );
                }

                // The task-row counters are not used by attendance, so they are hidden on every
                // attendance bind.
                autoAttendanceViewHolder.binding.imgPhoto.setVisibility(View.GONE);
                autoAttendanceViewHolder.binding.photoCount.setVisibility(View.GONE);
                autoAttendanceViewHolder.binding.imgForms.setVisibility(View.GONE);
                autoAttendanceViewHolder.binding.formCount.setVisibility(View.GONE);

            // The attendance case has no break and runs into this default, which only breaks, so
            // control still goes on to the click setup.
            default:
                break;
        }

        // Rows shown inside an activity whose simple class name is EmpDayTaskActivity get no new
        // click listener. Any other host gets one on each bind.
        if(!( activity.getClass().getSimpleName().equals("EmpDayTaskActivity"))){
            // The listener is replaced on every bind. onItemClicked reads the holder's current
            // adapter position for task and photo rows, but uses this captured position for form
            // and attendance rows.
            holder.itemView.setOnClickListener((v) -> {
                onItemClicked(holder, position, v );
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null for any view type other than the four constants.
        RecyclerView.ViewHolder vh = null;
        switch(viewType){
            case list_task_pjp_self_assigned:
                ListTaskTimelineBinding listTaskTimelineBinding = ListTaskTimelineBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                vh = new TaskViewHolder(listTaskTimelineBinding);

                break;
            case list_form_timeline:

                //Creating viewHolder
                ListFormTimelineBinding listFormTimelineBinding = ListFormTimelineBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                vh = new FormViewHolder(listFormTimelineBinding);
                break;
            case list_image_timeline:
                ListImageTimelineBinding listImageTimelineBinding = ListImageTimelineBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                vh = new PhotoViewHolder(listImageTimelineBinding);
                break;
            // Attendance reuses the task binding, which is why the attendance bind code can treat
            // its holder as a TaskViewHolder.
            case list_pjp_attendance:
                ListTaskTimelineBinding listPjpTimelineBinding = ListTaskTimelineBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                vh = new TaskViewHolder(listPjpTimelineBinding);
                break;
            default:
                break;

        }
        return vh;
    }

    /**
     * Restores every item in allItems order, which is the order setItems received, not the
     * latest-first order it applied to displayedItems.
     */
    public void resetFilter() {
        displayedItems.clear();
        displayedItems.addAll(allItems);
        notifyDataSetChanged();
    }


    /**
     * Values of which: 0 all items; 1 tasks not checked in; 2 tasks checked in but not out; 3
     * completed tasks whose stage metadata is missing or terminal, plus every form, photo and
     * attendance entry; 4 completed tasks with metadata terminalState 0. Any other value leaves
     * the list empty. With no items at all, the method returns without touching the display.
     */
    public void filterByStatus(int which) {

        if(allItems.size() == 0){
            return;
        }
            filteredItems.clear();

            switch(which){
                case 0:
                    filteredItems.addAll(allItems);
                    break;
                case 1:
                    for(TaskListItem item : allItems){
                        // Filters 1, 2 and 4 keep only task rows (type 0), so forms, photos and
                        // attendance entries drop out of those views.
                        if(item.getTaskType() == 0){
                            Task task = (Task) item;
                            if(task.timeCheckedIn == 0){
                                filteredItems.add(task);
                            }
                        }
                    }
                    break;

                case 2:
                    for(TaskListItem item : allItems){
                        if(item.getTaskType() == 0){
                            Task task = (Task) item;
                            if(task.timeCheckedIn != 0 && task.timeCheckedOut == 0){
                                filteredItems.add(task);
                            }
                        }
                    }
                    break;

                case 3:
                    for(TaskListItem item : allItems){
                        if(item.getTaskType() == 0){
                            Task task = (Task) item;
                            if(task.timeCheckedIn != 0 && task.timeCheckedOut != 0 ){
                              CustomEntityOptionsMetaData constraint=task.stageOptionMetaData;
                                // Completed tasks with no stage metadata count as finished here.
                                // In filter 4 they are excluded, because it requires non-null
                                // metadata.
                                if(constraint==null || constraint.terminalState == 1) {
                                    filteredItems.add(task);
                                }

                            }
                        }
                        // Type 1, 2 and 3 items in filter 3 are added without any status test.
                        if(item.getTaskType() == 1){
                            CompletedForm form = (CompletedForm) item;
                            filteredItems.add(form);
                        }
                        if(item.getTaskType() == 2){
                            Photo photo = (Photo) item;
                            filteredItems.add(photo);
                        }
                        if(item.getTaskType() == 3){
                            AutoAttendance autoAttendance= (AutoAttendance) item;
                            filteredItems.add(autoAttendance);
                        }

                    }
                    break;
                case 4:
                    for(TaskListItem item : allItems){
                        if(item.getTaskType() == 0){
                            Task task = (Task) item;
                            if(task.timeCheckedIn != 0 && task.timeCheckedOut != 0 ){
                                CustomEntityOptionsMetaData constraint=task.stageOptionMetaData;
                                // Only terminalState exactly 0 matches. Tasks with other
                                // non-terminal values appear in neither filter 3 nor filter 4.
                                if(constraint != null && constraint.terminalState == 0) {
                                    filteredItems.add(task);
                                }

                            }
                        }
                    }
                    break;
            }

            // The filtered result replaces the shown rows in allItems order, so any sort applied
            // before this call is lost.
            displayedItems.clear();
            displayedItems.addAll(filteredItems);
            notifyDataSetChanged();


    }

    /**
     * Only stores the coordinates; no rows are refreshed. New distances and geofence results
     * appear on the next bind or sort.
     */
    public void updateLocation(Location location){
        this.currentLatitude = location.getLatitude();
        this.currentLongitude = location.getLongitude();
    }

    /**
     * Copies the list into both displayedItems and allItems, so later changes to the caller's list
     * have no effect here. applyLatestFirst sorts only displayedItems, which leaves allItems in
     * the caller's order for resetFilter and filterByStatus.
     */
    public void setItems(List<TaskListItem> items) {
        displayedItems.clear();
        displayedItems.addAll(items);
        allItems.clear();
        allItems.addAll(items);
        applyLatestFirst();
        notifyDataSetChanged();
    }
}
