package fenbevia.co.in.sensephone.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.tasks.Task;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import fenbevia.co.in.sensephone.R;

/**
 * The dashboard's top bar over a nav host on the app's navigation graph, opened at one tab or
 * drawer destination, as the dashboard's bottom bar and drawer open them; with the waits on the
 * app's background work and the platform stand-ins (WorkManager, map marker icons) that the
 * screen tests share.
 */
public final class DashboardHost {
    private DashboardHost() {
    }

    public static AppCompatActivity open(int destination) {
        return open(destination, null);
    }

    /** Opens the destination with the arguments a caller would navigate to it with. */
    public static AppCompatActivity open(int destination, android.os.Bundle args) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.getLayoutInflater().inflate(R.layout.top_bar, root, true);
        FrameLayout host = new FrameLayout(activity);
        host.setId(R.id.nav_host_fragment_content_main);
        root.addView(host, new LinearLayout.LayoutParams(1080, 1600));
        activity.setContentView(root);

        NavHostFragment navHost = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.nav_host_fragment_content_main, navHost).commitNow();
        NavController navController = navHost.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.mobile_navigation);
        graph.setStartDestination(destination);
        navController.setGraph(graph, args);
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays a view out at the size of the dashboard's content area, so a list's rows exist to tap or read. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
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

    /** Runs a database read off the main thread, as Room asks, and hands back its result. */
    public static <T> T offMain(Callable<T> read) {
        try {
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
