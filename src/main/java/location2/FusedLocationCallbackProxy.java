/*
 * Adapts the fused callback to a ResultHolder so a task can finish from a binder call: a location
 * result passes on only its Status, and flush notices are ignored.
 */
package location2;

import callbacks.ResultHolder;

final class FusedLocationCallbackProxy extends FusedLocationCallbackStub {
    private final ResultHolder callback;

    FusedLocationCallbackProxy(ResultHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onLocationResult(LocationResult2 locationResult) {
        this.callback.setResult(locationResult.getStatus());
    }

    @Override
    public final void onFlush() {
    }
}
