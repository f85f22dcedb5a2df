/*
 * Shows a location settings guide with a single button that records the location sync date and
 * closes the screen. When the stored location sync status is 5 or higher, the button stays
 * disabled and dimmed for ten seconds while a countdown runs, and its click handler is attached
 * only when the countdown ends. Otherwise the same handler is attached at once.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;

public class LocationGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationsettings_guide);
        TextView textView=findViewById(R.id.tv_toolbar_text);
        textView.setText(R.string.location_settings);
        final Button nextButton=findViewById(R.id.nextButton);
        final SensephonePreferences preferences = ((ApplicationClass) (getApplicationContext())).getPreferences();
        int locationSyncStatus = AppUtils.getLocationSyncStatus(preferences);
        if(locationSyncStatus>=5){
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);

            // Counts down ten seconds and ticks every second; integer division means a tick at
            // 9950 ms shows "OK (9)".
            CountDownTimer timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long timeLeft=(millisUntilFinished / 1000);
                    nextButton.setText("OK ("+timeLeft+")");
                }

                @Override
                public void onFinish() {
                    nextButton.setText(R.string.OK);

                    nextButton.setAlpha(1.0f);
                    nextButton.setEnabled(true);
                    // Attaching the listener here rather than earlier is what stops the user from
                    // closing the screen before the wait is over.
                    nextButton.setOnClickListener((view) -> {
                        AppUtils.saveLocationSyncDate(preferences);
                        LocationGuideActivity.this.finish();
                    });
                }
            };
            timer.start();
        }
        else{
            nextButton.setOnClickListener((view) -> {
                AppUtils.saveLocationSyncDate(preferences);
                LocationGuideActivity.this.finish();
            });
        }
    }
}
