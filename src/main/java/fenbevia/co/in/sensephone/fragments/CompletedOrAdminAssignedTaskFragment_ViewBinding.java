/*
 * Copies view references from an inflated layout into the fields of a
 * CompletedOrAdminAssignedTaskFragment, and later releases them. The constructor looks up each
 * view by resource id inside source and writes it straight into the fragment's field. The fragment
 * can therefore use those fields only after this object is built. unbind clears the same fields
 * together with the stored target, and it can succeed only once per binding; afterwards every
 * bound field reads null.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class CompletedOrAdminAssignedTaskFragment_ViewBinding implements Unbinder {
  private CompletedOrAdminAssignedTaskFragment target;

  /**
   * Every lookup is required. If source has no view with an id, or the view found is not of the
   * requested class, ButterKnife throws IllegalStateException whose message includes the quoted
   * field text. A layout missing any of these ids therefore fails here, at construction, rather
   * than at first use.
   */
  public CompletedOrAdminAssignedTaskFragment_ViewBinding(
      CompletedOrAdminAssignedTaskFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", ConstraintLayout.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'btEdit'", ImageView.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'btDelete'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProprietor = Utils.findRequiredViewAsType(source, R.id.tv_proprietor, "field 'tvProprietor'", TextView.class);
    target.ivProprietor = Utils.findRequiredViewAsType(source, R.id.iv_proprietor, "field 'ivProprietor'", ImageView.class);
    // Both action buttons are bound as TextView, so the layout may use any TextView subclass for
    // them.
    target.btStartTasks = Utils.findRequiredViewAsType(source, R.id.bt_start_task, "field 'btStartTasks'", TextView.class);
    target.btOverrideLocation = Utils.findRequiredViewAsType(source, R.id.bt_override_location, "field 'btOverrideLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Bound with findRequiredView and no cast, so only the presence of this id is checked, not its
    // view class.
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height, "field 'viewForCalculateHeight'");
    // The photo, form and travel sections each bind the same four views in the same order: a
    // container, a down-arrow image, a RecyclerView and a count TextView.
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
    target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recyclerview, "field 'travelRecyclerView'", RecyclerView.class);
    target.tvTravelCount = Utils.findRequiredViewAsType(source, R.id.tv_travel_count, "field 'tvTravelCount'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared while the fragment stays reachable for the
    // nulling below.
    CompletedOrAdminAssignedTaskFragment target = this.target;
    // A repeat call lands here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or it keeps its view after unbind.
    target.tvName = null;
    target.layoutFragment = null;
    target.btCross = null;
    target.btEdit = null;
    target.btDelete = null;
    target.tvDescription = null;
    target.tvTime = null;
    target.tvProprietor = null;
    target.ivProprietor = null;
    target.btStartTasks = null;
    target.btOverrideLocation = null;
    target.recyclerView = null;
    target.viewForCalculateHeight = null;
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
