/*
 * Creates an EventTransportImpl for a named transport, sharing one target and backend across all
 * of them, but only for encodings in the supported set.
 */
package unnamed;

import java.util.Set;

public final class TransformerFactory implements ResourceFetcher {
    public final Set<PayloadEncoding> supportedEncodings;
    public final TransportTarget transformer;
    public final TransportBackend transportFactory;

    public TransformerFactory(Set<PayloadEncoding> supportedEncodings, TransportTarget transformer, TransportBackend transportFactory) {
        this.supportedEncodings = supportedEncodings;
        this.transformer = transformer;
        this.transportFactory = transportFactory;
    }

    @Override
    public <T> EventTransport<T> fetch(String transportName, Class<T> payloadType, PayloadEncoding encoding, PayloadTransformer<T, byte[]> payloadTransformer) {
        // If the set holds only one encoding, asking for any other throws an
        // IllegalArgumentException that lists the supported ones.
        if (this.supportedEncodings.contains(encoding)) {
            return new EventTransportImpl<>(this.transformer, transportName, encoding, payloadTransformer, this.transportFactory);
        }
        throw new IllegalArgumentException(
            String.format(
                "%s is not supported byt this factory. Supported encodings are: %s.",
                encoding, this.supportedEncodings));
    }
}
