/*
 * One instance per process wraps a Paho MqttAsyncClient. connect builds a fresh client for the
 * endpoint in SdkSettings and reports through the RoamCallback; publish sends every request queued
 * in LocationStore and reports when the last asynchronous reply is in, while subscribe and
 * unsubscribe act only when connected. The methods that touch the client synchronize on the
 * instance, so connect, publish and disconnect don't interleave, though Paho's replies arrive
 * later on its own threads. Arriving messages and connection loss are only logged.
 */
package com.valnetia.sdk.aws;

import android.content.Context;
import android.text.TextUtils;

import com.valnetia.sdk.callback.RoamCallback;
import com.valnetia.sdk.models.RoamErrors;
import com.valnetia.sdk.models.RoamUserProfile;

import app.settings.SdkSettings;
import app.talrevia.LocationStore;
import app.talrevia.Logger;

import java.util.Map;
import java.util.Set;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import publish.PublishCallback;

/**
 * The SDK's MQTT connection to the customer endpoint of the settings: it publishes the queued
 * location requests to the user's locations topic and subscribes to events and to other users'
 * locations. It signs in with the user id and the hash of user id, time and publish key.
 */
public final class RoamClient {

    private static RoamClient instance;

    private final Context context;
    private final SdkSettings settings;
    /**
     * Null until connect builds one and again after disconnect; each connect that isn't already
     * connected replaces it.
     */
    private MqttAsyncClient client;

    private RoamClient(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.settings = SdkSettings.getInstance(context);
    }

    public static synchronized RoamClient getInstance(Context context) {
        if (instance == null) {
            instance = new RoamClient(context);
        }
        return instance;
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    public void connect() {
        connect(null, null);
    }

    /**
     * Connects when not connected; with a profile, its user is delivered to the callback once the
     * connection stands.
     */
    public synchronized void connect(final RoamUserProfile profile, final RoamCallback callback) {
        // Already connected: no new client is built and the profile is delivered at once.
        if (isConnected()) {
            if (profile != null) RoamUserProfile.deliverUser(profile, callback);
            return;
        }
        String endpoint = settings.getAwsCustomerEndpoint();
        // The endpoint forms the URI and the user id serves as username and as the source of the
        // client id; without either nothing is attempted.
        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(settings.getUserId())) {
            if (callback != null) callback.onFailure(RoamErrors.dataNotFound());
            return;
        }
        try {
            // A stale client, for example after a lost connection, is shut down and closed before
            // the field is overwritten.
            if (client != null) {
                try {
                    client.disconnectForcibly();
                    client.close();
                } catch (MqttException e) {
                    Logger.getInstance(context).log("RoamClient: disconnect " + e.getMessage());
                }
            }
            // A bare host gets the ssl scheme and port 8883 added; a value already holding "://"
            // is used unchanged, port included.
            String uri = endpoint.contains("://") ? endpoint : "ssl://" + endpoint + ":8883";
            client = new MqttAsyncClient(uri, AwsTopics.withUuid(settings.getUserId()), new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Only logged: nothing reconnects here, so isConnected stays false until
                    // connect is called again.
                    Logger.getInstance(context).log("RoamClient: connection lost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    Logger.getInstance(context).log("RoamClient: " + topic + " " + message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            long timestamp = System.currentTimeMillis();
            MqttConnectOptions options = new MqttConnectOptions();
            // A clean session keeps no subscriptions across connections, so events and user
            // locations must be subscribed again after each connect.
            options.setCleanSession(true);
            options.setUserName(settings.getUserId());
            options.setPassword(AwsTopics.buildHash(settings, timestamp).toCharArray());
            // Asynchronous: connect returns before the outcome and isConnected stays false
            // meanwhile, so a publish right after it fails.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.getInstance(context).log("RoamClient: connected");
                    if (profile != null) RoamUserProfile.deliverUser(profile, callback);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.getInstance(context).log("RoamClient: connect failed " + exception);
                    if (callback != null) callback.onFailure(RoamErrors.awsDeliveryFailed());
                }
            });
        } catch (MqttException e) {
            if (callback != null) callback.onFailure(RoamErrors.awsDeliveryFailed());
        }
    }

    public synchronized void disconnect() {
        if (client == null) {
            return;
        }
        try {
            if (client.isConnected()) client.disconnect();
            client.close();
        } catch (MqttException e) {
            Logger.getInstance(context).log("RoamClient: disconnect " + e.getMessage());
        }
        // Nulled even when closing threw, so the next connect always builds a new client.
        client = null;
    }

    /**
     * Publishes the queued location requests, oldest first, to the user's locations topic; each
     * leaves the queue once it is delivered.
     */
    public synchronized void publish(final PublishCallback callback) {
        final Map<Long, String> requests = LocationStore.getInstance(context).getRequests();
        // An empty queue reports success before the connection is checked, so it succeeds even
        // offline.
        if (requests.isEmpty()) {
            callback.onSuccess("Nothing to publish");
            return;
        }
        if (!isConnected()) {
            callback.onFailure(RoamErrors.awsDeliveryFailed());
            return;
        }
        // Replies still awaited; arrays let the anonymous listeners change them. With three
        // requests, only the reply bringing this to 0 reports.
        final int[] left = {requests.size()};
        // One failure makes the whole batch report failure, yet delivered requests have already
        // left the queue, so a later publish resends only the rest.
        final boolean[] failed = {false};
        for (final Map.Entry<Long, String> request : requests.entrySet()) {
            try {
                client.publish(AwsTopics.locationsTopic(settings), new MqttMessage(request.getValue().getBytes()), null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        LocationStore.getInstance(context).removeRequest(request.getKey());
                        finish();
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        failed[0] = true;
                        finish();
                    }

                    private void finish() {
                        // The decrement is locked because replies arrive on Paho's threads,
                        // possibly at once.
                        synchronized (left) {
                            if (--left[0] > 0) return;
                        }
                        if (failed[0]) callback.onFailure(RoamErrors.awsDeliveryFailed());
                        else callback.onSuccess("Location published");
                    }
                });
            } catch (MqttException e) {
                callback.onFailure(RoamErrors.awsDeliveryFailed());
                // A send that can't be started ends the loop; the requests not yet sent stay
                // queued.
                return;
            }
        }
    }

    public void subscribeEvents() {
        subscribe(AwsTopics.eventsTopic(settings));
    }

    public void unSubscribeEvents() {
        unsubscribe(AwsTopics.eventsTopic(settings));
    }

    public void subscribeUserLocations(Set<String> userIds) {
        for (String userId : userIds) {
            subscribe(AwsTopics.locationTopicFilter(settings, userId));
        }
    }

    public void unSubscribeUserLocations(String userId) {
        unsubscribe(AwsTopics.locationTopicFilter(settings, userId));
    }

    private synchronized void subscribe(String topic) {
        // Silently skipped while disconnected; nothing is kept to subscribe later.
        if (!isConnected()) return;
        try {
            // QoS 1: the broker delivers each message at least once.
            client.subscribe(topic, 1);
        } catch (MqttException e) {
            Logger.getInstance(context).log("RoamClient: subscribe " + e.getMessage());
        }
    }

    private synchronized void unsubscribe(String topic) {
        if (!isConnected()) return;
        try {
            client.unsubscribe(topic);
        } catch (MqttException e) {
            Logger.getInstance(context).log("RoamClient: unsubscribe " + e.getMessage());
        }
    }
}
