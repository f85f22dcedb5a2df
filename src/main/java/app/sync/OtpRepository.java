/*
 * Asks the server to create and send a verification code, and returns the outcome as an
 * OtpMutationResult inside a Task. verifyOtp builds an EntityContact from the phone number, e-mail
 * and entity id, then sends it with the entity type in the GenerateAndSendOtpForVerification
 * mutation. The Task is settled from Apollo's callback in a fixed order: reported errors, then a
 * missing payload, otherwise the copied result fields.
 */
package app.sync;

import android.app.Application;

import androidx.annotation.NonNull;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import app.field.EntityContact;
import app.field.EntityType3;
import app.telvonex.GenerateAndSendOtpForVerificationMutation;
import fenbevia.co.in.sensephone.model.OtpMutationResult;

/**
 * Asks the server to make a verification code and send it to a contact (a client, or the client
 * of a task or order) before the record is saved; the screens compare what the user types with
 * the code in the result.
 */
public class OtpRepository extends BaseDataRepository {

    public OtpRepository(Application application) {
        super(application);
    }

    /**
     * Sends a code to the phone number (or the e-mail) for the entity. The task fails on a network
     * error or an error the server reports; a refusal (success false) comes back with its message.
     */
    public Task<OtpMutationResult> verifyOtp(String phoneNumber, String email, String entityId, EntityType3 entityType) {
        // Created per call, so concurrent requests never share a result.
        TaskCompletionSource<OtpMutationResult> completion = new TaskCompletionSource<>();
        // Both contact fields are set as passed, null included. Nothing here checks that a phone
        // number or an e-mail is present.
        EntityContact contact = EntityContact.newBuilder()
                .setPhoneNumber(phoneNumber)
                .setEmail(email)
                .setEntityID(entityId)
                .build();
        primaryApiClient.mutate(new GenerateAndSendOtpForVerificationMutation(contact, entityType))
                .enqueue(new ApolloCall.Callback<GenerateAndSendOtpForVerificationMutation.Data>() {
                    @Override
                    public void onResponse(@NonNull Response<GenerateAndSendOtpForVerificationMutation.Data> response) {
                        List<Error> errors = response.getErrors();
                        GenerateAndSendOtpForVerificationMutation.Data data = response.getData();
                        // Errors take precedence over data. A reply that carries both still fails
                        // the task, and only the first error's message is kept.
                        if (errors != null && !errors.isEmpty()) {
                            completion.setException(new Exception(errors.get(0).getMessage()));
                        } else if (data == null || data.getGenerateAndSendOtpForVerification() == null) {
                            completion.setException(new Exception("Error: While sending the verification code"));
                        } else {
                            GenerateAndSendOtpForVerificationMutation.GenerateAndSendOtpForVerification sent =
                                    data.getGenerateAndSendOtpForVerification();
                            OtpMutationResult result = new OtpMutationResult();
                            // A false success still completes the task; callers read error for the
                            // server's reason.
                            result.success = sent.success();
                            // A missing code is stored as 0 instead of null. For example, a
                            // refusal without a code reads back as success false and otp 0.
                            result.otp = sent.otp() != null ? sent.otp() : 0;
                            result.error = sent.error();
                            completion.setResult(result);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull ApolloException e) {
                        // Transport and parse failures surface as the ApolloException itself, not
                        // wrapped.
                        completion.setException(e);
                    }
                });
        return completion.getTask();
    }
}
