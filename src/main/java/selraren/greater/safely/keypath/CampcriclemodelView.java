package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a circle, with an optional ring of a given width (in dp) and colour.
 */
public class CampcriclemodelView extends AppCompatImageView {

    /** Decoration drawn over the image; NONE draws none. */
    public enum Style {
        NONE
    }

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public float borderWidth;
    public boolean circle = true;
    public Style style = Style.NONE;

    public CampcriclemodelView(Context context) {
        this(context, null);
    }

    public CampcriclemodelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets a ring of width dp (converted to px) and the given colour. */
    public void setBorder(float width, int color) {
        borderWidth = width * getResources().getDisplayMetrics().density;
        borderPaint.setColor(color);
        invalidate();
    }

    public void clearBorder() {
        borderWidth = 0;
        invalidate();
    }

    public void setStyle(boolean circle, Style style) {
        this.circle = circle;
        this.style = style;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (!circle || radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
