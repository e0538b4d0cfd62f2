package unnamed;

/**
 * The header a CachedPayload keeps beside its data.
 */
public final class PayloadHeader {
}
