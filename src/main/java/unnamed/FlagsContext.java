/*
 * Value pair of an Android Context and an optional CacheSource, exposed through the
 * AppContextSource getters, with equality, hashing and text built from both fields.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public final class FlagsContext extends AppContextSource {
    public final Context context;
    public final CacheSource hermeticFileOverrides;

    public FlagsContext(Context context2, @Nullable CacheSource cacheSource) {
        this.context = context2;
        this.hermeticFileOverrides = cacheSource;
    }

    @Override // unnamed.AppContextSource
    public final Context getContext() {
        return context;
    }

    @Override // unnamed.AppContextSource
    @Nullable
    public final CacheSource getAccount() {
        return hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AppContextSource can compare equal, not only this class, when its context is equal
        // and its account is equal or both are null.
        if (obj instanceof AppContextSource) {
            AppContextSource su1 = (AppContextSource) obj;
            if (context.equals(su1.getContext())) {
                CacheSource cacheSource = hermeticFileOverrides;
                if (cacheSource == null ? su1.getAccount() == null : cacheSource.equals(su1.getAccount())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, mixing them with the multiplier
        // 1000003; a null account adds 0.
        int hashCode = context.hashCode() ^ 1000003;
        CacheSource cacheSource = hermeticFileOverrides;
        return (cacheSource == null ? 0 : cacheSource.hashCode()) ^ (hashCode * 1000003);
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + context.toString() + ", hermeticFileOverrides=" + hermeticFileOverrides + "}";
    }
}
