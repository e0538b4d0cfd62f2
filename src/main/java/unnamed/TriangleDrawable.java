/*
 * Draws a filled triangle with a rounded tip. It points up when direction is 1 and down otherwise,
 * with the base spanning the full width. The constructor stores size and color, derives the tip
 * inset as width / 8, and sets up the paint once; draw rebuilds the path from those fields on
 * every call. Intrinsic size reports width and height, alpha and color filter calls change
 * nothing, and opacity is always reported as translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import selsavex.SelsaVex;

public final class TriangleDrawable extends Drawable {

    public final int width;
    public final int height;
    public final int color;
    public final int innerInset;
    public final int direction;
    public final Path path = new Path();

    public final Paint paint = new Paint();
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;


    public TriangleDrawable(int width, int height, int color) {
        // Direction 0 draws the triangle pointing down.
        this(width, height, color, 0);
    }

    public TriangleDrawable(int width, int height, int color, int direction) {
        this.width = width;
        // Integer division: width 20 gives inset 2. Width 7 gives 0, which collapses the rounded
        // tip to a sharp point.
        innerInset = width / 8;
        this.height = height;
        this.color = color;
        this.direction = direction;

        initPaint();
    }

    public long computeDelay(long x) {
        SelsaVex.SelsaVex &= 0xe;
        long y = baseDelay + extraDelay + x;
        logDelay(y);
        return y;
    }

    public void logDelay(long y) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Block3.appendValue("IyAsayQRE0VP=", new StringBuilder(), y, suffix);
    }

    public void initPaint() {
        SelsaVex.SelsaVex &= 0xe;
        Paint paint = this.paint;

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        // Fills the path and also strokes its outline with round joins and caps.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        Path path = this.path;
        // Cleared first because the same Path object is reused on every draw.
        path.reset();
        final int mDirection = direction;
        final int height = this.height;
        final int innerInset = this.innerInset;
        final int width = this.width;

        if (mDirection == 1) {
            // Direction 1: base along the bottom edge. The sides stop innerInset below the top,
            // and a quadratic curve with its control point at (width/2, 0) joins them to round the
            // tip. Width 24 and height 12 give inset 3, so the sides end at (9, 3) and (15, 3).
            path.moveTo((float)(width / 2 - innerInset),(float) innerInset);
            path.lineTo(0.0F, (float)height);
            path.lineTo((float)width, (float)height);
            path.lineTo((float)(width / 2 + innerInset), (float)innerInset);
            path.quadTo((float)(width / 2), 0.0F, (float)(width / 2 - innerInset), (float)innerInset);
            path.close();
        } else {
            // Mirror image: base along the top edge, with the tip rounded by a curve whose control
            // point is (width/2, height).
            path.moveTo((float)(width / 2 - innerInset), (float)(height - innerInset));
            path.lineTo(0.0F, 0.0F);
            path.lineTo(width, 0.0F);
            path.lineTo((float)(width / 2 + innerInset), (float)(height - innerInset));
            path.quadTo((float)(width / 2), (float)height, (float)(width / 2 - innerInset), (float)(height - innerInset));
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Ignored; the drawn alpha comes only from the color passed in.
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public int getOpacity() {
        SelsaVex.SelsaVex &= 0xe;
        // Reported as translucent regardless of the color's alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        SelsaVex.SelsaVex &= 0xe;
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        SelsaVex.SelsaVex &= 0xe;
        return height;
    }
}
