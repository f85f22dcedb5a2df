/*
 * Delivers the first trip of a trip-detail reply to the caller on 200 or 201 and the parsed server
 * error on 400. Other codes and transport failures become a server error. A 401 refreshes the
 * token and repeats the request through TripDetailRetry.
 */
package com.valnetia.sdk.api;

import com.valnetia.sdk.callback.RoamTripDetailCallback;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.gettrip.GetTrip;

class TripDetailHandler implements retrofit2.Callback<GetTrip> {
  final RoamApiClient client;
  final RoamTripDetailCallback callback;
  final String tripId;

  TripDetailHandler(RoamApiClient client, RoamTripDetailCallback callback, String tripId) {
    this.client = client;
    this.callback = callback;
    this.tripId = tripId;
  }

  @Override
  public void onResponse(retrofit2.Call<GetTrip> call, retrofit2.Response<GetTrip> response) {
    try {
      switch (response.code()) {
        case 200:
        case 201:
          // A missing body or an empty data list throws and is reported as a JSON response error.
          this.callback.onSuccess(response.body().getData().get(0));
          break;
        case 400:
          this.callback.onFailure(ResponseParser.parseError(response.errorBody().string()));
          break;
        case 401:
          this.client.refreshToken(new TripDetailRetry(this));
          break;
        default:
          this.callback.onFailure(RoamErrors.serverError());
          break;
      }
    } catch (Exception e) {
      this.callback.onFailure(RoamErrors.jsonResponseError());
    }
  }

  @Override
  public void onFailure(retrofit2.Call<GetTrip> call, Throwable t) {
    this.callback.onFailure(RoamErrors.serverError());
  }
}
