package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a song's timed lyric inside a view's bounds: the line sung now in the highlight colour and
 * the lines after it below, or, in karaoke mode, the sung part of the current line highlighted.
 * The time comes from a TimeSource; seekTo sets where in the song that time stands now.
 * The lines and their start times are LyricParser's.
 */
public final class LyricRenderer {

    /** Where the song's playback stands, in milliseconds. */
    public interface TimeSource {
        long getCurrentPosition();
    }

    private final Context context;
    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private TimeSource timeSource;
    private boolean karaokeMode;
    private boolean started;
    private boolean rightToLeft;
    private int highlightColor = Color.YELLOW;
    private int normalColor = Color.WHITE;
    private int shadowRadius;
    private int textSize;
    private int lineSpacing;
    private int width;
    private int height;
    private int level = 255;
    private int offsetX;
    private int offsetY;
    private int verticalOffset;
    private long songStart;

    public LyricRenderer(Context context) {
        this.context = context;
    }

    public void prepare() {
        paint.setTextSize(textSize > 0 ? textSize : 14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBounds(Rect rect) {
        bounds.set(rect);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The opacity of the text, 0 to 255. */
    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(255, level));
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public void setKaraokeMode(boolean karaokeMode) {
        this.karaokeMode = karaokeMode;
    }

    public void setSizes(int shadowRadius, int textSize, int lineSpacing) {
        this.shadowRadius = shadowRadius;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        prepare();
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setTimeSource(TimeSource timeSource) {
        this.timeSource = timeSource;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    /** Forgets the lyric and stops. */
    public void reset() {
        times.clear();
        texts.clear();
        started = false;
        songStart = 0;
    }

    /**
     * Takes the song's lyric file (its path; LyricParser reads its timed lines and marks them when
     * mark is set), the shadow radius, the direction (1 right to left) and the width to draw in.
     */
    public void loadLyrics(String path, boolean mark, int shadowRadius, int direction, int width) {
        reset();
        this.shadowRadius = shadowRadius;
        this.rightToLeft = direction == 1;
        this.width = width;
        if (path == null) return;
        for (LyricEntry line : LyricParser.parseLyrics(1f, path, mark, 0)) {
            times.add(line.startTime);
            texts.add(line.text);
        }
    }

    /** The song stands at ms now. */
    public void seekTo(long ms) {
        songStart = now() - ms;
    }

    public void start() {
        started = true;
    }

    private long now() {
        return timeSource != null ? timeSource.getCurrentPosition() : 0L;
    }

    public void draw(Canvas canvas) {
        if (!started || texts.isEmpty()) return;
        long position = now() - songStart;
        int current = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= position) current = i;
        }
        float lineHeight = paint.getTextSize() + lineSpacing;
        float y = bounds.top + offsetY + verticalOffset + paint.getTextSize();
        int drawWidth = width > 0 ? width : bounds.width();
        paint.setShadowLayer(shadowRadius > 0 ? shadowRadius / 4f : 0f, 0f, 0f, Color.BLACK);
        for (int i = current; i < texts.size(); i++) {
            if (height > 0 && y > bounds.top + offsetY + height) break;
            String line = texts.get(i);
            float x = bounds.left + offsetX + (rightToLeft ? drawWidth - paint.measureText(line) : 0f);
            paint.setColor(i == current && !karaokeMode ? highlightColor : normalColor);
            paint.setAlpha(level);
            canvas.drawText(line, x, y, paint);
            if (i == current && karaokeMode) {
                long end = i + 1 < times.size() ? times.get(i + 1) : times.get(i) + 3000L;
                float done = Math.max(0f, Math.min(1f, (position - times.get(i)) / (float) Math.max(1L, end - times.get(i))));
                float lineWidth = paint.measureText(line);
                canvas.save();
                if (rightToLeft) {
                    canvas.clipRect(x + lineWidth * (1 - done), y - paint.getTextSize(), x + lineWidth, y + lineSpacing);
                } else {
                    canvas.clipRect(x, y - paint.getTextSize(), x + lineWidth * done, y + lineSpacing);
                }
                paint.setColor(highlightColor);
                paint.setAlpha(level);
                canvas.drawText(line, x, y, paint);
                canvas.restore();
            }
            y += lineHeight;
        }
    }
}
