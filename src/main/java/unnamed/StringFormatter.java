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

    /** Whether an image source is on this device: a resource id, a file, or a file, content or resource address. */
    public static boolean isLocalUri(Object uri) {
        if (uri instanceof Integer || uri instanceof java.io.File) {
            return true;
        }
        String text = uri == null ? "" : uri.toString();
        return text.startsWith("/") || text.startsWith("file:") || text.startsWith("content:")
                || text.startsWith("android.resource:");
    }

    /** The value as text, capped as Formatter.formatCapped does (1000, 999 gives "999+"). */
    public static String formatCapped(int value, int cap) {
        return Formatter.formatCapped(value, cap);
    }

    public static String formatString(String format, Object... args) {
        return format(format, args);
    }

    /** The text's MD5 digest in hex (DigestUtil), or "" when it cannot be made. */
    public static String md5(String text) {
        try {
            return DigestUtil.digestString(text);
        } catch (Exception e) {
            return "";
        }
    }
}
