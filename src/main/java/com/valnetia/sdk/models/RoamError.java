/*
 * An immutable pair of status code and message for one SDK error, both set once in the constructor
 * and only read afterwards through the getters.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * An SDK error: a status code (see {@link RoamErrors}) and a message. Serializable so that it
 * can travel in a broadcast intent's extras.
 */
@Keep
public class RoamError implements Serializable {

    private final String code;
    private final String message;

    public RoamError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
