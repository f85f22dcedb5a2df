/*
 * Shows one contact received as the serialized "ContactObject" extra, with a name and company
 * header, a tabbed pager and a switch that decides whether the contact's numbers sit in the
 * call-log exclusion list kept in PreferenceStore. onCreate reads the contact, the "ci" key and
 * that list, sets the switch, then wires the back, edit, delete and switch handlers. The list
 * instance read in onCreate is the one updateCallLogList changes and saves on every toggle.
 * Editing opens CreateContactActivity with request code 7861, and onActivityResult redraws from
 * the contact it returns. Deleting needs a permission bit and a confirmation dialog, then writes a
 * flag to Firebase.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ContactPagerAdapter;
import app.base2.BaseActivity;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.Contact;

public class ViewContactActivity extends BaseActivity {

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
    @BindView(R.id.switch_log_call)
    Switch switchLogCall;
    @BindView(R.id.layout_log_call)
    ConstraintLayout layoutLogCall;

    ContactPagerAdapter pagerAdapter;
    /**
     * Replaced by onActivityResult after a successful edit, so the delete, edit and switch
     * handlers always act on the latest contact.
     */
    Contact contact;
    PreferenceStore prefs;

    private Unbinder binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_contact);
        binding = ButterKnife.bind(this);

        prefs = new PreferenceStore(this);
        // Read once and captured by the delete handler; with no stored value it is -1, so the
        // write path becomes "contacts/-1".
        int accessKey = prefs.getInt("ci", -1);

        // This one list instance is captured by the switch listener, which adds to it, removes
        // from it and saves it on each toggle.
        List<String> numbersToHide = AppUtils.getExcludedNumbers(prefs);

        // Null when the extra is missing; the header and pager then stay empty, but the handlers
        // are still wired.
        contact = (Contact) getIntent().getSerializableExtra("ContactObject");

        if (contact  != null) {
            showContact(contact);

            // The switch starts unchecked if any one of the three numbers is already excluded. For
            // example, an excluded mobile with a phone that is not excluded still gives unchecked.
            if (numbersToHide.contains(contact.mobile) || numbersToHide.contains(contact.phone) || numbersToHide.contains(contact.secondaryPhone)) {
                switchLogCall.setChecked(false);
            } else
                switchLogCall.setChecked(true);

            // The log-call row is hidden only when all three numbers are null or empty, since
            // there is no number for the switch to act on.
            if ((contact.mobile == null || contact.mobile.equals(""))
            && (contact.phone == null || contact.phone.equals(""))
            && (contact.secondaryPhone == null || contact.secondaryPhone.equals("")))
                layoutLogCall.setVisibility(View.GONE);
        }

        ivBack.setOnClickListener(this::goBack);

        ivEdit.setOnClickListener(this::openEditScreen);

        // The stored default of -1 has every bit set, so if "sfapk" is absent, -1 & 0x2 == 0x2 and
        // delete stays available.
        if ((prefs.getInt("sfapk", -1) & (0x2)) == 0x2)//has delete access
        {
            btDelete.setOnClickListener((view) -> confirmDelete(accessKey, view));
        } else {
            btDelete.setVisibility(View.GONE);
        }

        // The listener is attached after the initial setChecked above, so setting the starting
        // state does not trigger a save.
        switchLogCall.setOnCheckedChangeListener((compoundButton, isChecked) -> updateCallLogList(numbersToHide, compoundButton, isChecked));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openEditScreen(View view)
    {
        Intent intent = new Intent(ViewContactActivity.this, CreateContactActivity.class);
        intent.putExtra("ContactObject", contact);
        // The returned result is matched on this same code, 7861, in onActivityResult.
        startActivityForResult(intent, 7861);
    }

    /**
     * The node at contacts/<accessKey>/<contact ID> is not removed; its "d" child is set to 1.
     * finish() follows right away without waiting for the write to complete.
     */
    private void deleteContact(int accessKey, DialogInterface dialogInterface, int i) {
        FirebaseDatabase.getInstance().getReference("contacts/" + accessKey).child(contact.getID()).child("d").setValue(1);
        dialogInterface.dismiss();
        finish();
    }

    private void confirmDelete(int accessKey, View view) {
        // Does nothing when no contact was loaded. The dialog is non-cancelable, so only its two
        // buttons close it.
        if (contact != null) {

            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage("Delete this contact?")
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss())
                    .setPositiveButton(R.string.delete, (dialogInterface, i) ->
                        deleteContact(accessKey, dialogInterface, i)
                    )
                    .show();
        }
    }

    /**
     * Checked means "log calls": the contact's numbers leave the exclusion list; unchecked adds
     * each missing one. Null numbers are skipped, and empty strings are never added.
     */
    private void updateCallLogList(List<String> numbers, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (contact.mobile != null && numbers.contains(contact.mobile))
                numbers.remove(contact.mobile);
            if (contact.phone != null && numbers.contains(contact.phone))
                numbers.remove(contact.phone);
            if (contact.secondaryPhone != null && numbers.contains(contact.secondaryPhone))
                numbers.remove(contact.secondaryPhone);
        } else {
            // Skipping numbers that are already present keeps the list free of duplicates. This
            // matters because remove(Object) drops only the first match, so the checked branch
            // clears a number with a single remove.
            if (contact.mobile != null && !contact.mobile.isEmpty() && !numbers.contains(contact.mobile))
                numbers.add(contact.mobile);
            if (contact.phone != null && !contact.phone.isEmpty() && !numbers.contains(contact.phone))
                numbers.add(contact.phone);
            if (contact.secondaryPhone != null && !contact.secondaryPhone.isEmpty() && !numbers.contains(contact.secondaryPhone))
                numbers.add(contact.secondaryPhone);
        }

        // The list is saved on every toggle, even when neither branch changed it.
        AppUtils.saveExcludedNumbers(numbers, prefs);
    }

    private void showContact(Contact contact) {
        // Called on every show, including the redraw after an edit.
        AppUtils.updatePreference(prefs, "clf");
        tvName.setText(String.format("%s %s", contact.firstName, contact.lastName));
        tvCompany.setText(contact.company);
        // A new adapter is built each time, so after an edit the tabs show the returned contact,
        // and setupWithViewPager re-syncs the tab titles with it.
        pagerAdapter = new ContactPagerAdapter(getSupportFragmentManager(), contact);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or any other request code, leaves the current contact and views
        // unchanged.
        if (requestCode == 7861 && resultCode == Activity.RESULT_OK) {
            contact = (Contact) data.getSerializableExtra("ContactObject");
            if (contact  != null) {
                showContact(contact);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; calling unbind a second time throws.
        binding.unbind();
    }
}
