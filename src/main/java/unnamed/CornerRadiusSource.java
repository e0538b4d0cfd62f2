package unnamed;

import android.graphics.RectF;

/** Gives the corner radius for the bounds a shape is drawn in (see PositionedRenderer). */
public interface CornerRadiusSource {
    float resolve(RectF bounds);
}
