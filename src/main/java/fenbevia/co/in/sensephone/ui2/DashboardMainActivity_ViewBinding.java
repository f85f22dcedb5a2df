/*
 * Connects the dashboard activity's view fields to the inflated layout and disconnects them again.
 * The constructor looks up each view by id in the given root and writes it straight into the
 * activity's package-visible fields. unbind reverses this by setting the same fields to null. The
 * binding keeps its activity only until unbind, so it can be unbound only once.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

/**
 * Binds the older dashboard's quick-action menu and its four buttons, the two settings warnings
 * with their fix buttons, and the toolbar's title and logo.
 */
public class DashboardMainActivity_ViewBinding implements Unbinder {
  private DashboardMainActivity target;

  /**
   * Every lookup is required: a view missing from the layout, or of another type, makes
   * ButterKnife throw while the activity is being set up, with the quoted field name in the
   * message.
   */
  public DashboardMainActivity_ViewBinding(DashboardMainActivity target, View source) {
    this.target = target;

    target.fabphoto = Utils.findRequiredViewAsType(source, R.id.fabphoto, "field 'fabphoto'", FloatingActionButton.class);
    target.fabform = Utils.findRequiredViewAsType(source, R.id.fabform, "field 'fabform'", FloatingActionButton.class);
    target.fabtask = Utils.findRequiredViewAsType(source, R.id.fabtask, "field 'fabtask'", FloatingActionButton.class);
    // The layout id fab_pjp and the field fabPJP are spelled differently; the description string
    // names the field.
    target.fabPJP = Utils.findRequiredViewAsType(source, R.id.fab_pjp, "field 'fabPJP'", FloatingActionButton.class);
    target.locationSettingsWarningLayout = Utils.findRequiredViewAsType(source, R.id.locationSettingsWarningLayout, "field 'locationSettingsWarningLayout'", ConstraintLayout.class);
    target.appSettingsWarningLayout = Utils.findRequiredViewAsType(source, R.id.appSettingsWarningLayout, "field 'appSettingsWarningLayout'", ConstraintLayout.class);
    target.btFixAppSetting = Utils.findRequiredViewAsType(source, R.id.btFixAppSetting, "field 'btFixAppSetting'", TextView.class);
    target.btFixLocationSetting = Utils.findRequiredViewAsType(source, R.id.btFixLocationSetting, "field 'btFixLocationSetting'", TextView.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
    target.ivToolbarLogo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashboardMainActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabphoto = null;
    target.fabform = null;
    target.fabtask = null;
    target.fabPJP = null;
    target.locationSettingsWarningLayout = null;
    target.appSettingsWarningLayout = null;
    target.btFixAppSetting = null;
    target.btFixLocationSetting = null;
    target.floatingActionMenu = null;
    target.tvToolbarText = null;
    target.ivToolbarLogo = null;
  }
}
