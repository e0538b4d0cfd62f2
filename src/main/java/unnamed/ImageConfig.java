package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import sak.ipa.rty.R;

/**
 * How ImageLoader shows one image: the size to load, the scale type, crop and corners, a border,
 * the drawables for loading, error and missing source, and the caching and fade choices. Built with
 * Builder; every field left unset keeps the loader's own default (0, null or false).
 */
public class ImageConfig {
    public static final ImageConfig DEFAULT = new Builder().build();
    /** Kept in the memory and disk caches, as DEFAULT is. */
    public static final ImageConfig CACHE_CONFIG = new Builder().build();
    public static final ImageConfig PLACEHOLDER_CONFIG = new Builder()
            .setPlaceholderResId(R.drawable.iguana_default_diagram)
            .setErrorResId(R.drawable.iguana_default_diagram)
            .setFallbackResId(R.drawable.iguana_default_diagram)
            .build();

    public final Transformation<Bitmap> transformation;
    public final int placeholderResId;
    public final int errorResId;
    public final int fallbackResId;
    public final ImageView.ScaleType scaleType;
    /** Integer.MIN_VALUE asks for the source's own size; 0 leaves the size to the view. */
    public final int maxWidth;
    public final int maxHeight;
    public final boolean allowResize;
    public final boolean circleCrop;
    public final int cornerRadius;
    public final int borderWidth;
    public final int borderColor;
    public final Bitmap.Config bitmapConfig;
    public final boolean fadeIn;
    public final int fadeDuration;
    public final boolean skipDiskCache;
    public final boolean flag;
    /** Shown instead of loading when the source is null or an empty text; 0 leaves that to fallbackResId. */
    public final int emptyResId;

    protected ImageConfig(Builder b) {
        transformation = b.transformation;
        placeholderResId = b.placeholderResId;
        errorResId = b.errorResId;
        fallbackResId = b.fallbackResId;
        scaleType = b.scaleType;
        maxWidth = b.maxWidth;
        maxHeight = b.maxHeight;
        allowResize = b.allowResize;
        circleCrop = b.circleCrop;
        cornerRadius = b.cornerRadius;
        borderWidth = b.borderWidth;
        borderColor = b.borderColor;
        bitmapConfig = b.bitmapConfig;
        fadeIn = b.fadeIn;
        fadeDuration = b.fadeDuration;
        skipDiskCache = b.skipDiskCache;
        flag = b.flag;
        emptyResId = b.emptyResId;
    }

    /** Whether the image source is null or an empty text. */
    public static boolean isEmpty(Object source) {
        return source == null || (source instanceof CharSequence && ((CharSequence) source).length() == 0);
    }

    public static class Builder {
        public Transformation<Bitmap> transformation;
        public int placeholderResId;
        public int errorResId;
        public int fallbackResId;
        public ImageView.ScaleType scaleType;
        public int maxWidth;
        public int maxHeight;
        public boolean allowResize;
        public boolean circleCrop;
        public int cornerRadius;
        public int borderWidth;
        public int borderColor;
        public Bitmap.Config bitmapConfig;
        public boolean fadeIn;
        public int fadeDuration;
        public boolean skipDiskCache;
        public boolean flag;
        public ImageOptions.Timing timing;
        public int emptyResId;

        public Builder setEmptyResId(int resId) {
            this.emptyResId = resId;
            return this;
        }

        public Builder setTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder setPlaceholderResId(int resId) {
            this.placeholderResId = resId;
            return this;
        }

        public Builder setErrorResId(int resId) {
            this.errorResId = resId;
            return this;
        }

        public Builder setFallbackResId(int resId) {
            this.fallbackResId = resId;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setMaxSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        public Builder size(int width, int height) {
            return setMaxSize(width, height);
        }

        public Builder setAllowResize(boolean allowResize) {
            this.allowResize = allowResize;
            return this;
        }

        public Builder scale(boolean allowResize) {
            return setAllowResize(allowResize);
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder enableCircle() {
            return setCircleCrop(true);
        }

        public Builder setCornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder setRadius(int radius) {
            return setCornerRadius(radius);
        }

        /** Corner radius in pixels. */
        public Builder apply(int radius) {
            return setCornerRadius(radius);
        }

        /** A border widthDp wide (in dp) of the given colour. */
        public Builder setBorder(float widthDp, int color) {
            return setSizeLimit(Dimens.dp(widthDp), color);
        }

        /** A border widthPx wide (in pixels) of the given colour. */
        public Builder setSizeLimit(int widthPx, int color) {
            this.borderWidth = widthPx;
            this.borderColor = color;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            this.bitmapConfig = config;
            return this;
        }

        public Builder setFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        public Builder fadeDuration(int millis) {
            this.fadeDuration = millis;
            return this;
        }

        public Builder skipDiskCache(boolean skip) {
            this.skipDiskCache = skip;
            return this;
        }

        public Builder transform(Transformation<Bitmap> transformation) {
            return setTransformation(transformation);
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setTiming(ImageOptions.Timing timing) {
            this.timing = timing;
            return this;
        }

        /** Set, the image is shown flipped left to right (for right-to-left layouts). */
        public Builder mirror(boolean mirror) {
            return mirror ? setTransformation(new Mirror()) : this;
        }

        /** The config, under both the names its callers use (ImageOptions is one). */
        public ImageOptions build() {
            return new ImageOptions(this);
        }

        public ImageOptions create() {
            return build();
        }
    }

    /** Flips a bitmap left to right. */
    static final class Mirror extends BitmapTransformation {
        private static final byte[] ID = "unnamed.ImageConfig.Mirror".getBytes(CHARSET);

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            matrix.setScale(-1f, 1f);
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Mirror;
        }

        @Override
        public int hashCode() {
            return Mirror.class.getName().hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(ID);
        }
    }
}
