/*
 * Static setters that each assign one collaborator directly to one BeatRepository field, with no
 * checks; calling a setter again overwrites the field.
 */
package app.sync;

import app.form.UserSession;

public final class FieldInjector {
    public static void injectContext(BeatRepository instance, SessionContext context) {
        // The SessionContext is stored in the field named immutableVariables.
        instance.immutableVariables = context;
    }

    public static void injectContactSource(BeatRepository target, ContactSource source) {
        // The ContactSource goes into the contactManager field.
        target.contactManager = source;
    }

    public static void injectUserSession(BeatRepository target, UserSession session) {
        target.userSession = session;
    }

    public static void injectForm(BeatRepository target, FormRepository source) {
        target.formRepository = source;
    }

    public static void injectCustomFieldApiClientImp(BeatRepository target, CustomFieldApiClientImp source) {
        target.customFieldApiClient = source;
    }

    public static void injectPhotoRepository(BeatRepository target, PhotoRepository camera) {
        target.photoRepository = camera;
    }
}
