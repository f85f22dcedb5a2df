/*
 * Keeps at most one receiver per instance registered on the two SDK broadcast actions. register
 * replaces any earlier receiver and unregister releases it, after which it does nothing until the
 * next register.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers the SDK's receiver for its own location and network broadcasts while the location
 * service runs.
 */
public final class BroadcastRegistrar {

    private final Context context;
    private BroadcastReceiver receiver;

    public BroadcastRegistrar(Context context) {
        this.context = context;
    }

    public void register(BroadcastReceiver receiver) {
        // Unregistering first means that calling register twice never leaves the old receiver
        // registered alongside the new one.
        unregister();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valnetia.android.RECEIVED");
        filter.addAction("com.valnetia.android.NETWORK");
        // Not exported, so only broadcasts sent from this app reach the receiver.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        this.receiver = receiver;
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
