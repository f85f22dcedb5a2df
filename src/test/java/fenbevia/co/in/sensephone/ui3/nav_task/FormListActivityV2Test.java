/*
 * Robolectric tests that follow a form template from the server to a filled form and back.
 * addTemplate builds a template as nested maps and puts it on the AppServer, and syncTemplates
 * brings it down through FormRepository. The tests then open FormListActivityV2, or
 * FillDynamicFormActivity directly with a "selectedFormTemplateId" extra. Answers are typed
 * through fillShopName and submitted with the next button, and what reaches the server is read
 * from the store's "completedForm" records. Other tests cover the drawer's sync run by
 * WorkManager, which removes a deleted template, and recreating the form screen while a choice
 * picker is open.
 */
package fenbevia.co.in.sensephone.ui3.nav_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.work.WorkManager;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.sync.FormRepository;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import screencheck.ScreenCheck;
import stubs.server.AppServer;

/**
 * The form list shows the templates the form sync brought down; the chosen one opens in
 * the form screen, and its answer, once submitted, reaches the server as a filled form. Answers
 * to a primary question that match a filled form of the same template are checked with the
 * server first and sent only once the user confirms the duplicate. A template the company removed
 * leaves the list after the drawer's sync.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApplicationClass.class)
public class FormListActivityV2Test {

    /**
     * Comes from SignedIn.server() in setUp and is stopped in tearDown.
     */
    private AppServer server;

    /** What the admin console stamps on a template and each of its parts. */
    private static Map<String, Object> adminRecord() {
        // A fresh LinkedHashMap on each call, so each caller adds its own keys to its own map and
        // the keys keep their insertion order.
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("createdTs", 1765700000000L);
        record.put("lastModifiedTs", 1765700000000L);
        record.put("createdByAdminID", 7);
        record.put("lastModifiedByAdminID", 7);
        return record;
    }

    /** The "Store audit" template: one section asking the shop's name, required. */
    private void addTemplate(boolean primaryField) {
        // Uses the id "tpl-audit" and the part "shop", so the question id is "q-shop" and the
        // section id "s-shop", which the tests assert.
        addTemplate("tpl-audit", "Store audit", "shop", primaryField);
    }

    /** A template of one section asking the shop's name, required; its parts' ids end in part. */
    private void addTemplate(String templateID, String title, String part, boolean primaryField) {
        // Built from the inside out: the question, then the section holding it, then the template
        // holding the section, each starting from adminRecord.
        Map<String, Object> question = adminRecord();
        question.put("questionID", "q-" + part);
        question.put("question", "Shop name");
        question.put("questionType", "varchar");
        question.put("required", true);
        question.put("sequence", 1);
        // Set to true only in the duplicate test, where a matching answer must first be confirmed.
        question.put("primaryField", primaryField);
        Map<String, Object> section = adminRecord();
        section.put("formSectionID", "s-" + part);
        section.put("seqNumber", 1);
        section.put("sectionTitle", "Shop");
        section.put("formQuestions", Collections.singletonList(question));
        Map<String, Object> template = adminRecord();
        template.put("companyID", 1);
        template.put("formTemplateID", templateID);
        // Map.of gives an immutable map; nothing here changes the visibility afterwards.
        template.put("visibility", Map.of("visibleToAll", true));
        template.put("formTitle", title);
        template.put("isQuizMode", 0);
        template.put("formSections", Collections.singletonList(section));
        // Stored as a company record under "formTemplate" with the template's id as its key.
        server.addCompanyRecord("formTemplate", templateID, template);
    }

    private void syncTemplates() {
        // syncFormMetaData returns a Task, and isComplete is true once it ends, whether it
        // succeeded or failed.
        com.google.android.gms.tasks.Task<?> templates = new FormRepository(RuntimeEnvironment.getApplication()).syncFormMetaData();
        DashboardHost.waitUntil(templates::isComplete);
    }

    /** Opens the template in the form screen, as the list does, and answers its question. */
    private Activity fillShopName(Intent opened, String shopName) {
        // visible() attaches the window so the rows are laid out and clickable; the questions load
        // asynchronously, so the count is awaited before layOut makes child 0 exist.
        Activity form = Robolectric.buildActivity(FillDynamicFormActivity.class, opened).setup().visible().get();
        RecyclerView questions = form.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(questions);
        // Types into the first EditText found anywhere inside the first row.
        find(questions.getChildAt(0), EditText.class).setText(shopName);
        return form;
    }

    @Before
    public void setUp() throws Exception {
        server = SignedIn.server();

        // A new SensephonePreferences on the application; "forms" is set to 1 before any activity
        // is built.
        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putInt2("forms", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match in
     * child order, and null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aListedFormIsFilledAndItsAnswerReachesTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        addTemplate(false);
        syncTemplates();

        // Built straight from its class; the wait for one item, then layOut, makes getChildAt(0)
        // non-null.
        Activity list = Robolectric.buildActivity(FormListActivityV2.class).setup().get();
        RecyclerView forms = list.findViewById(R.id.recyclerview);
        DashboardHost.waitUntil(() -> forms.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(forms);
        assertEquals("Store audit", ((TextView) forms.getChildAt(0).findViewById(R.id.formHeader)).getText().toString());
        // The problems list is the assertion's message, so a failure shows what ScreenCheck found.
        assertTrue(ScreenCheck.problems(list).toString(), ScreenCheck.problems(list).isEmpty());
        forms.getChildAt(0).performClick();

        // Robolectric records the started activity instead of launching it, so the intent is read
        // back and the form is built from it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FillDynamicFormActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tpl-audit", opened.getStringExtra("selectedFormTemplateId"));

        Activity form = fillShopName(opened, "Sri Stores");
        assertTrue(ScreenCheck.problems(form).toString(), ScreenCheck.problems(form).isEmpty());
        // Submits the answers.
        form.findViewById(R.id.nextButton).performClick();

        // The form closes on the main thread once the upload has answered.
        DashboardHost.waitUntil(() -> !server.store().list("completedForm", r -> true).isEmpty() && form.isFinishing());
        // The first "completedForm" record in the store is the form just sent.
        Map<String, Object> sent = server.store().list("completedForm", r -> true).get(0);
        assertEquals("tpl-audit", sent.get("formTemplateID"));
        // completedFormDataDetails holds one entry per answer; the template has one question, so
        // entry 0 is its answer.
        Map<?, ?> answer = (Map<?, ?>) ((List<?>) sent.get("completedFormDataDetails")).get(0);
        assertEquals("q-shop", answer.get("questionID"));
        assertEquals("Sri Stores", answer.get("questionValue"));
        // the upload can reach the server before the screen hands back its result
        DashboardHost.waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void samePrimaryAnswersAsAFilledFormAreSentOnlyOnceTheUserConfirms() {
        addTemplate(true);
        // Put straight into the store rather than through addCompanyRecord, with "_owner" 41 and
        // the answer "Sri Stores" to "q-shop".
        Map<String, Object> filled = new LinkedHashMap<>();
        filled.put("completedFormID", "cf-0");
        filled.put("formTemplateID", "tpl-audit");
        filled.put("completedFormDataDetails", Collections.singletonList(Map.of("questionID", "q-shop", "questionValue", "Sri Stores")));
        filled.put("_owner", 41);
        server.store().put("completedForm", "cf-0", filled);
        syncTemplates();

        // Opens the form directly with the template's extra, skipping the list.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FillDynamicFormActivity.class);
        opened.putExtra("selectedFormTemplateId", "tpl-audit");
        Activity form = fillShopName(opened, "Sri Stores");
        form.findViewById(R.id.nextButton).performClick();

        // Polls until the latest dialog is a showing AlertDialog.
        DashboardHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This form was already filled with the same answers",
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // Still only the one record, so nothing is sent before the user confirms.
        assertEquals(1, server.store().list("completedForm", r -> true).size());

        // Confirming sends the form, and the store then holds two records.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DashboardHost.waitUntil(() -> server.store().list("completedForm", r -> true).size() == 2);
        DashboardHost.waitUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void aTemplateTheCompanyRemovedLeavesTheListAfterTheDrawersSync() throws Exception {
        // Two templates come down first; then "tpl-audit" is replaced by a record that only has
        // "deleted" set to 1.
        addTemplate(false);
        addTemplate("tpl-stock", "Stock check", "stock", false);
        syncTemplates();
        server.addCompanyRecord("formTemplate", "tpl-audit", new LinkedHashMap<>(Map.of("deleted", 1)));

        // startWorkManager runs before the dashboard is built; the drawer's sync item then
        // enqueues the "syncOneTime" work.
        DashboardHost.startWorkManager();
        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        DashboardHost.idle();
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sync, 0);
        // meetConstraints returns the request whose id is then followed.
        UUID sync = DashboardHost.meetConstraints("syncOneTime").getId();
        // getWorkInfoById gives a future whose get() blocks, so it runs off the main thread, and
        // the wait ends when the state is finished.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> WorkManager.getInstance(dashboard).getWorkInfoById(sync).get().getState().isFinished()));

        Activity list = Robolectric.buildActivity(FormListActivityV2.class).setup().get();
        RecyclerView forms = list.findViewById(R.id.recyclerview);
        // Waits for any rows, then asserts exactly one, so a list still holding both templates
        // fails the test instead of passing.
        DashboardHost.waitUntil(() -> forms.getAdapter().getItemCount() > 0);
        DashboardHost.layOut(forms);
        assertEquals(1, forms.getAdapter().getItemCount());
        assertEquals("Stock check", ((TextView) forms.getChildAt(0).findViewById(R.id.formHeader)).getText().toString());
    }

    /** Turning the phone while a choice question's picker is open rebuilds the form and closes the picker. */
    @Test
    @SuppressWarnings("unchecked")
    public void turningThePhoneWithAChoicePickerOpenClosesThePickerAndKeepsTheForm() {
        addTemplate(false);
        // The shop's name is chosen from two.
        List<?> sections = (List<?>) server.store().get("formTemplate", "tpl-audit").get("formSections");
        // The store returns a raw map, so the question is cast to a map that can be changed.
        Map<String, Object> shop = (Map<String, Object>) ((List<?>) ((Map<?, ?>) sections.get(0)).get("formQuestions")).get(0);
        shop.put("questionType", "dd");
        Map<String, Object> sri = adminRecord();
        sri.put("optionValue", "Sri Stores");
        Map<String, Object> ravi = adminRecord();
        ravi.put("optionValue", "Ravi Traders");
        shop.put("options", List.of(sri, ravi));
        syncTemplates();
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), FillDynamicFormActivity.class);
        opened.putExtra("selectedFormTemplateId", "tpl-audit");
        Activity form = Robolectric.buildActivity(FillDynamicFormActivity.class, opened).setup().visible().get();
        RecyclerView questions = form.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        DashboardHost.layOut(questions);
        // Clicking invisibleView in the question's row is what opens the picker.
        questions.getChildAt(0).findViewById(R.id.invisibleView).performClick();
        DashboardHost.idle();
        assertTrue("the picker is open", pickerShowing());

        // Rebuilds the activity as a turn of the phone does; the wait below looks for the new
        // instance.
        form.recreate();
        DashboardHost.idle();

        assertFalse("the picker is still open", pickerShowing());
        // The rebuilt form is a new instance, found as the activity in the RESUMED stage.
        Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).iterator().next();
        RecyclerView again = turned.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
    }

    private static boolean pickerShowing() {
        // All shown dialogs are scanned, not only the latest; one counts as the picker when it is
        // showing and contains searchView.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.searchView) != null) {
                return true;
            }
        }
        return false;
    }
}
