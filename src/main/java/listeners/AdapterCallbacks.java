package listeners;

/**
 * Callbacks a client list's host hands to its adapter (the client sheet's list); the adapter
 * keeps them but asks nothing of them yet.
 */
public interface AdapterCallbacks {
}
