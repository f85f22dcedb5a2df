/*
 * Lists network states for batch settings; toEnum parses exact constant names.
 */
package com.valnetia.sdk;

import androidx.annotation.Keep;

@Keep
public enum NetworkState {

    ONLINE,
    OFFLINE,
    BOTH;

    public static NetworkState toEnum(String state) {
        return valueOf(state);
    }

}
