/*
 * Each setter assigns its value unchanged to one field of the given instance, and several of those
 * fields have names unlike their setters.
 */
package belrara.viewmodel;

import app.form.UserSession;
import app.sync.BelraRaRepository;
import app.sync.BeatRepository;
import app.sync.ClientDataRepository;
import app.sync.FormRepository;

/**
 * Sets the package-private fields of BelraRaViewModel.
 */
public final class ViewModelAccessor {

	public static void setBelraRaRepository(BelraRaViewModel instance, BelraRaRepository value) {
		instance.belraRaRepository = value;
	}

	public static void setBeatRepository(BelraRaViewModel instance, BeatRepository value) {
		instance.beatRepository = value;
	}

	/**
	 * Writes the clientDataRepository field.
	 */
	public static void setClientRepo(BelraRaViewModel instance, ClientDataRepository value) {
		instance.clientDataRepository = value;
	}

	/**
	 * setUserSession stores the UserSession into immutableVariables.
	 */
	public static void setUserSession(BelraRaViewModel instance, UserSession value) {
		instance.immutableVariables = value;
	}

	/**
	 * Writes taskPhotoFormDataRepository; the field is not named taskRepo.
	 */
	public static void setTaskRepo(BelraRaViewModel instance, FormRepository value) {
		instance.taskPhotoFormDataRepository = value;
	}
}
