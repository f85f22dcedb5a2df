/*
 * Seeds one company data extract ("E1") on the server and exercises the custom report list. The
 * first test requests a PDF extract from the row's card dialog, checks the request the server
 * stored, and waits until the row shows the download area with the file type. The second test
 * pre-stores a run for E1 with an empty downloads list and checks that the row still lists the
 * extract with its status text hidden.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_custom_report;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.binding.ReportItemBinding;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * The drawer's custom report item lists the company's data extracts; a card's form asks
 * the server for an extract, whose progress the row follows until its file is offered for
 * download.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CustomReportFragmentTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();
        Map<String, Object> extract = new LinkedHashMap<>();
        extract.put("dataExtractMetaDataID", "E1");
        extract.put("name", "Visits report");
        extract.put("description", "Every visit with its client");
        // The only extract record, so each test expects exactly one row, named "Visits report".
        server.addCompanyRecord("dataExtract", "E1", extract);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anExtractRequestedFromItsCardIsFollowedUntilItsFileIsOffered() {
        AppCompatActivity activity = DashboardHost.open(R.id.createCustomReportFragment);
        RecyclerView list = activity.findViewById(R.id.rv_report);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ReportItemBinding row = row(list);
        assertEquals("Visits report", row.nameText.getText().toString());
        // An empty list from ScreenCheck.problems means the check raised nothing on the rendered
        // screen.
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        row.cardLayout.performClick();
        DashboardHost.idle();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.pdfType).performClick();
        // PDF is picked before submitting, so the stored request's type is expected to be "PDF".
        form.findViewById(R.id.submitBtn).performClick();

        DashboardHost.waitUntil(() -> server.store().get("dataExtraction", "41|E1") != null);
        assertEquals("PDF", server.store().get("dataExtraction", "41|E1").get("type"));
        // row(list) lays out and rebinds each time it is called, so every poll reads the row's
        // current state rather than a stale binding.
        DashboardHost.waitUntil(() -> row(list).downloadLayout.getVisibility() == View.VISIBLE);
        assertEquals("PDF", row(list).fileTypeText.getText().toString());
    }

    @Test
    public void aFinishedExtractWithNoFileYetStillShowsItsRow() {
        // The caller's extraction of E1 is done, but the server lists no file for it.
        Map<String, Object> run = new LinkedHashMap<>();
        run.put("dataExtractMetaDataID", "E1");
        run.put("status", "2");
        run.put("downloads", new java.util.ArrayList<>());
        // Stored under the same "41|E1" key that the first test reads back after its request, with
        // an empty downloads list.
        server.store().put("dataExtraction", "41|E1", run);

        AppCompatActivity activity = DashboardHost.open(R.id.createCustomReportFragment);
        RecyclerView list = activity.findViewById(R.id.rv_report);
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Visits report", row(list).nameText.getText().toString());
        assertEquals(View.GONE, row(list).statusText.getVisibility());
    }

    private static ReportItemBinding row(RecyclerView list) {
        // Lays the list out so that child 0 exists, then binds the generated binding to that view.
        DashboardHost.layOut(list);
        return ReportItemBinding.bind(list.getChildAt(0));
    }
}
