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

    public CropTransformation(Object obj, RectF rectF) {
        this.model = obj;
        this.cropRect = rectF;
    }

    public void copyDensity(Bitmap bitmap, Bitmap bitmap2) {
        SelsaVex.SelsaVex &= 0xe;
        bitmap2.setDensity(bitmap.getDensity());
    }

    @Override
    public Bitmap transform(Context context, BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        SelsaVex.SelsaVex &= 0xe;
        Bitmap bitmap2 = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        copyDensity(bitmap, bitmap2);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setFlags(2);
        Object obj = this.model;
        if (obj != null) {
            canvas.drawBitmap(ImageLoader.getInstance().loadBitmap(obj, buildOptions(width, height)), 0.0f, 0.0f, paint);
        }
        float fullWidth = width;
        float fullHeight = height;
        RectF rectF = new RectF(0.0f, 0.0f, fullWidth, fullHeight);
        RectF rectF2 = this.cropRect;
        if (rectF2 != null) {
            rectF.left = StringFormatter.isRtl() ? rectF2.right : rectF2.left;
            rectF.right = fullWidth - rectF2.right;
            rectF.top = rectF2.top;
            rectF.bottom = fullHeight - rectF2.bottom;
        }
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return bitmap2;
    }

    public ImageConfig buildOptions(int width, int height) {
        SelsaVex.SelsaVex &= 0xe;
        Object obj = this.model;
        return (ImageConfig.isEmpty(obj) || StringFormatter.isAnimatedImage(obj)) ? new ImageConfig.Builder().setMaxSize(width, height).build() : new ImageConfig.Builder().setCircleCrop(true).setMaxSize(width, height).build();
    }

    @Override
    public boolean equals(Object obj) {
        SelsaVex.SelsaVex &= 0xe;
        if (obj instanceof CropTransformation) {
            CropTransformation cropTransformation = (CropTransformation) obj;
            if (Objects.equals(cropTransformation.model, this.model) && cropTransformation.cropRect == this.cropRect) {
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
        sb.append(rectF == null ? "" : rectF.toShortString());
        messageDigest.update(sb.toString().getBytes(Key.CHARSET));
    }

    public long advance(long value) {
        SelsaVex.SelsaVex &= 0xe;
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
