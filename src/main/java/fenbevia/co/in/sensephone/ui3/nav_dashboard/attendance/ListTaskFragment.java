/*
 * Lists daily summaries taken from the serialized "EmpMonthSummaryList" argument, using an
 * EmpDailySummaryAdapter that it keeps in a public field. When the arguments or the list are
 * missing, the adapter stays null and no adapter is set.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.FragmentListTaskBinding;

import java.util.List;

import fenbevia.co.in.sensephone.model.EmpDailySummary;

import app.expense.EmpDailySummaryAdapter;

public class ListTaskFragment extends Fragment {
    public FragmentListTaskBinding binding;
    private List<EmpDailySummary> summaries;
    public EmpDailySummaryAdapter adapter;
    private String tag = "ListTaskFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListTaskBinding.inflate(inflater, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // This cast is unchecked, so a value of another type under this key throws
            // ClassCastException.
            summaries = (List<EmpDailySummary>) args.getSerializable("EmpMonthSummaryList");
            if (summaries != null) {
                // The adapter is created again each time the view is created, replacing any
                // earlier instance.
                adapter = new EmpDailySummaryAdapter(requireActivity(), summaries);
                binding.recyclerView.setAdapter(adapter);
            }
        }
        return binding.getRoot();
    }
}
