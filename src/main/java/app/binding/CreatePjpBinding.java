/*
 * Binds the views of the fragment_create_pjp_v2 layout, including a nested binding for an included
 * toolbar layout. inflate creates the tree unattached, adds it to the parent only if asked, and
 * passes the root to bind. bind finds each required child by id and wraps the included view in a
 * ToolbarBinding. It constructs the instance only after every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import fenbevia.co.in.sensephone.R;

public final class CreatePjpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyList;

  /**
   * The included view is passed to ToolbarBinding.bind, and only the result of that call is kept
   * in this field.
   */
  @NonNull
  public final ToolbarBinding filterInclude;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton rbAll;

  @NonNull
  public final MaterialRadioButton rbClients;

  @NonNull
  public final MaterialRadioButton rbSites;

  @NonNull
  public final RecyclerView rvClients;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final SearchView svClientName;

  @NonNull
  public final View viewIcon;

  /**
   * Expects views that bind has already found. The argument list in bind's return has to follow
   * this order, since the three MaterialRadioButtons share a type.
   */
  private CreatePjpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyList,
      @NonNull ToolbarBinding filterInclude, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton rbAll, @NonNull MaterialRadioButton rbClients,
      @NonNull MaterialRadioButton rbSites, @NonNull RecyclerView rvClients,
      @NonNull MaterialButton saveBtn, @NonNull SearchView svClientName, @NonNull View viewIcon) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.filterInclude = filterInclude;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbClients = rbClients;
    this.rbSites = rbSites;
    this.rvClients = rvClients;
    this.saveBtn = saveBtn;
    this.svClientName = svClientName;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePjpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the returned view is this layout's root, not parent;
    // attaching, when requested, is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_create_pjp_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePjpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.empty_list;
      LinearLayout emptyList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      // The include is looked up by the id include4, which differs from the field name
      // filterInclude.
      id = R.id.include4;
      View filterInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterInclude == null) {
        break missingId;
      }
      // Bound right after the include is found and before the later lookups, so anything
      // ToolbarBinding.bind does with the included view happens first; a missing include4 breaks
      // out before this call is reached.
      ToolbarBinding binding_filterInclude = ToolbarBinding.bind(filterInclude);

      id = R.id.radioGroup;
      RadioGroup radioGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      MaterialRadioButton rbAll = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_clients;
      MaterialRadioButton rbClients = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbClients == null) {
        break missingId;
      }

      id = R.id.rb_sites;
      MaterialRadioButton rbSites = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rbSites == null) {
        break missingId;
      }

      id = R.id.rv_clients;
      RecyclerView rvClients = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvClients == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // An androidx.appcompat SearchView is expected here, so a framework
      // android.widget.SearchView with this id would fail the cast on assignment.
      id = R.id.sv_clientName;
      SearchView svClientName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (svClientName == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View viewIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Passes binding_filterInclude, the nested binding, not the raw filterInclude view; rootView
      // must be a ConstraintLayout for the cast.
      return new CreatePjpBinding((ConstraintLayout) rootView, emptyList, binding_filterInclude,
          radioGroup, rbAll, rbClients, rbSites, rvClients, saveBtn, svClientName, viewIcon);
    }
    // Turns the failing id into its resource name, so the message reads, for example, id/rb_sites
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
