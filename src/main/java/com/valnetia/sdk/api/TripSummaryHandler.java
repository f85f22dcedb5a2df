/*
 * Delivers the data of a trip-summary reply on 200 or 201 and the parsed server error on 400.
 * Other codes and transport failures become a server error. A 401 refreshes the token and repeats
 * the request through TripSummaryRetry.
 */
package com.valnetia.sdk.api;

import com.valnetia.sdk.callback.RoamTripSummaryCallback;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.tripsummary.TripSummary;

class TripSummaryHandler implements retrofit2.Callback<TripSummary> {
  final RoamApiClient client;
  final RoamTripSummaryCallback callback;
  final String tripId;

  TripSummaryHandler(RoamApiClient client, RoamTripSummaryCallback callback, String tripId) {
    this.client = client;
    this.callback = callback;
    this.tripId = tripId;
  }

  @Override
  public void onResponse(retrofit2.Call<TripSummary> call, retrofit2.Response<TripSummary> response) {
    try {
      switch (response.code()) {
        case 200:
        case 201:
          // Passes the data object as a whole, not the first element of a list as the detail
          // handler does; a missing body throws into the catch.
          this.callback.onSuccess(response.body().getData());
          break;
        case 400:
          this.callback.onFailure(ResponseParser.parseError(response.errorBody().string()));
          break;
        case 401:
          this.client.refreshToken(new TripSummaryRetry(this));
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
  public void onFailure(retrofit2.Call<TripSummary> call, Throwable t) {
    this.callback.onFailure(RoamErrors.serverError());
  }
}
