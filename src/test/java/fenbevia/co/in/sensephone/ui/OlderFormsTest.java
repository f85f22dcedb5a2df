/*
 * Drives the older form screens through Robolectric, using the realtime database and a local app
 * server started inside the test. The first test seeds preferences and a template under
 * formMetadata/7, slides the attendance punch-in control all the way, and follows the started
 * intent into FillFormActivity. It then checks the rendered labels and the result code set on
 * back. The second test seeds one template under -1 and one under 7, binds every row of the list's
 * adapter by hand, clicks the matching row and checks the form it opens.
 */
package fenbevia.co.in.sensephone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.lib_slider.SlideView;
import fenbevia.co.in.sensephone.model.FormField;
import fenbevia.co.in.sensephone.model.FormMetaData;
import fenbevia.co.in.sensephone.ui2.AttendanceActivity;
import screencheck.ScreenCheck;

/**
 * The older form screens: the attendance screen's punch-in form shows its template and leaving it
 * unfilled tells the caller (900); the form list shows the shared and the company's templates and
 * opens the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderFormsTest {

    /**
     * The application Robolectric creates for each test; preferences and granted permissions are
     * set on it before any activity is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void punchInFormShowsItsFieldsAndLeavingItTellsTheCaller() throws Exception {
        // The server starts first so its REST URL can be stored under "sss" before the attendance
        // screen reads its preferences.
        stubs.server.AppServer server = new stubs.server.AppServer().start();
        SensephonePreferences prefs = new SensephonePreferences(app);
        prefs.putString2("sss", server.restUrl());
        prefs.putInt2("user", 11);
        prefs.putInt2("ci", 7);
        // "aifi" holds the template id the punch-in must open; it matches the formTemplateID below
        // and the "mandatoryForm" extra checked later.
        prefs.putString2("aifi", "visit-form");
        // Permissions and automatic time are set before setup() so they are already in place when
        // the screen first runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        FormMetaData template = new FormMetaData();
        template.formTemplateID = "visit-form";
        template.formDescription = "Store visit";
        template.data = new HashMap<>();
        // Shelf count gets seq 2 and Remarks seq 1; field() marks only "int" fields required,
        // which is why the form later labels it "Shelf count *".
        template.data.put("f1", field("f1", "Shelf count", "int", 2));
        template.data.put("f2", field("f2", "Remarks", "varchar", 1));
        // The path is formMetadata/<ci>/<template id>, here 7 and visit-form; idling the looper
        // lets the write settle before the activity starts.
        FirebaseDatabase.getInstance().getReference("formMetadata/7/visit-form").setValue(template);
        shadowOf(Looper.getMainLooper()).idle();

        org.robolectric.android.controller.ActivityController<AttendanceActivity> controller =
                Robolectric.buildActivity(AttendanceActivity.class).setup();
        AttendanceActivity attendance = controller.get();
        SlideView punchIn = attendance.findViewById(R.id.attendance_in_slide);
        ((SeekBar) punchIn.getChildAt(0)).setProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(attendance).getNextStartedActivity();
        assertEquals(FillFormActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("visit-form", opened.getStringExtra("mandatoryForm"));

        // The captured intent is handed to a new activity, so the form gets exactly the extras the
        // attendance screen sent.
        FillFormActivity form = Robolectric.buildActivity(FillFormActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(form.findViewById(R.id.linearlayout), texts);
        assertTrue(texts.toString(), texts.contains("Store visit"));
        // Remarks (seq 1) must come before "Shelf count *" (seq 2), so fields are laid out by seq
        // and not by their map keys.
        assertTrue(texts.toString(), texts.indexOf("Remarks") < texts.indexOf("Shelf count *"));

        // Leaving the mandatory form unfilled must hand result code 900 back to the attendance
        // screen.
        form.onBackPressed();
        assertEquals(900, shadowOf(form).getResultCode());
        // The attendance activity is torn down before the server stops, so its requests end first.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void formListOpensTheChosenTemplate() {
        // Only "ci" is set here; the list must show templates from both formMetadata/7 and
        // formMetadata/-1.
        new SensephonePreferences(app).putInt2("ci", 7);
        FormMetaData shared = new FormMetaData();
        shared.formTemplateID = "shared-form";
        shared.formDescription = "Safety check";
        shared.data = new HashMap<>();
        shared.data.put("s1", field("s1", "Helmet worn", "varchar", 1));
        FormMetaData own = new FormMetaData();
        own.formTemplateID = "own-form";
        own.formDescription = "Store visit";
        own.data = new HashMap<>();
        own.data.put("o1", field("o1", "Shelf count", "int", 1));
        // One template goes under -1 and one under company 7; both titles must appear in the list.
        FirebaseDatabase.getInstance().getReference("formMetadata/-1/shared-form").setValue(shared);
        FirebaseDatabase.getInstance().getReference("formMetadata/7/own-form").setValue(own);
        shadowOf(Looper.getMainLooper()).idle();

        DisplayFormActivity list = Robolectric.buildActivity(DisplayFormActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The cast lets createViewHolder and bindViewHolder be called directly, so every item is
        // bound off-screen whether or not it would fit in the laid-out list.
        @SuppressWarnings("unchecked")
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
                (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) rows.getAdapter();
        List<String> shown = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.ViewHolder chosen = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 0 is used for every row, so all items are bound with one holder type.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(row, i);
            String title = ((TextView) row.itemView.findViewById(R.id.formheader)).getText().toString();
            shown.add(title);
            // The row titled "Store visit" is kept so it can be clicked after the loop.
            if (title.equals("Store visit")) {
                chosen = row;
            }
        }
        assertTrue(shown.toString(), shown.contains("Safety check") && shown.contains("Store visit"));

        // The click must both start FillFormActivity and finish the list, as the next checks show.
        chosen.itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FillFormActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(list.isFinishing());
        FillFormActivity form = Robolectric.buildActivity(FillFormActivity.class, opened).setup().get();
        // ScreenCheck.problems gives an empty list when it finds nothing wrong with the screen.
        assertEquals(List.of(), ScreenCheck.problems(form));
        List<String> fields = new ArrayList<>();
        collectTexts(form.findViewById(R.id.linearlayout), fields);
        assertTrue(fields.toString(), fields.contains("Shelf count *"));
    }

    /**
     * Builds one template field; req is true only when dataType is "int", so callers choose
     * required fields by type.
     */
    private static FormField field(String id, String name, String type, int seq) {
        FormField field = new FormField();
        field.fieldID = id;
        field.fieldName = name;
        field.dataType = type;
        field.seq = seq;
        field.req = "int".equals(type);
        return field;
    }

    /**
     * Depth-first walk that adds each TextView's text before its children's, so list order follows
     * view order, which the seq check relies on.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
