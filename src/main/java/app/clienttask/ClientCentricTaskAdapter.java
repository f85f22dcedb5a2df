/*
 * Feeds a RecyclerView with one client's tasks and keeps four task lists in step as the user
 * filters and searches. setTasks loads allTasks, searchTasks and displayedTasks together.
 * applyFilters and filterTasks pass a copy of allTasks to the view model's filterTasks, and the
 * result becomes searchTasks and displayedTasks. A non-empty search text then runs
 * fetchFilteredTasks, which narrows searchTasks by field content. Successful asynchronous results
 * go out through taskListListener.handleTaskList and the LoadStateListener, while failures notify
 * the adapter directly. Rows split into two view types by whether the task has a customEntityID,
 * and a per-task CustomFieldsAdapter map drives the expandable custom-field section.
 */
package app.clienttask;

import android.app.Activity;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customentity.adapter.CustomFieldsAdapter;

import belrara.viewmodel.ClientCentricViewModel;
import belrara.viewmodel.CustomFieldViewModel;

import app.binding.ListTaskClientCentricBinding;
import app.binding.ListTaskDefaultBinding;

import app.sync.CustomEntityOptionsHolder;

import java.text.DateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import resources.compat.ResourceCompatHelper;

import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.ui3.nav_client_centric.ClientCentricTaskFragment;

import spans.SpannableTextBuilder;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder chooses its holder cast with the same
 * customEntityID test that getItemViewType uses; the two must stay in agreement or the cast fails.
 */
public class ClientCentricTaskAdapter extends RecyclerView.Adapter {

    /**
     * Receives progress of filters and searches. applyFilters and fetchFilteredTasks report
     * LOADING before starting work, and the asynchronous callbacks end with COMPLETED or FAILED.
     */
    public interface LoadStateListener {
        void onLoadStateChanged(LoadState state);
    }

    /**
     * The full task list. Only setTasks writes it, and every filter starts from a copy of it;
     * while it is empty, filterTasks and fetchFilteredTasks return COMPLETED at once.
     */
    final ArrayList<Task> allTasks = new ArrayList<>();
    /**
     * Rows currently shown. getItemCount, getItemViewType, onBindViewHolder and setFormExpanded
     * all index into it, so adapter positions refer to this list.
     */
    final ArrayList<Task> displayedTasks = new ArrayList<>();
    /**
     * Working copy handed to the view model, so the view model never receives allTasks or
     * searchTasks themselves. A successful field search clears it.
     */
    final ArrayList<Task> pendingTasks = new ArrayList<>();
    /**
     * Base set for fetchFilteredTasks. It holds the last filter result, or every task after
     * setTasks or the unfiltered branch of applyFilters, so a text search narrows the current
     * filter instead of the whole list.
     */
    final ArrayList<Task> searchTasks = new ArrayList<>();
    public enum LoadState {LOADING, COMPLETED, FAILED}
    /**
     * Keyed by taskID. setTasks replaces it as a whole. A missing key or a null value hides that
     * task's custom-field card and makes expand and collapse do nothing.
     */
    HashMap<String, CustomFieldsAdapter> taskFormAdapters = new HashMap<>();
    /**
     * Passed unchanged to the view model's field search; the adapter itself never reads the
     * entries.
     */
    HashMap<String, List<CustomEntityOptionsHolder>> attachmentsByTask = new HashMap<>();
    /**
     * Also only forwarded to searchTasksByFields, alongside attachmentsByTask.
     */
    HashMap<String, List<CustomEntityFieldsMetaData>> customEntityFieldsByType = new HashMap<>();
    private final Activity activity;
    ClientCentricTaskFragment.TaskClickListener taskClickListener;
    CustomFieldViewModel loadStateCallback;
    /**
     * Sent with every filterTasks request. setFilterValues stores the caller's map by reference,
     * so later edits to that map affect the next filter.
     */
    HashMap<String, String> filterValues = new HashMap<>();
    ClientCentricTaskFragment.TaskListListener taskListListener;
    Client client;
    ClientCentricViewModel taskFetcher;
    LoadStateListener loadStateListener;
    /**
     * Device position from setLocation, used in the geofence checks. Both coordinates stay 0 until
     * setLocation runs.
     */
    private double latitude;
    private double longitude = 0;
    /**
     * Filled by the inject call in the constructor and passed to every isWithinGeofence call.
     */
    @Inject
    SensephonePreferences preferences;

    public ClientCentricTaskAdapter(Activity activity, ClientCentricTaskFragment.TaskClickListener taskClickListener, CustomFieldViewModel loadStateCallback, ClientCentricTaskFragment.TaskListListener taskListListener, ClientCentricViewModel taskFetcher, LoadStateListener loadStateListener) {
        ((ApplicationClass) (activity.getApplication())).getAppComponent().inject(this);
        this.activity = activity;
        this.taskClickListener = taskClickListener;
        this.loadStateCallback = loadStateCallback;
        this.taskListListener = taskListListener;
        this.taskFetcher = taskFetcher;
        this.loadStateListener = loadStateListener;
    }

