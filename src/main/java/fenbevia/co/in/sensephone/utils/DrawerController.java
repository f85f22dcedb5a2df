/*
 * Turns the drawer's two radio groups into filter values on the activity's shared view model. Each
 * group reads the checked button's tag and sets the kind or the status filter with it.
 */
package fenbevia.co.in.sensephone.utils;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;

/**
 * The activity list's filter drawer: a checked kind ("one" all, "two" calls, "three" meetings,
 * "four" tasks) or period ("five" all to "ten" next week) goes to the activity's shared filter
 * view model, which the list observes.
 */
public class DrawerController {

    public void attach(View root, FragmentActivity activity) {
        // Scoped to the activity, so the list observing this same view model sees every change.
        DealListViewModel filters = new ViewModelProvider(activity).get(DealListViewModel.class);
        RadioGroup kinds = root.findViewById(R.id.kind_filter);
        RadioGroup periods = root.findViewById(R.id.period_filter);
        kinds.setOnCheckedChangeListener((group, checkedId) -> filters.setKindFilter(optionOf(group, checkedId)));
        // The period group sets the status filter, not a separate period filter.
        periods.setOnCheckedChangeListener((group, checkedId) -> filters.setStatusFilter(optionOf(group, checkedId)));
    }

    private static String optionOf(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        // The checked button's tag is the filter value. When the group is cleared, checkedId is
        // -1, findViewById finds nothing and the filter becomes null.
        return checked == null ? null : (String) checked.getTag();
    }
}
