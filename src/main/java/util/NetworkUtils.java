/*
 * Reads the active network's capabilities through ConnectivityManager and turns them into a
 * connected flag and a transport name. getNetworkListener packs both into the SDK's
 * NetworkListener. A missing manager or no active network counts as not connected, with type NONE.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.valnetia.sdk.models.NetworkListener;

/**
 * The device's connectivity as the tracking SDK reports it.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the active network reaches the internet.
     */
    public static Boolean getNetworkStatus(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        // The INTERNET capability means the network claims internet access, not that access was
        // validated, so a captive portal can still give true.
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * The active network's type ("WIFI", "CELLULAR", "ETHERNET", "OTHER" or "NONE") and whether
     * it is connected.
     */
    public static NetworkListener getNetworkListener(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        String type;
        if (capabilities == null) {
            type = "NONE";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            type = "WIFI";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            type = "CELLULAR";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            type = "ETHERNET";
        } else {
            type = "OTHER";
        }
        return new NetworkListener(type, getNetworkStatus(context));
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork is null when nothing is connected. A null from getNetworkCapabilities
        // is handled by both callers exactly like no network.
        if (manager == null || manager.getActiveNetwork() == null) {
            return null;
        }
        return manager.getNetworkCapabilities(manager.getActiveNetwork());
    }
}
