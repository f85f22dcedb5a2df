/*
 * Holds the lead screen's views, looked up once by id when the layout is inflated, and shows a
 * lead through setLead; the caller wires listeners onto the public views and places getRoot() in
 * its window.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Lead;

/**
 * A lead's view screen (lead.xml): the lead's name and company, the back/edit/delete and convert
 * buttons, the log-calls switch and the tabs.
 */
public final class LeadBinding {
  private final LinearLayout rootView;
  public final ImageView ivBack;
  public final ImageView ivEdit;
  public final ImageView ivDelete;
  public final TextView tvName;
  public final TextView tvCompany;
  public final Button btConvert;
  public final ConstraintLayout layoutLogCall;
  public final CompoundButton switchLogCall;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  /**
   * The lead last passed to setLead, returned as given by getLead; the views are not refreshed
   * from it later.
   */
  private Lead mLead;

  private LeadBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.ivEdit = rootView.findViewById(R.id.iv_edit);
    this.ivDelete = rootView.findViewById(R.id.iv_delete);
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvCompany = rootView.findViewById(R.id.tv_company);
    this.btConvert = rootView.findViewById(R.id.bt_convert);
    this.layoutLogCall = rootView.findViewById(R.id.layout_log_call);
    this.switchLogCall = rootView.findViewById(R.id.switch_log_call);
    this.tabLayout = rootView.findViewById(R.id.tab_tabs);
    this.viewPager = rootView.findViewById(R.id.tab_viewpager);
  }

  public static LeadBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the caller must attach the root itself.
    return new LeadBinding((LinearLayout) inflater.inflate(R.layout.lead, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public Lead getLead() {
    return mLead;
  }

  /** Shows the lead's name and company. */
  public void setLead(Lead lead) {
    mLead = lead;
    // A null lead clears both texts instead of keeping the previous lead's.
    tvName.setText(lead == null ? null : lead.getLabel());
    tvCompany.setText(lead == null ? null : lead.company);
  }

  public void setLogCallChecked(boolean checked) {
    // A CompoundButton calls its checked-change listener when the state actually changes, so a
    // listener set on switchLogCall also runs for calls made here.
    switchLogCall.setChecked(checked);
  }
}
