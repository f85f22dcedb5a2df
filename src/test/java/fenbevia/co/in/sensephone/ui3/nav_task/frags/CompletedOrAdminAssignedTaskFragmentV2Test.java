/*
 * Robolectric test of a completed task opened in the task map's bottom sheet, run against a stub
 * server taken from SignedIn.server(). The test stores a JSON preference under "ctf" with one
 * writable photo field "shelf" for the task entity, grants the camera permission, and saves a task
 * that is both checked in and checked out. It then opens the task map through
 * TaskBottomSheetFragmentTest.openTaskMap, passes the task to the TaskMapFragment, and waits for
 * the sheet to show the description and address. Next it presses the field list's add button,
 * answers the started camera with a small JPEG, and polls CustomFieldsViewModel until exactly one
 * dirty value exists, checking its task id, field id and mime type.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.ShadowLocationServices;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import stubs.server.AppServer;
import task.map.TaskMapFragment;

/**
 * A completed task opened in the task map's sheet shows its details on the sheet's completed-task
 * step, and a photo taken for its photo field is saved for the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocationServices.class)
public class CompletedOrAdminAssignedTaskFragmentV2Test {

    /**
     * Holds the stub server for the current test.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        // Stored before any screen opens, so every test starts with it in place.
        prefs.putInt2("tasks", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCompletedTaskOpenedInTheSheetShowsItsDetailsAndTakesAPhotoForItsField() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putString2("ctf", "[{\"active\":1,\"dataType\":\"photo\",\"fieldID\":\"shelf\",\"fieldName\":\"Shelf photo\",\"entity\":\"task\",\"write\":1}]");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Task task = new Task();
        task.taskID = "T-23";
        task.employeeID = 41;
        task.date = DateFormats.DATE_FORMAT.format(new java.util.Date());
        task.taskDescription = "Checked the shelf display";
        task.taskAddress = "MG Road, Bengaluru";
        task.latitude = 12.9716;
        task.longitude = 77.5946;
        // Checked in one hour (3,600,000 ms) before its check-out, which is the current time, so
        // the task is stored as completed.
        task.timeCheckedIn = System.currentTimeMillis() - 3_600_000;
        task.timeCheckedOut = System.currentTimeMillis();
        // The save returns a Play services Task, and the map is opened only after it completes, so
        // the stored task is in place first.
        com.google.android.gms.tasks.Task<Boolean> stored = new FormRepository(app).saveTask(task, false, true);
        DashboardHost.waitUntil(stored::isComplete);

        AppCompatActivity activity = TaskBottomSheetFragmentTest.openTaskMap();
        // The first child fragment of the nav host must be the TaskMapFragment; any other fragment
        // there makes this cast fail.
        TaskMapFragment map = (TaskMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getFragments().get(0);
        map.openTask(task);

        // Polls until the sheet's description view exists and shows the task's description, which
        // shows the sheet has opened on this task.
        DashboardHost.waitUntil(() -> activity.findViewById(R.id.tv_description) != null
                && "Checked the shelf display".equals(((TextView) activity.findViewById(R.id.tv_description)).getText().toString()));
        assertEquals("MG Road, Bengaluru", ((TextView) activity.findViewById(R.id.tv_proprietor)).getText().toString());
        RecyclerView fields = activity.findViewById(R.id.recyclerview);
        // Waits for the field list's adapter and its add button, which is only found once the rows
        // are bound.
        DashboardHost.waitUntil(() -> fields.getAdapter() != null && fields.findViewById(R.id.addMoreButton) != null);

        fields.findViewById(R.id.addMoreButton).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GPSCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File shot = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Passes result code 436 with only the "ImageUri" extra, unlike the custom task test,
        // which also sends "TaskSelfie".
        shadowOf(activity).receiveResult(camera.intent, 436, new Intent().putExtra("ImageUri", Uri.fromFile(shot).toString()));

        CustomFieldsViewModel saved = new CustomFieldsViewModel(app);
        // The value is saved asynchronously, so the test polls until exactly one dirty value is
        // readable.
        DashboardHost.waitUntil(() -> dirtyValues(saved).size() == 1);
        CustomFieldsSelectedFieldValues value = dirtyValues(saved).get(0);
        assertEquals("T-23", value.id);
        assertEquals("shelf", value.fieldID);
        assertEquals("image/jpeg", value.mimeType);
    }

    /**
     * Reads the view model's dirty selected values through DashboardHost.await, so the caller gets
     * a plain list.
     */
    private static List<CustomFieldsSelectedFieldValues> dirtyValues(CustomFieldsViewModel repository) {
        return DashboardHost.await(repository.getDirtySelectedValues());
    }
}
