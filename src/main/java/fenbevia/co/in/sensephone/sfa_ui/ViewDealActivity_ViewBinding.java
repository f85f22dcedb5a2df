/*
 * Fills the seven bound view fields of ViewDealActivity from the inflated layout and clears them
 * on unbind. Each lookup is required and typed, with the field name used in the failure message;
 * unbind nulls the same fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fenbevia.co.in.sensephone.R;

public class ViewDealActivity_ViewBinding implements Unbinder {
  private ViewDealActivity target;

  public ViewDealActivity_ViewBinding(ViewDealActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field, rather than leaving
    // it null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'viewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'btDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewDealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's seven assignments.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvName = null;
    target.tvCompany = null;
    target.ivBack = null;
    target.ivEdit = null;
    target.btDelete = null;
  }
}
