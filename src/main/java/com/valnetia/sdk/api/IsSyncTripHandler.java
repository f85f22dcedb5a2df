/*
 * Turns the reply to a trip sync-status query into a boolean or an error. A 200 or 201 body is
 * parsed by parseSyncStatus, and a 400 whose msg says the trip id does not exist counts as not
 * synced. Any other 400 carries a nested error object, and a 401 refreshes the token and repeats
 * the query through IsSyncTripRetry.
 */
package com.valnetia.sdk.api;

import okhttp3.ResponseBody;

import com.valnetia.sdk.callback.RoamIsSyncTripCallback;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;

import org.json.JSONObject;

class IsSyncTripHandler implements retrofit2.Callback<ResponseBody> {
  final RoamApiClient client;
  final RoamIsSyncTripCallback callback;
  final String tripId;

  IsSyncTripHandler(RoamApiClient client, RoamIsSyncTripCallback callback, String tripId) {
    this.client = client;
    this.callback = callback;
    this.tripId = tripId;
  }

  @Override
  public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
    try {
      switch (response.code()) {
        case 200:
        case 201:
          this.callback.onSuccess(ResponseParser.parseSyncStatus(response.body().string()));
          break;
        case 400:
          // The 400 body must hold msg; for any other message its error field is itself a JSON
          // string with ErrorCode and msg, so it is parsed a second time. A missing key throws and
          // ends as a conversion error.
          JSONObject error = new JSONObject(response.errorBody().string());
          if (error.getString("msg").equals("Trip id does not exist.")) {
            this.callback.onSuccess(false);
          } else {
            JSONObject errorObj = new JSONObject(error.getString("error"));
            this.callback.onFailure(new RoamError(errorObj.getString("ErrorCode"), errorObj.getString("msg")));
          }
          break;
        case 401:
          this.client.refreshToken(new IsSyncTripRetry(this));
          break;
        default:
          this.callback.onFailure(RoamErrors.serverError());
          break;
      }
    } catch (Exception e) {
      // Any exception while parsing or dispatching, including from the nested error parse, is
      // reported as a JSON conversion error.
      this.callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  @Override
  public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
    // Transport failures are reported here as a JSON response error, where the other trip handlers
    // report a server error.
    this.callback.onFailure(RoamErrors.jsonResponseError());
  }
}
