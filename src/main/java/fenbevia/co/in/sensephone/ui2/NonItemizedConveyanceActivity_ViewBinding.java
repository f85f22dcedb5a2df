/*
 * Binds the seventeen views of the non-itemized conveyance screen into fields of
 * NonItemizedConveyanceActivity, and clears them again later. The constructor looks up each view
 * by its layout id in the given source view and assigns it straight into the activity's field. The
 * source must therefore already hold a layout with all these ids. Afterwards, unbind drops every
 * one of those references so the activity keeps no views.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import fenbevia.co.in.sensephone.R;

import butterknife.internal.Utils;

public class NonItemizedConveyanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private NonItemizedConveyanceActivity target;

  /**
   * Every lookup is required. ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field if an id is missing from source or its view has another type. A layout change
   * therefore fails here at bind time, not later as a NullPointerException in the activity.
   */
  public NonItemizedConveyanceActivity_ViewBinding(NonItemizedConveyanceActivity target,
      View source) {
    this.target = target;

    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'imgRecyclerView'", RecyclerView.class);
    target.edtCarDistance = Utils.findRequiredViewAsType(source, R.id.edtCarDistance, "field 'edtCarDistance'", EditText.class);
    target.edtBikeDistance = Utils.findRequiredViewAsType(source, R.id.edtBikeDistance, "field 'edtBikeDistance'", EditText.class);
    target.edtPublicAmount = Utils.findRequiredViewAsType(source, R.id.edtPublicAmount, "field 'edtPublicAmount'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
    target.txtCalculatedAmount = Utils.findRequiredViewAsType(source, R.id.calculatedAmount, "field 'txtCalculatedAmount'", TextView.class);
    target.tvPublicTransportLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_public_transport, "field 'tvPublicTransportLabel'", TextView.class);
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_date, "field 'tvToolbarText'", TextView.class);
    target.btCalender = Utils.findRequiredViewAsType(source, R.id.bt_calender, "field 'btCalender'", FrameLayout.class);
    target.toolbarDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'toolbarDateLayout'", LinearLayout.class);
    target.ivDatePickerIcon = Utils.findRequiredViewAsType(source, R.id.iv_date_picker_icon, "field 'ivDatePickerIcon'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btnSave'", FrameLayout.class);
    target.addButtonsView = Utils.findRequiredViewAsType(source, R.id.view_bottom_buttons, "field 'addButtonsView'", CardView.class);
    // Unlike the other fields, btAddEvidence is fetched as a plain View with no type check, so any
    // kind of view under bt_evidence is accepted.
    target.btAddEvidence = Utils.findRequiredView(source, R.id.bt_evidence, "field 'btAddEvidence'");
    target.tvStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tvStatusReason'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", CardView.class);
  }

  @Override
  public void unbind() {
    NonItemizedConveyanceActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRecyclerView = null;
    target.edtCarDistance = null;
    target.edtBikeDistance = null;
    target.edtPublicAmount = null;
    target.edtDescription = null;
    target.txtCalculatedAmount = null;
    target.tvPublicTransportLabel = null;
    target.tvToolbarText = null;
    target.btCalender = null;
    target.toolbarDateLayout = null;
    target.ivDatePickerIcon = null;
    target.btnSave = null;
    target.addButtonsView = null;
    target.btAddEvidence = null;
    target.tvStatusReason = null;
    target.tvStatus = null;
    target.layoutStatus = null;
  }
}