    /**
     * Builds the display text for the selected option IDs. For "dropDown" it returns the first
     * option in fieldOptions whose optionID is selected, using "" for a null value. For "checkbox"
     * it joins all matches with ", ". Any other type, or no match, gives "". For example, with ids
     * [2, 5] and options 1:"A", 2:"B", 5:"C", "checkbox" gives "B, C" and "dropDown" gives "B".
     */
    public static String getOptionDisplayValue(List<Integer> selectedOptionIds, String valueType, List<CustomEntityOptionsMetaData> fieldOptions) {
        List<String> displayValues = new ArrayList<>();

        for (CustomEntityOptionsMetaData option : fieldOptions) {
            if (selectedOptionIds.contains(option.optionID)) {
                switch (valueType) {
                    case "dropDown":
                        // Returns from inside the loop, so later selected options are ignored for
                        // a drop-down.
                        return option.optionValue != null? option.optionValue : "";
                    case "checkbox":
                        displayValues.add(option.optionValue);
                        break;
                }
            }
        }

        // An empty list yields "" instead of the empty join.
        return !displayValues.isEmpty() ? TextUtils.join(", ", displayValues) : "";
    }
    /**
     * Flips task.isExpanded and forwards the new visibility to setFormExpanded for the same
     * position. The arrow shows the up icon after collapsing and the down icon after expanding.
     * The position must index displayedTasks.
     */
    private void toggleExpanded(int position, TaskViewHolder viewHolder, Task task) {
        if (task.isExpanded) {
            viewHolder.binding.ivExpandCollapse.setImageDrawable(ResourceCompatHelper.getDrawable(activity, R.drawable.ic_up_arrow));
            setFormExpanded(position, View.GONE);
            task.isExpanded = false;
        } else {
            viewHolder.binding.ivExpandCollapse.setImageDrawable(ResourceCompatHelper.getDrawable(activity, R.drawable.ic_down_arrow));
            setFormExpanded(position, View.VISIBLE);
            task.isExpanded = true;
        }
    }

