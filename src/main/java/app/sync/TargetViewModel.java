package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import java.util.List;

import fenbevia.co.in.sensephone.model.Target;

import app.telvonex.TargetAchievementsQuery;

import xc.l_2;

public class TargetViewModel extends BaseDataRepository {
    public TargetViewModel(Application application) {
        super(application);
    }

    private void loadTargets(l_2<List<Target>> source) {
        apiClient
            .d(new TargetAchievementsQuery())
            .b(new TargetCallback(this, source));
    }

    /**
     * The returned task stays pending until the query callback sets a result or an error on the
     * source; the query itself is started from the shared executor.
     */
    public Task<List<Target>> fetchTargets() {
        var source = new l_2<List<Target>>();
        executor.execute(
            () -> loadTargets(source)
        );
        return source.a();
    }
}
