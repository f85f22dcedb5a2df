/*
 * ButterKnife binding for ExpenseSummaryActivity. The constructor looks up each @BindView id in
 * the source view and assigns the typed view to the matching activity field, failing with the
 * field's description if a view is missing or of the wrong type. unbind nulls those fields again
 * and may run only once.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import fenbevia.co.in.sensephone.R;

public class ExpenseSummaryActivity_ViewBinding implements Unbinder {

    private ExpenseSummaryActivity target;

    /**
     * The string arguments only feed the error message that names the field which could not be
     * bound.
     */
    public ExpenseSummaryActivity_ViewBinding(ExpenseSummaryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.fabConveyance = Utils.findRequiredViewAsType(source, R.id.fabConveyance, "field 'fabConveyance'", FloatingActionButton.class);
        target.fabExpense = Utils.findRequiredViewAsType(source, R.id.fabExpense, "field 'fabExpense'", FloatingActionButton.class);
        target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
        target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", Spinner.class);
        target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", Spinner.class);
        target.layoutMonthFilter = Utils.findRequiredViewAsType(source, R.id.layout_month_filter, "field 'layoutMonthFilter'", FrameLayout.class);
        target.layoutYearFilter = Utils.findRequiredViewAsType(source, R.id.layout_year_filter, "field 'layoutYearFilter'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ExpenseSummaryActivity target = this.target;
        // target is cleared before the fields, so a second unbind call finds null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.fabConveyance = null;
        target.fabExpense = null;
        target.floatingActionMenu = null;
        target.emptyView = null;
        target.tvToolbarText = null;
        target.spinnerMonth = null;
        target.spinnerYear = null;
        target.layoutMonthFilter = null;
        target.layoutYearFilter = null;
    }
}
