package belrara.viewmodel;

import app.form.UserSession;
import app.sync.BelraRaRepository;
import app.sync.BeatRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;

/**
 * Sets the package-private fields of BelraRaViewModel. The setter names do not match the field
 * names, so each setter writes the field shown in its body.
 */
public final class ViewModelAccessor {

	public static void setSessionRepo(BelraRaViewModel instance, BelraRaRepository value) {
		instance.belraRaRepository = value;
	}

	public static void setAuthRepo(BelraRaViewModel instance, BeatRepository value) {
		instance.beatRepository = value;
	}

	public static void setClientRepo(BelraRaViewModel instance, ClientDataRepository value) {
		instance.clientDataRepository = value;
	}

	/**
	 * setSyncManager stores a UserSession into immutableVariables.
	 */
	public static void setSyncManager(BelraRaViewModel instance, UserSession value) {
		instance.immutableVariables = value;
	}

	public static void setTaskRepo(BelraRaViewModel instance, FormRepository value) {
		instance.taskPhotoFormDataRepository = value;
	}
}
