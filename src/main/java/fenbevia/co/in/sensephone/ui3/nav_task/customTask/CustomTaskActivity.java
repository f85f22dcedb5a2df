/*
 * Drives one task through its custom entity. loadTaskForScreen fetches the task, and showTask
 * stores it in tvm and fetches the entity metadata, which is handed with the saved answers to
 * initSections. The section hooks below then redraw the title, list and buttons. Next checks the
 * required fields and then either advances or, when the entity name is "TERMINATE", runs
 * finishTask, which saves through taskRepo after the overridable beforeSave. Subclasses replace
 * loadTaskForScreen and beforeSave to change where the task comes from and what happens before
 * saving.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.binding.CustomTaskBinding;
import app.customentity.adapter.CustomEntityFieldsAdapter;
import app.util.DeeplinkUtils;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

/**
 * Carries out a custom task: the task named by "completedTask" (or else the active task) is
 * shown section by section, as its custom entity's branches lead; Finish on the last section
 * saves the answers and, for a task that is checked in and not yet out, checks it out. A task
 * that is already checked out opens with its fields locked, and Finish only closes it. The task
 * ID goes back to the caller as "completedTask".
 */
public class CustomTaskActivity extends BaseCustomTaskActivity {

    CustomTaskBinding binding;
    private CustomEntitySectionsMetaData currentSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = CustomTaskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The adapter is built before loading, because the section hooks and the required-field
        // check work through it.
        adapter = new CustomEntityFieldsAdapter(this, getSupportFragmentManager(), clientRepo, fieldActionHandler,
                taskRepo, orderRepo, tvm, "task", true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.nextButton.setOnClickListener(v -> onNextClicked());
        // This layout is hidden here, and FutureTaskActivity shows it again after this onCreate
        // returns.
        binding.futureTaskDateTimeLayout.setVisibility(View.GONE);

        loadTaskForScreen();
    }

    /** The task named by "completedTask", or the active task when none is named. */
    protected void loadTaskForScreen() {
        // The same "completedTask" extra names the task on the way in and carries its ID back out.
        String taskID = getIntent().getStringExtra("completedTask");
        Task<fenbevia.co.in.sensephone.model.Task> load = taskID != null ? tvm.loadTaskById(taskID) : tvm.loadTask();
        load.addOnCompleteListener(this, this::onTaskLoaded);
    }

    private void onTaskLoaded(Task<fenbevia.co.in.sensephone.model.Task> result) {
        // A failed load and a null task are treated alike: a dialog is shown and nothing else is
        // drawn.
        fenbevia.co.in.sensephone.model.Task task = result.isSuccessful() ? result.getResult() : null;
        if (task == null) {
            DialogUtils.showDialog(this, getString(R.string.unexpected_error_task_detail_is_empty), null);
            return;
        }
        returnTaskOnExit = true;
        showTask(task);
    }

    /** Shows the task's custom entity from its first section, with the task's saved answers. */
    protected void showTask(fenbevia.co.in.sensephone.model.Task task) {
        // The task goes into tvm first, because onEntityLoaded, refreshSectionList and the
        // required-field check read it back from there.
        tvm.setTask(task);
        tvm.loadEntityMetaData(task.customEntityID).addOnCompleteListener(this, this::onEntityLoaded);
    }

    private void onEntityLoaded(Task<CustomEntityMetaData> result) {
        CustomEntityMetaData meta = result.isSuccessful() ? result.getResult() : null;
        // An entity without sections has nothing to show, so it is reported the same way as a
        // missing one.
        if (meta == null || meta.sections == null || meta.sections.isEmpty()) {
            DialogUtils.showDialog(this, "customEntityMetaData is null", null);
            return;
        }
        tvm.setEntityMetaData(meta);
        binding.marqueeTitle.setText(meta.customEntityName);
        binding.marqueeTitle.setSelected(true);
        initSections(meta, tvm.getTask().customFieldsInputList);
    }

    private void onNextClicked() {
        if (!requiredFieldsFilled()) return;
        // When tvm reports the entity name "TERMINATE", Next finishes the task instead of
        // advancing.
        if ("TERMINATE".equals(tvm.getEntityName())) {
            finishTask();
        } else {
            advanceSection();
        }
    }

