package selraren.greater.presponse.pennyweight.scrollable.want;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-size mask with a hole over the target rectangle; each child sits beside the target on the
 * side and with the alignment its PopupLayoutParams name.
 */
public class PopupMaskView extends ViewGroup {
    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 2;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;
    public static final int FIT_START = 16;
    public static final int FIT_END = 32;
    public static final int FIT_CENTER = 48;

    public static class PopupLayoutParams extends ViewGroup.LayoutParams {
        public int anchor = ANCHOR_BOTTOM;
        public int fitPosition = FIT_CENTER;
        public int xOffset;
        public int yOffset;

        public PopupLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public final Rect targetRect = new Rect();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path maskPath = new Path();
    public int maskColor = Color.BLACK;
    public int maskAlpha = 255;
    public int targetCorner;
    public int targetPadding;
    public int targetStyle;
    public boolean overlayTarget;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public PopupMaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setMaskAlpha(int alpha) {
        maskAlpha = alpha;
    }

    public void setTargetCorner(int corner) {
        targetCorner = corner;
    }

    public void setTargetPadding(int padding) {
        targetPadding = padding;
    }

    public void setPaddingLeft(int padding) {
        paddingLeft = padding;
    }

    public void setPaddingTop(int padding) {
        paddingTop = padding;
    }

    public void setPaddingRight(int padding) {
        paddingRight = padding;
    }

    public void setPaddingBottom(int padding) {
        paddingBottom = padding;
    }

    public void setTargetStyle(int style) {
        targetStyle = style;
    }

    public void setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
    }

    public void setTargetRect(Rect rect) {
        targetRect.set(rect);
        targetRect.inset(-targetPadding, -targetPadding);
        targetRect.left -= paddingLeft;
        targetRect.top -= paddingTop;
        targetRect.right += paddingRight;
        targetRect.bottom += paddingBottom;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST), 0, lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Rect target = targetRect;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            PopupLayoutParams lp = child.getLayoutParams() instanceof PopupLayoutParams
                    ? (PopupLayoutParams) child.getLayoutParams() : new PopupLayoutParams(cw, ch);
            int x;
            int y;
            boolean vertical = lp.anchor == ANCHOR_TOP || lp.anchor == ANCHOR_BOTTOM;
            if (lp.anchor == ANCHOR_LEFT) {
                x = target.left - cw;
            } else if (lp.anchor == ANCHOR_RIGHT) {
                x = target.right;
            } else if (lp.fitPosition == FIT_START) {
                x = target.left;
            } else if (lp.fitPosition == FIT_END) {
                x = target.right - cw;
            } else {
                x = target.centerX() - cw / 2;
            }
            if (lp.anchor == ANCHOR_TOP) {
                y = target.top - ch;
            } else if (lp.anchor == ANCHOR_BOTTOM) {
                y = target.bottom;
            } else if (!vertical && lp.anchor != ANCHOR_OVER && lp.fitPosition == FIT_START) {
                y = target.top;
            } else if (!vertical && lp.anchor != ANCHOR_OVER && lp.fitPosition == FIT_END) {
                y = target.bottom - ch;
            } else {
                y = target.centerY() - ch / 2;
            }
            x += lp.xOffset;
            y += lp.yOffset;
            child.layout(x, y, x + cw, y + ch);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPaint.setColor(maskColor);
        maskPaint.setAlpha(maskAlpha);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!overlayTarget && !targetRect.isEmpty()) {
            if (targetStyle == 1) {
                maskPath.addCircle(targetRect.exactCenterX(), targetRect.exactCenterY(),
                        Math.max(targetRect.width(), targetRect.height()) / 2f, Path.Direction.CW);
            } else {
                maskPath.addRoundRect(new RectF(targetRect), targetCorner, targetCorner, Path.Direction.CW);
            }
        }
        canvas.drawPath(maskPath, maskPaint);
    }
}
