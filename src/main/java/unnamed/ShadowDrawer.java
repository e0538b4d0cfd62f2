/*
 * Paints soft shadows on a canvas. drawEdgeShadow fills a rectangle with a vertical linear
 * gradient, and drawArcShadow fills a pie slice with a radial gradient for rounded corners. Both
 * take their colors from setColor, which derives three alphas of one color, and both draw under
 * the caller's matrix between save and restore. The color and stop arrays are static, shared by
 * all instances and rewritten on every draw call.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ShadowDrawer {
    public static final int[] linearColors = new int[3];
    public static final float[] linearStops = { 0.0F, 0.5F, 1.0F };
    public static final int[] radialColors = new int[4];
    public static final float[] radialStops = { 0.0F, 0.0F, 0.5F, 1.0F };
    public final Paint linearPaint;
    public final Paint paint;
    public final Paint radialPaint;
    public final Paint fillPaint = new Paint();
    public final Path arcPath = new Path();
    public int innerColor;
    public int middleColor;
    public int outerColor;

    public ShadowDrawer() {
        // -16777216 is opaque black, 0xFF000000.
        this(-16777216);
    }

    public ShadowDrawer(int color) {
        // Must exist before setColor runs, because setColor writes its color.
        paint = new Paint();
        setColor(color);
        fillPaint.setColor(Color.TRANSPARENT);
        // linearPaint copies the dither flag and the fill style.
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix shadowMatrix, RectF arcBounds, int corner, float startAngle, float sweepAngle) {
        boolean negative = sweepAngle < 0.0F;

        Path path = arcPath;
        int[] colors = radialColors;

        if (negative) {
            colors[0] = 0;
            colors[1] = innerColor;
            colors[2] = middleColor;
            colors[3] = outerColor;
        } else {
            path.rewind();
            path.moveTo(arcBounds.centerX(), arcBounds.centerY());
            path.arcTo(arcBounds, startAngle, sweepAngle);
            path.close();

            // Grows the caller's RectF by corner on every side, in place; the radius below is
            // taken from the grown bounds.
            arcBounds.inset(-corner, -corner);

            colors[0] = 0;
            colors[1] = outerColor;
            colors[2] = middleColor;
            colors[3] = innerColor;
        }

        float radius = arcBounds.width() / 2.0F;

        // Stops before drawing when the bounds have no width; a non-negative sweep has already
        // grown the caller's rect by then.
        if (radius <= 0.0F) return;

        // Places the first color stop at the original arc edge. Example: bounds 20 wide with
        // corner 10 grow to 40 wide, so radius 20, offset 1 - 10/20 = 0.5 and stops 0, 0.5, 0.75,
        // 1.
        float offset = 1.0F - corner / radius;
        radialStops[1] = offset;
        radialStops[2] = offset + (1.0F - offset) / 2.0F;

        RadialGradient radialGradient = new RadialGradient(arcBounds.centerX(), arcBounds.centerY(), radius, colors, radialStops, Shader.TileMode.CLAMP);
        Paint paint = radialPaint;
        paint.setShader(radialGradient);

        canvas.save();
        canvas.concat(shadowMatrix);
        // Scales y by height/width; for square bounds the factor is 1 and nothing changes.
        canvas.scale(1.0F, arcBounds.height() / arcBounds.width());

        if (!negative) {
            // Cuts the original pie slice out, so only the ring outside it receives the gradient.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, fillPaint);
        }

        canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix shadowMatrix, RectF edgeBounds, int corner) {
        // Net effect: the top moves up by corner and the bottom stays. Example: top 0, bottom 10
        // and corner 4 give top -4, bottom 10. The caller's RectF is changed.
        edgeBounds.bottom += corner;
        edgeBounds.offset(0.0F, -corner);

        int[] colors = linearColors;
        colors[0] = innerColor;
        colors[1] = middleColor;
        colors[2] = outerColor;

        Paint paint = linearPaint;
        LinearGradient gradient = new LinearGradient(edgeBounds.left, edgeBounds.top, edgeBounds.left, edgeBounds.bottom, colors, linearStops, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        canvas.save();
        canvas.concat(shadowMatrix);
        canvas.drawRect(edgeBounds, paint);
        canvas.restore();
    }

    public Paint getPaint() {
        return paint;
    }

    public void setColor(int color) {
        // Alphas out of 255: 68 at the outer stop, 20 in the middle and 0 at the inner one; paint
        // also takes the 68 version.
        outerColor = ColorUtils.setAlphaComponent(color, 68);
        middleColor = ColorUtils.setAlphaComponent(color, 20);
        innerColor = ColorUtils.setAlphaComponent(color, 0);
        paint.setColor(outerColor);
    }
}
