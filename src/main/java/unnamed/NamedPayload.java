/*
 * Exposes a payload's name and its extras as raw bytes.
 */
package unnamed;

public interface NamedPayload {
    byte[] getExtras();

    String getName();
}
