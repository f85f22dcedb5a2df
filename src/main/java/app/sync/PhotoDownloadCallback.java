package app.sync;

import c8.ApiCallback;

import d8.ApiResponse;

import java.util.List;

import k8.ApiException;

import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;

import app.telvonex.SyncPhotosMutation;

import xc.TaskCompletionSource;

/**
 * Applies the server's reply to a photo sync. It stores the photos returned, then marks every
 * photo that was sent as synced.
 */
class PhotoDownloadCallback extends ApiCallback.ApiCallbackAdapter<SyncPhotosMutation.Data> {

    private final TaskDataRepository repository;
    private final SyncMutationResult result;
    private final List photos;
    private final SyncStatus status;
    private final TaskCompletionSource completionSource;

    PhotoDownloadCallback(TaskDataRepository repository, SyncMutationResult result, List photos, SyncStatus status,
            TaskCompletionSource completionSource) {
        this.repository = repository;
        this.result = result;
        this.photos = photos;
        this.status = status;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApiException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(ApiResponse<SyncPhotosMutation.Data> response) {
        SyncPhotosMutation.Data data = response.getData();
        // On error, sent photos keep their unsynced flag and will be retried on the next sync.
        if (response.getErrors() != null) {
            result.success = false;
            completionSource.setResult(result);
            return;
        }

        result.success = true;
        List<SyncPhotosMutation.InsertedOrUpdated> list = data.syncPhotos2().getInsertedOrUpdated();
        if (list != null) {
            result.downloadCount += list.size();
            for (SyncPhotosMutation.InsertedOrUpdated obj : list) {
                Photo photo = new Photo();
                photo.photoID = obj.getPhotoID();
                photo.date = String.valueOf(obj.getDate());
                photo.description = obj.getDescription();
                photo.latitude = obj.getLat();
                photo.longitude = obj.getLng();
                photo.photoAddress = obj.getAddress();
                photo.photoPath = obj.getPath();
                photo.photoURL = obj.getUrl();
                photo.taskID = obj.getTaskID();
                photo.timestamp = obj.getCreatedTs();
                photo.photoAddress = obj.getAddress();
                // No null check on category; a photo without one throws and stops the loop.
                photo.category = obj.getCategory().getName();
                photo.synced = true;
                repository.photoDao.insertPhoto(photo);
            }
        }

        // The list is raw, so every element must be a Photo or the cast fails during the loop.
        for (Photo p : (List<Photo>) photos) {
            p.synced = true;
            repository.photoDao.markPhotoSynced(p.photoID);
        }
        status.syncedAt = System.currentTimeMillis();
        repository.updateSyncStatus(status);
        completionSource.setResult(result);
    }
}
