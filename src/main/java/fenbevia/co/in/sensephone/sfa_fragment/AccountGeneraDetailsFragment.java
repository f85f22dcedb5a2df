/*
 * Displays an account's general details as read-only text: name, phone numbers, emails, notes, two
 * addresses, and the custom fields that have values. The account comes from the constructor or,
 * after the fragment is re-created, from its "account" argument. It is passed to AccountViewModel
 * together with a CustomFieldHolder built from the "caf" custom-field list in preferences. Each
 * section is shown only when its fields are non-null, so for missing data the layout's own
 * visibility applies. Views are bound with ButterKnife in onCreateView and unbound in onDestroy.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.AccountViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

public class AccountGeneraDetailsFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * May be null until onCreateView runs. It is replaced with an empty Account if none was
     * supplied.
     */
    private Account account;
    AccountViewModel viewModel;
    /**
     * Field definitions read from preferences. A null or empty list means no custom-field section
     * is shown.
     */
    private List<CustomFieldViewType> customFields;
    /**
     * Set only when custom fields exist, which is why filterCustomFields checks it for null.
     */
    CustomFieldHolder customFieldHolder;

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.layout_name) ConstraintLayout layoutName;
    @BindView(R.id.layout_number) ConstraintLayout layoutNumber;
    @BindView(R.id.layout_email) ConstraintLayout layoutEmail;
    @BindView(R.id.layout_secondary_number) ConstraintLayout layoutSecondaryNumber;
    @BindView(R.id.layout_secondary_email) ConstraintLayout layoutSecondaryEmail;
    @BindView(R.id.layout_notes) ConstraintLayout layoutNotes;
    @BindView(R.id.layout_address) ConstraintLayout layoutAddress;
    @BindView(R.id.layout_secondary_address) ConstraintLayout layoutSecondaryAddress;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.tv_secondary_number) TextView tvSecondNumber;
    @BindView(R.id.tv_secondary_email) TextView tvSecondEmail;
    @BindView(R.id.tv_notes) TextView tvNote;
    @BindView(R.id.tv_address_one) TextView tvAddressLineOne;
    @BindView(R.id.tv_address_two) TextView tvAddressLineTwo;
    @BindView(R.id.tv_address_city) TextView tvAddressCity;
    @BindView(R.id.tv_address_country) TextView tvAddressCountry;
    @BindView(R.id.tv_secondary_address_one) TextView tvSecondaryAddressLineOne;
    @BindView(R.id.tv_secondary_address_two) TextView tvSecondaryAddressLineTwo;
    @BindView(R.id.tv_secondary_address_city) TextView tvSecondaryAddressCity;
    @BindView(R.id.tv_secondary_address_country) TextView tvSecondaryAddressCountry;


    /**
     * Used when the framework re-creates the fragment. The account is then restored from the
     * arguments bundle.
     */
    public AccountGeneraDetailsFragment() {
    }

    public AccountGeneraDetailsFragment(Account account) {
        this.account = account;
        Bundle args = new Bundle();
        // Stored in the arguments so it survives re-creation. This requires Account to be
        // Serializable.
        args.putSerializable("account", account);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_general, container, false);
        // Binding must happen before any @BindView field below is used.
        unbinder = ButterKnife.bind(this, view);

        PreferenceStore prefs = new PreferenceStore(getActivity());

        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        customFields = AppUtils.getCustomFieldList(prefs, "caf");

        //Custom Fields
        if(customFields != null && customFields.size() > 0){

            // The holder is built only when there are definitions, and it is given to the view
            // model.
            customFieldHolder = new CustomFieldHolder(customFields);
            viewModel.setCustomFieldHolder(customFieldHolder);
        }

        // After re-creation the field is null, so the account is read back from the arguments.
        if (account == null && getArguments() != null) {
            account = (Account) getArguments().getSerializable("account");
        }
        // An empty Account is used when none was passed in. The code below reads fields from it
        // directly.
        if (account != null){

            viewModel.setAccount(account);
        }else {

            account = new Account();
            viewModel.setAccount(account);
        }

        // Runs only after the account is settled, because it reads account.customFields.
        filterCustomFields();

        // The name uses whichever parts exist. For example, first name "A" and last name "B" show
        // "A B", and only "A" shows "A".
        if(account.firstName != null && account.lastName != null){
            tvName.setText(String.format("%s %s", account.firstName, account.lastName));
        } else if (account.firstName != null) {
            tvName.setText(account.firstName);
        } else if (account.lastName != null) {
            tvName.setText(account.lastName);
        } else {
            // neither of them is there
            layoutName.setVisibility(View.GONE);
        }

        // Each optional row is made visible only when its value is non-null. An empty string still
        // shows the row.
        if (account.mobile != null){
            layoutNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(account.mobile);
        }

        if (account.email != null){
            layoutEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(account.email);
        }

        if (account.secondaryPhone != null){
            layoutSecondaryNumber.setVisibility(View.VISIBLE);
            tvSecondNumber.setText(account.secondaryPhone);
        }

        if (account.secondaryEmail != null){
            layoutSecondaryEmail.setVisibility(View.VISIBLE);
            tvSecondEmail.setText(account.secondaryEmail);
        }

        if (account.notes != null){
            layoutNotes.setVisibility(View.VISIBLE);
            tvNote.setText(account.notes);
        }

        // The address block appears if any of its six fields is set. Inside it, each line is shown
        // on its own.
        if (account.addressLine1 != null || account.addressLine2 != null || account.city != null ||
                account.state != null || account.pinCode != null || account.country != null ) {

            layoutAddress.setVisibility(View.VISIBLE);

            if (account.addressLine1 != null) {
                tvAddressLineOne.setVisibility(View.VISIBLE);
                tvAddressLineOne.setText(account.addressLine1);
            }

            if (account.addressLine2 != null) {
                tvAddressLineTwo.setVisibility(View.VISIBLE);
                tvAddressLineTwo.setText(account.addressLine2);
            }

            // City and state share one line, "city, state", or show alone when only one of them is
            // set.
            if (account.city != null && account.state != null ) {
                tvAddressCity.setVisibility(View.VISIBLE);
                tvAddressCity.setText(String.format("%s, %s", account.city, account.state));
            } else if(account.city != null) {
                tvAddressCity.setVisibility(View.VISIBLE);
                tvAddressCity.setText(account.city);
            } else if(account.state != null) {
                tvAddressCity.setVisibility(View.VISIBLE);
                tvAddressCity.setText(account.state);
            }

            // Pin code and country are combined the same way, for example "411001, India", and
            // each shows alone when the other is missing.
            if (account.pinCode != null && account.country != null) {
                tvAddressCountry.setVisibility(View.VISIBLE);
                tvAddressCountry.setText(String.format("%s, %s", account.pinCode, account.country));
            } else if(account.pinCode != null) {
                tvAddressCountry.setVisibility(View.VISIBLE);
                tvAddressCountry.setText(account.pinCode);
            } else if(account.country != null) {
                tvAddressCountry.setVisibility(View.VISIBLE);
                tvAddressCountry.setText(account.country);
            }
        }

        // The secondary address follows the same rules as the primary one, using its own fields
        // and views.
        if (account.secondaryAddressLine1 != null || account.secondaryAddressLine2 != null ||
                account.secondaryCity != null || account.secondaryState != null ||
                account.secondaryPincode != null || account.secondaryCountry != null ) {

            layoutSecondaryAddress.setVisibility(View.VISIBLE);

            if (account.secondaryAddressLine1 != null) {
                tvSecondaryAddressLineOne.setVisibility(View.VISIBLE);
                tvSecondaryAddressLineOne.setText(account.secondaryAddressLine1);
            }

            if (account.secondaryAddressLine2 != null) {
                tvSecondaryAddressLineTwo.setVisibility(View.VISIBLE);
                tvSecondaryAddressLineTwo.setText(account.secondaryAddressLine2);
            }

            if (account.secondaryCity != null && account.secondaryState != null ) {
                tvSecondaryAddressCity.setVisibility(View.VISIBLE);
                tvSecondaryAddressCity.setText(String.format("%s, %s", account.secondaryCity, account.secondaryState));
            } else if (account.secondaryCity != null ) {
                tvSecondaryAddressCity.setVisibility(View.VISIBLE);
                tvSecondaryAddressCity.setText(account.secondaryCity);
            } else if (account.secondaryState != null ) {
                tvSecondaryAddressCity.setVisibility(View.VISIBLE);
                tvSecondaryAddressCity.setText(account.secondaryState);
            }

            if (account.secondaryPincode != null && account.secondaryCountry != null ) {
                tvSecondaryAddressCountry.setVisibility(View.VISIBLE);
                tvSecondaryAddressCountry.setText(String.format("%s, %s", account.secondaryPincode, account.secondaryCountry));
            } else if (account.secondaryPincode != null ) {
                tvSecondaryAddressCountry.setVisibility(View.VISIBLE);
                tvSecondaryAddressCountry.setText(account.secondaryPincode);
            } else if (account.secondaryCountry != null ) {
                tvSecondaryAddressCountry.setVisibility(View.VISIBLE);
                tvSecondaryAddressCountry.setText(account.secondaryCountry);
            }
        }

        return view;
    }

    /**
     * Keeps the holder's fields that have a value or at least one selected option and are not
     * default fields, and marks each kept field non-editable before listing it. For example, a
     * field with value "" and no selected options is dropped. Nothing is shown unless the holder,
     * the definitions and account.customFields are all non-null.
     */
    private void filterCustomFields(){

        List<CustomFieldViewType> customFieldViewTypes = customFieldHolder != null ? customFieldHolder.getFields() : null;

        if(customFieldViewTypes != null && customFields != null && account.customFields != null){
            List<CustomFieldViewType> list = new ArrayList<>();

            for(CustomFieldViewType item : customFieldViewTypes){

                if(!((item.fieldValue == null || item.fieldValue.equals(""))
                        && (item.selectedOptionsList == null || item.selectedOptionsList.size() <= 0))){
                    if(!item.getIsDefault()){
                        item.isEditable = false;
                        list.add(item);
                    }
                }

            }
            showCustomFields(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in onCreateView. A second unbind throws, so this must run only once per
        // bound view.
        unbinder.unbind();
    }

    /**
     * A null or empty list leaves the RecyclerView with the visibility set in the layout and no
     * adapter.
     */
    public void showCustomFields(List<CustomFieldViewType> customFields){

        if(customFields != null && customFields.size() > 0) {

            recyclerView.setVisibility(View.VISIBLE);

            RecyclerView.Adapter adapter = new SfaCustomFieldRVAdapter(getActivity(), customFields);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }
}
