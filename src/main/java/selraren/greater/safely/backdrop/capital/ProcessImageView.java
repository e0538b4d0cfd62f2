/*
 * Shows a bitmap under a tinted overlay with a clear crop frame centred in the view, lets the user
 * drag and pinch the image while the frame stays covered, and exports the framed region as a
 * bitmap. loadBitmap records the image size, installs the bitmap and runs init, which builds the
 * matrices and paints and posts centerImage to run after layout. resetFrame recomputes the frame
 * size and position from the screen width, the scale ratio and the view size on construction, on
 * layout and in setScale. onTouchEvent edits the shared matrix in place, and onDraw paints the
 * overlay, frame border and thirds grid. captureBitmap sets saving so that onDraw leaves out the
 * overlay while the drawing cache is taken.
 */
package selraren.greater.safely.backdrop.capital;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class ProcessImageView extends AppCompatImageView {
    public final Paint paint;
    public Rect rect;
    public RectF rectF;
    public PorterDuffXfermode clearMode;
    public PointF zoomMid;
    /**
     * Gesture state read by onTouchEvent: 0 is idle, 1 is a one-finger drag, 2 is a pinch, and 3
     * follows a second finger lifting; the next move turns 3 back into a drag from the new point.
     */
    public int mode;
    /**
     * Finger distance at the last accepted pinch step; each move scales by the new distance
     * divided by this value.
     */
    public float oldSpacing;
    public Matrix matrix;
    /**
     * Scratch copy used to try a pinch before it is applied to matrix.
     */
    public Matrix tempMatrix;
    public PointF lastTouch;
    public float centerX;
    public float centerY;
    /**
     * Crop frame size in pixels: the width is the screen width and the height is the width times
     * scale.
     */
    public int frameWidth;
    public int frameHeight;
    public int imageWidth;
    public int imageHeight;
    /**
     * Top-left corner of the frame in view coordinates, used as the bounds for dragging and
     * pinching.
     */
    public float frameLeft;
    public float frameTop;
    /**
     * Frame height-to-width ratio; 1 gives a square frame.
     */
    public float scale = 1f;

    /**
     * True only while captureBitmap reads the drawing cache.
     */
    public boolean saving;

    public ProcessImageView(Context context) {
        super(context);
        this.mode = 0;
        this.paint = new Paint();
        // getWidth and getHeight are still 0 here, so centerX and centerY stay 0 until onLayout
        // calls resetFrame again.
        resetFrame();
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = 0;
        this.paint = new Paint();
        resetFrame();
    }

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * Adds both delay fields to sample, e.g. 300 + 400 + 100 = 800, then passes the total to
     * logDelay and returns it.
     */
    public long computeDelay(long sample) {
        SelsaVex.SelsaVex &= 0xe;
        long total = baseDelay + extraDelay + sample;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String label = StringResolver.resolve("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, label);
    }

    public void setScale(float scale) {
        SelsaVex.SelsaVex &= 0xe;
        // The equality check skips the recompute and redraw when the ratio is unchanged.
        if (this.scale != scale) {
            this.scale = scale;
            resetFrame();
            invalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r,
                            int b) {
        SelsaVex.SelsaVex &= 0xe;
        super.onLayout(changed, l, t, r, b);
        // The frame centre depends on the view size, so it is recomputed after every layout pass.
        resetFrame();
    }

    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            super.onDraw(canvas);
            // While captureBitmap runs, only the image is drawn, so the captured pixels carry no
            // overlay or grid.
            if (saving)
                return;

            // rect and rectF are built on the first draw from the current view size and kept
            // afterwards.
            if (rectF == null || rectF.isEmpty()) {
                rect = new Rect(0, 0, getWidth(), getHeight());
                rectF = new RectF(rect);
            }

            // The offscreen layer makes the DST_OUT clear punch through the overlay only, not the
            // image drawn by super.onDraw.
            int saveCount = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);

            // 铺满遮罩后挖出取景框，再画边框和九宫格
            canvas.drawRect(rect, paint);
            paint.setXfermode(clearMode);

            // frameWidth / 2 is integer division; e.g. centerX 540 and frameWidth 1080 give left 0
            // and right 1080.
            float left = centerX - frameWidth / 2;
            float top = centerY - frameHeight / 2;
            float right = centerX + frameWidth / 2;
            float bottom = centerY + frameHeight / 2;

            canvas.drawRect(left, top, right, bottom, paint);

            Paint p1 = new Paint();
            p1.setColor(Color.WHITE);
            p1.setAntiAlias(true);
            p1.setStyle(Paint.Style.STROKE);
            p1.setStrokeWidth(3);
            // The border is inset 3 px on the left and right sides only.
            canvas.drawRect(left + 3, top, right - 3, bottom, p1);

            // h and v are one third of the frame width and height, the spacing of the grid.
            float h = (right - left) / 3;
            float v = (bottom - top) / 3;

            Paint p = new Paint();
            p.setColor(Color.WHITE);
            p.setAntiAlias(true);

            // Each grid line runs from one pixel before its third to one pixel after it.
            canvas.drawLine(left, top + v - 1, right, top + v + 1, p);//横线
            canvas.drawLine(left, top + 2 * v - 1, right, top + 2 * v + 1,
                    p);
            canvas.drawLine(left + h - 1, top, left + h + 1, bottom, p);//竖线
            canvas.drawLine(left + 2 * h - 1, top, left + 2 * h + 1, bottom,
                    p);

            // Restoring composites the layer back, and clearing the xfermode keeps the next
            // drawRect(rect, paint) filling instead of erasing.
            canvas.restoreToCount(saveCount);
            paint.setXfermode(null);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception: requests a collection and schedules another draw.
        System.gc();
        invalidate();
    }

    public void loadBitmap(Bitmap bitmap) {
        SelsaVex.SelsaVex &= 0xe;
        // A null bitmap leaves the current image and state as they were.
        if (bitmap == null)
            return;

        this.imageHeight = bitmap.getHeight();
        this.imageWidth = bitmap.getWidth();
        setImageBitmap(bitmap);
        // init replaces matrix with a new identity matrix, so any earlier pan and zoom is dropped.
        init();
    }



    public static int getScreenWidth(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        if (width == 0) {
            width = 720;
        }

        return width;
    }

    private void init() {
        SelsaVex.SelsaVex &= 0xe;
        lastTouch = new PointF();
        zoomMid = new PointF();
        this.matrix = new Matrix();
        this.tempMatrix = new Matrix();
        // Color.parseColor throws if the resolved string is not a valid colour.
        int color = Color.parseColor(StringResolver.resolve("UAAIHllAUR5C="));
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever the source is drawn, which is how onDraw
        // cuts the frame out of the overlay.
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        setScaleType(ImageView.ScaleType.MATRIX);
        // Posted so that centerImage runs after pending layout, when the view size is known.
        post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                centerImage();
            }
        });
    }

    /**
     * Euclidean distance between the first two pointers; the event must carry at least two.
     */
    private float spacing(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }

    private void midPoint(PointF point, MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }
    }

    public void centerImage() {
        SelsaVex.SelsaVex &= 0xe;
        {
            Matrix m = this.matrix;
            float imageHeight = this.imageHeight;
            float imageWidth = this.imageWidth;

            // Scale image to cover the frame
            float scale = Math.max(frameWidth / imageWidth, frameHeight
                    / imageHeight);

            float width = imageWidth * scale;
            float height = imageHeight * scale;
            // Centres the scaled image in the view; e.g. a width of 2160 in a 1080-wide view gives
            // left -540.
            float left = -(width - getWidth()) / 2;
            float top = -(height - getHeight()) / 2;

            // Applied on top of whatever matrix holds, so this expects the identity matrix set by
            // init.
            m.postScale(scale, scale);
            m.postTranslate(left, top);

            setImageMatrix(m);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        // Before loadBitmap has run init there is no matrix, so touches get the default handling.
        if (this.matrix == null) {
            return super.onTouchEvent(event);
        }

        // Current image bounds in view coordinates, from the translation and the X and Y scale at
        // indices 0 and 4, taken before this event's change.
        float[] value = new float[9];
        this.matrix.getValues(value);
        float left = value[Matrix.MTRANS_X];
        float top = value[Matrix.MTRANS_Y];
        float right = imageWidth * value[0] + left;
        float bottom = imageHeight * value[4] + top;
        float dx = 0;
        float dy = 0;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.mode = 1;
                this.lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when the fingers are more than 10 px apart, which keeps the
                // later division by oldSpacing away from tiny values.
                if (spacing(event) > 10) {
                    this.mode = 2;
                    midPoint(this.zoomMid, event);
                    this.oldSpacing = spacing(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                this.mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Mode 3 makes the next move reset lastTouch instead of jumping by the distance to
                // the remaining finger.
                this.mode = 3;
                break;
            case MotionEvent.ACTION_MOVE:
                if ((this.mode == 1) || (this.mode == 3)) {
                    if (this.mode == 1) {
                        dx = event.getX() - this.lastTouch.x;
                        dy = event.getY() - this.lastTouch.y;
                        // Each axis is cancelled if the move would expose part of the frame; e.g.
                        // left 0, frameLeft 0 and dx 20 give 20 > 0, so dx becomes 0.
                        if (left + dx > frameLeft)
                            dx = 0;
                        if (right + dx < frameLeft + frameWidth)
                            dx = 0;
                        if (top + dy > frameTop)
                            dy = 0;
                        if (bottom + dy < frameTop + frameHeight)
                            dy = 0;
                        this.matrix.postTranslate(dx, dy);
                        this.lastTouch.set(event.getX(), event.getY());
                    } else {
                        this.mode = 1;
                        this.lastTouch.set(event.getX(), event.getY());
                    }
                } else {
                    float newDist = spacing(event);
                    if (newDist > 10) {
                        float scale = newDist / this.oldSpacing;

                        // When an image edge already sits on or inside a frame edge, the pivot
                        // moves to that edge so that scaling keeps the edge fixed.
                        if (left >= frameLeft)
                            this.zoomMid.x = left;
                        if (right <= frameLeft + this.frameWidth)
                            this.zoomMid.x = right;
                        if (top >= frameTop)
                            this.zoomMid.y = top;
                        if (bottom <= frameTop + this.frameHeight)
                            this.zoomMid.y = bottom;

                        // Trial scale on the copy; the real matrix changes only if the result
                        // still covers the frame.
                        this.tempMatrix.set(this.matrix);
                        this.tempMatrix.postScale(scale, scale, this.zoomMid.x,
                                this.zoomMid.y);

                        float[] values = new float[9];
                        this.tempMatrix.getValues(values);
                        float tempLeft = values[Matrix.MTRANS_X];
                        float tempTop = values[Matrix.MTRANS_Y];
                        float tempRight = imageWidth * values[0] + tempLeft;
                        float tempBottom = imageHeight * values[4] + tempTop;
                        // 缩放后图片仍须盖住取景框
                        if ((tempLeft <= frameLeft)
                                && (tempRight >= frameLeft + frameWidth)
                                && (tempTop <= frameTop)
                                && (tempBottom >= frameTop + frameHeight)) {
                            this.matrix.postScale(scale, scale, this.zoomMid.x,
                                    this.zoomMid.y);
                        } else {
                            // A rejected step leaves oldSpacing as it was, so the next move is
                            // measured from the last accepted distance.
                            return true;
                        }
                        // Resetting the reference makes each move apply only the change since the
                        // last accepted step.
                        this.oldSpacing = spacing(event);
                    }
                }
                break;
            default:
                break;
        }
        setImageMatrix(this.matrix);
        return true;
    }

    private void resetFrame() {
        SelsaVex.SelsaVex &= 0xe;
        {
            // The frame is as wide as the screen; e.g. width 1080 with scale 0.75 gives height
            // 810.
            this.frameWidth = getScreenWidth(getContext());
            this.frameHeight = (int) (frameWidth * scale);
            this.centerX = getWidth() / 2;
            this.centerY = getHeight() / 2;
            this.frameLeft = centerX - frameWidth / 2;
            this.frameTop = centerY - frameHeight / 2;
        }
    }

    public Bitmap captureBitmap() {
        SelsaVex.SelsaVex &= 0xe;
        Bitmap result = null;
        try {
            saving = true;
            Paint paint = new Paint();
            Bitmap bmp;
            // Building the cache runs onDraw with saving set, so the cache holds only the
            // transformed image.
            this.setDrawingCacheEnabled(true);
            bmp = this.getDrawingCache();
            if (null == bmp || bmp.isRecycled()) {
                return null;
            }
            // A frame-sized output with the view's centre at the output's centre; e.g. view height
            // 1920 and frame 1080 give a destination top of -960 + 540 = -420.
            result = Bitmap.createBitmap(frameWidth, frameHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvs = new Canvas(result);
            canvs.drawBitmap(bmp, null,
                    new RectF(-bmp.getWidth() / 2 + frameWidth / 2,
                            -getHeight() / 2 + frameHeight / 2, bmp
                            .getWidth() / 2 + frameWidth / 2, getHeight()
                            / 2 + frameHeight / 2), paint);
            this.setDrawingCacheEnabled(false);
            bmp.recycle();
            this.destroyDrawingCache();
            saving = false;
        } catch (Exception e) {
            // The exception is swallowed; result is then null, or is returned as it was when the
            // failure happened.
            System.gc();
        } finally {
            // finally runs on every path, including the early null return, so onDraw shows the
            // overlay again.
            saving = false;
            this.setDrawingCacheEnabled(false);
        }
        return result;
    }
}
