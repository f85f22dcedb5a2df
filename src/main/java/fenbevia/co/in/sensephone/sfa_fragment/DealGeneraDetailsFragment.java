/*
 * Shows one deal's general details as a read-only sheet. Rows such as value, description, closure
 * date and status appear only when the deal has data for them, and linked account, contact and
 * lead rows fill in as repository LiveData emits. onCreateView runs everything in a fixed order:
 * bind views, inject, build the custom field holder from preferences, resolve the deal, then fill
 * rows. Filled, non-default custom fields are listed through SfaCustomFieldRVAdapter, and the
 * status text comes from matching the deal's first status id to a stored "Status" field's options.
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
import fenbevia.co.in.sensephone.repository.ContactRepository;
import fenbevia.co.in.sensephone.repository.LeadRepository;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import fenbevia.co.in.sensephone.viewmodel.DealDetailsViewModel;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;

public class DealGeneraDetailsFragment extends Fragment {
    @BindView(R.id.layout_name) ConstraintLayout layoutName;
    @BindView(R.id.layout_deal_status) ConstraintLayout layoutDealStatus;
    @BindView(R.id.layout_deal_value) ConstraintLayout layoutDealValue;
    @BindView(R.id.layout_description) ConstraintLayout layoutDescription;
    @BindView(R.id.layout_closure_date) ConstraintLayout layoutClosureDate;
    @BindView(R.id.layout_linked_to_account) ConstraintLayout layoutLinkedAccount;
    @BindView(R.id.layout_linked_to_contact) ConstraintLayout layoutLinkedContact;
    @BindView(R.id.layout_linked_to_lead) ConstraintLayout layoutLinkedLead;

    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_deal_status) TextView tvDealStatus;
    @BindView(R.id.tv_deal_value) TextView tvDealValue;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.tv_closure_date) TextView tvClosureDate;
    @BindView(R.id.tv_linked_to_account) TextView tvLinkedAccount;
    @BindView(R.id.tv_linked_to_contact) TextView tvLinkedContact;
    @BindView(R.id.tv_linked_to_lead) TextView tvLinkedLead;

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    /**
     * Set by the one-argument constructor or restored from the "deal" argument. When neither
     * supplies a deal, it becomes an empty Deal, so later code reads it without null checks.
     */
    private Deal deal;
    private PreferenceStore localDatabase;
    private Unbinder unbinder;
    /**
     * Custom field definitions read from preferences in onCreateView. When this is null or empty,
     * the holder is not rebuilt and no status lookup runs.
     */
    private List<CustomFieldViewType> customFields;

    @Inject AccountRepository accountRepository;
    @Inject ContactRepository contactRepository;
    @Inject LeadRepository leadRepository;
    /**
     * Injected, then replaced in onCreateView by the fragment-scoped ViewModelProvider instance,
     * which receives the deal and the field holder.
     */
    @Inject DealDetailsViewModel viewModel;
    /**
     * Injected, then replaced by a holder built from the stored list when that list is not empty.
     * loadCustomFields reads whichever instance is current.
     */
    @Inject CustomFieldHolder customFieldsModel;

    /**
     * The deal is also kept in the arguments, so a fragment rebuilt by the system through this
     * constructor reads it from there.
     */
    public DealGeneraDetailsFragment() {
    }

    /**
     * putSerializable needs Deal to be Serializable; the copy in the arguments is what the
     * no-argument path reads back.
     */
    public DealGeneraDetailsFragment(Deal deal) {
        this.deal = deal;
        Bundle args = new Bundle();
        args.putSerializable("deal", deal);
        setArguments(args);
    }

    /**
     * Returns the text of the first option whose id equals optionId. With no match it returns "",
     * which leaves the status row visible but blank. Example: options {3:"Open", 5:"Won"} give
     * "Won" for id 5 and "" for id 7.
     */
    private String findOptionValue(Integer optionId, List<CustomFieldOption> options){
        for(CustomFieldOption customFieldOption: options){
            if(customFieldOption.optionID.equals(optionId)){
                return customFieldOption.optionValue;
            }
        }
        return "";
    }

    private void showLinkedAccount(Account account) {
        if (account != null) {
            layoutLinkedAccount.setVisibility(View.VISIBLE);
            tvLinkedAccount.setText(account.getLabel());
        }
    }

    private void showLinkedContact(Contact contact) {
        if (contact != null) {
            layoutLinkedContact.setVisibility(View.VISIBLE);
            tvLinkedContact.setText(contact.getLabel());
        }
    }

    private void showLinkedLead(Lead lead) {
        if (lead != null) {
            layoutLinkedLead.setVisibility(View.VISIBLE);
            tvLinkedLead.setText(lead.getLabel());
        }
    }

    /**
     * Starts one lookup for each non-null link id, so a deal linked only to a contact queries only
     * contacts. The fragment is the lifecycle owner, so each show method runs on every emission
     * until the fragment is destroyed. Nothing ever hides a row again.
     */
    private void observeLinkedRecords() {
        if (deal != null) {
            String accountId = deal.linkedAccountID;
            if (accountId != null) {
                accountRepository.getAccount(accountId).observe(this, this::showLinkedAccount);
            }
            String contactId = deal.linkedContactID;
            if (contactId != null) {
                contactRepository.getContact(contactId).observe(this, this::showLinkedContact);
            }

            String leadId = deal.linkedLeadID;
            if (leadId != null) {
                leadRepository.getLead(leadId).observe(this, this::showLinkedLead);
            }

        }
    }

    // Shows the non-default custom fields that have a value
    private void loadCustomFields() {
        // Fields come from the holder, not from the customFields list checked next. That list only
        // decides whether filtering runs at all.
        List<CustomFieldViewType> customs = customFieldsModel.getFields();
        if (customFields != null && deal.customFields != null) {
            List<CustomFieldViewType> filteredList = new ArrayList<>();
            for (CustomFieldViewType field : customs) {
                boolean isFieldNotEmpty = false;
                // A field counts as filled if it has non-empty text or at least one selected
                // option; either is enough.
                if(field.fieldValue != null && !field.fieldValue.equals("")){
                    isFieldNotEmpty = true;
                }else if(field.selectedOptionsList != null && field.selectedOptionsList.size() > 0){
                    isFieldNotEmpty = true;
                }
                if(isFieldNotEmpty && !field.getIsDefault()){
                    // Marked read-only because this screen only displays fields. The flag is set
                    // on the objects getFields returned, not on copies made here.
                    field.isEditable = false;
                    filteredList.add(field);
                }
            }
            setupCustomFields(filteredList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_general, container, false);
        unbinder = ButterKnife.bind(this, view);
        ApplicationClass mApplication = (ApplicationClass) getActivity().getApplication();
        // Injection fills the repositories used by observeLinkedRecords, so it must come before
        // that call.
        mApplication.getAppComponent().inject(this);
        localDatabase = new PreferenceStore(getActivity());
        viewModel = new ViewModelProvider(this).get(DealDetailsViewModel.class);
        customFields = AppUtils.getCustomFieldList(localDatabase, "sdf");
        if (customFields != null && customFields.size() > 0) {
            customFieldsModel = new CustomFieldHolder(customFields);
            viewModel.setCustomFieldHolder(customFieldsModel);
        }
        // The deal is read back from the arguments only when the field is still null, as after the
        // no-argument constructor.
        if (deal == null && getArguments() != null) {
            deal = (Deal) getArguments().getSerializable("deal");
        }
        // A missing deal is replaced by an empty deal, which the code below reads.
        if (deal != null) {
            viewModel.setDeal(deal);
        } else {
            deal = new Deal();
            viewModel.setDeal(deal);
        }
        // Runs after the deal is resolved because it reads deal.customFields.
        loadCustomFields();
        if (deal.name != null) {
            layoutName.setVisibility(View.VISIBLE);
            tvName.setText(deal.getLabel());
        }
        if (deal.dealValue != null) {
            layoutDealValue.setVisibility(View.VISIBLE);
            // The prefix is joined to the value with no space: prefix "$" and value 1200 show
            // "$1200".
            tvDealValue.setText(String.format("%s%s", AppUtils.getCurrencyPrefix(getActivity()), deal.dealValue));
        }
        if (deal.description != null) {
            layoutDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(String.valueOf(deal.description));
        }
        if (deal.closureDate != null) {
            layoutClosureDate.setVisibility(View.VISIBLE);
            tvClosureDate.setText(deal.closureDate);
        }
        observeLinkedRecords();
        // With no custom fields stored the list is null, and no status is looked up.
        for(CustomFieldViewType field : customFields != null ? customFields : new ArrayList<CustomFieldViewType>()){
            if("Status".equals(field.fieldName)){
                List<Integer> statusList = deal.dealStatus;
                Integer status = null;
                if(statusList != null && !statusList.isEmpty()){
                    // Only the first status id is used; an empty list leaves no status.
                    status = statusList.get(0);
                }
                if(status != null){
                    layoutDealStatus.setVisibility(View.VISIBLE);
                    String statusValue = findOptionValue(status, field.getOptions());
                    tvDealStatus.setText(statusValue);
                }

            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views; a second unbind on the same binding would throw.
        unbinder.unbind();
    }

    /**
     * A null or empty list changes nothing, so the RecyclerView keeps its layout visibility. Each
     * call installs a new adapter and layout manager.
     */
    public void setupCustomFields(List<CustomFieldViewType> customFields) {
        if (customFields != null && customFields.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            SfaCustomFieldRVAdapter adapter = new SfaCustomFieldRVAdapter(this.getActivity(), customFields);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        }
    }

}
