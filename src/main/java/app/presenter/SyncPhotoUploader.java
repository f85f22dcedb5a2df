/*
 * Uploads client photos and general photos with blocking calls and returns the raw HTTP response.
 * Both methods build a multipart file from the object's local path and also send that path as a
 * separate argument.
 */
package app.presenter;

import java.io.File;

import network.RemoteDataSource;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.ClientPhoto;
import fenbevia.co.in.sensephone.model.Photo;

public class SyncPhotoUploader {

    RemoteDataSource api;

    public SyncPhotoUploader(RemoteDataSource api) {
        this.api = api;
    }

    public Response uploadClientPhotoSync(ClientPhoto clientPhoto) {
        File file = new File(clientPhoto.ppath);
        TypedFile typedFile = new TypedFile("multipart/form-data", file);
        // Blocks the calling thread until the server answers.
        return api.getService().uploadClientPhotoToCloudSync(clientPhoto.clientID, typedFile, clientPhoto.ppath);
    }

    public Response uploadPhotoSync2(Photo photo) {
        File file = new File(photo.photoPath);
        TypedFile typedFile = new TypedFile("multipart/form-data", file);
        // Unlike the asynchronous presenters, this takes the timestamp and description from the
        // photo itself instead of the call time and a fixed label.
        return api.getService().uploadPhotoSync(photo.photoID, typedFile, photo.timestamp, photo.description, photo.photoPath, photo.latitude, photo.longitude, null);
    }
}
