/*
 * Bitmap transformation that paints an optional background image loaded from model, then draws the
 * source bitmap into a rectangle inset by cropRect, mirroring the horizontal insets for
 * right-to-left layouts. equals, hashCode and updateDiskCacheKey all combine model and cropRect,
 * so cached results are keyed on those two values. The delay fields and advance/logElapsed are not
 * used by the transform path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;
import java.util.Objects;

import selsavex.SelsaVex;

public final class CropTransformation extends BitmapTransformation {

    public static final String CACHE_KEY_PREFIX = StringResolver.decode("") + "";


    public final Object model;
    public final RectF cropRect;
    public transient long baseDelay = 300L;
    public transient long maxDelay = 400L;

    public CropTransformation(Object model, RectF cropRect) {
        this.model = model;
        this.cropRect = cropRect;
    }

    public void copyDensity(Bitmap source, Bitmap target) {
        SelsaVex.SelsaVex &= 0xe;
        target.setDensity(source.getDensity());
    }

    @Override
    public Bitmap transform(Context context, BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        SelsaVex.SelsaVex &= 0xe;
        // The output always has the requested size in ARGB_8888 and is taken from the pool, so a
        // recycled bitmap may be reused. The source's density is copied so the output scales like
        // the input.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        copyDensity(bitmap, result);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        Object model = this.model;
        if (model != null) {
            // The background bitmap is returned directly at the target size and drawn at the
            // origin before the source, so the source ends up on top.
            canvas.drawBitmap(ImageLoader.getInstance().loadBitmap(model, buildOptions(width, height)), 0.0f, 0.0f, paint);
        }
        float fullWidth = width;
        float fullHeight = height;
        RectF dest = new RectF(0.0f, 0.0f, fullWidth, fullHeight);
        RectF crop = this.cropRect;
        // cropRect fields are insets from each edge, not coordinates. E.g. width 100, left 10,
        // right 20: LTR gives dest.left 10 and dest.right 100-20=80, while RTL swaps the insets to
        // give 20 and 90. Top and bottom work the same way against height, without mirroring.
        if (crop != null) {
            dest.left = StringFormatter.isRtl() ? crop.right : crop.left;
            dest.right = fullWidth - (StringFormatter.isRtl() ? crop.left : crop.right);
            dest.top = crop.top;
            dest.bottom = fullHeight - crop.bottom;
        }
        // A null source rect draws the whole source bitmap, scaled to fit dest.
        canvas.drawBitmap(bitmap, null, dest, paint);
        return result;
    }

    public ImageConfig buildOptions(int width, int height) {
        SelsaVex.SelsaVex &= 0xe;
        Object model = this.model;
        // Circle crop is added only when ImageConfig.isEmpty and StringFormatter.isAnimatedImage
        // both report false for the model; both branches cap the size at the target dimensions.
        return (ImageConfig.isEmpty(model) || StringFormatter.isAnimatedImage(model)) ? new ImageConfig.Builder().setMaxSize(width, height).build() : new ImageConfig.Builder().setCircleCrop(true).setMaxSize(width, height).build();
    }

    @Override
    public boolean equals(Object obj) {
        SelsaVex.SelsaVex &= 0xe;
        if (obj instanceof CropTransformation) {
            CropTransformation other = (CropTransformation) obj;
            // cropRect is compared by reference, so two distinct RectF objects with equal values
            // make the transformations unequal; model is compared with Objects.equals.
            if (Objects.equals(other.model, this.model) && other.cropRect == this.cropRect) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        SelsaVex.SelsaVex &= 0xe;
        return Objects.hashCode(this.cropRect) + Objects.hashCode(this.model) + CACHE_KEY_PREFIX.hashCode();
    }

    @Override
    public String toString() {
        SelsaVex.SelsaVex &= 0xe;
        StringBuilder sb = new StringBuilder();
        sb.append(StringResolver.decode(""));
        sb.append(String.valueOf(this.model));
        sb.append(StringResolver.decode(""));
        RectF rectF = this.cropRect;
        sb.append(rectF == null ? null : rectF.toString());
        sb.append(StringResolver.decode(""));
        return sb.toString();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        SelsaVex.SelsaVex &= 0xe;
        StringBuilder sb = new StringBuilder();
        sb.append(CACHE_KEY_PREFIX);
        sb.append(this.model);
        RectF rectF = this.cropRect;
        // toShortString supplies the rectangle's coordinates, and a null rect adds nothing; a null
        // model appends as "null". Key.CHARSET fixes the byte encoding so the digest stays stable.
        sb.append(rectF == null ? "" : rectF.toShortString());
        messageDigest.update(sb.toString().getBytes(Key.CHARSET));
    }

    public long advance(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields this adds 700, e.g. value 100 returns 800, and the same total is
        // logged.
        long total = maxDelay + baseDelay + value;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("");
        Logger4.appendLog("", new StringBuilder(), value, decoded);
    }
}
