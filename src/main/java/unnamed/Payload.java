/*
 * Holds a byte array with a name and a tag; the array reference is stored as given, not copied.
 */
package unnamed;

public final class Payload {
  public final byte[] bytes;

  public final String name;

  public final String tag;

  public Payload(byte[] bytes, String name, String tag) {
    this.bytes = bytes;
    this.name = name;
    this.tag = tag;
  }
}
