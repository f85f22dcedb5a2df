/*
 * Binds the views of the add-advance fragment layout to typed final fields, so callers reach them
 * without repeated lookups. inflate builds R.layout.fragment_add_advance and always hands the root
 * to bind. bind resolves each required child by id, wraps the included conveyance section in its
 * own VehicleDetailsBinding, and returns a fully populated instance. If any of its 24 child
 * lookups returns null, no binding is built and bind throws with the missing id's resource name.
 * The private constructor only stores references, and bind is the only caller of it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentAddAdvanceBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMoreBtn;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialTextView calculatedAmount;

  @NonNull
  public final RadioButton conveyanceRb;

  @NonNull
  public final RecyclerView customFieldsRv;

  @NonNull
  public final MaterialTextView dateRange;

  @NonNull
  public final TextInputLayout descriptionEt;

  @NonNull
  public final ConstraintLayout editOrDeleteTextLL;

  @NonNull
  public final MaterialTextView editOrDeleteTv;

  @NonNull
  public final ImageView editorDeleteTextIv;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final MaterialTextView endDateTv;

  @NonNull
  public final RadioButton expenseRb;

  /**
   * Not a raw view: this holds the nested binding built from the included layout, so that layout's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final VehicleDetailsBinding includeConveyanceCategory;

  @NonNull
  public final MaterialTextView loadingTv;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView startDateTv;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout totalCl;

  @NonNull
  public final MaterialTextView totalTvHolder;

  /**
   * Only stores the references; all lookups and null checks happen in bind before this runs, so
   * every public field is set once and never reassigned.
   */
  private FragmentAddAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMoreBtn, @NonNull ConstraintLayout bottomLayout,
      @NonNull MaterialTextView calculatedAmount, @NonNull RadioButton conveyanceRb,
      @NonNull RecyclerView customFieldsRv, @NonNull MaterialTextView dateRange,
      @NonNull TextInputLayout descriptionEt, @NonNull ConstraintLayout editOrDeleteTextLL,
      @NonNull MaterialTextView editOrDeleteTv, @NonNull ImageView editorDeleteTextIv,
      @NonNull View emptyView, @NonNull View emptyView2, @NonNull MaterialTextView endDateTv,
      @NonNull RadioButton expenseRb, @NonNull VehicleDetailsBinding includeConveyanceCategory,
      @NonNull MaterialTextView loadingTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progressBar, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView startDateTv,
      @NonNull MaterialButton submitButton, @NonNull ConstraintLayout totalCl,
      @NonNull MaterialTextView totalTvHolder) {
    this.rootView = rootView;
    this.addMoreBtn = addMoreBtn;
    this.bottomLayout = bottomLayout;
    this.calculatedAmount = calculatedAmount;
    this.conveyanceRb = conveyanceRb;
    this.customFieldsRv = customFieldsRv;
    this.dateRange = dateRange;
    this.descriptionEt = descriptionEt;
    this.editOrDeleteTextLL = editOrDeleteTextLL;
    this.editOrDeleteTv = editOrDeleteTv;
    this.editorDeleteTextIv = editorDeleteTextIv;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.endDateTv = endDateTv;
    this.expenseRb = expenseRb;
    this.includeConveyanceCategory = includeConveyanceCategory;
    this.loadingTv = loadingTv;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.startDateTv = startDateTv;
    this.submitButton = submitButton;
    this.totalCl = totalCl;
    this.totalTvHolder = totalTvHolder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout params from the
    // parent while leaving the add to the next step. Example: inflate(inflater, container, true)
    // inflates, adds the root to container, then binds; with false the caller attaches it later.
    View root = inflater.inflate(R.layout.fragment_add_advance, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child makes bind throw even though the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddAdvanceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the block is left with id still
    // set to that failing id, which the error message reports.
    int id;
    // Labeled block: each null result breaks out to the throw below, and reaching the return means
    // every lookup succeeded. ViewBindings.findChildViewById searches only the descendants of
    // rootView, not rootView itself.
    missingId: {
      id = R.id.addMoreBtn;
      // Lookups run in this fixed order and stop at the first missing view, so with both
      // addMoreBtn and submitButton absent, only addMoreBtn's id is reported.
      MaterialButton addMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMoreBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.calculatedAmount;
      MaterialTextView calculatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (calculatedAmount == null) {
        break missingId;
      }

      id = R.id.conveyanceRb;
      RadioButton conveyanceRb = ViewBindings.findChildViewById(rootView, id);
      if (conveyanceRb == null) {
        break missingId;
      }

      id = R.id.customFieldsRv;
      RecyclerView customFieldsRv = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsRv == null) {
        break missingId;
      }

      id = R.id.date_range;
      MaterialTextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      TextInputLayout descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTextLL;
      ConstraintLayout editOrDeleteTextLL = ViewBindings.findChildViewById(rootView, id);
      if (editOrDeleteTextLL == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTv;
      MaterialTextView editOrDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (editOrDeleteTv == null) {
        break missingId;
      }

      id = R.id.editorDeleteTextIv;
      ImageView editorDeleteTextIv = ViewBindings.findChildViewById(rootView, id);
      if (editorDeleteTextIv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.endDateTv;
      MaterialTextView endDateTv = ViewBindings.findChildViewById(rootView, id);
      if (endDateTv == null) {
        break missingId;
      }

      id = R.id.expenseRb;
      RadioButton expenseRb = ViewBindings.findChildViewById(rootView, id);
      if (expenseRb == null) {
        break missingId;
      }

      id = R.id.include_conveyance_category;
      // Found as a plain View because it is the root of an included layout; the null check runs
      // before that view is wrapped.
      View includeConveyanceCategory = ViewBindings.findChildViewById(rootView, id);
      if (includeConveyanceCategory == null) {
        break missingId;
      }
      // Wraps the included view in its own binding, so only this wrapper, not the View found
      // above, reaches the constructor.
      VehicleDetailsBinding binding_includeConveyanceCategory = VehicleDetailsBinding.bind(includeConveyanceCategory);

      id = R.id.loadingTv;
      MaterialTextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startDateTv;
      MaterialTextView startDateTv = ViewBindings.findChildViewById(rootView, id);
      if (startDateTv == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.totalCl;
      ConstraintLayout totalCl = ViewBindings.findChildViewById(rootView, id);
      if (totalCl == null) {
        break missingId;
      }

      id = R.id.totalTvHolder;
      MaterialTextView totalTvHolder = ViewBindings.findChildViewById(rootView, id);
      if (totalTvHolder == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAddAdvanceBinding((ConstraintLayout) rootView, addMoreBtn, bottomLayout,
          calculatedAmount, conveyanceRb, customFieldsRv, dateRange, descriptionEt,
          editOrDeleteTextLL, editOrDeleteTv, editorDeleteTextIv, emptyView, emptyView2, endDateTv,
          expenseRb, binding_includeConveyanceCategory, loadingTv, nestedScrollView, progressBar,
          radioGroup, recyclerView, startDateTv, submitButton, totalCl, totalTvHolder);
    }
    // Turns the numeric id into its full resource name for a readable message. Example: a layout
    // without date_range ends the block at that lookup, and the message ends with the resource
    // name of R.id.date_range.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers see a missing required view as a
    // null failure rather than a checked error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
