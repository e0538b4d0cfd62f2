package unnamed;

/** How a payload is encoded on the wire (see ResourceFetcher). */
public interface PayloadEncoding {
}
