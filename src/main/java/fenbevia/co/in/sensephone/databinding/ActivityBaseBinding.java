/*
 * Binds the CRM activity list screen's views, from either a freshly inflated tree or an existing
 * one, and fails fast on any missing view. inflate creates the tree, optionally attaches it, then
 * hands it to bind. bind looks up the twelve child views in a fixed order and passes them to the
 * private constructor. The root itself serves as the drawer, so no child lookup is done for it.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import fenbevia.co.in.sensephone.R;

/**
 * Views of the CRM activity list (activity_base.xml): the overdue and upcoming lists with their
 * headers, the empty and filter-empty states, the filter button and drawer, and the create menu.
 */
public final class ActivityBaseBinding {
  private final DrawerLayout rootView;
  public final DrawerLayout drawerLayout;
  public final TextView filterButton;
  public final TextView emptyView;
  public final LinearLayout filterEmptyView;
  public final NestedScrollView contentView;
  public final TextView overdueHeader;
  public final RecyclerView overdueList;
  public final TextView upcomingHeader;
  public final RecyclerView upcomingList;
  public final FloatingActionMenu fabMenu;
  public final FloatingActionButton createCallButton;
  public final FloatingActionButton createMeetingButton;
  public final FloatingActionButton createTaskButton;

  private ActivityBaseBinding(DrawerLayout rootView, TextView filterButton, TextView emptyView,
      LinearLayout filterEmptyView, NestedScrollView contentView, TextView overdueHeader,
      RecyclerView overdueList, TextView upcomingHeader, RecyclerView upcomingList,
      FloatingActionMenu fabMenu, FloatingActionButton createCallButton,
      FloatingActionButton createMeetingButton, FloatingActionButton createTaskButton) {
    this.rootView = rootView;
    // This is the same object as rootView. The layout's root is the drawer, so the constructor
    // assigns it twice rather than searching for a child.
    this.drawerLayout = rootView;
    this.filterButton = filterButton;
    this.emptyView = emptyView;
    this.filterEmptyView = filterEmptyView;
    this.contentView = contentView;
    this.overdueHeader = overdueHeader;
    this.overdueList = overdueList;
    this.upcomingHeader = upcomingHeader;
    this.upcomingList = upcomingList;
    this.fabMenu = fabMenu;
    this.createCallButton = createCallButton;
    this.createMeetingButton = createMeetingButton;
    this.createTaskButton = createTaskButton;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater so the root gets layout params suited to it, but attaching is
   * done with addView here. That way bind always receives the inflated root rather than the
   * parent, which inflate returns when it attaches. parent must be non-null when attachToParent is
   * true, or addView throws NullPointerException.
   */
  public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBaseBinding bind(View rootView) {
    int id;
    // All twelve views are required, and each step records its id before the lookup, so a break
    // leaves id on the first missing view. For example, a layout without upcoming_list stops
    // there, and fab_menu and the three create buttons are never searched.
    missingId: {
      id = R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.filter_empty_view;
      LinearLayout filterEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (filterEmptyView == null) {
        break missingId;
      }
      id = R.id.content_view;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.overdue_header;
      TextView overdueHeader = ViewBindings.findChildViewById(rootView, id);
      if (overdueHeader == null) {
        break missingId;
      }
      id = R.id.overdue_list;
      RecyclerView overdueList = ViewBindings.findChildViewById(rootView, id);
      if (overdueList == null) {
        break missingId;
      }
      id = R.id.upcoming_header;
      TextView upcomingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upcomingHeader == null) {
        break missingId;
      }
      id = R.id.upcoming_list;
      RecyclerView upcomingList = ViewBindings.findChildViewById(rootView, id);
      if (upcomingList == null) {
        break missingId;
      }
      id = R.id.fab_menu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }
      id = R.id.create_call_button;
      FloatingActionButton createCallButton = ViewBindings.findChildViewById(rootView, id);
      if (createCallButton == null) {
        break missingId;
      }
      id = R.id.create_meeting_button;
      FloatingActionButton createMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (createMeetingButton == null) {
        break missingId;
      }
      id = R.id.create_task_button;
      FloatingActionButton createTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (createTaskButton == null) {
        break missingId;
      }
      // The cast needs the layout root to be a DrawerLayout. Any other root type throws
      // ClassCastException, even after all children were found.
      return new ActivityBaseBinding((DrawerLayout) rootView, filterButton, emptyView, filterEmptyView,
          contentView, overdueHeader, overdueList, upcomingHeader, upcomingList, fabMenu,
          createCallButton, createMeetingButton, createTaskButton);
    }
    // Only reached by a break. The numeric id is turned into its resource name for the message,
    // and a NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
