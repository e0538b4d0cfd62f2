/*
 * Static wrappers around the ViewGroup transition-group and nested-scroll calls added in API level
 * 21.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public final class ViewGroupCompat {

    public static final class Api21Impl {
        public static void setTransitionGroup(@NonNull ViewGroup viewGroup, boolean isTransitionGroup) {
            viewGroup.setTransitionGroup(isTransitionGroup);
        }

        public static boolean isTransitionGroup(@NonNull ViewGroup viewGroup) {
            return viewGroup.isTransitionGroup();
        }

        public static int getNestedScrollAxes(@NonNull ViewGroup viewGroup) {
            return viewGroup.getNestedScrollAxes();
        }
    }

    public static boolean isTransitionGroup(@NonNull ViewGroup viewGroup) {
        // Calls straight through with no SDK version check, so callers must already be running on
        // API 21 or newer.
        return Api21Impl.isTransitionGroup(viewGroup);
    }
}
