/*
 * Holds typed references to the views of the fragment_home_new_ui layout, so callers can reach
 * each widget without their own findViewById calls. A caller either uses inflate, which inflates
 * the layout and hands the new root to bind, or calls bind directly on a view tree it already has.
 * bind looks up all forty-four child views in a fixed order and constructs the object only once
 * every one is found. The first lookup that returns null stops the search and throws with that
 * view's resource name. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class HomeNewUiBinding {
  /**
   * The inflated layout's top-level view, kept private and exposed through getRoot. bind obtains
   * it by casting the view it was given, so that view must itself be a ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is set once in the constructor and is non-null
   * afterwards, because bind creates an instance only after all of its lookups have found a view.
   */
  @NonNull public final ConstraintLayout appSetupCl;

  @NonNull public final ConstraintLayout attendanceCv;

  @NonNull public final SwitchCompat attendanceSwitch;

  @NonNull public final MaterialTextView automatedTv;

  @NonNull public final MaterialTextView automatedTv2;

  @NonNull public final ConstraintLayout bottomDataTv;

  @NonNull public final Chronometer chronometer;

  @NonNull public final MaterialCardView dashboardAttendanceCv;

  @NonNull public final AppCompatTextView dashboardAttendanceTv;

  @NonNull public final AppCompatImageView dashboardCalendarIv;

  @NonNull public final MaterialCardView dashboardDistanceNotCalculatedCv;

  @NonNull public final MaterialCardView dashboardDistanceTravelledCv;

  @NonNull public final MaterialCardView dashboardMapCv;

  @NonNull public final MaterialCardView dashboardPhoneSettingsCv;

  @NonNull public final AppCompatImageView dashboardPhoneSettingsIv;

  @NonNull public final AppCompatTextView dashboardPhoneSettingsTv;

  @NonNull public final AppCompatTextView dashboardPhoneSettingsTv2;

  @NonNull public final MaterialCardView dashboardTotalHrsCv;

  @NonNull public final AppCompatImageView dashboardTotalHrsIv;

  @NonNull public final AppCompatTextView dashboardTotalHrsTv;

  @NonNull public final AppCompatTextView dashboardTotalHrsTv2;

  @NonNull public final AppCompatTextView distanceNotCalculatedReasonTv;

  @NonNull public final AppCompatTextView distanceNotCalculatedTv;

  @NonNull public final AppCompatImageView distanceTravelledIv;

  @NonNull public final MaterialTextView fetchingLocationTv;

  @NonNull public final FrameLayout fragmentHomeMap;

  @NonNull public final LinearLayout markingAttendanceLayout;

  @NonNull public final ConstraintLayout noDataLayout;

  @NonNull public final ProgressBar noDataProgressBar;

  @NonNull public final MaterialTextView noDataTv;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final ShapeableImageView refresh;

  @NonNull public final MaterialTextView signInTv1;

  @NonNull public final MaterialTextView signInTv2;

  @NonNull public final ConstraintLayout sliderButtonLayout;

  @NonNull public final ConstraintLayout taskBottomView;

  @NonNull public final AppCompatImageView totalTravelIv;

  @NonNull public final AppCompatTextView totalTravelTv;

  @NonNull public final AppCompatTextView totalTravelTv2;

  @NonNull public final MaterialTextView tvProgressView;

  @NonNull public final AppCompatTextView userID;

  @NonNull public final AppCompatTextView yesterdayDateTv;

  @NonNull public final AppCompatTextView yesterdayStatusTv;

  @NonNull public final AppCompatImageView youtubeIcon;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * field declarations. The constructor just stores each argument and does no checking of its own.
   */
  private HomeNewUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appSetupCl, @NonNull ConstraintLayout attendanceCv,
      @NonNull SwitchCompat attendanceSwitch, @NonNull MaterialTextView automatedTv,
      @NonNull MaterialTextView automatedTv2, @NonNull ConstraintLayout bottomDataTv,
      @NonNull Chronometer chronometer, @NonNull MaterialCardView dashboardAttendanceCv,
      @NonNull AppCompatTextView dashboardAttendanceTv,
      @NonNull AppCompatImageView dashboardCalendarIv,
      @NonNull MaterialCardView dashboardDistanceNotCalculatedCv,
      @NonNull MaterialCardView dashboardDistanceTravelledCv,
      @NonNull MaterialCardView dashboardMapCv, @NonNull MaterialCardView dashboardPhoneSettingsCv,
      @NonNull AppCompatImageView dashboardPhoneSettingsIv,
      @NonNull AppCompatTextView dashboardPhoneSettingsTv,
      @NonNull AppCompatTextView dashboardPhoneSettingsTv2,
      @NonNull MaterialCardView dashboardTotalHrsCv,
      @NonNull AppCompatImageView dashboardTotalHrsIv,
      @NonNull AppCompatTextView dashboardTotalHrsTv,
      @NonNull AppCompatTextView dashboardTotalHrsTv2,
      @NonNull AppCompatTextView distanceNotCalculatedReasonTv,
      @NonNull AppCompatTextView distanceNotCalculatedTv,
      @NonNull AppCompatImageView distanceTravelledIv, @NonNull MaterialTextView fetchingLocationTv,
      @NonNull FrameLayout fragmentHomeMap, @NonNull LinearLayout markingAttendanceLayout,
      @NonNull ConstraintLayout noDataLayout, @NonNull ProgressBar noDataProgressBar,
      @NonNull MaterialTextView noDataTv, @NonNull ProgressBar progressBar,
      @NonNull ShapeableImageView refresh, @NonNull MaterialTextView signInTv1,
      @NonNull MaterialTextView signInTv2, @NonNull ConstraintLayout sliderButtonLayout,
      @NonNull ConstraintLayout taskBottomView, @NonNull AppCompatImageView totalTravelIv,
      @NonNull AppCompatTextView totalTravelTv, @NonNull AppCompatTextView totalTravelTv2,
      @NonNull MaterialTextView tvProgressView, @NonNull AppCompatTextView userID,
      @NonNull AppCompatTextView yesterdayDateTv, @NonNull AppCompatTextView yesterdayStatusTv,
      @NonNull AppCompatImageView youtubeIcon) {
    // The @NonNull annotations are not checked at runtime; non-null values here depend entirely on
    // bind having rejected every missing view before this call.
    this.rootView = rootView;
    this.appSetupCl = appSetupCl;
    this.attendanceCv = attendanceCv;
    this.attendanceSwitch = attendanceSwitch;
    this.automatedTv = automatedTv;
    this.automatedTv2 = automatedTv2;
    this.bottomDataTv = bottomDataTv;
    this.chronometer = chronometer;
    this.dashboardAttendanceCv = dashboardAttendanceCv;
    this.dashboardAttendanceTv = dashboardAttendanceTv;
    this.dashboardCalendarIv = dashboardCalendarIv;
    this.dashboardDistanceNotCalculatedCv = dashboardDistanceNotCalculatedCv;
    this.dashboardDistanceTravelledCv = dashboardDistanceTravelledCv;
    this.dashboardMapCv = dashboardMapCv;
    this.dashboardPhoneSettingsCv = dashboardPhoneSettingsCv;
    this.dashboardPhoneSettingsIv = dashboardPhoneSettingsIv;
    this.dashboardPhoneSettingsTv = dashboardPhoneSettingsTv;
    this.dashboardPhoneSettingsTv2 = dashboardPhoneSettingsTv2;
    this.dashboardTotalHrsCv = dashboardTotalHrsCv;
    this.dashboardTotalHrsIv = dashboardTotalHrsIv;
    this.dashboardTotalHrsTv = dashboardTotalHrsTv;
    this.dashboardTotalHrsTv2 = dashboardTotalHrsTv2;
    this.distanceNotCalculatedReasonTv = distanceNotCalculatedReasonTv;
    this.distanceNotCalculatedTv = distanceNotCalculatedTv;
    this.distanceTravelledIv = distanceTravelledIv;
    this.fetchingLocationTv = fetchingLocationTv;
    this.fragmentHomeMap = fragmentHomeMap;
    this.markingAttendanceLayout = markingAttendanceLayout;
    this.noDataLayout = noDataLayout;
    this.noDataProgressBar = noDataProgressBar;
    this.noDataTv = noDataTv;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.signInTv1 = signInTv1;
    this.signInTv2 = signInTv2;
    this.sliderButtonLayout = sliderButtonLayout;
    this.taskBottomView = taskBottomView;
    this.totalTravelIv = totalTravelIv;
    this.totalTravelTv = totalTravelTv;
    this.totalTravelTv2 = totalTravelTv2;
    this.tvProgressView = tvProgressView;
    this.userID = userID;
    this.yesterdayDateTv = yesterdayDateTv;
    this.yesterdayStatusTv = yesterdayStatusTv;
    this.youtubeIcon = youtubeIcon;
  }

  /**
   * Returns the view that was passed to bind, the top of the tree that holds every field, so a
   * caller that inflated through this class can add or return it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent may be null only when attachToParent is false, because the attaching step calls addView
   * on it.
   */
  @NonNull
  public static HomeNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater means root is the layout's own top view rather than parent,
    // which is what bind needs to search and cast. With true the inflater would return parent
    // instead, and the cast in bind could fail. Parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_home_new_ui, parent, false);
    // Attaching after inflation gives the same tree as attaching during it, while root keeps
    // pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so when a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks that rootView contains every view this class exposes and wraps them.
   * ViewBindings.findChildViewById searches below rootView and returns null when no view has the
   * id. rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static HomeNewUiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for all failures. Any break skips the constructor call
    // and lands on the error path after the block, with id still holding the lookup that failed.
    missingId: {
      // The order of lookups decides only which view is reported when several are absent. For
      // example, if both app_setup_cl and youtube_icon were missing, the exception names
      // app_setup_cl, since it is checked first.
      id = R.id.app_setup_cl;
      ConstraintLayout appSetupCl = ViewBindings.findChildViewById(rootView, id);
      if (appSetupCl == null) {
        break missingId;
      }

      // id is overwritten only after the previous view was found, so after the block it can hold
      // nothing but the id of a failed lookup.
      id = R.id.attendanceCv;
      ConstraintLayout attendanceCv = ViewBindings.findChildViewById(rootView, id);
      if (attendanceCv == null) {
        break missingId;
      }

      id = R.id.attendance_switch;
      SwitchCompat attendanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (attendanceSwitch == null) {
        break missingId;
      }

      id = R.id.automated_tv;
      MaterialTextView automatedTv = ViewBindings.findChildViewById(rootView, id);
      if (automatedTv == null) {
        break missingId;
      }

      id = R.id.automated_tv_2;
      MaterialTextView automatedTv2 = ViewBindings.findChildViewById(rootView, id);
      if (automatedTv2 == null) {
        break missingId;
      }

      id = R.id.bottomDataTv;
      ConstraintLayout bottomDataTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomDataTv == null) {
        break missingId;
      }

      // Each lookup is typed by its assignment. If a view with this id exists but is of another
      // class, the cast at assignment throws ClassCastException instead of reaching the named
      // error path below.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.dashboard_attendance_cv;
      MaterialCardView dashboardAttendanceCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAttendanceCv == null) {
        break missingId;
      }

      id = R.id.dashboard_attendance_tv;
      AppCompatTextView dashboardAttendanceTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAttendanceTv == null) {
        break missingId;
      }

      id = R.id.dashboard_calendar_iv;
      AppCompatImageView dashboardCalendarIv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCalendarIv == null) {
        break missingId;
      }

      id = R.id.dashboard_distance_not_calculated_cv;
      MaterialCardView dashboardDistanceNotCalculatedCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDistanceNotCalculatedCv == null) {
        break missingId;
      }

      id = R.id.dashboard_distance_travelled_cv;
      MaterialCardView dashboardDistanceTravelledCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDistanceTravelledCv == null) {
        break missingId;
      }

      id = R.id.dashboard_map_cv;
      MaterialCardView dashboardMapCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardMapCv == null) {
        break missingId;
      }

      id = R.id.dashboard_phone_settings_cv;
      MaterialCardView dashboardPhoneSettingsCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPhoneSettingsCv == null) {
        break missingId;
      }

      id = R.id.dashboard_phone_settings_iv;
      AppCompatImageView dashboardPhoneSettingsIv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPhoneSettingsIv == null) {
        break missingId;
      }

      id = R.id.dashboard_phone_settings_tv;
      AppCompatTextView dashboardPhoneSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPhoneSettingsTv == null) {
        break missingId;
      }

      id = R.id.dashboard_phone_settings_tv2;
      AppCompatTextView dashboardPhoneSettingsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPhoneSettingsTv2 == null) {
        break missingId;
      }

      id = R.id.dashboard_total_hrs_cv;
      MaterialCardView dashboardTotalHrsCv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTotalHrsCv == null) {
        break missingId;
      }

      id = R.id.dashboard_total_hrs_iv;
      AppCompatImageView dashboardTotalHrsIv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTotalHrsIv == null) {
        break missingId;
      }

      id = R.id.dashboard_total_hrs_tv;
      AppCompatTextView dashboardTotalHrsTv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTotalHrsTv == null) {
        break missingId;
      }

      id = R.id.dashboard_total_hrs_tv2;
      AppCompatTextView dashboardTotalHrsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTotalHrsTv2 == null) {
        break missingId;
      }

      id = R.id.distance_not_calculated_reason_tv;
      AppCompatTextView distanceNotCalculatedReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceNotCalculatedReasonTv == null) {
        break missingId;
      }

      id = R.id.distance_not_calculated_tv;
      AppCompatTextView distanceNotCalculatedTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceNotCalculatedTv == null) {
        break missingId;
      }

      id = R.id.distance_travelled_iv;
      AppCompatImageView distanceTravelledIv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTravelledIv == null) {
        break missingId;
      }

      id = R.id.fetchingLocationTv;
      MaterialTextView fetchingLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (fetchingLocationTv == null) {
        break missingId;
      }

      // Only the container's presence is checked here. Its children, if any, are not looked up, so
      // an empty container passes.
      id = R.id.fragment_home_map;
      FrameLayout fragmentHomeMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeMap == null) {
        break missingId;
      }

      id = R.id.markingAttendanceLayout;
      LinearLayout markingAttendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (markingAttendanceLayout == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      // This and progress_bar further down are separate ids, so the two ProgressBar fields each
      // refer to their own widget.
      id = R.id.noDataProgressBar;
      ProgressBar noDataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (noDataProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataTv;
      MaterialTextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      ShapeableImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.sign_in_tv_1;
      MaterialTextView signInTv1 = ViewBindings.findChildViewById(rootView, id);
      if (signInTv1 == null) {
        break missingId;
      }

      id = R.id.sign_in_tv_2;
      MaterialTextView signInTv2 = ViewBindings.findChildViewById(rootView, id);
      if (signInTv2 == null) {
        break missingId;
      }

      id = R.id.sliderButtonLayout;
      ConstraintLayout sliderButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderButtonLayout == null) {
        break missingId;
      }

      id = R.id.task_bottom_view;
      ConstraintLayout taskBottomView = ViewBindings.findChildViewById(rootView, id);
      if (taskBottomView == null) {
        break missingId;
      }

      id = R.id.total_travel_iv;
      AppCompatImageView totalTravelIv = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelIv == null) {
        break missingId;
      }

      id = R.id.total_travel_tv;
      AppCompatTextView totalTravelTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelTv == null) {
        break missingId;
      }

      id = R.id.total_travel_tv2;
      AppCompatTextView totalTravelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (totalTravelTv2 == null) {
        break missingId;
      }

      id = R.id.tvProgressView;
      MaterialTextView tvProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressView == null) {
        break missingId;
      }

      id = R.id.userID;
      AppCompatTextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      id = R.id.yesterday_date_tv;
      AppCompatTextView yesterdayDateTv = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayDateTv == null) {
        break missingId;
      }

      id = R.id.yesterday_status_tv;
      AppCompatTextView yesterdayStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayStatusTv == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all forty-four lookups succeeded,
      // so every constructor argument is non-null.
      id = R.id.youtube_icon;
      AppCompatImageView youtubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (youtubeIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two of the same type, such as the two dashboard total-hours text views, would
      // still compile but would bind the wrong widgets.
      return new HomeNewUiBinding((ConstraintLayout) rootView, appSetupCl, attendanceCv,
          attendanceSwitch, automatedTv, automatedTv2, bottomDataTv, chronometer,
          dashboardAttendanceCv, dashboardAttendanceTv, dashboardCalendarIv,
          dashboardDistanceNotCalculatedCv, dashboardDistanceTravelledCv, dashboardMapCv,
          dashboardPhoneSettingsCv, dashboardPhoneSettingsIv, dashboardPhoneSettingsTv,
          dashboardPhoneSettingsTv2, dashboardTotalHrsCv, dashboardTotalHrsIv, dashboardTotalHrsTv,
          dashboardTotalHrsTv2, distanceNotCalculatedReasonTv, distanceNotCalculatedTv,
          distanceTravelledIv, fetchingLocationTv, fragmentHomeMap, markingAttendanceLayout,
          noDataLayout, noDataProgressBar, noDataTv, progressBar, refresh, signInTv1, signInTv2,
          sliderButtonLayout, taskBottomView, totalTravelIv, totalTravelTv, totalTravelTv2,
          tvProgressView, userID, yesterdayDateTv, yesterdayStatusTv, youtubeIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object, and no
    // view reference escapes on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
