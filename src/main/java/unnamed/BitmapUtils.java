package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Bitmap helpers for saved pictures. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A copy of source with text drawn in its bottom-right corner: textSize and both offsets in
     * pixels, offsetX from the right edge and offsetY from the bottom edge to the text's baseline.
     */
    public static Bitmap addWatermark(Context context, Bitmap source, String text, int textSize, int color,
                                      int offsetX, int offsetY) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        float x = result.getWidth() - paint.measureText(text) - offsetX;
        float y = result.getHeight() - offsetY;
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }
}