    /**
     * Each required field of the shown section that holds no value (as getFilledInputs counts one)
     * gets its error, the others lose theirs; the fields are redrawn. A task already checked in and
     * out is only viewed, so it is not checked.
     */
    private boolean requiredFieldsFilled() {
        fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
        if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) return true;
        List<CustomFieldsInput> filled = getFilledInputs();
        // When getFilledInputs gives null, Next stops without marking any field.
        if (filled == null) return false;
        boolean allFilled = true;
        for (CustomEntityFieldsMetaData field : adapter.getFields()) {
            // Only isRequired == 1 counts, and a field is empty when its fieldInputs entry is not
            // among the filled inputs. For example, a required field named Remarks with no value
            // gets "Remarks" followed by the is_required text.
            boolean empty = field.isRequired == 1 && !filled.contains(fieldInputs.get(field.fieldID));
            field.errorMessage = empty ? field.fieldName + getString(R.string.is_required) : null;
            // Every field is checked and marked, rather than stopping at the first empty one.
            allFilled &= !empty;
        }
        adapter.notifyDataSetChanged();
        return allFilled;
    }

    private void finishTask() {
        fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
        // A task already checked in and out is returned as it is, with nothing saved.
        if (task.timeCheckedIn != 0 && task.timeCheckedOut != 0) {
            returnTask(task);
            return;
        }
        List<CustomFieldsInput> filled = getFilledInputs();
        if (filled == null) return;
        // The answers are put on the task before beforeSave, so an override sees them; when
        // beforeSave refuses, nothing is saved and the screen stays open.
        task.customFieldsInputList = filled;
        if (!beforeSave(task)) return;
        long now = System.currentTimeMillis();
        task.lastModifiedTs = now;
        task.lastModifiedByEmpID = sessionManager.getUserId();
        // Only a successful save returns the task; on failure the dialog shows and the user can
        // press Finish again.
        taskRepo.saveTask(task, true, true).addOnCompleteListener(this, saved -> {
            if (saved.isSuccessful()) {
                returnTask(task);
            } else {
                DialogUtils.showDialog(this, getString(R.string.please_try_again), null);
            }
        });
    }

    /**
     * A task being carried out is checked out here, at the place the user finishes it. Returns
     * false when the task cannot be saved yet.
     */
    protected boolean beforeSave(fenbevia.co.in.sensephone.model.Task task) {
        // Only a task that is checked in and not yet checked out is checked out here, and an
        // unstarted task is saved without check-out times. Without a current location, the finish
        // coordinates keep their earlier values.
        if (task.timeCheckedIn != 0 && task.timeCheckedOut == 0) {
            long now = System.currentTimeMillis();
            task.timeCheckedOut = now;
            task.endDate = task.date;
            Location location = tvm.getCurrentLocation();
            if (location != null) {
                task.finishLat = location.getLatitude();
                task.finishLon = location.getLongitude();
            }
        }
        return true;
    }

    private void returnTask(fenbevia.co.in.sensephone.model.Task task) {
        Intent data = new Intent();
        data.putExtra("completedTask", task.taskID);
        setResult(Activity.RESULT_OK, data);
        // finish only marks the activity to close, so the redirect below still starts.
        finish();
        // A task linked from another app answers it at its finish ("redirectURI"), as the old
        // task screen's finish does.
        String redirectURI = getIntent().getStringExtra("redirectURI");
        if (redirectURI != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DeeplinkUtils.buildRedirectUri(task, redirectURI, null, null))));
        }
    }

    @Override
    protected void onSectionLoaded(CustomEntitySectionsMetaData section) {
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    protected void updateNextButton(boolean enabled) {
        binding.nextButton.setText(enabled ? R.string.finish : R.string.next);
    }

    @Override
    protected void showFirstSection() {
        binding.backButton.setVisibility(View.GONE);
    }

    @Override
    protected void prepareSection(CustomEntitySectionsMetaData section) {
        currentSection = section;
        binding.sectionTitleTv.setText(section.customEntitySectionTitle);
    }

    @Override
    protected void refreshSectionList() {
        fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
        boolean checkedInAndOut = task.timeCheckedIn != 0 && task.timeCheckedOut != 0;
        // The adminAssigned values 1 and 3 both count as assigned by an admin.
        boolean isTaskAllocatedByAdmin = task.adminAssigned == 1 || task.adminAssigned == 3;
        adapter.updateSection(currentSection, fieldInputs, checkedInAndOut, isTaskAllocatedByAdmin);
    }

    @Override
    protected void refreshTaskView() {
        // Back shows only when sectionHistory holds more than one section, so the first section
        // offers no way back.
        binding.backButton.setVisibility(sectionHistory.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
