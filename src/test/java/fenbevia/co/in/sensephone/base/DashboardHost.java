package fenbevia.co.in.sensephone.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

/**
 * Opens the dashboard ({@link NewUnoloDashboardMainActivity}) as the app starts it and reaches one
 * of its destinations the way a user does: its bottom tab, its drawer item, or else the nav action
 * that leads there, all through the dashboard's own nav host; with the waits on the app's
 * background work and the platform stand-ins (WorkManager, map marker icons) that the screen tests
 * share.
 */
public final class DashboardHost {
    private DashboardHost() {
    }

    public static AppCompatActivity open(int destination) {
        return open(destination, null);
    }

    /**
     * Opens the destination with the arguments a caller would navigate to it with; returns the
     * dashboard, whose nav host ({@code R.id.nav_host_fragment_content_main}) holds it.
     */
    public static AppCompatActivity open(int destination, android.os.Bundle args) {
        NewUnoloDashboardMainActivity dashboard =
                Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        idle();
        NavHostFragment navHost = (NavHostFragment) dashboard.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        NavController navController = navHost.getNavController();
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottom_nav);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        if (args == null && tabs.getMenu().findItem(destination) != null) {
            if (tabs.getSelectedItemId() != destination) {
                tabs.setSelectedItemId(destination);
            }
        } else if (args == null && drawer.getMenu().findItem(destination) != null) {
            drawer.getMenu().performIdentifierAction(destination, 0);
        } else if (navController.getCurrentDestination().getId() != destination || args != null) {
            navController.navigate(destination, args);
        }
        idle();
        assertEquals("the dashboard did not reach the destination", destination,
                navController.getCurrentDestination().getId());
        return dashboard;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Lays the window out again after a list's data came in, so its rows exist to tap or read at
     * the size the screen's own layout gives the list in the test's window.
     */
    public static void layOut(View view) {
        view.getRootView().requestLayout();
        idle();
    }

    /** Runs the main thread until the condition holds; fails after 20 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // an interrupt left by an earlier test's thread must not end the wait early
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The screen the dashboard's nav host shows. */
    public static androidx.fragment.app.Fragment shown(AppCompatActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The nav host's screen once it is one of this class with its view made. */
    public static <T extends androidx.fragment.app.Fragment> T awaitShown(AppCompatActivity activity, Class<T> screen) {
        waitUntil(() -> screen.isInstance(shown(activity)) && shown(activity).getView() != null);
        return screen.cast(shown(activity));
    }

    /** The next screen of the given class that the app started (the dashboard may start others, a permission request). */
    public static Intent nextStarted(Activity from, Class<?> screen) {
        return nextStarted(from, started -> started.getComponent() != null
                && screen.getName().equals(started.getComponent().getClassName()));
    }

    /** The next intent the app started that matches (an answer to another app is an ACTION_VIEW with no class). */
    public static Intent nextStarted(Activity from, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent started; found[0] == null && (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (wanted.test(started)) {
                    found[0] = started;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the task while the main thread runs its listeners, as on a device; fails unless it succeeded. */
    public static <T> T await(Task<T> task) {
        waitUntil(task::isComplete);
        if (!task.isSuccessful()) {
            throw new AssertionError("task did not succeed", task.getException());
        }
        return task.getResult();
    }

    /**
     * WorkManager as the app's start sets it up, its work on one background thread; work that
     * waits for a connection runs once a test meets its constraints.
     */
    public static void startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }

    /** The first work queued under the unique name, let run as when its constraints (a connection) are met. */
    public static WorkInfo meetConstraints(String uniqueWork) {
        Context app = RuntimeEnvironment.getApplication();
        try {
            WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWork).get().get(0);
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
            return work;
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric has no Play services, whose maps module makes the marker icons: the maps SDK is
     * handed a factory (its public hook) that wraps what each icon is made from.
     */
    public static void installMarkerIcons() {
        com.google.android.gms.internal.maps.zzi icons = (com.google.android.gms.internal.maps.zzi) java.lang.reflect.Proxy.newProxyInstance(
                DashboardHost.class.getClassLoader(),
                new Class<?>[]{com.google.android.gms.internal.maps.zzi.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? null
                        : com.google.android.gms.dynamic.ObjectWrapper.wrap(args == null ? method.getName() : args[0]));
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(icons);
    }

    /** The contrast ratio of two opaque colours (WCAG relative luminance): text needs 4.5:1. */
    public static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    /** The contrast of a laid-out text's colour on its background drawn at its size (read at its middle). */
    public static double contrastOnItsFill(android.widget.TextView text) {
        android.graphics.Bitmap fill = android.graphics.Bitmap.createBitmap(text.getWidth(), text.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        text.getBackground().setBounds(0, 0, text.getWidth(), text.getHeight());
        text.getBackground().draw(new android.graphics.Canvas(fill));
        return contrast(text.getCurrentTextColor(), fill.getPixel(text.getWidth() / 2, text.getHeight() / 2));
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** Runs a database read off the main thread, as Room asks, and hands back its result. */
    public static <T> T offMain(Callable<T> read) {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            reader.shutdown();
        }
    }
}
