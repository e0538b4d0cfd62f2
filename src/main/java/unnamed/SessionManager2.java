/*
 * Contract to open sessions by endpoint, check connection, report timestamped events and query
 * per-key flags.
 */
package unnamed;

public interface SessionManager2 {
    SessionHandle openSession(String endpoint);
    boolean isConnected();
    void reportEvent(String eventName, String eventType, long timestamp, EventPayload data);
    boolean isEnabled(String key);
}
