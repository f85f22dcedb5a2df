/*
 * Loads an employee's photos for a date range from the server into the local photo table. Every
 * returned photo is inserted as synced. The task resolves true when the reply has no errors and
 * false when it has any. Only a transport failure fails the task.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Photo;

import app.telvonex.GetPhotosByEmpIDAndDateRangeQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class PhotoListCallback extends ApolloCall.Callback<GetPhotosByEmpIDAndDateRangeQuery.Data> {

    private final FormRepository repository;
    private final TaskCompletionSource completionSource;

    PhotoListCallback(FormRepository repository, TaskCompletionSource completionSource) {
        this.repository = repository;
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<GetPhotosByEmpIDAndDateRangeQuery.Data> response) {
        GetPhotosByEmpIDAndDateRangeQuery.Data data = response.getData();
        // GraphQL errors resolve the task with false and store nothing.
        if (response.getErrors() != null) {
            completionSource.setResult(false);
            return;
        }

        List<GetPhotosByEmpIDAndDateRangeQuery.Photo2> out = data.getPhotos();
        // A null photo list stores nothing but still counts as success.
        if (out != null) {
            for (GetPhotosByEmpIDAndDateRangeQuery.Photo2 serverPhoto : out) {
                Photo photo = new Photo();
                photo.photoID = serverPhoto.getPhotoId();
                photo.date = String.valueOf(serverPhoto.getDate());
                photo.description = serverPhoto.getDescription();
                photo.latitude = serverPhoto.getLat();
                photo.longitude = serverPhoto.getLng();
                photo.photoAddress = serverPhoto.getAddress();
                photo.photoPath = serverPhoto.getPath();
                photo.photoURL = serverPhoto.getUrl();
                photo.taskID = serverPhoto.getTaskId();
                photo.timestamp = serverPhoto.getCreatedTs();
                // A photo without a category keeps the default value.
                if (serverPhoto.getCategory() != null) {
                    photo.category = serverPhoto.getCategory().getValue();
                }
                photo.synced = true;
                // Each server photo is inserted as already synced.
                repository.photoDao.insertPhoto(photo);
            }
        }
        // Resolves true once every returned photo has been inserted.
        completionSource.setResult(true);
    }
}
