/*
 * Reads typed values out of a Bundle across Android versions. getParcelableCompat uses the
 * class-checked Bundle getter from UPSIDE_DOWN_CAKE on and the untyped getter plus an instance
 * check below it. The nested helper holds thin wrappers over the Bundle getters that take a Class.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public final class BundleCompat {
    public static <T> T getParcelableCompat(Bundle bundle, String key, Class<T> javaClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return BundleApi33Helper.getParcelable(bundle, key, javaClass);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        // isInstance is false for null as well, so a missing key and a value of another class both
        // give null; the unchecked cast runs only after that test passes.
        return !javaClass.isInstance(parcelable) ? null : (T) parcelable;
    }

    /**
     * Each method passes straight to the Bundle overload that takes a Class, and those overloads
     * exist only on newer platform levels, so callers gate by SDK_INT as getParcelableCompat does.
     */
    public static final class BundleApi33Helper {
        public static <T> T getParcelable(Bundle bundle, String key, Class<T> javaClass) {
            return bundle.getParcelable(key, javaClass);
        }

        public static <T> T[] getParcelableArray(Bundle bundle, String key, Class<T> javaClass) {
            return bundle.getParcelableArray(key, javaClass);
        }

        public static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, Class<? extends T> javaClass) {
            return bundle.getParcelableArrayList(key, javaClass);
        }

        public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> javaClass) {
            return bundle.getSerializable(key, javaClass);
        }

        public static <T> SparseArray<T> getSparseParcelableArray(Bundle bundle, String key, Class<? extends T> javaClass) {
            return bundle.getSparseParcelableArray(key, javaClass);
        }
    }
}
