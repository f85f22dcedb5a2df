/*
 * Shows one deal received as the serialized "DealObject" extra, with its label in the header and a
 * tabbed pager built from the deal. onCreate reads the deal and the "ci" key, then wires the back,
 * edit and delete handlers. Editing opens CreateDealActivity with request code 7861, and
 * onActivityResult redraws from the returned deal. Delete is offered only when bit 0x10 of "sfapk"
 * is set; it asks for confirmation, then writes a flag to Firebase and closes.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.DealPagerAdapter;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Deal;

public class ViewDealActivity extends BaseActivity {

    @BindView(R.id.tab_tabs)
    TabLayout tabLayout;
    @BindView(R.id.tab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_delete)
    ImageView btDelete;

    DealPagerAdapter pagerAdapter;
    Deal deal;
    PreferenceStore prefs;

    private Unbinder binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_deal);
        binding = ButterKnife.bind(this);

        prefs = new PreferenceStore(this);
        // Captured by the delete handler as a path segment; it is -1 when no value is stored.
        int access = prefs.getInt("ci", -1);

        deal = (Deal) getIntent().getSerializableExtra("DealObject");

        // When the extra is missing, nothing is drawn, but the buttons are still wired.
        if (deal  != null) {
            showDeal(deal);
        }

        ivBack.setOnClickListener(this::goBack);

        ivEdit.setOnClickListener(this::openEditScreen);

        // With the -1 default every bit is set, so -1 & 0x10 == 0x10 and delete stays visible when
        // "sfapk" is absent.
        if ((prefs.getInt("sfapk", -1) & (0x10)) == 0x10)//has delete access
        {
            btDelete.setOnClickListener((view) -> confirmDelete(access, view));
        } else {
            btDelete.setVisibility(View.GONE);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openEditScreen(View view) {
        Intent intent = new Intent(ViewDealActivity.this, CreateDealActivity.class);
        intent.putExtra("DealObject", deal);
        // onActivityResult checks for this same code, 7861.
        startActivityForResult(intent, 7861);
    }

    private void deleteDeal(int accessKey, DialogInterface dialogInterface, int i) {
        // Sets "d" to 1 under deals/<accessKey>/<deal ID> rather than removing the node, then
        // closes without waiting for the write.
        FirebaseDatabase.getInstance().getReference("deals/" + accessKey).child(deal.getID()).child("d").setValue(1);
        dialogInterface.dismiss();
        finish();
    }

    private void confirmDelete(int accessKey, View view) {
        // Skipped when no deal is loaded; the non-cancelable dialog can be closed only by its
        // buttons.
        if (deal != null) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("Delete this deal?")
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.delete, (dialogInterface, i) ->
                        deleteDeal(accessKey, dialogInterface, i)
                    )
                    .show();
        }
    }

    private void showDeal(Deal deal)
    {
        // Only the label is written to the header; the pager receives the whole deal.
        tvName.setText(deal.getLabel());
        // A fresh adapter per call lets the tabs reflect a deal returned from editing.
        pagerAdapter = new DealPagerAdapter(getSupportFragmentManager(), deal);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the shown deal as it was.
        if (requestCode == 7861 && resultCode == Activity.RESULT_OK) {
            deal = (Deal) data.getSerializableExtra("DealObject");
            if (deal  != null) {
                showDeal(deal);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }
}
