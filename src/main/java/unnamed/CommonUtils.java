package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * Holder of one-line helpers shared by many call sites, as StringUtils is. The helpers that take
 * a StringBuilder change the caller's builder and return its whole contents. The put helpers
 * store one value and return the decoded next key, so that calls chain.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Stores the decoded value under key and returns the decoded next key. */
    public static String putDecoded(String encodedValue, Map map, String key, String encodedNextKey) {
        map.put(key, StringResolver.decode(encodedValue));
        return StringResolver.decode(encodedNextKey);
    }

    public static String putAndDecodeNext(String encodedValue, Map map, String key, String encodedNextKey) {
        return putDecoded(encodedValue, map, key, encodedNextKey);
    }

    public static String buildParamKey(String encodedValue, Map map, String key, String encodedNextKey) {
        return putDecoded(encodedValue, map, key, encodedNextKey);
    }

    /** Stores the signed-in user's token under key. */
    public static void putAppInfo(Map map, String key) {
        map.put(key, Strategycentertadvappinfo.requireInstance().getCachedToken());
    }

    /** Stores the signed-in user's id under key and returns the decoded next key. */
    public static String putAppToken(Map map, String key, String encodedNextKey) {
        map.put(key, Strategycentertadvappinfo.requireInstance().getUserId());
        return StringResolver.decode(encodedNextKey);
    }

    /** Stores the signed-in user's token under key and returns the decoded next key. */
    public static String putAppSecret(Map map, String key, String encodedNextKey) {
        putAppInfo(map, key);
        return StringResolver.decode(encodedNextKey);
    }

    public static String putDecodedKey(Map map, String key, String encodedNextKey) {
        return putAppSecret(map, key, encodedNextKey);
    }

    /** Puts value under the decoded key in the event and sends it. */
    public static void sendRequest(String encodedKey, EventParams.TrackBuilder builder, Object value) {
        builder.put(StringResolver.decode(encodedKey), value).build().send();
    }

    public static ImageConfig.Builder builderWith(boolean flag) {
        return new ImageConfig.Builder().setFlag(flag);
    }

    /** The current room's style. */
    public static int queryCount() {
        return RoomController.getInstance().getRoomInfoState().getStyle();
    }

    /** The main-dispatcher factories on the class path: the Android one. */
    public static <T> Iterator<T> providers() {
        return (Iterator<T>) Collections.singletonList((Object) new AndroidDispatcherFactory()).iterator();
    }

    public static String appendDecoded(String encoded, StringBuilder builder) {
        builder.append(StringResolver.decode(encoded));
        return builder.toString();
    }

    /** Appends decoded first, first, decoded second, second. */
    public static void appendDecodedPairs(String encodedFirst, StringBuilder builder, String first, String encodedSecond, String second) {
        builder.append(StringResolver.decode(encodedFirst)).append(first)
                .append(StringResolver.decode(encodedSecond)).append(second);
    }

    public static String appendStringAndDecoded(StringBuilder builder, String text, String encoded) {
        builder.append(text).append(StringResolver.decode(encoded));
        return builder.toString();
    }

    public static void appendJoined(StringBuilder builder, String text, String encoded) {
        builder.append(text).append(StringResolver.decode(encoded));
    }

    public static void appendDecodedPair(StringBuilder builder, String text, String encoded) {
        builder.append(text).append(StringResolver.decode(encoded));
    }

    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
        return builder.toString();
    }

    public static String appendToString(StringBuilder builder, long value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder buildStringBuilder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String formatFourParts(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
