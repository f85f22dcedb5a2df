/*
 * Connects an ItemizedConveyanceRVadapter.ItemizedVH to the fourteen views of one conveyance row.
 * These are the distance entry and its TextInputLayout; the from and to time, description, address
 * and client-name text views; and the mode RadioGroup with its car, bike and public transport
 * buttons. The constructor finds each by id in the source view and requires all of them to exist.
 * unbind nulls the same fields once and throws on a second call.
 */
package fenbevia.co.in.sensephone.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class ItemizedConveyanceRVadapter$ItemizedVH_ViewBinding implements Unbinder {
  /**
   * {@code ItemizedConveyanceRVadapter$ItemizedVH} field.
   */
  private ItemizedConveyanceRVadapter.ItemizedVH target;

  /**
   * ItemizedConveyanceRVadapter$ItemizedVH_ViewBinding Constructor.
   *
   * @param target {@code ItemizedConveyanceRVadapter$ItemizedVH}
   * @param source source view
   */
  public ItemizedConveyanceRVadapter$ItemizedVH_ViewBinding(ItemizedConveyanceRVadapter.ItemizedVH target,
                                                            View source) {
    // Both row layouts the adapter inflates, editable and disabled, reach this constructor, so
    // each must contain every id below.
    this.target = target;

    //Initialize the views.
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field "
        + "'textInputLayout'", TextInputLayout.class);
    target.edtDistance = Utils.findRequiredViewAsType(source, R.id.edtDistance, "field 'edtDistance'",
        EditText.class);
    target.edtFromTs = Utils.findRequiredViewAsType(source, R.id.edtFromTs, "field 'edtFromTs'",
        TextView.class);
    target.edtToTs = Utils.findRequiredViewAsType(source, R.id.edtToTs, "field 'edtToTs'", TextView.class);
    target.edtFromDesc = Utils.findRequiredViewAsType(source, R.id.edtFromDesc, "field 'edtFromDesc'",
        TextView.class);
    // The To field comes from the id ending in 1 and the From field from the plain id; keep this
    // pairing when editing the layout.
    target.edClientNameTo = Utils.findRequiredViewAsType(source, R.id.edtClientName1, "field 'edClientNameTo'",
        TextView.class);
    target.edClientNameFrom = Utils.findRequiredViewAsType(source, R.id.edtClientName, "field 'edClientNameFrom'",
        TextView.class);
    target.edtToDesc = Utils.findRequiredViewAsType(source, R.id.edtToDesc, "field 'edtToDesc'", TextView.class);
    target.edtFromAdd = Utils.findRequiredViewAsType(source, R.id.edtFromAdd, "field 'edtFromAdd'",
        TextView.class);
    target.edtToAdd = Utils.findRequiredViewAsType(source, R.id.edtToAdd, "field 'edtToAdd'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'",
        RadioGroup.class);
    // The buttons are bound separately from their group so the adapter can check the one matching
    // a stored mode.
    target.radioButtonCar = Utils.findRequiredViewAsType(source, R.id.radioBtnCar, "field 'radioButtonCar'",
        RadioButton.class);
    target.radioButtonBike = Utils.findRequiredViewAsType(source, R.id.radioBtnBike, "field 'radioButtonBike'",
        RadioButton.class);
    target.radioButtonPublic = Utils.findRequiredViewAsType(source, R.id.radioBtnPublic, "field "
        + "'radioButtonPublic'", RadioButton.class);
  }

  /** {@inheritDoc} */
  @Override
  public void unbind() {
    //Unbinding the views.
    ItemizedConveyanceRVadapter.ItemizedVH target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textInputLayout = null;
    target.edtDistance = null;
    target.edtFromTs = null;
    target.edtToTs = null;
    target.edtFromDesc = null;
    target.edClientNameTo = null;
    target.edClientNameFrom = null;
    target.edtToDesc = null;
    target.edtFromAdd = null;
    target.edtToAdd = null;
    target.radioGroup = null;
    target.radioButtonCar = null;
    target.radioButtonBike = null;
    target.radioButtonPublic = null;
  }
}
