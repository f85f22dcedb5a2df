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
}
