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

    /**
     * The text as a number, 0 for a text that is none (null, empty, "abc"); quoted numbers from
     * JSON come here, and the number adapters read again with it after a failed read.
     */
    public static long parseLong(String text) {
        return toLongSafe(text);
    }

    public static double parseDouble(String text) {
        try {
            return text == null ? 0d : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static float parseFloat(String text) {
        return (float) parseDouble(text);
    }

    /** The number of characters in the text, 0 for none. */
    public static int lengthOf(String text) {
        return text == null ? 0 : text.length();
    }

    /** The count a text holds (a price, for the theme purchases), 0 when it holds none. */
    public static int countOf(String text) {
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
    }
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
    }
    /** The value trimmed, "" for null. */
    public static String normalizeValue(String value) {
        return value == null ? "" : value.trim();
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
    /** The parts one after another, with nothing between them. */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The text with its one %s slot filled by the number. */
    public static String formatText(String text, int number) {
        return format(text, String.valueOf(number));
    }

    /** Colours the text view with a colour given as text, such as #FFAA00; anything else is left alone. */
    public static void bindText(Object color, android.widget.TextView view) {
        if (view == null || color == null || isEmpty(color.toString())) {
            return;
        }
        try {
            view.setTextColor(android.graphics.Color.parseColor(color.toString()));
        } catch (IllegalArgumentException e) {
            // not a colour: the view keeps its own
        }
    }

    /** The noble badge image of a level; none below level 1. */
    public static Object nobleIcon(int level) {
        return level > 0 ? (Object) sak.ipa.rty.R.drawable.iguana_purple_vip_h48 : null;
    }

    /** The noble card background of a level; none below level 1. */
    public static Object nobleBackground(int level) {
        return level > 0 ? (Object) sak.ipa.rty.R.drawable.iguana_me_noble_bg : null;
    }

    /** The badge image of a wealth level; none below level 1. */
    public static Object formatNumber(int level) {
        return level > 0 ? (Object) sak.ipa.rty.R.drawable.iguana_me_wealth_bg : null;
    }

    /** The drawable of a noble level, or -1 below level 1. */
    public static int nobleIndex(int level) {
        return level > 0 ? sak.ipa.rty.R.drawable.iguana_purple_vip_h48 : -1;
    }

    /** The animation file of an identity symbol; the still image when animated is false. */
    public static String formatSymbol(int symbol, boolean animated) {
        return "symbol_" + symbol + (animated ? ".svga" : ".png");
    }

    /** The icon of an intimacy value; 0 (no icon of its own, the layout's image stays) below 1. */
    public static int getIntimateIconRes(int value) {
        return value > 0 ? sak.ipa.rty.R.drawable.iguana_kroom_vip_task_icon : 0;
    }

    /** The badge image of a CP level; none below level 1. */
    public static Object formatCpLevel(int level) {
        return level > 0 ? (Object) sak.ipa.rty.R.drawable.iguana_default_diagram : null;
    }

    /** Loads the icon at the address and shows it at the start of the text view, at the text's height. */
    public static void loadIconInto(String iconUrl, final android.widget.TextView view) {
        final int size = (int) view.getTextSize();
        com.bumptech.glide.Glide.with(view).load(iconUrl).into(
                new com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>(size, size) {
                    @Override
                    public void onResourceReady(android.graphics.drawable.Drawable icon,
                            com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                        icon.setBounds(0, 0, size, size);
                        view.setCompoundDrawablesRelative(icon, null, null, null);
                    }

                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                });
    }

    /** The text's MD5 digest in hex (DigestUtil), or "" when it cannot be made. */
    public static String md5(String text) {
        try {
            return DigestUtil.digestString(text);
        } catch (Exception e) {
            return "";
        }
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

    /**
     * Parameters of joining the activity of a message card (posted to AppConfig.JOIN_ACTIVITY):
     * the room id and the activity's category. The key names are plain ones read only by our
     * server stand-in.
     */
    public static java.util.HashMap<String, Object> buildParams(int roomId, String category) {
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("room_id", roomId);
        params.put("category", category);
        return params;
    }

    /** Whether an image source names a GIF (its path, query left aside, ends in .gif). */
    public static boolean isAnimatedImage(Object source) {
        if (source == null) {
            return false;
        }
        String path = source.toString();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.toLowerCase(java.util.Locale.ROOT).endsWith(".gif");
    }

    /** A place in a ranking as its label shows it: "-" when unranked (0 or below), "99+" past 99. */
    public static String formatRank(int rank) {
        return rank > 0 ? formatCount(rank, 99) : "-";
    }

    /** A 0/1 mode field read as a switch: on for any value but 0. */
    public static boolean isEnabled(int mode) {
        return mode != 0;
    }

    /** Loads the badge image at the address as the view's background; nothing for an empty address. */
    public static void showBadge(String badgeUrl, final android.view.View view) {
        if (view == null || isEmpty(badgeUrl)) {
            return;
        }
        com.bumptech.glide.Glide.with(view).load(badgeUrl).into(
                new com.bumptech.glide.request.target.CustomViewTarget<android.view.View, android.graphics.drawable.Drawable>(view) {
                    @Override
                    public void onResourceReady(android.graphics.drawable.Drawable badge,
                            com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                        view.setBackground(badge);
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(android.graphics.drawable.Drawable placeholder) {
                        view.setBackground(placeholder);
                    }
                });
    }
}
