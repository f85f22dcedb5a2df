/*
 * Handles the server's reply to a photo sync mutation. A transport failure fails the task. A reply
 * with errors resolves it with the shared result marked unsuccessful. On success it inserts every
 * photo the server returns, marks each photo that was sent as synced, stamps the sync status and
 * resolves the task with the result.
 */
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

class PhotoDownloadCallback extends ApolloCall.Callback<SyncPhotosMutation.Data> {

    private final FormRepository repository;
    private final SyncMutationResult result;
    /**
     * The photos that were sent, held as a raw List and read back as Photo objects after a
     * successful reply.
     */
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
        // Errors resolve the task instead of failing it, and the sent photos stay unsynced.
        if (response.getErrors() != null) {
            result.success = false;
            completionSource.setResult(result);
            return;
        }

        result.success = true;
        // A null returned list is skipped, but the sent photos below are still marked synced.
        List<SyncPhotosMutation.InsertedOrUpdated> list = data.syncPhotos().insertedOrUpdated();
        if (list != null) {
            // Added to, so a result reused across calls accumulates counts.
            result.downloadCount += list.size();
            for (SyncPhotosMutation.InsertedOrUpdated savedPhoto : list) {
                Photo photo = new Photo();
                photo.photoID = savedPhoto.photoID();
                photo.date = String.valueOf(savedPhoto.date());
                photo.description = savedPhoto.description();
                photo.latitude = savedPhoto.lat();
                photo.longitude = savedPhoto.lng();
                photo.photoAddress = savedPhoto.address();
                photo.photoPath = savedPhoto.path();
                photo.photoURL = savedPhoto.url();
                photo.taskID = savedPhoto.taskID();
                photo.timestamp = savedPhoto.createdTs();
                photo.photoAddress = savedPhoto.address();
                // A photo without a category is stored with none.
                photo.category = savedPhoto.category() != null ? savedPhoto.category().getValue() : null;
                photo.synced = true;
                repository.photoDao.insertPhoto(photo);
            }
        }

        // Each sent photo is flagged in memory and in the database by its photoID.
        for (Photo p : (List<Photo>) photos) {
            p.synced = true;
            repository.photoDao.markPhotoSynced(p.photoID);
        }
        // The status is updated only after the inserts and sync marks are done.
        status.syncedAt = System.currentTimeMillis();
        repository.updateSyncStatus(status);
        completionSource.setResult(result);
    }
}
