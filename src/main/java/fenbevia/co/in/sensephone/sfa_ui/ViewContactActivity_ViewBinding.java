/*
 * Fills each bound view field of ViewContactActivity from the inflated layout and clears the same
 * fields on unbind. The constructor looks up nine views by id as required and typed, and the
 * quoted field name goes into the failure message. unbind nulls those fields and drops the target,
 * so only the first call succeeds.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fenbevia.co.in.sensephone.R;

public class ViewContactActivity_ViewBinding implements Unbinder {
  private ViewContactActivity target;

  public ViewContactActivity_ViewBinding(ViewContactActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception, naming the field, if the id is missing from the layout
    // or the view has a different type, so the activity never sees a null bound view here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'viewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'btDelete'", ImageView.class);
    target.switchLogCall = Utils.findRequiredViewAsType(source, R.id.switch_log_call, "field 'switchLogCall'", Switch.class);
    target.layoutLogCall = Utils.findRequiredViewAsType(source, R.id.layout_log_call, "field 'layoutLogCall'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ViewContactActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nine assignments mirror the constructor one-for-one; a field added there must be
    // cleared here too.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvCompany = null;
    target.ivBack = null;
    target.ivEdit = null;
    target.btDelete = null;
    target.switchLogCall = null;
    target.layoutLogCall = null;
  }
}
