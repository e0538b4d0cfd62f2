/*
 * ImageView that draws its drawable as a circle cut from the centre of the image and strokes a
 * white oval border inside the padding. onDraw turns the drawable into a bitmap with toBitmap,
 * masks it with toCircleBitmap, draws it at the padding origin and then draws the border on top.
 * Both paints are built once in the constructor and reused on every draw. bitmapPaint's transfer
 * mode is reset and set again inside each toCircleBitmap call. adjustTime logs and returns the sum
 * of the two offset fields plus the given time.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.StringResolver;

public class BorderedCircleImageView extends ImageView {
    public transient long baseTimeOffset = 300;
    public transient long extraTimeOffset = 400;
    public BorderedCircleImageView(Context context) {
        this(context, null);
    }

    public BorderedCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Paint strokePaint;
    public final Paint bitmapPaint = new Paint();
    public final Rect srcRect = new Rect();
    /**
     * Stroke width in pixels, starting at 1dp as converted by Dimens; setBorderWidth replaces it
     * and schedules a redraw.
     */
    public int borderWidth = Dimens.dpToPx(1);
    /**
     * Final and true, so the border branch in onDraw runs on every draw that reaches it.
     */
    public final boolean showBorder = true;

    public BorderedCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        SelsaVex.SelsaVex &= 14;
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    public void setBorderWidth(int width) {
        SelsaVex.SelsaVex &= 14;
        borderWidth = width;
        postInvalidate();
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 14;
        super.onFinishInflate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 14;
        if (getDrawable() == null) {
            return;
        }

        Bitmap srcBitmap = toBitmap(getDrawable());
        if (srcBitmap == null) {
            return;
        }

        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // The radius comes only from the content width, and the height is not considered. For
        // example, a width of 100 with padding of 10 on each side gives radius 40 and diameter 80.
        final float radius = (getWidth() - getPaddingStart() - getPaddingEnd()) / 2f;
        if (radius <= 0) {
            return; // 直径太小
        }

        // A new circular bitmap is built on every draw and drawn with no paint at the top-left of
        // the content area.
        Bitmap bitmap = toCircleBitmap(srcBitmap, radius);
        canvas.drawBitmap(bitmap, getPaddingStart(), getPaddingTop(), null);

        if (showBorder) {
            strokePaint.setStrokeWidth(borderWidth);
            // The oval is inset from the clip bounds by half the stroke width plus the padding, so
            // the centred stroke stays inside the content area. With borderWidth 3, integer
            // division gives an extra inset of 1.
            Rect rect = canvas.getClipBounds();
            rect.bottom -= borderWidth / 2 + getPaddingBottom();
            rect.top += borderWidth / 2 + getPaddingTop();
            rect.left += borderWidth / 2 + getPaddingStart();
            rect.right -= borderWidth / 2 + getPaddingEnd();
            RectF rect2 = new RectF(rect);
            canvas.drawOval(rect2, strokePaint);
        }
    }

    /**
     * Crops the centred square, scales it to the diameter and returns a new ARGB_8888 bitmap that
     * is transparent outside the inscribed circle.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap, float radius) {

        SelsaVex.SelsaVex &= 14;

        int diameter = (int) (radius * 2);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 先截取中间区域
        if (height > width) {
            // A 100x300 bitmap gives start 100, which keeps rows 100 to 199 as a 100x100 square.
            int start = (height - width) / 2;
            bitmap = Bitmap.createBitmap(bitmap, 0, start, width, width);
        } else if (height < width) {
            int start = (width - height) / 2;
            bitmap = Bitmap.createBitmap(bitmap, start, 0, height, height);
        }

        // 在缩放到目标大小
        if (bitmap.getWidth() != diameter || bitmap.getHeight() != diameter) {
            // After cropping the bitmap is square, so this check only triggers when its side
            // differs from the diameter; scaling uses filtering.
            bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmapPaint.setXfermode(null);
        canvas.drawARGB(0, 0, 0, 0);
        // The circle is drawn first as the destination, and SRC_IN then keeps bitmap pixels only
        // where the circle is opaque. The xfermode must be cleared to null beforehand because the
        // shared paint still carries SRC_IN from the previous call.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, bitmapPaint);
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, srcRect, bitmapPaint);

        return output;
    }

    /**
     * A BitmapDrawable returns its own bitmap. Other drawables are rendered at their intrinsic
     * size, while nine-patches and drawables without a positive size fall back to the view's
     * measured size. It returns null if that size is also not positive. If creation or drawing
     * throws, the stack trace is printed and the result may be null or partly drawn.
     */
    private Bitmap toBitmap(Drawable drawable) {
        SelsaVex.SelsaVex &= 14;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || drawable instanceof NinePatchDrawable) {
            imageWidth = getMeasuredWidth();
            imageHeight = getMeasuredHeight();
        }
        if (imageWidth <= 0 || imageHeight <= 0) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, imageWidth, imageHeight);
            drawable.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    public void logTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        String str = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), timeMillis, str);
    }
    public long adjustTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        // With the default offsets of 300 and 400, adjustTime(1000) logs and returns 1700.
        long adjustedTime = baseTimeOffset + extraTimeOffset;
        adjustedTime += timeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }
}
