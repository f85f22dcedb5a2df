package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Photo;

import app.telvonex.GetPhotosByEmpIDAndDateRangeQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stores each photo in a server photo list as synced. The result is true on success and false on a
 * GraphQL error.
 */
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
        if (response.getErrors() != null) {
            completionSource.setResult(false);
            return;
        }

        List<GetPhotosByEmpIDAndDateRangeQuery.Photo2> out = data.getPhotos();
        // A null list is treated like an empty one and still reports success.
        if (out != null) {
            for (GetPhotosByEmpIDAndDateRangeQuery.Photo2 obj : out) {
                Photo photo = new Photo();
                photo.photoID = obj.getPhotoId();
                photo.date = String.valueOf(obj.getDate());
                photo.description = obj.getDescription();
                photo.latitude = obj.getLat();
                photo.longitude = obj.getLng();
                photo.photoAddress = obj.getAddress();
                photo.photoPath = obj.getPath();
                photo.photoURL = obj.getUrl();
                photo.taskID = obj.getTaskId();
                photo.timestamp = obj.getCreatedTs();
                // A photo without a category keeps the default value.
                if (obj.getCategory() != null) {
                    photo.category = obj.getCategory().getValue();
                }
                photo.synced = true;
                repository.photoDao.insertPhoto(photo);
            }
        }
        completionSource.setResult(true);
    }
}
