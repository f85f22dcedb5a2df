/*
 * Wraps the activity_create_pjp_v2 layout in an object whose fields point straight at its views,
 * so callers read a field instead of searching by id. Both inflate overloads end in bind, and bind
 * can also be called directly on a root that is already inflated. bind looks up eight child views
 * in a fixed order and builds the object only after all of them are found, so each public field of
 * a returned instance is non-null. The root is kept private and reached through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ActivityCreatePjpV2Binding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton topBarAddBtn;

  @NonNull
  public final AppCompatImageButton topBarDeleteBtn;

  @NonNull
  public final AppCompatImageButton topBarEditBtn;

  @NonNull
  public final MaterialTextView topBarSaveBtn;

  /**
   * Called only from bind. saveBtn and topBarAddBtn share a type, as do topBarDeleteBtn and
   * topBarEditBtn, so swapping either pair in bind's argument list would still compile and wire
   * the wrong views.
   */
  private ActivityCreatePjpV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emptyList, @NonNull RecyclerView recyclerview,
      @NonNull MaterialButton saveBtn, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton topBarAddBtn, @NonNull AppCompatImageButton topBarDeleteBtn,
      @NonNull AppCompatImageButton topBarEditBtn, @NonNull MaterialTextView topBarSaveBtn) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.recyclerview = recyclerview;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.topBarAddBtn = topBarAddBtn;
    this.topBarDeleteBtn = topBarDeleteBtn;
    this.topBarEditBtn = topBarEditBtn;
    this.topBarSaveBtn = topBarSaveBtn;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePjpV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePjpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attach set it returns the parent
    // instead of the layout root and bind would then cast the wrong view; the parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_pjp_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePjpV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.empty_list;
      LinearLayout emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbarNewUnolo;
      // The toolbar field comes from the id toolbarNewUnolo, so renaming that id in the layout
      // means changing this lookup.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar_add_btn;
      MaterialButton topBarAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarAddBtn == null) {
        break missingId;
      }

      id = R.id.topBar_delete_btn;
      AppCompatImageButton topBarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarDeleteBtn == null) {
        break missingId;
      }

      id = R.id.topBar_edit_btn;
      AppCompatImageButton topBarEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarEditBtn == null) {
        break missingId;
      }

      id = R.id.topBar_save_btn;
      MaterialTextView topBarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarSaveBtn == null) {
        break missingId;
      }

      return new ActivityCreatePjpV2Binding((CoordinatorLayout) rootView, emptyList, recyclerview,
          saveBtn, toolbar, topBarAddBtn, topBarDeleteBtn, topBarEditBtn, topBarSaveBtn);
    }
    // With empty_list found and recyclerview absent, id is R.id.recyclerview when control arrives
    // here, and the message reports that name even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
