/*
 * Assigns collaborators straight into the package-visible fields of the CRM detail and list
 * fragments, which is why it lives in their package. Each method must run before its fragment
 * reads those fields. Most methods pass through repositories they are given, while the
 * deal-details method also builds new objects itself.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import fenbevia.co.in.sensephone.repository.AccountRepository;

/**
 * Sets the CRM detail tabs' injected fields (the app component's members injection for this
 * package).
 */
public final class CrmDetailsInjector {
    private CrmDetailsInjector() {
    }

    public static void injectContactDetails(ContactGeneraDetailsFragment fragment, AccountRepository accounts) {
        fragment.accountRepository = accounts;
    }

    public static void injectDealDetails(DealGeneraDetailsFragment fragment, AccountRepository accounts,
            fenbevia.co.in.sensephone.repository.ContactRepository contacts,
            fenbevia.co.in.sensephone.repository.LeadRepository leads) {
        fragment.accountRepository = accounts;
        fragment.contactRepository = contacts;
        fragment.leadRepository = leads;
        // The view model is created with new rather than through ViewModelProvider, so each
        // injection gives the fragment its own instance. The custom-field holder starts empty, so
        // until it is replaced its extra fields are none and its option lists hold only "Select".
        fragment.viewModel = new fenbevia.co.in.sensephone.viewmodel.DealDetailsViewModel();
        fragment.customFieldsModel = new fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder(new java.util.ArrayList<>());
    }

    public static void injectDealList(DealListFragment fragment, fenbevia.co.in.sensephone.repository.DealRepository deals) {
        fragment.dealRepository = deals;
    }

    public static void injectTimeline(TimelineFragment fragment, fenbevia.co.in.sensephone.repository.ActivityRepository activities) {
        fragment.activityRepository = activities;
    }

    public static void injectActivityList(ActivityBaseFragment fragment, fenbevia.co.in.sensephone.repository.ActivityRepository activities) {
        fragment.activityRepository = activities;
    }

    public static void injectAccountList(AccountsListFragment fragment, AccountRepository accounts) {
        fragment.accountRepository = accounts;
    }
}
