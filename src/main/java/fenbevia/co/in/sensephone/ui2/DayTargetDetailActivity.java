/*
 * Shows the daily achievements of one HistoricalAchievements record as a vertical list, with the
 * target's chart label under a fixed "Day Summary" title. onCreate reads both serializable extras,
 * sets the labels and hands the list to setupAdapter. The back button only finishes the screen.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.DayTargetDetailBinding;
import app.clienttask.AchievementAdapter;

import fenbevia.co.in.sensephone.model.DailyAchievement;
import fenbevia.co.in.sensephone.model.HistoricalAchievements;
import fenbevia.co.in.sensephone.model.TargetMetaData;

public class DayTargetDetailActivity extends AppCompatActivity {
	DayTargetDetailBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DayTargetDetailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		Intent intent=getIntent();
		// Both extras must be present: a missing one comes back null, and the field reads below
		// then throw a NullPointerException while the screen is being created.
		HistoricalAchievements weeklyAchievements= (HistoricalAchievements) intent.getSerializableExtra("HistoricalAchievements");
		TargetMetaData targetMetaData= (TargetMetaData) intent.getSerializableExtra("TargetMetaData");
		List<DailyAchievement> dailyAchievements=weeklyAchievements.dailyAchievementsList;
		binding.backButton.setOnClickListener((view) -> onBackClick(view));
		binding.toolbarText.setText("Day Summary");
		binding.targetValue.setText(targetMetaData.chartLabel);
		setupAdapter(dailyAchievements);
	}

	private void onBackClick(View view) {
		finish();
	}

	private void setupAdapter(List<DailyAchievement> dailyAchievements) {
		// AchievementAdapter receives the list exactly as passed, together with this activity. A
		// vertical LinearLayoutManager that is not reversed lays out the rows top to bottom.
		AchievementAdapter achievementAdapter = new AchievementAdapter(dailyAchievements, this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		binding.historicalTargetRecyclerView.setLayoutManager(layoutManager);
		binding.historicalTargetRecyclerView.setAdapter(achievementAdapter);
	}
}
