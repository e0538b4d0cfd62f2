/*
 * Builds an ObjectAnimator that sets a PointF property from successive points along a Path, with
 * no type converter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public final class PathAnimatorUtil {
    public static <T> ObjectAnimator animateAlongPath(T target, Property<T, PointF> property, Path path) {
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
