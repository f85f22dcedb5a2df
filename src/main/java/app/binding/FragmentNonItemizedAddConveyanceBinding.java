/*
 * Binds the non-itemized conveyance entry form to typed fields: text views, an evidence button, a
 * submit button, two RecyclerViews, a description input, a scroll container, a progress indicator
 * and a nested binding for an included sub-layout. inflate inflates the layout and passes it to
 * bind. bind resolves each child in order, and for the included layout it first finds that
 * layout's root by ID, then hands it to VehicleDetailsBinding.bind. Any missing direct child ends
 * the lookup with an exception naming its ID; the private constructor runs only once every child
 * has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

// View binding for fragment_non_itemized_add_conveyance.xml.
// Maps: AddExpenseTextId (AppCompatTextView), bottomLayout (ConstraintLayout),
// bt_evidence (MaterialButton), calculatedAmount (MaterialTextView),
// conveyanceSubmitBtn (MaterialButton), customFieldsRv (RecyclerView),
// dateTv (MaterialTextView), descriptionEt (TextInputLayout),
// editOrDeleteTextLL (ConstraintLayout), editOrDeleteTv (MaterialTextView),
// editorDeleteTextIv (ImageView), imgRecyclerview (RecyclerView),
// include_conveyance_category (included layout),
// loadingTv (MaterialTextView), nestedScrollView, progressBar, totalTextId (AppCompatTextView)
public final class FragmentNonItemizedAddConveyanceBinding {

  /**
   * bind casts the root to ConstraintLayout, so a layout with another top-level type fails with a
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound from the ID AddExpenseTextId, not from an ID matching the field name.
   */
  public final AppCompatTextView addExpenseText;

  public final ConstraintLayout bottomLayout;

  public final MaterialButton btEvidence;

  public final MaterialTextView calculatedAmount;

  public final MaterialButton conveyanceSubmitBtn;

  public final RecyclerView customFieldsRv;

  public final MaterialTextView dateTv;

  public final TextInputLayout descriptionEt;

  /**
   * Bound from the ID editOrDeleteTextLL; the field name and the layout ID differ.
   */
  public final ConstraintLayout editOrDeleteTextLayout;

  public final MaterialTextView editOrDeleteTv;

  public final ImageView editorDeleteTextIv;

  public final RecyclerView imgRecyclerview;

  /**
   * A nested binding rather than a view: fields of the included layout are reached through it, and
   * its root is the view found under include_conveyance_category.
   */
  public final VehicleDetailsBinding includeConveyanceCategory;

  public final MaterialTextView loadingTv;

  public final NestedScrollView nestedScrollView;

  /**
   * A Material CircularProgressIndicator, not an android ProgressBar; the view with ID progressBar
   * in the layout must match this type or the assignment in bind throws a ClassCastException.
   */
  public final CircularProgressIndicator progressBar;

  public final AppCompatTextView totalTextId;

  /**
   * Argument order must match the call at the end of bind; several arguments share a type, such as
   * the two RecyclerViews and two MaterialButtons, so a swap would still compile.
   */
  private FragmentNonItemizedAddConveyanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addExpenseText, @NonNull ConstraintLayout bottomLayout,
      @NonNull MaterialButton btEvidence, @NonNull MaterialTextView calculatedAmount,
      @NonNull MaterialButton conveyanceSubmitBtn, @NonNull RecyclerView customFieldsRv,
      @NonNull MaterialTextView dateTv, @NonNull TextInputLayout descriptionEt,
      @NonNull ConstraintLayout editOrDeleteTextLayout, @NonNull MaterialTextView editOrDeleteTv,
      @NonNull ImageView editorDeleteTextIv, @NonNull RecyclerView imgRecyclerview,
      @NonNull VehicleDetailsBinding includeConveyanceCategory,
      @NonNull MaterialTextView loadingTv, @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progressBar, @NonNull AppCompatTextView totalTextId) {
    this.rootView = rootView;
    this.addExpenseText = addExpenseText;
    this.bottomLayout = bottomLayout;
    this.btEvidence = btEvidence;
    this.calculatedAmount = calculatedAmount;
    this.conveyanceSubmitBtn = conveyanceSubmitBtn;
    this.customFieldsRv = customFieldsRv;
    this.dateTv = dateTv;
    this.descriptionEt = descriptionEt;
    this.editOrDeleteTextLayout = editOrDeleteTextLayout;
    this.editOrDeleteTv = editOrDeleteTv;
    this.editorDeleteTextIv = editorDeleteTextIv;
    this.imgRecyclerview = imgRecyclerview;
    this.includeConveyanceCategory = includeConveyanceCategory;
    this.loadingTv = loadingTv;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.totalTextId = totalTextId;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNonItemizedAddConveyanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and when
    // attachToParent is true it must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_non_itemized_add_conveyance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonItemizedAddConveyanceBinding bind(@NonNull View rootView) {
    // Set before each search so that after a break it holds the ID that failed; lookups run in
    // field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.AddExpenseTextId;
      AppCompatTextView addExpenseText = ViewBindings.findChildViewById(rootView, id);
      if (addExpenseText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bt_evidence;
      MaterialButton btEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btEvidence == null) {
        break missingId;
      }

      id = R.id.calculatedAmount;
      MaterialTextView calculatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (calculatedAmount == null) {
        break missingId;
      }

      id = R.id.conveyanceSubmitBtn;
      MaterialButton conveyanceSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (conveyanceSubmitBtn == null) {
        break missingId;
      }

      id = R.id.customFieldsRv;
      RecyclerView customFieldsRv = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsRv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      TextInputLayout descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.editOrDeleteTextLL;
      ConstraintLayout editOrDeleteTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOrDeleteTextLayout == null) {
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

      id = R.id.imgRecyclerview;
      RecyclerView imgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imgRecyclerview == null) {
        break missingId;
      }

      // The include is found by the ID on its include tag, which becomes the ID of the included
      // layout's root view.
      id = R.id.include_conveyance_category;
      View includeConveyanceCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (includeConveyanceCategory2 == null) {
        break missingId;
      }
      // Runs only after the null check above; binding the included tree is delegated to
      // VehicleDetailsBinding, and the id variable is not updated for lookups inside that call.
      VehicleDetailsBinding includeConveyanceCategory = VehicleDetailsBinding.bind(includeConveyanceCategory2);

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

      id = R.id.totalTextId;
      AppCompatTextView totalTextId = ViewBindings.findChildViewById(rootView, id);
      if (totalTextId == null) {
        break missingId;
      }

      // Reached only when every direct lookup returned non-null and the nested binding was built.
      return new FragmentNonItemizedAddConveyanceBinding((ConstraintLayout) rootView, addExpenseText,
          bottomLayout, btEvidence, calculatedAmount, conveyanceSubmitBtn, customFieldsRv, dateTv,
          descriptionEt, editOrDeleteTextLayout, editOrDeleteTv, editorDeleteTextIv,
          imgRecyclerview, includeConveyanceCategory, loadingTv, nestedScrollView, progressBar,
          totalTextId);
    }
    // The resource name is that of the direct child whose lookup broke out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
