package com.valnetia.sdk.api;

import com.valnetia.sdk.callback.RoamTripSummaryCallback;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.tripsummary.TripSummary;

/**
 * Handles the trip-summary response: 200 or 201 passes the data object, 400 passes the parsed
 * error, 401 refreshes the token and retries, and anything else is a request failure.
 */
class TripSummaryHandler implements lo.d_2<TripSummary> {
  final RoamApiClient client;
  final RoamTripSummaryCallback callback;
  final String tripId;

  TripSummaryHandler(RoamApiClient client, RoamTripSummaryCallback callback, String tripId) {
    this.client = client;
    this.callback = callback;
    this.tripId = tripId;
  }

  @Override
  public void a(lo.b_2<TripSummary> call, lo.z_2<TripSummary> response) {
    try {
      switch (response.b()) {
        case 200:
        case 201:
          this.callback.onSuccess(response.a().getData());
          break;
        case 400:
          this.callback.onFailure(ResponseParser.parseError(response.d().m()));
          break;
        case 401:
          this.client.refreshToken(new TripSummaryRetry(this));
          break;
        default:
          this.callback.onFailure(RoamErrors.requestFailed());
          break;
      }
    } catch (Exception e) {
      this.callback.onFailure(RoamErrors.unexpectedError());
    }
  }

  @Override
  public void b(lo.b_2<TripSummary> call, Throwable t) {
    this.callback.onFailure(RoamErrors.requestFailed());
  }
}
