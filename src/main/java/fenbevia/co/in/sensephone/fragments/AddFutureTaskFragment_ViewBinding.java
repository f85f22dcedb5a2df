/*
 * Connects an AddFutureTaskFragment to the views of its inflated layout: the constructor finds
 * each view by resource id inside the given root view and stores it in a field of the fragment,
 * and unbind later sets those same fields back to null. The constructor must run before the
 * fragment reads any of these fields, and each binding object can be unbound only once.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.reginald.editspinner.EditSpinner;

import fenbevia.co.in.sensephone.R;

public class AddFutureTaskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; once it is null, the binding counts as already
   * cleared.
   */
  private AddFutureTaskFragment target;

  /**
   * Every lookup must succeed: the Butter Knife helper throws, naming the field from its
   * description string, if the id is absent under source or the view is not of the requested
   * class. A layout change that drops or retypes one of these views therefore fails here, at bind
   * time, rather than later in the fragment.
   */
  public AddFutureTaskFragment_ViewBinding(AddFutureTaskFragment target, View source) {
    this.target = target;

    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.customFieldRecyclerView = Utils.findRequiredViewAsType(source, R.id.c_f_recyclerview, "field 'customFieldRecyclerView'", RecyclerView.class);
    target.btSchedule = Utils.findRequiredViewAsType(source, R.id.btn_schedule, "field 'btSchedule'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btCancel'", TextView.class);
    target.tvDateFutureTask = Utils.findRequiredViewAsType(source, R.id.tv_date_future_task, "field 'tvDateFutureTask'", TextView.class);
    target.tvTimeFutureTask = Utils.findRequiredViewAsType(source, R.id.tv_time_future_task, "field 'tvTimeFutureTask'", TextView.class);
    target.layoutFutureTaskDateTime = Utils.findRequiredViewAsType(source, R.id.future_task_date_time_layout, "field 'layoutFutureTaskDateTime'", ConstraintLayout.class);
    target.etTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'etTaskDescription'", EditSpinner.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'fragmentLayout'", ConstraintLayout.class);
    // Unlike the other lookups, this view is stored as a plain View with no class check, so only
    // its presence under source is required.
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height, "field 'viewForCalculateHeight'");
    target.spinnerClient = Utils.findRequiredViewAsType(source, R.id.spinner_client, "field 'spinnerClient'", Spinner.class);
    target.layoutSpinner = Utils.findRequiredViewAsType(source, R.id.layout_spinner, "field 'layoutSpinner'", FrameLayout.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name1, "field 'tvClientName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddFutureTaskFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its layout without keeping those views
    // reachable; any read of these fields after this point gets null.
    target.btCross = null;
    target.customFieldRecyclerView = null;
    target.btSchedule = null;
    target.btCancel = null;
    target.tvDateFutureTask = null;
    target.tvTimeFutureTask = null;
    target.layoutFutureTaskDateTime = null;
    target.etTaskDescription = null;
    target.fragmentLayout = null;
    target.viewForCalculateHeight = null;
    target.spinnerClient = null;
    target.layoutSpinner = null;
    target.tvClientName = null;
    target.scrollView = null;
  }
}
