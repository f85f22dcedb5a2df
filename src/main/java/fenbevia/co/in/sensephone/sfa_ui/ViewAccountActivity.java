/*
 * Fills the header from the account in the intent, then sets up a one-page pager whose only
 * fragment receives that same account object. The tab strip takes its single label from the
 * pager's page title.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.sfa_fragment.AccountGeneraDetailsFragment;

/**
 * Shows one account passed in the "AccountObject" extra: its name and company over its general
 * details.
 */
public class ViewAccountActivity extends BaseActivity {

    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_contact);
        // The caller must supply this extra: without it, account is null and the getLabel() call
        // just below throws.
        account = (Account) getIntent().getSerializableExtra("AccountObject");

        ((TextView) findViewById(R.id.tv_name)).setText(account.getLabel());
        ((TextView) findViewById(R.id.tv_company)).setText(account.company);
        ViewPager viewPager = findViewById(R.id.tab_viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state, and with one page that is always the details fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // position is not read because getCount returns 1. Adding a second page would need
                // a choice here and a matching title in getPageTitle.
                return new AccountGeneraDetailsFragment(account);
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.general_details);
            }
        });
        ((TabLayout) findViewById(R.id.tab_tabs)).setupWithViewPager(viewPager);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> onBackPressed());
        // The shared record layout's edit, delete and call-log controls have no action for an account.
        findViewById(R.id.iv_edit).setVisibility(android.view.View.GONE);
        findViewById(R.id.iv_delete).setVisibility(android.view.View.GONE);
        findViewById(R.id.layout_log_call).setVisibility(android.view.View.GONE);
    }
}
