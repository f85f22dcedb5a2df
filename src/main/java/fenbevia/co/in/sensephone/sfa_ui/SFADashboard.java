/*
 * Runs the main dashboard, where a bottom navigation bar swaps five fragments into one frame while
 * startup work reports the app version, keeps the user's leads, contacts, accounts and deals
 * synced, and shows notice badges. A background VersionCheckTask fetches the minimum version and
 * licence end date, and its result can raise blocking dialogs that finish the activity or open the
 * store. A flexible in-app update check runs at most once a week, tracked by the "trp" preference,
 * and installListener shows a restart snackbar once a download completes. A rating dialog, the
 * in-app review flow and a feedback dialog share reviewInfo and reviewManager.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;

import com.afollestad.materialdialogs.MaterialDialog;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.util.Date;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.databinding.DashboardBinding;
import fenbevia.co.in.sensephone.network.VersionService;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.DealListViewModel;
import fenbevia.co.in.sensephone.model.AppReview;
import fenbevia.co.in.sensephone.model.MinVersion;
import fenbevia.co.in.sensephone.services.AttendanceApiService;
import fenbevia.co.in.sensephone.sfa_fragment.ActivityBaseFragment;
import fenbevia.co.in.sensephone.sfa_fragment.ContactBaseFragment;
import fenbevia.co.in.sensephone.sfa_fragment.HomeFragment;
import fenbevia.co.in.sensephone.sfa_fragment.LeadBaseFragment;
import fenbevia.co.in.sensephone.sfa_fragment.MoreFragment;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.ui2.LocationGuideActivity;
import fenbevia.co.in.sensephone.ui2.SetupActivity;

public class SFADashboard extends BaseActivity {
   ReviewManager reviewManager;
   ReviewInfo reviewInfo;
   /**
    * Stays -1 until checkLicenseAndVersion reads the installed version name.
    */
   float appVersion = -1.0F;
   private int companyId;
   com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
   /**
    * Assigned in onCreate before any update check can register it. It is unregistered once an
    * update is installed or the activity is destroyed.
    */
   InstallStateUpdatedListener installListener;
   public PreferenceStore prefs;
   private DashboardBinding binding;
   private DealListViewModel viewModel;
   private VersionCheckTask versionTask;
   private int userId;
   private AttendanceApiService service;

   private boolean areNotificationsEnabled() {
      return NotificationManagerCompat.from(this).areNotificationsEnabled();
   }

   /**
    * Both checks run independently, so an expired licence and an outdated version can each show a
    * dialog. Neither dialog closes on back or outside touch, and autoDismiss is off, so only the
    * positive button's handler ends it. A null or unparsable validTill skips the licence check.
    */
   public void checkLicenseAndVersion(float minVersion, String validTill) {
      Date validTillDate = null;
      if(validTill != null) {
         try {
            validTillDate = DateFormats.dateFormat.parse(validTill);
         } catch (ParseException e) {
            // an unreadable date skips the licence check
         }
      }

      if(validTillDate != null && (new Date()).after(validTillDate)) {
         (new MaterialDialog.Builder(this)).progress(true, 0).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false).title(R.string.software_license_ended_msg).content(R.string.contact_your_administrator).positiveText(R.string.OK).onPositive((dialog, action) -> {
            this.finishAfterDelay(dialog, action);
         }).show().getProgressBar().setVisibility(View.GONE);
      }

      try {
         // The version name is read as a float and compared numerically. With versionName "2.5"
         // and minVersion 3.0, 2.5 < 3.0 shows the update dialog, while a minVersion of 2.5 does
         // not.
         this.appVersion = Float.parseFloat(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
         if (this.appVersion < minVersion) {
            (new MaterialDialog.Builder(this)).progress(true, 0).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false).title(R.string.this_version_is_no_longer_supported).content(R.string.please_update_from_play_sotre).positiveText(R.string.dialog_action_update).onPositive((dialog, action) -> {
               this.openStoreAfterDelay(dialog, action);
            }).show().getProgressBar().setVisibility(View.GONE);
         }
      } catch(PackageManager.NameNotFoundException e){
         e.printStackTrace();
      }

   }

   private void completeUpdate(View view) {
      this.appUpdateManager.completeUpdate();
   }

   private void dismissAndFinish(MaterialDialog dialog) {
      dialog.dismiss();
      this.finish();
   }

   /**
    * Calls startLocationUpdates, passing true as its last flag only when userId is set. It then
    * shows the dialog's hidden progress bar, and 500 ms later the handler dismisses the dialog and
    * finishes the activity on the main thread.
    */
   private void finishAfterDelay(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
      AppUtils.startLocationUpdates(this, false, "SFAD/LBA", this.userId > -1);
      (new Handler()).postDelayed(() -> {
         this.dismissAndFinish(dialog);
      }, 500L);
      dialog.getProgressBar().setVisibility(View.VISIBLE);
   }

   private boolean isOlderThanWeek(long timestamp) {
      // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. A timestamp from eight days ago gives
      // 691200000, which is larger, so this returns true.
      return System.currentTimeMillis() - timestamp > 604800000L;
   }

   /**
    * The rating dialog appears only when both stored counters are -5 or lower. Either counter
    * above -5 skips it.
    */
   private void maybePromptReview() {
      int reviewCounter = AppUtils.getReviewCounter(this.prefs);
      int ratingCounter = AppUtils.getFeedbackCounter(this.prefs);
      if(reviewCounter <= -5 && ratingCounter <= -5) {
         this.showReviewDialog();
      }

   }

   /**
    * DOWNLOADED offers a restart through the snackbar, INSTALLED stops listening, and any other
    * status is only logged.
    */
   private void onInstallStateChanged(InstallState state) {
      if(state.installStatus() == InstallStatus.DOWNLOADED) {
         this.showUpdateSnackbar();
      } else if(state.installStatus() == InstallStatus.INSTALLED) {
         com.google.android.play.core.appupdate.AppUpdateManager manager = this.appUpdateManager;
         if(manager != null) {
            manager.unregisterListener(this.installListener);
         }
      } else {
         Log.i("SFAD/LBA", "State: " + state.installStatus());
      }

   }

   /**
    * A failed request leaves reviewInfo null, which makes launchReviewFlow do nothing.
    */
   private void onReviewFlowResult(Task<ReviewInfo> task) {
      if(task.isSuccessful()) {
         this.reviewInfo = task.getResult();
      } else {
         this.reviewInfo = null;
      }

   }

   /**
    * Wired to ratings that clear the dialog's 4.0 threshold. It starts the in-app review flow if
    * reviewInfo has already arrived.
    */
   private void onReviewLater(RatingDialog dialog, float rating, boolean thresholdCleared) {
      this.launchReviewFlow();
      dialog.dismiss();
   }

   /**
    * Wired to ratings below the threshold. The rating is carried into the feedback dialog so it is
    * stored with the written text.
    */
   private void onReviewNoThanks(RatingDialog dialog, float rating, boolean thresholdCleared) {
      dialog.dismiss();
      this.showFeedbackDialog(rating);
   }

   /**
    * Every selection builds a new fragment and replaces the frame's content. The leads and
    * contacts tabs first clear the shared search query so a filter from an earlier screen does not
    * carry over.
    */
   private void onTabSelected(int i) {
      switch(i) {
         case R.id.tab_five:
            AppUtils.replaceFragment(R.id.frame_layout, new MoreFragment(), this, null, "MoreFragment");
            break;
         case R.id.tab_four:
            this.viewModel.setSearchQuery(null);
            AppUtils.replaceFragment(R.id.frame_layout, new ContactBaseFragment(), this, null, "ContactBaseFragment");
            break;
         case R.id.tab_one:
            AppUtils.replaceFragment(R.id.frame_layout, new HomeFragment(), this, null, "HomeFragment");
            break;
         case R.id.tab_three:
            AppUtils.replaceFragment(R.id.frame_layout, new ActivityBaseFragment(), this, null, "ActivityBaseFragment");
            break;
         case R.id.tab_two:
            this.viewModel.setSearchQuery(null);
            AppUtils.replaceFragment(R.id.frame_layout, new LeadBaseFragment(), this, null, "LeadBaseFragment");
      }

   }

   private void onUpdateInfo(com.google.android.play.core.appupdate.AppUpdateInfo updateInfo) {
      // A flexible update starts only when one is available and that type is allowed. The prompt
      // time is saved under "trp" so onCreate skips the check for a week. If an earlier download
      // has already finished, the restart snackbar is shown instead.
      if(updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
         // Registered before the flow starts so that download progress reaches
         // onInstallStateChanged.
         this.appUpdateManager.registerListener(this.installListener);
         this.startUpdateFlow(updateInfo);
         this.prefs.putLong("trp", System.currentTimeMillis());
      } else if(updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
         this.showUpdateSnackbar();
      }

   }

   private void openLocationGuide(View view) {
      this.startActivity(new Intent(this, LocationGuideActivity.class));
   }

   private void openNotificationSettings(View view) {
      Intent intent = new Intent();
      // From Android 8.0 the package goes in the standard extra. On 5.0 to 7.1 the settings screen
      // reads the "app_package" and "app_uid" extras instead.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
         intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.getPackageName());
      } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
         intent.putExtra("app_package", this.getPackageName());
         intent.putExtra("app_uid", this.getApplicationInfo().uid);
      }

      this.startActivity(intent);
   }

   /**
    * Closes the blocking dialog and the dashboard, then opens the app's store listing.
    */
   private void openPlayStoreAndFinish(MaterialDialog dialog) {
      dialog.dismiss();
      this.finish();
      this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.fieldsales")));
   }

   private void openSetup(View view) {
      this.startActivity(new Intent(this, SetupActivity.class));
   }

   /**
    * Same delayed pattern as finishAfterDelay, but it ends by opening the store listing instead of
    * only finishing.
    */
   private void openStoreAfterDelay(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
      AppUtils.startLocationUpdates(this, false, "SFAD/LBA", this.userId > -1);
      (new Handler()).postDelayed(() -> {
         this.openPlayStoreAndFinish(dialog);
      }, 500L);
      dialog.getProgressBar().setVisibility(View.VISIBLE);
   }

   /**
    * Each notice is visible only when its preference marks it enabled and not yet dismissed.
    * Otherwise it is removed from layout with GONE.
    */
   private void refreshBadges() {
      if(!AppUtils.isPrimaryNoticeDismissed(this.prefs) && AppUtils.isPrimaryNoticeEnabled(this.prefs)) {
         this.binding.primaryNotice.setVisibility(View.VISIBLE);
      } else {
         this.binding.primaryNotice.setVisibility(View.GONE);
      }

      if(!AppUtils.isSecondaryNoticeDismissed(this.prefs) && AppUtils.isSecondaryNoticeEnabled(this.prefs)) {
         this.binding.secondaryNotice.setVisibility(View.VISIBLE);
      } else {
         this.binding.secondaryNotice.setVisibility(View.GONE);
      }

   }

   /**
    * Writes the version under appVersion/<userId> only when a user id was stored; the default of
    * -1 skips the write.
    */
   private void reportAppVersion() {
      try {
      float version = Float.parseFloat(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
      if(this.userId > -1) {
         FirebaseDatabase.getInstance().getReference().child("appVersion").child(String.valueOf(this.userId)).setValue(String.valueOf(version));
      }
      } catch (PackageManager.NameNotFoundException e) {
      // without a version name nothing is reported
      }

   }

   /**
    * Fetches ReviewInfo asynchronously. Until the listener stores it, launchReviewFlow has nothing
    * to launch.
    */
   private void requestReview() {
      this.reviewManager = ReviewManagerFactory.create(this);
      this.reviewManager.requestReviewFlow().addOnCompleteListener((task) -> {
         this.onReviewFlowResult(task);
      });
   }

   private void showFeedbackDialog(float rating) {
      // The dialog cannot be cancelled by back, so it closes only through the cancel button or a
      // successful submit.
      Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
      LinearLayout layout = (LinearLayout)((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_review_feedback, null);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(layout);
      dialog.setCancelable(false);
      TextView cancelButton = (TextView)layout.findViewById(R.id.bt_cancel);
      TextView submitButton = (TextView)layout.findViewById(R.id.bt_submit);
      EditText feedbackInput = (EditText)layout.findViewById(R.id.ed_feedback);
      dialog.show();
      cancelButton.setOnClickListener((view) -> {
         dialog.cancel();
      });
      submitButton.setOnClickListener((view) -> {
         this.submitFeedback(feedbackInput, rating, dialog, view);
      });
   }

   public void showNotificationsDisabled() {
      Snackbar.make(this.findViewById(R.id.constraintLayout), "Notifications disabled : alerts not shown", Snackbar.LENGTH_LONG).setAction("Fix", (view) -> {
         this.openNotificationSettings(view);
      }).setActionTextColor(this.getResources().getColor(R.color.green)).show();
   }

   private void showReviewDialog() {
      (new RatingDialog.Builder(this)).icon(this.getDrawable(R.drawable.ic_launcher)).session(30).threshold(4.0F).title(this.getString(R.string.review_dialog_content)).titleTextColor(R.color.black).positiveButtonText(this.getString(R.string.remind_me_later)).negativeButtonText(this.getString(R.string.no_thanks)).positiveButtonTextColor(R.color.white_text).positiveButtonBackgroundColor(R.color.uber_color).negativeButtonTextColor(R.color.white).negativeButtonBackgroundColor(R.color.uber_color).ratingBarColor(R.color.golden).onThresholdCleared((ratingDialog, rating, thresholdCleared) -> {
         this.onReviewLater(ratingDialog, rating, thresholdCleared);
      }).onThresholdFailed((ratingDialog, rating, thresholdCleared) -> {
         this.onReviewNoThanks(ratingDialog, rating, thresholdCleared);
      }).build().show();
   }

   private void showUpdateSnackbar() {
      Snackbar snackbar = Snackbar.make(this.findViewById(R.id.constraintLayout), this.getResources().getString(R.string.app_update_available), Snackbar.LENGTH_INDEFINITE);
      snackbar.setAction(this.getResources().getString(R.string.restart), (view) -> {
         this.completeUpdate(view);
      });
      snackbar.setActionTextColor(this.getResources().getColor(R.color.green));
      snackbar.show();
   }

   private void startUpdateFlow(com.google.android.play.core.appupdate.AppUpdateInfo updateInfo) {
      try {
         this.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, this, 874);
      } catch (IntentSender.SendIntentException e) {
         e.printStackTrace();
      }

   }

   private void submitFeedback(EditText feedbackInput, float rating, Dialog dialog, View view) {
      // Whitespace-only input trims to an empty string and is rejected with a message, leaving the
      // dialog open.
      String feedback = feedbackInput.getText().toString().trim();
      if(feedback.equals("")) {
         AppUtils.showMessage(this, this.getString(R.string.please_enter_feedback), false);
      } else {
         // setValue replaces whatever is at appReview/<userId>, so each submission overwrites the
         // user's previous review.
         DatabaseReference reviewRef = FirebaseDatabase.getInstance().getReference("appReview/" + this.userId);
         AppReview review = new AppReview();
         review.rating = rating;
         review.feedback = feedback;
         review.timestamp = System.currentTimeMillis();
         reviewRef.setValue(review);
         dialog.cancel();
      }

   }

   private void syncFirebaseNodes() {
      // Each query selects the company's records whose "oe" child equals userId and keeps them
      // synced. With companyId -1 the path becomes, for example, "leads/-1".
      FirebaseDatabase.getInstance().getReference("leads/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
      FirebaseDatabase.getInstance().getReference("contacts/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
      FirebaseDatabase.getInstance().getReference("accounts/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
      FirebaseDatabase.getInstance().getReference("deals/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
   }

   /**
    * Launches only when a ReviewInfo from requestReview is held. Failures and completion are
    * ignored.
    */
   public void launchReviewFlow() {
      if(this.reviewInfo != null) {
         // the outcome of the review flow is not used
         this.reviewManager.launchReviewFlow(this, this.reviewInfo).addOnFailureListener((error) -> {

         }).addOnCompleteListener((task) -> {
         });
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = DashboardBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      // Preferences must be loaded before userId and companyId are read. Both default to -1 when
      // absent.
      this.prefs = new PreferenceStore(this);
      this.userId = this.prefs.getInt("user", -1);
      this.companyId = this.prefs.getInt("ci", -1);
      this.service = new AttendanceApiService(this.getApplication());
      this.binding.bottomNavigation.setOnItemSelectedListener((item) -> {
         this.onTabSelected(item.getItemId()); return true;
      });
      // Only a fresh start shows the home tab, so after recreation the restored fragment is kept.
      // This call runs before viewModel is assigned, which works only because the home tab path
      // does not use viewModel.
      if(savedInstanceState == null) {
         this.onTabSelected(R.id.tab_one);
      }
      this.viewModel = (new ViewModelProvider(this)).get(DealListViewModel.class);
      this.reportAppVersion();
      // Without a network, the minimum version and licence are not checked on this launch.
      if(AppUtils.isNetworkAvailable(this)) {
         this.versionTask = new VersionCheckTask();
         this.versionTask.execute();
      }

      // Assigned before the update check below, whose success callback may register this listener.
      this.installListener = (state) -> {
         this.onInstallStateChanged(state);
      };
      long lastUpdatePrompt = this.prefs.getLong("trp", -1L);
      // -1 means no update prompt was ever recorded, so the check runs; otherwise it runs once the
      // last prompt is over a week old. When it is skipped, appUpdateManager stays null, which the
      // null checks in onInstallStateChanged and onDestroy cover.
      if(lastUpdatePrompt == -1L || this.isOlderThanWeek(lastUpdatePrompt)) {
         this.appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
         this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener((updateInfo) -> {
            this.onUpdateInfo(updateInfo);
         });
      }

      this.syncFirebaseNodes();
      AppUtils.syncToken(this, this.userId, this.prefs.getString("token", null));
      AppUtils.registerUser(this, this.userId);
      this.refreshBadges();
      // The review request starts before the rating dialog may appear, giving reviewInfo a chance
      // to arrive before the user rates.
      this.requestReview();
      this.maybePromptReview();
      this.binding.setupButton.setOnClickListener((view) -> {
         this.openSetup(view);
      });
      this.binding.locationGuideButton.setOnClickListener((view) -> {
         this.openLocationGuide(view);
      });
      AppUtils.checkUserStatus(this.userId, this);
      if(!this.areNotificationsEnabled()) {
         this.showNotificationsDisabled();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The binding is dropped, and the install listener is unregistered only when an update
      // manager was created.
      this.binding = null;
      com.google.android.play.core.appupdate.AppUpdateManager manager = this.appUpdateManager;
      if(manager != null) {
         InstallStateUpdatedListener listener = this.installListener;
         if(listener != null) {
            manager.unregisterListener(listener);
            return;
         }
      }

   }

   @Override
   protected void onStart() {
      super.onStart();
      // Preferences are reloaded on every start so that the session check sees values written
      // while the activity was stopped.
      this.prefs.reload();
      AppUtils.checkSession(this.prefs, this, "SFAD/LBA");
      // Tags the push subscription with the current user id; "-1" is sent when no user is stored.
      OneSignal.sendTag("employeeID", String.valueOf(this.userId));
   }

   /**
    * Fetches the minimum version off the main thread, and onPostExecute then runs on the main
    * thread, where dialogs can be shown. A null result skips both the licence and version checks.
    */
   class VersionCheckTask extends AsyncTask<Void, Boolean, MinVersion> {
      private VersionService versionFetcher;

      public VersionCheckTask() {
         // Uses the dashboard's AttendanceApiService, so the task must be created after onCreate
         // assigns service.
         this.versionFetcher = new VersionService(SFADashboard.this.service);
      }

      @Override
      protected MinVersion doInBackground(Void... params) {
         return this.versionFetcher.fetchMinVersion();
      }

      @Override
      protected void onPostExecute(MinVersion version) {
         if(version != null) {
            SFADashboard.this.checkLicenseAndVersion(version.minVersion, version.accountValidTill);
         }

      }
   }
}
