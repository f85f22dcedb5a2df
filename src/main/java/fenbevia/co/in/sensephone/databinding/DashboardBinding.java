/*
 * Holds the dashboard's notices, their buttons, the tab content frame and the bottom tabs. bind
 * looks up every required view and throws, naming the id, at the first one missing. The screen
 * reads the fields directly to show or hide the notices and to handle the tabs.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fenbevia.co.in.sensephone.R;

/**
 * Views of the CRM dashboard (dashboard.xml): the two setting notices with their fix buttons, the
 * tab content frame and the bottom tabs.
 */
public final class DashboardBinding {
  private final ConstraintLayout rootView;
  public final LinearLayout primaryNotice;
  public final Button setupButton;
  public final LinearLayout secondaryNotice;
  public final Button locationGuideButton;
  public final FrameLayout frameLayout;
  public final BottomNavigationView bottomNavigation;

  /**
   * Only bind calls this, after each view was found, so no field here is null.
   */
  private DashboardBinding(ConstraintLayout rootView, LinearLayout primaryNotice, Button setupButton,
      LinearLayout secondaryNotice, Button locationGuideButton, FrameLayout frameLayout,
      BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.primaryNotice = primaryNotice;
    this.setupButton = setupButton;
    this.secondaryNotice = secondaryNotice;
    this.locationGuideButton = locationGuideButton;
    this.frameLayout = frameLayout;
    this.bottomNavigation = bottomNavigation;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DashboardBinding inflate(LayoutInflater inflater) {
    // Inflates and then checks through bind, so a missing view fails at inflation, not later.
    return bind(inflater.inflate(R.layout.dashboard, null, false));
  }

  public static DashboardBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a failed lookup leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.primary_notice;
      LinearLayout primaryNotice = ViewBindings.findChildViewById(rootView, id);
      if (primaryNotice == null) {
        break missingId;
      }
      id = R.id.setup_button;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }
      id = R.id.secondary_notice;
      LinearLayout secondaryNotice = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNotice == null) {
        break missingId;
      }
      id = R.id.location_guide_button;
      Button locationGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (locationGuideButton == null) {
        break missingId;
      }
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      // The cast needs the layout's root element to be a ConstraintLayout.
      return new DashboardBinding((ConstraintLayout) rootView, primaryNotice, setupButton, secondaryNotice,
          locationGuideButton, frameLayout, bottomNavigation);
    }
    // For example, if location_guide_button is absent, id holds R.id.location_guide_button at the
    // break, so the message names it and frame_layout and bottom_navigation are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
