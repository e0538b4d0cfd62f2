/*
 * Draws its drawable clipped to a circle (shapeType 0, the default) or to a rounded rectangle
 * (shapeType 1), with an optional colored border in rounded mode. To draw, it turns the drawable
 * into a bitmap, paints the mask shape into an offscreen layer, and then draws the bitmap with
 * SRC_IN so only pixels inside the mask remain. onMeasure squares the view and sets the radius for
 * circles. onSizeChanged builds the rounded-mode rectangles, inset by padding and border width.
 * Shape and corner radius are saved and restored through a Bundle.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import selsavex.SelsaVex;

import unnamed.AttrIds2;
import unnamed.StringResolver;
import unnamed.Logger4;

public class Uadjustdetailvalue extends ImageView {
    public static final String KEY_SUPER_STATE = StringResolver.decode("ABUKWgwvCEABABgdAg4==");
    public static final String KEY_SHAPE = StringResolver.decode("ABUKWgwvFVcCEQ===");
    /**
     * Despite its name, this key stores cornerRadius in the saved Bundle.
     */
    public static final String KEY_BORDER_WIDTH = StringResolver.decode("ABUKWgwvA0EAEBwBPhlPDRkUXQ===");
    public transient long extraDelay = 300, baseDelay = 400;
    /**
     * 1 selects the rounded rectangle; any other value takes the circle path in drawImage, but
     * radius is computed only when the value is 0.
     */
    public int shapeType;

    /**
     * Border width in pixels, set only through setBorder; 0 means onDraw skips the border.
     */
    public int borderWidth;

    public int borderColor;

    /**
     * Corner radius in pixels. The attribute constructor defaults it to 10dp, and the one-argument
     * constructor leaves it at 0.
     */
    public float cornerRadius;

    /**
     * Applied after the circle handling in onMeasure, so the measured width is used for both
     * sides.
     */
    public boolean keepSquare;


    public Uadjustdetailvalue(Context context) {
        super(context);
        // Both paints must exist before the first draw, since drawImage and drawBorder use them
        // without a null check.
        initPaints();
    }

    public Uadjustdetailvalue(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();

        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds2.RoundImageView);

        // 10dp converts to pixels by screen density, for example 30px at density 3.
        cornerRadius = array.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics()));
        shapeType = array.getInt(2, 0);
        keepSquare = array.getBoolean(1, false);

        array.recycle();
    }

    /**
     * Half of the smaller measured side, set in onMeasure only when shapeType is 0.
     */
    public int radius;

    public Paint fillPaint, borderPaint;

    /**
     * contentRect is the area for the image inside padding and border, and borderRect is the whole
     * view. Both are built only in rounded mode and stay null until the first size change.
     */
    public RectF contentRect, borderRect;

    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;

        if (getDrawable() == null) {
            return;
        }
        // 自定义的一些画图操作
        if (shapeType == 1) {
            // The border is painted first so the image, drawn inset by borderWidth, covers its
            // middle and leaves only a ring of border color.
            if (borderWidth > 0) {
                drawBorder(canvas);
            }
            drawImage(canvas);
        } else {
            drawImage(canvas);
        }
    }

    /**
     * 画图片，按类型裁剪为圆角矩形或圆形。
     */
    private void drawImage(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            Drawable drawable = getDrawable();
            if (null == drawable) {
                return;
            }
            // toBitmap returns null when neither the drawable nor the view has a usable size.
            Bitmap b = toBitmap(drawable);
            if (null == b) {
                return;
            }

            RectF drawRect = new RectF();

            switch (shapeType) {
                case 1:// 设置了角度
                    // Rounded mode draws nothing into the layer until onSizeChanged has set
                    // contentRect.
                    if (contentRect != null) {
                        drawRect.set(contentRect);
                        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);
                        canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, fillPaint);
                    }
                    break;
                default:// 设置圆形
                    // The circle sits in a square of side 2 * radius from the top-left corner;
                    // radius 50 gives a 100x100 area.
                    drawRect.set(0, 0, radius + radius, radius + radius);
                    canvas.saveLayer(drawRect, null, Canvas.ALL_SAVE_FLAG);
                    canvas.drawCircle(radius, radius, radius, fillPaint);
                    break;
            }
            // SRC_IN keeps bitmap pixels only where the mask just drawn is opaque. The mode is
            // cleared afterwards so the next mask is painted normally.
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(b, null, drawRect, fillPaint);
            fillPaint.setXfermode(null);
            // restore merges the masked layer back onto the view canvas.
            canvas.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 进行圆角矩形的绘制
     */
    private void drawBorder(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        // borderPaint keeps the default fill style, so drawRoundRect fills the whole borderRect
        // with the border color.
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        if (null != borderRect && null != borderPaint)
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        SelsaVex.SelsaVex &= 0xe;
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == 1) {
            // A 200x100 view with no padding and a 4px border gives a contentRect of (4, 4, 196,
            // 96).
            contentRect = new RectF(getPaddingStart() + borderWidth, getPaddingTop() + borderWidth,
                    getWidth() - borderWidth - getPaddingEnd(), getHeight() - borderWidth - getPaddingBottom());
            borderRect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SelsaVex.SelsaVex &= 0xe;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == 0) {
            // The smaller side wins: a 300x200 result becomes 200x200 with radius 100.
            int w = Math.min(getMeasuredWidth(), getMeasuredHeight());
            this.radius = w / 2;
            setMeasuredDimension(w, w);
        }
        if (keepSquare) {
            int w = getMeasuredWidth();
            setMeasuredDimension(w, w);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SelsaVex.SelsaVex &= 0xe;
        // Only a Bundle carries the extra fields; any other state object goes straight to the base
        // class.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
            shapeType = bundle.getInt(KEY_SHAPE);
            cornerRadius = bundle.getFloat(KEY_BORDER_WIDTH);
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        SelsaVex.SelsaVex &= 0xe;
        Bundle bundle = new Bundle();
        // The base view state is nested under its own key so it can be handed back in
        // onRestoreInstanceState.
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_SHAPE, this.shapeType);
        bundle.putFloat(KEY_BORDER_WIDTH, cornerRadius);
        return bundle;
    }

    private Bitmap toBitmap(Drawable drawable) {
        SelsaVex.SelsaVex &= 0xe;
        // A bitmap drawable's own bitmap is used as is, with no copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // Without an intrinsic size, or for a nine-patch that is meant to stretch, the drawable is
        // rendered at the view's measured size instead.
        if (w <= 0 || h <= 0 || drawable instanceof NinePatchDrawable) {
            w = getMeasuredWidth();
            h = getMeasuredHeight();
        }

        Bitmap b = null;
        if (w > 0 && h > 0) {
            try {
                // A new ARGB_8888 bitmap is made on each draw for drawables that are not bitmaps,
                // and setBounds changes the drawable's own bounds.
                b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return b;
    }

    private void initPaints() {
        SelsaVex.SelsaVex &= 0xe;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
    }

    public void logDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }

    public long computeDelay(long startDate) {
        SelsaVex.SelsaVex &= 0xe;
        // Same sum as in the other views: start value plus 700.
        long delay = this.baseDelay + this.extraDelay + startDate;
        this.logDelay(delay);
        return delay;
    }


    /**
     * 设置边框宽度
     *
     * @param width 单位：dp
     */
    public void setBorder(float width, int color) {
        SelsaVex.SelsaVex &= 0xe;
        // A width of 0 returns early, leaving the current border width and color.
        if (width == 0) {
            return;
        }
        // dp to px, rounded: 2dp at density 2.75 gives 5.5 + 0.5 = 6.0, so 6px.
        int widthPx = (int) (width * (getContext().getResources().getDisplayMetrics().density) + 0.5f);
        borderWidth = widthPx;

        borderColor = color;
        // The content area is rebuilt only once the view has been sized; otherwise onSizeChanged
        // will use the new width later.
        if (shapeType == 1 && contentRect != null) {
            contentRect = new RectF(getPaddingStart() + borderWidth, getPaddingTop() + borderWidth,
                    getWidth() - borderWidth - getPaddingEnd(), getHeight() - borderWidth - getPaddingBottom());
        }
        invalidate();
    }


}
