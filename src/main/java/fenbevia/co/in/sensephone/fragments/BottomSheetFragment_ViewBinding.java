/*
 * Wires a BottomSheetFragment to its layout: the constructor looks up twenty-four views by
 * resource id within the root view passed in and writes each into a fragment field. Unbind nulls
 * every one of those fields and drops the binding's reference to the fragment. Binding has to
 * happen before the fragment touches these fields, and each binding object can be unbound only
 * once.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class BottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on it to detect a repeated call.
   */
  private BottomSheetFragment target;

  /**
   * Lookups run in the order written and stop at the first failure: a missing id, or a view whose
   * class differs from the requested type, throws with the quoted field description in the
   * message.
   */
  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.searchViewClient = Utils.findRequiredViewAsType(source, R.id.searchViewClient, "field 'searchViewClient'", SearchView.class);
    target.viewSearchView = Utils.findRequiredView(source, R.id.view_for_search_view_height, "field 'viewSearchView'");
    // The task, photo, form, client and future-task buttons are bound as plain View, like the date
    // button and the search-view spacer, so only their presence is checked, not their widget
    // class.
    target.btStartTask = Utils.findRequiredView(source, R.id.bt_start_task, "field 'btStartTask'");
    target.btTakePhoto = Utils.findRequiredView(source, R.id.bt_take_photo, "field 'btTakePhoto'");
    target.btAddForm = Utils.findRequiredView(source, R.id.bt_add_form, "field 'btAddForm'");
    target.btAddClient = Utils.findRequiredView(source, R.id.bt_add_client, "field 'btAddClient'");
    target.btAddFutureTask = Utils.findRequiredView(source, R.id.bt_add_future_task, "field 'btAddFutureTask'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'ivDropdown'", ImageView.class);
    target.btDate = Utils.findRequiredView(source, R.id.bt_date, "field 'btDate'");
    // These container layouts are cast to ConstraintLayout, so replacing any of them with another
    // layout class in the XML makes binding fail.
    target.layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'layout'", ConstraintLayout.class);
    target.topHandleLayout = Utils.findRequiredViewAsType(source, R.id.layout_handle_bar, "field 'topHandleLayout'", ConstraintLayout.class);
    target.topButtonLayout = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'topButtonLayout'", ConstraintLayout.class);
    target.btStartTaskLayout = Utils.findRequiredViewAsType(source, R.id.layout_task, "field 'btStartTaskLayout'", ConstraintLayout.class);
    target.btAddClientLayout = Utils.findRequiredViewAsType(source, R.id.layout_client, "field 'btAddClientLayout'", ConstraintLayout.class);
    target.btAddFormLayout = Utils.findRequiredViewAsType(source, R.id.layout_form, "field 'btAddFormLayout'", ConstraintLayout.class);
    target.btAddPhotoLayout = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'btAddPhotoLayout'", ConstraintLayout.class);
    target.tvAddClient = Utils.findRequiredViewAsType(source, R.id.tv_add_client, "field 'tvAddClient'", TextView.class);
    target.ivAddClient = Utils.findRequiredViewAsType(source, R.id.iv_add_client, "field 'ivAddClient'", ImageView.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    // The two scroll arrows must be FrameLayout containers in the layout, not image views, or the
    // typed lookup throws.
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", FrameLayout.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'leftArrow'", FrameLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the view fields can still be reset
    // after the binding itself forgets the fragment.
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; after this, the fragment no longer keeps
    // the old views reachable, and any read of these fields returns null.
    target.recyclerview = null;
    target.searchViewClient = null;
    target.viewSearchView = null;
    target.btStartTask = null;
    target.btTakePhoto = null;
    target.btAddForm = null;
    target.btAddClient = null;
    target.btAddFutureTask = null;
    target.tvDate = null;
    target.ivDropdown = null;
    target.btDate = null;
    target.layout = null;
    target.topHandleLayout = null;
    target.topButtonLayout = null;
    target.btStartTaskLayout = null;
    target.btAddClientLayout = null;
    target.btAddFormLayout = null;
    target.btAddPhotoLayout = null;
    target.tvAddClient = null;
    target.ivAddClient = null;
    target.hsv = null;
    target.rightArrow = null;
    target.leftArrow = null;
    target.radioGroup = null;
  }
}
