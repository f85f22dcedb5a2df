/*
 * Injects the session when the view is created. onViewCreated then picks the year, builds the
 * database path from company, year and user, and attaches one value listener. Each snapshot is
 * rebuilt in showLeaves into ranges and counts and handed to the HolidayAdapter, which also holds
 * the same reference. onDestroyView removes the listener and clears the binding.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.binding.LeaveBinding;
import app.form.UserSession;
import app.leave.ui.HolidayAdapter;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Holiday;
import fenbevia.co.in.sensephone.model.HolidayRange;

/**
 * The drawer's leave screen when the company has leaves v2 on: the user's leave requests of one
 * year, read from holidays/{company}/{year}/{user} where each day is stored under its date, grouped
 * into one row per request with the approved, pending and rejected counts above the list.
 */
public class LeaveFragment extends Fragment {

    /**
     * Filled by the inject call in onCreateView, before onViewCreated builds the path from it.
     */
    @Inject
    UserSession userSession;

    private LeaveBinding binding;
    HolidayAdapter adapter;
    DatabaseReference dbReference;
    int year;

    /**
     * A single listener instance is kept so that the very same object can be removed in
     * onDestroyView.
     */
    private final ValueEventListener leavesListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            // Firebase calls this with the whole node first and again after every change under it,
            // so the list is rebuilt each time.
            showLeaves(snapshot);
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LeaveBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().inject(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "LeaveYear" argument, as the attendance screen passes it, takes priority over the
        // current year.
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getInt("LeaveYear");
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        binding.calendarYearTv.setText(String.valueOf(year));

        dbReference = FirebaseDatabase.getInstance()
                .getReference("holidays/" + userSession.getCompanyId() + "/" + year + "/" + userSession.getUserId());
        // The adapter gets the same reference, so it works on the same company, year and user.
        adapter = new HolidayAdapter(requireActivity(), dbReference);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Attached only after the adapter is set, since showLeaves writes into it.
        dbReference.addValueEventListener(leavesListener);
    }

    /**
     * Days arrive in date order; the days of one request share its rangeID, and every day of a
     * request holds the same reason and status, so the first day gives the range's values.
     */
    private void showLeaves(DataSnapshot snapshot) {
        // Insertion order keeps the requests in the order their first days arrive.
        Map<String, List<Holiday>> days = new LinkedHashMap<>();
        for (DataSnapshot day : snapshot.getChildren()) {
            Holiday holiday = day.getValue(Holiday.class);
            // Days that share a rangeID are gathered into one list even when days of other
            // requests lie between them.
            if (!days.containsKey(holiday.rangeID)) {
                days.put(holiday.rangeID, new ArrayList<>());
            }
            days.get(holiday.rangeID).add(holiday);
        }

        List<HolidayRange> ranges = new ArrayList<>();
        // Counts are per request, not per day: an approved request of three days adds one to
        // approved.
        int approved = 0, pending = 0, rejected = 0;
        for (List<Holiday> rangeDays : days.values()) {
            HolidayRange range = new HolidayRange();
            range.startDate = rangeDays.get(0).date;
            // The last day in arrival order gives the end date, and the list size gives the day
            // count.
            range.endDate = rangeDays.get(rangeDays.size() - 1).date;
            range.reason = rangeDays.get(0).reason;
            range.approved = rangeDays.get(0).approved;
            range.totalDays = rangeDays.size();
            // 0 is rejected, 1 approved and 2 pending, as the adapter shows them.
            if (range.approved == 0) {
                range.rejectReason = rangeDays.get(0).rejectReason;
                rejected++;
            } else if (range.approved == 1) {
                approved++;
            } else if (range.approved == 2) {
                pending++;
            }
            // Ranges with any other approval value are still listed but counted nowhere.
            ranges.add(range);
        }
        binding.approvedTv.setText(String.valueOf(approved));
        binding.pendingTv.setText(String.valueOf(pending));
        binding.rejectedTv.setText(String.valueOf(rejected));
        adapter.setHolidays(ranges);
        // An empty node shows the empty note in place of the list.
        binding.emptyList.setVisibility(ranges.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(ranges.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this removal, the listener would keep firing after the view is gone and write
        // into a null binding.
        dbReference.removeEventListener(leavesListener);
        binding = null;
    }
}
