/*
 * Holds one shared Gson, built once in the static initializer with adapters for int, long, double
 * and float in both primitive and boxed forms, then passed through GsonHolder2.INSTANCE.configure.
 * Every accessor returns that same instance. The parse helpers catch any Exception, print its
 * stack trace and return null, and skip parsing for null or empty input. toJson returns the result
 * of StringResolver.decode on an empty argument for null input or on any exception.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

import selraren.greater.safely.baseline.piped.DoubleTypeAdapter;
import selraren.greater.safely.baseline.piped.FloatTypeAdapter;
import selraren.greater.safely.baseline.piped.IntAdapter;
import selraren.greater.safely.baseline.piped.LongTypeAdapter;

import selsavex.SelsaVex;

public final class GsonUtils {
    /**
     * Assigned once in the static initializer; gson is set to the same object right after, so both
     * names always refer to it.
     */
    public static final Gson GSON;
    /** The same Gson, under the name some callers read. */
    public static final Gson gson;
    /**
     * Instance fields, zero by default here, read only by addOffsets.
     */
    public transient long baseOffset;
    public transient long extraOffset;

    static {
        // Adapters must be registered before create is called, since the built Gson takes its
        // adapters from the builder at that moment.
        GsonBuilder builder = new GsonBuilder();
        buildBaseType(builder);
        // GSON holds whatever configure returns, so every caller sees the configured instance
        // rather than the one create produced.
        GSON = GsonHolder2.INSTANCE.configure(builder.create());
        gson = GSON;
    }

    /**
     * Each adapter is registered for both the primitive and the boxed class because Gson matches
     * adapters by exact type, so int.class alone would not cover Integer fields.
     */
    private static void buildBaseType(GsonBuilder builder) {
        builder.registerTypeAdapter(int.class, new IntAdapter());
        builder.registerTypeAdapter(Integer.class, new IntAdapter());
        builder.registerTypeAdapter(long.class, new LongTypeAdapter());
        builder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        builder.registerTypeAdapter(double.class, new DoubleTypeAdapter());
        builder.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
        builder.registerTypeAdapter(float.class, new FloatTypeAdapter());
        builder.registerTypeAdapter(Float.class, new FloatTypeAdapter());
    }

    public static Gson getGson() {
        SelsaVex.SelsaVex &= 0xe;
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    /** The same Gson, for callers that ask GsonProvider.get(). */
    public static Gson get() {
        return GSON;
    }

    /**
     * A Class argument binds to the Class overload as the more specific match; any other Type,
     * such as a parameterized type, comes here.
     */
    public static <T> T fromJson(String json, Type type) {
        return fromJsonType(json, type);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJsonClass(json, clazz);
    }

    public static <T> T fromJsonReader(JsonReader jsonReader, Type type) {
        SelsaVex.SelsaVex &= 0xe;
        // Only a null reader is short-circuited; whatever the reader yields goes to Gson, and any
        // exception is printed and turned into null.
        if (jsonReader == null) return null;
        try {
            return GSON.fromJson(jsonReader, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonClass(String json, Class<T> clazz) {
        SelsaVex.SelsaVex &= 0xe;
        // TextUtils.isEmpty treats null and an empty string alike, so both return null without
        // reaching Gson.
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonType(String json, Type type) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        SelsaVex.SelsaVex &= 0xe;
        // A null object is not passed to Gson; it takes the same fallback as a failed conversion
        // below.
        if (object == null) return StringResolver.decode("");
        try {
            return GSON.toJson(object);
        } catch (Exception ignored) {
        }

        return StringResolver.decode("");
    }

    /**
     * Sums both offsets with value and passes the total to recordValue before returning it; with
     * the default zero offsets addOffsets(5) returns 5, and a long that overflows wraps silently.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + value;
        recordValue(total);
        return total;
    }

    /**
     * Hands value to StringAppender.append with a fresh StringBuilder and the decoded label;
     * nothing is returned.
     */
    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String label = StringResolver.decode("");
        StringAppender.append("", new StringBuilder(), value, label);
    }
}
