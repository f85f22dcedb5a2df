/*
 * Binds the employee-selection screen layout to typed view references. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up seven required child
 * views by id and stores them, with the root, in one holder whose fields are final. Both inflate
 * overloads end in bind, so a layout missing any of those ids throws there instead of returning a
 * partly filled holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ActivitySelectEmployeeBinding {
  /**
   * The root is kept private and reached through getRoot, which is the view a caller hands to
   * setContentView or adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvSelectedEmployees;

  @NonNull
  public final MaterialButton employeesSubmitBtn;

  @NonNull
  public final LinearLayout llSelectedEmployees;

  @NonNull
  public final RecyclerView rvEmployees;

  @NonNull
  public final SearchView svEmployees;

  /**
   * Filled from a view whose id is named differently from this field; see the matching lookup in
   * bind.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView tvEmployeeNames;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a built
   * instance is null.
   */
  private ActivitySelectEmployeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvSelectedEmployees, @NonNull MaterialButton employeesSubmitBtn,
      @NonNull LinearLayout llSelectedEmployees, @NonNull RecyclerView rvEmployees,
      @NonNull SearchView svEmployees, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView tvEmployeeNames) {
    this.rootView = rootView;
    this.cvSelectedEmployees = cvSelectedEmployees;
    this.employeesSubmitBtn = employeesSubmitBtn;
    this.llSelectedEmployees = llSelectedEmployees;
    this.rvEmployees = rvEmployees;
    this.svEmployees = svEmployees;
    this.toolbar = toolbar;
    this.tvEmployeeNames = tvEmployeeNames;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the returned View is the layout's own root rather than the
    // parent. The parent, when given, still supplies the layout params, and attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_select_employee, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEmployeeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. The block ends
    // in a return, so the error path runs only after a break.
    missingId: {
      id = R.id.cv_selected_employees;
      MaterialCardView cvSelectedEmployees = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectedEmployees == null) {
        break missingId;
      }

      id = R.id.employeesSubmitBtn;
      MaterialButton employeesSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (employeesSubmitBtn == null) {
        break missingId;
      }

      id = R.id.ll_selected_employees;
      LinearLayout llSelectedEmployees = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedEmployees == null) {
        break missingId;
      }

      id = R.id.rv_employees;
      RecyclerView rvEmployees = ViewBindings.findChildViewById(rootView, id);
      if (rvEmployees == null) {
        break missingId;
      }

      id = R.id.sv_employees;
      SearchView svEmployees = ViewBindings.findChildViewById(rootView, id);
      if (svEmployees == null) {
        break missingId;
      }

      id = R.id.toolbarNewUnolo;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_employee_names;
      MaterialTextView tvEmployeeNames = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeNames == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only once all seven views were found.
      return new ActivitySelectEmployeeBinding((ConstraintLayout) rootView, cvSelectedEmployees,
          employeesSubmitBtn, llSelectedEmployees, rvEmployees, svEmployees, toolbar,
          tvEmployeeNames);
    }
    // Turns the failing id into its resource name. For example, a missing rv_employees gives
    // "Missing required view with ID: <package>:id/rv_employees". Only the first missing id in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
