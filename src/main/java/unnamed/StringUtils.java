/*
 * Static helpers for string building, request-map filling and size sums. Many of them pass encoded
 * literals through StringDecoder.decode before use, and several put a value from the
 * Strategycentertadvappinfo singleton into a caller's map. Others compute hash steps, build a
 * Kotlin property reference and supply a one-element provider iterator. The class also serves as
 * an ActivityResultHandler whose callback only casts its argument.
 */
package unnamed;

import com.facebook.CallbackManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty1;

import selraren.greater.safely.Strategycentertadvappinfo;

public final class StringUtils implements ActivityResultHandler {
    public static void putAppInfo(HashMap map, String key) {
        // Same write as putPrimaryInfoAndDecode, without the decode; both get the singleton
        // through requireInstance, while appendParam uses getInstance.
        map.put(key, Strategycentertadvappinfo.requireInstance().getCachedToken());
    }

    public static int computeSizeSum(int value, int first, int second, int third) {
        // For example, computeSizeSum(v, 1, 2, 3) is SizeCalc.sizeOf(v) + 6.
        return SizeCalc.sizeOf(value) + first + second + third;
    }

    /**
     * Returns the builder's whole content, not just the two pieces: a builder holding "a" given
     * "b" and "c" returns "abc" and keeps the added text.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String putSecondaryInfoAndDecode(HashMap map, String key, String encoded) {
        // Stores the user id rather than the token, then returns the decoded literal.
        map.put(key, Strategycentertadvappinfo.requireInstance().getUserId());
        return StringDecoder.decode(encoded);
    }

    public static int currentStateValue() {
        return AppState.INSTANCE.getState();
    }

    public static int computeInt32SizeSum(int value, int first, int second, int third) {
        return CodedWriter.int32Size(value) + first + second + third;
    }

    public static int hashStep(String text, int offset, int multiplier) {
        // The int arithmetic wraps on overflow; "a" has hash code 97, so hashStep("a", 0, 31)
        // returns 3007.
        return (text.hashCode() + offset) * multiplier;
    }

    public static long mixLongHash(long value, int offset, int seed) {
        return HashMixer.mix(seed, LongHasher.hash(value) + offset);
    }

    public static ImageConfig.Builder configBuilderWithFlag(boolean flag) {
        return new ImageConfig.Builder().setFlag(flag);
    }

    public static KProperty1 propertyReference(Class owner, String name, String descriptor, int flags) {
        // Wraps a Kotlin PropertyReference1Impl for the named property and passes it through
        // Reflection.property1.
        return Reflection.property1(new PropertyReference1Impl(owner, name, descriptor, flags));
    }

    public static String concatInt(String prefix, int value) {
        // new StringBuilder(prefix) throws NullPointerException for a null prefix, whereas
        // concat's + turns null into "null"; concatInt("id", 7) gives "id7".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatIntStringInt(String prefix, int first, String middle, int second) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendDecoded(String encoded, StringBuilder builder) {
        // Appends the decoded literal to the caller's builder and returns all of that builder's
        // text.
        builder.append(StringDecoder.decode(encoded));
        return builder.toString();
    }

    public static String putDecodedAndDecode(String encodedValue, HashMap map, String key, String encodedResult) {
        // The value is decoded before it is put; the returned result comes from a second, separate
        // decode.
        map.put(key, StringDecoder.decode(encodedValue));
        return StringDecoder.decode(encodedResult);
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendDecodedSuffix(StringBuilder builder, String text, String encoded) {
        builder.append(text);
        builder.append(StringDecoder.decode(encoded));
        return builder.toString();
    }

    public static String putPrimaryInfoAndDecode(HashMap map, String key, String encoded) {
        map.put(key, Strategycentertadvappinfo.requireInstance().getCachedToken());
        return StringDecoder.decode(encoded);
    }

    public static StringBuilder builderIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static Iterator loadProviders() {
        try {
            // The single DefaultModuleProvider is built inside the try, so any error there
            // surfaces as ServiceConfigurationError, the type ServiceLoader raises. The list is
            // fixed-size, so the iterator's remove is unsupported.
            return Arrays.asList(new ModuleProvider[]{new DefaultModuleProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void validateAll(int first, int second, int third, int fourth, int fifth) {
        // Checked in argument order, first through fifth.
        IntValidator.validate(first);
        IntValidator.validate(second);
        IntValidator.validate(third);
        IntValidator.validate(fourth);
        IntValidator.validate(fifth);
    }

    public static void sendDecodedKey(String encodedKey, EventParams.Builder builder, String value) {
        // Only the key is decoded; ViewFinder.sendDecodedValue decodes the value instead.
        builder.put(StringDecoder.decode(encodedKey), value).build().send();
    }

    public static void appendAlternating(String encodedFirst, StringBuilder builder, String first, String encodedSecond, String second) {
        // Appends in the order: first decoded literal, first, second decoded literal, second.
        builder.append(StringDecoder.decode(encodedFirst));
        builder.append(first);
        builder.append(StringDecoder.decode(encodedSecond));
        builder.append(second);
    }

    public static void appendThenDecoded(StringBuilder builder, String text, String encoded) {
        builder.append(text);
        builder.append(StringDecoder.decode(encoded));
    }

    @Override
    public void handleActivityResult(Object o) {
        // An argument of any other type throws ClassCastException here; null passes the cast.
        CallbackManager.ActivityResultParameters result = (CallbackManager.ActivityResultParameters) o;
    }

    /** The text with the number written after it ("" and 42 give "42"). */
    public static String appendInt(String text, int value) {
        return text + value;
    }
    /** Puts the signed-in user's token under key. */
    public static void appendParam(HashMap map, String key) {
        map.put(key, Strategycentertadvappinfo.getInstance().getCachedToken());
    }

    /** Whether the text is null or holds no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The pattern with its slots filled, as String.format does. */
    public static String format(String pattern, Object... args) {
        return String.format(pattern, args);
    }

    /** Whether the text is a web address (http or https) that a page can open. */
    public static boolean isValid(String text) {
        return android.webkit.URLUtil.isNetworkUrl(text);
    }
}
