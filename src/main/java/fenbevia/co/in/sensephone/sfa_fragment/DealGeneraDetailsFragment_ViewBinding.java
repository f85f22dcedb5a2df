/*
 * Fills the deal details fragment's seventeen view fields from an inflated layout in one pass, and
 * clears them in unbind. Binding needs every listed id to be present in the layout with the stated
 * class, and unbind may run only once per instance.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class DealGeneraDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null here as a repeat call and
   * throws.
   */
  private DealGeneraDetailsFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the quoted field when an id is
   * missing or the view has another class. For example, a layout lacking R.id.layout_deal_status
   * fails here, before onCreateView reaches any row.
   */
  public DealGeneraDetailsFragment_ViewBinding(DealGeneraDetailsFragment target, View source) {
    this.target = target;

    // The row containers are bound first. The fragment toggles their visibility, while the
    // TextViews below receive the text.
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", ConstraintLayout.class);
    target.layoutDealStatus = Utils.findRequiredViewAsType(source, R.id.layout_deal_status, "field 'layoutDealStatus'", ConstraintLayout.class);
    target.layoutDealValue = Utils.findRequiredViewAsType(source, R.id.layout_deal_value, "field 'layoutDealValue'", ConstraintLayout.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'layoutDescription'", ConstraintLayout.class);
    target.layoutClosureDate = Utils.findRequiredViewAsType(source, R.id.layout_closure_date, "field 'layoutClosureDate'", ConstraintLayout.class);
    target.layoutLinkedAccount = Utils.findRequiredViewAsType(source, R.id.layout_linked_to_account, "field 'layoutLinkedAccount'", ConstraintLayout.class);
    target.layoutLinkedContact = Utils.findRequiredViewAsType(source, R.id.layout_linked_to_contact, "field 'layoutLinkedContact'", ConstraintLayout.class);
    target.layoutLinkedLead = Utils.findRequiredViewAsType(source, R.id.layout_linked_to_lead, "field 'layoutLinkedLead'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDealStatus = Utils.findRequiredViewAsType(source, R.id.tv_deal_status, "field 'tvDealStatus'", TextView.class);
    target.tvDealValue = Utils.findRequiredViewAsType(source, R.id.tv_deal_value, "field 'tvDealValue'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvClosureDate = Utils.findRequiredViewAsType(source, R.id.tv_closure_date, "field 'tvClosureDate'", TextView.class);
    target.tvLinkedAccount = Utils.findRequiredViewAsType(source, R.id.tv_linked_to_account, "field 'tvLinkedAccount'", TextView.class);
    target.tvLinkedContact = Utils.findRequiredViewAsType(source, R.id.tv_linked_to_contact, "field 'tvLinkedContact'", TextView.class);
    target.tvLinkedLead = Utils.findRequiredViewAsType(source, R.id.tv_linked_to_lead, "field 'tvLinkedLead'", TextView.class);
    // The list that shows the filled custom fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DealGeneraDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must mirror the constructor. A field bound there but not nulled here stays
    // referenced after its view is gone.
    target.layoutName = null;
    target.layoutDealStatus = null;
    target.layoutDealValue = null;
    target.layoutDescription = null;
    target.layoutClosureDate = null;
    target.layoutLinkedAccount = null;
    target.layoutLinkedContact = null;
    target.layoutLinkedLead = null;
    target.tvName = null;
    target.tvDealStatus = null;
    target.tvDealValue = null;
    target.tvDescription = null;
    target.tvClosureDate = null;
    target.tvLinkedAccount = null;
    target.tvLinkedContact = null;
    target.tvLinkedLead = null;
    target.recyclerView = null;
  }
}