    /**
     * Completes a field search started by fetchFilteredTasks. displayedTasks is cleared before
     * success is checked. On failure the list therefore stays empty, and notifyDataSetChanged
     * shows an empty screen with FAILED. On success COMPLETED is reported first. A null result
     * then leaves the list empty without any handleTaskList call.
     */
    private void onTasksFetched(com.google.android.gms.tasks.Task task) {
        displayedTasks.clear();
        if (task.isSuccessful()) {
            loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
            AppUtils.hideKeyboard(activity);
            // The Play services task result is cast unchecked; it is expected to be a List of app
            // Tasks.
            List<Task> filteredTasks = (List<Task>) task.getResult();
            if (filteredTasks != null) {
                // pendingTasks is only a request buffer, so it is emptied once the search has
                // answered.
                pendingTasks.clear();
                displayedTasks.addAll(filteredTasks);
                // Search results are always delivered expanded (true), whatever expand flag the
                // filter that led here carried.
                taskListListener.handleTaskList(displayedTasks, true);
            }
        } else {
            loadStateListener.onLoadStateChanged(LoadState.FAILED);
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the task for the current client, which is null until setClient has run.
     */
    private void onTaskOpened(Task task, View v) {
        taskClickListener.handleTaskClick(client, task);
    }

    /**
     * Reads the holder's absolute position when the click happens, not when the row was bound, so
     * it follows the row if items above it have moved.
     */
    private void onExpandClicked(RecyclerView.ViewHolder holder, TaskViewHolder viewHolder, Task task, View v) {
        toggleExpanded(holder.getAbsoluteAdapterPosition(), viewHolder, task);
    }

    /**
     * Routes taps on the inner field list to the card's own click listener, so tapping the fields
     * toggles expansion just like tapping the card.
     */
    private static void onDetailsClicked(TaskViewHolder viewHolder, View view) {
        viewHolder.binding.cardViewCustomFields.performClick();
    }

    /**
     * Opens the task through the same click listener used for type-0 rows.
     */
    private void onEditClicked(Task task, View view) {
        taskClickListener.handleTaskClick(client, task);
    }

    /**
     * Decides whether a type-1 row shows its custom-field card. A missing key, a null adapter, or
     * a null or empty field list hides the card. Otherwise the card is shown and the adapter is
     * attached to the inner list. The expand arrow appears only for more than two fields: three
     * fields show it, two do not.
     */
    private void bindFormSection(Task task, TaskViewHolder viewHolder) {
        if (taskFormAdapters.containsKey(task.taskID)) {
            CustomFieldsAdapter adapter = taskFormAdapters.get(task.taskID);

            if (adapter == null) {
                viewHolder.binding.cardViewCustomFields.setVisibility(View.GONE);
                return;
            }

            if (adapter.getFields() != null && !adapter.getFields().isEmpty()) {
                viewHolder.binding.cardViewCustomFields.setVisibility(View.VISIBLE);
                if (adapter.getFields().size() > 2) {
                    viewHolder.binding.ivExpandCollapse.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.ivExpandCollapse.setVisibility(View.GONE);
                }
                viewHolder.binding.recyclerView.setAdapter(adapter);
            } else {
                viewHolder.binding.cardViewCustomFields.setVisibility(View.GONE);
            }
        } else {
            viewHolder.binding.cardViewCustomFields.setVisibility(View.GONE);
        }
    }

    /**
     * Completes a filter started by filterTasks. searchTasks was cleared before the request, so
     * after this it holds exactly the filter result. An empty result is delivered with COMPLETED.
     * A non-empty result with search text chains into fetchFilteredTasks without delivering the
     * intermediate list. A null result is delivered empty with FAILED, and a failed task reports
     * FAILED and notifies the adapter.
     */
    private void onSearchResult(boolean expand, String text, com.google.android.gms.tasks.Task task) {
        displayedTasks.clear();
        if (task.isSuccessful()) {
            List<Task> filtered = (List<Task>) task.getResult();
            if (filtered != null) {
                // Filling searchTasks first lets the chained fetchFilteredTasks search only inside
                // this filter result.
                searchTasks.addAll(filtered);
                displayedTasks.addAll(filtered);

                if (displayedTasks.isEmpty()) {
                    taskListListener.handleTaskList(displayedTasks, expand);
                    loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
                    return;
                }

                // With text present, the field search's onTasksFetched does the final delivery, so
                // the expand flag given here is not used on that path.
                if (text != null && !text.isEmpty()) {
                    fetchFilteredTasks(text);
                } else {
                    taskListListener.handleTaskList(displayedTasks, expand);
                    loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
                }
            } else {
                taskListListener.handleTaskList(displayedTasks, expand);
                loadStateListener.onLoadStateChanged(LoadState.FAILED);
            }
        } else {
            loadStateListener.onLoadStateChanged(LoadState.FAILED);
            notifyDataSetChanged();
        }
    }

    /**
     * Resets isSearchResult on every field of every task, so marks from an earlier search do not
     * survive into the next one. Tasks with a null field list are skipped.
     */
    private void clearSearchFlags(List<Task> tasks) {
        if (tasks.isEmpty()) return;

        for (Task task : tasks) {
            List<CustomFieldsInput> fields = task.customFieldsInputList;
            if (fields == null) continue;

            for (CustomFieldsInput field : fields) {
                field.isSearchResult = false;
            }
        }
    }

    /**
     * The client is passed along with every task click.
     */
    public void setClient(Client client) {
        this.client = client;
    }

    public void setFilterValues(HashMap<String, String> filterValues) {
        this.filterValues = filterValues;
    }

    /**
     * Filters a fresh copy of allTasks by searchType and searchString together with filterValues.
     * An empty allTasks reports COMPLETED without calling the view model. No LOADING is reported
     * here; applyFilters reports it before calling in. plainText and expandAll are only used once
     * the result arrives in onSearchResult.
     */
    public void filterTasks(String searchType, String searchString, String plainText, boolean expandAll) {
        if (allTasks.isEmpty()) {
            loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
            return;
        }

        pendingTasks.clear();
        pendingTasks.addAll(allTasks);
        // Cleared now so onSearchResult can append the new result without mixing it with the
        // previous base set.
        searchTasks.clear();
        taskFetcher.filterTasks(pendingTasks, searchType, searchString, filterValues)
                .addOnCompleteListener((result) -> onSearchResult(expandAll, plainText, result));
    }

    /**
     * Stores the device position for later geofence checks. It does not rebind, so rows already on
     * screen keep their start-icon state until they are bound again. location must not be null.
     */
    public void setLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Replaces the data and the form-adapter map. searchTasks is cleared before the new tasks
     * are added, so no earlier entries stay in it.
     */
    public void setTasks(List<Task> tasks, HashMap<String, CustomFieldsAdapter> taskFormAdapters) {
        // The caller's map is kept by reference, so later changes to it are seen by
        // bindFormSection and setFormExpanded.
        this.taskFormAdapters = taskFormAdapters;
        allTasks.clear();
        displayedTasks.clear();
        pendingTasks.clear();
        searchTasks.clear();
        allTasks.addAll(tasks);
        searchTasks.addAll(tasks);
        displayedTasks.addAll(tasks);
        // Unlike the filter and search paths, setTasks refreshes the list itself instead of going
        // through taskListListener.
        notifyDataSetChanged();
    }

    public void setAttachments(HashMap<String, List<CustomEntityOptionsHolder>> attachments) {
        // Stored by reference and only consumed by the next fetchFilteredTasks.
        attachmentsByTask = attachments;
    }

    public void setCustomEntityFields(HashMap<String, List<CustomEntityFieldsMetaData>> customEntityFields) {
        // Stored by reference for the next field search.
        customEntityFieldsByType = customEntityFields;
    }

    /**
     * Shows or hides the fields of the task at this displayedTasks position through its form
     * adapter. A task without an adapter is left alone. expanded is derived from visibility:
     * View.VISIBLE gives true, and View.GONE gives false. Neither isExpanded nor the adapter's
     * rows are refreshed here.
     */
    public void setFormExpanded(int position, int visibility) {
        Task task = displayedTasks.get(position);
        CustomFieldsAdapter adapter = taskFormAdapters.get(task.taskID);
        if (adapter != null) {
            boolean expanded = visibility == View.VISIBLE;
            adapter.toggleFieldsVisibility(visibility, expanded);
        }
    }

    /**
     * tasks becomes the new displayedTasks. It is copied before displayedTasks is cleared,
     * because tasks may be that same list. Tasks without an adapter
     * keep their isExpanded value.
     */
    public void setAllExpanded(List<Task> tasks, boolean expand) {
        List<Task> snapshot = new ArrayList<>(tasks);
        // Iterates over tasks, not the snapshot; both hold the same order because nothing here
        // changes membership.
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            CustomFieldsAdapter adapter = taskFormAdapters.get(task.taskID);
            if (adapter == null) continue;

            // Expand maps to View.VISIBLE and collapse to View.GONE, matching the pair
            // setFormExpanded passes.
            int visibility = expand ? View.VISIBLE : View.GONE;
            task.isExpanded = expand;
            adapter.toggleFieldsVisibility(visibility, expand);
        }
        // Rebuilt from the snapshot and fully notified, so every row rebinds with the new
        // expansion state.
        displayedTasks.clear();
        displayedTasks.addAll(snapshot);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayedTasks.size();
    }

    // Tasks linked to a custom entity use view type 1
    @Override
    public int getItemViewType(int position) {
        Task task = displayedTasks.get(position);
        // Both null and the empty string give type 0. onCreateViewHolder turns type 1 into
        // TaskViewHolder and type 0 into CustomEntityTaskViewHolder.
        return task.customEntityID == null || task.customEntityID.equals("") ? 0 : 1;
    }

    /**
     * Searches field contents within searchTasks, the last filter result. An empty allTasks
     * reports COMPLETED and stops. An empty searchTasks delivers an empty list (expanded) with
     * COMPLETED. Otherwise the view model searches, using the attachment and custom-entity maps,
     * and onTasksFetched handles the answer.
     */
    public void fetchFilteredTasks(String query) {
        if (allTasks.isEmpty()) {
            loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
            return;
        }

        loadStateListener.onLoadStateChanged(LoadState.LOADING);
        // Old search marks are cleared on the base tasks before the new search, so only new
        // matches end up marked.
        clearSearchFlags(searchTasks);
        pendingTasks.clear();
        pendingTasks.addAll(searchTasks);

        if (pendingTasks.isEmpty()) {
            displayedTasks.clear();
            taskListListener.handleTaskList(displayedTasks, true);
            loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
            return;
        }

        taskFetcher.searchTasksByFields(pendingTasks, query, attachmentsByTask, customEntityFieldsByType)
                .addOnCompleteListener((result) -> onTasksFetched(result));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The row's task is read through the holder's absolute position into displayedTasks.
        int index = holder.getAbsoluteAdapterPosition();
        Task task = displayedTasks.get(index);
        // Tasks with a customEntityID get the layout with the expandable custom-field section; the
        // cast matches view type 1.
        if (task.customEntityID != null && !task.customEntityID.equals("")) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;
            // Tapping the card toggles the field section for this row.
            viewHolder.binding.cardViewCustomFields.setOnClickListener(v -> onExpandClicked(holder, viewHolder, task, v));
            viewHolder.binding.recyclerView.setOnClickListener(view -> onDetailsClicked(viewHolder, view));

            // The origin label is always shown on this layout and only its text changes below.
            viewHolder.binding.adminAssignedTv.setVisibility(View.VISIBLE);

            // Value 1 is labelled "Admin Assigned" and value 3 "PJP". Any other value takes the
            // self-created branch further down.
            if (task.adminAssigned == 1 || task.adminAssigned == 3) {  // 1 for admin created task
                if (task.adminAssigned == 1) {
                    viewHolder.binding.adminAssignedTv.setText("Admin Assigned");
                } else {
                    viewHolder.binding.adminAssignedTv.setText("PJP");
                }
                if (task.taskDescription != null) {
                    viewHolder.binding.tvMainTitle.setText(task.taskDescription);
                } else {
                    viewHolder.binding.tvMainTitle.setText(R.string.task_text);
                }

                // Three states follow. Not checked in with clientInfo, not checked in without
                // clientInfo (the geofence check then receives null), and checked in, where
                // timeCheckedOut picks in-progress or completed.
                if (task.clientInfo != null && task.timeCheckedIn == 0) {
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.scheduled);
                    // The start icon appears only inside the geofence. INVISIBLE keeps its space
                    // in the layout. Task coordinates come first and device coordinates second.
                    if (AppUtils.isWithinGeofence(task.latitude, task.longitude, latitude, longitude, preferences, task.clientInfo)) {
                        viewHolder.binding.startTaskImg.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    }

                    SpannableTextBuilder timestampText;

                    // A scheduled range needs both times. A task with startTime set but endTime 0
                    // shows the "not yet started" text instead.
                    if (task.startTime == 0 || task.endTime == 0) {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                    } else {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.scheduled))
                         .append(": ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.startTime), new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.endTime), new StyleSpan(Typeface.BOLD));
                    }

                    viewHolder.binding.timestampText.setText(timestampText);

                    // The task's date string is shown through formatTaskDate, which gives empty
                    // text if the string cannot be parsed.
                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                } else if (task.clientInfo == null && task.timeCheckedIn == 0) {
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.scheduled);
                    if (AppUtils.isWithinGeofence(task.latitude, task.longitude, latitude, longitude, preferences, null)) {
                        viewHolder.binding.startTaskImg.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    }

                    SpannableTextBuilder timestampText;

                    if (task.startTime == 0 || task.endTime == 0) {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                    } else {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.scheduled))
                         .append(": ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.startTime), new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.endTime), new StyleSpan(Typeface.BOLD));
                    }

