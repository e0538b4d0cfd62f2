package unnamed;

import java.util.concurrent.Callable;

/**
 * Delays building a remote config function until call runs. Each call creates a new
 * RemoteConfigLoader for the source and namespace and wraps it in a RemoteConfigFunction named
 * internal.remoteConfig.
 */
public final class RemoteConfigCallable implements Callable {
    public final ConfigSource source;
    public final String namespace;

    public RemoteConfigCallable(ConfigSource source, String namespace) {
        this.source = source;
        this.namespace = namespace;
    }

    @Override
    public final Object call() {
        RemoteConfigLoader loader = new RemoteConfigLoader(source, namespace);
        return new RemoteConfigFunction("internal.remoteConfig", loader);
    }
}
