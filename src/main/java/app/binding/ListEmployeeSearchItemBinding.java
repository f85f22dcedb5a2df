/*
 * Gives typed access to the list_employee_search_item layout: a MaterialCardView root holding a
 * checkbox, a radio button, a LinearLayout, a ConstraintLayout and an employee-name text view.
 * bind casts the root first, then finds the five children in order, throwing for the first one
 * missing. The root is exposed both through getRoot and through the cardView field, which are the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListEmployeeSearchItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, so changing either changes the one card.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Both cbEmployeeList and rbEmployeeList are required; a layout without either one makes bind
   * throw.
   */
  @NonNull
  public final CheckBox cbEmployeeList;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final LinearLayout llSelectOptions;

  @NonNull
  public final RadioButton rbEmployeeList;

  @NonNull
  public final MaterialTextView tvEmployeeName;

  private ListEmployeeSearchItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull CheckBox cbEmployeeList,
      @NonNull ConstraintLayout layoutItem, @NonNull LinearLayout llSelectOptions,
      @NonNull RadioButton rbEmployeeList, @NonNull MaterialTextView tvEmployeeName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbEmployeeList = cbEmployeeList;
    this.layoutItem = layoutItem;
    this.llSelectOptions = llSelectOptions;
    this.rbEmployeeList = rbEmployeeList;
    this.tvEmployeeName = tvEmployeeName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmployeeSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_employee_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmployeeSearchItemBinding bind(@NonNull View rootView) {
    // The root card doubles as the cardView field; the id of the first missing child is reported.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // The root cast above runs before any lookup. A root of the wrong type therefore fails with
    // ClassCastException even if children are missing, and never reaches the missing-id message.
    int id;
    missingId: {
      // Every id here is snake_case, for example cb_employee_list for cbEmployeeList.
      id = R.id.cb_employee_list;
      CheckBox cbEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (cbEmployeeList == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.ll_select_options;
      LinearLayout llSelectOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSelectOptions == null) {
        break missingId;
      }

      id = R.id.rb_employee_list;
      RadioButton rbEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (rbEmployeeList == null) {
        break missingId;
      }

      id = R.id.tv_employee_name;
      MaterialTextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      // The root is passed twice, once cast again for the private root and once as the already
      // cast cardView.
      return new ListEmployeeSearchItemBinding((MaterialCardView) rootView, cardView,
          cbEmployeeList, layoutItem, llSelectOptions, rbEmployeeList, tvEmployeeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
