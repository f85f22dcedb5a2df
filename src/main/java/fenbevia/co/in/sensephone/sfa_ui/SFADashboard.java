package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.t1;

import d.a.a.f_2;
import d.f.a.g_2;
import d.h.a.d.a.f.e_2;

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
   float appVersion = -1.0F;
   private int companyId;
   d.h.a.d.a.a.b_2 appUpdateManager;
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
         (new f_2.d_2(this)).p(true, 0).a(false).c(false).d(false).r(R.string.software_license_ended_msg).f(R.string.contact_your_administrator).n(R.string.OK).m((dialog, action) -> {
            this.finishAfterDelay(dialog, action);
         }).q().j().setVisibility(8);
      }

      try {
         this.appVersion = Float.parseFloat(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
         if (this.appVersion < minVersion) {
            (new f_2.d_2(this)).p(true, 0).a(false).c(false).d(false).r(R.string.this_version_is_no_longer_supported).f(R.string.please_update_from_play_sotre).n(R.string.dialog_action_update).m((dialog, action) -> {
               this.openStoreAfterDelay(dialog, action);
            }).q().j().setVisibility(8);
         }
      } catch(PackageManager.NameNotFoundException e){
         e.printStackTrace();
      }

   }

   private void completeUpdate(View view) {
      this.appUpdateManager.a();
   }

   private void dismissAndFinish(f_2 dialog) {
      dialog.dismiss();
      this.finish();
   }

   private void finishAfterDelay(f_2 dialog, d.a.a.b_2 action) {
      AppUtils.setAppEnabled(this, false, "SFAD/LBA");
      (new Handler()).postDelayed(() -> {
         this.dismissAndFinish(dialog);
      }, 500L);
      dialog.j().setVisibility(0);
   }

   private boolean isOlderThanWeek(long timestamp) {
      return System.currentTimeMillis() - timestamp > 604800000L;
   }

   private void maybePromptReview() {
      int reviewCounter = AppUtils.getReviewPromptCounter(this.prefs);
      int ratingCounter = AppUtils.getRatingPromptCounter(this.prefs);
      if(reviewCounter <= -5 && ratingCounter <= -5) {
         this.showReviewDialog();
      }

   }

   private void onInstallStateChanged(InstallState state) {
      if(state.installStatus() == 11) {
         this.showUpdateSnackbar();
      } else if(state.installStatus() == 4) {
         d.h.a.d.a.a.b_2 manager = this.appUpdateManager;
         if(manager != null) {
            manager.e(this.installListener);
         }
      } else {
         StringBuilder message = new StringBuilder();
         message.append("State: ");
         message.append(state.installStatus());
         Log.i("SFAD/LBA", message.toString());
      }

   }

   private void onReviewFlowResult(e_2 task) {
      if(task.i()) {
         this.reviewInfo = (ReviewInfo)task.g();
      } else {
         this.reviewInfo = null;
      }

   }

   private void onReviewLater(g_2 dialog, float rating, boolean thresholdCleared) {
      this.launchReviewFlow();
      dialog.dismiss();
   }

   private void onReviewNoThanks(g_2 dialog, float rating, boolean thresholdCleared) {
      dialog.dismiss();
      this.showFeedbackDialog(rating);
   }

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

   private void onUpdateInfo(d.h.a.d.a.a.a updateInfo) {
      if(updateInfo.r() == 2 && updateInfo.n(0)) {
         this.appUpdateManager.c(this.installListener);
         this.startUpdateFlow(updateInfo);
         this.prefs.putLong("trp", System.currentTimeMillis());
      } else if(updateInfo.m() == 11) {
         this.showUpdateSnackbar();
      }

   }

   private void openLocationGuide(View view) {
      this.startActivity(new Intent(this, LocationGuideActivity.class));
   }

   private void openNotificationSettings(View view) {
      Intent intent = new Intent();
      if(Build.VERSION.SDK_INT >= 26) {
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
      } else if(Build.VERSION.SDK_INT >= 21) {
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.putExtra("app_package", this.getPackageName());
         intent.putExtra("app_uid", this.getApplicationInfo().uid);
      }

      this.startActivity(intent);
   }

   private void openPlayStoreAndFinish(f_2 dialog) {
      dialog.dismiss();
      this.finish();
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.fieldsales")));
   }

   private void openSetup(View view) {
      this.startActivity(new Intent(this, SetupActivity.class));
   }

   private void openStoreAfterDelay(f_2 dialog, d.a.a.b_2 action) {
      AppUtils.setAppEnabled(this, false, "SFAD/LBA");
      (new Handler()).postDelayed(() -> {
         this.openPlayStoreAndFinish(dialog);
      }, 500L);
      dialog.j().setVisibility(0);
   }

   private void refreshBadges() {
      if(!AppUtils.isPrimaryNoticeDismissed(this.prefs) && AppUtils.isPrimaryNoticeEnabled(this.prefs)) {
         this.binding.primaryNotice.setVisibility(0);
      } else {
         this.binding.primaryNotice.setVisibility(8);
      }

      if(!AppUtils.isSecondaryNoticeDismissed(this.prefs) && AppUtils.isSecondaryNoticeEnabled(this.prefs)) {
         this.binding.secondaryNotice.setVisibility(0);
      } else {
         this.binding.secondaryNotice.setVisibility(8);
      }

   }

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

   private void requestReview() {
      this.reviewManager = ReviewManagerFactory.create(this);
      this.reviewManager.requestReviewFlow().a((task) -> {
         this.onReviewFlowResult(task);
      });
   }

   private void showFeedbackDialog(float rating) {
      Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
      LinearLayout layout = (LinearLayout)((LayoutInflater)this.getSystemService("layout_inflater")).inflate(R.layout.dialog_review_feedback, null);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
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
      Snackbar.make(this.findViewById(R.id.constraintLayout), "Notifications disabled : alerts not shown", 0).setAction("Fix", (view) -> {
         this.openNotificationSettings(view);
      }).d0(this.getResources().getColor(R.color.green)).show();
   }

   private void showReviewDialog() {
      (new g_2.c_2(this)).A(this.getDrawable(R.drawable.ic_launcher)).L(30).M(4.0F).N(this.getString(R.string.review_dialog_content)).O(R.color.black).I(this.getString(R.string.remind_me_later)).D(this.getString(R.string.no_thanks)).J(R.color.white_text).H(R.color.uber_color).E(R.color.white).C(R.color.uber_color).K(R.color.golden).F((ratingDialog, rating, thresholdCleared) -> {
         this.onReviewLater(ratingDialog, rating, thresholdCleared);
      }).G((ratingDialog, rating, thresholdCleared) -> {
         this.onReviewNoThanks(ratingDialog, rating, thresholdCleared);
      }).z().show();
   }

   private void showUpdateSnackbar() {
      Snackbar snackbar = Snackbar.make(this.findViewById(R.id.constraintLayout), this.getResources().getString(R.string.app_update_available), -2);
      snackbar.setAction(this.getResources().getString(R.string.restart), (view) -> {
         this.completeUpdate(view);
      });
      snackbar.d0(this.getResources().getColor(R.color.green));
      snackbar.show();
   }

   private void startUpdateFlow(d.h.a.d.a.a.a updateInfo) {
      try {
         this.appUpdateManager.d(updateInfo, 0, this, 874);
      } catch (IntentSender.SendIntentException e) {
         e.printStackTrace();
      }

   }

   private void submitFeedback(EditText feedbackInput, float rating, Dialog dialog, View view) {
      String feedback = feedbackInput.getText().toString().trim();
      if(feedback.equals("")) {
         AppUtils.showToast(this, this.getString(R.string.please_enter_feedback), false);
      } else {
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
      FirebaseDatabase.getInstance().getReference("leads/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
      FirebaseDatabase.getInstance().getReference("contacts/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
      FirebaseDatabase.getInstance().getReference("accounts/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
      FirebaseDatabase.getInstance().getReference("deals/" + this.companyId).orderByChild("oe").equalTo(this.userId).keepSynced(true);
   }

   public void launchReviewFlow() {
      if(this.reviewInfo != null) {
         // the outcome of the review flow is not used
         this.reviewManager.launchReviewFlow(this, this.reviewInfo).b((error) -> {

         }).a((task) -> {
         });
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = DashboardBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.getRoot());
      this.prefs = new PreferenceStore(this);
      this.userId = this.prefs.getInt("user", -1);
      this.companyId = this.prefs.getInt("ci", -1);
      this.service = new AttendanceApiService(this.getApplication());
      this.binding.bottomNavigation.setOnSelectedItemChangeListener((itemId) -> {
         this.onTabSelected(itemId);
      });
      this.viewModel = (new ViewModelProvider(this)).get(DealListViewModel.class);
      this.reportAppVersion();
      if(AppUtils.isNetworkAvailable(this)) {
         this.versionTask = new VersionCheckTask();
         this.versionTask.execute(new Void[0]);
      }

      this.installListener = (state) -> {
         this.onInstallStateChanged(state);
      };
      long lastUpdatePrompt = this.prefs.getLong("trp", -1L);
      if(lastUpdatePrompt == -1L || this.isOlderThanWeek(lastUpdatePrompt)) {
         this.appUpdateManager = d.h.a.d.a.a.c_2.a(this);
         this.appUpdateManager.b().d((updateInfo) -> {
            this.onUpdateInfo(updateInfo);
         });
      }

      this.syncFirebaseNodes();
      AppUtils.syncToken(this, this.userId, this.prefs.getString("token", null));
      AppUtils.registerUser(this, this.userId);
      this.refreshBadges();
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
      this.binding = null;
      d.h.a.d.a.a.b_2 manager = this.appUpdateManager;
      if(manager != null) {
         InstallStateUpdatedListener listener = this.installListener;
         if(listener != null) {
            manager.e(listener);
            return;
         }
      }

   }

   @Override
   protected void onStart() {
      super.onStart();
      this.prefs.reload();
      AppUtils.checkSession(this.prefs, this, "SFAD/LBA");
      t1.f1("employeeID", this.prefs.getString("user", ""));
   }

   class VersionCheckTask extends AsyncTask<Void, Boolean, MinVersion> {
      private VersionService versionFetcher;

      public VersionCheckTask() {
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
