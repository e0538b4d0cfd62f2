/*
 * Abstract supplier of an Android Context and an optional CacheSource.
 */
package unnamed;

import android.content.Context;

import javax.annotation.Nullable;

public abstract class AppContextSource {

    public abstract Context getContext();

    @Nullable
    public abstract CacheSource getAccount();
}
