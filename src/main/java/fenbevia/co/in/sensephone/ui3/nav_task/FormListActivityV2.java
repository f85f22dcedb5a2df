/*
 * Lists the available dynamic form templates and opens FillDynamicFormActivity for the one tapped.
 * onCreate reads optional extras, builds the adapter around a FormSelectionHandler, and fills it
 * once the repository's async fetch completes. The handler forwards the task and last location to
 * the form screen. In the base-task flow it waits for a result under request 18813; otherwise it
 * launches the form and finishes this list. onActivityResult relays completed results to whoever
 * started this activity and then closes it.
 */
package fenbevia.co.in.sensephone.ui3.nav_task;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityNewDisplayFormBinding;

import app.sync.FormRepository;

import java.util.List;

import forms.DynamicForm;

import app.form.UserSession;

import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui3.adapters.DisplayFormRVAdapterV2;

public class FormListActivityV2 extends AppCompatActivity {

    UserSession userSession;
    SensephonePreferences sharedPreferences;
    FormRepository formRepository;
    ActivityNewDisplayFormBinding binding;
    private String taskId = null;
    /**
     * Passed through as the "ect" extra unchanged; stays null when that extra is absent.
     */
    private Task task = null;
    /**
     * Picks the handler's branch: true waits for the form's result, false hands off and finishes.
     */
    private boolean isFromBaseTask = false;
    public FormSelectionHandler formClickListener;

    private DisplayFormRVAdapterV2 formAdapter;

    /**
     * Forwarded to the form screen as is; null when not supplied.
     */
    private Location lastLocation;

    /**
     * A failed fetch or a null list leaves the adapter as it was, with nothing shown to the user.
     */
    private void onFormsLoaded(com.google.android.gms.tasks.Task<List<DynamicForm>> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            List<DynamicForm> forms = task.getResult();
            formAdapter.setForms(forms);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only "CompletedFormId" is copied into a fresh result intent, always sent with RESULT_OK;
        // a null data intent leaves the list open.
        if (requestCode == 1214) {
            if (data != null) {
                String completedFormId = data.getStringExtra("CompletedFormId");
                Intent intent = new Intent();
                intent.putExtra("CompletedFormId", completedFormId);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (requestCode == 18813) {
            // Result code 900 keeps this list open
            if (resultCode != 900) {
                // Any other result code goes upward unchanged with the child's data, including a
                // cancel.
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewDisplayFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((ApplicationClass) getApplication()).getAppComponent().injectFormListActivity(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Every extra is optional; a missing one leaves the field at its default.
            if (bundle.containsKey("taskID")) {
                taskId = bundle.getString("taskID");
            }
            if (bundle.containsKey("ect")) {
                task = (Task) bundle.getSerializable("ect");
            }
            if (bundle.containsKey("lastLocation")) {
                lastLocation = bundle.getParcelable("lastLocation");
            }
            if (bundle.containsKey("isFromBaseTaskActivity")) {
                isFromBaseTask = bundle.getBoolean("isFromBaseTaskActivity", false);
            }
        }
        formClickListener = new FormSelectionHandler();
        formAdapter = new DisplayFormRVAdapterV2(this, formClickListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(mLayoutManager);
        binding.recyclerview.setAdapter(formAdapter);
        // Runs after the adapter is attached, so arriving forms always have an adapter to go into.
        formRepository.fetchAllDynamicFormsAsync().addOnCompleteListener(this::onFormsLoaded);
        binding.backButton.setOnClickListener(this::onBackClicked);
        getWindow().setStatusBarColor(getResources().getColor(fenbevia.co.in.sensephone.R.color.white));
    }

    /**
     * An inner class, so the adapter's callback can read task, lastLocation and isFromBaseTask
     * from the current activity.
     */
    public class FormSelectionHandler {
        public void onFormSelected(DynamicForm form) {
            Intent intent = new Intent(FormListActivityV2.this, FillDynamicFormActivity.class);
            intent.putExtra("selectedFormTemplateId", form.formTemplateID);
            intent.putExtra("ect", task);
            intent.putExtra("lastLocation", lastLocation);
            if (isFromBaseTask) {
                // Each path sets a different boolean extra, "iflwct" here and "iflwt" below.
                intent.putExtra("iflwct", true);
                FormListActivityV2.this.startActivityForResult(intent, 18813);
            } else {
                intent.putExtra("iflwt", true);
                FormListActivityV2.this.startActivity(intent);
                // Finishing right after launch removes this list, so back from the form skips it
                // and no result comes back here.
                FormListActivityV2.this.finish();
            }
        }
    }

}
