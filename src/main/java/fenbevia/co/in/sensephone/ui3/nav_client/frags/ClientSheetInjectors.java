/*
 * Static setters copy already built dependencies into the fields of four client fragments, which
 * is why those fields cannot be private. Each method only assigns, so the caller must run the
 * matching one before the fragment reads those fields.
 */
package fenbevia.co.in.sensephone.ui3.nav_client.frags;

import app.form.UserSession;
import app.sync.AppEventRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;
import app.sync.OrderRepository;

/** Sets the injected fields of the client sheet's screens (list, details). */
public final class ClientSheetInjectors {
    private ClientSheetInjectors() {
    }

    public static void injectBottomSheet(ClientBottomSheetFragment fragment, FormRepository formRepository,
                                         OrderRepository orderRepository, AppEventRepository eventRepository,
                                         UserSession session) {
        fragment.formRepository = formRepository;
        fragment.orderRepository = orderRepository;
        // The event repository goes into the field named eventLogger.
        fragment.eventLogger = eventRepository;
        fragment.userSession = session;
    }

    public static void injectDetails(ClientDetailsFragmentV2 fragment, CustomFieldsViewModel customFieldsRepository,
                                     UserSession session, FormRepository formRepository) {
        fragment.customFieldsRepository = customFieldsRepository;
        // The session is stored as sessionManager on this fragment.
        fragment.sessionManager = session;
        // The form repository fills the field named photoRepository.
        fragment.photoRepository = formRepository;
    }

    public static void injectMeetingHistory(ClientMeetingHistoryFragmentV2 fragment, UserSession session) {
        fragment.userSession = session;
    }

    public static void injectCreateCustomClient(CreateCustomClientFragment fragment, app.sync.ClientDataRepository clientRepository,
                                                app.sync.OtpRepository otpService, UserSession session,
                                                CustomFieldsViewModel customFieldRepo, FormRepository formRepo) {
        fragment.clientRepository = clientRepository;
        fragment.otpService = otpService;
        // The session is stored as companySession on this fragment.
        fragment.companySession = session;
        fragment.customFieldRepo = customFieldRepo;
        fragment.formRepo = formRepo;
    }
}
