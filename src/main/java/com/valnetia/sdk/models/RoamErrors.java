/*
 * Supplies ready-made RoamError values for the SDK's failure cases: each factory method builds a
 * new RoamError from a fixed status code plus either a fixed message or, for gpsError and
 * badRequest, the caller's message. Codes are shared widely, with GS402 used by sixteen of the
 * methods, so a handler that needs the exact case must look at the message as well as the code.
 * TripSession in this document uses tripNotStarted when reporting trip status failures.
 */
package com.valnetia.sdk.models;

/**
 * Factory for {@link RoamError} instances covering the SDK's error cases.
 *
 * <p>Each error carries a status code (e.g. {@code "GS402"},
 * {@code "GS500"}) and a message.</p>
 *
 * <h3>Error codes</h3>
 * <ul>
 *   <li>{@code GS400} — location out of set accuracy values</li>
 *   <li>{@code GS402} — request, trip and state errors</li>
 *   <li>{@code GS407} — unauthorized access</li>
 *   <li>{@code GS408} — location/GPS errors</li>
 *   <li>{@code GS415} — trip not started</li>
 *   <li>{@code GS500} — server / network error</li>
 * </ul>
 *
 * @see RoamError
 */
public final class RoamErrors {
  /**
   * Shares GS402 with tripIdNotSubscribed below, so the two subscription outcomes differ only in
   * their message text.
   */
  public static RoamError tripIdAlreadySubscribed() {
    return new RoamError("GS402", "Trip id already subscribed");
  }

  public static RoamError tripIdNotSubscribed() {
    return new RoamError("GS402", "Trip id not subscribed");
  }
  public static RoamError unauthorized() {
    return new RoamError("GS407", "Error unauthorized");
  }

  public static RoamError jsonConversionError() {
    return new RoamError("GS402", "JSON conversion error");
  }

  public static RoamError jsonResponseError() {
    return new RoamError("GS402", "JSON response error");
  }

  public static RoamError userNotCreated() {
    return new RoamError("GS402", "User not created");
  }

  /**
   * Uses GS402, whereas accuracyOutOfRange reports a location outside the accuracy setting under
   * GS400, so the two accuracy errors carry different codes.
   */
  public static RoamError invalidAccuracy() {
    return new RoamError("GS402", "Invalid accuracy");
  }
  /**
   * The code is fixed at GS408 and the message goes to the RoamError constructor unchanged, so its
   * content is whatever the caller supplies.
   */
  public static RoamError gpsError(String message) {
    return new RoamError("GS408", message);
  }

  public static RoamError awsDeliveryFailed() {
    return new RoamError("GS500", "AWS delivery fail");
  }

  /**
   * Same pattern as gpsError but under GS402, the code that most other request and trip failures
   * here also use.
   */
  public static RoamError badRequest(String message) {
    return new RoamError("GS402", message);
  }

  public static RoamError dataNotFound() {
    return new RoamError("GS402", "Data not found");
  }

  public static RoamError publishSubscribeStopped() {
    return new RoamError("GS402", "Publish & Subscribe is stopped");
  }

  public static RoamError trackingStopped() {
    return new RoamError("GS402", "Tracking is stopped");
  }

  public static RoamError listenerNotEnabled() {
    return new RoamError("GS402", "Listener not enabled");
  }

  public static RoamError gpsDisabled() {
    return new RoamError("GS408", "The GPS is disabled");
  }

  /**
   * Carries GS408 just like gpsDisabled, so only the message tells the enabled and disabled states
   * apart.
   */
  public static RoamError gpsEnabled() {
    return new RoamError("GS408", "The GPS is enabled.");
  }

  /**
   * The 30 seconds are fixed text in the message, and the method takes no argument that could
   * change them.
   */
  public static RoamError locationTimeout() {
    return new RoamError("GS408", "Location timeout (30) seconds");
  }

  public static RoamError locationNotFound() {
    return new RoamError("GS408", "Location not found");
  }

  public static RoamError locationServicesError() {
    return new RoamError("GS408", "Location services error or permissions not granted");
  }

  public static RoamError mockAppInUse() {
    return new RoamError("GS408", "Mock application is in use");
  }

  public static RoamError networkError() {
    return new RoamError("GS500", "Network error");
  }

  public static RoamError playServicesError() {
    return new RoamError("GS408", "PlayServices error");
  }

  public static RoamError sdkNotInitialized() {
    return new RoamError("GS402", "SDK not initialized");
  }

  public static RoamError serverError() {
    return new RoamError("GS500", "Server error");
  }

  public static RoamError accuracyOutOfRange() {
    return new RoamError("GS400", "The received location is out of set accuracy values.");
  }

  public static RoamError tripCreateError() {
    return new RoamError("GS402", "Trip create error");
  }

  public static RoamError tripNotStartedOrEnded() {
    return new RoamError("GS402", "Trip not started or ended");
  }

  public static RoamError tripIdNotExist() {
    return new RoamError("GS402","Trip id does not exist");
  }

  public static RoamError tripIdNotExistOrNotStarted() {
    return new RoamError("GS402", "Trip id does not exist or not started");
  }

  /**
   * GS415 appears only here; TripSession.getTripStatus returns this error both when the stored
   * trip has an empty id and when any exception occurs while reading the trip.
   */
  public static RoamError tripNotStarted() {
    return new RoamError("GS415","Trip not started");
  }


}
