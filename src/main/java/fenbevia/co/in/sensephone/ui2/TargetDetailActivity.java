/*
 * Reads the Target from the intent, fills the header from its meta data and hands its historical
 * periods to a HistoricalAchievementAdapter, with this activity as the AchievementsLoadedListener.
 * The adapter reports the currently selected periods through onAchievementsLoaded. Each call
 * recomputes both totals from scratch, so the values shown reflect only the latest selection.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.binding.TargetDetailBinding;
import app.clienttask.HistoricalAchievementAdapter;
import app.listener.AchievementsLoadedListener;
import fenbevia.co.in.sensephone.model.Achievement;
import fenbevia.co.in.sensephone.model.HistoricalAchievements;
import fenbevia.co.in.sensephone.model.Target;

/**
 * One target (extra "Target"): its name, module and metric, and its periods; the periods picked in
 * the list are summed into achieved and target values.
 */
public class TargetDetailActivity extends AppCompatActivity implements AchievementsLoadedListener {
    TargetDetailBinding binding;
    Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TargetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        target = (Target) getIntent().getSerializableExtra("Target");
        // Every later line dereferences targetMetaData, so the screen closes at once when the
        // target or its meta data is missing.
        if (target == null || target.targetMetaData == null) {
            finish();
            return;
        }
        binding.tvToolbarText.setText(target.targetMetaData.name);
        binding.tvModule.setText(target.targetMetaData.module);
        binding.tvSubModuleOne.setText(target.targetMetaData.metric);
        binding.tvSubModuleTwo.setText(target.targetMetaData.duration);
        binding.tvSummaryViewLabel.setText(target.targetMetaData.chartLabel);
        // A missing history becomes an empty list, so the adapter never receives null.
        List<HistoricalAchievements> history = target.historicalAchievementsList != null
                ? target.historicalAchievementsList : new ArrayList<>();
        binding.historicalTargetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.historicalTargetRecyclerView.setAdapter(
                new HistoricalAchievementAdapter(history, target.targetMetaData, this, this));
    }

    @Override
    public void onAchievementsLoaded(List<HistoricalAchievements> selected) {
        // Totals start at zero on every call, so an empty selection shows 0 and 0/0.
        double achieved = 0, value = 0;
        for (HistoricalAchievements period : selected) {
            // A period without an achievements list adds nothing instead of failing.
            if (period.achievementsList == null) continue;
            for (Achievement achievement : period.achievementsList) {
                achieved += achievement.targetAchieved;
                value += achievement.targetValue;
            }
        }
        binding.tvValueForLineChart.setText(AchievementText.format(achieved));
        // Example: achievements of 3 of 5 and 2.5 of 5 give 5.5 achieved of 10, shown as 5.50/10.
        binding.tvValueForCumulativeChart.setText(AchievementText.format(achieved) + "/" + AchievementText.format(value));
    }

    static final class AchievementText {
        static String format(double v) {
            // Whole values print without decimals and others with two: 12.0 gives 12 and 5.5 gives
            // 5.50. Locale.ENGLISH keeps a dot as the decimal separator whatever the device
            // locale.
            return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.ENGLISH, "%.2f", v);
        }
    }
}
