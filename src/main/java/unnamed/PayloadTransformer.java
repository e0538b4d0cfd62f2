package unnamed;

/** Turns a payload of type A into one of type B (see ResourceFetcher). */
public interface PayloadTransformer<A, B> {
}
