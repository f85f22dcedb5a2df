/*
 * Fetches and submits PJP records through the injected repository. getPjpList first publishes an
 * empty placeholder. When the repository's Task completes, it replaces that with the fetched list
 * or an error-tagged empty list. submitPjp and updatePjp return the repository's sync Task
 * unchanged.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;

import app.sync.PjpRepository;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.pjp.PjpV2;
import fenbevia.co.in.sensephone.model.pjp.SyncPjpResponse;

import app.permission.TaggedValue;

public class PjpViewModel extends AndroidViewModel {
    private final MutableLiveData<TaggedValue<List<PjpV2>>>
            pjpResultLive = new MutableLiveData<>();
    /**
     * Same object as pjpResultLive, exposed as read-only LiveData; getPjpList returns it on every
     * call.
     */
    public LiveData<TaggedValue<List<PjpV2>>> pjpLive = pjpResultLive;
    @Inject
    PjpRepository pjpRepository;

    public PjpViewModel(@NonNull @NotNull Application application) {
        super(application);
        ApplicationClass app = (ApplicationClass) application;
        app.getAppComponent().injectPjpViewModel(this);
    }

    public Task<SyncPjpResponse> submitPjp(PjpV2 pjpV2) {
        return pjpRepository.syncPjpWithVisits(pjpV2);
    }

    public LiveData<TaggedValue<List<PjpV2>>> getPjpList(String startDate, String endDate, AppUtils.TaskSelectionMode mode) {
        // Observers see EmptyValue before the result arrives, so earlier results are cleared.
        pjpResultLive.setValue(new TaggedValue.EmptyValue<>());
        pjpRepository.fetchPjps(startDate, endDate, mode).addOnCompleteListener(
                this::onPjpResult
        );
        return pjpLive;
    }

    private void onPjpResult(Task<List<PjpV2>> t) {
        // A successful Task with a null list falls through to the last branch.
        if (t.isSuccessful() && t.getResult() != null) {
            pjpResultLive.setValue(new TaggedValue.ValueOnly<>(t.getResult(), null));
        } else if (t.getException() != null) {
            // A failure still yields an empty list, tagged with the exception's message.
            pjpResultLive.setValue(new TaggedValue.MessageValue<>(new ArrayList<>(),
                    t.getException().getMessage()));
        } else {
            // Reached when there is neither a list nor an exception; the tag message is null.
            pjpResultLive.setValue(new TaggedValue.MessageValue<>(new ArrayList<>(), null));
        }
    }

    public Task<SyncPjpResponse> updatePjp(PjpV2 pjpV2) {
        return pjpRepository.syncPjp(pjpV2);
    }
}
