package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Looks theme attributes up in a context's theme. */
public final class AttrResolver {
    private AttrResolver() {
    }

    /** The attribute's value in the theme, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The attribute's value; a theme without it is an error naming the component that needs it. */
    public static TypedValue resolveRequired(Context context, int attr, String componentName) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    public static TypedValue resolveRequiredFromView(View view, int attr) {
        return resolveRequired(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
