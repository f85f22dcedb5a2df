/*
 * Shows one lead through the LeadBinding layout, taking the lead either from the serialized
 * "LeadObject" extra or, failing that, by loading the "activityID" through the injected
 * LeadRepository. Both paths end in the same three steps: setLead on the binding, a rebuilt pager,
 * and the log-call switch state. Permission bits in "sfapk" gate the delete and convert buttons;
 * each asks for confirmation before writing to Firebase under the "ci" key. The exclusion list
 * read in onCreate is shared with updateCallLogList, which changes and saves it on each toggle.
 * Editing uses request code 7861, as in the other view screens.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.LeadPagerAdapter;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.databinding.LeadBinding;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Lead;

public class ViewLeadActivity extends BaseActivity {

    LeadPagerAdapter pagerAdapter;
    Lead lead;
    PreferenceStore prefs;

    @Inject
    LeadRepository repository;

    private LeadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) getApplication()).getAppComponent().inject(this);
        binding = LeadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs = new PreferenceStore(this);

        int accessKey = prefs.getInt("ci", -1);

        // This single list instance is captured by both onLeadLoaded and the switch listener, so
        // changes from toggling are seen by later loads.
        List<String> numbersToHide = AppUtils.getExcludedNumbers(prefs);

        lead = (Lead) getIntent().getSerializableExtra("LeadObject");

        // Consulted only when no lead object came in the intent.
        String leadId = getIntent().getStringExtra("activityID");

        if (lead  != null) {
            binding.setLead(lead);
            showLead(lead);
            updateLeadViews(numbersToHide);
        } else if (leadId != null) {
            // The observer is tied to this activity's lifecycle and may fire more than once; each
            // non-null lead replaces the current one and redraws.
            repository.getLead(leadId).observe(this, lead1 -> onLeadLoaded(numbersToHide, lead1));
        }

        binding.ivBack.setOnClickListener(this::goBack);

        binding.ivEdit.setOnClickListener(this::openEditScreen);

        // The -1 default has every bit set, so with "sfapk" absent both delete (0x2) and convert
        // (0x1) stay enabled.
        if ((prefs.getInt("sfapk", -1) & (0x2)) == 0x2)//has delete access
        {
            binding.ivDelete.setOnClickListener((view) -> confirmDelete(accessKey, view));
        } else {
            binding.ivDelete.setVisibility(View.GONE);
        }

        if ((prefs.getInt("sfapk", -1) & (0x1)) == 0x1) { // has convert access
            binding.btConvert.setOnClickListener((view) -> confirmConvert(accessKey, view));
        } else {
            binding.btConvert.setVisibility(View.GONE);
        }

        binding.switchLogCall.setOnCheckedChangeListener((compoundButton, isChecked) -> updateCallLogList(numbersToHide, compoundButton, isChecked));
    }

    /**
     * Null emissions are ignored, so a lead already shown stays on screen.
     */
    private void onLeadLoaded(List<String> numbersToHide, Lead lead1) {
        if (lead1 != null) {
            lead = lead1;
            binding.setLead(lead);
            showLead(lead);
            updateLeadViews(numbersToHide);
        }
    }

    private void updateLeadViews(List<String> numbersToHide) {
        // The switch shows unchecked if either number is already excluded; it is set through the
        // binding rather than on the view directly.
        if (numbersToHide.contains(lead.mobile) || numbersToHide.contains(lead.secondaryMobile)) {
            binding.setLogCallChecked(false);
        } else
            binding.setLogCallChecked(true);

        // The log-call row is hidden only when both numbers are null or empty.
        if ((lead.mobile == null || lead.mobile.equals(""))
                && (lead.secondaryMobile == null || lead.secondaryMobile.equals("")))
            binding.layoutLogCall.setVisibility(View.GONE);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openEditScreen(View view) {
        Intent intent = new Intent(ViewLeadActivity.this, CreateLeadActivity.class);
        intent.putExtra("LeadObject", lead);
        startActivityForResult(intent, 7861);
    }

    private void deleteLead(int accessKey, DialogInterface dialogInterface, int i) {
        // Soft delete: "d" is set to 1 under leads/<accessKey>/<lead ID>, and the screen closes
        // without waiting for the write.
        FirebaseDatabase.getInstance().getReference("leads/" + accessKey).child(lead.getID()).child("d").setValue(1);
        dialogInterface.dismiss();
        finish();
    }

    private void confirmDelete(int accessKey, View view) {
        if (lead != null) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("Delete this lead?")
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.delete, (dialogInterface, i) -> deleteLead(accessKey, dialogInterface, i))
                    .show();
        }
    }

    /**
     * First sets "con" to 1 on the lead, then writes a new Account built from the lead's fields.
     * The owning employee is recorded as creator, modifier and owner, and linkedLeadID points back
     * to the lead.
     */
    private void convertToAccount(int accessKey, DialogInterface dialogInterface, int i) {
        FirebaseDatabase.getInstance().getReference("leads/" + accessKey).child(lead.getID()).child("con").setValue(1);
        Account account = new Account();
        account.firstName = lead.firstName;
        account.lastName = lead.lastName;
        account.mobile = lead.mobile;
        account.email = lead.email;
        account.notes = lead.notes;
        account.company = lead.company;
        account.addressLine1 = lead.addressLine1;
        account.addressLine2 = lead.addressLine2;
        account.city = lead.city;
        account.state = lead.state;
        account.pinCode = lead.pinCode;
        account.country = lead.country;
        account.linkedLeadID = lead.Id;
        account.lastModifiedByEmpID = lead.owningEmployeeID;
        // System.currentTimeMillis() is read separately for the modified and created stamps, so
        // the two can differ by a millisecond or so.
        account.lastModifiedTs = System.currentTimeMillis();
        account.owningEmployeeID = lead.owningEmployeeID;
        account.createdByEmpID = lead.owningEmployeeID;
        account.createdByTS = System.currentTimeMillis();
        // Each call generates a random UUID key, so confirming a conversion twice writes two
        // separate accounts.
        FirebaseDatabase.getInstance().getReference("accounts/" + accessKey).child(UUID.randomUUID().toString()).setValue(account);
        dialogInterface.dismiss();
        finish();
    }

    private void confirmConvert(int accessKey, View view) {
        // No dialog appears while the lead is still null, for example before the repository load
        // finishes.
        if (lead != null) {

            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("Convert to account?")
                    .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.yes, (dialogInterface, i) -> convertToAccount(accessKey, dialogInterface, i))
                    .show();
        }
    }

    /**
     * Checked removes the lead's numbers from the exclusion list, unchecked adds them; nulls are
     * skipped, empty numbers are never added, and the list is saved either way.
     */
    private void updateCallLogList(List<String> numbers, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (lead.mobile != null && numbers.contains(lead.mobile))
                numbers.remove(lead.mobile);
            if (lead.secondaryMobile != null && numbers.contains(lead.secondaryMobile))
                numbers.remove(lead.secondaryMobile);
        } else {
            if (lead.mobile != null && !lead.mobile.isEmpty() && !numbers.contains(lead.mobile))
                numbers.add(lead.mobile);
            if (lead.secondaryMobile != null && !lead.secondaryMobile.isEmpty() && !numbers.contains(lead.secondaryMobile))
                numbers.add(lead.secondaryMobile);
        }

        // Saved after every toggle, even when neither branch changed the list.
        AppUtils.saveExcludedNumbers(numbers, prefs);
    }

    private void showLead(Lead contact) {
        // A new adapter is built on each call, so repeated loads and edits replace the tabs' lead.
        pagerAdapter = new LeadPagerAdapter(getSupportFragmentManager(), contact);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7861 && resultCode == Activity.RESULT_OK) {
            // A null result Intent is guarded here, so lead ends up null and nothing is redrawn.
            lead = data != null ? (Lead) data.getSerializableExtra("LeadObject") : null;
            if (lead != null) {
                binding.setLead(lead);
                showLead(lead);
            }
        }
    }
}
