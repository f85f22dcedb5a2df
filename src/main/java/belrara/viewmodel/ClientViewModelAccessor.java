/*
 * Static setters that each write one package-private collaborator field of a ClientViewModel, with
 * no checks, so a null value is stored as it is.
 */
package belrara.viewmodel;

import app.sync.ClientDataRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.FormRepository;

import app.util.SensephonePreferences;

public final class ClientViewModelAccessor {

	public static void setClientRepo(ClientViewModel instance, ClientDataRepository value) {
		instance.clientRepo = value;
	}


	public static void setCustomFieldRepo(ClientViewModel instance, CustomFieldsViewModel value) {
		instance.customFieldRepo = value;
	}

	
	public static void setCustomFieldCache(ClientViewModel instance, SensephonePreferences value) {
		instance.customFieldCache = value;
	}

	public static void setTaskRepo(ClientViewModel instance, FormRepository value) {
		instance.taskRepo = value;
	}
}
