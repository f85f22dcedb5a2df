/*
 * Client for the location manager service that turns listener, callback and pending-intent
 * requests into service calls through I(). Requests keyed by a ListenerHolder key keep one binder
 * stub per key in callbackTransports or listenerTransports. Repeated requests therefore reuse that
 * stub, and a removal can send the same stub back. Several calls first check isFeatureAvailable
 * and fall back to older service calls when the feature is missing. On disconnect, k() sends a
 * removal for every stored stub, clears the maps and turns mock mode off if it was enabled, before
 * handing off to super.k().
 */
package location2;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class LocationClientImpl extends nb.h_2 {
  public static final int DEFAULT_FLAGS = 0;
  private final String clientName;
  /**
   * Maps a listener key to its LocationListenerStub. requestLocationUpdatesCallback fills it, and
   * removeLocationCallback and k() drain it.
   */
  private final Map callbackTransports = new HashMap();
  /**
   * Maps to SelectedValuesAdapter values. Within this class the map is only read and cleared, in
   * k(), where each value is sent in a LocationSettingsRequest with id 2.
   */
  private final Map pendingCallbacks = new HashMap();
  /**
   * Maps a listener key to its FusedCallbackHolder. requestLocationUpdatesListener fills it, and
   * removeLocationListener and k() drain it.
   */
  private final Map listenerTransports = new HashMap();
  /**
   * Mirrors the last value passed to setMockMode. k() reads it to decide whether to switch mock
   * mode off.
   */
  private boolean hasActiveUpdates;

  public LocationClientImpl(Context context, Looper looper, nb.e_2 clientSettings, lb.d_2 connectionCallbacks, lb.i_2 connectionFailedListener, String str) {
    super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
    this.clientName = str;
  }

  // True when the service offers the feature at the required version or newer.
  private final boolean isFeatureAvailable(kb.d_2 requiredFeature) {
    kb.d_2[] features = p();
    if (features == null) {
      return false;
    }
    kb.d_2 match = null;
    int length = features.length;
    int i = 0;
    while (true) {
      if (i >= length) {
        break;
      }
      kb.d_2 feature = features[i];
      if (requiredFeature.f2().equals(feature.f2())) {
        match = feature;
        break;
      }
      i++;
    }
    if (match == null) {
      return false;
    }
    return match.g2() >= requiredFeature.g2();
  }

  @Override
  public final kb.d_2[] A() {
    return nc.o1_2.j;
  }

  @Override
  protected final Bundle F() {
    // Sends clientName to the service under the key "client_name" when connecting.
    Bundle bundle = new Bundle();
    bundle.putString("client_name", this.clientName);
    return bundle;
  }

  @Override
  protected final String J() {
    // This descriptor must equal the one x() passes to queryLocalInterface.
    return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
  }

  @Override
  protected final String K() {
    return "com.google.android.location.internal.GoogleLocationManagerService.START";
  }

  @Override
  public final boolean X() {
    return true;
  }

  /**
   * Locks this, as the request methods do, so no registration runs while the maps are drained.
   * Each stub is removed with the same update its remove method sends, and then its map is
   * cleared. Any exception is logged rather than thrown, so super.k() runs in every case, even
   * when not connected.
   */
  @Override
  public final void k() {
    synchronized (this) {
      if (a()) {
        try {
          synchronized (this.callbackTransports) {
            for (LocationListenerStub locationListenerStub : (Collection<LocationListenerStub>) this.callbackTransports.values()) {
              ((LocationManagerService) I()).requestLocationUpdatesWithRequest(LocationRequestUpdate.fromListener(locationListenerStub, null));
            }
            this.callbackTransports.clear();
          }
          synchronized (this.listenerTransports) {
            for (FusedCallbackHolder fusedCallbackHolder : (Collection<FusedCallbackHolder>) this.listenerTransports.values()) {
              ((LocationManagerService) I()).requestLocationUpdatesWithRequest(LocationRequestUpdate.fromFusedCallback(fusedCallbackHolder, null));
            }
            this.listenerTransports.clear();
          }
          synchronized (this.pendingCallbacks) {
            for (SelectedValuesAdapter selectedValuesAdapter : (Collection<SelectedValuesAdapter>) this.pendingCallbacks.values()) {
              ((LocationManagerService) I()).removeLocationUpdatesWithCallback(new LocationSettingsRequest(2, null, selectedValuesAdapter, null));
            }
            this.pendingCallbacks.clear();
          }
          // Only switches mock mode off when the last setMockMode call enabled it.
          if (this.hasActiveUpdates) {
            setMockMode(false, new MockModeDisabledCallback(this));
          }
        } catch (Exception e) {
          Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", e);
        }
      }
      super.k();
    }
  }

  @Override
  public final int o() {
    return 11717000;
  }

  @Override
  protected final IInterface x(IBinder iBinder) {
    LocationManagerService locationManagerService;
    if (iBinder == null) {
      locationManagerService = null;
    } else {
      IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
      locationManagerService = queryLocalInterface instanceof LocationManagerService ? (LocationManagerService) queryLocalInterface : new LocationManagerServiceProxy(iBinder);
    }
    return locationManagerService;
  }

  /**
   * With feature e, a single service call does the work. The nb.l_2 it returns is wrapped and
   * registered on the token, so cancelling reaches the service. Without it, a one-off listener
   * request emulates the call.
   */
  public final void getCurrentLocation(nc.d_2 currentLocationRequest, xc.a_2 cancellationToken, LocationStatusCallback locationStatusCallback) {
    if (isFeatureAvailable(nc.o1_2.e)) {
      nb.l_2 locationAvailability = ((LocationManagerService) I()).getLocationAvailability(currentLocationRequest, locationStatusCallback);
      if (cancellationToken != null) {
        cancellationToken.b(new LocationAvailabilityResult(locationAvailability));
        return;
      }
      return;
    }
    // Older services: emulate with a one-off location update request on the main looper.
    AtomicReference atomicReference = new AtomicReference();
    // The cancellation needs the listener holder, and the holder's listener needs the
    // cancellation. The AtomicReference breaks this cycle by being filled once the holder exists.
    CurrentLocationCancellation currentLocationCancellation = new CurrentLocationCancellation(this, atomicReference);
    // The listener is called on the main looper, whatever thread called this method.
    ListenerHolder listenerHolder = ListenerHolders.createListenerHolder(new CurrentLocationListener(this, locationStatusCallback, currentLocationCancellation), CustomFieldItem.forLooper(Looper.getMainLooper()), nc.m_2.class.getSimpleName());
    atomicReference.set(listenerHolder);
    if (cancellationToken != null) {
      cancellationToken.b(currentLocationCancellation);
    }
    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.o2(currentLocationRequest.i2());
    locationRequest.m2(0L);
    locationRequest.l2(0L);
    locationRequest.k2(currentLocationRequest.f2());
    LocationRequestInternal requestInternal = LocationRequestInternal.create(null, locationRequest);
    requestInternal.forCurrentLocation = true;
    requestInternal.setMaxUpdateAge(currentLocationRequest.h2());
    // Goes through the normal listener path, so the holder is stored in listenerTransports and
    // removed by removeLocationListener or k().
    requestLocationUpdatesListener(requestInternal, listenerHolder, new FusedCallbackAdapter(this, locationStatusCallback));
  }

  /**
   * Newer services report through the callback. Older ones answer synchronously, and the location
   * returned is reported at once with RESULT_SUCCESS.
   */
  public final void getLastLocation(nc.l_2 lastLocationRequest, LocationStatusCallback locationStatusCallback) {
    if (isFeatureAvailable(nc.o1_2.f)) {
      ((LocationManagerService) I()).getCurrentLocationWithCallback(lastLocationRequest, locationStatusCallback);
    } else {
      locationStatusCallback.onLocationStatusResult(Status.RESULT_SUCCESS, ((LocationManagerService) I()).getLastLocation());
    }
  }

  /**
   * A null key is rejected. The holder is removed from the map and released before the removal is
   * sent, so no further updates reach the listener. An unknown key sends nothing.
   */
  public final void removeLocationListener(ListenerHolder.ListenerKey listenerKey, FusedLocationCallback fusedLocationCallback) {
    nb.s_2.n(listenerKey, "Invalid null listener key");
    synchronized (this.listenerTransports) {
      FusedCallbackHolder fusedCallbackHolder = (FusedCallbackHolder) this.listenerTransports.remove(listenerKey);
      if (fusedCallbackHolder != null) {
        fusedCallbackHolder.release();
        ((LocationManagerService) I()).requestLocationUpdatesWithRequest(LocationRequestUpdate.fromFusedCallback(fusedCallbackHolder, fusedLocationCallback));
      }
    }
  }

  /**
   * A holder with no key is logged and ignored. Otherwise one FusedCallbackHolder per key is
   * reused and sent with code 1. removeLocationUpdates uses 2 for removal, and the key's id string
   * names the registration.
   */
  public final void requestLocationUpdatesListener(LocationRequestInternal locationRequestInternal, ListenerHolder listenerHolder, FusedLocationCallback fusedLocationCallback) {
    ListenerHolder.ListenerKey listenerKey = listenerHolder.getListenerKey();
    if (listenerKey == null) {
      Log.e("LocationClientImpl", "requested location updates on dead listener", new RuntimeException());
      return;
    }
    D();
    synchronized (this) {
      FusedCallbackHolder fusedCallbackHolder;
      synchronized (this.listenerTransports) {
        fusedCallbackHolder = (FusedCallbackHolder) this.listenerTransports.get(listenerKey);
        if (fusedCallbackHolder == null) {
          fusedCallbackHolder = new FusedCallbackHolder(listenerHolder);
          this.listenerTransports.put(listenerKey, fusedCallbackHolder);
        }
      }
      LocationManagerService locationManagerService = (LocationManagerService) I();
      String idString = listenerKey.toIdString();
      locationManagerService.requestLocationUpdatesWithRequest(new LocationRequestUpdate(1, locationRequestInternal, null, fusedCallbackHolder, null, (IBinder) fusedLocationCallback, idString));
    }
  }

  /**
   * PendingIntent requests are not stored in any map. The id string is "PendingIntent@" (14
   * characters) plus the hash, and 25 leaves room for an int of up to 11 characters, such as
   * -2147483648.
   */
  public final void requestLocationUpdatesPendingIntent(LocationRequestInternal locationRequestInternal, PendingIntent pendingIntent, FusedLocationCallback fusedLocationCallback) {
    D();
    LocationManagerService locationManagerService = (LocationManagerService) I();
    int hashCode = pendingIntent.hashCode();
    StringBuilder sb = new StringBuilder(25);
    sb.append("PendingIntent@");
    sb.append(hashCode);
    locationManagerService.requestLocationUpdatesWithRequest(new LocationRequestUpdate(1, locationRequestInternal, null, null, pendingIntent, (IBinder) fusedLocationCallback, sb.toString()));
  }

  public final void removeLocationUpdates(PendingIntent pendingIntent, FusedLocationCallback fusedLocationCallback) {
    ((LocationManagerService) I()).requestLocationUpdatesWithRequest(new LocationRequestUpdate(2, null, null, null, pendingIntent, (IBinder) fusedLocationCallback, null));
  }

  /**
   * Same flow as requestLocationUpdatesListener, but a LocationListenerStub is stored in
   * callbackTransports and passed in the third slot of the update.
   */
  public final void requestLocationUpdatesCallback(LocationRequestInternal locationRequestInternal, ListenerHolder listenerHolder, FusedLocationCallback fusedLocationCallback) {
    ListenerHolder.ListenerKey listenerKey = listenerHolder.getListenerKey();
    if (listenerKey == null) {
      Log.e("LocationClientImpl", "requested location updates on dead listener", new RuntimeException());
      return;
    }
    D();
    synchronized (this) {
      LocationListenerStub locationListenerStub;
      synchronized (this.callbackTransports) {
        locationListenerStub = (LocationListenerStub) this.callbackTransports.get(listenerKey);
        if (locationListenerStub == null) {
          locationListenerStub = new LocationListenerStub(listenerHolder);
          this.callbackTransports.put(listenerKey, locationListenerStub);
        }
      }
      LocationManagerService locationManagerService = (LocationManagerService) I();
      String idString = listenerKey.toIdString();
      locationManagerService.requestLocationUpdatesWithRequest(new LocationRequestUpdate(1, locationRequestInternal, locationListenerStub, null, null, (IBinder) fusedLocationCallback, idString));
    }
  }

  /**
   * Mirrors removeLocationListener for callbackTransports: remove, release, then send the removal
   * with the same stub.
   */
  public final void removeLocationCallback(ListenerHolder.ListenerKey listenerKey, FusedLocationCallback fusedLocationCallback) {
    nb.s_2.n(listenerKey, "Invalid null listener key");
    synchronized (this.callbackTransports) {
      LocationListenerStub locationListenerStub = (LocationListenerStub) this.callbackTransports.remove(listenerKey);
      if (locationListenerStub != null) {
        locationListenerStub.release();
        ((LocationManagerService) I()).requestLocationUpdatesWithRequest(LocationRequestUpdate.fromListener(locationListenerStub, fusedLocationCallback));
      }
    }
  }

  /**
   * Newer services report the result through mockModeCallback. Older ones are called directly, and
   * success is reported at once. hasActiveUpdates takes the new value on both paths.
   */
  public final void setMockMode(boolean enabled, lb.e_2 mockModeCallback) {
    if (isFeatureAvailable(nc.o1_2.g)) {
      ((LocationManagerService) I()).setMockLocationEnabled(enabled, mockModeCallback);
    } else {
      ((LocationManagerService) I()).setMockMode(enabled);
      mockModeCallback.R0(Status.RESULT_SUCCESS);
    }
    this.hasActiveUpdates = enabled;
  }

  /**
   * Both arguments are checked up front. The request goes through the service's registerGeofences
   * call, and results reach resultHolder through LocationSettingsResultStub.
   */
  public final void requestLocationSettings(nc.p_2 locationSettingsRequest, lb.c_2 resultHolder, String str) {
    nb.s_2.b(locationSettingsRequest != null, "locationSettingsRequest can't be null nor empty.");
    nb.s_2.b(resultHolder != null, "listener can't be null.");
    ((LocationManagerService) I()).registerGeofences(locationSettingsRequest, new LocationSettingsResultStub(resultHolder), null);
  }

  /**
   * All three arguments are checked for null before the service call, and the outcome reaches
   * resultHolder through ResultHolderCallback.
   */
  public final void addGeofences(nc.k_2 geofencingRequest, PendingIntent pendingIntent, lb.c_2 resultHolder) {
    nb.s_2.n(geofencingRequest, "geofencingRequest can't be null.");
    nb.s_2.n(pendingIntent, "PendingIntent must be specified.");
    nb.s_2.n(resultHolder, "ResultHolder not provided.");
    ((LocationManagerService) I()).requestLocationUpdatesWithIntent(geofencingRequest, pendingIntent, new ResultHolderCallback(resultHolder));
  }

  /**
   * Calls the service's removeGeofences with the caller's package name, taken from D(), and routes
   * the outcome to resultHolder.
   */
  public final void sendPendingIntentLocation(PendingIntent pendingIntent, lb.c_2 resultHolder) {
    nb.s_2.n(pendingIntent, "PendingIntent must be specified.");
    nb.s_2.n(resultHolder, "ResultHolder not provided.");
    ((LocationManagerService) I()).removeGeofences(pendingIntent, new ResultHolderCallback(resultHolder), D().getPackageName());
  }
}
