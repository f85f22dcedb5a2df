/*
 * Fills the package-visible collaborator fields of the CRM form, viewer and picker activities, so
 * it must live in their package and each method must run before the activity uses those fields.
 * Most methods store the repositories or validator they are handed, so screens can share them. The
 * meeting, task and call forms instead get a freshly built ActivityValidator and fresh account,
 * lead, contact, deal and activity repositories, made from the given context on every call. The
 * field names differ per screen (saveRepository, activityValidator, accountStore and so on), so a
 * new screen needs its own method matching its fields.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import fenbevia.co.in.sensephone.repository.AccountRepository;
import fenbevia.co.in.sensephone.repository.ActivityValidator;

/**
 * Sets the CRM screens' injected fields (the app component's members injection for this package).
 */
public final class CrmScreensInjector {
    private CrmScreensInjector() {
    }

    public static void injectContactForm(CreateContactActivity activity, ActivityValidator validator, AccountRepository accounts) {
        activity.saveRepository = validator;
        activity.accountLookupRepository = accounts;
    }

    public static void injectAccountForm(CreateAccountActivity activity, ActivityValidator validator) {
        activity.saveRepository = validator;
    }

    public static void injectAccountPicker(SelectAccountActivity activity, AccountRepository accounts) {
        // Each picker receives a single store, which it observes for its list; SelectDealActivity,
        // for one, calls getDeals on its field right after injection.
        activity.accountStore = accounts;
    }

    public static void injectLeadView(ViewLeadActivity activity, fenbevia.co.in.sensephone.repository.LeadRepository leads) {
        activity.repository = leads;
    }

    public static void injectLeadForm(CreateLeadActivity activity, ActivityValidator validator) {
        activity.activityValidator = validator;
    }

    public static void injectDealForm(CreateDealActivity activity, ActivityValidator validator, AccountRepository accounts,
            fenbevia.co.in.sensephone.repository.ContactRepository contacts,
            fenbevia.co.in.sensephone.repository.LeadRepository leads) {
        activity.activityValidator = validator;
        activity.accountRepository = accounts;
        activity.contactRepository = contacts;
        activity.leadRepository = leads;
    }

    public static void injectLeadPicker(SelectLeadActivity activity, fenbevia.co.in.sensephone.repository.LeadRepository leads) {
        activity.leadStore = leads;
    }

    public static void injectContactPicker(SelectContactActivity activity, fenbevia.co.in.sensephone.repository.ContactRepository contacts) {
        activity.contactStore = contacts;
    }

    public static void injectMeetingForm(CreateMeetingActivity activity, android.content.Context context) {
        // Each call builds new instances, so two open meeting forms share no repository objects.
        // Only the activity repository is built over a PreferenceStore instead of the context.
        activity.activityValidator = new ActivityValidator(context);
        activity.accountRepository = new AccountRepository(context);
        activity.leadRepository = new fenbevia.co.in.sensephone.repository.LeadRepository(context);
        activity.contactRepository = new fenbevia.co.in.sensephone.repository.ContactRepository(context);
        activity.dealRepository = new fenbevia.co.in.sensephone.repository.DealRepository(context);
        activity.activityRepository = new fenbevia.co.in.sensephone.repository.ActivityRepository(
                new fenbevia.co.in.sensephone.utils.PreferenceStore(context));
    }

    public static void injectTaskForm(CreateSfaTaskActivity activity, android.content.Context context) {
        // Same construction as the meeting form, so changing which repositories a form gets means
        // editing each of these three methods.
        activity.activityValidator = new ActivityValidator(context);
        activity.accountRepository = new AccountRepository(context);
        activity.leadRepository = new fenbevia.co.in.sensephone.repository.LeadRepository(context);
        activity.contactRepository = new fenbevia.co.in.sensephone.repository.ContactRepository(context);
        activity.dealRepository = new fenbevia.co.in.sensephone.repository.DealRepository(context);
        activity.activityRepository = new fenbevia.co.in.sensephone.repository.ActivityRepository(
                new fenbevia.co.in.sensephone.utils.PreferenceStore(context));
    }

    public static void injectCallForm(CreateCallActivity activity, android.content.Context context) {
        // The call form, whose placeCall goes through CallPermissionsDispatcher, gets its
        // repositories built exactly as for the meeting and task forms.
        activity.activityValidator = new ActivityValidator(context);
        activity.accountRepository = new AccountRepository(context);
        activity.leadRepository = new fenbevia.co.in.sensephone.repository.LeadRepository(context);
        activity.contactRepository = new fenbevia.co.in.sensephone.repository.ContactRepository(context);
        activity.dealRepository = new fenbevia.co.in.sensephone.repository.DealRepository(context);
        activity.activityRepository = new fenbevia.co.in.sensephone.repository.ActivityRepository(
                new fenbevia.co.in.sensephone.utils.PreferenceStore(context));
    }

    public static void injectDealPicker(SelectDealActivity activity, fenbevia.co.in.sensephone.repository.DealRepository deals) {
        activity.dealStore = deals;
    }
}
