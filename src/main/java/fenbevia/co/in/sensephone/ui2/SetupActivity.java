/*
 * Runs a one-time onboarding flow as an ordered list of Step objects, each shown as a page of a
 * ViewFlipper: a page gated by the "hae" preference, foreground and background location
 * permission, the battery optimization exemption, training videos, screenshot upload and a closing
 * page. NextClickListener skips steps whose isApplicable is false, shows page stage+1 and calls
 * onEnter; later Next presses go to the current step's onNext, which calls advanceStep once its
 * condition is met. advanceStep moves stage past the step, stops it, clears currentStep and
 * presses Next again, so the search resumes from there. Permission requests go through
 * SetupPermissions, and the package-visible on...Granted, on...Denied and show... methods react to
 * the outcomes: grants advance the step or open the picker, and denials show messages. Picked
 * screenshots are compressed to files and uploaded by AsyncTask, and the grid's checkbox ticks
 * once an upload succeeds.
 */
package fenbevia.co.in.sensephone.ui2;

import com.google.android.gms.tasks.TaskCompletionSource;
import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.EdgeToEdge;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.skydoves.progressview.ProgressView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.RequestOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.base2.BaseActivity;
import app.cancel.Cancelable;
import common.DialogUtils;
import network.RemoteDataSource;
import app.sync.SettingsViewModel;
import app.util.AppUtils;
import app.util.SensephonePreferences;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.BrandSettings;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;

public class SetupActivity extends BaseActivity {

    /**
     * Contract for one onboarding page. NextClickListener asks isApplicable before showing a step,
     * and onEnter runs whenever its page becomes visible, including when Previous steps back or a
     * saved state is restored. onNext handles a Next press while the step is current, and stop
     * runs from advanceStep just before the step is left.
     */
    public interface Step {
        boolean isApplicable();

        void stop();

        void onNext();

        void onEnter();
    }

    /**
     * Applies only when the "hae" preference is true, and Next leaves it at once. onEnter clears
     * pendingProgress without moving the bar.
     */
    public class PreferenceStep implements Step {
        public boolean isApplicable() {
            return preferences.getBoolean("hae", false);
        }

        public void stop() {

        }

        public void onNext() {
            advanceStep();
        }

        public void onEnter() {
            pendingProgress = 0;
        }

    }

    /**
     * Shown while fine location is not granted; unlike the later steps it does not look at
     * locationAllowed. A grant reaches advanceStep through the on...Granted callbacks, while a
     * denial only shows a message, so the step stays current and Next asks again.
     */
    public class LocationStep implements Step {

        public boolean isApplicable() {
            return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        }


        public void stop() {
        }

        public void onNext() {
            // Example of the choice: API 30 and up asks for fine location; API 29 (Q) asks
            // requestFullLocation when locationAllowed is set and coarse location otherwise; API
            // 28 and below ask for coarse location.
            int version = Build.VERSION.SDK_INT;
            if (version >= Build.VERSION_CODES.R) {
                SetupPermissions.requestFineLocation(SetupActivity.this);
            } else if (version == Build.VERSION_CODES.Q) {
                if(locationAllowed)
                    SetupPermissions.requestFullLocation(SetupActivity.this);
                else
                    SetupPermissions.requestCoarseLocation(SetupActivity.this);
            } else {
                SetupPermissions.requestCoarseLocation(SetupActivity.this);
            }
        }

        public void onEnter() {

            advanceProgress();

            // Text by API level: above Q, the Android 11 wording; exactly Q (above P but not above
            // Q), the "all the time" wording when locationAllowed and the Android 11 wording
            // otherwise; P and below, the plain wording.
            int version = Build.VERSION.SDK_INT;
            if (version > Build.VERSION_CODES.Q) {
                TextView location_granted_text = findViewById(R.id.onBoarding_foreground_content);
                location_granted_text.setText(R.string.allow_loc_perm_android_11);
            } else if (version > Build.VERSION_CODES.P) {
                TextView location_granted_text = findViewById(R.id.onBoarding_foreground_content);
                if(locationAllowed)
                    location_granted_text.setText(R.string.allow_all_the_time_loc_perm_part2);
                else
                    location_granted_text.setText(R.string.allow_loc_perm_android_11);
            } else {
                TextView location_granted_text = findViewById(R.id.onBoarding_foreground_content);
                location_granted_text.setText(R.string.allow_loc_perm);
            }

        }
    }

    /**
     * Applies only when locationAllowed is set, the API is above Q and background location is not
     * yet granted. Next opens the explanation dialog, whose Proceed button requests background
     * location and starts polling for the grant.
     */
    public class BackgroundLocationStep implements Step {

        public boolean isApplicable() {
            if(!locationAllowed)
                return false;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }

        public void stop() {
            // Cancels the 500 ms permission poll when the step is left; the executor itself is
            // shut down in onBackgroundPermissionResult or onDestroy.
            if (locationPollFuture != null) {
                locationPollFuture.cancel(true);
            }
        }

        public void onNext() {
            showBackgroundLocationDialog();
        }

        public void onEnter() {
            advanceProgress();
        }
    }

    /**
     * Applies while locationAllowed is set and this package is not exempt from battery
     * optimizations. The request screen's result returns under code 7320 to onActivityResult.
     */
    public class BatteryOptimizationStep implements Step {

        public boolean isApplicable() {
            if(!locationAllowed)
                return false;
            PowerManager pwr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pwr.isIgnoringBatteryOptimizations(getPackageName())) {
                return true;
            }

            return false;
        }

        public void stop() {

        }

        public void onNext() {
            // ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS needs the "package:" URI naming the app
            // for which the exemption is requested.
            Intent intent_for_battery_optimization = new Intent();
            intent_for_battery_optimization.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent_for_battery_optimization.setData(Uri.parse("package:" + getPackageName()));
            try {
                // 7320 is matched in onActivityResult. If nothing handles the request, the
                // step is passed.
                startActivityForResult(intent_for_battery_optimization, 7320);
            } catch (ActivityNotFoundException e) {
                // No activity can handle the request on this device, so the step is passed at
                // once.
                advanceStep();
            }

        }

