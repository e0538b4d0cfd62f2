package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners with one radius; setCorners names the corners that stay square (left
 * top, right top, left bottom, right bottom), as the pictures of a row meet each other.
 */
public final class CornerTransform extends BitmapTransformation {
    private static final byte[] ID = "unnamed.CornerTransform".getBytes(CHARSET);
    private final float radius;
    private boolean squareLeftTop;
    private boolean squareRightTop;
    private boolean squareLeftBottom;
    private boolean squareRightBottom;

    public CornerTransform(float radius) {
        this.radius = radius;
    }

    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        squareLeftTop = leftTop;
        squareRightTop = rightTop;
        squareLeftBottom = leftBottom;
        squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform,
                squareLeftTop ? 0 : radius, squareRightTop ? 0 : radius,
                squareRightBottom ? 0 : radius, squareLeftBottom ? 0 : radius);
    }

    private int flags() {
        return (squareLeftTop ? 1 : 0) | (squareRightTop ? 2 : 0) | (squareLeftBottom ? 4 : 0) | (squareRightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius && ((CornerTransform) o).flags() == flags();
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + Float.floatToIntBits(radius) * 16 + flags();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(flags()).array());
    }
}
