/*
 * Resolves and memoizes an id per API major version. The IdResolver is asked only when neither the
 * cache nor a zero cached for a higher version already answers.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

public final class ResourceIdCache {
    public final IdResolver resolver;
    public final SparseIntArray idCache = new SparseIntArray();

    public ResourceIdCache(IdResolver resolver) {
        this.resolver = Preconditions2.checkNotNull(resolver);
    }

    /**
     * Unversioned clients get 0 and nothing is cached for them. Because -1 marks a cache miss, a
     * resolver result of -1 is stored but resolved again on the next call.
     */
    public final int resolveId(Context context, FutureCallbacks.Client api) {
        Preconditions2.checkNotNull(context);
        Preconditions2.checkNotNull(api);
        if (!api.isVersioned()) {
            return 0;
        }

        int majorVersion = api.getMajorVersion();
        int fromCache = cachedId(context, majorVersion);
        if (fromCache != -1) {
            return fromCache;
        }

        int idToLookup = -1;
        for (int i = 0; i < idCache.size(); i++) {
            int key = idCache.keyAt(i);
            // A higher key already cached as 0 makes this version resolve to 0 as well
            if (key > majorVersion && idCache.get(key) == 0) {
                idToLookup = 0;
                break;
            }
        }
        if (idToLookup == -1) {
            idToLookup = resolver.resolve(context, majorVersion);
        }

        idCache.put(majorVersion, idToLookup);
        return idToLookup;
    }

    public final int cachedId(Context context, int majorVersion) {
        // The context is ignored; the lookup depends only on majorVersion.
        return idCache.get(majorVersion, -1);
    }

    public final void clearCache() {
        idCache.clear();
    }
}
