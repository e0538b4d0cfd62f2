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

    /** The text cut to at most maxChars characters (an emoji counts as one), the suffix added when cut. */
    public static String truncate(String text, int maxChars, String suffix) {
        if (text == null) {
            return "";
        }
        if (text.codePointCount(0, text.length()) <= maxChars) {
            return text;
        }
        return text.substring(0, text.offsetByCodePoints(0, maxChars)) + suffix;
    /**
     * Whether the text is a plain word, holding none of the characters that have a meaning in a
     * regular expression; such a word is matched as it is, anything else as a pattern.
     */
    public static boolean isPlainWord(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if ("\\^$.|?*+()[]{}".indexOf(text.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** value as text, or max followed by "+" when value is above max (100 with max 99 gives "99+"). */
    public static String clampToMax(int value, int max) {
        return value > max ? max + "+" : String.valueOf(value);
    /** The value trimmed, "" for null. */
    public static String normalizeValue(String value) {
        return value == null ? "" : value.trim();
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
}
