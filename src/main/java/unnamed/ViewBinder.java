package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Lookups of the generated view bindings: a view with the given id below the root's children. */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** The first view with id under one of root's direct children, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Sets the string resId on textView and returns the view with the given id under root. */
    public static View setTextAndFind(int resId, TextView textView, View root, int id) {
        textView.setText(ResourceUtils.getString(resId));
        return root.findViewById(id);
    }
}
