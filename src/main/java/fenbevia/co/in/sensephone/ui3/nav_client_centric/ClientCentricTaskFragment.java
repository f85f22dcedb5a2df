/*
 * Shows the tasks of one client over a date range (by default the current month) and lets the user
 * filter them by type, status and a debounced text search, then open a task. A load asks the view
 * model for a LiveData of tasks; onTasksChanged starts a chain of asynchronous steps:
 * findNextTask, then onFilteredTasks, then loadTaskDetails, then onAdditionalTasksFetched, then
 * showTasks. Unless the adapter asked for an expanded reload, buildTaskEntities then runs
 * loadCustomEntities on the executor. That step fills three maps keyed by taskID (taskFormHelpers,
 * taskFieldLists, metaDataByTask), which pushAdapterData later hands to the adapter on the main
 * looper. onCreate must run before onCreateView, since it injects the repositories, takes the
 * executor and reads the selected client.
 */
package fenbevia.co.in.sensephone.ui3.nav_client_centric;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textview.MaterialTextView;

import common.DialogUtils;

import belrara.viewmodel.ClientCentricViewModel;
import belrara.viewmodel.CustomFieldViewModel;

import app.binding.FragmentClientCentricTaskBinding;

import app.sync.CustomEntityOptionsHolder;
import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsGroup;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import app.customentity.adapter.CustomFieldsAdapter;
import app.viewmodel.LastLocationViewModel;
import app.clienttask.ClientCentricTaskAdapter;
import app.clienttask.SeparatorDecoration;
import app.permission.TaggedValue;
import app.util.AppUtils;
import app.util.DateFormats;
import forms.CompletedForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.HostActivity;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.LastLocation;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;

public class ClientCentricTaskFragment extends Fragment {
    /**
     * Activity-scoped view model shared with the adapter; it also keeps the chosen date range, so
     * the range outlives this fragment's view.
     */
    ClientCentricViewModel taskViewModel;
    /**
     * The query that currently feeds onTasksChanged; its observers are removed before it is
     * replaced, so an older date range cannot overwrite the list of a newer one.
     */
    LiveData<TaggedValue<List<Task>>> tasksLiveData;

    /**
     * Last list delivered by a ValueOnly result; null is possible and is handled in
     * onTasksChanged.
     */
    List<Task> tasks;
    HashMap<String, String> typeOptions;
    ClientCentricTaskAdapter taskAdapter;
    /**
     * Separator drawn between rows; onFilteredTasks adds or removes it depending on whether a next
     * scheduled task exists.
     */
    SeparatorDecoration listDecoration;

