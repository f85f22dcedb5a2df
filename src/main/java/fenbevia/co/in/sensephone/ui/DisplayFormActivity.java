/*
 * Shows a vertical list of form templates and opens the chosen one in FillFormActivity. In offline
 * mode the list is loaded once from TaskRepository. Otherwise one FormChildListener keeps the
 * adapter in step with two Firebase nodes: a shared one and one for the stored client id. Taps
 * reach FormOpener through the adapter. Offline, FormOpener first loads the template's fields into
 * the metadata's data map. Both paths end in launchFillForm, which forwards any taskID and
 * finishes this screen.
 */
package fenbevia.co.in.sensephone.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.DisplayFormRVAdpater;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import app.util.SensephonePreferences;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.FormField;
import fenbevia.co.in.sensephone.model.FormMetaData;
import app.base2.BaseActivity;

public class DisplayFormActivity extends BaseActivity {
    private FormChildListener formListener;
    private DatabaseReference globalFormRef;
    private DatabaseReference userFormRef;

    private Unbinder unbinder;

    public DisplayFormRVAdpater formAdapter;

    private SensephonePreferences prefs;
    /**
     * Read once in onCreate, it decides both where the list is loaded from and whether fields are
     * fetched before a form is opened.
     */
    private boolean offlineMode;

    @Inject
    TaskRepository formRepository;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Stays null unless the starting intent carries a taskID extra, and only then is it passed on
     * to FillFormActivity.
     */
    private String taskId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_display_form);

        prefs = new SensephonePreferences(this);

        // Binding must come before recyclerview is configured below, and injection before
        // formRepository is used; otherwise those fields are still null.
        unbinder = ButterKnife.bind(this);

        ((ApplicationClass) getApplication()).getAppComponent().inject(this);

        Bundle args = getIntent().getExtras();
        if (args != null && args.containsKey("taskID")) {
            taskId = args.getString("taskID");
        }

        // The opener is created before the adapter because the adapter is given it to call
        // openForm on a tapped row.
        formOpener = new FormOpener();
        formAdapter = new DisplayFormRVAdpater(this, formOpener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setAdapter(formAdapter);

        offlineMode = AppUtils.isLocalStorageEnabled(prefs);

        // Offline: forms come from the local database; online: from Firebase listeners
        if (offlineMode) {
            formRepository.getFormMetaData().addOnCompleteListener(task -> {
                onFormsLoaded(task);
            });
        } else {
            formListener = new FormChildListener();
            attachListeners();
        }
    }

    private void attachListeners() {
        // With no stored "ci" value this falls back to "-1", which is the same path as the shared
        // node below.
        String cId = String.valueOf(prefs.getInt("ci", -1));

        globalFormRef = FirebaseDatabase.getInstance()
                .getReference("formMetadata/-1");
        // The same listener instance is attached to both nodes, so children of either node are
        // merged into one adapter list.
        globalFormRef.addChildEventListener(formListener);

        userFormRef = FirebaseDatabase.getInstance()
                .getReference("formMetadata/" + cId);
        userFormRef.addChildEventListener(formListener);
    }

    private void onFormsLoaded(Task<List<FormMetaData>> task) {
        // A null result adds nothing and leaves the list empty.
        if (task.getResult() != null) {
            for (FormMetaData formMetaData : task.getResult()) {
                formAdapter.addForm(formMetaData);
            }
        }
    }

    public FormOpener formOpener;

    public class FormOpener {
        public void openForm(final FormMetaData formMetaData) {
            if (offlineMode) {
                // Offline metadata arrives without its fields, so they are fetched by
                // formTemplateID before the form is launched.
                formRepository.getFormFields(formMetaData.formTemplateID).addOnCompleteListener(task -> {
                    onFieldsLoaded(formMetaData, task);
                });
            } else {
                launchFillForm(formMetaData);
            }
        }

        private void onFieldsLoaded(final FormMetaData formMetaData, Task<List<FormField>> task) {
            // With a null result the form is not opened at all.
            if (task.getResult() != null) {
                List<FormField> formFieldList = task.getResult();
                // Replaces any earlier map; fields are keyed by fieldID, so a later field with the
                // same id overwrites an earlier one.
                formMetaData.data = new HashMap<>();
                for (FormField formField : formFieldList) {
                    formMetaData.data.put(formField.fieldID, formField);
                }

                launchFillForm(formMetaData);
            }
        }
    }

    private void launchFillForm(FormMetaData formMetaData) {
        Intent intent = new Intent(this, FillFormActivity.class);
        intent.putExtra("selectedFormMetaData", formMetaData);
        if(taskId != null) {
            intent.putExtra("taskID", taskId);
        }
        startActivity(intent);
        // Finishing here means that returning from FillFormActivity skips this list.
        finish();
    }

    class FormChildListener implements ChildEventListener {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String
                previousChildName) {
            FormMetaData formMetaData = dataSnapshot.getValue(FormMetaData.class);
            formAdapter.addForm(formMetaData);
        }

        @Override
        public void onChildChanged(DataSnapshot
                              dataSnapshot, String previousChildName) {
            FormMetaData formMetaData = dataSnapshot.getValue(FormMetaData.class);

            // Snapshots are matched to list entries by formTemplateID, taking the first match in
            // adapter order.
            List<FormMetaData> formList = formAdapter.getForms();
            int position = 0;
            for (int i = 0; i < formList.size(); i++) {
                if (formList.get(i).formTemplateID.equals(formMetaData.formTemplateID)) {
                    position = i;
                    break;
                }
            }

            // Replacing the entry in place and notifying only that row keeps its position and
            // avoids redrawing the whole list.
            formAdapter.getForms().set(position, formMetaData);
            formAdapter.notifyItemChanged(position);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            FormMetaData formMetaData = dataSnapshot.getValue(FormMetaData.class);

            // The entry is located by formTemplateID in the same way as in onChildChanged, then
            // removed and its row animated out.
            List<FormMetaData> formList = formAdapter.getForms();
            int position = 0;
            for (int i = 0; i < formList.size(); i++) {
                if (formList.get(i).formTemplateID.equals(formMetaData.formTemplateID)) {
                    position = i;
                    break;
                }
            }

            formAdapter.getForms().remove(position);
            formAdapter.notifyItemRemoved(position);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound recyclerview field; a second unbind would throw.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both references stay null in offline mode, because attachListeners only runs online,
        // hence the null checks.
        if (globalFormRef != null) {
            globalFormRef.removeEventListener(formListener);
        }

        if (userFormRef != null) {
            userFormRef.removeEventListener(formListener);
        }
    }
}
