/*
 * Uploads an expense file synchronously, building a typed file from the FileUpload's path and MIME
 * type and returning the raw Response. The attach and detach pair manages a view and subscription
 * set that the upload itself never uses.
 */
package app.presenter;

import java.io.File;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

import fenbevia.co.in.sensephone.model.FileUpload;

import network.RemoteDataSource;

public class ExpenseFilePresenter {

    private ExpenseFileView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    RemoteDataSource api;

    public ExpenseFilePresenter(RemoteDataSource api) {
        this.api = api;
    }

    public void attachView(ExpenseFileView view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    public void detachView() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    /**
     * Runs on the caller's thread and blocks until the server answers. No attached view is needed.
     */
    public Response uploadExpenseFileSync2(String token, FileUpload fileObj) {
        File ff = new File(fileObj.filePath);
        TypedFile file = new TypedFile(fileObj.mimeType, ff);
        return api.getApi().uploadExpenseFileSync(token, file);
    }

}
