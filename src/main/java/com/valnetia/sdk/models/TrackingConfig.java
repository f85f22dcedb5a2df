/*
 * Mutable settings holder with a boxed accuracy, a discard flag, a source string and a timeout,
 * built empty and filled through setters. Every field is boxed, so each getter returns null until
 * its setter has run, and callers unboxing into int or boolean must check first.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

@Keep
public class TrackingConfig {
    private Integer accuracy;
    private Boolean discardLocation;
    private String source;
    private Integer timeout;

    public Integer getAccuracy() {
        return accuracy;
    }

    public Boolean getDiscardLocation() {
        return discardLocation;
    }

    public String getSource() {
        return source;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public void setDiscardLocation(Boolean discardLocation) {
        this.discardLocation = discardLocation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
