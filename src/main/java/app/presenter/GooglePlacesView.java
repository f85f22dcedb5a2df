/*
 * Receives a places search response or an error message from GooglePlacesPresenter.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.GooglePlacesResponse;

public interface GooglePlacesView {
    void showPlaces(GooglePlacesResponse response);

    void showError(String message);

}
