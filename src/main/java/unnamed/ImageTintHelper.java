/*
 * Static entry points that read and set an ImageView's image tint list and tint mode. Each one
 * forwards to the nested Delegate, which calls the matching ImageView method directly. These
 * ImageView methods exist from API level 21, so callers must run on such devices.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class ImageTintHelper {
    public static ColorStateList getTintList(ImageView imageView) {
        return Delegate.getTintList(imageView);
    }

    public static PorterDuff.Mode getTintMode(ImageView imageView) {
        return Delegate.getTintMode(imageView);
    }

    public static void setTintList(ImageView imageView, ColorStateList colorStateList) {
        Delegate.setTintList(imageView, colorStateList);
    }

    public static void setTintMode(ImageView imageView, PorterDuff.Mode mode) {
        Delegate.setTintMode(imageView, mode);
    }

    /**
     * Each method makes one ImageView call and adds no checks, so a null imageView throws
     * NullPointerException.
     */
    public static final class Delegate {
        public static ColorStateList getTintList(ImageView imageView) {
            return imageView.getImageTintList();
        }

        public static PorterDuff.Mode getTintMode(ImageView imageView) {
            return imageView.getImageTintMode();
        }

        public static void setTintList(ImageView imageView, ColorStateList colorStateList) {
            imageView.setImageTintList(colorStateList);
        }

        public static void setTintMode(ImageView imageView, PorterDuff.Mode mode) {
            imageView.setImageTintMode(mode);
        }
    }
}
