/*
 * Copies each view the contact details fragment needs out of an inflated layout into that
 * fragment's fields, and clears them again later. The constructor does every lookup at once, so
 * binding either fills all twenty-five fields or stops at the first view that is missing or has
 * the wrong type. unbind must follow the constructor exactly once. It drops the target and every
 * view reference, so the fragment no longer holds the old view tree.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ContactGeneraDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private ContactGeneraDetailsFragment target;

  /**
   * Each id is looked up under source and cast to the declared class. ButterKnife's
   * findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
   * another class, and the quoted text names the field in that message. So the layout passed in
   * must contain every id listed here.
   */
  public ContactGeneraDetailsFragment_ViewBinding(ContactGeneraDetailsFragment target, View source) {
    this.target = target;

    // The nine ConstraintLayout rows come first, then the TextViews inside them, then the list.
    // The order only decides which missing view is reported first.
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", ConstraintLayout.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", ConstraintLayout.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", ConstraintLayout.class);
    target.layoutSecondaryNumber = Utils.findRequiredViewAsType(source, R.id.layout_secondary_number, "field 'layoutSecondaryNumber'", ConstraintLayout.class);
    target.layoutSecondaryEmail = Utils.findRequiredViewAsType(source, R.id.layout_secondary_email, "field 'layoutSecondaryEmail'", ConstraintLayout.class);
    target.layoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'layoutNotes'", ConstraintLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", ConstraintLayout.class);
    target.layoutSecondaryAddress = Utils.findRequiredViewAsType(source, R.id.layout_secondary_address, "field 'layoutSecondaryAddress'", ConstraintLayout.class);
    target.layoutLinkedAccount = Utils.findRequiredViewAsType(source, R.id.layout_linked_to_account, "field 'layoutLinkedAccount'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvSecondNumber = Utils.findRequiredViewAsType(source, R.id.tv_secondary_number, "field 'tvSecondNumber'", TextView.class);
    target.tvSecondEmail = Utils.findRequiredViewAsType(source, R.id.tv_secondary_email, "field 'tvSecondEmail'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNote'", TextView.class);
    target.tvAddressLineOne = Utils.findRequiredViewAsType(source, R.id.tv_address_one, "field 'tvAddressLineOne'", TextView.class);
    target.tvAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_address_two, "field 'tvAddressLineTwo'", TextView.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    target.tvAddressCountry = Utils.findRequiredViewAsType(source, R.id.tv_address_country, "field 'tvAddressCountry'", TextView.class);
    target.tvSecondaryAddressLineOne = Utils.findRequiredViewAsType(source, R.id.tv_secondary_address_one, "field 'tvSecondaryAddressLineOne'", TextView.class);
    target.tvSecondaryAddressLineTwo = Utils.findRequiredViewAsType(source, R.id.tv_secondary_address_two, "field 'tvSecondaryAddressLineTwo'", TextView.class);
    target.tvSecondaryAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_secondary_address_city, "field 'tvSecondaryAddressCity'", TextView.class);
    target.tvSecondaryAddressCountry = Utils.findRequiredViewAsType(source, R.id.tv_secondary_address_country, "field 'tvSecondaryAddressCountry'", TextView.class);
    target.tvLinkedAccount = Utils.findRequiredViewAsType(source, R.id.tv_linked_to_account, "field 'tvLinkedAccount'", TextView.class);
    // The RecyclerView is bound like the rest, so a layout without R.id.recyclerview also fails to
    // bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // has the fragment to work on. A second call finds null and throws rather than doing nothing.
    ContactGeneraDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line in this list, or the fragment keeps that view referenced.
    target.layoutName = null;
    target.layoutNumber = null;
    target.layoutEmail = null;
    target.layoutSecondaryNumber = null;
    target.layoutSecondaryEmail = null;
    target.layoutNotes = null;
    target.layoutAddress = null;
    target.layoutSecondaryAddress = null;
    target.layoutLinkedAccount = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvEmail = null;
    target.tvSecondNumber = null;
    target.tvSecondEmail = null;
    target.tvNote = null;
    target.tvAddressLineOne = null;
    target.tvAddressLineTwo = null;
    target.tvAddressCity = null;
    target.tvAddressCountry = null;
    target.tvSecondaryAddressLineOne = null;
    target.tvSecondaryAddressLineTwo = null;
    target.tvSecondaryAddressCity = null;
    target.tvSecondaryAddressCountry = null;
    target.tvLinkedAccount = null;
    target.recyclerView = null;
  }
}
