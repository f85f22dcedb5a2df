/*
 * Links a token refresh back to create-trip. After a new token it calls createTrip again with the
 * handler's saved points, options and callback, and on refresh failure it passes the error to that
 * same callback.
 */
package com.valnetia.sdk.api;

import callback.RetryCallback;

import com.valnetia.sdk.models.RoamError;

class CreateTripRetry implements RetryCallback {
  final CreateTripHandler handler;

  CreateTripRetry(CreateTripHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onRetry() {
    this.handler.client.createTrip(this.handler.from, this.handler.to, this.handler.options, this.handler.callback);
  }

  @Override
  public void onFailure(RoamError error) {
    this.handler.callback.onFailure(error);
  }
}
