/*
 * Holds a client object and its listener map together, with neither field reassignable.
 */
package wearable.callback;

import java.util.Map;

/**
 * A connection to the wearable service, supplied by the host: the remote client that requests run
 * against, and the listeners registered on it.
 */
public class ConnectionManager {
    public final Object client;
    public final Map<Object, Object> listeners;

    public ConnectionManager(Object client, Map<Object, Object> listeners) {
        // Both references are stored as given, without copying.
        this.client = client;
        this.listeners = listeners;
    }
}
