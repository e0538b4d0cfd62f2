package unnamed;

/** Where a fetched payload of type T goes (see ResourceFetcher). */
public interface PayloadSink<T> {
}
