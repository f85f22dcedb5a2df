/*
 * Receives a place-detail response, or an error message.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.PlaceDetailResponse;

public interface PlaceDetailView {
    void onPlaceDetailLoaded(PlaceDetailResponse response);
    void onError(String error);
}
