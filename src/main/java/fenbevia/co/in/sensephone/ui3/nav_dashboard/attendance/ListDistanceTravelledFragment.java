/*
 * Lists daily summaries in a RecyclerView, taking the list from the serialized
 * "EmpMonthSummaryList" argument. When the arguments or the list are missing, no adapter is set
 * and the list stays empty.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.FragmentListDistanceTravelledBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.EmpDailySummary;

import app.expense.DailySummaryAdapter;

import app.util.AppUtils;

public class ListDistanceTravelledFragment extends Fragment {
    public FragmentListDistanceTravelledBinding binding;
    private String tag = "ListDistanceTravelledFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListDistanceTravelledBinding.inflate(inflater, container, false);

        new ArrayList<>();
        // Hides all four top-bar buttons while this screen is shown.
        AppUtils.setTopBarButtonsVisibility(requireActivity(),
                View.GONE, View.GONE, View.GONE, View.GONE);


        Bundle args = getArguments();
        if (args != null) {
            // This cast is unchecked, so a value of another type under this key throws
            // ClassCastException.
            List<EmpDailySummary> list = (List<EmpDailySummary>) args.getSerializable("EmpMonthSummaryList");
            if (list != null) {
                // The adapter gets the whole argument bundle along with the list.
                DailySummaryAdapter adapter = new DailySummaryAdapter(requireActivity(), list, args);
                binding.recyclerView.setAdapter(adapter);
            }
        }
        return binding.getRoot();
    }
}
