/*
 * Lists form templates in a bottom sheet and opens the chosen one in FillFormActivity, passing
 * along any task ID and location given as arguments. Offline, the list is read once from the local
 * repository; online, one child listener keeps it in sync with two Firebase nodes, one for shared
 * forms and one for the client stored under preference "ci". The listener is attached on resume
 * and detached on pause. Offline clicks first load the form's fields and attach them to the
 * metadata; online clicks open the form directly.
 */
package fenbevia.co.in.sensephone.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.FormListRVAdpater;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.db.TaskRepository;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.FormField;
import fenbevia.co.in.sensephone.model.FormMetaData;
import fenbevia.co.in.sensephone.ui.FillFormActivity;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

public class FormListFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.iv_cross)
    ImageView btCross;

    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    private Unbinder unbinder;
    private PreferenceStore preferences;
    /**
     * Both references are created in attachFormListeners and used again in onPause to remove the
     * same listener.
     */
    private DatabaseReference globalFormsRef, userFormsRef;
    /**
     * Created only online; offline it stays null, which onResume and onPause check before touching
     * Firebase.
     */
    private FormMetaDataChildListener metadataListener;
    private Location lastLocation;
    private String taskId = null;
    private boolean offlineMode;

    @Inject
    TaskRepository localDao;

    public FormSelectionListener selectionListener;
    private FormListRVAdpater adapter;

    private void attachFormListeners() {
        // Client ID from preference "ci", -1 when unset; it selects the second node, after the
        // shared "formMetadata/-1" node.
        int clientId = preferences.getInt("ci", -1);

        globalFormsRef = FirebaseDatabase.getInstance().getReference("formMetadata/-1");
        globalFormsRef.addChildEventListener(metadataListener);

        userFormsRef = FirebaseDatabase.getInstance().getReference("formMetadata/" + clientId);
        userFormsRef.addChildEventListener(metadataListener);
    }

    /**
     * Adds each locally stored template; a null result leaves the list empty.
     */
    private void onOfflineFormsLoaded(Task task) {
        if (task.getResult() != null) {
            for (FormMetaData metaData : (List<FormMetaData>) task.getResult()) {
                adapter.addItem(metaData);
            }
        }
    }

    /**
     * Runs after layout so the measured height of the marker view becomes the map's padding under
     * this sheet.
     */
    private void applyBottomPadding() {
        if (viewForCalculateHeight != null) {
            int sheetHeight = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity) getActivity()).updateMapPadding(sheetHeight, 40);
        }
    }

    private void onCloseClick(View v) {
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }


    /**
     * Also returns the activity to search, so this sheet closes once the form opens.
     */
    private void openForm(FormMetaData selectedFormMetaData) {
        Intent intent = new Intent(getActivity(), FillFormActivity.class);
        intent.putExtra("selectedFormMetaData", selectedFormMetaData);
        // The task ID and location extras are sent only when they came in as arguments.
        if (taskId != null) {
            intent.putExtra("taskID", taskId);
        }
        if (lastLocation != null) {
            intent.putExtra("lastLocation", lastLocation);
        }

        startActivity(intent);
        ((MapDashboardActivity) getActivity()).prepareSearch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("taskID")) {
                taskId = getArguments().getString("taskID");
            }

            if (getArguments().containsKey("lastLocation")) {
                lastLocation = getArguments().getParcelable("lastLocation");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        preferences = new PreferenceStore(getActivity());
        ((ApplicationClass) getActivity().getApplication()).getAppComponent().inject(this);

        selectionListener = new FormSelectionListener();
        adapter = new FormListRVAdpater(selectionListener);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new DividerItemDecoration(recyclerview.getContext(), DividerItemDecoration.VERTICAL));

        recyclerview.setAdapter(adapter);

        offlineMode = AppUtils.isOfflineMode(preferences);

        if (offlineMode) {
            // Offline metadata loads once here; nothing keeps it up to date later.
            localDao.getFormMetaData().addOnCompleteListener(task -> onOfflineFormsLoaded(task));
        } else {
            metadataListener = new FormMetaDataChildListener();
        }

        rootView.post(this::applyBottomPadding);

        btCross.setOnClickListener(v -> onCloseClick(v));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public class FormSelectionListener {

        /**
         * Fills item.data keyed by fieldID so the form opens with its fields; if the same ID
         * appears twice, the later field replaces the earlier one. A null result shows an error
         * instead.
         */
        private void onFormFieldsLoaded(FormMetaData item, Task task) {
            if (task.getResult() != null) {
                List<FormField> fields = (List<FormField>) task.getResult();
                item.data = new HashMap<>();

                for (FormField field : fields) {
                    item.data.put(field.fieldID, field);
                }

                openForm(item);
            } else AppUtils.showMessage(getActivity(), R.string.unexpected_error, false);
        }

        /**
         * Online items are opened without loading fields here.
         */
        public void onFormClicked(FormMetaData item) {
            if (offlineMode) {
                localDao.getFormFields(item.formTemplateID)
                        .addOnCompleteListener(task -> onFormFieldsLoaded(item, task));
            } else openForm(item);
        }
    }

    /**
     * One instance serves both Firebase nodes, so items from both end up in the same adapter list.
     */
    class FormMetaDataChildListener implements ChildEventListener {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
            // Firebase calls this for every existing child when the listener is attached, then for
            // each new one.
            FormMetaData item = dataSnapshot.getValue(FormMetaData.class);
            adapter.addItem(item);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
            FormMetaData updatedItem = dataSnapshot.getValue(FormMetaData.class);
            List<FormMetaData> items = adapter.getFormItems();

            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                // Finds the entry to replace by matching formTemplateID.
                if (items.get(i).formTemplateID.equals(updatedItem.formTemplateID)) {
                    index = i;
                    break;
                }
            }
            items.set(index, updatedItem);
            adapter.notifyItemChanged(index);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            FormMetaData deletedItem = dataSnapshot.getValue(FormMetaData.class);
            List<FormMetaData> items = adapter.getFormItems();

            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                // Matches by formTemplateID, then removes that entry and notifies the adapter at
                // the same index.
                if (items.get(i).formTemplateID.equals(deletedItem.formTemplateID)) {
                    index = i;
                    break;
                }
            }

            items.remove(index);
            adapter.notifyItemRemoved(index);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

    /**
     * Listeners are added on resume, starting from an empty list, and removed on pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!offlineMode && metadataListener != null) {
            // The list is emptied first because reattaching replays every existing child through
            // onChildAdded.
            adapter.getFormItems().clear();
            adapter.notifyDataSetChanged();
            attachFormListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!offlineMode && metadataListener != null) {
            globalFormsRef.removeEventListener(metadataListener);
            userFormsRef.removeEventListener(metadataListener);
        }
    }
}
