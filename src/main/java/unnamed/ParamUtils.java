package unnamed;

import java.util.Map;

/**
 * Fills request parameter maps.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /**
     * Puts the decoded value under key and hands back the decoded nextKey, the key of the caller's
     * next entry.
     */
    public static String putDecodedKey(String staticValue, Map<String, Object> map, String key, String nextKey) {
        map.put(key, StringDecoder.decode(staticValue));
        return StringDecoder.decode(nextKey);
    }

    /** See putDecodedKey. */
    public static String putDecodedValue(String staticValue, Map<String, Object> map, String key, String nextKey) {
        return putDecodedKey(staticValue, map, key, nextKey);
    }

    /** Stores the signed-in user's token under key and returns the decoded next key. */
    public static String putDefaultValue(Map<String, Object> map, String key, String nextKey) {
        return CommonUtils.putAppSecret(map, key, nextKey);
    }

    /** Stores the signed-in user's id under key and returns the decoded next key. */
    public static String putSessionValue(Map<String, Object> map, String key, String nextKey) {
        return CommonUtils.putAppToken(map, key, nextKey);
    }
}
