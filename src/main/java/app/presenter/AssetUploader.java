/*
 * Uploads one file with a blocking call to a caller-given base URL and path, and returns the
 * server's raw response.
 */
package app.presenter;

import java.io.File;

import network.RemoteDataSource;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;

public class AssetUploader {

    RemoteDataSource api;

    public AssetUploader(RemoteDataSource api) {
        this.api = api;
    }

    /**
     * The file and its MIME type come from the field value's own filePath and mimeType; the
     * filePath parameter only names the target path in the request.
     */
    public Response uploadAsset(String baseUrl, CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues, String filePath) {
        File file = new File(customFieldsSelectedFieldValues.filePath);
        TypedFile typedFile = new TypedFile(customFieldsSelectedFieldValues.mimeType, file);
        return api.getService().uploadAssetUploadSync(baseUrl, filePath, typedFile);
    }
}
