package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/** Holder of one-line helpers shared by many call sites, as StringUtils is. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** Sets the string resId on textView and returns the view with the given id under root. */
    public static View setTextAndFind(int resId, TextView textView, View root, int id) {
        textView.setText(ResourceUtils.getString(resId));
        return root.findViewById(id);
    }

    public static View setTextAndFindView(int resId, TextView textView, View root, int id) {
        return setTextAndFind(resId, textView, root, id);
    }

    /** Puts the decoded value under key in the event and sends it. */
    public static void sendMessage(String encodedValue, EventParams.TrackBuilder builder, String key) {
        builder.put(key, StringResolver.decode(encodedValue)).build().send();
    }

    /**
     * The operand at index of an operator that takes count operands; params must hold exactly
     * count of them.
     */
    public static Object logAndGetItem(Object operator, int count, List params, int index) {
        if (params.size() != count) {
            throw new IllegalArgumentException(operator + " expects " + count + " arguments, got " + params.size());
        }
        return params.get(index);
    }

    /** Logs message under the simple class name of the logger object. */
    public static void dispatchLogEvent(Object logger, String message) {
        Log.d(logger == null ? "UiHelpers" : logger.getClass().getSimpleName(), message);
    }
}
