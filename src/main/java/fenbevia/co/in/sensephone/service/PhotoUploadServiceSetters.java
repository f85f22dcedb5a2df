/*
 * Five static setters fill the repositories, session and preferences that PhotoUploadService and
 * its UploadTask use to find dirty items, upload them and clear their dirty marks, each by direct
 * field assignment.
 */
package fenbevia.co.in.sensephone.service;

import app.sync.CustomFieldsViewModel;
import app.sync.ExpenseRepository;
import app.sync.FormRepository;

import app.form.UserSession;

import app.util.SensephonePreferences;

/**
 * Injection setters for PhotoUploadService; all must run before its onCreate reads userSession.
 */
public final class PhotoUploadServiceSetters {

    public static void injectCustomFieldRepository(PhotoUploadService instance, CustomFieldsViewModel customFieldRepository) {
        instance.customFieldRepository = customFieldRepository;
    }

    public static void injectFileRepository(PhotoUploadService instance, ExpenseRepository fileRepository) {
        instance.fileRepository = fileRepository;
    }

    public static void injectUserSession(PhotoUploadService instance, UserSession userSession) {
        instance.userSession = userSession;
    }

    /**
     * These preferences hold the client-photo queue under key spk, read by loadStoredItems and
     * passed to removePhotoFromQueue after a successful upload.
     */
    public static void injectSharedPreferences(PhotoUploadService instance, SensephonePreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * The FormRepository argument, named taskDataRepository, becomes photoRepository.
     */
    public static void injectPhotoRepository(PhotoUploadService instance, FormRepository taskDataRepository) {
        instance.photoRepository = taskDataRepository;
    }
}
