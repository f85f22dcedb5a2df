/*
 * Shows the user's dated plan entries stored in Firebase under "pjp/<userId>". From that list the
 * user can pick a date to open the create or details screen, or swipe a row to drop or cancel that
 * entry. The value listener fills two shared collections: pjpList, the visible rows without
 * state-3 entries, and pjpsByDate, every entry per date key. The adapter, the date handler and the
 * swipe handler all read these two collections. onResume makes fresh collections, attaches the
 * listener and builds the swipe helper over the same pjpList, and onPause detaches the listener.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.PJPSummaryRVAdapter;
import fenbevia.co.in.sensephone.swipe.PJPSwipeHelper;
import fenbevia.co.in.sensephone.swipe.SwipeActionListener;
import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.PJP;

public class PJPListActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult when the create screen is opened.
     */
    public static int createPjpRequestCode = 141;
    List<PJP> pjpList;
    /**
     * Date key to all entries for that date, state 3 included, so the swipe handler can write back
     * a date's complete list.
     */
    HashMap<String, List<PJP>> pjpsByDate;
    /**
     * Rebuilt from scratch on every delivery, so dates deleted remotely do not linger.
     */
    HashMap<String, List<PJP>> fetchedPjpsByDate;
    PJPSummaryRVAdapter summaryAdapter;
    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    @BindView(R.id.tv_save_button_text)
    TextView tvToolbarButtonText;
    @BindView(R.id.bt_save)
    FrameLayout btAdd;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    Calendar calendar;

    private String selectedDate;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private Unbinder unbinder;
    private DatabaseReference pjpQuery;

    int userId;
    PJPSwipeHelper swipeDecoration;
    private ItemTouchHelper swipeTouchHelper;

    /**
     * Each delivery of data rebuilds the per-date map from the whole snapshot; the visible list
     * and grouping map are cleared before they are refilled.
     */
    ValueEventListener pjpValueListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError p) {
            AppUtils.showMessage(PJPListActivity.this, getString(R.string.error_retreiving_data) + p.toString(), false);
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            fetchedPjpsByDate = new HashMap<>();
            // Children of the user node are date keys; each child of a date node is one entry.
            for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                for (DataSnapshot dataSnapshot2 : dataSnapshot1.getChildren()) {
                    // An entry that fails to convert shows a message and is skipped, while the
                    // remaining entries are still read.
                    try {
                        PJP fetchedPjp = dataSnapshot2.getValue(PJP.class);
                        if (fetchedPjp != null) {
                            String key = dataSnapshot1.getKey();
                            if (fetchedPjpsByDate.get(key) != null) {
                                fetchedPjpsByDate.get(key).add(fetchedPjp);
                            } else {
                                List<PJP> fetchedPjps = new ArrayList<>();
                                fetchedPjps.add(fetchedPjp);
                                fetchedPjpsByDate.put(key, fetchedPjps);
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.showMessage(PJPListActivity.this, getString(R.string.error) + e.getMessage(), false);
                    }
                }
            }

            // unbind in onDestroy nulls recyclerView, so a delivery arriving after that closes the
            // screen instead of touching the adapter.
            if(recyclerView != null) {
                // The swipe helper was given this same list object in onResume, so it is emptied
                // and refilled in place rather than replaced.
                pjpList.clear();
                pjpsByDate.clear();
                for (String date : fetchedPjpsByDate.keySet()) {
                    List<PJP> fetchedPjpsForDate = fetchedPjpsByDate.get(date);
                    if (fetchedPjpsForDate != null) {
                        for (PJP pjp : fetchedPjpsForDate) {
                            // entries in state 3 are not listed
                            if (pjp.state != 3) {
                                // The date key is copied onto the entry so the swipe handler can
                                // find its date list later; the same objects also sit in
                                // pjpsByDate.
                                pjp.date = date;
                                pjpList.add(pjp);
                            }
                        }
                        pjpsByDate.put(date, fetchedPjpsForDate);
                    }
                }
                // Rows are added in HashMap key order, which is not tied to the dates.
                summaryAdapter.setData(pjpList, pjpsByDate);
            }else{
                AppUtils.showMessage(PJPListActivity.this, R.string.unexpected_error_please_try_again, true);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        unbinder = ButterKnife.bind(this);
        AppUtils.setupToolbar(this);

        tvToolbarText.setText(R.string.pjp);
        tvToolbarButtonText.setText(R.string.add);
        btAdd.setVisibility(View.VISIBLE);
        // Falls back to -1 when no user is stored, which gives the path "pjp/-1".
        userId = new PreferenceStore(this).getInt("user", -1);
        calendar = Calendar.getInstance();

        summaryAdapter = new PJPSummaryRVAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(summaryAdapter);
        // Draws the swipe visuals over the rows on every frame through the current swipeDecoration
        // field, which onResume sets before anything is drawn.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeDecoration.onDraw(c);
            }
        });


        // Created once and shared by every picker dialog.
        dateSetListener = (datePicker, year, month, day) -> onDatePicked(datePicker, year, month, day);

        btAdd.setOnClickListener(v -> onAddClicked(v));
    }

    /**
     * The picked date is formatted with DateFormats.DATE_FORMAT, which must match the Firebase
     * date keys for existing entries to be found. The calendar keeps the pick, so the next dialog
     * opens on that date.
     */
    private void onDatePicked(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate = DateFormats.DATE_FORMAT.format(calendar.getTime());

        if (pjpsByDate.containsKey(selectedDate)) {
            List<PJP> pjpsForDate = pjpsByDate.get(selectedDate);
            if (pjpsForDate != null) {
                // an entry in state 2 opens the details screen instead of the create screen
                for (PJP pjp : pjpsForDate) {
                    // The first state-2 entry found opens the details screen, and the whole list
                    // for that date goes with it.
                    if (pjp.state == 2) {
                        Intent intent = new Intent(PJPListActivity.this, PJPDetailsActivity.class);
                        intent.putExtra("PJP", pjp);
                        intent.putExtra("PJPList", (Serializable) pjpsForDate);
                        startActivity(intent);
                        return;
                    }
                }
                // No state-2 entry for this date, so the create screen receives the existing
                // entries for the date, state-1 and state-3 ones included.
                openCreatePjp(pjpsForDate);
            }
        } else {
            // Nothing is stored for this date, so the create screen gets a null list.
            openCreatePjp(null);
        }
    }

    private void onAddClicked(View v) {
        showDatePicker();
    }

    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(
                PJPListActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Past days cannot be picked, while today stays selectable.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private void fetchPjps() {
        pjpQuery = FirebaseDatabase.getInstance().getReference("pjp/" + userId);
        // The listener fires once with the current data and again after every change, so writes
        // made by the swipe handler come back through onDataChange.
        pjpQuery.addValueEventListener(pjpValueListener);
    }

    private void openCreatePjp(List<PJP> pjps) {
        Intent intent = new Intent(PJPListActivity.this, CreatePJPActivity.class);
        intent.putExtra("Date", selectedDate);
        intent.putExtra("PJPList", (Serializable) pjps);
        startActivityForResult(intent, createPjpRequestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (pjpQuery != null) {
            // Stops updates while paused; onResume attaches the listener again on a new reference.
            pjpQuery.removeEventListener(pjpValueListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh collections on every resume; the listener clears and refills them on each delivery.
        pjpsByDate = new HashMap<>();
        pjpList = new ArrayList<>();

        fetchPjps();

        // Built over this resume's pjpList, so it sees the rows the listener fills.
        swipeDecoration = new PJPSwipeHelper(this, null, null, null, pjpList, new SwipeActionListener() {
            @Override
            public void onAction(int position) {
                // position is used directly as an index into pjpList.
                PJP pjp = pjpList.get(position);
                // The row's date came from a key of pjpsByDate, so the lookup finds that date's
                // full list.
                List<PJP> pjpsForDate = pjpsByDate.get(pjp.date);
                String date = pjp.date;
                // a state-2 entry is removed; a state-1 entry is kept and moved to state 3
                for(int i = 0; i < pjpsForDate.size();i++){
                    PJP currentPjp = pjpsForDate.get(i);
                    // Entries are matched by ts; only the first match is edited and then the loop
                    // stops.
                    if (pjp.ts == currentPjp.ts) {
                        if(currentPjp.state == 2){
                            // Removing the entry shortens the list that is written back, so the
                            // indexed children under the date shift down.
                            pjpsForDate.remove(i);
                        }else if(currentPjp.state == 1){
                            currentPjp.state = 3;
                            currentPjp.actionTs = System.currentTimeMillis();
                            currentPjp.date = null;
                            pjpsForDate.set(i, currentPjp);
                        }
                        break;
                    }
                }
                // Overwrites the whole list for that date with the edited one; the date is taken
                // from the row before the entry is edited.
                FirebaseDatabase.getInstance().getReference("pjp/" + userId + "/" + date).setValue(pjpsForDate);
                // The row is removed locally right away; the listener rebuilds everything again
                // when the write comes back.
                pjpList.remove(position);
                summaryAdapter.notifyItemRemoved(position);
                // Rebinds the rows after the removed one so their positions are refreshed.
                summaryAdapter.notifyItemRangeChanged(position, summaryAdapter.getItemCount());
            }
        });
        // The previous helper is detached so that repeated resumes never leave two helpers on the
        // same RecyclerView.
        if (swipeTouchHelper != null) {
            swipeTouchHelper.attachToRecyclerView(null);
        }
        swipeTouchHelper = new ItemTouchHelper(swipeDecoration);
        swipeTouchHelper.attachToRecyclerView(recyclerView);
    }
}
