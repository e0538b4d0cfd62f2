/*
 * Draws a rounded rectangle or a circle over a matching shadow shape, filled with a solid colour
 * or with a horizontal gradient. Builder collects the shape parameters and build passes them to
 * the private constructor, which sets up the shadow and fill paints; setBounds then insets the
 * drawing rectangle so the shadow fits inside the view. apply installs such a drawable as a view
 * background in software layer mode.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import selsavex.SelsaVex;

public final class ShadowDrawable extends Drawable {

    public static final class Builder {
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final int[] colors;
        public int cornerRadius;
        public int shadowColor;
        public int shadowDx = 0;
        public int shadowDy = 0;
        public int shadowRadius;
        public final int shape;

        /**
         * Defaults give a rounded rectangle (shape 1) with corner 12, shadow blur 18, no offset,
         * and a one-element colour array holding 0.
         */
        public Builder() {
            this.shape = 1;
            this.cornerRadius = 12;
            this.shadowColor = Color.parseColor(StringResolver.decode("UFUPHllAUR5C="));
            this.shadowRadius = 18;
            this.shadowDx = 0;
            this.shadowDy = 0;
            this.colors = new int[]{0};
        }

        /**
         * Sum of the argument and both delays, 700 with the defaults plus the argument, logged and
         * returned.
         */
        public long computeTotalDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraDelay + this.baseDelay + delay;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }

        /**
         * The colours array is passed by reference, so a later color call on this Builder also
         * changes the fill of drawables it already built, from their next draw.
         */
        public ShadowDrawable build() {
            SelsaVex.SelsaVex &= 0xe;
            return new ShadowDrawable(this.shape, this.colors, this.cornerRadius, this.shadowColor, this.shadowRadius, this.shadowDx, this.shadowDy);
        }

        /**
         * Only slot 0 is written, and the array always has one element, so drawables from build
         * always take the solid-colour branch in draw.
         */
        public Builder color(int color) {
            SelsaVex.SelsaVex &= 0xe;
            this.colors[0] = color;
            return this;
        }

        public Builder shadowDx(int shadowDx) {
            SelsaVex.SelsaVex &= 0xe;
            this.shadowDx = shadowDx;
            return this;
        }

        public Builder shadowDy(int shadowDy) {
            SelsaVex.SelsaVex &= 0xe;
            this.shadowDy = shadowDy;
            return this;
        }

        public Builder shadowColor(int shadowColor) {
            SelsaVex.SelsaVex &= 0xe;
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder shadowRadius(int shadowRadius) {
            SelsaVex.SelsaVex &= 0xe;
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder cornerRadius(int cornerRadius) {
            SelsaVex.SelsaVex &= 0xe;
            this.cornerRadius = cornerRadius;
            return this;
        }
    }

    public RectF bounds;
    public transient long baseDelay = 300L;
    public final int[] colors;
    public transient long extraDelay = 400L;
    public final int cornerRadius;
    public final Paint fillPaint;
    public final int shadowDx;
    public final int shadowDy;
    public final int shadowRadius;
    public final Paint shadowPaint;
    public final int shape;

    /**
     * By position the ints become fill colour, corner radius, shadow colour, shadow blur radius, x
     * offset and y offset, whatever the parameter names say.
     */
    public static void apply(View view, int radius, int dx, int dy, int offsetX, int offsetY, int shadowColor) {
        SelsaVex.SelsaVex &= 0xe;
        ShadowDrawable bg = new Builder().color(radius).cornerRadius(dx).shadowColor(dy).shadowRadius(offsetX).shadowDx(offsetY).shadowDy(shadowColor).build();
        // Older hardware rendering does not draw shadow layers on shapes.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, bg);
    }

    public long computeTotalDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraDelay + this.baseDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    /**
     * Relies on setBounds having run first, since bounds stays null until then.
     */
    @Override
    public void draw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        Paint paint = this.fillPaint;
        int[] colors = this.colors;
        if (colors != null) {
            if (colors.length == 1) {
                paint.setColor(colors[0]);
            } else {
                RectF startRect = this.bounds;
                RectF midRect = this.bounds;
                // Both gradient end points sit at half the rectangle height, so the gradient runs
                // left to right across the rect.
                float height = midRect.height() / 2.0f;
                RectF endRect = this.bounds;
                paint.setShader(new LinearGradient(startRect.left, height, endRect.right, endRect.height() / 2.0f, this.colors, null, Shader.TileMode.CLAMP));
            }
        }

        // The shadow shape is drawn first so the fill paints over its inside, leaving the shadow
        // visible only around the edges.
        if (this.shape == 1) {
            RectF shadowRect = this.bounds;
            int shadowCorner = this.cornerRadius;
            canvas.drawRoundRect(shadowRect, (float) shadowCorner, (float) shadowCorner, this.shadowPaint);
            RectF fillRect = this.bounds;
            int fillCorner = this.cornerRadius;
            canvas.drawRoundRect(fillRect, (float) fillCorner, (float) fillCorner, paint);
        } else {
            // Any shape other than 1 draws a circle whose diameter is the smaller side of the
            // rect, centred in it.
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), Math.min(this.bounds.width(), this.bounds.height()) / 2.0f, this.shadowPaint);
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), Math.min(this.bounds.width(), this.bounds.height()) / 2.0f, paint);
        }
    }

    @Override
    public int getOpacity() {
        SelsaVex.SelsaVex &= 0xe;
        // Translucent because the soft shadow edges blend with what lies beneath.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        SelsaVex.SelsaVex &= 0xe;
        // Alpha, like the colour filter below, affects only the shadow paint; the fill keeps its
        // colour.
        this.shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        SelsaVex.SelsaVex &= 0xe;
        super.setBounds(left, top, right, bottom);
        // Insets each side by the blur radius and shifts against the offset, so the offset shadow
        // stays in bounds; for example bounds 0,0,200,100 with radius 18, dx 0 and dy 4 give
        // 18,14,182,78, whose shadow reaches 78 + 4 + 18 = 100.
        this.bounds = new RectF(((float) (left + this.shadowRadius)) - this.shadowDx, ((float) (top + this.shadowRadius)) - this.shadowDy, ((float) (right - this.shadowRadius)) - this.shadowDx, ((float) (bottom - this.shadowRadius)) - this.shadowDy);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        SelsaVex.SelsaVex &= 0xe;
        this.shadowPaint.setColorFilter(colorFilter);
    }

    private ShadowDrawable(int shape, int[] colors, int cornerRadius, int color, int xOffset, int yOffset, int blur) {
        this.shape = shape;
        this.colors = colors;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = xOffset;
        this.shadowDx = yOffset;
        this.shadowDy = blur;
        this.shadowPaint = new Paint();
        // The transparent colour paired with DST_ATOP keeps the shadow paint's own shape from
        // showing, leaving the shadow layer set below.
        this.shadowPaint.setColor(Color.TRANSPARENT);
        this.shadowPaint.setAntiAlias(true);
        // Receives blur radius, x offset, y offset and colour from the Builder values
        // shadowRadius, shadowDx, shadowDy and shadowColor.
        this.shadowPaint.setShadowLayer((float) xOffset, (float) yOffset, (float) blur, color);
        this.shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
    }

}