        public void onEnter() {
            advanceProgress();
        }

    }

    /**
     * A pass-through page that applies when locationAllowed is set and brandSettings lists at
     * least one video; VideoPlayerStep and ScreenshotStep use the same test. Because brandSettings
     * arrives asynchronously, the test fails until onBrandSettingsLoaded has stored a result.
     */
    public class VideoAvailableStep implements Step {
        public boolean isApplicable() {
            if(!locationAllowed)
                return false;
            if (brandSettings != null && brandSettings.videos != null && brandSettings.videos.size() > 0) {
                return true;
            }
            return false;
        }

        public void stop() {
        }

        public void onNext() {
            advanceStep();
        }

        public void onEnter() {
            advanceProgress();
        }
    }

    /**
     * Plays the videos listed in brandSettings in an embedded YouTube player. Next stays locked
     * for 8 seconds after entering, and when screenshotRequired is 1, onNext also requires the
     * video to have ended and enough real time to have passed since the first play.
     */
    public class VideoPlayerStep implements Step {

        /**
         * videoLoaded is set once a player is ready (loadVideo); videoEnded is set by the ENDED
         * state; both are cleared by resetPlayback when the step is left.
         */
        private boolean videoLoaded = false;
        private boolean videoEnded = false;
        /**
         * Latest playback position in milliseconds, from onCurrentSecond; -1 until the player
         * first reports.
         */
        private float playbackPositionMillis = -1;
        public YouTubePlayer youTubePlayer;
        private ImageView playPauseButton;

        public boolean isApplicable() {
            if(!locationAllowed)
                return false;
            if (brandSettings != null && brandSettings.videos != null && brandSettings.videos.size() > 0) {
                return true;
            }
            return false;
        }

        public void stop() {
            resetPlayback();
        }

        /**
         * Only with screenshotRequired set to 1 does Next check anything. Until the player has
         * loaded and reported ENDED, it shows the "watch the whole video" toast.
         */
        public void onNext() {
            if (screenshotRequired == 1) {
                long present_time = System.currentTimeMillis();
                if (videoLoaded && !videoEnded) {
                    Toast.makeText(SetupActivity.this, R.string.need_to_watch_entire_video, Toast.LENGTH_SHORT).show();
                } else if (!videoLoaded) {
                    Toast.makeText(SetupActivity.this, R.string.need_to_watch_entire_video, Toast.LENGTH_SHORT).show();
                } else if (present_time - firstPlayTime < playbackPositionMillis) {
                    // prompt for watching additional seconds
                    float nowPending = System.currentTimeMillis() - firstPlayTime;
                    // Worked example: firstPlayTime was 40,000 ms ago and the player reports 60 s,
                    // so playbackPositionMillis is 60,000; since 40,000 < 60,000 the toast asks
                    // for (60,000 − 40,000) / 1000 = 20 more seconds. A position reached faster
                    // than real time, as by seeking, therefore blocks Next until the clock catches
                    // up.
                    int needAdditionalSeconds = (int) (playbackPositionMillis - nowPending) / 1000;
                    Toast.makeText(SetupActivity.this, "You need to watch another " + needAdditionalSeconds + " seconds", Toast.LENGTH_SHORT).show();

                } else {
                    advanceStep();
                }
            } else {
                advanceStep();
            }
        }

        /**
         * Going forward advances the bar. Arriving through Previous only restores the forward
         * slide direction, because PreviousClickListener has already rewound the bar.
         */
        public void onEnter() {
            previousButton.setVisibility(View.GONE);

            if (slideForward) {
                advanceProgress();
            } else {
                setSlideAnimationForward();
            }
            // Next is faded and disabled while the ring fills over 8000 ms; the Handler posted
            // below re-enables it after the same 8000 ms.
            nextButton.setAlpha(0.2f);
            nextButton.setEnabled(false);
            circularProgressBar.setVisibility(View.VISIBLE);
            circularProgressBar.animate();

            circularProgressBar.setProgressWithAnimation(100.0F, 8000L);
            circularProgressBar.setProgressMax(100.0F);

            // Handler and runnable are kept in fields so onDestroy can remove the pending
            // callback.
            handler = new Handler();
            handlerRunnable = () -> enableNextButton();
            handler.postDelayed(handlerRunnable, 8000L);

            ImageView nextVideoButton = findViewById(R.id.bt_next);
            ImageView previousVideoButton = findViewById(R.id.bt_previous);
            playPauseButton = findViewById(R.id.bt_control);
            View openWithYoutubeButton = findViewById(R.id.bt_open_with_youtube);

            List<String> videos = brandSettings.videos;

            YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_fragment);
            // The player view observes the activity lifecycle, so it follows the activity's pause
            // and resume.
            getLifecycle().addObserver(youTubePlayerView);

            // Kept so onDestroy can release the player.
            youTubeView = youTubePlayerView;

            // Once the player is ready, initPlayer loads the first video and stores the player for
            // the arrow buttons.
            youTubePlayerView.getYouTubePlayerWhenReady(player -> initPlayer(videos, player));
            // Mirrors the player state onto the play/pause icon, records the end of the video and
            // tracks the position that onNext checks.
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {
                    super.onStateChange(player, state);
                    if (state == PlayerConstants.PlayerState.PLAYING) {
                        playPauseButton.setImageResource(R.drawable.ic_baseline_pause_24);
                    } else if (state == PlayerConstants.PlayerState.PAUSED) {
                        playPauseButton.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                    } else if (state == PlayerConstants.PlayerState.ENDED) {
                        videoEnded = true;
                        playPauseButton.setImageResource(R.drawable.ic_baseline_play_arrow_24);
                    }
                }

                @Override
                public void onReady(YouTubePlayer player) {
                }

                @Override
                public void onError(YouTubePlayer player, PlayerConstants.PlayerError error) {
                    DialogUtils.showDialog(SetupActivity.this, getString(R.string.youtube_player_view_initialization_failed), null);

                }

                @Override
                public void onCurrentSecond(YouTubePlayer player, float second) {
                    // Seconds to milliseconds, e.g. 12.5 s becomes 12,500.
                    playbackPositionMillis = second * 1000;
                }
            });

            // With one video the arrows are hidden. Otherwise the index restarts at 0, so Previous
            // starts disabled and Next enabled.
            if (videos.size() == 1) {
                previousVideoButton.setVisibility(View.GONE);
                nextVideoButton.setVisibility(View.GONE);
            } else {
                videoIndex = 0;
                previousVideoButton.setAlpha(0.5f);
                previousVideoButton.setEnabled(false);
                nextVideoButton.setAlpha(1f);
                nextVideoButton.setEnabled(true);
            }

            nextVideoButton.setOnClickListener(view -> showNextVideo(videos, previousVideoButton, nextVideoButton, view));
            previousVideoButton.setOnClickListener(view -> showPreviousVideo(videos, nextVideoButton, previousVideoButton, view));
            openWithYoutubeButton.setOnClickListener(view -> openInYoutube(videos, view));
        }

        /**
         * Runs from the delayed Handler; unlocks Next and hides the countdown ring.
         */
        private void enableNextButton() {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
            circularProgressBar.setVisibility(View.GONE);
        }

        /**
         * Loads the first video from 0 s, then loadVideo attaches the tracker, marks the video
         * loaded and starts the first-play clock.
         */
        private void initPlayer(List videos, YouTubePlayer player) {
            player.loadVideo((String) videos.get(0), 0.0F);
            loadVideo(player);
            this.youTubePlayer = player;
        }

        /**
         * Worked example with three videos: index 0 → 1 enables Previous; 1 → 2 equals size − 1,
         * so this button is disabled. Disabling at the ends keeps videoIndex inside the list.
         */
        private void showNextVideo(List videos, ImageView previousVideoButton, ImageView nextVideoButton, View view) {
            videoIndex++;
            youTubePlayer.loadVideo((String) videos.get(videoIndex), 0.0F);
            previousVideoButton.setAlpha(1f);
            previousVideoButton.setEnabled(true);
            if (videoIndex == videos.size() - 1) {
                nextVideoButton.setAlpha(0.5f);
                nextVideoButton.setEnabled(false);
            }
        }

        /**
         * Mirror of showNextVideo: stepping down to index 0 disables Previous, and Next is enabled
         * again on every step.
         */
        private void showPreviousVideo(List videos, ImageView nextVideoButton, ImageView previousVideoButton, View view) {
            videoIndex--;
            youTubePlayer.loadVideo((String) videos.get(videoIndex), 0.0F);
            nextVideoButton.setAlpha(1f);
            nextVideoButton.setEnabled(true);
            if (videoIndex == 0) {
                previousVideoButton.setAlpha(0.5f);
                previousVideoButton.setEnabled(false);
            }
        }

        /**
         * Opens the watch page of the video at videoIndex in whichever app handles the URL.
         */
        private void openInYoutube(List videos, View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + (String) videos.get(videoIndex))));
        }

        /**
         * Pauses when the tracker reports PLAYING and plays in any other state; an
         * IllegalStateException from the player shows a generic error message instead.
         */
        private void togglePlayback(YouTubePlayerTracker youTubePlayerTracker, YouTubePlayer player, View view) {
            try {
                if (youTubePlayerTracker.getState().equals(PlayerConstants.PlayerState.PLAYING)) {
                    player.pause();
                } else {
                    player.play();
                }
            } catch (IllegalStateException ise) {
                AppUtils.showMessageResource(SetupActivity.this, R.string.error, false);
            }
        }

        /**
         * Clears the loaded and ended flags so a return to the page must watch again.
         * firstPlayTime is left alone, so the real-time clock keeps counting from the first play
         * ever.
         */
        private void resetPlayback() {
            videoLoaded = false;
            videoEnded = false;
            circularProgressBar.setProgress(0f);
        }

        /**
         * The tracker records the player's state for togglePlayback. firstPlayTime is set only
         * while it is still -1, so it marks the very first load.
         */
        private void loadVideo(YouTubePlayer player) {
            final YouTubePlayerTracker tracker = new YouTubePlayerTracker();
            player.addListener(tracker);
            videoLoaded = true;

            if (firstPlayTime == -1) { // first time viewing
                firstPlayTime = System.currentTimeMillis();
            }

            playPauseButton.setOnClickListener(view -> togglePlayback(tracker, player, view));
        }
    }

    /**
     * Shows the picked screenshots in a grid and applies under the same test as the video steps.
     * Next passes when the list is empty or read permission is held; otherwise it requests media
     * read (API 33+) or storage read, whose grant resolves and uploads the pictures but does not
     * advance, so a later Next press passes.
     */
    public class ScreenshotStep implements Step {

        public boolean isApplicable() {
            if(!locationAllowed)
                return false;
            if (brandSettings != null && brandSettings.videos != null && brandSettings.videos.size() > 0) {
                return true;
            }
            return false;
        }

        /**
         * Quits the background thread and unregisters the content observer when they are set, and
         * hides Previous.
         */
        public void stop() {
            if (backgroundThread != null) {
                backgroundThread.quit();
            }

            if (contentObserver != null) {
                getContentResolver().unregisterContentObserver(contentObserver);
            }
            previousButton.setVisibility(View.GONE);
        }

        public void onNext() {
            if (screenshots == null || screenshots.size() <= 0) {
                advanceStep();
            } else if (hasStoragePermission(getApplicationContext())) {
                advanceStep();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SetupPermissions.requestMediaRead(SetupActivity.this);
                } else {
                    SetupPermissions.requestStorageRead(SetupActivity.this);
                }
            }
        }

        /**
         * The grid is rebuilt on every entry. With screenshots, Next is enabled. With none and
         * screenshotRequired at 1, Next is disabled until a picked picture re-enables it in
         * onActivityResult. With none and not required, a clickable prompt is shown and Next stays
         * enabled.
         */
        public void onEnter() {
            if (slideForward) {
                advanceProgress();
            } else {
                setSlideAnimationForward();
            }
            previousButton.setVisibility(View.VISIBLE);
            TextView numScreenshotsDetected = (TextView) findViewById(R.id.numScreenshotsDetected);
            View grantLayoutBT = (CardView) findViewById(R.id.bt_select_photo);
            TextView layout_no_screenshot_bt = (TextView) findViewById(R.id.layout_no_screenshot);

            refreshPhotoGrid();

            if (screenshots != null && screenshots.size() > 0) {
                layout_no_screenshot_bt.setVisibility(View.GONE);
                numScreenshotsDetected.setText(R.string.screenshots);
                nextButton.setEnabled(true);
            } else {
                if (screenshotRequired == 1) {
                    numScreenshotsDetected.setText(R.string.at_least_one_screenshot);
                    nextButton.setEnabled(false);
                } else {
                    layout_no_screenshot_bt.setVisibility(View.VISIBLE);
                    layout_no_screenshot_bt.setText(R.string.upload_the_screenshots_you_have_taken);
                    nextButton.setEnabled(true);

                    layout_no_screenshot_bt.setOnClickListener(view -> onGrantClick(view));
                }
            }
            // The card and the prompt both request read permission; a grant opens the image
            // picker.
            grantLayoutBT.setOnClickListener(view -> onGrantClickAlt(view));

            // Retries uploads of any pictures still marked dirty.
            uploadPendingPhotos();
        }

        /**
         * requestBackgroundPermission asks for camera and media on API 33+ and legacy storage
         * below.
         */
        private void onGrantClick(View view) {
            requestBackgroundPermission();
        }

        private void onGrantClickAlt(View view) {
            requestBackgroundPermission();
        }
    }

    /**
     * Applies whenever locationAllowed is set; it is the last step before the closing page.
     */
    public class VideoIntroStep implements Step {

        public boolean isApplicable() {
            return locationAllowed;
        }

        public void stop() {
            previousButton.setVisibility(View.GONE);
        }

        public void onNext() {
            advanceStep();
        }

        public void onEnter() {
            advanceProgress();
            // Previous is shown only when videos exist, since only then does a screenshot page
            // stand behind this one.
            if(!(brandSettings != null && brandSettings.videos != null && brandSettings.videos.size() > 0)) {
                previousButton.setVisibility(View.GONE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * One picked picture: uri as returned by the picker, and photo once it has been compressed to
     * a local file. photo stays null while read permission is missing. Only the URIs survive
     * onSaveInstanceState.
     */
    class ScreenshotItem implements Serializable {
        public Uri uri;
        public Photo photo;
    }

    /**
     * Example: stage 0 with "hae" false is skipped without adding; step 1 with location already
     * granted adds 10 to pendingProgress; step 2 applies, page 3 is shown and its onEnter calls
     * advanceProgress, moving the bar 10 + 10 = 20. Page stage+1 is used because child 0 is the
     * page shown before any step.
     */
    class NextClickListener implements View.OnClickListener {
        public void onClick(View view) {
            // Set once the search has run past the last step, so the next press ends onboarding.
            if (finishAfterNext) {
                finishOnboarding();
            }

            if (currentStep == null) {
                // Skip the steps that do not apply; each skipped step after the first adds to the pending progress
                while(stage < steps.size() && stage >= 0 && !steps.get(stage).isApplicable()) {
                    if (stage != 0) {
                        pendingProgress += 10;
                    }
                    ++stage;
                }

                // Past the last step: shows the closing page steps.size() + 1, arms
                // finishAfterNext and adds the owed progress.
                if (stage == steps.size()) {
                    viewFlipper.setDisplayedChild(stage + 1);
                    finishAfterNext = true;
                    advanceProgress();
                } else {
                    currentStep = steps.get(stage);
                    viewFlipper.setDisplayedChild(stage + 1);
                    currentStep.onEnter();
                }
            } else {
                // While a step is current, Next only forwards to it; the step decides when to call
                // advanceStep.
                currentStep.onNext();
            }
        }
    }

    /**
     * Steps back exactly one index without checking isApplicable. Sets slideForward false before
     * onEnter so the video and screenshot steps do not advance the bar, and reverses the slide
     * animations.
     */
    class PreviousClickListener implements View.OnClickListener {
        public void onClick(View view) {
            slideForward = false;
            viewFlipper.setInAnimation(SetupActivity.this, R.anim.from_left);
            viewFlipper.setOutAnimation(SetupActivity.this, R.anim.to_right);

            if (stage > 0) {
                rewindProgress();

                --stage;
                currentStep = steps.get(stage);

                viewFlipper.setDisplayedChild(stage + 1);
                currentStep.onEnter();
            }
        }
    }

    /**
     * Index of the loaded video; the arrow buttons' enabling keeps it between 0 and videos.size()
     * − 1.
     */
    private int videoIndex = 0;
    /**
     * Picked pictures, shared with the grid adapter and the upload tasks; saved as URI strings
     * across recreation.
     */
    private ArrayList<ScreenshotItem> screenshots = new ArrayList<>(0);
    /**
     * Fixed order built in onCreate; stage indexes it and the ViewFlipper shows page stage+1 for
     * each entry, so the order must match the layout's pages.
     */
    List<Step> steps;
    /**
     * Real-time start of video watching; -1 until the first video loads.
     */
    private long firstPlayTime = -1L;
    /**
     * Index of the current step, or of where the next search starts; equals steps.size() once the
     * closing page is reached.
     */
    private int stage = 0;
    /**
     * 1 when the assigned count has reached the day penalty; this makes full video watching and at
     * least one screenshot required.
     */
    private int screenshotRequired = 0;
    private YouTubePlayerView youTubeView;

    /**
     * Null between steps; NextClickListener treats null as "search for the next applicable step".
     */
    private Step currentStep = null;
    SetupActivity.PhotoAdapter photoAdapter;
    /**
     * Whether the battery explanation has already been shown; after that, a refusal passes the
     * step.
     */
    public boolean batteryDialogShown;

    BrandSettings brandSettings;
    Unbinder unbinder;

    private boolean finishAfterNext;
    private SensephonePreferences preferences;
    /**
     * From the "rfaa" intent extra; changes the first message and makes finishOnboarding just
     * close this activity.
     */
    private boolean launchedFromRfaa;

    /**
     * Future and executor of the background location poll; both are stopped when the grant is
     * seen, when BackgroundLocationStep stops, or in onDestroy.
     */
    ScheduledFuture<?> locationPollFuture;
    private ScheduledExecutorService locationPollExecutor;
    /**
     * From preferences.isUpdateFrequencySet(). When false, only the first two steps can apply,
     * because every later step's isApplicable returns false.
     */
    private boolean locationAllowed = true;

    @BindView(R.id.progress_bar)
    ProgressView progressView;

    @BindView(R.id.nextButton)
    MaterialButton nextButton;

    @BindView(R.id.previousButton)
    MaterialButton previousButton;

    @BindView(R.id.setupViewFlipper)
    ViewFlipper viewFlipper;

    /**
     * Countdown ring on the video page that fills while Next is locked.
     */
    @BindView(R.id.progressbarForYoutubeScreen)
    CircularProgressBar circularProgressBar;

    private Handler handler;
    private Runnable handlerRunnable;

    /**
     * Source of brand settings, queried in onCreate after inject(this) has run.
     */
    SettingsViewModel brandApi;

    /**
     * True while moving forward; cleared by Previous and restored by setSlideAnimationForward or
     * onCreate.
     */
    private boolean slideForward = true;
    /**
     * Percentage points owed for steps skipped by the search, added by the next advanceProgress
     * and then cleared.
     */
    private float pendingProgress = 0;
    /**
     * Last started upload task; each dirty photo gets its own task.
     */
    UploadPhotoTask uploadTask;

    ContentObserver contentObserver;
    HandlerThread backgroundThread;

    // Polls every 500 ms until background location is granted, then brings this screen back to the front
    private void startLocationPolling() {
        // Completes with TRUE the first time a poll sees the grant, which runs the success
        // listener below.
        final TaskCompletionSource<Boolean> settingsCompletionSource = new TaskCompletionSource<>();
        // Any earlier poll is shut down so only one is running.
        if (locationPollExecutor != null) {
            locationPollExecutor.shutdownNow();
        }
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        locationPollExecutor = executor;
        // Initial delay 0, so the first check runs at once and then every 500 ms on the executor's
        // thread.
        locationPollFuture = executor.scheduleAtFixedRate(() -> checkBackgroundPermission(settingsCompletionSource), 0, 500, TimeUnit.MILLISECONDS);
        // Play services runs this listener on the main thread, where starting an activity is
        // allowed.
        settingsCompletionSource.getTask().addOnSuccessListener((granted -> onBackgroundPermissionResult(executor, granted)));
    }


    /**
     * Called on the executor thread; when permission is still missing it does nothing and the next
     * tick tries again.
     */
    private void checkBackgroundPermission(TaskCompletionSource<Boolean> completionSource) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            completionSource.setResult(Boolean.TRUE);
        }

    }

    /**
     * granted is TRUE here, as the source is only ever completed with TRUE. Cancels the poll,
     * stops the executor and brings this activity back to the front.
     */
    private void onBackgroundPermissionResult(ScheduledExecutorService executor, Boolean granted) {
        if (granted) {
            if (locationPollFuture != null) {
                locationPollFuture.cancel(true);
            }

            executor.shutdown();
            Intent intent = new Intent(getApplicationContext(), SetupActivity.class);
            // CLEAR_TOP with SINGLE_TOP closes what sits above this activity and reuses it
            // instead of stacking a second copy, bringing the user back to setup.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

    }

    /**
     * API 33 and up checks READ_MEDIA_IMAGES; older levels check READ_EXTERNAL_STORAGE.
     */
    private boolean hasStoragePermission(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds one explicit image GET_CONTENT intent for every app that can handle it, plus a PDF
     * picker, and opens a chooser under request code 1, which onActivityResult handles.
     */
    private void openImagePicker() {
        List intentList = new ArrayList();
        PackageManager packageManager = getPackageManager();
        Intent imgPicker = new Intent(Intent.ACTION_GET_CONTENT);
        imgPicker.setType("image/*");
        List photoIntents = packageManager.queryIntentActivities(imgPicker, 0);

        Intent intent;
        // The loop's update clause adds each intent after the body has built it.
        for (Iterator iterator = photoIntents.iterator(); iterator.hasNext(); intentList.add(intent)) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            intent = new Intent(imgPicker);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(resolveInfo.activityInfo.packageName);
            intent.setType("image/*");
        }

        String[] mimeTypes = new String[]{"application/pdf"};
        Intent pdfPicker = new Intent(Intent.ACTION_GET_CONTENT);
        pdfPicker.addCategory(Intent.CATEGORY_OPENABLE);
        pdfPicker.setType(mimeTypes[0]);
        pdfPicker.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intentList.add(pdfPicker);
        // The last list entry is the PDF picker, added just above.
        Intent chooserIntent = Intent.createChooser((Intent) intentList.get(intentList.size() - 1), "Complete action using");
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The other entries are offered as extra chooser targets.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) intentList.toArray(new Parcelable[intentList.size()]));
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * Moves the bar back 10 points over 1 s.
     */
    private void rewindProgress() {
        progressView.setProgressFromPrevious(true);
        progressView.setDuration(1000L);
        float progress = progressView.getProgress();
        progressView.setProgress(progress - 10.0F);
    }

    /**
     * Example: bar at 30 with 20 pending moves to 60 over 2 s, and pending drops to 0.
     */
    private void advanceProgress() {
        progressView.setProgressFromPrevious(true);
        progressView.setDuration(2000L);
        float progress = progressView.getProgress();
        progressView.setProgress(progress + 10.0F + pendingProgress);
        pendingProgress = 0.0F;
    }

    /**
     * Starts a separate upload for every item whose file exists and is still dirty; a photo whose
     * upload failed stays dirty and is sent again on the next call.
     */
    private void uploadPendingPhotos() {
        Iterator iterator = this.screenshots.iterator();

        while (iterator.hasNext()) {
            SetupActivity.ScreenshotItem item = (SetupActivity.ScreenshotItem) iterator.next();
            if (item.photo != null && item.photo.photoPath != null && item.photo.dirty) {
                this.uploadTask = new SetupActivity.UploadPhotoTask(0);
                this.uploadTask.execute(new Photo[]{item.photo});
            }
        }

    }

    /**
     * Null when there is no URI or no read permission; otherwise the path
     * AppUtils.compressAndSavePhoto returns for the picked picture.
     */
    private String resolveImagePath(Uri uri) {
        return uri != null && this.hasStoragePermission(this) ? AppUtils.compressAndSavePhoto(uri, this, Boolean.FALSE) : null;
    }

    /**
     * Uploads one photo off the main thread under the given photo type; this class only ever uses
     * type 0.
     */
    class UploadPhotoTask extends AsyncTask<Photo, Void, Photo> {
        int photoType;

        public UploadPhotoTask(int photoType) {
            this.photoType = photoType;
        }

        /**
         * Only the first photo passed is sent. On success the same Photo object is returned; any
         * exception gives null.
         */
        protected Photo doInBackground(Photo... photos) {
            TypedFile file = new TypedFile("multipart/form-data", new File(photos[0].photoPath));

            try {
                RemoteDataSource dataSource = new RemoteDataSource(getApplication());
                dataSource.getApi().uploadSettingsPhotoToCloudSync(this.photoType, file, photos[0].photoPath);
                return photos[0];
            } catch (Exception e) {
                return null;
            }
        }

        protected void onCancelled(Photo photo) {
        }

        /**
         * A null result leaves the photo dirty for a later retry. Otherwise every item with the
         * same file path is marked clean and the grid redraws, ticking its checkbox.
         */
        protected void onPostExecute(Photo photo) {

            if (photo == null) {
                return;
            } else {
                if (SetupActivity.this.screenshots != null) {
                    Iterator iterator = SetupActivity.this.screenshots.iterator();

                    while (iterator.hasNext()) {
                        SetupActivity.ScreenshotItem item = (SetupActivity.ScreenshotItem) iterator.next();

                        if (photo.photoPath != null && item.photo != null && photo.photoPath.equals(item.photo.photoPath)) {
                            item.photo.dirty = false;
                        }
                    }
                }

                if (SetupActivity.this.photoAdapter != null) {
                    SetupActivity.this.photoAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Stores the result on success; until then the video and screenshot steps do not apply. On
     * failure the exception's message is shown.
     */
    private void onBrandSettingsLoaded(Task<BrandSettings> task) {
        if (task.isSuccessful()) {
            brandSettings = task.getResult();
        } else {
            AppUtils.showMessageDialog(this, task.getException().getMessage(), false);
        }
    }

    private void continueRequest(Cancelable request) {
        request.start();
    }

    /**
     * Proceed in the background location dialog: asks for background location only and starts
     * polling, which picks up the grant and brings this activity to the front.
     */
    private void requestBackgroundLocation(DialogInterface dialog, int which) {
        SetupPermissions.requestBackgroundOnly(this);
        startLocationPolling();
    }

    /**
     * Opens this app's details page under request code 7321; the dialog is dismissed here because
     * autoDismiss is off.
     */
    private void openAppSettings(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 7321);
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Asks for camera and media permission on API 33+ and legacy storage permission below; either
     * grant opens the image picker.
     */
    private void requestBackgroundPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SetupPermissions.requestCameraAndMedia(this);
        } else {
            SetupPermissions.requestLegacyStorage(this);
        }

    }

    /**
     * Opens this app's details page as a new task, with no result expected.
     */
    private void openAppDetailsSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", this.getApplication().getPackageName(), null));
        this.startActivity(intent);
    }


    /**
     * Dialog buttons resume (start) or abandon (cancel) the pending permission request.
     */
    private static void onStoragePermissionAllowed(Cancelable request, DialogInterface dialog, int which) {
        request.start();
    }

    private static void onStoragePermissionDenied(Cancelable request, DialogInterface dialog, int which) {
        request.cancel();
    }

    private static void onLocationPermissionAllowed(Cancelable request, DialogInterface dialog, int which) {
        request.start();
    }

    private static void onLocationPermissionDenied(Cancelable request, DialogInterface dialog, int which) {
        request.cancel();
    }

    /**
     * Denials only show an explanation; the current step stays, so pressing Next asks again.
     */
    void onFineLocationDenied() {
        AppUtils.showMessageResource(this, R.string.location_permission_denied_explaination, false);
    }

    void onBackgroundLocationDenied() {
        AppUtils.showMessageResource(this, R.string.location_permission_denied_explaination, false);
    }

    void onCoarseLocationDenied() {
        AppUtils.showMessageResource(this, R.string.location_permission_denied_explaination, false);
    }

    void onFineAndBackgroundDenied() {
        AppUtils.showMessageResource(this, R.string.location_permission_denied_explaination, false);
    }

    void onStorageReadDenied() {
        AppUtils.showMessageResource(this, R.string.read_external_storage_permission_denied_explaination, false);
    }

    void onMediaReadDenied() {
        AppUtils.showMessageResource(this, R.string.read_external_storage_permission_denied_explaination, false);
    }

    /**
     * Cannot be closed by back or an outside tap; its only button opens the app settings.
     */
    private void showPermissionDeniedDialog() {
        (new MaterialDialog.Builder(this)).
                autoDismiss(false).
                cancelable(false).
                canceledOnTouchOutside(false).
                title(R.string.permission_denied).
                content(R.string.location_permission_manual_instruction).
                positiveText(getString(R.string.launch_activity)).
                onPositive((dialog, action) -> openAppSettings(dialog, action)).
                show();
    }

    /**
     * stage moves past the step before stop and the clear, so the search started by the simulated
     * Next press begins after it. With no current step, as in onCreate, it only presses Next.
     */
    private void advanceStep() {
        if (currentStep != null) {
            ++stage;
            currentStep.stop();
            currentStep = null;
        }
        nextButton.callOnClick();

    }

    /**
     * Turns URIs saved before permission was granted into compressed files marked dirty, then
     * uploads them. Items whose path still resolves to null keep a null photo.
     */
    private void processScreenshots() {
        if (screenshots != null) {
            for (ScreenshotItem item : screenshots) {
                if (item.uri != null && item.photo == null) {
                    String path = resolveImagePath(item.uri);

                    if (path != null) {
                        Photo photo = new Photo();
                        photo.dirty = true;
                        photo.photoPath = path;
                        item.photo = photo;
                    }
                }
            }
        }

        uploadPendingPhotos();
    }

    void showStorageReadSettings() {
        AppUtils.showMessageResource(this, R.string.read_external_storage_permission_neverask_explaination, false);
    }

    /**
     * Only OK is offered, and it opens this app's details settings.
     */
    void showMediaReadSettings() {
        (new MaterialAlertDialogBuilder(this)).
                setMessage(R.string.camera_permission_neverask_explaination).
                setCancelable(false).
                setPositiveButton(R.string.OK, (dialog, which) -> openAppDetailsSettings(dialog, which)).
                show();
    }

    /**
     * These rationales show nothing and resume the request at once.
     */
    void showFineAndBackgroundRationale(Cancelable request) {
        continueRequest(request);
    }

    void showMediaReadRationale(Cancelable request) {
        continueRequest(request);
    }

    void showCoarseLocationRationale(Cancelable request) {
        continueRequest(request);
    }

    void showBackgroundLocationRationale(Cancelable request) {
        continueRequest(request);
    }

    /**
     * Cannot be cancelled; Proceed is the only way on.
     */
    public void showBackgroundLocationDialog() {
        (new MaterialAlertDialogBuilder(this, R.style.MaterialRoundCorner)).
                setMessage(R.string.bgLocationMessage1Android11).
                setCancelable(false).setPositiveButton(R.string.proceed, (dialog, which) -> requestBackgroundLocation(dialog, which)).setTitle(R.string.bgLocationTitleAndroid11).show();
    }

    /**
     * Allow resumes and Deny abandons the pending storage request.
     */
    void showStorageReadRationale(Cancelable request) {
        (new androidx.appcompat.app.AlertDialog.Builder(this)).
                setMessage(R.string.read_external_storage_perm_rationale).
                setPositiveButton(R.string.Allow, (dialog, which) -> onStoragePermissionAllowed(request, dialog, which)).
                setNegativeButton(R.string.Deny, (dialog, which) -> onStoragePermissionDenied(request, dialog, which)).
                show();
    }

    /**
     * Same Allow and Deny handling for the fine location request.
     */
    void showFineLocationRationale(Cancelable request) {
        (new MaterialAlertDialogBuilder(this)).
                setMessage(R.string.read_external_storage_perm_rationale).
                setPositiveButton(R.string.Allow, (dialog, which) -> onLocationPermissionAllowed(request, dialog, which)).
                setNegativeButton(R.string.Deny, (dialog, which) -> onLocationPermissionDenied(request, dialog, which)).
                show();
    }

    /**
     * All four location "settings" cases share the same non-dismissable dialog.
     */
    void showFineLocationSettings() {
        showPermissionDeniedDialog();
    }

    void showBackgroundLocationSettings() {
        showPermissionDeniedDialog();
    }

    void showCoarseLocationSettings() {
        showPermissionDeniedDialog();
    }

    void showFineAndBackgroundSettings() {
        showPermissionDeniedDialog();
    }

    /**
     * Either read grant opens the image picker.
     */
    void onLegacyStorageGranted() {
        openImagePicker();
    }

    void onCameraAndMediaGranted() {
        openImagePicker();
    }

    /**
     * Density is cast to int before multiplying, e.g. density 2.75 counts as 2, so 21 dp gives
     * 42.0.
     */
    public float dpToPx(int dp) {
        return (float) dp * (int) getResources().getDisplayMetrics().density;
    }

    /**
     * The four location grants all leave the current step the same way.
     */
    void onFineLocationGranted() {
        advanceStep();
    }

    void onFineAndBackgroundGranted() {
        advanceStep();
    }

    void onCoarseLocationGranted() {
        advanceStep();
    }

    void onBackgroundLocationGranted() {
        advanceStep();
    }

    /**
     * Resolves and uploads pictures picked before permission was granted, then redraws the grid;
     * the step does not advance here.
     */
    void onStorageReadGranted() {
        processScreenshots();
        photoAdapter.notifyDataSetChanged();
    }

    void onMediaReadGranted() {
        processScreenshots();
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * A new adapter wraps the shared screenshots list, so later additions appear after
     * notifyDataSetChanged.
     */
    public void refreshPhotoGrid() {
        GridView gridView = (GridView) this.findViewById(R.id.photoEvidenceGV);
        this.photoAdapter = new SetupActivity.PhotoAdapter(this.screenshots);
        gridView.setAdapter(this.photoAdapter);
    }

    /**
     * Wraps the live screenshots list. getItem and getItemId return fixed values because getView
     * reads the list directly.
     */
    public class PhotoAdapter extends BaseAdapter {
        private List<ScreenshotItem> items;

        public PhotoAdapter(List<ScreenshotItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; only a missing view inflates a new one.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setup_photo, parent, false);
            }

            ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_photo_evidence);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            ConstraintLayout layout = (ConstraintLayout) convertView.findViewById(R.id.layout);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // Two columns: half the screen width minus the margins
            int itemHeight = (int) ((float) (metrics.widthPixels / 2) - dpToPx(21));
            // Example: a 1080 px wide screen with density 3 gives 540 − 63 = 477 px of height.
            layout.getLayoutParams().height = itemHeight;
            ScreenshotItem item = items.get(position);
            // A stored file is loaded with the missing icon as the error image; without a file the
            // missing icon is shown directly.
            if (item != null && item.photo != null && item.photo.photoPath != null) {
                Glide.with(SetupActivity.this).applyDefaultRequestOptions((new RequestOptions()).
                        error(R.drawable.ic_screenshot_missing)).
                        load(item.photo.photoPath).
                        into(photoView);
            } else {
                Glide.with(SetupActivity.this).
                        load(R.drawable.ic_screenshot_missing).
                        into(photoView);
            }

            // The checkbox is display-only: ticked only once the photo is uploaded (dirty false),
            // unticked with no file or a pending upload; a null item leaves the recycled state
            // unchanged.
            checkBox.setEnabled(false);
            if (item != null && item.photo == null) {
                checkBox.setChecked(false);
            } else if (item != null && item.photo.dirty) {
                checkBox.setChecked(false);
            } else if (item != null) {
                checkBox.setChecked(true);
            }

            return convertView;
        }
    }

    /**
     * The item is kept even when no file can be made yet, so processScreenshots can resolve its
     * URI once permission is granted. The page texts are updated only when the grid exists.
     */
    public void addScreenshot(Uri uri) {
        ScreenshotItem item = new ScreenshotItem();
        item.uri = uri;

        String path = this.resolveImagePath(uri);
        if (path != null) {
            Photo photo = new Photo();
            photo.photoPath = path;
            photo.dirty = true;
            item.photo = photo;
        }

        screenshots.add(item);
        if (photoAdapter != null) {
            TextView numScreenshotsDetected = (TextView) findViewById(R.id.numScreenshotsDetected);
            TextView noScreenshotView = findViewById(R.id.layout_no_screenshot);
            numScreenshotsDetected.setText(R.string.screenshots);
            noScreenshotView.setVisibility(View.GONE);
            photoAdapter.notifyDataSetChanged();
        }

        uploadPendingPhotos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 7320 is the battery exemption request and code 1 the image picker.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7320) {
            // The first refusal shows an explanation once and stays on the step;
            // any later refusal moves on, so this step cannot block for good.
            if (resultCode == RESULT_OK) {
                advanceStep();
            } else if (!batteryDialogShown) {
                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
                alert.setMessage(R.string.error_battery_optimizations_not_on);
                alert.setPositiveButton(R.string.OK, (dialog, which) -> cancelDialog(dialog, which));
                alert.show();
                batteryDialogShown = true;
            } else {
                advanceStep();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // A picked picture re-enables Next, which covers the case where a screenshot is
            // required.
            addScreenshot(data.getData());
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before they are used below, and inject runs before brandApi is queried.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        unbinder = ButterKnife.bind(this);
        EdgeToEdge.enable(this);

        ((ApplicationClass) getApplication()).getAppComponent().inject(this);

        // Dark status bar icons: API 30+ sets them through the insets controller, older levels
        // through the light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getInsetsController().setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Next starts hidden; 500 ms later it appears and springs from 0 toward −10 px with
        // velocity 2000 and damping 0.2, so it bounces before settling.
        SpringForce springForce = new SpringForce();
        springForce.setStiffness(200.0F);
        springForce.setDampingRatio(0.2F);
        springForce.setFinalPosition(-10.0F);
        SpringAnimation springAnimation = new SpringAnimation(nextButton, DynamicAnimation.TRANSLATION_Y, 0.0F);
        nextButton.setVisibility(View.INVISIBLE);
        (new Handler()).postDelayed(() -> {
            showNextButton(springAnimation, springForce);
        }, 500);
        circularProgressBar.setVisibility(View.GONE);
        preferences = ((ApplicationClass) getApplicationContext()).getPreferences();

        // The bar starts with nothing owed.
        pendingProgress = 0;
        launchedFromRfaa = getIntent().getBooleanExtra("rfaa", false);
        if (launchedFromRfaa) {
            TextView tv_should_be_logged_in_msg = findViewById(
                    R.id.tv_setup_screen_first_msg);
            tv_should_be_logged_in_msg.setText(R.string.before_you_can_mark_your_attendance);
        }

        // Example: a day penalty of 3 with 3 assigned sets screenshotRequired to 1; 2 assigned
        // leaves it at 0.
        int dayPenalty = AppUtils.getDayPenalty(preferences);
        if (AppUtils.getAssignedCount(preferences) >= dayPenalty) {
            screenshotRequired = 1;
        }

        locationAllowed = preferences.isUpdateFrequencySet();

        // Eight steps; their order fixes both stage indexes and ViewFlipper pages.
        steps = new ArrayList<>(15);
        steps.add(new PreferenceStep());
        steps.add(new LocationStep());
        steps.add(new BackgroundLocationStep());
        steps.add(new BatteryOptimizationStep());
        steps.add(new VideoAvailableStep());
        steps.add(new VideoPlayerStep());
        steps.add(new ScreenshotStep());
        steps.add(new VideoIntroStep());

        if (savedInstanceState != null) {
            brandSettings = (BrandSettings) savedInstanceState.getSerializable("brandSettings");
            // A saved stage equal to steps.size() (the closing page) restores no step.
            stage = savedInstanceState.getInt("stage");
            // Restores the step that was showing, if any; it is entered again below.
            if (stage < steps.size()) {
                currentStep = steps.get(stage);
            }
            // Restored items carry only URIs; processScreenshots rebuilds their files as dirty, so
            // they are uploaded again.
            String[] savedScreenshots = savedInstanceState.getStringArray("screenshots");
            if (savedScreenshots != null) {
                for (String uriString : savedScreenshots) {
                    SetupActivity.ScreenshotItem item = new SetupActivity.ScreenshotItem();
                    item.uri = Uri.parse(uriString);
                    this.screenshots.add(item);
                }

                this.processScreenshots();
            }
        }

        // A restored step is shown and entered again.
        if (currentStep != null) {
            viewFlipper.setDisplayedChild(stage + 1);
            currentStep.onEnter();
        }

        // Brand settings are fetched by manufacturer, model and SDK level only when none were
        // restored. The activity-scoped listener is removed when the activity stops.
        if (brandSettings == null) {
            int sdkVersion = Build.VERSION.SDK_INT;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            Task<BrandSettings> brandSettingsTask = brandApi.getBrandSettings(manufacturer, model, sdkVersion);
            brandSettingsTask.addOnCompleteListener(this, (task) -> {
                onBrandSettingsLoaded(task);
            });
        }

        // Forward slide animations are the default.
        slideForward = true;
        viewFlipper.setInAnimation(this, R.anim.from_right);
        viewFlipper.setOutAnimation(this, R.anim.to_left);

        nextButton.setOnClickListener(new NextClickListener());
        previousButton.setOnClickListener(new PreviousClickListener());

        // With hae set and no step restored, the first Next is pressed automatically.
        if (preferences.getBoolean("hae", false) && currentStep == null) {
            advanceStep();
        }

    }

    /**
     * Runs from a delayed post, so it checks that the activity is still alive before touching the
     * view.
     */
    private void showNextButton(SpringAnimation animation, SpringForce force) {
        if (!isDestroyed() && !isFinishing()) {
            nextButton.setVisibility(View.VISIBLE);
            animation.setSpring(force);
            animation.setStartVelocity(2000.0F);
            animation.start();
        }

    }

    /**
     * Restores forward direction and right-to-left slide animations.
     */
    private void setSlideAnimationForward() {
        slideForward = true;
        viewFlipper.setInAnimation(this, R.anim.from_right);
        viewFlipper.setOutAnimation(this, R.anim.to_left);
    }

    /**
     * Records that the background service started and saves today's date in preferences. With
     * "rfaa" the activity closes and returns to its caller; otherwise it opens the dashboard
     * first.
     */
    private void finishOnboarding() {
        this.preferences.setBackgroundServiceStarted(true);
        AppUtils.saveTodayDate(this.preferences);
        if (this.launchedFromRfaa) {
            this.finish();
        } else {
            Intent intent = new Intent(this, NewUnoloDashboardMainActivity.class);
            this.startActivity(intent);
            this.finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player, unbinds the views, stops any location poll and drops the pending
        // Next unlock.
        super.onDestroy();
        if (youTubeView != null) {
            youTubeView.release();
        }

        unbinder.unbind();
        if (locationPollExecutor != null) {
            locationPollExecutor.shutdownNow();
        }
        if (handler != null && handlerRunnable != null) {
            handler.removeCallbacks(handlerRunnable);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves stage, brandSettings and the picked URIs; currentStep is rebuilt from stage on
        // restore.
        super.onSaveInstanceState(outState);
        outState.putInt("stage", stage);
        if (brandSettings != null) {
            outState.putSerializable("brandSettings", brandSettings);
        }

        if (screenshots != null) {
            String[] uris = new String[screenshots.size()];

            for (int i = 0; i < screenshots.size(); ++i) {
                uris[i] = (screenshots.get(i)).uri.toString();
            }

            outState.putStringArray("screenshots", uris);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands each permission result, with this activity, to SetupPermissions.
        SetupPermissions.onPermissionResult(this, requestCode, grantResults);
    }
}
