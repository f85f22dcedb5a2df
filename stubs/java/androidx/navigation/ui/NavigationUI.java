// Stand-in for androidx navigation-ui (not served here), written from the app's callers.
package androidx.navigation.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewParent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

/**
 * Stand-in for navigation-ui's NavigationUI (the artifact is not served): ties the action bar,
 * a bottom navigation bar and a drawer's navigation view to a NavController, as the library does.
 * A menu item navigates to the destination with the item's id; the item of the current
 * destination (or of one of its parent graphs) is checked.
 */
public final class NavigationUI {

    private NavigationUI() {
    }

    /** Navigates to the item's destination, single-top, popping back to the graph's start. */
    private static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        // Always asks to restore and save state and sets no transition animations, whereas the
        // library adds its default enter and exit animations and skips state saving for items in
        // the secondary menu category.
        NavOptions.Builder builder = new NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true);
        builder.setPopUpTo(NavGraph.findStartDestination(navController.getGraph()).getId(), false, true);
        try {
            navController.navigate(item.getItemId(), null, builder.build());
            NavDestination now = navController.getCurrentDestination();
            return now != null && matchDestination(now, item.getItemId());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Back up one level; on a top-level destination the drawer opens instead. */
    public static boolean navigateUp(NavController navController, AppBarConfiguration configuration) {
        Openable openable = configuration.getOpenableLayout();
        NavDestination current = navController.getCurrentDestination();
        if (openable != null && current != null && isTopLevel(current, configuration)) {
            openable.open();
            return true;
        }
        return navController.navigateUp();
    }

    /** The action bar shows the destination's label, and Up below the top-level destinations. */
    public static void setupActionBarWithNavController(AppCompatActivity activity, NavController navController,
                                                       AppBarConfiguration configuration) {
        // Runs for every destination, dialogs included, whereas the library skips floating-window
        // destinations, fills {argument} placeholders in the label and shows a drawer icon on
        // top-level destinations.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar == null) {
                return;
            }
            CharSequence label = destination.getLabel();
            if (label != null) {
                actionBar.setTitle(label);
            }
            boolean topLevel = isTopLevel(destination, configuration);
            actionBar.setDisplayHomeAsUpEnabled(!topLevel || configuration.getOpenableLayout() != null);
        });
    }

    public static void setupWithNavController(NavigationBarView navigationBarView, NavController navController) {
        // Holds the view strongly for the controller's life; the library keeps a weak reference
        // and drops its listener once the view is gone.
        navigationBarView.setOnItemSelectedListener(item -> onNavDestinationSelected(item, navController));
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                checkMatchingItem(navigationBarView.getMenu(), destination));
    }

    public static void setupWithNavController(NavigationView navigationView, NavController navController) {
        navigationView.setNavigationItemSelectedListener(item -> {
            boolean handled = onNavDestinationSelected(item, navController);
            if (handled) {
                ViewParent parent = navigationView.getParent();
                if (parent instanceof Openable) {
                    ((Openable) parent).close();
                }
            }
            return handled;
        });
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                checkMatchingItem(navigationView.getMenu(), destination));
    }

    private static void checkMatchingItem(Menu menu, NavDestination destination) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (matchDestination(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }

    private static boolean isTopLevel(NavDestination destination, AppBarConfiguration configuration) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (configuration.getTopLevelDestinations().contains(d.getId())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchDestination(NavDestination destination, int id) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (d.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
