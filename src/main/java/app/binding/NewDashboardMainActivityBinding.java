/*
 * Binds the dashboard main layout, whose root is a DrawerLayout holding an included content
 * layout, a navigation view and help, settings and version widgets. inflate creates the tree and
 * passes it to bind. bind first finds the included content view and wraps it through
 * ActivityMainBinding.bind, then finds the remaining children. The result is one holder, and a
 * missing required id ends in an exception instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class NewDashboardMainActivityBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding for the included content layout rather than a plain view. Its widgets are
   * reached through this field.
   */
  @NonNull
  public final ActivityMainBinding contentMain;

  /**
   * The same object as the root, so drawerLayout and getRoot() refer to one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialCardView helpCard;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final MaterialCardView settingsCard;

  @NonNull
  public final MaterialTextView tvAppVersion;

  private NewDashboardMainActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull ActivityMainBinding contentMain, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialCardView helpCard, @NonNull NavigationView navView,
      @NonNull MaterialCardView settingsCard, @NonNull MaterialTextView tvAppVersion) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.drawerLayout = drawerLayout;
    this.helpCard = helpCard;
    this.navView = navView;
    this.settingsCard = settingsCard;
    this.tvAppVersion = tvAppVersion;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDashboardMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, suited to an activity that passes
    // getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDashboardMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so that the DrawerLayout root is returned. The next
    // lines attach it only when asked, and a null parent would then throw.
    View root = inflater.inflate(R.layout.new_unolo_dashboard_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDashboardMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included content view is found first, because the nested binding is built from it
      // before any other lookup.
      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The nested bind runs on the found content view, so any exception it throws leaves this
      // method before the drawer's own children are checked.
      ActivityMainBinding binding_contentMain = ActivityMainBinding.bind(contentMain);

      // The root is cast without an id lookup, so id still holds content_main. A root that is not
      // a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.help;
      MaterialCardView helpCard = ViewBindings.findChildViewById(rootView, id);
      if (helpCard == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.settings;
      MaterialCardView settingsCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCard == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      MaterialTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // Reached only after the content view and all four later lookups succeeded. The root is
      // passed both as rootView and as drawerLayout.
      return new NewDashboardMainActivityBinding((DrawerLayout) rootView,
          binding_contentMain, drawerLayout, helpCard, navView, settingsCard, tvAppVersion);
    }
    // For example, if nav_view is absent, content_main and help were found, settings and
    // tvAppVersion were not searched, and the message ends with ":id/nav_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
