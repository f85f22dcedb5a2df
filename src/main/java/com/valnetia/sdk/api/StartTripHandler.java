/*
 * Handles the reply to a create-and-start trip request. On 200 or 201 it gives the first created
 * trip to the caller and stores the response. It then starts location tracking and marks that trip
 * started at the current date. A 400 yields the server's parsed error, a 401 refreshes the token
 * and resends through StartTripRetry, and anything else is a server error.
 */
package com.valnetia.sdk.api;

import app.location.LocationManager2;
import app.talrevia.TalreViaDatabase;
import util.DateUtils;

import com.valnetia.sdk.RoamTrackingMode;
import com.valnetia.sdk.callback.RoamStartTripCallback;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.createtrip.CreateTrip;

import java.util.List;

class StartTripHandler implements retrofit2.Callback<CreateTrip> {
  final RoamApiClient client;
  final RoamStartTripCallback callback;
  final TalreViaDatabase database;
  final LocationManager2 locationManager;
  /**
   * Kept only so StartTripRetry can pass the same lists back to createStartTrip.
   */
  final List from;
  final List to;

  StartTripHandler(RoamApiClient client, RoamStartTripCallback callback, TalreViaDatabase database, LocationManager2 locationManager, List from, List to) {
    this.client = client;
    this.callback = callback;
    this.database = database;
    this.locationManager = locationManager;
    this.from = from;
    this.to = to;
  }

  @Override
  public void onResponse(retrofit2.Call<CreateTrip> call, retrofit2.Response<CreateTrip> response) {
    try {
      switch (response.code()) {
        case 200:
        case 201:
          // A missing body or an empty data list throws and is reported by the catch below as a
          // JSON response error.
          this.callback.onCreateTripSuccess(response.body().getData().get(0));
          this.database.insertTrip(response.body(), true);
          this.locationManager.onTripStarted();
          // The start time comes from the device's current date, not from the reply.
          this.database.updateTripStatus(response.body().getData().get(0).getId(), RoamTrackingMode.TripEvent.START, DateUtils.getCurrentDate());
          break;
        case 400:
          this.callback.onFailure(ResponseParser.parseError(response.errorBody().string()));
          break;
        case 401:
          this.client.refreshToken(new StartTripRetry(this));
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
