/*
 * Binds the client-detail fragment's view fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each view by resource ID inside the given root view and
 * stores it straight into the matching package-visible field of the fragment, so the fragment can
 * use those fields only after the constructor has run. unbind drops every view reference and the
 * link to the fragment, and it may be called only once per binding.
 */
package fenbevia.co.in.sensephone.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

/**
 * The fragment keeps this as its Unbinder; one instance serves one fragment and one root view.
 */
public class ClientDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ClientDetailsFragment target;

  /**
   * Every lookup is required. If an ID is absent from source, or the view found is not of the
   * requested class, ButterKnife throws an IllegalStateException whose text includes the quoted
   * field name. So a layout change that drops or retypes one of these views fails here, not later
   * with a null field.
   */
  public ClientDetailsFragment_ViewBinding(ClientDetailsFragment target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.layoutClient = Utils.findRequiredViewAsType(source, R.id.layout_client_fragment, "field 'layoutClient'", ConstraintLayout.class);
    target.btCross = Utils.findRequiredViewAsType(source, R.id.iv_cross, "field 'btCross'", ImageView.class);
    target.btRoute = Utils.findRequiredViewAsType(source, R.id.iv_route, "field 'btRoute'", ImageView.class);
    target.btWhatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp, "field 'btWhatsapp'", ImageView.class);
    target.btPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'btPhone'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", EditText.class);
    target.tvPincode = Utils.findRequiredViewAsType(source, R.id.tv_pincode, "field 'tvPincode'", EditText.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
    target.tvProprietor = Utils.findRequiredViewAsType(source, R.id.tv_proprietor, "field 'tvProprietor'", EditText.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
    target.ivPincode = Utils.findRequiredViewAsType(source, R.id.iv_pincode, "field 'ivPincode'", ImageView.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", ImageView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    target.ivProprietor = Utils.findRequiredViewAsType(source, R.id.iv_proprietor, "field 'ivProprietor'", ImageView.class);
    target.btTakeAction = Utils.findRequiredViewAsType(source, R.id.btn_TakeAction, "field 'btTakeAction'", TextView.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", TextView.class);
    target.btMeetingHistory = Utils.findRequiredViewAsType(source, R.id.bt_meeting_history, "field 'btMeetingHistory'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    // Only this view is fetched without a type check, so any View subclass in the layout fits the
    // field.
    target.viewForCalculateHeight = Utils.findRequiredView(source, R.id.view_for_calculate_height, "field 'viewForCalculateHeight'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.ivClientImage = Utils.findRequiredViewAsType(source, R.id.iv_client_image, "field 'ivClientImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // It is read into a local first so the fields can still be cleared after the member has been
    // nulled.
    ClientDetailsFragment target = this.target;
    // A second unbind on the same instance lands here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view without keeping the old view tree
    // reachable. Any fragment code that touches these fields after unbind sees null.
    target.tvName = null;
    target.tvAddress = null;
    target.layoutClient = null;
    target.btCross = null;
    target.btRoute = null;
    target.btWhatsapp = null;
    target.btPhone = null;
    target.tvCity = null;
    target.tvPincode = null;
    target.tvDescription = null;
    target.tvNumber = null;
    target.tvEmail = null;
    target.tvProprietor = null;
    target.ivCity = null;
    target.ivPincode = null;
    target.ivDescription = null;
    target.ivNumber = null;
    target.ivEmail = null;
    target.ivProprietor = null;
    target.btTakeAction = null;
    target.btEdit = null;
    target.btMeetingHistory = null;
    target.btCancel = null;
    target.viewForCalculateHeight = null;
    target.recyclerView = null;
    target.ivClientImage = null;
  }
}
