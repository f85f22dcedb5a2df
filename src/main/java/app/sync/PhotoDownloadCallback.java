package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;

import app.telvonex.SyncPhotosMutation;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Applies the server's reply to a photo sync. It stores the photos returned, then marks every
 * photo that was sent as synced.
 */
class PhotoDownloadCallback extends ApolloCall.Callback<SyncPhotosMutation.Data> {

    private final FormRepository repository;
    private final SyncMutationResult result;
    private final List photos;
    private final SyncStatus status;
    private final TaskCompletionSource completionSource;

    PhotoDownloadCallback(FormRepository repository, SyncMutationResult result, List photos, SyncStatus status,
            TaskCompletionSource completionSource) {
        this.repository = repository;
        this.result = result;
        this.photos = photos;
        this.status = status;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<SyncPhotosMutation.Data> response) {
        SyncPhotosMutation.Data data = response.getData();
        // On error, sent photos keep their unsynced flag and will be retried on the next sync.
        if (response.getErrors() != null) {
            result.success = false;
            completionSource.setResult(result);
            return;
        }

        result.success = true;
        List<SyncPhotosMutation.InsertedOrUpdated> list = data.syncPhotos().insertedOrUpdated();
        if (list != null) {
            result.downloadCount += list.size();
            for (SyncPhotosMutation.InsertedOrUpdated obj : list) {
                Photo photo = new Photo();
                photo.photoID = obj.photoID();
                photo.date = String.valueOf(obj.date());
                photo.description = obj.description();
                photo.latitude = obj.lat();
                photo.longitude = obj.lng();
                photo.photoAddress = obj.address();
                photo.photoPath = obj.path();
                photo.photoURL = obj.url();
                photo.taskID = obj.taskID();
                photo.timestamp = obj.createdTs();
                photo.photoAddress = obj.address();
                // A photo without a category is stored with none.
                photo.category = obj.category() != null ? obj.category().getValue() : null;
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
