/*
 * Keeps the Paho MQTT client's in-flight messages in one Hashtable that open creates, so nothing
 * outlives the process. Every operation except open and close first calls checkOpen, which throws
 * when open has not run.
 */
package sn;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttPersistable;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

public class MemoryPersistence implements MqttClientPersistence {
    /**
     * Null until open runs; Hashtable rejects null keys and values.
     */
    private Hashtable<String,MqttPersistable> entries;

    /**
     * Throw an exception if we're not open.
     */
    private void checkOpen() throws MqttPersistenceException {
        // Every access before open throws MqttPersistenceException.
        if (entries == null) {
            throw new MqttPersistenceException();
        }
    }

    @Override
    public Enumeration<String> keys() throws MqttPersistenceException {
        checkOpen();
        // Hashtable methods are synchronized, so each single call is atomic even when the client
        // works from several threads.
        return entries.keys();
    }

    @Override
    public void clear() throws MqttPersistenceException {
        checkOpen();
        entries.clear();
    }

    @Override
    public void close() {
        // Clears but keeps the table, so later calls after close still succeed.
        if (entries != null) {
            entries.clear();
        }
    }

    @Override
    public void put(String key, MqttPersistable persistable) throws MqttPersistenceException {
        checkOpen();
        // A second put under the same key replaces the earlier message.
        entries.put(key, persistable);
    }

    @Override
    public MqttPersistable get(String key) throws MqttPersistenceException {
        checkOpen();
        // Gives null for a key never stored or already removed.
        return entries.get(key);
    }

    @Override
    public void open(String clientId, String serverURI) {
        // clientId and serverURI are not used; calling open again drops all stored entries.
        entries = new Hashtable<String,MqttPersistable>();
    }

    @Override
    public void remove(String key) throws MqttPersistenceException {
        checkOpen();
        // Removing a key that is not present changes nothing.
        entries.remove(key);
    }

    @Override
    public boolean containsKey(String key) throws MqttPersistenceException {
        checkOpen();
        // Answers from the same table, so a key just removed reports false.
        return entries.containsKey(key);
    }
}