                    viewHolder.binding.timestampText.setText(timestampText);

                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                } else {
                    // Any task with a nonzero timeCheckedIn reaches here. The start icon is hidden
                    // because the task is already under way or done.
                    viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    Date startTime = new Date(task.timeCheckedIn);
                    Date endTime = new Date(task.timeCheckedOut);
                    DateFormat format = DateFormats.dateTimeFormat;
                    String formattedStartTime = format.format(startTime);
                    String formattedEndTime = format.format(endTime);

                    SpannableTextBuilder timestampString;

                    // A zero check-out means the task is still running: the end reads "not stopped
                    // yet" and the status turns in-progress.
                    if (task.timeCheckedOut == 0) {
                        timestampString = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(activity.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));

                        AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.black, R.drawable.round_corner_dark_grey_fill, R.string.in_progress);
                    } else {
                        timestampString = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(formattedEndTime, new StyleSpan(Typeface.BOLD));

                        AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.completed);
                    }

                    viewHolder.binding.timestampText.setText(timestampString);
                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                }

            } else {
                // Self-created tasks hide the map link and the start icon. The icon can be made
                // visible again below if the task is not checked in and lies inside the geofence.
                viewHolder.binding.redirectToMap.setVisibility(View.GONE);
                viewHolder.binding.startTaskImg.setVisibility(View.GONE);
                viewHolder.binding.adminAssignedTv.setText("Self Created");
                viewHolder.binding.adminAssignedTv.setVisibility(View.VISIBLE);

                if (task.taskDescription != null) {
                    // An empty description falls back to the generic task text, just as a null one
                    // does further down.
                    if (task.taskDescription.equals("")) {
                        viewHolder.binding.tvMainTitle.setText(R.string.task_text);
                    } else {
                        viewHolder.binding.tvMainTitle.setText(task.taskDescription);
                    }
                } else {
                    viewHolder.binding.tvMainTitle.setText(new SpannableTextBuilder(activity.getString(R.string.task_text), new StyleSpan(Typeface.BOLD)));
                }
                // Only the start time is shown for self-created tasks. A startTime of 0 or less
                // shows "not yet started".
                if (task.startTime > 0) {
                    DateFormat simpleDateFormat = DateFormats.dateTimeFormat;
                    SpannableTextBuilder timestampText = new SpannableTextBuilder(activity.getString(R.string.scheduled))
                     .append(": ")
                     .appendStyled(simpleDateFormat.format(task.startTime), new StyleSpan(Typeface.BOLD));
                    viewHolder.binding.timestampText.setText(timestampText);
                } else {
                    SpannableTextBuilder notStartedText = new SpannableTextBuilder(activity.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                    viewHolder.binding.timestampText.setText(notStartedText);
                }

                viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                // Status comes from the check-in and check-out times alone: not checked in means
                // scheduled, checked out means completed with a "start to end" range, and
                // otherwise it is in progress.
                if (task.timeCheckedIn == 0) {

                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.scheduled);
                    // Device coordinates come first here, and clientInfo is passed even when it is
                    // null.
                    if (AppUtils.isWithinGeofence(latitude, longitude, task.latitude, task.longitude, preferences, task.clientInfo)) {
                        viewHolder.binding.startTaskImg.setVisibility(View.VISIBLE);
                    }
                } else if (task.timeCheckedOut != 0) {
                    viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    Date startTime = new Date(task.timeCheckedIn);
                    Date endTime = new Date(task.timeCheckedOut);
                    DateFormat format = DateFormats.dateTimeFormat;
                    String formattedStartTime = format.format(startTime);
                    String formattedEndTime = format.format(endTime);

                    SpannableTextBuilder timestampText = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                     .append(" ")
                     .append(activity.getString(R.string.to))
                     .append(" ")
                     .appendStyled(formattedEndTime, new StyleSpan(Typeface.BOLD));

                    viewHolder.binding.timestampText.setText(timestampText);
                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.completed);
                } else {
                    DateFormat format = DateFormats.dateTimeFormat;
                    Date startTime = new Date(task.timeCheckedIn);
                    String formattedStartTime = format.format(startTime);

                    SpannableTextBuilder timestampText = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                     .append(" ")
                     .append(activity.getString(R.string.to))
                     .append(" ")
                     .appendStyled(activity.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));

                    viewHolder.binding.timestampText.setText(timestampText);
                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.black, R.drawable.round_corner_dark_grey_fill, R.string.in_progress);
                }
            }

            // The photo badge and count appear only for a non-empty photo list; a null list hides
            // them.
            if (task.photos != null && task.photos.size() > 0) {
                viewHolder.binding.imgPhoto.setVisibility(View.VISIBLE);
                viewHolder.binding.photoCountText.setVisibility(View.VISIBLE);
                viewHolder.binding.photoCountText.setText(String.valueOf(task.photos.size()));
            } else {
                viewHolder.binding.imgPhoto.setVisibility(View.GONE);
                viewHolder.binding.photoCountText.setVisibility(View.GONE);
            }

            // The form badge counts form IDs the same way the photo badge counts photos.
            if (task.formIDList != null && task.formIDList.size() > 0) {
                viewHolder.binding.imgForms.setVisibility(View.VISIBLE);
                viewHolder.binding.formCountText.setVisibility(View.VISIBLE);
                viewHolder.binding.formCountText.setText(String.valueOf(task.formIDList.size()));
            } else {
                viewHolder.binding.imgForms.setVisibility(View.GONE);
                viewHolder.binding.formCountText.setVisibility(View.GONE);
            }
            // Tapping the card root opens the task. Tapping the field card toggles expansion
            // instead, because it has its own listener.
            viewHolder.binding.cardRoot.setOnClickListener(v -> onEditClicked(task, v));

            // Custom-field section is bound on the next main-loop pass
            new Handler(Looper.getMainLooper()).post(() -> {
                bindFormSection(task, viewHolder);
            });

        } else {
            // Type-0 rows use the default layout. It has no custom-field section or expand
            // handling, and its timestamp and count views have different IDs.
            CustomEntityTaskViewHolder viewHolder = (CustomEntityTaskViewHolder) holder;

            viewHolder.binding.adminAssignedTv.setVisibility(View.VISIBLE);

            // Same origin labels as the type-1 branch: 1 for "Admin Assigned", 3 for "PJP", and
            // anything else counts as self-created.
            if (task.adminAssigned == 1 || task.adminAssigned == 3) {  // 1 for admin created task
                if (task.adminAssigned == 1) {
                    viewHolder.binding.adminAssignedTv.setText("Admin Assigned");
                } else {
                    viewHolder.binding.adminAssignedTv.setText("PJP");
                }
                if (task.taskDescription != null) {
                    viewHolder.binding.tvMainTitle.setText(task.taskDescription);
                } else {
                    viewHolder.binding.tvMainTitle.setText(R.string.task_text);
                }

                // Same three-state display as the type-1 branch, writing to this layout's
                // timestamp view.
                if (task.clientInfo != null && task.timeCheckedIn == 0) {
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.scheduled);
                    if (AppUtils.isWithinGeofence(task.latitude, task.longitude, latitude, longitude, preferences, task.clientInfo)) {
                        viewHolder.binding.startTaskImg.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    }

                    SpannableTextBuilder timestampText;

                    if (task.startTime == 0 || task.endTime == 0) {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                    } else {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.scheduled))
                         .append(": ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.startTime), new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.endTime), new StyleSpan(Typeface.BOLD));
                    }

                    viewHolder.binding.timestamp.setText(timestampText);

                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                } else if (task.clientInfo == null && task.timeCheckedIn == 0) {
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.scheduled);
                    if (AppUtils.isWithinGeofence(task.latitude, task.longitude, latitude, longitude, preferences, null)) {
                        viewHolder.binding.startTaskImg.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    }

                    SpannableTextBuilder timestampText;

                    if (task.startTime == 0 || task.endTime == 0) {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                    } else {
                        timestampText = new SpannableTextBuilder(activity.getString(R.string.scheduled))
                         .append(": ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.startTime), new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(DateFormats.dateTimeFormat.format(task.endTime), new StyleSpan(Typeface.BOLD));
                    }

                    viewHolder.binding.timestamp.setText(timestampText);

                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                } else {
                    // A nonzero timeCheckedIn marks the task as started; timeCheckedOut decides
                    // between in-progress and completed.
                    viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    Date startTime = new Date(task.timeCheckedIn);
                    Date endTime = new Date(task.timeCheckedOut);
                    DateFormat format = DateFormats.dateTimeFormat;
                    String formattedStartTime = format.format(startTime);
                    String formattedEndTime = format.format(endTime);

                    SpannableTextBuilder timestampString;

                    if (task.timeCheckedOut == 0) {
                        timestampString = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(activity.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));
                        AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.black, R.drawable.round_corner_dark_grey_fill, R.string.in_progress);
                    } else {
                        timestampString = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                         .append(" ")
                         .append("-")
                         .append(" ")
                         .appendStyled(formattedEndTime, new StyleSpan(Typeface.BOLD));
                        AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.completed);
                    }

                    viewHolder.binding.timestamp.setText(timestampString);
                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                }

            } else {
                // Self-created rows in this layout follow the same rules as the type-1
                // self-created branch.
                viewHolder.binding.redirectToMap.setVisibility(View.GONE);
                viewHolder.binding.startTaskImg.setVisibility(View.GONE);
                viewHolder.binding.adminAssignedTv.setText("Self Created");
                viewHolder.binding.adminAssignedTv.setVisibility(View.VISIBLE);

                if (task.taskDescription != null) {
                    if (task.taskDescription.equals("")) {
                        viewHolder.binding.tvMainTitle.setText(R.string.task_text);
                    } else {
                        viewHolder.binding.tvMainTitle.setText(task.taskDescription);
                    }
                } else {
                    viewHolder.binding.tvMainTitle.setText(new SpannableTextBuilder(activity.getString(R.string.task_text), new StyleSpan(Typeface.BOLD)));
                }
                if (task.startTime > 0) {
                    DateFormat simpleDateFormat = DateFormats.dateTimeFormat;
                    SpannableTextBuilder timestampText = new SpannableTextBuilder(activity.getString(R.string.scheduled))
                     .append(": ")
                     .appendStyled(simpleDateFormat.format(task.startTime), new StyleSpan(Typeface.BOLD));
                    viewHolder.binding.timestamp.setText(timestampText);
                } else {
                    SpannableTextBuilder notStartedText = new SpannableTextBuilder(activity.getString(R.string.not_yet_started), new StyleSpan(Typeface.BOLD));
                    viewHolder.binding.timestamp.setText(notStartedText);
                }

                viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                // Not checked in shows scheduled, and the start icon is turned on only inside the
                // geofence.
                if (task.timeCheckedIn == 0) {

                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.red, R.drawable.round_corner_red_fill, R.string.scheduled);
                    if (AppUtils.isWithinGeofence(latitude, longitude, task.latitude, task.longitude, preferences, task.clientInfo)) {
                        viewHolder.binding.startTaskImg.setVisibility(View.VISIBLE);
                    }
                } else if (task.timeCheckedOut != 0) {
                    viewHolder.binding.startTaskImg.setVisibility(View.INVISIBLE);
                    Date startTime = new Date(task.timeCheckedIn);
                    Date endTime = new Date(task.timeCheckedOut);
                    DateFormat format = DateFormats.dateTimeFormat;
                    String formattedStartTime = format.format(startTime);
                    String formattedEndTime = format.format(endTime);

                    SpannableTextBuilder timestampText = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                     .append(" ")
                     .append(activity.getString(R.string.to))
                     .append(" ")
                     .appendStyled(formattedEndTime, new StyleSpan(Typeface.BOLD));

                    viewHolder.binding.timestamp.setText(timestampText);
                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.green, R.drawable.round_corner_green_fill, R.string.completed);
                } else {
                    DateFormat format = DateFormats.dateTimeFormat;
                    Date startTime = new Date(task.timeCheckedIn);
                    String formattedStartTime = format.format(startTime);

                    SpannableTextBuilder timestampText = new SpannableTextBuilder(formattedStartTime, new StyleSpan(Typeface.BOLD))
                     .append(" ")
                     .append(activity.getString(R.string.to))
                     .append(" ")
                     .appendStyled(activity.getString(R.string.not_stopped_yet), new StyleSpan(Typeface.BOLD));

                    viewHolder.binding.tvDate.setText(formatTaskDate(task.date));
                    viewHolder.binding.timestamp.setText(timestampText);
                    AppUtils.applyTextStyle(viewHolder.binding.statusTv, activity, R.color.black, R.drawable.round_corner_dark_grey_fill, R.string.in_progress);
                }
            }

            // Photo and form badges behave as in the type-1 branch, using this layout's count
            // views.
            if (task.photos != null && task.photos.size() > 0) {
                viewHolder.binding.imgPhoto.setVisibility(View.VISIBLE);
                viewHolder.binding.photoCount.setVisibility(View.VISIBLE);
                viewHolder.binding.photoCount.setText(String.valueOf(task.photos.size()));
            } else {
                viewHolder.binding.imgPhoto.setVisibility(View.GONE);
                viewHolder.binding.photoCount.setVisibility(View.GONE);
            }

            if (task.formIDList != null && task.formIDList.size() > 0) {
                viewHolder.binding.imgForms.setVisibility(View.VISIBLE);
                viewHolder.binding.formCount.setVisibility(View.VISIBLE);
                viewHolder.binding.formCount.setText(String.valueOf(task.formIDList.size()));
            } else {
                viewHolder.binding.imgForms.setVisibility(View.GONE);
                viewHolder.binding.formCount.setVisibility(View.GONE);
            }

            // The whole card opens the task for the current client.
            viewHolder.binding.cardView.setOnClickListener(v -> onTaskOpened(task, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 inflates the default layout into CustomEntityTaskViewHolder; any other type
        // inflates the client-centric layout into TaskViewHolder.
        if (viewType == 0) {
            ListTaskDefaultBinding binding = ListTaskDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CustomEntityTaskViewHolder(binding);
        } else {
            ListTaskClientCentricBinding binding = ListTaskClientCentricBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TaskViewHolder(binding);
        }

    }

    /**
     * Turns a year-month-day string into bold "day, short month name, year" text in the default
     * locale. A string that does not match the input pattern is logged and yields an empty
     * builder, so the date view shows nothing. Both formatters are built on every call.
     */
    public SpannableTextBuilder formatTaskDate(String taskDate) {
        DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault());
        DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault());

        try {
            LocalDate date = LocalDate.parse(taskDate, inputFormatter);
            return new SpannableTextBuilder(outputFormatter.format(date), new StyleSpan(Typeface.BOLD));
        } catch (DateTimeException e) {
            Log.d("ClientCenTaskAdap", "getFormattedTaskDate: " + e.getMessage());
            return new SpannableTextBuilder("");
        }
    }

    /**
     * Resets to a new filter. All lists are cleared, LOADING is reported, and search highlights
     * are removed from every task's form adapter. When both values are the "all" labels, allTasks
     * is shown directly and also becomes the search base. Otherwise filterTasks runs with empty
     * plain text, so no field search follows. The keyboard is hidden in both cases.
     */
    public void applyFilters(String taskTypeFilter, String statusFilter) {
        displayedTasks.clear();
        pendingTasks.clear();
        searchTasks.clear();
        loadStateListener.onLoadStateChanged(LoadState.LOADING);

        for (Task task : allTasks) {
            CustomFieldsAdapter currentAdapters = taskFormAdapters.get(task.taskID);
            if (currentAdapters != null) {
                currentAdapters.clearSearchHighlights();
            }
        }

        // The labels are compared exactly. Objects.equals accepts null, and a null filter simply
        // takes the filtered branch.
        if (Objects.equals(taskTypeFilter, "All Task Type") && Objects.equals(statusFilter, "All Task Status")) {
            displayedTasks.addAll(allTasks);
            searchTasks.addAll(displayedTasks);
            // The unfiltered list is delivered collapsed (false), like the filtered path, which
            // also passes false.
            taskListListener.handleTaskList(displayedTasks, false);
            loadStateListener.onLoadStateChanged(LoadState.COMPLETED);
        } else {
            filterTasks(taskTypeFilter, statusFilter, "", false);
        }
        AppUtils.hideKeyboard(activity);
    }

    /**
     * Row holder for tasks with a custom entity. It is an inner class so it can use the activity
     * for the vertical layout manager, which is set once here; bindFormSection then only swaps the
     * inner adapter.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public ListTaskClientCentricBinding binding;

        public TaskViewHolder(ListTaskClientCentricBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        }
    }

    /**
     * Row holder for tasks without a custom entity, wrapping the default layout used for view type
     * 0.
     */
    public class CustomEntityTaskViewHolder extends RecyclerView.ViewHolder {
        public ListTaskDefaultBinding binding;

        public CustomEntityTaskViewHolder(ListTaskDefaultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
