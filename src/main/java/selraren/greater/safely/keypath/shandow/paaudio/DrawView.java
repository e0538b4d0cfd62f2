package selraren.greater.safely.keypath.shandow.paaudio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.Dimens;
import unnamed.DrawPoint;
import unnamed.PlayInfo;

/**
 * The gift draw panel's canvas: a finger drawing laid out in gift icons. Each icon is one stroke
 * (a point in px, kept in scaleX/scaleY); a touch from down to up is one group that undoLast takes
 * back. Mode 1 shows a chosen template (setGift), mode 0 a free drawing.
 */
public class DrawView extends View {

    /** Told after each icon placed and after each undo or clear. */
    public interface StrokeListener {
        void onStrokeAdded(DrawView view);

        void onStrokeRemoved(DrawView view);
    }

    private final List<DrawPoint> strokes = new ArrayList<>();
    /** Where each touch (or template stroke) starts in strokes. */
    private final List<Integer> groupStarts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF iconRect = new RectF();
    private final int iconSize = Dimens.dp(28f);
    private StrokeListener listener;
    private Bitmap bitmap;
    private boolean bitmapVisible;
    private int mode;
    private PlayInfo template;

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(StrokeListener listener) {
        this.listener = listener;
    }

    public List<DrawPoint> getStrokes() {
        return strokes;
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    public int getMode() {
        return mode;
    }

    /** 0: the user draws freely; 1: a template drawing is shown (and may be drawn on). */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            template = null;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBitmapVisible(boolean visible) {
        bitmapVisible = visible;
        invalidate();
    }

    public void clearAll() {
        boolean had = !strokes.isEmpty();
        strokes.clear();
        groupStarts.clear();
        template = null;
        invalidate();
        if (had && listener != null) {
            listener.onStrokeRemoved(this);
        }
    }

    /** Takes back the last touch, or the last stroke of a template. */
    public void undoLast() {
        if (groupStarts.isEmpty()) {
            return;
        }
        int start = groupStarts.remove(groupStarts.size() - 1);
        strokes.subList(start, strokes.size()).clear();
        invalidate();
        if (listener != null) {
            listener.onStrokeRemoved(this);
        }
    }

    /**
     * Lays the template's points out in this view, in an area of the template's ratio (width to
     * height) centred in the view; notify tells the listener of the new strokes.
     */
    public void setGift(PlayInfo gift, boolean notify) {
        template = gift;
        layoutTemplate();
        if (notify && listener != null && !strokes.isEmpty()) {
            listener.onStrokeAdded(this);
        }
    }

    private void layoutTemplate() {
        strokes.clear();
        groupStarts.clear();
        PlayInfo gift = template;
        int w = getWidth();
        int h = getHeight();
        if (gift != null && w > 0 && h > 0) {
            float areaW = w;
            float areaH = h;
            if (gift.getRatio() > 0f) {
                if (w / (float) h > gift.getRatio()) {
                    areaW = h * gift.getRatio();
                } else {
                    areaH = w / gift.getRatio();
                }
            }
            float left = (w - areaW) / 2f;
            float top = (h - areaH) / 2f;
            List<DrawPoint> points = gift.getDrawInfos();
            List<Integer> starts = gift.getStrokeStarts();
            for (int i = 0; i < points.size(); i++) {
                if (starts.contains(i) || i == 0) {
                    groupStarts.add(strokes.size());
                }
                DrawPoint point = new DrawPoint();
                point.setScaleX(left + points.get(i).getScaleX() * areaW);
                point.setScaleY(top + points.get(i).getScaleY() * areaH);
                strokes.add(point);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mode == 1 && template != null) {
            layoutTemplate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                groupStarts.add(strokes.size());
                addPoint(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A new icon only once the finger is an icon's width from the last one.
                DrawPoint last = strokes.isEmpty() ? null : strokes.get(strokes.size() - 1);
                if (last == null || Math.hypot(x - last.getScaleX(), y - last.getScaleY()) >= iconSize) {
                    addPoint(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A touch that placed nothing leaves no empty group behind.
                if (!groupStarts.isEmpty() && groupStarts.get(groupStarts.size() - 1) == strokes.size()) {
                    groupStarts.remove(groupStarts.size() - 1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addPoint(float x, float y) {
        if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) {
            return;
        }
        DrawPoint point = new DrawPoint();
        point.setScaleX(x);
        point.setScaleY(y);
        strokes.add(point);
        invalidate();
        if (listener != null) {
            listener.onStrokeAdded(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = iconSize / 2f;
        for (DrawPoint point : strokes) {
            iconRect.set(point.getScaleX() - half, point.getScaleY() - half, point.getScaleX() + half, point.getScaleY() + half);
            if (bitmapVisible && bitmap != null) {
                canvas.drawBitmap(bitmap, null, iconRect, paint);
            } else {
                // No gift picture yet: a plain dot where the icon goes.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(point.getScaleX(), point.getScaleY(), half / 2f, paint);
            }
        }
    }
}
