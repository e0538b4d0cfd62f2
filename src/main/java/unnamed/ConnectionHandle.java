/*
 * Contract for a connection that can be closed, reports its ConnectionState and accepts events
 * carrying an id, a type and a message.
 */
package unnamed;

public interface ConnectionHandle {
    void close();

    ConnectionState getState();

    void dispatchEvent(long eventId, ConnectionEvents.Type eventType, String message);
}
