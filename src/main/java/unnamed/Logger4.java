package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Holder of one-line helpers shared by many call sites, as StringUtils is. The helpers that take
 * a StringBuilder change the caller's builder.
 */
public class Logger4 {
    protected Logger4() {
    }

    /**
     * Appends the decoded text and the value to the builder and logs the whole builder under tag.
     */
    public static void log(String encoded, StringBuilder builder, long value, String tag) {
        builder.append(StringResolver.decode(encoded));
        builder.append(value);
        Log.i(tag, builder.toString());
    }

    public static void logValue(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void appendLog(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void appendAndLog(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logWithValue(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logConcat(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void buildMessage(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logEvent(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void formatValue(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logWithTag(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logLine(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logDecoded(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void write(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logJoined(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logElapsed(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void trace(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logWithBuilder(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void buildWithValue(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void join(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void appendParts(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void build(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void append(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void format(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void appendValue(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void appendAll(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void appendWithSuffix(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void logTimed(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    public static void formatLog(String encoded, StringBuilder builder, long value, String tag) {
        log(encoded, builder, value, tag);
    }

    /** Logs the message as an error, under the simple class name of the object it is about. */
    public static void logError(Object owner, String message) {
        Log.e(owner == null ? "Logger4" : owner.getClass().getSimpleName(), message);
    }

    /** Appends the decoded SQL tail to the builder and runs the whole statement. */
    public static void appendAndExecute(String encoded, StringBuilder builder, SQLiteDatabase db) {
        builder.append(StringResolver.decode(encoded));
        db.execSQL(builder.toString());
    }

    /** Appends value and suffix to the builder and returns its whole contents. */
    public static String appendAndBuild(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder format(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder describe(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Puts value under key and returns the decoded next key, so that calls chain: each call's
     * result is the key of the next one.
     */
    public static String putInt(Object value, Map map, String key, String encodedNextKey) {
        map.put(key, value);
        return StringResolver.decode(encodedNextKey);
    }

    public static String putValue(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    /** Puts value under key; map must be the same non-null map, named in message if it is not. */
    public static void putValue(Object value, Map map, String key, Map checked, String message) {
        map.put(key, value);
        if (checked == null) {
            throw new NullPointerException(message);
        }
    }

    public static String keyOf(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putAndResolveKey(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putIntAndDecode(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putIntAndDecodeNext(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String buildKey(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String sign(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putIntParam(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String formatKey(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putAndDecodeKey(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putUserParam(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putIntThenDecode(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    public static String putAndGetKey(Object value, Map map, String key, String encodedNextKey) {
        return putInt(value, map, key, encodedNextKey);
    }

    /** (end - start) * fraction + offset: with offset equal to start, the point that far from start to end. */
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    public static float interpolate(float end, float start, float fraction, float offset) {
        return lerp(end, start, fraction, offset);
    }

    /** size * multiplier / divisor + extra: the grown capacity of a full array. */
    public static int computeCapacity(int size, int multiplier, int divisor, int extra) {
        return size * multiplier / divisor + extra;
    }

    public static int mulDivAdd(int size, int multiplier, int divisor, int extra) {
        return computeCapacity(size, multiplier, divisor, extra);
    }

    public static int scaleCapacity(int size, int multiplier, int divisor, int extra) {
        return computeCapacity(size, multiplier, divisor, extra);
    }

    public static int growCapacity(int size, int multiplier, int divisor, int extra) {
        return computeCapacity(size, multiplier, divisor, extra);
    }

    /** A holder for the layout inflated into parent (not attached). */
    public static BindableViewHolder inflate(ViewGroup parent, int layoutId) {
        return new BindableViewHolder(parent, layoutId);
    }

    /** As inflate; parent must not be null, else the error names parameter name. */
    public static BindableViewHolder inflate(ViewGroup checked, String name, ViewGroup parent, int layoutId) {
        if (checked == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
        return new BindableViewHolder(parent, layoutId);
    }

    public static BindableViewHolder inflateHolder(ViewGroup checked, String name, ViewGroup parent, int layoutId) {
        return inflate(checked, name, parent, layoutId);
    }

    public static BindableViewHolder createViewHolder(ViewGroup checked, String name, ViewGroup parent, int layoutId) {
        return inflate(checked, name, parent, layoutId);
    }

    public static BindableViewHolder createHolder(ViewGroup checked, String name, ViewGroup parent, int layoutId) {
        return inflate(checked, name, parent, layoutId);
    }
}
