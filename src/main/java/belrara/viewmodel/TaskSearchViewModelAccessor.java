/*
 * Static setters that each write one injected repository field of a TaskSearchViewModel;
 * customFieldCache has no setter because the constructor assigns it.
 */
package belrara.viewmodel;

import app.sync.CustomEntityRepository;
import app.sync.CustomFieldsViewModel;
import app.sync.SimHelper;
import app.sync.FormRepository;

public final class TaskSearchViewModelAccessor {

	public static void setCustomFieldRepo(TaskSearchViewModel instance, CustomFieldsViewModel value) {
		instance.customFieldRepo = value;
	}

	public static void setCountRepo(TaskSearchViewModel instance, CustomEntityRepository value) {
		instance.countRepo = value;
	}

	public static void setSiteRepo(TaskSearchViewModel instance, SimHelper value) {
		instance.siteRepo = value;
	}

	public static void setTaskRepo(TaskSearchViewModel instance, FormRepository value) {
		instance.taskRepo = value;
	}
}
