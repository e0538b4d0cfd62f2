/*
 * drawAtBounds turns the bounds into one length through the CornerRadiusSource and passes it, with
 * path, alpha and offset, to drawAt.
 */
package unnamed;

import android.graphics.RectF;

public class PositionedRenderer {
    public void drawAtBounds(PathBuilder shapePath, float alpha, float xOffset, RectF bounds, CornerRadiusSource radius) {
        drawAt(shapePath, alpha, xOffset, radius.resolve(bounds));
    }

    public void drawAt(PathBuilder shapePath, float alpha, float xOffset, float length) {
        throw null;
    }
}
