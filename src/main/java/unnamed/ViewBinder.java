package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/** The generated view bindings' lookups: ViewBindings.findChildViewById under their names. */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** The first view with id under one of root's direct children, or null when there is none. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Sets the string resId on textView and returns the view with the given id under root. */
    public static View setTextAndFind(int resId, TextView textView, View root, int id) {
        textView.setText(ResourceUtils.getString(resId));
        return root.findViewById(id);
    }

    /** Told when a list binds the view of one position. */
    public interface OnBindListener {
        void onBind(View view, int position, ViewGroup parent);
    }
}
