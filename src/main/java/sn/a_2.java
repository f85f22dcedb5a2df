package sn;

import java.util.Enumeration;
import java.util.Hashtable;

import mn.i_2;
import mn.n_2;
import mn.o_2;

public class a_2 implements i_2 {
    /**
     * Null until i1 runs; Hashtable rejects null keys and values.
     */
    private Hashtable<String,n_2> entries;

    /**
     * Throw an exception if we're not open.
     */
    private void checkOpen() throws o_2 {
        // Every access before i1 throws o_2.
        if (entries == null) {
            throw new o_2();
        }
    }

    @Override
    public Enumeration<String> K0() throws o_2 {
        checkOpen();
        return entries.keys();
    }

    @Override
    public void clear() throws o_2 {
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
    public void e0(String key, n_2 persistable) throws o_2 {
        checkOpen();
        entries.put(key, persistable);
    }

    @Override
    public n_2 f(String key) throws o_2 {
        checkOpen();
        return entries.get(key);
    }

    @Override
    public void i1(String clientId, String serverURI) {
        // clientId and serverURI are not used; calling i1 again drops all stored entries.
        entries = new Hashtable<String,n_2>();
    }

    @Override
    public void remove(String key) throws o_2 {
        checkOpen();
        entries.remove(key);
    }

    @Override
    public boolean x(String key) throws o_2 {
        checkOpen();
        return entries.containsKey(key);
    }
}
