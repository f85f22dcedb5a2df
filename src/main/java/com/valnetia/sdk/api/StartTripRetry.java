/*
 * Links a token refresh back to create-and-start: it calls createStartTrip again with the saved
 * points and callback, and a refresh failure goes to that callback.
 */
package com.valnetia.sdk.api;

import callback.RetryCallback;

import com.valnetia.sdk.models.RoamError;

class StartTripRetry implements RetryCallback {
  final StartTripHandler handler;

  StartTripRetry(StartTripHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onRetry() {
    this.handler.client.createStartTrip(this.handler.from, this.handler.to, this.handler.callback);
  }

  @Override
  public void onFailure(RoamError error) {
    this.handler.callback.onFailure(error);
  }
}
