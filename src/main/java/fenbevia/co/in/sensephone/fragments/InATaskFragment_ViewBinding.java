/*
 * Binds the views of an in-task fragment's layout to that fragment's fields and later releases
 * them. The constructor finds each view by its resource id under the given root and assigns it
 * directly to the fragment's package-visible fields. The fragment can rely on those fields only
 * after the constructor returns. unbind sets every field back to null and can succeed only once
 * per binding object, so it must follow construction.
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

public class InATaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private InATaskFragment target;

  /**
   * Each lookup throws if the id is not found under source, and the typed lookups also throw if
   * the view has another class. The quoted field text only appears in that error message, so every
   * id listed here must exist in the inflated layout.
   */
  public InATaskFragment_ViewBinding(InATaskFragment target, View source) {
    this.target = target;

    // Fields are filled in the order written. If a lookup fails, the constructor stops there and
    // every later field stays unset.
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.customFieldRecyclerView = Utils.findRequiredViewAsType(source, R.id.c_f_recyclerview, "field 'customFieldRecyclerView'", RecyclerView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name1, "field 'tvClientName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btTaskAction = Utils.findRequiredViewAsType(source, R.id.btn_taskAction, "field 'btTaskAction'", TextView.class);
    target.btReschedule = Utils.findRequiredViewAsType(source, R.id.btn_reschedule, "field 'btReschedule'", TextView.class);
    target.btAddPhoto = Utils.findRequiredViewAsType(source, R.id.bt_add_photo, "field 'btAddPhoto'", TextView.class);
    target.btAddForm = Utils.findRequiredViewAsType(source, R.id.bt_add_form, "field 'btAddForm'", TextView.class);
    // The description field is an EditSpinner from an external widget library, so the layout must
    // declare that class under this id for the typed lookup to pass.
    target.etTaskDescription = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'etTaskDescription'", EditSpinner.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'fragmentLayout'", ConstraintLayout.class);
    // The field is declared as a plain View, so this lookup only checks that the id exists and
    // does no cast.
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height,
      "field 'viewForCalculateHeight'");
    target.spinnerClient = Utils.findRequiredViewAsType(source, R.id.spinner_client, "field 'spinnerClient'", Spinner.class);
    target.spinnerIcon = Utils.findRequiredViewAsType(source, R.id.down_sort, "field 'spinnerIcon'", ImageView.class);
    target.layoutSpinner = Utils.findRequiredViewAsType(source, R.id.layout_spinner, "field 'layoutSpinner'", FrameLayout.class);
    target.baseCardViewPhoto = Utils.findRequiredViewAsType(source, R.id.base_view_photo, "field 'baseCardViewPhoto'", ConstraintLayout.class);
    target.ivDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_down_photo, "field 'ivDownArrow'", ImageView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'imgRecyclerView'", RecyclerView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.baseCardViewForm = Utils.findRequiredViewAsType(source, R.id.base_view_form, "field 'baseCardViewForm'", ConstraintLayout.class);
    target.ivDownArrowForm = Utils.findRequiredViewAsType(source, R.id.iv_down_form, "field 'ivDownArrowForm'", ImageView.class);
    target.formsRecyclerView = Utils.findRequiredViewAsType(source, R.id.forms_recyclerview, "field 'formsRecyclerView'", RecyclerView.class);
    target.tvFormCount = Utils.findRequiredViewAsType(source, R.id.tv_form_count, "field 'tvFormCount'", TextView.class);
    target.baseCardViewTravel = Utils.findRequiredViewAsType(source, R.id.base_view_travel, "field 'baseCardViewTravel'", ConstraintLayout.class);
    target.ivDownArrowTravel = Utils.findRequiredViewAsType(source, R.id.iv_down_travel, "field 'ivDownArrowTravel'", ImageView.class);
    target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travelRV, "field 'travelRecyclerView'", RecyclerView.class);
    target.tvTravelCount = Utils.findRequiredViewAsType(source, R.id.tv_travel_count, "field 'tvTravelCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    InATaskFragment target = this.target;
    // On a second call target is already null, so this throws instead of quietly returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding stops holding the fragment once
    // the reset begins.
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added there must also be
    // nulled here, or the fragment keeps a reference into the old view tree.
    target.btCross = null;
    target.customFieldRecyclerView = null;
    target.tvClientName = null;
    target.tvTime = null;
    target.btTaskAction = null;
    target.btReschedule = null;
    target.btAddPhoto = null;
    target.btAddForm = null;
    target.etTaskDescription = null;
    target.fragmentLayout = null;
    target.viewForCalculateHeight = null;
    target.spinnerClient = null;
    target.spinnerIcon = null;
    target.layoutSpinner = null;
    target.baseCardViewPhoto = null;
    target.ivDownArrow = null;
    target.imgRecyclerView = null;
    target.tvPhotoCount = null;
    target.baseCardViewForm = null;
    target.ivDownArrowForm = null;
    target.formsRecyclerView = null;
    target.tvFormCount = null;
    target.baseCardViewTravel = null;
    target.ivDownArrowTravel = null;
    target.travelRecyclerView = null;
    target.tvTravelCount = null;
    target.scrollView = null;
  }
}
