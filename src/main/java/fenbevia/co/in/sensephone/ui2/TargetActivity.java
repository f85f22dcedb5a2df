/*
 * Injects the view model, shows the progress bar and starts one fetch of the targets. When that
 * task completes, showTargets hides the progress bar and then either fills the list with a
 * TargetAdapter or shows the no-targets note. A failed fetch shows its error message and then
 * falls through to that same note, so an error and an empty result end on the same screen.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.tasks.Task;

import java.util.List;

import app.binding.TargetBinding;
import app.clienttask.TargetAdapter;
import app.sync.TargetViewModel;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Target;

/**
 * The user's targets with their current achievement (GQL GetTargetAchievements); a target opens
 * TargetDetailActivity. With no targets, a note says none are defined.
 */
public class TargetActivity extends AppCompatActivity {
    TargetViewModel repository;
    TargetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TargetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding.backButton.setOnClickListener(v -> finish());
        binding.targetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.tvNoTargetsDefined.setVisibility(View.GONE);
        // The repository field is set only by the injection above, so this call must stay after
        // it. Because the listener is tied to the activity, the Tasks API drops it when the
        // activity stops, so a late result does not reach a stopped screen.
        repository.fetchTargets().addOnCompleteListener(this, this::showTargets);
    }

    void showTargets(Task<List<Target>> task) {
        binding.progressBar.setVisibility(View.GONE);
        if (!task.isSuccessful()) {
            // A failure without an exception still shows a message, with empty text.
            AppUtils.showMessage(this, task.getException() != null ? task.getException().getMessage() : "", false);
        }
        // A failed task yields null here rather than a call to getResult, which throws for a
        // failed task.
        List<Target> targets = task.isSuccessful() ? task.getResult() : null;
        if (targets == null || targets.isEmpty()) {
            binding.tvNoTargetsDefined.setVisibility(View.VISIBLE);
            return;
        }
        binding.targetRecyclerView.setAdapter(new TargetAdapter(targets, this));
    }
}
