/*
 * Connects each annotated view field of AccountGeneraDetailsFragment to its view in an inflated
 * layout, and later clears those fields. The constructor looks up every id in the source view and
 * assigns the result to the matching field, failing if a view is missing or has the wrong type.
 * unbind sets every field back to null and throws if it is called a second time.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class AccountGeneraDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks that the bindings have been cleared.
   */
  private AccountGeneraDetailsFragment target;

  public AccountGeneraDetailsFragment_ViewBinding(AccountGeneraDetailsFragment target,
      View source) {
    this.target = target;

    // The description naming each field is used in the error raised when the id is missing or the
    // view has another type.
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", ConstraintLayout.class);
    target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", ConstraintLayout.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", ConstraintLayout.class);
    target.layoutSecondaryNumber = Utils.findRequiredViewAsType(source, R.id.layout_secondary_number, "field 'layoutSecondaryNumber'", ConstraintLayout.class);
    target.layoutSecondaryEmail = Utils.findRequiredViewAsType(source, R.id.layout_secondary_email, "field 'layoutSecondaryEmail'", ConstraintLayout.class);
    target.layoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'layoutNotes'", ConstraintLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", ConstraintLayout.class);
    target.layoutSecondaryAddress = Utils.findRequiredViewAsType(source, R.id.layout_secondary_address, "field 'layoutSecondaryAddress'", ConstraintLayout.class);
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
    // Each lookup is independent of the others, so the order of the assignments does not matter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first, so a repeated call hits the check below.
    AccountGeneraDetailsFragment target = this.target;
    // A repeated unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its views without holding on to them.
    target.layoutName = null;
    target.layoutNumber = null;
    target.layoutEmail = null;
    target.layoutSecondaryNumber = null;
    target.layoutSecondaryEmail = null;
    target.layoutNotes = null;
    target.layoutAddress = null;
    target.layoutSecondaryAddress = null;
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
    target.recyclerView = null;
  }
}
