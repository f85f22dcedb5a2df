/*
 * Receives a loaded Attachment, or an error message.
 */
package app.presenter;

import forms.Attachment;

public interface ServiceCallbackView {
    void onDataLoaded(Attachment attachment);
    void onError(String error);
}
