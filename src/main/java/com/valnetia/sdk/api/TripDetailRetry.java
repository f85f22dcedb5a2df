/*
 * Links a token refresh back to trip detail: it requests the same trip id again with the same
 * callback, and a refresh failure goes to that callback.
 */
package com.valnetia.sdk.api;

import callback.RetryCallback;

import com.valnetia.sdk.models.RoamError;

class TripDetailRetry implements RetryCallback {
  final TripDetailHandler handler;

  TripDetailRetry(TripDetailHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onRetry() {
    this.handler.client.getTripDetail(this.handler.tripId, this.handler.callback);
  }

  @Override
  public void onFailure(RoamError error) {
    this.handler.callback.onFailure(error);
  }
}
