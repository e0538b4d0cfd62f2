package unnamed;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import java.util.Objects;

/**
 * Small text helpers used across the app.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** String.format with the default locale. */
    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True when the default locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The number in the text, 0 when there is none. */
    public static int toInt(String text) {
        return toIntOrDefault(text, 0);
    }

    public static int parseInt(String text) {
        return toIntOrDefault(text, 0);
    }

    public static int toIntSafe(String text) {
        return toIntOrDefault(text, 0);
    }

    public static int toIntOrDefault(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static long toLongSafe(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The value trimmed, "" for null. */
    public static String normalizeValue(String value) {
        return value == null ? "" : value.trim();
    }

    /** The last path segment of a url, without its query; "" when there is none. */
    public static String fileNameFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = android.net.Uri.parse(url).getLastPathSegment();
        return path == null ? "" : path;
    }

    /** True for a string that is a web address. */
    public static boolean isRemoteSource(Object source) {
        return source instanceof String && isWebUrl((String) source);
    }

    /** The count, or the limit with a "+" once the count passes it (1200 with 999 gives 999+). */
    public static String formatCount(int count, int limit) {
        return count > limit ? limit + "+" : String.valueOf(count);
    }
}
