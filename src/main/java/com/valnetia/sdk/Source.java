/*
 * toEnum uses valueOf, so any other text, including another case, throws IllegalArgumentException,
 * and null throws NullPointerException.
 */
package com.valnetia.sdk;

import androidx.annotation.Keep;

/**
 * Where a location may come from: the GPS provider, the last known fix, or either.
 */
@Keep
public enum Source {

    GPS,
    LAST_KNOWN,
    ALL;

    /**
     * Matches the exact constant name, as stored by its toString form.
     */
    public static Source toEnum(String source) {
        return valueOf(source);
    }
}