    FragmentClientCentricTaskBinding binding;
    /**
     * Task type names shown after the two fixed entries of the type menu; replaced wholesale by
     * updateTaskTypes.
     */
    List<String> taskTypes = new ArrayList<>();
    /**
     * Last error dialog from onTaskOpenResult; while it is showing, openTask ignores further taps.
     */
    androidx.appcompat.app.AlertDialog openDialog = null;
    /**
     * Shared executor from the application class, set in onCreate; it runs loadCustomEntities and
     * the metadata continuations off the main thread.
     */
    ExecutorService executor;
    /**
     * taskID to the field adapter built for that task; only tasks with a custom entity whose
     * metadata loaded get an entry. Cleared at the start of each loadCustomEntities run.
     */
    final HashMap<String, CustomFieldsAdapter> taskFormHelpers = new HashMap<>();
    /**
     * taskID to one options holder per shown field, in the same order as that task's list in
     * metaDataByTask.
     */
    final HashMap<String, List<CustomEntityOptionsHolder>> taskFieldLists = new HashMap<>();
    @Inject
    FormRepository formRepository;
    @Inject
    OrderRepository orderRepository;
    /**
     * Latest known position, null until the location LiveData first delivers; passed to
     * completed-form intents and to the adapter.
     */
    Location lastLocation;
    /**
     * Client from the "client" argument; every load uses its clientID, so the loaders need it set.
     */
    Client selectedClient;
    /**
     * Set in onCreateView so that the first empty query-change event is swallowed instead of
     * scheduling a search.
     */
    boolean ignoreNextEmptyQuery = false;
    LastLocationViewModel lastLocationViewModel;
    CustomFieldViewModel customEntityViewModel;
    /**
     * Arguments should carry the "client" entry that onCreate reads into selectedClient.
     */
    public static ClientCentricTaskFragment newInstance(Bundle args) {
        ClientCentricTaskFragment fragment = new ClientCentricTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * taskID to that task's custom entity fields with "client" fields removed; filled by
     * buildFieldsForTask and handed to the adapter.
     */
    HashMap<String, List<CustomEntityFieldsMetaData>> metaDataByTask = new HashMap<>();

    @Inject
    CustomEntityRepository customEntityRepository;

    /**
     * Puts the search text and both filter labels back to their defaults; "All Task Type" is the
     * same text as the first entry of the dynamic type menu, so the two stay in step.
     */
    private void resetFilterLabels() {
        binding.taskSearchView.setQuery("", false);
        binding.spinnerDropDownText.setText("All Task Type");
        binding.taskStatusText.setText("All Task Status");
    }

    /**
     * Loads tasks for a range picked in the date picker. The label is written only when a result
     * arrives (through updateDateRangeLabel), unlike loadTasksForMonth, which writes it at once.
     * With no network it shows a toast and keeps the current list and observers.
     */
    private void loadTasksForRange(androidx.core.util.Pair<Long, Long> selection) {
        if (!AppUtils.isNetworkConnected(getContext())) {
            DialogUtils.showToast(getContext(), getString(R.string.please_check_your_internet));
            return;
        }

        // Detach the old query first, or both ranges would keep calling onTasksChanged.
        if (tasksLiveData != null) tasksLiveData.removeObservers(getViewLifecycleOwner());

        // The range is kept in the view model so the picker preselects it next time and
        // refreshTasks reloads the same span.
        taskViewModel.setOrderDateRange(selection.first, selection.second);

        // The picker gives epoch milliseconds; both ends are formatted with apiDateFormat for the
        // request.
        tasksLiveData = taskViewModel.getTasksByDate(
                selectedClient.clientID,
                DateFormats.apiDateFormat.format(selection.first),
                DateFormats.apiDateFormat.format(selection.second)
        );

        resetFilterLabels();

        tasksLiveData.observe(
                getViewLifecycleOwner(),
                result -> updateDateRangeLabel(selection, result)
        );
    }

    /**
     * Loads the whole month that cal falls in, from day 1 to the month's last day. For example, a
     * February of a leap year gives days 1 to 29.
     */
    private void loadTasksForMonth(Calendar cal) {
        if (!AppUtils.isNetworkConnected(getContext())) {
            DialogUtils.showToast(getContext(), getString(R.string.please_check_your_internet));
            return;
        }

        // First day of the month, built from cal's year and Calendar.MONTH value.
        Date languageFrom = ClientCentricOrdersFragment.createCalendar(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                1
        ).getTime();

        // getActualMaximum gives the real month length (28 to 31), so the end is the month's last
        // day, e.g. day 30 for April.
        Date languageTo = ClientCentricOrdersFragment.createCalendar(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        ).getTime();
        // Once stored, the range is no longer (-1, -1), so a later refreshTasks goes through
        // loadTasksForRange with these same bounds.
        taskViewModel.setOrderDateRange(languageFrom.getTime(),languageTo.getTime());
        // Short format for the start and long format for the end, e.g. "start - end" shown in the
        // date chip.
        binding.dateRangeText.setText(String.format(
                "%s - %s",
                DateFormats.shortDateFormat.format(languageFrom),
                DateFormats.longDateFormat.format(languageTo)
        ));

        resetFilterLabels();

        // Observers are removed only after the offline check has passed, so going offline leaves
        // the previous list observed.
        if (tasksLiveData != null) tasksLiveData.removeObservers(getViewLifecycleOwner());

        tasksLiveData = taskViewModel.getTasksByDate(
                selectedClient.clientID,
                DateFormats.apiDateFormat.format(languageFrom),
                DateFormats.apiDateFormat.format(languageTo)
        );

        // No label step here, since the label was already set above.
        tasksLiveData.observe(
                getViewLifecycleOwner(),
                 this::onTasksChanged
        );
    }

    /**
     * Only sets a 4 dp end margin and keeps the current width; used after applySearch collapses
     * the search view.
     */
    private void expandSearchWidth() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                binding.taskSearchView.getLayoutParams();
        params.setMarginEnd(AppUtils.dpToPx(4f, requireContext()));
        binding.taskSearchView.setLayoutParams(params);
    }

