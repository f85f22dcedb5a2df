/*
 * Receives facial recognition results paired with the submitted photo, or an error message.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.FacialRecognition;
import fenbevia.co.in.sensephone.model.Photo;

public interface FacialRecognitionView {

    void showError(String message);

    void onRecognized(FacialRecognition recognition, Photo photo);
}
