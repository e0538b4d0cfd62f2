/*
 * Contract for fetching a URL into a PayloadSink of the source type, using a given encoding and a
 * transformer to bytes.
 */
package unnamed;

public interface ResourceFetcher {
    <T> PayloadSink<T> fetch(String url, Class<T> sourceClass, PayloadEncoding options, PayloadTransformer<T, byte[]> transformer);
}
