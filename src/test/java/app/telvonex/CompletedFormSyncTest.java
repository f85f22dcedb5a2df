package app.telvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.ApiClientFactory;
import app.field.CompletedForm;
import app.field.FormQuestion;
import app.field.QuestionOption;
import fenbevia.co.in.sensephone.base.SignedIn;
import stubs.server.AppServer;

/**
 * A filled form as the form repository sends it (the completed-form input with its answers):
 * the sync reaches the server at the "au" address, the day's forms read it back, and the same
 * answers on the same template are then reported as a duplicate.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletedFormSyncTest {

    private AppServer server;
    private ApolloClient client;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("formTemplateID", "tpl-audit");
        template.put("formTitle", "Store audit");
        server.addCompanyRecord("formTemplate", "tpl-audit", template);

        Context context = RuntimeEnvironment.getApplication();
        client = new ApiClientFactory(context).provideApiClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> Response<T> call(ApolloCall<T> call) throws Exception {
        CompletableFuture<Response<T>> result = new CompletableFuture<>();
        call.enqueue(new ApolloCall.Callback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                result.complete(response);
            }

            @Override
            public void onFailure(ApolloException e) {
                result.completeExceptionally(e);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }

    private static CompletedForm filledForm(String id, String shopName) {
        List<FormQuestion> answers = Arrays.asList(
                FormQuestion.newBuilder().setQuestionID("q-shop").setQuestionValue(shopName).build(),
                FormQuestion.newBuilder().setQuestionID("q-stock")
                        .setQuestionOptions(Collections.singletonList(
                                QuestionOption.newBuilder().setOptionValue("Low").build()))
                        .build());
        return CompletedForm.newBuilder()
                .setCompletedFormID(id)
                .setFormTemplateID("tpl-audit")
                .setTaskID("task-7")
                .setDate("2026-12-14")
                .setLat(12.5)
                .setLng(77.25)
                .setFormAddress("MG Road")
                .setCreatedTs(1765700000000L)
                .setLastModifiedTs(1765700000000L)
                .setDeleted(0)
                .setCompletedFormDataDetails(answers)
                .build();
    }

    @Test
    public void aSyncedFormReadsBackAndTheSameAnswersAreADuplicate() throws Exception {
        Response<SyncCompletedFormDataMutation.Data> synced = call(client.mutate(SyncCompletedFormDataMutation.builder()
                .setLastModified(0L)
                .setCompletedFormdata(Collections.singletonList(filledForm("cf-1", "Sri Stores")))
                .build()));
        assertFalse(synced.hasErrors());
        assertEquals("cf-1", synced.getData().getSyncCompletedFormdatav2().getInsertedOrUpdated().get(0).getCompletedFormID());

        Response<GetCompletedFormDataByEmpIDAndDateRangeQuery.Data> day =
                call(client.query(new GetCompletedFormDataByEmpIDAndDateRangeQuery("2026-12-14", "2026-12-14")));
        GetCompletedFormDataByEmpIDAndDateRangeQuery.CompletedFormData form = day.getData().getCompletedFormData().get(0);
        assertEquals("cf-1", form.getCompletedFormID());
        assertEquals("tpl-audit", form.getFormTemplateID());
        assertEquals("MG Road", form.getFormAddress());
        assertEquals("Store audit", form.getFormTitle());
        assertEquals("Sri Stores", form.getCompletedFormDataDetails().get(0).getQuestionValue());
        assertEquals("Low", form.getCompletedFormDataDetails().get(1).getQuestionOption().get(0).getOptionValue());

        PerformDupCheckQuery.PerformFormDupCheck same =
                call(client.query(new PerformDupCheckQuery(filledForm("cf-2", "Sri Stores")))).getData().getPerformFormDupCheck();
        assertTrue(same.getDuped());

        PerformDupCheckQuery.PerformFormDupCheck other =
                call(client.query(new PerformDupCheckQuery(filledForm("cf-3", "Ravi Traders")))).getData().getPerformFormDupCheck();
        assertFalse(other.getDuped());
    }
}
