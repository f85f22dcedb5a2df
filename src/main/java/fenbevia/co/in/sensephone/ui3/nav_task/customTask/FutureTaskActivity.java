/*
 * Reuses the custom task flow for planning. loadTaskForScreen picks a future task, a follow-up
 * built from a completed task, or a blank task, and hands it to showTask. The reschedule dialog
 * writes the date and times into the task held by tvm, and showDateAndTime displays them.
 * beforeSave is replaced so that Finish saves only once they are set, and no check-out is done.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.customTask;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import app.ui.dialogs.TaskRescheduleDialog;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;

/**
 * Plans a task for later: an existing future task ("futureTask") is edited, a follow-up of a
 * completed task ("completedTask") starts with that task's client and custom task, or a new task
 * of the custom task "custom_entity_id" is made. The date and times are picked with the
 * reschedule dialog and must be set before Finish saves the task, unstarted.
 */
public class FutureTaskActivity extends CustomTaskActivity {

    /**
     * One static formatter is shared by every instance; startTime and endTime are passed as
     * numbers, which it formats as epoch milliseconds.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("hh:mm a", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent's onCreate hides this layout, so it is shown after super returns.
        binding.futureTaskDateTimeLayout.setVisibility(View.VISIBLE);
        binding.rescheduleButton.setOnClickListener(v -> pickDateAndTime());
    }

    @Override
    protected void loadTaskForScreen() {
        String futureTask = getIntent().getStringExtra("futureTask");
        String completedTask = getIntent().getStringExtra("completedTask");
        // futureTask takes priority over completedTask when both extras are present.
        if (futureTask != null) {
            tvm.loadTaskById(futureTask).addOnCompleteListener(this, this::onPlannedTaskLoaded);
        } else if (completedTask != null) {
            tvm.loadTaskById(completedTask).addOnCompleteListener(this, this::onCompletedTaskLoaded);
        } else {
            showTask(newTask(getIntent().getStringExtra("custom_entity_id")));
        }
    }

    private void onPlannedTaskLoaded(Task<fenbevia.co.in.sensephone.model.Task> result) {
        fenbevia.co.in.sensephone.model.Task task = result.isSuccessful() ? result.getResult() : null;
        if (task == null) {
            DialogUtils.showDialog(this, getString(R.string.unexpected_error_task_detail_is_empty), null);
            return;
        }
        showTask(task);
        // The date and times are shown after showTask, because showTask stores the task in tvm,
        // which showDateAndTime reads.
        showDateAndTime();
    }

    private void onCompletedTaskLoaded(Task<fenbevia.co.in.sensephone.model.Task> result) {
        fenbevia.co.in.sensephone.model.Task done = result.isSuccessful() ? result.getResult() : null;
        if (done == null) {
            DialogUtils.showDialog(this, getString(R.string.unexpected_error_task_detail_is_empty), null);
            return;
        }
        // The follow-up copies only the client, place and description; it gets a new ID and has no
        // answers, date or times.
        fenbevia.co.in.sensephone.model.Task followUp = newTask(done.customEntityID);
        followUp.clientID = done.clientID;
        followUp.clientInfo = done.clientInfo;
        followUp.latitude = done.latitude;
        followUp.longitude = done.longitude;
        followUp.taskAddress = done.taskAddress;
        followUp.taskDescription = done.taskDescription;
        showTask(followUp);
    }

    private fenbevia.co.in.sensephone.model.Task newTask(String customEntityID) {
        fenbevia.co.in.sensephone.model.Task task = new fenbevia.co.in.sensephone.model.Task();
        long now = System.currentTimeMillis();
        // A fresh random UUID becomes the task ID.
        task.taskID = UUID.randomUUID().toString();
        task.employeeID = sessionManager.getUserId();
        task.customEntityID = customEntityID;
        task.createdTS = now;
        task.lastModifiedTs = now;
        return task;
    }

    private void pickDateAndTime() {
        TaskRescheduleDialog dialog = new TaskRescheduleDialog();
        dialog.setListener((date, startTime, endTime) -> {
            fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
            // The picked day sets both date and endDate, so the plan starts and ends on one day.
            task.date = date;
            task.endDate = date;
            task.startTime = startTime;
            task.endTime = endTime;
            showDateAndTime();
        });
        Bundle args = new Bundle();
        args.putSerializable("Task", tvm.getTask());
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "FutureTaskActivity");
    }

    private void showDateAndTime() {
        fenbevia.co.in.sensephone.model.Task task = tvm.getTask();
        // A task without a date shows nothing here, which leaves the fields as the layout has
        // them.
        if (task == null || task.date == null) return;
        binding.dateTv.setText(task.date);
        binding.startTimeTv.setText(TIME.format(task.startTime));
        binding.endTimeTv.setText(TIME.format(task.endTime));
    }

    /** A planned task keeps no check-in; it needs its date and times before it is saved. */
    @Override
    protected boolean beforeSave(fenbevia.co.in.sensephone.model.Task task) {
        // The parent's beforeSave is not called, so no check-out time or finish place is set. A
        // null date, or a start or end time of 0, shows the dialog, and finishTask then saves
        // nothing.
        if (task.date == null || task.startTime == 0 || task.endTime == 0) {
            DialogUtils.showDialog(this, getString(R.string.please_select_date), null);
            return false;
        }
        return true;
    }
}
