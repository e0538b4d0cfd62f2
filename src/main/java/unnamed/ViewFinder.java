/*
 * Static helpers: sums of field or wire sizes, a hash step, a one-entry Bundle, and setting text
 * before finding a view. Others give a validated list read, builder and event helpers, a null
 * check that throws, and logging through a ServiceHost's component.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class ViewFinder {
    public static int fieldSizeSum2(int value, int first, int second) {
        return FieldSizes.sizeOf(value) + first + second;
    }

    public static int fieldSizeSum3(int value, int first, int second, int third) {
        return FieldSizes.sizeOf(value) + first + second + third;
    }

    /**
     * Same step as StringUtils.hashStep but for a HashedKey: (hashCode + offset) * multiplier,
     * wrapping on int overflow.
     */
    public static int hashStep(HashedKey key, int offset, int multiplier) {
        return (key.hashCode() + offset) * multiplier;
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static View setTextAndFind(int textId, TextView textView, View root, int viewId) {
        // The text is set before the lookup; both objects come from the caller, so the found view
        // need not contain textView.
        textView.setText(ResourceUtils.getString(textId));
        return root.findViewById(viewId);
    }

    public static Object checkAndGet(EntryKind kind, int index, List list, int position) {
        // ListValidator.check receives the kind's name, index and the list; the element returned
        // is the one at position.
        ListValidator.check(kind.name(), index, list);
        return list.get(position);
    }

    public static String appendAndBuild(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder builderOf(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static void requireNull(Object value) {
        if (value != null) {
            // Any non-null value throws ClassCastException; only null passes.
            throw new ClassCastException();
        }
    }

    public static void sendDecodedValue(String encodedValue, EventParams.Builder builder, String key) {
        // Only the value is decoded; the key is used as given.
        builder.put(key, StringDecoder.decode(encodedValue)).build().send();
    }

    public static void logMessage(ServiceHost host, String message) {
        host.getComponent().getLogger().log(message);
    }

    public static int wireSizeSum2(int value, int first, int second) {
        // For example, wireSizeSum2(v, 2, 3) is WireSizes.sizeOf(v) + 5.
        return WireSizes.sizeOf(value) + first + second;
    }

    public static int wireSizeSum3(int value, int first, int second, int third) {
        return WireSizes.sizeOf(value) + first + second + third;
    }

    /** Puts key with the decoded value into the event and sends it. */
    public static void sendMessage(String encodedValue, EventParams.TrackBuilder builder, String key) {
        builder.put(key, StringDecoder.decode(encodedValue)).build().send();
    }
}
