/*
 * Shows a contact's general details read-only: name, numbers, emails, note, primary and secondary
 * address, linked account and filled-in custom fields. onCreateView binds views, injects the
 * repository, and loads the custom field list stored under "ccof" into a CustomFieldHolder shared
 * with the view model. It then takes the contact from the constructor, the arguments or a new
 * empty Contact, and reveals each layout only when its data is non-null. The linked account
 * arrives later from AccountRepository as LiveData observed with the fragment's lifecycle. Custom
 * fields are listed in a RecyclerView through SfaCustomFieldRVAdapter.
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

import javax.inject.Inject;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.SfaCustomFieldRVAdapter;
import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.ContactDetailsViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

public class ContactGeneraDetailsFragment extends Fragment {
    /**
     * Filled by the app component's inject call in onCreateView; loadLinkedAccount runs after that
     * call.
     */
    @Inject
    AccountRepository accountRepository;
    /**
     * Scoped to this fragment through ViewModelProvider(this). It receives the contact and, when
     * there are custom fields, the field holder.
     */
    ContactDetailsViewModel viewModel;
    /**
     * Stays null when no custom fields are stored, and then setupCustomFields does nothing.
     */
    CustomFieldHolder customFieldSource;
    @BindView(R.id.sfa_contact_rv_general_detail)
    RecyclerView recyclerView;
    @BindView(R.id.tv_contact_general_detail_owner_name)
    TextView tvName;
    @BindView(R.id.tv_contact_general_detail_owner_number)
    TextView tvNumber;
    @BindView(R.id.tv_contact_general_detail_owner_email)
    TextView tvEmail;
    @BindView(R.id.tv_contact_general_secondary_detail_owner_number)
    TextView tvSecondNumber;
    @BindView(R.id.tv_contact_general_secondary_detail_owner_email)
    TextView tvSecondEmail;
    @BindView(R.id.tv_contact_general_detail_owner_note)
    TextView tvNote;
    @BindView(R.id.tv_contact_general_detail_primary_address_line_1) TextView tvAddressLineOne;
    @BindView(R.id.tv_contact_general_detail_primary_address_line_2) TextView tvAddressLineTwo;
    @BindView(R.id.tv_contact_general_detail_primary_address_city) TextView tvAddressCity;
    @BindView(R.id.tv_contact_general_detail_primary_address_country) TextView tvAddressCountry;
    @BindView(R.id.tv_contact_general_secondary_detail_primary_address_line_1) TextView tvSecondaryAddressLineOne;
    @BindView(R.id.tv_contact_general_secondary_detail_primary_address_line_2) TextView tvSecondaryAddressLineTwo;
    @BindView(R.id.tv_contact_general_secondary_detail_primary_address_city) TextView tvSecondaryAddressCity;
    @BindView(R.id.tv_contact_general_secondary_detail_primary_address_country) TextView tvSecondaryAddressCountry;
    @BindView(R.id.tv_contact_general_detail_owner_linked_account) TextView tvLinkedAccount;

    // Layouts holding the icons and the data, made visible when the information is present
    @BindView(R.id.clayout_contact_general_detail_owner_name)
    ConstraintLayout layoutName;
    @BindView(R.id.clayout_contact_general_detail_owner_number)
    ConstraintLayout layoutNumber;
    @BindView(R.id.clayout_contact_general_detail_owner_email)
    ConstraintLayout layoutEmail;
    @BindView(R.id.clayout_contact_general_secondary_detail_owner_number)
    ConstraintLayout layoutSecondaryNumber;
    @BindView(R.id.clayout_contact_general_secondary_detail_owner_email)
    ConstraintLayout layoutSecondaryEmail;
    @BindView(R.id.clayout_contact_general_detail_owner_note)
    ConstraintLayout layoutNotes;
    @BindView(R.id.clayout_contact_general_detail_primary_address)
    ConstraintLayout layoutAddress;
    @BindView(R.id.clayout_contact_general_secondary_detail_primary_address)
    ConstraintLayout layoutSecondaryAddress;
    @BindView(R.id.clayout_contact_general_detail_owner_linked_account)
    ConstraintLayout layoutLinkedAccount;

    /**
     * Set by the one-argument constructor or read from the arguments. onCreateView replaces null
     * with an empty Contact, so the code after that check never sees null.
     */
    private Contact contact;
    private Unbinder unbinder;
    /**
     * Loaded from preferences under "ccof" on each onCreateView.
     */
    private List<CustomFieldViewType> customFields;
    private PreferenceStore preferences;

    /**
     * The contact is also kept in the arguments, so a fragment rebuilt by the system through this
     * constructor reads it from there.
     */
    public ContactGeneraDetailsFragment() {
    }

    /**
     * Stores the contact both in the field and in the arguments, so a copy survives recreation.
     */
    public ContactGeneraDetailsFragment(Contact contact) {
        this.contact=contact;
        Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        setArguments(args);
    }

    /**
     * With a null account, the linked account row keeps its inflated visibility.
     */
    private void showLinkedAccount(Account account) {
        if(account!=null) {
            layoutLinkedAccount.setVisibility(View.VISIBLE);
            tvLinkedAccount.setText(account.getLabel());
        }
    }

    // Get the linked account from the repository using the id stored
    private void loadLinkedAccount() {
        if(contact!=null&&contact.linkedAccountID!=null)
        {
            // The LiveData is observed with the fragment as lifecycle owner. The row is updated
            // each time the repository emits while the fragment is active.
            accountRepository.getAccount(contact.linkedAccountID).observe(this, account -> showLinkedAccount(account));
        }
    }

    // Shows the filled-in, non-default custom fields as read-only
    private void setupCustomFields() {
        if (customFieldSource == null) {
            return;
        }
        List<CustomFieldViewType> enabledFields = customFieldSource.getFields();
        // The check is on the loaded field list and on the contact's values, while the loop walks
        // the holder's fields.
        if(customFields !=null && contact.customFields !=null) {
            List<CustomFieldViewType> prefilledfields = new ArrayList<>();
            for (CustomFieldViewType field : enabledFields) {
                // A field counts as filled when its value is non-empty or it has at least one
                // selected option; for example, a field with an empty value but two selected
                // options is shown.
                if((field.fieldValue!=null&&!field.fieldValue.equals(""))||(field.selectedOptionsList!=null && field.selectedOptionsList.size()>0)) {
                    // Default fields are left out even when filled.
                    if(!field.getIsDefault()) {
                        // isEditable is set to false on the field objects the holder returns, so
                        // the adapter shows them read-only.
                        field.isEditable = false;
                        prefilledfields.add(field);
                    }
                }
            }
            // An empty list leaves the RecyclerView as inflated, because showCustomFields ignores
            // it.
            showCustomFields(prefilledfields);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_contact_general, container, false);
        unbinder = ButterKnife.bind(this, layout);
        // The cast requires the application to be ApplicationClass, and injection needs an
        // attached activity.
        ApplicationClass app = (ApplicationClass) getActivity().getApplication();
        app.getAppComponent().inject(this);
        preferences = new PreferenceStore(getActivity());
        viewModel = new ViewModelProvider(this).get(ContactDetailsViewModel.class);
        customFields = AppUtils.getCustomFieldList(preferences, "ccof");
        // The holder is created and handed to the view model only when at least one field is
        // stored.
        if (customFields != null && customFields.size() > 0) {
            customFieldSource = new CustomFieldHolder(customFields);
            viewModel.setCustomFieldHolder(customFieldSource);
        }
        // A contact set through the constructor takes precedence. After the system recreates the
        // fragment with the no-argument constructor, the arguments supply it.
        if (contact == null && getArguments() != null) {
            contact = (Contact) getArguments().getSerializable("contact");
        }
        if (contact != null) {
            viewModel.setContact(contact);
        } else {
            // An empty contact is used when none was passed; the code below reads it.
            contact = new Contact();
            viewModel.setContact(contact);
        }

        // Called after the contact is settled, because setupCustomFields reads
        // contact.customFields.
        setupCustomFields();
        // %s prints a null first or last name as "null".
        tvName.setText(String.format("%s %s", contact.firstName, contact.lastName));

        // Only null hides a row, so an empty string still shows it with blank text. Rows are
        // revealed here and never hidden again.
        if(contact.mobile!=null) {
            layoutNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(contact.mobile);
        }
        if(contact.email!=null) {
            layoutEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(contact.email);
        }
        if(contact.secondaryPhone!=null) {
            layoutSecondaryNumber.setVisibility(View.VISIBLE);
            tvSecondNumber.setText(contact.secondaryPhone);
        }
        if(contact.secondaryEmail!=null)
        {
            layoutSecondaryEmail.setVisibility(View.VISIBLE);
            tvSecondEmail.setText(contact.secondaryEmail);
        }

        if(contact.notes!=null) {
            layoutNotes.setVisibility(View.VISIBLE);
            tvNote.setText(contact.notes);
        }

        // The block appears if any of the six parts is set, including state and pin code, which
        // appear only on the combined lines.
        if(contact.addressLine1!=null||contact.addressLine2!=null||contact.city!=null||contact.state!=null
        ||contact.pinCode!=null||contact.country!=null) {
            layoutAddress.setVisibility(View.VISIBLE);
            if(contact.addressLine1!=null)
            {
                tvAddressLineOne.setVisibility(View.VISIBLE);
                tvAddressLineOne.setText(contact.addressLine1);
            }
            if(contact.addressLine2!=null) {
                tvAddressLineTwo.setVisibility(View.VISIBLE);
                tvAddressLineTwo.setText(contact.addressLine2);
            }
            // Both parts give "city, state", for example "Pune, Maharashtra"; otherwise whichever
            // one is present is shown alone.
            if(contact.city!=null&&contact.state!=null) {
                tvAddressCity.setVisibility(View.VISIBLE);
                tvAddressCity.setText(String.format("%s, %s", contact.city, contact.state));
            }
            else if(contact.city!=null)
            {
                tvAddressCity.setVisibility(View.VISIBLE);
                tvAddressCity.setText(contact.city);
            }
            else if(contact.state!=null)
            {
                tvAddressCity.setVisibility(View.VISIBLE);
                tvAddressCity.setText(contact.state);
            }

            // Same rule as the city line: both give "pin, country", for example "560001, India",
            // and otherwise the single part is shown.
            if(contact.pinCode!=null&&contact.country!=null) {
                tvAddressCountry.setVisibility(View.VISIBLE);
                tvAddressCountry.setText(String.format("%s, %s", contact.pinCode,contact.country));
            }
            else if(contact.pinCode!=null)
            {
                tvAddressCountry.setVisibility(View.VISIBLE);
                tvAddressCountry.setText(contact.pinCode);
            }
            else if(contact.country!=null)
            {
                tvAddressCountry.setVisibility(View.VISIBLE);
                tvAddressCountry.setText(contact.country);
            }
        }

        // The secondary address uses the same visibility and joining rules as the primary one,
        // applied to the secondary fields.
        if(contact.secondaryAddressLine1!=null||contact.secondaryAddressLine2!=null||contact.secondaryCity!=null
                ||contact.secondaryState!=null||contact.secondaryPincode!=null||contact.secondaryCountry!=null)
        {
            layoutSecondaryAddress.setVisibility(View.VISIBLE);
            if(contact.secondaryAddressLine1!=null)
            {
                tvSecondaryAddressLineOne.setVisibility(View.VISIBLE);
                tvSecondaryAddressLineOne.setText(contact.secondaryAddressLine1);
            }
            if(contact.secondaryAddressLine2!=null) {
                tvSecondaryAddressLineTwo.setVisibility(View.VISIBLE);
                tvSecondaryAddressLineTwo.setText(contact.secondaryAddressLine2);
            }
            if(contact.secondaryCity!=null&&contact.secondaryState!=null) {
                tvSecondaryAddressCity.setVisibility(View.VISIBLE);
                tvSecondaryAddressCity.setText(String.format("%s, %s", contact.secondaryCity, contact.secondaryState));
            }
            else if(contact.secondaryCity!=null)
            {
                tvSecondaryAddressCity.setVisibility(View.VISIBLE);
                tvSecondaryAddressCity.setText(contact.secondaryCity);
            }
            else if(contact.secondaryState!=null)
            {
                tvSecondaryAddressCity.setVisibility(View.VISIBLE);
                tvSecondaryAddressCity.setText(contact.secondaryState);
            }

            if(contact.secondaryPincode!=null&&contact.secondaryCountry!=null) {
                tvSecondaryAddressCountry.setVisibility(View.VISIBLE);
                tvSecondaryAddressCountry.setText(String.format("%s, %s", contact.secondaryPincode,contact.secondaryCountry));
            }
            else if(contact.secondaryPincode!=null)
            {
                tvSecondaryAddressCountry.setVisibility(View.VISIBLE);
                tvSecondaryAddressCountry.setText(contact.secondaryPincode);
            }
            else if(contact.secondaryCountry!=null)
            {
                tvSecondaryAddressCountry.setVisibility(View.VISIBLE);
                tvSecondaryAddressCountry.setText(contact.secondaryCountry);
            }
        }


        // Started last, once the repository has been injected and the contact is known.
        loadLinkedAccount();
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Does nothing for a null or empty list. Each call installs a new adapter and layout manager.
     */
    public void showCustomFields(List<CustomFieldViewType> fields) {
        if (fields != null && fields.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            SfaCustomFieldRVAdapter adapter = new SfaCustomFieldRVAdapter(getActivity(), fields);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }


}
