/*
 * Fills AttendanceActivity's fields from the source view. The constructor looks up each required
 * view by id and casts it to its declared type, then resolves four colors into int fields. unbind
 * nulls the view fields and the stored target, so it can run only once; the color values are left
 * in place.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.lib_slider.SlideView;

/**
 * Binds the attendance screen's views and its four colors from the source view's context.
 */
public class AttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second call is detected.
   */
  private AttendanceActivity target;

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.sliderButtonsLayout = Utils.findRequiredViewAsType(source, R.id.slider_buttons_layout, "field 'sliderButtonsLayout'", CoordinatorLayout.class);
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.tvGpsText = Utils.findRequiredViewAsType(source, R.id.tv_gps_text, "field 'tvGpsText'", TextView.class);
    target.iv_gps_strength_icon = Utils.findRequiredViewAsType(source, R.id.gps_strength_icon, "field 'iv_gps_strength_icon'", ImageView.class);
    target.statusLabelAdditional = Utils.findRequiredViewAsType(source, R.id.status_label_additional, "field 'statusLabelAdditional'", TextView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'statusLabel'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    target.attendanceSignIn = Utils.findRequiredViewAsType(source, R.id.attendance_in_slide, "field 'attendanceSignIn'", SlideView.class);
    target.attendanceSignOut = Utils.findRequiredViewAsType(source, R.id.attendance_out_slide, "field 'attendanceSignOut'", SlideView.class);

    // The colors are resolved through the source view's context, so they follow that context's
    // theme.
    Context context = source.getContext();
    target.brightRed = ContextCompat.getColor(context, R.color.brightRed);
    target.activeGreenColor = ContextCompat.getColor(context, R.color.green);
    target.uberColor = ContextCompat.getColor(context, R.color.uber_color);
    target.uberColorLight = ContextCompat.getColor(context, R.color.uber_color_light);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the four color ints are plain values and stay as they are.
    target.sliderButtonsLayout = null;
    target.tvToolbarText = null;
    target.tvGpsText = null;
    target.iv_gps_strength_icon = null;
    target.statusLabelAdditional = null;
    target.statusLabel = null;
    target.parentLayout = null;
    target.attendanceSignIn = null;
    target.attendanceSignOut = null;
  }
}
