/*
 * Calls DeeplinkUtils.handleRedirect on a bare Activity with launch extras. Through Robolectric's
 * record of started activities, the tests check the VIEW intent sent to the redirectURI and
 * whether the activity finishes. A redirect goes out only when the extras hold redirectURI. A task
 * fills the time and client parameters, while a null task sends -1 values instead. clearTaskExtras
 * is checked on its own, on a plain Bundle.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenbevia.co.in.sensephone.model.Task;

/**
 * A task started from another app by deep link hands the result back to that app's
 * redirectURI, and the task screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkUtilsTest {

    @Test
    public void checkedOutTaskReturnsToTheCallingAppWithItsTimesAndError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("redirectURI", "partnerapp://visit/done");
        extras.putString("start-task", "T-7");
        Task task = new Task();
        task.taskID = "T-7";
        task.employeeID = 41;
        task.clientID = "C-3";
        task.timeCheckedIn = 1000L;
        task.timeCheckedOut = 2000L;

        // The error code and message go through unchanged into error_code and error_message, while
        // the task supplies the check-in and check-out times and the client id.
        DeeplinkUtils.handleRedirect("2", "User not at client/site", task, activity, extras);

        Intent returned = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, returned.getAction());
        Uri uri = returned.getData();
        assertEquals("partnerapp", uri.getScheme());
        assertEquals("1000", uri.getQueryParameter("time_checked_in"));
        assertEquals("2000", uri.getQueryParameter("time_checked_out"));
        assertEquals("C-3", uri.getQueryParameter("client_id"));
        assertEquals("2", uri.getQueryParameter("error_code"));
        assertEquals("User not at client/site", uri.getQueryParameter("error_message"));
        // The task id is checked only as a substring, so any query key ending in _task_id with the
        // value T-7 passes.
        assertTrue(uri.toString().contains("_task_id=T-7"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATaskThePlaceholderValuesGoBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("redirectURI", "partnerapp://visit/done");

        DeeplinkUtils.handleRedirect("12", "Task not assigned for today", null, activity, extras);

        Uri uri = shadowOf(activity).getNextStartedActivity().getData();
        // With a null task, the times and internal_client_id come back as -1, while client_id is
        // left out altogether and reads as null.
        assertEquals("-1", uri.getQueryParameter("time_checked_in"));
        assertEquals("-1", uri.getQueryParameter("internal_client_id"));
        assertNull(uri.getQueryParameter("client_id"));
    }

    @Test
    public void aLaunchWithoutRedirectUriStaysInTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The extras hold no redirectURI here, so even with a task nothing is started.
        DeeplinkUtils.handleRedirect("5", "An unknown error occurred", new Task(), activity, new Bundle());

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The activity must also stay open, so the app keeps its own screen.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void clearingTheExtrasDropsEveryTaskLinkButTheRedirect() {
        Bundle extras = new Bundle();
        extras.putString("start-task", "T-7");
        extras.putString("end-task", "T-7");
        extras.putString("custom_task_id", "CT");
        extras.putString("redirectURI", "partnerapp://visit/done");

        DeeplinkUtils.clearTaskExtras(extras);

        // Size 1 shows that start-task, end-task and custom_task_id were all removed and that
        // nothing was added.
        assertEquals(1, extras.size());
        assertEquals("partnerapp://visit/done", extras.getString("redirectURI"));
    }
}
