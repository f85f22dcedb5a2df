/*
 * Wraps the item_add_advance layout so callers reach its child views through typed fields instead
 * of repeated id lookups. inflate builds the view tree without attaching it, optionally adds it to
 * the parent, then hands it to bind. bind looks up each required child by id, and the private
 * constructor runs only once all of them are found. The root ConstraintLayout is stored twice: as
 * the private root returned by getRoot and as the public containerLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code R.layout.item_add_advance} layout.
 * <p>
 * Field Bindings:
 * <ul>
 *   <li>{@link #amountLayout}</li>
 *   <li>{@link #barrier}</li>
 *   <li>{@link #deleteButton}</li>
 *   <li>{@link #descriptionLayout}</li>
 *   <li>{@link #dropDownLayout}</li>
 *   <li>{@link #dropdownMenu}</li>
 *   <li>{@link #containerLayout}</li>
 *   <li>{@link #statusText}</li>
 * </ul>
 */
public final class AddAdvanceItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView deleteButton;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputLayout dropDownLayout;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownMenu;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final MaterialTextView statusText;

  private AddAdvanceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amountLayout, @NonNull Barrier barrier,
      @NonNull ShapeableImageView deleteButton, @NonNull TextInputLayout descriptionLayout,
      @NonNull TextInputLayout dropDownLayout, @NonNull MaterialAutoCompleteTextView dropdownMenu,
      @NonNull ConstraintLayout containerLayout, @NonNull MaterialTextView statusText) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.barrier = barrier;
    this.deleteButton = deleteButton;
    this.descriptionLayout = descriptionLayout;
    this.dropDownLayout = dropDownLayout;
    this.dropdownMenu = dropdownMenu;
    this.containerLayout = containerLayout;
    this.statusText = statusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAdvanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root.
    // The add is done by hand below so that bind always receives the inflated root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_add_advance, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent with true reaches
    // addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAdvanceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can name it. Reaching the return inside means all seven
    // children were found.
    missingId: {
      id = R.id.amountEt;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ShapeableImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.dropDownLayout;
      TextInputLayout dropDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropDownLayout == null) {
        break missingId;
      }

      id = R.id.dropdown_menu;
      MaterialAutoCompleteTextView dropdownMenu =
          ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view error; statusTv is still checked after
      // this.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.statusTv;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new AddAdvanceItemBinding(containerLayout, amountLayout, barrier,
          deleteButton, descriptionLayout, dropDownLayout, dropdownMenu, containerLayout,
          statusText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // deleteBtn produces a message ending in id/deleteBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
