/*
 * Inflates or adopts the host activity layout and resolves sixteen required child views by id into
 * public final fields, keeping the CoordinatorLayout root private behind getRoot. Both inflate
 * overloads end in bind. bind checks each id in a fixed order and builds the object only when
 * every lookup succeeds; otherwise it throws, naming the first absent id. The object holds no
 * state beyond these view references, which the constructor sets once and which are never
 * reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class HostActivityBinding {
  /**
   * Private, so the root is reached only through getRoot. It is typed as CoordinatorLayout because
   * bind casts to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnCreateBeat;

  @NonNull
  public final MaterialButton btnOptimize;

  @NonNull
  public final MaterialButton btnViewBeats;

  @NonNull
  public final SwitchCompat listMapBtn;

  @NonNull
  public final FragmentContainerView navHostFragmentV;

  @NonNull
  public final ShapeableImageView switchToNewUi;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton topBarAddBtn;

  @NonNull
  public final AppCompatImageButton topBarDeleteBtn;

  @NonNull
  public final AppCompatImageButton topBarDownloadBtn;

  @NonNull
  public final AppCompatImageButton topBarEditBtn;

  @NonNull
  public final MaterialTextView topBarImportContacts;

  @NonNull
  public final MaterialTextView topBarSaveBtn;

  @NonNull
  public final AppCompatImageButton topBarShareBtn;

  @NonNull
  public final AppCompatImageButton viewRouteBtn;

  /**
   * Private, so instances come only from bind, which passes a non-null view of the declared type
   * for every argument.
   */
  private HostActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnCreateBeat, @NonNull MaterialButton btnOptimize,
      @NonNull MaterialButton btnViewBeats, @NonNull SwitchCompat listMapBtn,
      @NonNull FragmentContainerView navHostFragmentV,
      @NonNull ShapeableImageView switchToNewUi, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton topBarAddBtn, @NonNull AppCompatImageButton topBarDeleteBtn,
      @NonNull AppCompatImageButton topBarDownloadBtn,
      @NonNull AppCompatImageButton topBarEditBtn,
      @NonNull MaterialTextView topBarImportContacts, @NonNull MaterialTextView topBarSaveBtn,
      @NonNull AppCompatImageButton topBarShareBtn, @NonNull AppCompatImageButton viewRouteBtn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnCreateBeat = btnCreateBeat;
    this.btnOptimize = btnOptimize;
    this.btnViewBeats = btnViewBeats;
    this.listMapBtn = listMapBtn;
    this.navHostFragmentV = navHostFragmentV;
    this.switchToNewUi = switchToNewUi;
    this.toolbar = toolbar;
    this.topBarAddBtn = topBarAddBtn;
    this.topBarDeleteBtn = topBarDeleteBtn;
    this.topBarDownloadBtn = topBarDownloadBtn;
    this.topBarEditBtn = topBarEditBtn;
    this.topBarImportContacts = topBarImportContacts;
    this.topBarSaveBtn = topBarSaveBtn;
    this.topBarShareBtn = topBarShareBtn;
    this.viewRouteBtn = viewRouteBtn;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root is created detached and gets no
   * LayoutParams derived from a parent.
   */
  @NonNull
  public static HostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent,
    // while the adding is left to the next step so the view is attached at most once.
    View root = inflater.inflate(R.layout.activity_host, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static HostActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor parameter order. If btn_optimize and toolbar were both
      // absent, id would hold R.id.btn_optimize at the break, because checking stops at the first
      // failure.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_create_beat;
      MaterialButton btnCreateBeat = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateBeat == null) {
        break missingId;
      }

      id = R.id.btn_optimize;
      MaterialButton btnOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimize == null) {
        break missingId;
      }

      id = R.id.btn_view_beats;
      MaterialButton btnViewBeats = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBeats == null) {
        break missingId;
      }

      id = R.id.list_map_btn;
      // Assigning to a SwitchCompat local makes the generic lookup cast the result. A view of
      // another type under this id fails with ClassCastException and never reaches the null check.
      SwitchCompat listMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (listMapBtn == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_v;
      // Only the container view is held; whatever is shown inside it is not part of this object.
      FragmentContainerView navHostFragmentV = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentV == null) {
        break missingId;
      }

      id = R.id.switchToNewUi;
      ShapeableImageView switchToNewUi = ViewBindings.findChildViewById(rootView, id);
      if (switchToNewUi == null) {
        break missingId;
      }

      id = R.id.toolbar;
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

      id = R.id.topBar_download_btn;
      AppCompatImageButton topBarDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarDownloadBtn == null) {
        break missingId;
      }

      id = R.id.topBar_edit_btn;
      AppCompatImageButton topBarEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarEditBtn == null) {
        break missingId;
      }

      id = R.id.topBar_import_contacts;
      MaterialTextView topBarImportContacts = ViewBindings.findChildViewById(rootView, id);
      if (topBarImportContacts == null) {
        break missingId;
      }

      id = R.id.topBar_save_btn;
      MaterialTextView topBarSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarSaveBtn == null) {
        break missingId;
      }

      id = R.id.topBar_share_btn;
      AppCompatImageButton topBarShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarShareBtn == null) {
        break missingId;
      }

      id = R.id.viewRouteBtn;
      AppCompatImageButton viewRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteBtn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast requires the
      // layout's top view to be a CoordinatorLayout.
      return new HostActivityBinding((CoordinatorLayout) rootView, appBar, btnCreateBeat,
          btnOptimize, btnViewBeats, listMapBtn, navHostFragmentV, switchToNewUi, toolbar,
          topBarAddBtn, topBarDeleteBtn, topBarDownloadBtn, topBarEditBtn, topBarImportContacts,
          topBarSaveBtn, topBarShareBtn, viewRouteBtn);
    }
    // Resolves the failing id to its package:type/entry name; for example, an absent toolbar gives
    // a message ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every field of a constructed instance
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
