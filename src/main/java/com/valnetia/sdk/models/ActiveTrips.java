/*
 * Mutable holder for one trip's record: an id, four boxed flags for started, paused, ended and
 * deleted, two timestamp strings and a sync status string. Callers fill it either through the
 * seven-argument constructor or through the no-arg constructor plus setters. Getters return the
 * fields unchanged, with no validation or conversion.
 */
package com.valnetia.sdk.models;

import androidx.annotation.Keep;

@Keep
public class ActiveTrips {
    private String tripId;
    /**
     * The flags are boxed Booleans, so each can be null when unset. isPaused and isStarted return
     * Boolean, and using one directly in a condition throws NullPointerException when it is null.
     */
    private Boolean started;
    private Boolean paused;
    private Boolean ended;
    private Boolean deleted;
    private String createdAt;
    private String updatedAt;
    private String syncStatus;

    public ActiveTrips() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Boolean getEnded() {
        return ended;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getTripId() {
        return tripId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Boolean isPaused() {
        return paused;
    }

    public Boolean isStarted() {
        return started;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setEnded(Boolean ended) {
        this.ended = ended;
    }

    public void setPaused(Boolean paused) {
        this.paused = paused;
    }

    public void setStarted(Boolean started) {
        this.started = started;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Sets every field except syncStatus, which stays null until setSyncStatus is called.
     */
    public ActiveTrips(String tripId, Boolean started, Boolean paused, Boolean ended, Boolean deleted, String createdAt, String updatedAt) {
        this.tripId = tripId;
        this.started = started;
        this.paused = paused;
        this.ended = ended;
        this.deleted = deleted;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }
}
