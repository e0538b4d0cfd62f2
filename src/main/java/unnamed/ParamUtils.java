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
}
