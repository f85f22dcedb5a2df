/*
 * Shows a reward offer with a way to open a video, and records in preferences how the user left
 * the screen. The reward text is the currency prefix followed by the RewardAmount extra, which
 * defaults to 500 when absent. Skipping stores a boolean flag and closes the screen, pressing back
 * stores the current time in milliseconds, and opening the video leaves this screen in place
 * underneath.
 */
package fenbevia.co.in.sensephone.ui3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.base2.BaseActivity;
import app.binding.ActivitySeekingVideoBinding;
import app.util.AppUtils;
import app.util.SensephonePreferences;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;

public class SeekingVideoActivity extends BaseActivity {
    ActivitySeekingVideoBinding binding;
    SensephonePreferences sessionStore;
    String supportPhone = "+915550100100";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sessionStore.putLong2("tsvp", System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySeekingVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ApplicationClass applicationClass = (ApplicationClass) getApplicationContext();
        sessionStore = applicationClass.getPreferences();

        binding.rewardMsgTv.setText(getResources().getString(R.string.seeking_video_reward_msg, AppUtils.getCurrencyPrefix(this) + getIntent().getIntExtra("RewardAmount", 500)));

        binding.notInterestedBtn.setOnClickListener(this::onSkipClicked);
        binding.carCard.setOnClickListener(this::onWatchVideoClicked);
    }

    private void onWatchVideoClicked(View view) {
        // Handed to the system with ACTION_VIEW, so any installed app that handles the address may
        // open it; if none can, startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=3m9ONU0emFo"));
        startActivity(browserIntent);
    }

    private void onSkipClicked(View view) {
        sessionStore.putBoolean2("svni", true);
        finish();
    }

}
