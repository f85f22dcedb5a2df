/*
 * Binds a card item whose MaterialCardView root holds text views, a TextInputLayout, a
 * MaterialAutoCompleteTextView, a Guideline and an inner ConstraintLayout. inflate builds the
 * layout and passes its root to bind, which searches for the eight required children in a fixed
 * order and keeps them, plus the root, in final fields. Any child that is not found ends the
 * search with a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemPjpClientBinding {
  private final MaterialCardView rootView;

  public final MaterialTextView clientAddressTv;

  public final MaterialTextView clientMobileNumberTv;

  public final TextInputLayout dropDownLayout;

  public final MaterialAutoCompleteTextView dropdownMenu;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is not drawn; it is still a required
   * lookup, so removing it from the layout makes bind throw.
   */
  public final Guideline guideline;

  public final ConstraintLayout materialCardContainer;

  public final MaterialTextView taskTypeNameTv;

  public final MaterialTextView businessNameTv;

  private ItemPjpClientBinding(final MaterialCardView rootView,
      final MaterialTextView clientAddressTv,
      final MaterialTextView clientMobileNumberTv,
      final TextInputLayout dropDownLayout,
      final MaterialAutoCompleteTextView dropdownMenu,
      final Guideline guideline,
      final ConstraintLayout materialCardContainer,
      final MaterialTextView taskTypeNameTv,
      final MaterialTextView businessNameTv) {
    this.rootView = rootView;
    this.clientAddressTv = clientAddressTv;
    this.clientMobileNumberTv = clientMobileNumberTv;
    this.dropDownLayout = dropDownLayout;
    this.dropdownMenu = dropdownMenu;
    this.guideline = guideline;
    this.materialCardContainer = materialCardContainer;
    this.taskTypeNameTv = taskTypeNameTv;
    this.businessNameTv = businessNameTv;
  }

  public MaterialCardView getRootView() {
    return rootView;
  }

  /**
   * Each found view is cast to the declared field type on assignment, so an id present on a
   * different widget class throws ClassCastException rather than breaking to the missing-id path.
   */
  public static ItemPjpClientBinding bind(final View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name
    int id;
    // Worked case: if dropdown_menu is missing, the first three lookups succeed, id is then set to
    // R.id.dropdown_menu, the search returns null and the break lands on the error path with that
    // id.
    missingId: {
      id = R.id.client_address;
      final MaterialTextView clientAddressTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientAddressTv == null) {
        break missingId;
      }

      id = R.id.client_mobilenumber;
      final MaterialTextView clientMobileNumberTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clientMobileNumberTv == null) {
        break missingId;
      }

      id = R.id.dropDownLayout;
      final TextInputLayout dropDownLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_menu;
      // Searched independently of dropDownLayout; each needs its own id in the layout.
      final MaterialAutoCompleteTextView dropdownMenu =
          androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = R.id.guideline;
      final Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.materialCv;
      final ConstraintLayout materialCardContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialCardContainer == null) {
        break missingId;
      }

      id = R.id.taskTypeName;
      final MaterialTextView taskTypeNameTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taskTypeNameTv == null) {
        break missingId;
      }

      id = R.id.tv_businessName;
      final MaterialTextView businessNameTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (businessNameTv == null) {
        break missingId;
      }

      // The root cast to MaterialCardView happens only after all eight lookups have passed.
      return new ItemPjpClientBinding((MaterialCardView) rootView, clientAddressTv,
          clientMobileNumberTv, dropDownLayout, dropdownMenu, guideline, materialCardContainer,
          taskTypeNameTv, businessNameTv);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching so the returned view is the item root; when attachToParent is true
   * the root is added to parent before bind runs, so parent must be non-null in that case.
   */
  public static ItemPjpClientBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_pjp_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
