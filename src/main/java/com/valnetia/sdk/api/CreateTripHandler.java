/*
 * Handles the reply to a create-trip request. On 200 or 201 it gives the first created trip to the
 * caller and stores the whole response in the local database. A 400 becomes the server's parsed
 * error, and a 401 asks the client for a new token and then resends the same request through
 * CreateTripRetry. The fields keep the original request arguments so that the resend can rebuild
 * the same request.
 */
package com.valnetia.sdk.api;

import app.talrevia.TalreViaDatabase;

import com.valnetia.sdk.callback.RoamCreateTripCallback;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.createtrip.CreateTrip;

import java.util.List;

import org.json.JSONObject;

class CreateTripHandler implements retrofit2.Callback<CreateTrip> {
  final RoamApiClient client;
  final RoamCreateTripCallback callback;
  final TalreViaDatabase database;
  /**
   * Kept only so CreateTripRetry can pass the same lists back to createTrip.
   */
  final List from;
  final List to;
  final JSONObject options;

  CreateTripHandler(RoamApiClient client, RoamCreateTripCallback callback, TalreViaDatabase database, List from, List to, JSONObject object) {
    this.client = client;
    this.callback = callback;
    this.database = database;
    this.from = from;
    this.to = to;
    this.options = object;
  }

  @Override
  public void onResponse(retrofit2.Call<CreateTrip> call, retrofit2.Response<CreateTrip> response) {
    try {
      switch (response.code()) {
        case 200:
        case 201:
          // A missing body or an empty data list throws here and is reported by the catch below as
          // a JSON response error.
          this.callback.onSuccess(response.body().getData().get(0));
          this.database.insertTrip(response.body(), false);
          break;
        case 400:
          this.callback.onFailure(ResponseParser.parseError(response.errorBody().string()));
          break;
        case 401:
          // On refresh success the retry issues a new request with a new handler; on refresh
          // failure this handler's callback gets the error.
          this.client.refreshToken(new CreateTripRetry(this));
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
  public void onFailure(retrofit2.Call<CreateTrip> call, Throwable t) {
    this.callback.onFailure(RoamErrors.serverError());
  }
}
