package fenbevia.co.in.sensephone.ui3.nav_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sync.FormRepository;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.base.DeviceStartedApplication;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import stubs.server.AppServer;

/**
 * Job 20: the form list shows the templates the form sync brought down; the chosen one opens in
 * the form screen, and its answer, once submitted, reaches the server as a filled form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class FormListActivityV2Test {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppServer().start();
        server.addUser(41, "9876543210", "Asha");
        server.store().put("user", "41", Map.of("token", "tok-41"));
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("questionID", "q-shop");
        question.put("question", "Shop name");
        question.put("questionType", "varchar");
        question.put("required", true);
        question.put("sequence", 1);
        question.put("primaryField", false);
        question.put("createdTs", 1L);
        question.put("lastModifiedTs", 1L);
        question.put("createdByAdminID", 7);
        question.put("lastModifiedByAdminID", 7);
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("formSectionID", "s-1");
        section.put("seqNumber", 1);
        section.put("sectionTitle", "Shop");
        section.put("createdTs", 1L);
        section.put("lastModifiedTs", 1L);
        section.put("createdByAdminID", 7);
        section.put("lastModifiedByAdminID", 7);
        section.put("formQuestions", Collections.singletonList(question));
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("companyID", 1);
        template.put("formTemplateID", "tpl-audit");
        template.put("formTitle", "Store audit");
        template.put("visibility", Map.of("visibleToAll", true, "teamIDs", Collections.emptyList()));
        template.put("createdTs", 1L);
        template.put("createdByAdminID", 7);
        template.put("lastModifiedByAdminID", 7);
        template.put("isQuizMode", 0);
        template.put("formSections", Collections.singletonList(section));
        server.addCompanyRecord("formTemplate", "tpl-audit", template);

        SensephonePreferences prefs = new SensephonePreferences(RuntimeEnvironment.getApplication());
        prefs.putString2("au", server.graphqlUrl());
        prefs.putString2("sss", server.restUrl());
        prefs.putString2("token", "tok-41");
        prefs.putInt2("user", 41);
        prefs.putInt2("forms", 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aListedFormIsFilledAndItsAnswerReachesTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        com.google.android.gms.tasks.Task<?> templates = new FormRepository(app).syncFormMetaData();
        DashboardHost.waitUntil(templates::isComplete);

        Activity list = Robolectric.buildActivity(FormListActivityV2.class).setup().get();
        RecyclerView forms = list.findViewById(R.id.recyclerview);
        DashboardHost.waitUntil(() -> forms.getAdapter().getItemCount() == 1);
        layout(forms);
        assertEquals("Store audit", ((TextView) forms.getChildAt(0).findViewById(R.id.formHeader)).getText().toString());
        forms.getChildAt(0).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FillDynamicFormActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tpl-audit", opened.getStringExtra("selectedFormTemplateId"));

        Activity form = Robolectric.buildActivity(FillDynamicFormActivity.class, opened).setup().visible().get();
        RecyclerView questions = form.findViewById(R.id.recycler_view);
        DashboardHost.waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        layout(questions);
        find(questions.getChildAt(0), EditText.class).setText("Sri Stores");
        form.findViewById(R.id.nextButton).performClick();

        DashboardHost.waitUntil(() -> !server.store().list("completedForm", r -> true).isEmpty());
        Map<String, Object> sent = server.store().list("completedForm", r -> true).get(0);
        assertEquals("tpl-audit", sent.get("formTemplateID"));
        Map<?, ?> answer = (Map<?, ?>) ((List<?>) sent.get("completedFormDataDetails")).get(0);
        assertEquals("q-shop", answer.get("questionID"));
        assertEquals("Sri Stores", answer.get("questionValue"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }
}
