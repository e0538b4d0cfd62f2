/*
 * Holds a name, a label, a timestamp, a persistence flag and an expiry time. Only enabled can
 * change, and it starts false. The short constructor sets persistent to false and expiresAt to 0.
 */
package unnamed;

public final class TimedRecord {

  public final String name;
  public final String label;
  public final long timestamp;
  public boolean enabled;
  public final boolean persistent;
  public final long expiresAt;

  public TimedRecord(String name, String label, long timestamp, boolean persistent, long expiresAt) {
    this.name = name;
    this.label = label;
    this.timestamp = timestamp;
    this.enabled = false;
    this.persistent = persistent;
    this.expiresAt = expiresAt;
  }

  public TimedRecord(String name, String label, long timestamp) {
    this(name, label, timestamp, false, 0L);
  }

}
