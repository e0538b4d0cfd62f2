/*
 * Hands out one Loader per name, creating it with the stored context and provider on the first
 * request and returning the same instance afterwards. getLoader is synchronized, so concurrent
 * first requests for a name still share one Loader; createLoader makes a new, uncached Loader on
 * every call.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class LoaderCache {
    public final HashMap cache;
    public final Context context;
    public final Provider2<Settings2> provider;

    public LoaderCache(final Context context, final Provider2<Settings2> provider) {
        this.cache = new HashMap();
        this.context = context;
        this.provider = provider;
    }

    public Loader createLoader(final String name) {
        return new Loader(this.context, this.provider, name);
    }

    public synchronized Loader getLoader(final String name) {
        if (!this.cache.containsKey(name)) {
            this.cache.put(name, this.createLoader(name));
        }
        return (Loader) this.cache.get(name);
    }
}
