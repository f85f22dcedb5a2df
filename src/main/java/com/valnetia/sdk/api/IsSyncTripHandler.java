package com.valnetia.sdk.api;

import tm.e0_2;

import com.valnetia.sdk.callback.RoamIsSyncTripCallback;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;

import org.json.JSONObject;

/**
 * Handles the is-synced response. A 400 whose message says the trip id does not exist is reported
 * as a successful false result, not as an error.
 */
class IsSyncTripHandler implements lo.d_2<e0_2> {
  final RoamApiClient client;
  final RoamIsSyncTripCallback callback;
  final String tripId;

  IsSyncTripHandler(RoamApiClient client, RoamIsSyncTripCallback callback, String tripId) {
    this.client = client;
    this.callback = callback;
    this.tripId = tripId;
  }

  @Override
  public void a(lo.b_2<e0_2> call, lo.z_2<e0_2> response) {
    try {
      switch (response.b()) {
        case 200:
        case 201:
          this.callback.onSuccess(ResponseParser.parseIsTripSynced(response.a().m()));
          break;
        case 400:
          JSONObject error = new JSONObject(response.d().m());
          if (error.getString("msg").equals("Trip id does not exist.")) {
            this.callback.onSuccess(false);
          } else {
            // The nested error object arrives as a JSON string and has to be parsed a second time;
            // a missing key lands in the catch as jsonError.
            JSONObject errorObj = new JSONObject(error.getString("error"));
            this.callback.onFailure(new RoamError(errorObj.getString("ErrorCode"), errorObj.getString("msg")));
          }
          break;
        case 401:
          this.client.refreshToken(new IsSyncTripRetry(this));
          break;
        default:
          this.callback.onFailure(RoamErrors.requestFailed());
          break;
      }
    } catch (Exception e) {
      this.callback.onFailure(RoamErrors.jsonError());
    }
  }

  @Override
  public void b(lo.b_2<e0_2> call, Throwable t) {
    // A transport failure is reported here as unexpectedError, whereas the other handlers report
    // requestFailed.
    this.callback.onFailure(RoamErrors.unexpectedError());
  }
}
