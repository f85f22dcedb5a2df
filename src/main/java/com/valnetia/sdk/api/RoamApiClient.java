/*
 * Singleton client for the tracking backend. Each public method builds a request on a shared
 * Retrofit service and sends it asynchronously. Replies go either through handleResponse, which
 * parses the body by RequestKind and turns a 401 into a token refresh followed by a rerun of the
 * same method, or through one of the dedicated handler classes. Trip state changes update the
 * local database, event store and location manager. For trips the server knows, they also send the
 * event and finish the local changes once it succeeds. Shared state lives in SdkSettings (token,
 * user id, in-progress flags) and in the pendingTrips counter used by trip sync.
 */
package com.valnetia.sdk.api;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.webkit.URLUtil;

import callback.RetryCallback;
import callback.TripResponseCallback;
import app.location.LocationManager2;
import retrofit2.Retrofit;
import app.talrevia.TalreViaDatabase;
import app.talrevia.TalreViaDatabase.SyncStatus2;
import app.talrevia.TripEventStore;
import app.settings.SdkSettings;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import user.UserInfo;
import util.DateUtils;

import com.valnetia.sdk.RoamTrackingMode.TripEvent;
import com.valnetia.sdk.callback.RoamActiveTripsCallback;
import com.valnetia.sdk.callback.RoamCallback;
import com.valnetia.sdk.callback.RoamCreateTripCallback;
import com.valnetia.sdk.callback.RoamIsSyncTripCallback;
import com.valnetia.sdk.callback.RoamLogoutCallback;
import com.valnetia.sdk.callback.RoamStartTripCallback;
import com.valnetia.sdk.callback.RoamSyncTripCallback;
import com.valnetia.sdk.callback.RoamTripCallback;
import com.valnetia.sdk.callback.RoamTripDetailCallback;
import com.valnetia.sdk.callback.RoamTripSummaryCallback;
import com.valnetia.sdk.models.RoamError;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.RoamTrip;
import com.valnetia.sdk.models.RoamUserProfile;
import com.valnetia.sdk.models.TripCalculator;
import com.valnetia.sdk.models.TripCalculator.MovementState;
import com.valnetia.sdk.models.TripSession;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoamApiClient {
  /**
   * Built on the first createService call and reused afterwards, so the base URL seen on that
   * first call is the one every later request uses.
   */
  private Retrofit service = null;
  /**
   * Set once by getInstance and kept for the life of the process.
   */
  private static RoamApiClient instance;
  private Context appContext;
  /**
   * Persisted SDK settings: token, ids, base URL, and the flags that stop location-count and
   * trip-sync requests from overlapping.
   */
  private SdkSettings storage;
  /**
   * Count of uploads in the current sync batch that have not yet succeeded; syncTrips sets it and
   * each successful upload in syncTripQueue decrements it.
   */
  private final AtomicInteger pendingTrips = new AtomicInteger();

  private RoamApiClient(final Context context) {
    // Keeps the application context rather than the caller's, so the long-lived singleton does not
    // hold an activity or service context.
    this.appContext = context.getApplicationContext();
    this.storage = SdkSettings.getInstance(context);

  }


  /**
   * Returns a new ApiService proxy on each call. A new OkHttpClient with 15-second connect, read
   * and write timeouts is built every time, but only the one from the first call is attached,
   * since the Retrofit instance is kept once created.
   */
  private ApiService createService(String baseUrl) {
    OkHttpClient client = new OkHttpClient().newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();
    if (service == null)
      service = new Retrofit.Builder().baseUrl(resolveBaseUrl(baseUrl)).client(client).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
    return this.service.create(ApiService.class);
  }

  private String resolveBaseUrl(String baseUrl) {
    if (!TextUtils.isEmpty(baseUrl)) {
      if (URLUtil.isHttpsUrl(baseUrl) || URLUtil.isHttpUrl(baseUrl)) {
        return baseUrl;
      } else {
        return "https://" + baseUrl;
      }
    }
    return "https://api.tracking.example";
  }

  /**
   * Synchronized so two threads calling at once cannot build two clients; the context passed on
   * the first call is the one kept.
   */
  public static synchronized RoamApiClient getInstance(Context context) {
    if (RoamApiClient.instance == null) {
      RoamApiClient.instance = new RoamApiClient(context);
    }
    return RoamApiClient.instance;
  }

  /**
   * Enqueues the call and turns the reply into one of four callback outcomes. A 200 or 201 gives
   * onSuccess with the parsed profile, and a 400 gives onRequestError. A 401 gives onRetry after a
   * successful token refresh. Other codes, transport failures and any exception while parsing give
   * onError.
   */
  private void handleResponse(final RequestKind requestKind, retrofit2.Call<ResponseBody> call, final TripResponseCallback callback) {
    call.enqueue(new retrofit2.Callback<ResponseBody>() {
      @Override
      public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        try {
          if (response.code() == 200 || response.code() == 201) {
            RoamUserProfile user = null;
            // The request kind picks the parser; LOGOUT, CAMPAIGN and LOCATION_COUNT have no case,
            // so their onSuccess receives null.
            switch (requestKind) {
              case TOKEN:
                user = ResponseParser.parseSdkToken(response.body().string());
                break;
              case USER:
                user = ResponseParser.parseUserProfile(response.body().string());
                break;
              case TRIP:
              case SYNC_TRIP:
                user = ResponseParser.parseMessage(response.body().string());
                break;
              case TRIPS:
                user = ResponseParser.parseActiveTrips(response.body().string());
                break;
            }
            callback.onSuccess(user);
          } else if (response.code() == 400) {
            callback.onRequestError(ResponseParser.parseError(response.errorBody().string()));
          } else if (response.code() == 401) {
            // A 401 on the token request itself is reported as a request error instead of starting
            // another refresh, which would repeat without end.
            if (!requestKind.equals(RequestKind.TOKEN)) {
              // On refresh success the caller's onRetry resends its own request; a refresh failure
              // goes to the caller's onError.
              refreshToken(new RetryCallback() {
                @Override
                public void onRetry() {
                  callback.onRetry();
                }

                @Override
                public void onFailure(RoamError error) {
                  callback.onError(error);
                }
              });
            } else {
              callback.onRequestError(ResponseParser.parseError(response.errorBody().string()));
            }
          } else {
            callback.onError(RoamErrors.serverError());
          }
        } catch (Exception e) {
          callback.onError(RoamErrors.jsonResponseError());
        }
      }

      @Override
      public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        callback.onError(RoamErrors.serverError());
      }
    });
  }

  /**
   * Sends the stored location count, one request at a time. The settings flag is raised before
   * sending and lowered on every outcome, so a call made while a request is in flight does
   * nothing.
   */
  public void updateLocationCount() {
    try {
      if (!this.storage.isLocationCountSync()) {
        this.storage.setLocationCountSync(true);
        retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).updateLocation(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildSyncStatusBody(this.storage));
        this.handleResponse(RequestKind.LOCATION_COUNT, call, new TripResponseCallback() {
          @Override
          public void onRetry() {
            // The flag must be lowered first, otherwise the recursive call would find it set and
            // skip the resend.
            RoamApiClient.this.storage.setLocationCountSync(false);
            RoamApiClient.this.updateLocationCount();
          }

          @Override
          public void onError(RoamError error) {
            RoamApiClient.this.storage.setLocationCountSync(false);
          }

          @Override
          public void onRequestError(RoamError requestError) {
            RoamApiClient.this.storage.setLocationCountSync(false);
          }

          @Override
          public void onSuccess(RoamUserProfile user) {
            RoamApiClient.this.storage.setLocationCountSync(false);
            // The stored count is reset only after the server has accepted it.
            RoamApiClient.this.storage.clearLocationCount();
            ResultNotifier.logInfo("Location count updated successfully");
          }
        });
      }
    } catch (Exception e) {
      // Building the request failed, so the guard is released to let the next call try again.
      this.storage.setLocationCountSync(false);
    }
  }

  /**
   * Sends the user and SDK details to the server; on success it records the current SDK version in
   * settings, and every outcome is only logged.
   */
  public void syncUser() {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).updateUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildUserSdkBody(this.storage));
      this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.syncUser();
        }

        @Override
        public void onError(RoamError error) {
          ResultNotifier.logError(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          ResultNotifier.logError(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          RoamApiClient.this.storage.setSdkVersion(UserInfo.getSdkVersion());
          ResultNotifier.logInfo("Success");
        }
      });
    } catch (JSONException e) {
      // Only a JSONException from building the body is caught here; the reply itself is handled in
      // the callback above.
      ResultNotifier.logError(RoamErrors.jsonConversionError());
    }
  }


  /**
   * Applies a trip event. For a trip stored only on the device, it updates the database, event
   * store and location manager directly and reports success without any network call. Otherwise it
   * makes part of the change up front, sends the event to the server, and finishes the local
   * changes in onSuccess. location must not be null, since its time becomes the recorded timestamp
   * of every change.
   */
  public void changeTripState(final TripEvent tripEvent, final String tripId, final String options, final Location location, final RoamStartTripCallback callback) {
    final TripEventStore eventStore = TripEventStore.getInstance(this.appContext);
    final LocationManager2 locationManager = new LocationManager2(this.appContext);
    final TalreViaDatabase database = TalreViaDatabase.getInstance(this.appContext);
    final String sdkId = TripCalculator.getSdkId();
    final String recordedAt = DateUtils.formatDate(location.getTime());
    // Chooses the branch; a trip found locally here is never sent to the server by this method.
    boolean isLocalTrip = database.isLocalTrip(tripId);

    if (isLocalTrip) {
      try {
        switch (tripEvent) {
          case START:
            // START runs only when the event store holds no started event for this trip, so a
            // repeated start changes nothing. It then records the event, adds a first route point
            // with zero values, resets the trip metrics to zero and starts tracking.
            if (TextUtils.isEmpty(eventStore.getEvent(tripId, "geospark:trip:started").getTrip_id())) {
              database.updateTripStatus(tripId, tripEvent, recordedAt);
              eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "started", recordedAt);
              locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
              database.insertRouteLocation(tripId, sdkId, location, MovementState.STOP, recordedAt, 0.0, 0L, 0.0);
              database.updateTripMetrics(tripId, 0L, 0.0, 0.0);
              locationManager.onTripStarted();
            }
            break;
          case PAUSE:
            // PAUSE and RESUME have no such guard, so each call records a further event.
            database.updateTripStatus(tripId, tripEvent, recordedAt);
            eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "paused", recordedAt);
            locationManager.onTripChanged(location, sdkId, null, tripEvent);
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case RESUME:
            database.updateTripStatus(tripId, tripEvent, recordedAt);
            eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "resumed", recordedAt);
            locationManager.onTripChanged(location, sdkId, null, tripEvent);
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case STOP:
            // STOP and FORCE_STOP share the ended-event guard; only FORCE_STOP also calls
            // onTripStopped on the location manager.
            if (TextUtils.isEmpty(eventStore.getEvent(tripId, "geospark:trip:ended").getTrip_id())) {
              database.updateTripStatus(tripId, tripEvent, recordedAt);
              eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "ended", recordedAt);
              locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
              // The subscribed trip is cleared only when it is this trip.
              if (!TextUtils.isEmpty(this.storage.getSubscribeTrip())) {
                if (this.storage.getSubscribeTrip().equals(tripId)) {
                  this.storage.clearSubscribeTrip();
                }
              }
              TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            }
            break;
          case FORCE_STOP:
            if (TextUtils.isEmpty(eventStore.getEvent(tripId, "geospark:trip:ended").getTrip_id())) {
              database.updateTripStatus(tripId, tripEvent, recordedAt);
              eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "ended", recordedAt);
              locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
              if (!TextUtils.isEmpty(this.storage.getSubscribeTrip())) {
                if (this.storage.getSubscribeTrip().equals(tripId)) {
                  this.storage.clearSubscribeTrip();
                }
              }
              TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
              locationManager.onTripStopped();
            }
            break;
        }
        // Reported even when a guard skipped the event.
        callback.onSuccess("Success");
      } catch (Exception e) {
        // Any exception from the local steps becomes a bad-request error that names the event; for
        // example, PAUSE gives the text Offline Trip pause error.
        callback.onFailure(RoamErrors.badRequest("Offline Trip " + tripEvent.toString().toLowerCase() + " error "));
      }
    } else {
      try {
        // Changes made before the request. Their exceptions are swallowed so that a local failure
        // never blocks the server call. START has no case here; its local work happens only after
        // the server accepts it.
        switch (tripEvent) {
          case PAUSE:
            locationManager.onTripChanged(location, sdkId, null, tripEvent);
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case RESUME:
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case STOP:
          case FORCE_STOP:
            locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
            break;
        }
      } catch (Exception ignored) {

      }
      try {
        // buildTripStatusBody may throw JSONException, which is reported below as a conversion
        // error.
        retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).startTrip(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildTripStatusBody(tripEvent, this.storage.getUserId(), tripId, sdkId, options, recordedAt, database));
        this.handleResponse(RequestKind.TRIP, call, new TripResponseCallback() {
          @Override
          public void onRetry() {
            // After a token refresh the whole method runs again, including the pre-request steps
            // above.
            RoamApiClient.this.changeTripState(tripEvent, tripId, options, location, callback);
          }

          @Override
          public void onError(RoamError error) {
            callback.onFailure(error);
          }

          @Override
          public void onRequestError(RoamError requestError) {
            callback.onFailure(requestError);
          }

          @Override
          public void onSuccess(RoamUserProfile user) {
            try {
              // Second half of the online change, run only after a 200 or 201. START starts
              // tracking and marks the trip started, PAUSE and RESUME update the stored status,
              // and STOP or FORCE_STOP delete the trip from the local database.
              switch (tripEvent) {
                case START:
                  locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
                  locationManager.onTripStarted();
                  database.updateTripStatus(tripId, tripEvent, recordedAt);
                  break;
                case PAUSE:

                  database.updateTripStatus(tripId, tripEvent, recordedAt);
                  break;
                case RESUME:
                  database.updateTripStatus(tripId, tripEvent, recordedAt);
                  locationManager.onTripChanged(location, sdkId, null, tripEvent);
                  break;
                case STOP:
                  if (!TextUtils.isEmpty(RoamApiClient.this.storage.getSubscribeTrip())) {
                    if (RoamApiClient.this.storage.getSubscribeTrip().equals(tripId)) {
                      RoamApiClient.this.storage.clearSubscribeTrip();
                    }
                  }
                  database.deleteTrip(tripId);
                  break;
                case FORCE_STOP:
                  if (!TextUtils.isEmpty(RoamApiClient.this.storage.getSubscribeTrip())) {
                    if (RoamApiClient.this.storage.getSubscribeTrip().equals(tripId)) {
                      RoamApiClient.this.storage.clearSubscribeTrip();
                    }
                  }
                  database.deleteTrip(tripId);
                  locationManager.onTripStopped();
                  break;
              }
              // Passes on the email field of the profile that handleResponse parsed from the
              // reply.
              callback.onSuccess(user.getEmail());
            } catch (Exception e) {
              // An exception in the follow-up steps becomes a bad-request error such as Online
              // Trip stop error.
              callback.onFailure(RoamErrors.badRequest("Online Trip " + tripEvent.toString().toLowerCase() + " error "));
            }
          }
        });
      } catch (JSONException e) {
        callback.onFailure(RoamErrors.jsonConversionError());
      }
    }
  }

  /**
   * Same flow as changeTripState, step for step, but it reports to a RoamTripCallback, so a change
   * to either method usually needs the same change in the other.
   */
  public void changeTripStateWithResult(final TripEvent tripEvent, final String tripId, final String options, final Location location, final RoamTripCallback callback) {
    final TripEventStore eventStore = TripEventStore.getInstance(this.appContext);
    final LocationManager2 locationManager = new LocationManager2(this.appContext);
    final TalreViaDatabase database = TalreViaDatabase.getInstance(this.appContext);
    final String sdkId = TripCalculator.getSdkId();
    final String recordedAt = DateUtils.formatDate(location.getTime());
    boolean isLocalTrip = database.isLocalTrip(tripId);

    if (isLocalTrip) {
      try {
        switch (tripEvent) {
          case START:
            // Guarded like changeTripState: a started event already in the event store skips the
            // whole START block.
            if (TextUtils.isEmpty(eventStore.getEvent(tripId, "geospark:trip:started").getTrip_id())) {
              database.updateTripStatus(tripId, tripEvent, recordedAt);
              eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "started", recordedAt);
              locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
              database.insertRouteLocation(tripId, sdkId, location, MovementState.STOP, recordedAt, 0.0, 0L, 0.0);
              database.updateTripMetrics(tripId, 0L, 0.0, 0.0);
              locationManager.onTripStarted();
            }
            break;
          case PAUSE:
            database.updateTripStatus(tripId, tripEvent, recordedAt);
            eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "paused", recordedAt);
            locationManager.onTripChanged(location, sdkId, null, tripEvent);
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case RESUME:
            database.updateTripStatus(tripId, tripEvent, recordedAt);
            eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "resumed", recordedAt);
            locationManager.onTripChanged(location, sdkId, null, tripEvent);
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case STOP:
            if (TextUtils.isEmpty(eventStore.getEvent(tripId, "geospark:trip:ended").getTrip_id())) {
              database.updateTripStatus(tripId, tripEvent, recordedAt);
              eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "ended", recordedAt);
              locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
              if (!TextUtils.isEmpty(this.storage.getSubscribeTrip())) {
                if (this.storage.getSubscribeTrip().equals(tripId)) {
                  this.storage.clearSubscribeTrip();
                }
              }
              TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            }
            break;
          case FORCE_STOP:
            if (TextUtils.isEmpty(eventStore.getEvent(tripId, "geospark:trip:ended").getTrip_id())) {
              database.updateTripStatus(tripId, tripEvent, recordedAt);
              eventStore.insertEvent(this.storage.getUserId(), tripId, sdkId, "ended", recordedAt);
              locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
              if (!TextUtils.isEmpty(this.storage.getSubscribeTrip())) {
                if (this.storage.getSubscribeTrip().equals(tripId)) {
                  this.storage.clearSubscribeTrip();
                }
              }
              TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
              locationManager.onTripStopped();
            }
            break;
        }
        // Reported even when a guard skipped the event.
        callback.onSuccess("Success");
      } catch (Exception e) {
        callback.onFailure(RoamErrors.badRequest("Offline Trip " + tripEvent.toString().toLowerCase() + " error "));
      }
    } else {
      try {
        // Pre-request changes with exceptions ignored, as in changeTripState; START waits for the
        // server reply.
        switch (tripEvent) {
          case PAUSE:
            locationManager.onTripChanged(location, sdkId, null, tripEvent);
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case RESUME:
            TripSession.updateTripById(this.appContext, sdkId, location, MovementState.STOP, recordedAt, this.storage, tripId, tripEvent);
            break;
          case STOP:
          case FORCE_STOP:
            locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
            break;
        }
      } catch (Exception ignored) {

      }
      try {
        retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).startTrip(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildTripStatusBody(tripEvent, this.storage.getUserId(), tripId, sdkId, options, recordedAt, database));
        this.handleResponse(RequestKind.TRIP, call, new TripResponseCallback() {
          @Override
          public void onRetry() {
            // Reruns this method rather than changeTripState, so the retry reports to the same
            // RoamTripCallback.
            RoamApiClient.this.changeTripStateWithResult(tripEvent, tripId, options, location, callback);
          }

          @Override
          public void onError(RoamError error) {
            callback.onFailure(error);
          }

          @Override
          public void onRequestError(RoamError requestError) {
            callback.onFailure(requestError);
          }

          @Override
          public void onSuccess(RoamUserProfile user) {
            try {
              // Local follow-up after server success; STOP and FORCE_STOP delete the local trip.
              switch (tripEvent) {
                case START:
                  locationManager.onTripChanged(location, sdkId, recordedAt, tripEvent);
                  locationManager.onTripStarted();
                  database.updateTripStatus(tripId, tripEvent, recordedAt);
                  break;
                case PAUSE:

                  database.updateTripStatus(tripId, tripEvent, recordedAt);
                  break;
                case RESUME:
                  database.updateTripStatus(tripId, tripEvent, recordedAt);
                  locationManager.onTripChanged(location, sdkId, null, tripEvent);
                  break;
                case STOP:
                  if (!TextUtils.isEmpty(RoamApiClient.this.storage.getSubscribeTrip())) {
                    if (RoamApiClient.this.storage.getSubscribeTrip().equals(tripId)) {
                      RoamApiClient.this.storage.clearSubscribeTrip();
                    }
                  }
                  database.deleteTrip(tripId);
                  break;
                case FORCE_STOP:
                  if (!TextUtils.isEmpty(RoamApiClient.this.storage.getSubscribeTrip())) {
                    if (RoamApiClient.this.storage.getSubscribeTrip().equals(tripId)) {
                      RoamApiClient.this.storage.clearSubscribeTrip();
                    }
                  }
                  database.deleteTrip(tripId);
                  locationManager.onTripStopped();
                  break;
              }
              callback.onSuccess(user.getEmail());
            } catch (Exception e) {
              callback.onFailure(RoamErrors.badRequest("Online Trip " + tripEvent.toString().toLowerCase() + " error "));
            }
          }
        });
      } catch (JSONException e) {
        callback.onFailure(RoamErrors.jsonConversionError());
      }
    }
  }

  /**
   * Fetches the user's active trips; handleResponse parses them with the TRIPS parser, and they
   * are wrapped in a RoamTrip for the caller.
   */
  public void getActiveTrips(final RoamActiveTripsCallback callback) {
    retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).checkTripStatus(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.activeTripPath(this.storage.getUserId()));
    this.handleResponse(RequestKind.TRIPS, call, new TripResponseCallback() {
      @Override
      public void onRetry() {
        // Runs again after a token refresh, with the same callback.
        RoamApiClient.this.getActiveTrips(callback);
      }

      @Override
      public void onError(RoamError error) {
        callback.onFailure(error);
      }

      @Override
      public void onRequestError(RoamError requestError) {
        callback.onFailure(requestError);
      }

      @Override
      public void onSuccess(RoamUserProfile user) {
        callback.onSuccess(new RoamTrip(user.getActiveTrips()));
      }
    });
  }

  public void getUser(final RoamCallback callback) {
    // The query is built from the stored token, uuid and user id, plus the device model, OS, app
    // and SDK versions.
    retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).fetchUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), this.storage.getUuid(), this.storage.getUserId(), UserInfo.getDeviceModel(), UserInfo.getOsVersion(), UserInfo.getAppVersion(), UserInfo.getSdkVersion());
    this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
      @Override
      public void onRetry() {
        RoamApiClient.this.getUser(callback);
      }

      @Override
      public void onError(RoamError error) {
        callback.onFailure(error);
      }

      @Override
      public void onRequestError(RoamError requestError) {
        callback.onFailure(requestError);
      }

      @Override
      public void onSuccess(RoamUserProfile user) {
        // Settings are updated from the returned profile before the profile is delivered to the
        // caller.
        RoamUserProfile.populateUser(RoamApiClient.this.storage, user);
        RoamUserProfile.deliverUser(user, callback);
      }
    });
  }


  /**
   * Logs the user out on the server; the local disconnect happens only after the server accepts.
   */
  public void logout(final RoamLogoutCallback callback) {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).logout(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildUserIdBody(this.storage.getUserId()));
      this.handleResponse(RequestKind.LOGOUT, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.logout(callback);
        }

        @Override
        public void onError(RoamError error) {
          callback.onFailure(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          callback.onFailure(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          RoamUserProfile.disconnect(RoamApiClient.this.appContext, RoamApiClient.this.storage);
          callback.onSuccess("Success");
        }
      });
    } catch (JSONException e) {
      callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Synchronized so two calls cannot both pass the in-progress check and start overlapping
   * batches. Pending location data is published first, then the ended trips not yet synced are
   * loaded. Any trip with a null status gets the current user id as its status when a user id is
   * stored.
   */
  public synchronized void syncTrips(final RoamSyncTripCallback callback) {
    try {
      LocationManager2 locationManager = new LocationManager2(this.appContext);
      locationManager.publishPending();
      final TalreViaDatabase database = TalreViaDatabase.getInstance(this.appContext);
      final List<TripSession> trips = database.getUnsyncedEndedTrips();
      if (!TextUtils.isEmpty(this.storage.getUserId())) {
        for (int i = 0; i < trips.size(); i++) {
          if (trips.get(i).getStatus() == null)
            trips.get(i).setStatus(this.storage.getUserId());
        }
      }
      // Order matters: an empty queue reports success even while a batch is running, and a running
      // batch is reported through onSuccess with a marker message, not as a failure.
      if (trips.size() == 0) {
        callback.onSuccess("No trip in queue");
      } else if (this.storage.isTripUpdating()) {
        callback.onSuccess("sync_in_process");
      } else {
        // The flag and counter are set before any request goes out, so no reply can see an old
        // count; with three trips the counter starts at 3.
        this.storage.setTripUpdating(true);
        this.pendingTrips.set(trips.size());
        final TripEventStore eventStore = TripEventStore.getInstance(this.appContext);
        this.syncTripQueue(database, trips, eventStore, callback);
      }
    } catch (Exception e) {
      // The flag is released so a later call can start a new batch.
      this.storage.setTripUpdating(false);
      callback.onFailure(RoamErrors.badRequest("Trip sync error"));
    }

  }

  /**
   * Sends every queued trip at once and marks each one in process. A single failure reports an
   * error even while other requests are still pending, and success is reported only when every
   * trip of the batch has been uploaded.
   */
  private void syncTripQueue(final TalreViaDatabase database, final List<TripSession> trips, final TripEventStore eventStore, final RoamSyncTripCallback callback) {
    try {
      for (int i = 0; i < trips.size(); i++) {
        final TripSession trip = trips.get(i);
        // The trip is marked in process before its upload body is built and sent.
        database.updateSyncStatus(trip.getTripId(), SyncStatus2.SYNC_IN_PROCESS.getLabel());
        retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).syncTrip(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildTripUploadBody(database, trip, eventStore, this.storage));
        this.handleResponse(RequestKind.SYNC_TRIP, call, new TripResponseCallback() {
          @Override
          public void onRetry() {
            // Retrying resends only this trip; the batch keeps its updating flag.
            RoamApiClient.this.syncTripQueue(database, Collections.singletonList(trip), eventStore, callback);
          }

          @Override
          public void onError(RoamError error) {
            // Any single failure lowers the batch flag and reports failure; later successes in the
            // same batch still delete their trips.
            RoamApiClient.this.storage.setTripUpdating(false);
            callback.onFailure(error);
          }

          @Override
          public void onRequestError(RoamError error) {
            RoamApiClient.this.storage.setTripUpdating(false);
            callback.onFailure(error);
          }

          @Override
          public void onSuccess(RoamUserProfile user) {
            // The trip and its events are removed only once the server has accepted the upload.
            database.deleteTrip(trip.getTripId());
            eventStore.deleteTripEvents(trip.getTripId());
            // With three trips, the third success takes the counter from 1 to 0, and only that
            // success ends the batch and reports success.
            if (RoamApiClient.this.pendingTrips.decrementAndGet() == 0) {
              RoamApiClient.this.storage.setTripUpdating(false);
              callback.onSuccess("Trip synced successfully");
            }
          }
        });
      }
    } catch (Exception e) {
      // An exception while building a request stops the loop, but requests already enqueued keep
      // running.
      this.storage.setTripUpdating(false);
      callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Posts the publish key and package name to get a new token. On success it stores that token as
   * the OAuth value used by every later request and calls the caller's onRetry; otherwise it calls
   * the caller's onFailure.
   */
  public void refreshToken(final RetryCallback callback) {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).refreshToken(RoamUserProfile.getUserAgent(), "api.tracking.example", RequestBuilder.buildPublishKeyBody(this.storage.getPublishKey(), this.appContext.getPackageName()));
      this.handleResponse(RequestKind.TOKEN, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          callback.onFailure(RoamErrors.unauthorized());
        }

        @Override
        public void onError(RoamError error) {
          callback.onFailure(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          callback.onFailure(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          // The new token is read through getPhoneNumber on the profile that parseSdkToken built.
          RoamApiClient.this.storage.setOauth(user.getPhoneNumber());
          callback.onRetry();
        }
      });
    } catch (JSONException e) {
      callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Records a campaign click; outcomes are only logged, and a 401 refreshes the token and resends.
   */
  public void postCampaign(final String campaignId) {
    retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).recordCampaignClick(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), campaignId);
    this.handleResponse(RequestKind.CAMPAIGN, call, new TripResponseCallback() {
      @Override
      public void onRetry() {
        RoamApiClient.this.postCampaign(campaignId);
      }

      @Override
      public void onError(RoamError error) {
        ResultNotifier.logError(error);
      }

      @Override
      public void onRequestError(RoamError requestError) {
        ResultNotifier.logError(requestError);
      }

      @Override
      public void onSuccess(RoamUserProfile user) {
        ResultNotifier.logInfo("Success");
      }
    });
  }

  public void updateUser(final String userId, final RoamCallback callback) {
    retrofit2.Call<ResponseBody> call;
    // Without a stored device token the user is fetched; with one, the token is registered
    // together with the given user id.
    if (TextUtils.isEmpty(this.storage.getDeviceToken())) {
      call = this.createService(this.storage.getBaseUrl()).fetchUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), this.storage.getUuid(), userId, UserInfo.getDeviceModel(), UserInfo.getOsVersion(), UserInfo.getAppVersion(), UserInfo.getSdkVersion());
    } else {
      call = this.createService(this.storage.getBaseUrl()).registerUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), this.storage.getUuid(), this.storage.getDeviceToken(), userId, UserInfo.getDeviceModel(), UserInfo.getOsVersion(), UserInfo.getAppVersion(), UserInfo.getSdkVersion());
    }
    this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
      @Override
      public void onRetry() {
        RoamApiClient.this.updateUser(userId, callback);
      }

      @Override
      public void onError(RoamError error) {
        callback.onFailure(error);
      }

      @Override
      public void onRequestError(RoamError requestError) {
        callback.onFailure(requestError);
      }

      @Override
      public void onSuccess(RoamUserProfile user) {
        // connect receives the caller's callback, so the caller is answered there rather than
        // here.
        RoamUserProfile.connect(RoamApiClient.this.appContext, RoamApiClient.this.storage, user, callback);
      }
    });
  }

  /**
   * Uses IsSyncTripHandler, which does its own 401 refresh and retry; unlike the other requests,
   * this one passes no fixed host string.
   */
  public void isTripSynced(final String tripId, final RoamIsSyncTripCallback callback) {
    this.createService(this.storage.getBaseUrl()).getByUrl(RoamUserProfile.getUserAgent(), this.storage.getOauth(), RequestBuilder.tripSyncPath(tripId)).enqueue(new IsSyncTripHandler(this, callback, tripId));
  }

  /**
   * Retrofit converts the body to GetTrip; TripDetailHandler maps the status codes and handles 401
   * retries.
   */
  public void getTripDetail(final String tripId, final RoamTripDetailCallback callback) {
    this.createService(this.storage.getBaseUrl()).getTripDetail(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.tripGetPath(tripId)).enqueue(new TripDetailHandler(this, callback, tripId));
  }

  /**
   * Retrofit converts the body to TripSummary; TripSummaryHandler maps the status codes and
   * handles 401 retries.
   */
  public void getTripSummary(final String tripId, final RoamTripSummaryCallback callback) {
    this.createService(this.storage.getBaseUrl()).getTripSummary(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.tripSummaryPath(tripId)).enqueue(new TripSummaryHandler(this, callback, tripId));
  }

  public void updateUserMetadata(final String id, final JSONObject metadata, final RoamCallback callback) {
    try {
      // The device registration body combines stored settings with the given id and metadata;
      // building it may throw JSONException.
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).saveUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildDeviceRegistrationBody(this.storage, id, metadata));
      this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.updateUserMetadata(id, metadata, callback);
        }

        @Override
        public void onError(RoamError error) {
          callback.onFailure(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          callback.onFailure(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          RoamUserProfile.connect(RoamApiClient.this.appContext, RoamApiClient.this.storage, user, callback);
        }
      });
    } catch (JSONException e) {
      callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Creates a trip without options; on success StartTripHandler also stores it and starts
   * tracking.
   */
  public void createStartTrip(final List<Double[]> from, final List<Double[]> to, final RoamStartTripCallback callback) {
    final TalreViaDatabase database = TalreViaDatabase.getInstance(this.appContext);
    final LocationManager2 locationManager = new LocationManager2(this.appContext);
    this.createService(this.storage.getBaseUrl()).createTrip(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildQueryMap(this.storage.getUserId(), from, to, null)).enqueue(new StartTripHandler(this, callback, database, locationManager, from, to));
  }

  /**
   * Creates a trip with options; on success CreateTripHandler stores the response without starting
   * tracking.
   */
  public void createTrip(final List<Double[]> from, final List<Double[]> to, final JSONObject options, final RoamCreateTripCallback callback) {
    final TalreViaDatabase database = TalreViaDatabase.getInstance(this.appContext);
    this.createService(this.storage.getBaseUrl()).createTrip(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildQueryMap(this.storage.getUserId(), from, to, options)).enqueue(new CreateTripHandler(this, callback, database, from, to, options));
  }

  public void updateUserSettings(final boolean isOnline, final boolean backgroundMotion, final RoamCallback callback) {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).updateUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildListenerSettingsBody(this.storage.getUserId(), isOnline, backgroundMotion));
      this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.updateUserSettings(isOnline, backgroundMotion, callback);
        }

        @Override
        public void onError(RoamError error) {
          callback.onFailure(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          callback.onFailure(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          // Settings are refreshed from the returned profile before it reaches the caller.
          RoamUserProfile.populateUser(RoamApiClient.this.storage, user);
          RoamUserProfile.deliverUser(user, callback);
        }
      });
    } catch (JSONException e) {
      callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  public void updateUserPrivacy(final boolean altitude, final boolean speed, final boolean battery, final boolean airplaneStatus, final RoamCallback callback) {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).updateUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildEventSettingsBody(this.storage.getUserId(), altitude, speed, battery, airplaneStatus));
      this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.updateUserPrivacy(altitude, speed, battery, airplaneStatus, callback);
        }

        @Override
        public void onError(RoamError error) {
          callback.onFailure(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          callback.onFailure(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          // Settings are refreshed from the returned profile before it reaches the caller.
          RoamUserProfile.populateUser(RoamApiClient.this.storage, user);
          RoamUserProfile.deliverUser(user, callback);
        }
      });
    } catch (JSONException e) {
      callback.onFailure(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Sends the token registration body built from settings; results are only logged.
   */
  public void resetUser() {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).updateUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildTokenRegistrationBody(this.storage));
      this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.resetUser();
        }

        @Override
        public void onError(RoamError error) {
          ResultNotifier.logError(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          ResultNotifier.logError(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          ResultNotifier.logInfo("Success");
        }
      });
    } catch (JSONException e) {
      ResultNotifier.logError(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Sends the body built from settings and name; on success the returned profile updates settings,
   * and results are logged rather than returned.
   */
  public void updateUserTag(final String name) {
    try {
      retrofit2.Call<ResponseBody> call = this.createService(this.storage.getBaseUrl()).updateUser(RoamUserProfile.getUserAgent(), "api.tracking.example", this.storage.getOauth(), RequestBuilder.buildErrorReportBody(this.storage, name));
      this.handleResponse(RequestKind.USER, call, new TripResponseCallback() {
        @Override
        public void onRetry() {
          RoamApiClient.this.updateUserTag(name);
        }

        @Override
        public void onError(RoamError error) {
          ResultNotifier.logError(error);
        }

        @Override
        public void onRequestError(RoamError requestError) {
          ResultNotifier.logError(requestError);
        }

        @Override
        public void onSuccess(RoamUserProfile user) {
          RoamUserProfile.populateUser(RoamApiClient.this.storage, user);
          ResultNotifier.logInfo("Success");
        }
      });
    } catch (JSONException e) {
      ResultNotifier.logError(RoamErrors.jsonConversionError());
    }
  }

  /**
   * Chooses the parser in handleResponse. TOKEN also turns a 401 into a request error instead of a
   * refresh. Kinds without a parser case give onSuccess a null profile.
   */
  enum RequestKind {
    TOKEN,
    USER,
    LOGOUT,
    TRIP,
    TRIPS,
    SYNC_TRIP,
    CAMPAIGN,
    LOCATION_COUNT
  }
}
