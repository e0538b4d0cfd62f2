package unnamed;

import java.util.HashMap;

import selraren.greater.safely.Strategycentertadvappinfo;

/** Helpers that fill request parameters. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Puts the signed-in user's token under the key and returns the hidden text decoded (the
     * next key the caller uses).
     */
    public static String putAppSecret(HashMap map, String key, String hidden) {
        map.put(key, Strategycentertadvappinfo.requireInstance().getCachedToken());
        return StringResolver.decode(hidden);
    }
}
