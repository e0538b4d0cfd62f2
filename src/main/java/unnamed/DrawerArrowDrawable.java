/*
 * Drawable that strokes three bars, which morph into an arrow as progress changes. The constructor
 * reads colour, thickness, gap and lengths from the theme's DrawerArrowToggle style. Each setter
 * stores its value and invalidates only when the value changed. draw rebuilds one shared Path on
 * every call from progress and these sizes, then translates it to the bounds' centre line. It
 * rotates the path when the bars spin or the layout is flipped.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawerArrowDrawable extends Drawable {
    public static final float ANGLE_RADIANS = ((float) Math.toRadians(45.0d));
    public final float arrowHeadLength;
    public final float arrowShaftLength;
    public final float barLength;
    /**
     * Fixed at 2, so draw always takes the layout-direction branch: the arrow is flipped exactly
     * when the drawable's layout direction is 1 (right-to-left).
     */
    public final int direction = 2;
    public final int drawableSize;
    public float gapBetweenBars;
    /**
     * Equal to cos(45°) times half the stroke width; a 2 px stroke gives about 0.707. draw uses it
     * for the middle bar's inset and the outer bars' offset.
     */
    public float halfStrokeOffset;
    public float progress;
    public final Paint paint = new Paint();
    public final Path path = new Path();
    public boolean spinBars;

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    public DrawerArrowDrawable(Context context) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.MITER);
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setAntiAlias(true);
        // With no attribute set, every value comes from the theme's drawerArrowStyle or the
        // AppCompat base style. The array must be recycled after the last read, as done below.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(null, androidx.appcompat.R.styleable.DrawerArrowToggle, androidx.appcompat.R.attr.drawerArrowStyle, androidx.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        setColor(obtainStyledAttributes.getColor(androidx.appcompat.R.styleable.DrawerArrowToggle_color, 0));
        setThickness(obtainStyledAttributes.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_thickness, 0.0f));
        setSpinBars(obtainStyledAttributes.getBoolean(androidx.appcompat.R.styleable.DrawerArrowToggle_spinBars, true));
        // The gap, bar length and head length are rounded to whole pixels; the shaft length read
        // below is not.
        setGapBetweenBars((float) Math.round(obtainStyledAttributes.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0f)));
        this.drawableSize = obtainStyledAttributes.getDimensionPixelSize(androidx.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.barLength = (float) Math.round(obtainStyledAttributes.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_barLength, 0.0f));
        this.arrowHeadLength = (float) Math.round(obtainStyledAttributes.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0f));
        this.arrowShaftLength = obtainStyledAttributes.getDimension(androidx.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0f);
        obtainStyledAttributes.recycle();
    }

    // Interpolates between start and end by the given fraction.
    private static float interpolate(float start, float end, float fraction) {
        return Logger4.lerp(end, start, fraction, start);
    }

    public final void setColor(int color) {
        Paint paint = this.paint;
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    public final void setSpinBars(boolean spin) {
        if (this.spinBars != spin) {
            this.spinBars = spin;
            invalidateSelf();
        }
    }

    public final void setGapBetweenBars(float gap) {
        if (gap != this.gapBetweenBars) {
            this.gapBetweenBars = gap;
            invalidateSelf();
        }
    }

    public final void setThickness(float thickness) {
        Paint paint = this.paint;
        if (paint.getStrokeWidth() != thickness) {
            paint.setStrokeWidth(thickness);
            // Recomputed only when the width actually changes, which keeps halfStrokeOffset in
            // step with the paint.
            this.halfStrokeOffset = (float) (Math.cos((double) ANGLE_RADIANS) * ((double) (thickness / 2.0f)));
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean flipped;
        Rect bounds = getBounds();
        int dir = this.direction;
        if (dir == 0) {
            flipped = false;
        } else if (dir == 1) {
            flipped = true;
        } else if (dir != 3 ? androidx.core.graphics.drawable.DrawableCompat.getLayoutDirection(this) == 1 : androidx.core.graphics.drawable.DrawableCompat.getLayoutDirection(this) == 0) {
            flipped = true;
        } else {
            flipped = false;
        }
        float headLength = this.arrowHeadLength;
        // Diagonal of a square with side arrowHeadLength, i.e. length × √2; a head of 8 gives
        // about 11.31. It is used as the outer bars' target length.
        float headDiagonal = (float) Math.sqrt((double) (headLength * headLength * 2.0f));
        float topBarLength = interpolate(this.barLength, headDiagonal, this.progress);
        float currentProgress = this.progress;
        float currentBarLength = this.barLength;
        float middleBarLength = interpolate(currentBarLength, this.arrowShaftLength, currentProgress);
        float middleInset = (float) Math.round(interpolate(0.0f, this.halfStrokeOffset, this.progress));
        float barAngle = interpolate(0.0f, ANGLE_RADIANS, this.progress);
        // Unflipped, the spin angle spans -180 to 0; flipped, it spans 0 to 180.
        float rotation = interpolate(flipped ? 0.0f : -180.0f, flipped ? 180.0f : 0.0f, this.progress);
        // Rounded x and y reach of each outer bar along barAngle; the bottom bar uses the negated
        // y.
        float barDeltaX = (float) Math.round(((double) topBarLength) * Math.cos((double) barAngle));
        float barDeltaY = (float) Math.round(((double) topBarLength) * Math.sin((double) barAngle));
        // rewind clears the previous frame's lines while keeping the Path's storage for reuse.
        this.path.rewind();
        float gap = this.gapBetweenBars;
        Paint paint = this.paint;
        float barOffset = interpolate(gap + paint.getStrokeWidth(), -this.halfStrokeOffset, this.progress);
        float startX = (-middleBarLength) / 2.0f;
        // The middle bar is centred on x = 0 and shortened by middleInset at both ends. The two
        // outer bars start at the same left x and mirror each other across y = 0.
        this.path.moveTo(startX + middleInset, 0.0f);
        this.path.rLineTo(middleBarLength - (middleInset * 2.0f), 0.0f);
        this.path.moveTo(startX, barOffset);
        this.path.rLineTo(barDeltaX, barDeltaY);
        this.path.moveTo(startX, -barOffset);
        this.path.rLineTo(barDeltaX, -barDeltaY);
        this.path.close();
        // save, together with the restore after drawing, keeps the translate and rotate from
        // leaking into the caller's canvas.
        canvas.save();
        float strokeWidth = paint.getStrokeWidth();
        float height = ((float) bounds.height()) - (3.0f * strokeWidth);
        float currentGap = this.gapBetweenBars;
        // Integer division snaps the offset to a multiple of 2. With height 24, stroke 2 and gap
        // 3: 24 − 6 = 18, then (18 − 6) / 4 × 2 = 6, so centerY = 3 + 3 + 6 = 12.
        float centerY = strokeWidth * 1.5f + currentGap + (int) (height - 2.0f * currentGap) / 4 * 2;
        canvas.translate((float) bounds.centerX(), centerY);
        // With spinning bars, the interpolated angle is applied and negated when flipped; without
        // spinning, a flipped arrow is simply turned 180 degrees.
        if (this.spinBars) {
            int sign = 1;
            if (flipped) {
                sign = -1;
            }
            canvas.rotate(rotation * ((float) sign));
        } else if (flipped) {
            canvas.rotate(180.0f);
        }
        canvas.drawPath(this.path, paint);
        canvas.restore();
    }

    /**
     * Width and height both report drawableSize, so the intrinsic shape is square.
     */
    @Override
    public final int getIntrinsicWidth() {
        return this.drawableSize;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawableSize;
    }

    @Override
    public final void setAlpha(int alpha) {
        Paint paint = this.paint;
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Unlike the other setters, this one always invalidates, without comparing against the
        // current filter.
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public final void setProgress(float value) {
        if (this.progress != value) {
            this.progress = value;
            invalidateSelf();
        }
    }
}
