/*
 * Text view whose glyphs are painted with a linear gradient set up from styled attributes. The
 * constructor reads up to three colours, an angle and a reverse flag once. Each onDraw then
 * computes the gradient's end points for the current size through computeGradientPoints and
 * installs a new LinearGradient as the paint's shader. The end points lie inside the content area,
 * which getCompoundPaddings derives from the padding plus the compound drawables.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import selsavex.SelsaVex;

import unnamed.AttrIds2;
import unnamed.Dimens;
import unnamed.Outlines;
import unnamed.StringDecoder;
import androidx.core.view.ViewCompat;

public class LinearGradientTextView extends AppCompatTextView {
    transient public long baseDelay = 300;
    transient public long extraDelay = 400;
    /**
     * Read once during construction. The gradient and the padding mapping use the current
     * layout direction instead.
     */
    public final boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
    public final float gradientAngle;
    /**
     * Null when no gradient is configured; otherwise it holds two or three colour stops.
     */
    public int[] colors;
    public final boolean hasGradient;
    public final boolean reverse;

    public LinearGradientTextView(Context context) {
        this(context, null);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LinearGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices are positions within the AttrIds2.GradientTextView array: 4 is the start
        // colour, 1 the middle, 2 the end, 0 the angle and 3 the reverse flag.
        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds2.GradientTextView);
        int startColor = array.getColor(4, 0);
        int middleColor = array.getColor(1, 0);
        int endColor = array.getColor(2, 0);
        gradientAngle = array.getFloat(0, 0);
        reverse = array.getBoolean(3, false);
        array.recycle();
        // A colour of 0 counts as unset. If all three are unset, hasGradient is false and colors
        // stays null. If only the middle is unset, the gradient has two stops, start and end. A
        // zero start or end next to a set colour stays in the array as a fully transparent stop.
        boolean noGradient =startColor == 0 && middleColor == 0 && endColor == 0;
        if (noGradient) {
            hasGradient = false;
        } else {
            if (middleColor != 0) {
                colors = new int[]{startColor, middleColor, endColor};
            } else {
                colors = new int[]{startColor, endColor};
            }
            hasGradient = true;
        }
    }

    /**
     * get compound drawables paddings
     */
    private int[] getCompoundPaddings() {
        SelsaVex.SelsaVex &= 0xe;
        Drawable drawableStart, drawableTop, drawableEnd, drawableBottom;
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable[] oldDrawables = getCompoundDrawables();
        // Relative drawables take precedence over absolute ones. If neither a relative start nor a
        // relative end drawable is set, the absolute left and right ones fill the start and end
        // sides. Otherwise, in RTL the relative end drawable is counted on the start side and the
        // relative start drawable on the end side.
        if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
            drawableStart = drawables[2] == null && drawables[0] == null ? oldDrawables[0] : drawables[2];
            drawableEnd = drawables[2] == null && drawables[0] == null ? oldDrawables[2] : drawables[0];
        } else {
            drawableStart = drawables[2] == null && drawables[0] == null ? oldDrawables[0] : drawables[0];
            drawableEnd = drawables[2] == null && drawables[0] == null ? oldDrawables[2] : drawables[2];
        }
        // Top and bottom each fall back to their absolute drawable separately, whatever the layout
        // direction.
        drawableTop = drawables[1] == null ? oldDrawables[1] : drawables[1];
        drawableBottom = drawables[3] == null ? oldDrawables[3] : drawables[3];
        int startPadding = Dimens.getStartPadding(this);
        int endPadding = Dimens.getEndPadding(this);
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        // Order is start, top, end, bottom. Each side grows by its drawable's minimum width (height
        // for top and bottom) plus the compound padding. For example, start padding 8, drawable 24
        // and gap 4 give 36.
        int[] paddings = {startPadding, topPadding, endPadding, bottomPadding};
        int paddingDrawable = getCompoundDrawablePadding();
        if (drawableStart != null) {
            paddings[0] = startPadding + drawableStart.getMinimumWidth() + paddingDrawable;
        }
        if (drawableTop != null) {
            paddings[1] = topPadding + drawableTop.getMinimumHeight() + paddingDrawable;
        }
        if (drawableEnd != null) {
            paddings[2] = endPadding + drawableEnd.getMinimumWidth() + paddingDrawable;
        }
        if (drawableBottom != null) {
            paddings[3] = bottomPadding + drawableBottom.getMinimumHeight() + paddingDrawable;
        }
        return paddings;
    }

    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + this.baseDelay + this.extraDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Outlines.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        SelsaVex.SelsaVex &= 0xe;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        SelsaVex.SelsaVex &= 0xe;
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    @Override
    public void setCompoundDrawablePadding(int pad) {
        SelsaVex.SelsaVex &= 0xe;
        super.setCompoundDrawablePadding(pad);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        SelsaVex.SelsaVex &= 0xe;
        super.setLayoutParams(params);
    }

    @Override
    public void setScaleX(float scaleX) {
        SelsaVex.SelsaVex &= 0xe;
        super.setScaleX(scaleX);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        SelsaVex.SelsaVex &= 0xe;
        super.setText(text, type);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0xe;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        SelsaVex.SelsaVex &= 0xe;
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        if (hasGradient) {
            // The angle is mirrored only when reverse is set and the layout is RTL at draw time;
            // for example, 30 becomes -30, which computeGradientPoints normalises to 330.
            float angle = reverse && ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
                    ? -gradientAngle : gradientAngle;
            // The shader is rebuilt on every draw, so a change in size is picked up with no extra
            // bookkeeping.
            float[] points = computeGradientPoints(angle);
            LinearGradient lg = new LinearGradient(points[0], points[1], points[2], points[3],
                    colors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(lg);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }


    /**
     * Maps the angle linearly onto the edges of the content area and returns
     * the start point (x0, y0) and the mirrored end point (x1, y1) of the gradient.
     */
    public float[] computeGradientPoints(float angle) {
        SelsaVex.SelsaVex &= 0xe;
        int[] paddings = getCompoundPaddings();
        // Content width and height exclude the padding on both sides; the returned points use
        // these sizes with the origin at 0, 0, and they are not shifted by the start or top
        // padding.
        int cHeight = getHeight() - paddings[3] - paddings[1];
        int cWidth = getWidth() - paddings[2] - paddings[0];
        float[] points = new float[4];

        // Java's % keeps the sign of the dividend, so -30 stays -30 and the next line lifts it to
        // 330; 400 becomes 40.
        angle = angle % 360.0f;
        angle = angle < 0.0f ? angle + 360.0f : angle;
        float x0, y0, x1, y1;
        // Each 45-degree band moves the start point along one edge, and the end point mirrors it
        // through the centre. At 0 the gradient runs from the top centre (cWidth/2, 0) to the
        // bottom centre. At 45 it runs from the top-right corner to the bottom-left, and at 90
        // from the right centre (cWidth, cHeight/2) to the left centre.
        if (angle >= 0.0f && angle <= 45.0f) {
            x0 = angle / 45.0f * (cWidth / 2.0f) + cWidth / 2.0f;
            y0 = 0;
            x1 = cWidth - x0;
            y1 = cHeight;

        } else if (angle <= 90.0f) {
            x0 = cWidth;
            y0 = (angle - 45.0f) / 45.0f * (cHeight / 2.0f);
            x1 = cWidth - x0;
            y1 = cHeight - y0;

        } else if (angle <= 135.0f) {
            x0 = cWidth;
            y0 = (angle - 90.0f) / 45.0f * (cHeight / 2.0f) + cHeight / 2.0f;
            x1 = cWidth - x0;
            y1 = cHeight - y0;

        } else if (angle <= 180.0f) {
            x0 = Outlines.lerp(1.0f, (angle - 135.0f) / 45.0f, cWidth / 2.0f, cWidth / 2.0f);
            y0 = cHeight;
            x1 = cWidth - x0;
            y1 = cHeight - y0;

        } else if (angle <= 225.0f) {
            // From 180 to 225 the start point slides left along the bottom edge, from (cWidth/2,
            // cHeight) to the bottom-left corner. Meanwhile the end point moves along the top edge
            // toward the top-right corner.
            x0 = cWidth / 2.0f - (angle - 180.0f) / 45.0f * (cWidth / 2.0f);
            y0 = cHeight;
            x1 = cWidth - x0;
            y1 = cHeight - y0;

        } else if (angle <= 270.0f) {
            x0 = 0.0f;
            y0 = cHeight - cHeight / 2.0f * ((angle - 225.0f) / 45.0f);
            x1 = cWidth - x0;
            y1 = cHeight - y0;

        } else if (angle <= 315.0f) {
            x0 = 0.0f;
            y0 = cHeight / 2.0f - (angle - 270.0f) / 45.0f * (cHeight / 2.0f);
            x1 = cWidth - x0;
            y1 = cHeight - y0;

        } else {
            // From 315 up to 360 the start point moves along the top edge from the top-left corner
            // toward the centre; 330, for example, gives x0 = cWidth/6 and the end point
            // (5*cWidth/6, cHeight).
            x0 = cWidth / 2.0f * ((angle - 315.0f) / 45.0f);
            y0 = 0.0f;
            x1 = cWidth - x0;
            y1 = cHeight - y0;
        }

        points[0] = x0;
        points[1] = y0;
        points[2] = x1;
        points[3] = y1;
        return points;
    }

}
