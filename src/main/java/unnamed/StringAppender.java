package unnamed;

import android.util.Log;

/** Appends a hidden text and a value, logs the line under the tag and returns it. */
public final class StringAppender {

    private StringAppender() {
    }

    public static String append(String hidden, StringBuilder builder, Object value, String tag) {
        String line = builder.append(StringResolver.decode(hidden)).append(value).toString();
        Log.i(tag == null || tag.isEmpty() ? "iguana" : tag, line);
        return line;
    }
}
