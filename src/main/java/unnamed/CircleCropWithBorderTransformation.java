/*
 * Glide bitmap transformation that crops an image to a circle and strokes a border ring along its
 * edge. transform crops through Glide's TransformationUtils, copies density from the input, and
 * then draws an anti-aliased stroked circle onto the cropped bitmap. equals, hashCode and
 * updateDiskCacheKey all derive only from the border width and color. Glide therefore treats two
 * instances with the same pair as the same transformation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class CircleCropWithBorderTransformation extends BitmapTransformation {

    public final int mBorderWidth;
    public final int mBorderColor;

    /**
     * Defaults to a black border 4 dp wide, converted to pixels once at construction.
     */
    public CircleCropWithBorderTransformation() {
        mBorderWidth = Dimens.dpToPx(4);
        mBorderColor = Color.BLACK;
    }

    /**
     * The width is in pixels and is used directly as the stroke width; the color is the int handed
     * to Paint.setColor.
     */
    public CircleCropWithBorderTransformation(int borderWidth, int borderColor) {
        mBorderWidth = borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    public Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        applyDensity(toTransform, source);

        Paint paint = new Paint();
        paint.setColor(mBorderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) mBorderWidth);
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(source);
        // A stroke is centred on its path, so the radius is half the larger side minus half the
        // border width, which keeps the ring inside the bitmap. For example, 200x200 with width 8
        // gives radius 96, and the stroke covers 92 to 100.
        canvas.drawCircle(((float) outWidth) / 2.0f, ((float) outHeight) / 2.0f,
                (((float) Math.max(outWidth, outHeight)) / 2.0f) - (((float) mBorderWidth) / 2.0f), paint);

        return source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CircleCropWithBorderTransformation) {
            CircleCropWithBorderTransformation other = (CircleCropWithBorderTransformation) obj;
            if (other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines a fixed constant, the width times 100 and the color; for example, width 4 and
        // color 0 give 882652655.
        return (((882652245 + (mBorderWidth * 100)) + mBorderColor) + 10);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Appends the width and color as decimal text after a fixed prefix and encodes the result
        // with Glide's key charset, so the digest changes when either value changes.
        messageDigest.update(("jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation.1" + mBorderWidth + mBorderColor).getBytes(Key.CHARSET));
    }

}
