/*
 * Links a token refresh back to the sync-status query: it resends isTripSynced for the saved trip
 * id with the same callback, and a refresh failure goes to that callback.
 */
package com.valnetia.sdk.api;

import callback.RetryCallback;

import com.valnetia.sdk.models.RoamError;

class IsSyncTripRetry implements RetryCallback {
  final IsSyncTripHandler handler;

  IsSyncTripRetry(IsSyncTripHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onRetry() {
    this.handler.client.isTripSynced(this.handler.tripId, this.handler.callback);
  }

  @Override
  public void onFailure(RoamError error) {
    this.handler.callback.onFailure(error);
  }
}