    /**
     * Full-width search field with no end margin; paired with hiding the date label in
     * onSearchOpened.
     */
    private void restoreSearchMargin() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                binding.taskSearchView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMarginEnd(0);
        binding.taskSearchView.setLayoutParams(params);
    }

    // =========================================================
    // CUSTOM ENTITY LOADING (BACKGROUND)
    // =========================================================

    private void loadCustomEntities(List<Task> taskList, TaskCompletionSource<Boolean> entitySource) {
        // One metadata chain per task that has a custom entity; Tasks.whenAll waits on all of
        // them.
        List<com.google.android.gms.tasks.Task<?>> entityTasks = new ArrayList<>();
        // Each run starts from empty maps so helpers from an earlier list do not remain for tasks
        // no longer shown.
        taskFormHelpers.clear();
        taskFieldLists.clear();
        // Local map of taskID to that task's input group. The same map object is handed to every
        // adapter built in this run.
        HashMap<String, CustomFieldsGroup> groupByTask = new HashMap<>();

        // Tasks whose customEntityID is null or "" get no helper and no metadata request.
        for (Task currentTask : taskList) {
            if (currentTask.customEntityID == null || currentTask.customEntityID.equals(""))
                continue;

            // One field adapter per task; the client name falls back to "" when clientInfo or its
            // name is missing.
            CustomFieldsAdapter taskFragmentHelper = new CustomFieldsAdapter(
                    requireActivity(),
                    (currentTask.clientInfo != null && currentTask.clientInfo.clientName != null)
                            ? currentTask.clientInfo.clientName
                            : "",
                    formRepository,
                    orderRepository,
                    new CustomTaskActionListener(),
                    AppUtils.getCurrencyPrefix(requireActivity()),
                    new NoOpFormCallback(),currentTask
            );

            // The first input of a task creates its group; later inputs are added to inputsByKey
            // under their fieldID. For inputs f1 and f2, the group is created with f1 and f2 is
            // then put beside it. A repeated fieldID overwrites the earlier input.
            if (currentTask.customFieldsInputList != null) {
                for (CustomFieldsInput item : currentTask.customFieldsInputList) {
                    CustomFieldsGroup fieldsGroup = new CustomFieldsGroup(
                            currentTask.taskID,
                            item.fieldID,
                            item
                    );

                    CustomFieldsGroup existingGroup = groupByTask.get(currentTask.taskID);
                    if (existingGroup != null) {
                        existingGroup.inputsByKey.put(item.fieldID, item);
                        groupByTask.put(currentTask.taskID, existingGroup);
                    } else {
                        groupByTask.put(currentTask.taskID, fieldsGroup);
                    }
                }
            }

            // The continuation runs on the executor, so buildFieldsForTask works off the main
            // thread; it captures this task's adapter and the shared groupByTask.
            entityTasks.add(
                    customEntityRepository
                            .getMetaDataByName(currentTask.customEntityID)
                            .continueWithTask(executor, metaDataTask ->
                                    buildFieldsForTask(currentTask, taskFragmentHelper, groupByTask, metaDataTask)
                            )
            );
        }

        // whenAll completes once every chain ends, and fails if any chain failed. With no
        // custom-entity tasks the list is empty and whenAll completes at once with success, so
        // entitySource gets true.
        Tasks.whenAll(entityTasks)
                .addOnCompleteListener(task -> setEntityCheckResult(entitySource, task));
    }

    /**
     * Turns one task's entity metadata into the visible fields, the per-field options holders and
     * the registered adapter. A failed or missing metadata lookup returns a successful null
     * result, so that task is left without a helper and does not fail the batch.
     */
    private com.google.android.gms.tasks.Task buildFieldsForTask(Task currentTask, CustomFieldsAdapter adapter, HashMap groupByTask, com.google.android.gms.tasks.Task metaDataTask) {
        if (!metaDataTask.isSuccessful()) {
            return Tasks.forResult(null);
        }

        if (metaDataTask.getResult() == null) {
            return Tasks.forResult(null);
        }

        CustomEntityMetaData entityMetaData = (CustomEntityMetaData) metaDataTask.getResult();
        List<CustomEntityFieldsMetaData> entityFields = new ArrayList<>();
        List<CustomEntityOptionsMetaData> options = new ArrayList<>();

        // Sections are flattened in order; fields whose dataType is "client" are dropped,
        // presumably because the client is already fixed on this screen.
        for (CustomEntitySectionsMetaData section : entityMetaData.sections) {
            for (CustomEntityFieldsMetaData field : section.fields) {
                if (!Objects.equals(field.dataType, "client")) entityFields.add(field);
            }
        }

        // The list holds the same field objects that get their visibility set below, so the map
        // sees those visibility values too.
        metaDataByTask.put(currentTask.taskID,entityFields);

        // The index counts only kept fields, so dropped "client" fields do not use up the visible
        // slots. For example, [client, a, b, c] becomes [a, b, c]; a and b are VISIBLE and c is
        // GONE.
        for (int i = 0; i < entityFields.size(); i++) {
            CustomEntityFieldsMetaData field = entityFields.get(i);

            // only the first two fields are shown initially
             if (i >= 2) {
                // GONE removes the field from layout entirely rather than just hiding it.
                field.visibility = View.GONE;
            } else {
                field.visibility = View.VISIBLE;
            }

            // Each field's holder is built with a fresh list holding only that field's options.
            options = new ArrayList<>(field.options);

            CustomEntityOptionsHolder holder = new CustomEntityOptionsHolder(
                    currentTask.taskID,
                    field.dataType,
                    options
            );

            // Reuses this task's holder list if one exists, otherwise starts one; holders are
            // appended in field order, so holder i matches field i.
            List<CustomEntityOptionsHolder> holderList =
                    taskFieldLists.containsKey(currentTask.taskID)
                            && taskFieldLists.get(currentTask.taskID) != null
                            ? taskFieldLists.get(currentTask.taskID)
                            : new ArrayList<>();

            holderList.add(holder);
            taskFieldLists.put(currentTask.taskID, holderList);
        }

        // The adapter gets the whole groupByTask map and looks up its own task's inputs by taskID.
        adapter.setData(entityFields, groupByTask);
        // Registered only after setData, so a helper in the map always has its fields set.
        taskFormHelpers.put(currentTask.taskID, adapter);

        return Tasks.forResult(null);
    }

    /**
     * Maps the combined whenAll outcome onto entitySource: success becomes true, and failure
     * becomes an exception whose text matches the alert in onTasksFetched.
     */
    private static void setEntityCheckResult(TaskCompletionSource<Boolean> entitySource, com.google.android.gms.tasks.Task t) {
        if (t.isSuccessful()) {
            entitySource.setResult(true);
        } else {
            entitySource.setException(new Exception("Entity has been deleted.\nPlease sync or contact Your admin"));
        }
    }

    // =========================================================
    // DATE PICKER + SEARCH UI
    // =========================================================

    private void updateDateRangeLabel(androidx.core.util.Pair<Long, Long> selection, TaggedValue<List<Task>> listTaggedValue) {
        binding.dateRangeText.setText(String.format("%s - %s",
                DateFormats.shortDateFormat.format(selection.first),
                DateFormats.longDateFormat.format(selection.second)));

        onTasksChanged(listTaggedValue);
    }

    /**
     * -1 selects the dynamic menu built from taskTypes.
     */
    private void showTypeMenu(View view) {
        showPopupMenu(view, -1, taskTypes, binding.spinnerDropDownText);
    }

    /**
     * Uses a menu resource; taskTypes is passed but only the dynamic branch reads it.
     */
    private void showStatusMenu(View view) {
        showPopupMenu(view, R.menu.client_centric_task_popup_menu, taskTypes, binding.taskStatusText);
    }

    /**
     * Re-enables the date chip, which showDateRangePicker disables to block a second picker.
     */
    private void onDatePickerDismissed(DialogInterface di) {
        binding.dateRangeText.setEnabled(true);
    }

    /**
     * Opens a range picker preselected with the stored range, or with the current month when none
     * is stored.
     */
    private void showDateRangePicker(Calendar currentCal, View view) {
        binding.dateRangeText.setEnabled(false);

        // (-1, -1) marks "no range chosen yet".
        androidx.core.util.Pair<Long, Long> existingRange = taskViewModel.orderDateRange;

        // no range chosen yet: default to the current month
        if (existingRange.first == -1L && existingRange.second == -1L) {
            // currentCal is the Calendar created once in onCreateView, so the default month is the
            // month in which the view was created.
            long defaultEnd = ClientCentricOrdersFragment.createCalendar(
                    currentCal.get(Calendar.YEAR),
                    currentCal.get(Calendar.MONTH),
                    currentCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            ).getTimeInMillis();

            existingRange = androidx.core.util.Pair.create(
                    ClientCentricOrdersFragment.createCalendar(
                            currentCal.get(Calendar.YEAR),
                            currentCal.get(Calendar.MONTH),
                            1
                    ).getTimeInMillis(),
                    defaultEnd
            );
        }

        // Material range picker; its selection is a Pair of epoch milliseconds, the same shape
        // loadTasksForRange takes.
        MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker()
                        .setSelection(existingRange)
                        .setTheme(R.style.MyMaterialDatePicker);

        MaterialDatePicker<androidx.core.util.Pair<Long, Long>> picker = builder.build();

        picker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        // Only the positive button loads; cancelling keeps the current list.
        picker.addOnPositiveButtonClickListener(selection -> loadTasksForRange(selection));
        // The dismiss listener fires for both confirm and cancel, so the chip is always
        // re-enabled.
        picker.addOnDismissListener(dialog -> onDatePickerDismissed(dialog));
    }

    // =========================================================
    // CALLBACK HELPER CLASSES
    // =========================================================

    public class NoOpFormCallback implements CustomFieldsAdapter.FieldActionListener { }

    /**
     * Passed to every per-task field adapter so that its items can open completed forms and orders
     * from this fragment.
     */
    public class CustomTaskActionListener implements CompletedOrAdminAssignedCustomTaskFragment.ItemActions {
        @Override
        public void viewForm(CompletedForm form) {
            // Uses the latest lastLocation, which may still be null; a null intent means nothing
            // is started.
            Intent intent = AppUtils.buildCompletedFormIntent(getActivity(), form, lastLocation, false);
            if (intent != null) {
                startActivity(intent);
            }
        }

        @Override
        public void viewOrder(Order order) {
            // Opens the order read-only through OpenTempScreenActivity, keyed by orderID.
            Intent intent = new Intent(getActivity(), OpenTempScreenActivity.class);
            intent.putExtra("orderID", order.orderID);
            intent.putExtra("openReadOnlyOrderScreen", true);
            startActivity(intent);
        }
    }

    /**
     * Shrinks the search view back to WRAP_CONTENT with a 4 dp margin and shows the date label
     * again. Returning false lets SearchView also run its own default close handling.
     */
    private boolean onSearchClosed() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                binding.taskSearchView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMarginEnd(AppUtils.dpToPx(4f, requireContext()));
        binding.taskSearchView.setLayoutParams(params);
        binding.dateRangeText.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * While searching, the search field takes the full row and the date label is hidden.
     */
    private void onSearchOpened(View view) {
        restoreSearchMargin();
        binding.dateRangeText.setVisibility(View.GONE);
    }

    // =========================================================
    // LISTENERS
    // =========================================================

    private void onLocationChanged(LastLocation location) {
        // A null location is ignored, so the previous lastLocation stays in use.
        if (location != null) {
            // Empty provider name; the Location only carries the latitude and longitude from
            // LastLocation.
            Location loc = new Location("");
            loc.setLatitude(location.lat);
            loc.setLongitude(location.lon);
            lastLocation = loc;
            taskAdapter.setLocation(lastLocation);
        }
    }

    /**
     * The type menu gets the map's values (HashMap order, so not sorted); the adapter gets the
     * whole map for filtering.
     */
    private void updateTaskTypes(HashMap<String, String> objectMap) {
        taskTypes.clear();
        taskTypes.addAll(objectMap.values());
        taskAdapter.setFilterValues(objectMap);
    }

    /**
     * Hands the three maps built by loadCustomEntities to the adapter together with the list;
     * called on the main looper from onTasksFetched.
     */
    private void pushAdapterData(ArrayList<Task> taskList) {
        taskAdapter.setTasks(taskList, taskFormHelpers);
        taskAdapter.setAttachments(taskFieldLists);
        taskAdapter.setCustomEntityFields(metaDataByTask);
    }

    /**
     * Completion handler for buildTaskEntities. On success the result is always true (set by
     * setEntityCheckResult or the empty-list branch), so the adapter is updated. On failure an
     * alert is shown instead. The list is revealed in every case so the progress state does not
     * stay on screen.
     */
    private void onTasksFetched(ArrayList<Task> taskList, com.google.android.gms.tasks.Task entityTask) {
        if (entityTask.isSuccessful()) {
            if (entityTask.getResult() != null) {
                // Posted to the main looper, so the adapter update runs after this callback
                // returns.
                new Handler(Looper.getMainLooper()).post(() -> pushAdapterData(taskList));
            }
        } else {
            // A failed task normally carries an exception, so the "Deleted" alert is the usual
            // failure path; the generic message covers a failure without one.
            if (entityTask.getException() != null) {
                DialogUtils.showAlert(requireActivity(), "Entity has been deleted.\nPlease sync or contact Your admin",
                        "Deleted", requireActivity(), R.id.nav_host_fragment_content_main);
            } else {
                DialogUtils.showAlert(requireContext(), "An error occurred,please try again",
                        "NULL", requireActivity(), R.id.nav_host_fragment_content_main);
            }
        }

        showTaskList();
    }

    private void showTaskList() {
        binding.nestedScrollView.setVisibility(View.VISIBLE);
        binding.progressIndicator.setVisibility(View.GONE);
        binding.loadingText.setVisibility(View.GONE);
    }

    /**
     * Appends the detailed tasks to taskList, which starts empty for each load, then shows them. A
     * failed or null result returns without changing the screen.
     */
    private void onAdditionalTasksFetched(ArrayList<Task> taskList,
                                          boolean isAllExpanded,
                                          boolean isFirstTimeFetch,
                                          com.google.android.gms.tasks.Task<List<Task>> task) {

        if (!task.isSuccessful() || task.getResult() == null) return;

        taskList.addAll(task.getResult());
        showTasks(isAllExpanded, isFirstTimeFetch, taskList);
    }

    /**
     * Uses the next scheduled task to decide between the "next task" header with separators and
     * the empty view. It then asks for task details for filteredList together with that next task.
     */
    private void onFilteredTasks(List<Task> filteredList, ArrayList<Task> taskList,
                                 boolean isAllExpanded, boolean isFirstTimeFetch,
                                 com.google.android.gms.tasks.Task<Task> nextTaskTask) {

        if (nextTaskTask.isSuccessful() && nextTaskTask.getResult() != null) {
            Task nextTaskResult = nextTaskTask.getResult();

            if (nextTaskResult != null) {
                // getItemDecorationCount() == 0 keeps the separator from being added twice when
                // this runs for repeated loads.
                if (binding.taskList.getItemDecorationCount() == 0)
                    binding.taskList.addItemDecoration(listDecoration);
                binding.nextScheduledTaskLayout.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            } else {
                if (listDecoration != null)
                    binding.taskList.removeItemDecoration(listDecoration);
                binding.nextScheduledTaskLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (listDecoration != null)
                binding.taskList.removeItemDecoration(listDecoration);
            binding.nextScheduledTaskLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Runs whatever findNextTask returned; the detail load continues the chain into
        // onAdditionalTasksFetched.
        taskViewModel.loadTaskDetails(filteredList, nextTaskTask.getResult())
                .addOnCompleteListener(additionalTasksTask ->
                        onAdditionalTasksFetched(taskList, isAllExpanded, isFirstTimeFetch, additionalTasksTask));
    }

    // =========================================================
    // MENU / DIALOG HELPERS
    // =========================================================

    private boolean onMenuItemSelected(MaterialTextView taskStatusText, MenuItem menuItem) {
        // The label is set first because filterTasks reads both labels back from the views; the
        // same handler serves the type menu and the status menu.
        taskStatusText.setText(menuItem.toString());

        // Filters with the current type label, status label and trimmed search text.
        taskAdapter.filterTasks(
                binding.spinnerDropDownText.getText().toString(),
                binding.taskStatusText.getText().toString(),
                binding.taskSearchView.getQuery().toString().trim(),
                false
        );

        taskStatusText.setEnabled(true);
        return true;
    }

    /**
     * Re-enables the label when the menu closes without a choice as well.
     */
    private static void onMenuDismissed(MaterialTextView taskStatusText,
                                        PopupMenu menu) {
        taskStatusText.setEnabled(true);
    }

    /**
     * Pops the nav back stack, so confirming leaves this screen.
     */
    private static void onNoInternetOkClicked(Activity activity,
                                              DialogInterface dialog,
                                              int which) {
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).popBackStack();
    }

    /**
     * Not cancelable, so the OK button, which leaves the screen, is the only way to close it.
     */
    public static void showNoInternetDialog(final Activity activity) {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, R.style.MyMaterialAlertDialog)
                .setTitle(null)
                .setCancelable(false)
                .setMessage(R.string.please_check_your_internet)
                .setPositiveButton(activity.getString(R.string.OK), (dialog, which) ->
                        onNoInternetOkClicked(activity, dialog, which))
                .create()
                .show();
    }

    /**
     * Drives the small search spinner from the adapter's filtered-search state.
     */
    public class LoadingStateListener implements ClientCentricTaskAdapter.LoadStateListener {
        @Override
        public void onLoadStateChanged(ClientCentricTaskAdapter.LoadState state) {
            switch (state) {
                case LOADING:
                    binding.searchProgressIndicator.setVisibility(View.VISIBLE);
                    break;
                // COMPLETED falls through to FAILED; both hide the spinner with INVISIBLE, which
                // keeps its space in the layout.
                case COMPLETED:

                case FAILED:

                    binding.searchProgressIndicator
                            .setVisibility(View.INVISIBLE);
                    break;
            }
        }


    }
    /**
     * Shows a popup anchored at view and writes the chosen entry into itemStatusText. The label
     * stays disabled while the menu is open and is re-enabled on selection or dismissal.
     */
    private void showPopupMenu(View view, int menuResId, List<String> menuItems, MaterialTextView itemStatusText) {
        itemStatusText.setEnabled(false);

        androidx.appcompat.view.ContextThemeWrapper ctw =
                new androidx.appcompat.view.ContextThemeWrapper(
                        requireContext(),
                        R.style.MyCustomPopUpStyleSmall);

        PopupMenu popup =
                new PopupMenu(ctw, view);

        // Check if it's a dynamic menu (using -1 as indicator) or a menu resource
        if (menuResId == -1) {
            // Dynamic menu - fixed entries followed by the given items
            popup.getMenu().add("All Task Type");
            popup.getMenu().add("Default");
            for (String item : menuItems) {
                popup.getMenu().add(item);
            }
        } else {
            // Static menu resource
            popup.getMenuInflater().inflate(menuResId, popup.getMenu());
        }

        // Both listeners re-enable itemStatusText, whichever way the popup closes.
        popup.setOnMenuItemClickListener(item -> onMenuItemSelected(itemStatusText, item));
        popup.setOnDismissListener(menu -> onMenuDismissed(itemStatusText, menu));
        popup.show();
    }

    // =========================================================
    // LIFECYCLE
    // =========================================================

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentClientCentricTaskBinding.inflate(inflater, container, false);

        typeOptions=new HashMap<>();
        typeOptions.put("Default","Default");
        // All three view models are scoped to the activity, so their state is shared with the
        // adapter and survives re-creating this fragment's view.
        lastLocationViewModel = new ViewModelProvider(requireActivity()).get(LastLocationViewModel.class);
        taskViewModel = new ViewModelProvider(requireActivity()).get(ClientCentricViewModel.class);
        customEntityViewModel = new ViewModelProvider(requireActivity()).get(CustomFieldViewModel.class);

        // The same decoration instance is later added and removed by onFilteredTasks.
        listDecoration = new SeparatorDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.client_centric_decoration)
        );

        // The adapter calls back into this fragment: task clicks go to openTask, list reload
        // requests go to loadTaskEntities, and search states go to the spinner.
        taskAdapter = new ClientCentricTaskAdapter(
                requireActivity(),
                new ClientCentricTaskFragment.TaskClickListener(), customEntityViewModel, new TaskListListener(), taskViewModel,new LoadingStateListener()
        );
        // Swallows the first empty query event so it does not trigger a reset search.
        ignoreNextEmptyQuery=true;
        AppUtils.setBottomNavVisibility(requireActivity(), View.GONE);
        // Created once per view; the month load below and the date picker default both use it.
        Calendar cal = Calendar.getInstance();
        tasks = new ArrayList<>();

        binding.taskList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Added up front; onFilteredTasks may remove it when there is no next task.
        binding.taskList.addItemDecoration(listDecoration);
        binding.taskList.setAdapter(taskAdapter);

        binding.spinnerDropDownText.setOnClickListener(this::showTypeMenu);
         binding.taskStatusText.setOnClickListener(this::showStatusMenu);
        // The picker gets the view-creation Calendar for its default range.
        binding.dateRangeText.setOnClickListener(view -> showDateRangePicker(cal, view));

        binding.taskSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Bound to this thread's looper, which is the main thread here, so delayed searches
            // run on the UI thread.
            private final Handler handler = new Handler();
            private Runnable pendingSearch;

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra; searching happens only through text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only the first empty change after view creation is ignored; the flag is then
                // cleared for good.
                if (ignoreNextEmptyQuery && newText.isEmpty()) {
                    ignoreNextEmptyQuery = false;
                    return true;
                }
                // Remove previous delayed runnable
                if (pendingSearch != null) {
                    // Cancels the search still waiting from the previous keystroke, so only the
                    // last text in a burst is searched.
                    handler.removeCallbacks(pendingSearch);
                }

                // Empty and two-or-more-character queries show the spinner; a single character
                // schedules the reset path without it.
                String query = newText.trim();
                if (query.isEmpty()) {
                    binding.searchProgressIndicator.setVisibility(View.VISIBLE);

                } else if (query.length() >= 2) {
                    binding.searchProgressIndicator.setVisibility(View.VISIBLE);

                }

                // The runnable captures this trimmed query, not the live text.
                pendingSearch = () -> applySearch(query);

                // 1000 ms debounce. For example, typing "a" then "ab" within a second cancels the
                // "a" run, and only "ab" is searched one second after the last keystroke.
                handler.postDelayed(pendingSearch, 1000);

                return true;
            }

            // Two or more characters run the adapter's filtered search. An empty or one-character
            // query reapplies only the type and status filters, then collapses the search view and
            // sets its end margin.
            private void applySearch(String query) {
                if (query.isEmpty()) {
                    taskAdapter.applyFilters(
                            binding.spinnerDropDownText.getText().toString(),
                            binding.taskStatusText.getText().toString()
                    );
                    binding.taskSearchView.setIconified(true);
                    expandSearchWidth();
                } else if (query.length() >= 2) {
                    taskAdapter.fetchFilteredTasks(query);
                } else {
                    taskAdapter.applyFilters(binding.spinnerDropDownText.getText().toString(),
                            binding.taskStatusText.getText().toString());
                    binding.taskSearchView.setIconified(true);
                    expandSearchWidth();
                }
            }
        });

        binding.taskSearchView.setOnCloseListener(this::onSearchClosed);
        binding.taskSearchView.setOnSearchClickListener(this::onSearchOpened);
        lastLocationViewModel.getLastLocationLive().observe(getViewLifecycleOwner(), this::onLocationChanged);
        taskViewModel.getCustomFieldMap().observe(getViewLifecycleOwner(), this::updateTaskTypes);

        // Only a fresh creation loads the current month. A restored state loads nothing here and
        // only warns when offline.
        if (savedInstanceState == null) {
            if (AppUtils.isNetworkConnected(getContext())) {
                loadTasksForMonth(cal);
            } else {
                showNoInternetDialog(requireActivity());
            }
        } else if (!AppUtils.isNetworkConnected(getContext())) {
            showNoInternetDialog(requireActivity());
        }

        // Gives the adapter the client read from the arguments in onCreate.
        taskAdapter.setClient(selectedClient);

        return binding.getRoot();
    }

    /**
     * Handles the three result kinds. EmptyValue means still loading. ValueOnly carries the list,
     * where an empty or null list clears the adapter and shows the empty view. MessageValue is an
     * error shown as a toast, with a fallback text when no message is set.
     */
    public void onTasksChanged(TaggedValue<List<Task>> listTaggedValue) {
        if (listTaggedValue instanceof TaggedValue.EmptyValue) {
             showLoadingState();
            binding.emptyList.setVisibility(View.GONE);
        } else if (listTaggedValue instanceof TaggedValue.ValueOnly) {
            binding.progressIndicator.setVisibility(View.GONE);
            binding.loadingText.setVisibility(View.GONE);
            tasks = listTaggedValue.value;
            if (tasks == null || tasks.isEmpty()) {
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.nestedScrollView.setVisibility(View.GONE);
                 // A null list is replaced by an empty one so the adapter is still cleared.
                 taskAdapter.setTasks(tasks == null ? new ArrayList<>() : tasks, taskFormHelpers);
            } else {
                binding.emptyList.setVisibility(View.GONE);
                 // Both flags are false, so after the detail steps the list goes through
                 // buildTaskEntities.
                 showTaskListOrEmpty(listTaggedValue.value, false, false);
            }
        } else if (listTaggedValue instanceof TaggedValue.MessageValue) {
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.progressIndicator.setVisibility(View.GONE);
            binding.loadingText.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.GONE);
            if (listTaggedValue.message != null) {
                DialogUtils.showToast(getContext(), listTaggedValue.message);
            } else {
                DialogUtils.showToast(getContext(), "Error fetching tasks linked to the selected client");
            }
        }
    }

    /**
     * Public reload of the stored range, or of the current month when none is stored; does nothing
     * when the view is not created (binding null).
     */
    public void refreshTasks() {
        if (binding == null) return;

        androidx.core.util.Pair<Long, Long> range = taskViewModel.orderDateRange;

        if (range.first == -1L && range.second == -1L) {
            loadTasksForMonth(Calendar.getInstance());
        } else {
            loadTasksForRange(range);
        }

        // The view model's busy and loading flags are cleared right after the reload is started,
        // not when it finishes.
        taskViewModel.setBusy(false);
        taskViewModel.setLoading(false);
    }

    /**
     * Final step of the load chain. With isAllExpanded the adapter expands the list directly and
     * no entity data is built. Otherwise, for a non-empty list, custom entities are built first
     * and the list is pushed in onTasksFetched.
     */
    private void showTasks(boolean isAllExpanded,
                           boolean isFirstTimeFetch,
                           ArrayList<Task> taskList) {
        if (taskList.isEmpty()) {
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.nextScheduledTaskLayout.setVisibility(View.GONE);
        } else {
            binding.emptyList.setVisibility(View.GONE);
        }

        if (isAllExpanded) {
            taskAdapter.setAllExpanded(taskList, isFirstTimeFetch);
            showTaskList();
        } else {
            if (!taskList.isEmpty()) {
                showLoadingState();
                buildTaskEntities(taskList)
                        .addOnCompleteListener(task -> onTasksFetched(taskList, task));
            }
        }
    }

    /**
     * Starts the detail chain for a non-empty list; an empty one shows the empty view and hides
     * the next-task header.
     */
    private void showTaskListOrEmpty(List<Task> tasks,
                         boolean isAllExpanded,
                         boolean isFirstTimeFetch) {

        if (tasks.isEmpty()) {
            binding.nestedScrollView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.nextScheduledTaskLayout.setVisibility(View.GONE);
        } else {
            binding.emptyList.setVisibility(View.GONE);
            loadTaskEntities(tasks, isAllExpanded, isFirstTimeFetch);
        }
    }

    /**
     * A fresh list per call, so results from one request are not mixed with another's.
     */
    private void loadTaskEntities(List<Task> tasks,
                                  boolean isAllExpanded,
                                  boolean isFirstTimeFetch) {

        ArrayList<Task> taskList = new ArrayList<>();

        // The chain continues in onFilteredTasks once the next scheduled task is known.
        taskViewModel.findNextTask(tasks)
                .addOnCompleteListener(task -> onFilteredTasks(tasks, taskList, isAllExpanded, isFirstTimeFetch, task));
    }

    private void showLoadingState() {
        binding.nestedScrollView.setVisibility(View.GONE);
        binding.progressIndicator.setVisibility(View.VISIBLE);
        binding.loadingText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a Task that completes with true once every custom entity has been prepared, or fails
     * when the combined metadata work fails. An empty list completes at once without using the
     * executor.
     */
    public com.google.android.gms.tasks.Task<Boolean> buildTaskEntities(List<Task> taskList) {
        TaskCompletionSource<Boolean> entitySource = new TaskCompletionSource<>();

        if (taskList.isEmpty()) {
            entitySource.setResult(true);
        } else {
            executor.execute(() -> loadCustomEntities(taskList, entitySource));
        }

        return entitySource.getTask();
    }

    /**
     * Opens a task. A task with a custom entity first has its metadata checked and, if present,
     * opens in HostActivity. Any other task navigates to nav_task as single-top with the task in
     * the arguments.
     */
    public void openTask(Task currentTask) {
        Bundle b = new Bundle();
        b.putBoolean("navFromClientCentricTask", true);
        b.putSerializable("task", currentTask);

        // Taps are ignored while an earlier error dialog is still showing.
        boolean alreadyOpened = openDialog != null && openDialog.isShowing();

        if (alreadyOpened) return;

        if (currentTask.customEntityID != null && !currentTask.customEntityID.isEmpty()) {
            customEntityRepository
                    .getMetaDataByName(currentTask.customEntityID)
                    .addOnCompleteListener(task -> onTaskOpenResult(b, currentTask, task));
        } else {
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                    .navigate(R.id.nav_task, b, new NavOptions.Builder().setLaunchSingleTop(true).build());
        }
    }


    /**
     * A failed lookup shows a generic error dialog and null metadata shows the "Deleted" dialog;
     * either dialog is kept in openDialog. Otherwise the task description and ID are added to the
     * bundle and HostActivity is launched.
     */
    private void onTaskOpenResult(Bundle b, Task currentTask, com.google.android.gms.tasks.Task task) {
        if (!task.isSuccessful()) {
            openDialog = DialogUtils.showDialog(requireContext(),
                    "An error occurred,please try again", "NULL");
            openDialog.show();
        } else {
            if (task.getResult() == null) {
                openDialog = DialogUtils.showDialog(requireContext(),
                        "Entity has been deleted.\nPlease sync or contact Your admin", "Deleted");
                openDialog.show();
            } else {
                b.putString("open_completed_or_admin_assigned_screen", currentTask.taskDescription);
                b.putString("arg_task_id", currentTask.taskID);
                HostActivity.launch(getActivity(), b);
            }
        }
    }

    /**
     * Injects the repositories and takes the executor before onCreateView uses them; the client is
     * read only when the "client" key is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication())
                .getAppComponent().inject(this);
        executor=((ApplicationClass) requireActivity().getApplication()).getExecutor();
        if (getArguments() != null && getArguments().containsKey("client")) {
            selectedClient = (Client) getArguments().getSerializable("client");
        }
    }

    /**
     * Adapter callback that forwards a task tap to openTask.
     */
    public class TaskClickListener {
        public void handleTaskClick(Client client, Task task) {
            openTask(task);
        }
    }

    /**
     * Adapter-requested reloads always pass true as isAllExpanded, and pass the adapter's own flag
     * as isFirstTimeFetch. These results therefore go to setAllExpanded and never through
     * buildTaskEntities.
     */
    public class TaskListListener {
        public void handleTaskList(List<Task> tasks, boolean isAllExpanded) {
            loadTaskEntities(tasks, true, isAllExpanded);
        }


    }

    /**
     * Sorts newest first: arguments are compared as (o2, o1), so timestamps 100 and 200 order as
     * 200, then 100.
     */
    public static class TaskTimestampComparator implements Comparator<Task> {
        @Override
        public int compare(Task o1, Task o2) {
            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
        }
    }
}
