/*
 * Exposes the twelve child views of the fragment_settings layout as typed final fields, using the
 * same pattern as HomeNewUiBinding. inflate inflates the layout without attaching it, optionally
 * adds it to the parent, and passes the root to bind. bind resolves each id in turn and either
 * returns a fully populated object or throws, naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
  /**
   * This must be a ConstraintLayout, because bind casts the view it receives to this type when
   * constructing.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialTextView empID;

  @NonNull public final MaterialTextView empName;

  @NonNull public final ShapeableImageView imageView;

  @NonNull public final MaterialCardView navAppInfo;

  @NonNull public final MaterialCardView navClients;

  @NonNull public final MaterialCardView navFirebaseSync;

  @NonNull public final MaterialCardView navLanguage;

  @NonNull public final MaterialCardView navPhoneSettings;

  @NonNull public final MaterialCardView navProducts;

  @NonNull public final NestedScrollView scrollLayout;

  @NonNull public final LinearLayout topLayout;

  @NonNull public final MaterialTextView versionNumber;

  /**
   * Only bind calls this, passing arguments in field order. Three arguments are MaterialTextView
   * and six are MaterialCardView, so reordering two of the same type would still compile but would
   * bind the wrong widgets.
   */
  private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView empID,
      @NonNull MaterialTextView empName, @NonNull ShapeableImageView imageView,
      @NonNull MaterialCardView navAppInfo, @NonNull MaterialCardView navClients,
      @NonNull MaterialCardView navFirebaseSync, @NonNull MaterialCardView navLanguage,
      @NonNull MaterialCardView navPhoneSettings, @NonNull MaterialCardView navProducts,
      @NonNull NestedScrollView scrollLayout, @NonNull LinearLayout topLayout,
      @NonNull MaterialTextView versionNumber) {
    this.rootView = rootView;
    this.empID = empID;
    this.empName = empName;
    this.imageView = imageView;
    this.navAppInfo = navAppInfo;
    this.navClients = navClients;
    this.navFirebaseSync = navFirebaseSync;
    this.navLanguage = navLanguage;
    this.navPhoneSettings = navPhoneSettings;
    this.navProducts = navProducts;
    this.scrollLayout = scrollLayout;
    this.topLayout = topLayout;
    this.versionNumber = versionNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view, which bind can cast. With true
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent; with attachToParent false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path, so construction happens only
    // when all twelve views exist. For example, if nav_language is absent, the exception names it
    // and the five later lookups never run.
    missingId: {
      id = R.id.empID;
      MaterialTextView empID = ViewBindings.findChildViewById(rootView, id);
      if (empID == null) {
        break missingId;
      }

      id = R.id.empName;
      MaterialTextView empName = ViewBindings.findChildViewById(rootView, id);
      if (empName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_app_info;
      MaterialCardView navAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (navAppInfo == null) {
        break missingId;
      }

      id = R.id.nav_clients;
      MaterialCardView navClients = ViewBindings.findChildViewById(rootView, id);
      if (navClients == null) {
        break missingId;
      }

      id = R.id.nav_firebase_sync;
      MaterialCardView navFirebaseSync = ViewBindings.findChildViewById(rootView, id);
      if (navFirebaseSync == null) {
        break missingId;
      }

      id = R.id.nav_language;
      MaterialCardView navLanguage = ViewBindings.findChildViewById(rootView, id);
      if (navLanguage == null) {
        break missingId;
      }

      id = R.id.nav_phone_settings;
      MaterialCardView navPhoneSettings = ViewBindings.findChildViewById(rootView, id);
      if (navPhoneSettings == null) {
        break missingId;
      }

      id = R.id.nav_products;
      MaterialCardView navProducts = ViewBindings.findChildViewById(rootView, id);
      if (navProducts == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.version_number;
      MaterialTextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child view was found.
      return new SettingsBinding((ConstraintLayout) rootView, empID, empName, imageView, navAppInfo,
          navClients, navFirebaseSync, navLanguage, navPhoneSettings, navProducts, scrollLayout,
          topLayout, versionNumber);
    }
    // getResourceName gives the full resource name of the failing id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
