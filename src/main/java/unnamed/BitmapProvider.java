/*
 * Supplies bitmaps from three sources: images fetched by name through ImageLoader, decoded app
 * resources, and text drawn on the fly. The constructor starts preloading the named images into
 * imageCache. getRandomBitmap picks a random image and tries imageCache, then ImageLoader's cache,
 * then resourceCache, and finally decodes the resource; it can also return a multiply-tinted copy
 * kept in outlineCache. getDrawableBitmap and getLabelBitmap share resourceCache, with flag bits
 * OR-ed into their keys, and fall back to createTextBitmap when no resource ids were given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextPaint;
import android.util.LruCache;

import java.util.List;

import selsavex.SelsaVex;

public final class BitmapProvider implements BitmapSource {
    /**
     * Equal to 0x70000000 and OR-ed into drawable cache keys, so index 5 is cached under
     * 0x70000005.
     */
    public final int drawableFlag;
    /**
     * Sets only the sign bit and is OR-ed into label cache keys, so index 5 is cached under
     * 0x80000005, apart from the drawable entry for the same index.
     */
    public final int textFlag;
    /**
     * Holds decoded resources and rendered text for all three getters; random images use the raw
     * resource id as key, while drawables and labels use the flagged key.
     */
    public final LruCache<Integer, Bitmap> resourceCache;
    /**
     * Indexed in step with imageNames, because getRandomBitmap uses one random index for both
     * lists.
     */
    public final int[] imageIds;
    public final int[] drawableIds;
    public final String[] labels;
    public final int[] labelIds;
    public final Context context;
    public final float textSize;
    public final LruCache<String, Bitmap> imageCache;
    public final List<String> imageNames;
    /**
     * Created on the first outline request with room for 16 entries, and keyed either by image
     * name or by the id string.
     */
    public LruCache<String, Bitmap> outlineCache;
    public transient long baseDelay;
    public transient long extraDelay;

    public BitmapProvider(final Context context, final int cacheCapacity, final int[] imageIds, final List<String> imageNames, final int[] drawableIds, final int[] labelIds, final String[] labels, final float textSize) {
        this.baseDelay = 300L;
        this.extraDelay = 400L;
        this.drawableFlag = 1879048192;
        this.textFlag = Integer.MIN_VALUE;
        this.resourceCache = new LruCache<>(cacheCapacity);
        this.imageIds = imageIds;
        this.drawableIds = drawableIds;
        this.labelIds = labelIds;
        this.labels = labels;
        this.context = context;
        this.textSize = textSize;
        this.imageCache = new LruCache<>(cacheCapacity);
        this.imageNames = imageNames;
        if (imageNames != null) {
            for (int i = 0; i < imageNames.size(); ++i) {
                final String name = imageNames.get(i);
                // Each loaded bitmap is stored under its own name; name is captured per iteration,
                // so every callback writes to its own key.
                ImageLoader.getInstance().preloadImage(imageNames.get(i), new NoOpListener() {
                    // The loader result arrives as Object and is cast to Bitmap before onBitmap
                    // caches it.
                    @Override
                    public void onItem(final Object item) {
                        SelsaVex.SelsaVex &= 0xe;
                        onBitmap((Bitmap) item);
                    }

                    public void onBitmap(final Bitmap item) {
                        SelsaVex.SelsaVex &= 0xe;
                        super.onItem(item);
                        BitmapProvider.this.imageCache.put(name, item);
                    }
                });
            }
        }
    }

    public Bitmap getRandomBitmap(final boolean convertToOutline) {
        SelsaVex.SelsaVex &= 0xe;
        Bitmap bitmap = null;
        String key = null;
        final LruCache<Integer, Bitmap> cache = this.resourceCache;
        final Context context = this.context;
        final int[] imageIds = this.imageIds;
        final List<String> imageNames = this.imageNames;
        // Names take precedence over bare ids; with no names and a null imageIds, the method
        // returns null.
        if (imageNames != null && imageNames.size() > 0) {
            // Math.random() is below 1, so the index falls in 0..size-1; with 4 names and a draw
            // of 0.99 it gives 3.
            final int random = (int)(Math.random() * imageNames.size());
            final LruCache<String, Bitmap> imageCache = this.imageCache;
            bitmap = imageCache.get(imageNames.get(random));
            if (bitmap == null) {
                bitmap = ImageLoader.getInstance().getCachedBitmap(imageNames.get(random));
            }
            // This fallback indexes imageIds with the name index, so imageIds must be at least as
            // long as imageNames whenever the first two lookups miss.
            if (bitmap == null) {
                bitmap = cache.get(imageIds[random]);
            }
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), imageIds[random]);
                if (bitmap != null) {
                    cache.put(imageIds[random], bitmap);
                }
            }
            // A found bitmap is copied into imageCache, so the next pick of the same name stops at
            // the first lookup; a null name leaves key null and the outline uncached.
            if (imageNames.get(random) != null && bitmap != null) {
                imageCache.put(imageNames.get(random), bitmap);
                key = imageNames.get(random);
            }
        } else if (imageIds != null) {
            final int random2 = (int)(Math.random() * imageIds.length);
            bitmap = cache.get(imageIds[random2]);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), imageIds[random2]);
                if (bitmap != null) {
                    cache.put(imageIds[random2], bitmap);
                }
            }
            // Ids get a string key built from the id, so their outlines can share outlineCache
            // with the named images.
            key = StringUtils.appendIntString(new StringBuilder(), imageIds[random2], "");
        }
        if (convertToOutline && bitmap != null) {
            if (this.outlineCache == null) {
                this.outlineCache = new LruCache<>(16);
            }
            Bitmap outlineBitmap = null;
            if (key != null) {
                outlineBitmap = this.outlineCache.get(key);
            }
            if (outlineBitmap == null) {
                // Canvas needs a mutable bitmap, so the source is first copied into a mutable
                // ARGB_8888 bitmap.
                outlineBitmap = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
                final Canvas cv = new Canvas(outlineBitmap);
                final Paint paint = new Paint();
                // Draws the source again over the copy through a multiply color filter, which
                // scales each pixel toward the given color.
                paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(StringDecoder.decode("UFddHllAUR5C=")), PorterDuff.Mode.MULTIPLY));
                cv.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                if (key != null && outlineBitmap != null) {
                    this.outlineCache.put(key, outlineBitmap);
                }
            }
            bitmap = outlineBitmap;
        }
        return bitmap;
    }

    public long computeTotalDelay(final long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, an argument of 100 gives 400 + 300 + 100 = 800; the parameter
        // shadows the baseDelay field.
        long totalDelay = this.extraDelay + this.baseDelay + baseDelay;
        this.logDelay(totalDelay);
        return totalDelay;
    }

    public Bitmap getDrawableBitmap(final int index) {
        SelsaVex.SelsaVex &= 0xe;
        final int realIndex = this.drawableFlag | index;
        final LruCache<Integer, Bitmap> cache = this.resourceCache;
        final Context context = this.context;
        final int[] drawableIds = this.drawableIds;
        Bitmap value = null;
        if (drawableIds != null && drawableIds.length > 0) {
            // Indexes wrap around: with 3 ids, index 7 uses entry 1. The index must be
            // non-negative, because Java's remainder keeps the sign of the dividend.
            final int i = index % drawableIds.length;
            value = cache.get(drawableIds[i] | this.drawableFlag);
            if (value == null) {
                value = BitmapFactory.decodeResource(context.getResources(), drawableIds[i]);
                if (value != null) {
                    cache.put(drawableIds[i] | this.drawableFlag, value);
                }
            }
        } else {
            // Without drawable ids, the index itself is drawn as text and cached under the flagged
            // index.
            value = cache.get(realIndex);
            if (value == null) {
                value = this.createTextBitmap(this.textSize, String.valueOf(index));
                cache.put(index | this.drawableFlag, value);
            }
        }
        return value;
    }

    public Bitmap getLabelBitmap(final int index) {
        SelsaVex.SelsaVex &= 0xe;
        final int realIndex = this.textFlag | index;
        final LruCache<Integer, Bitmap> cache = this.resourceCache;
        final Context context = this.context;
        final int[] labelIds = this.labelIds;
        Bitmap value = null;
        if (labelIds != null && labelIds.length > 0) {
            // Indexes past the end clamp to the last id: with 3 ids, index 7 uses entry 2.
            final int i = Math.min(index, labelIds.length - 1);
            value = cache.get(labelIds[i] | this.textFlag);
            if (value == null) {
                value = BitmapFactory.decodeResource(context.getResources(), labelIds[i]);
                if (value != null) {
                    cache.put(labelIds[i] | this.textFlag, value);
                }
            }
        } else {
            value = cache.get(realIndex);
            if (value == null) {
                // This fallback reads labels, so labels must be non-null and non-empty whenever
                // labelIds is absent.
                final int i = Math.min(index, this.labels.length - 1);
                value = this.createTextBitmap(this.textSize, this.labels[i]);
                cache.put(index | this.textFlag, value);
            }
        }
        return value;
    }

    public Bitmap createTextBitmap(final float textSize, final String text) {
        SelsaVex.SelsaVex &= 0xe;
        final Paint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        // String.valueOf renders a null text as "null"; an empty string measures to width 0, which
        // Bitmap.createBitmap rejects with an exception.
        final int textWidth = (int)paint.measureText(String.valueOf(text));
        // Height is the text size truncated to int, and drawing at y = textSize puts the baseline
        // on the bitmap's bottom edge.
        final int textHeight = (int)textSize;
        final Bitmap bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_4444);
        final Canvas c = new Canvas(bitmap);
        c.drawColor(Color.TRANSPARENT);
        c.drawText(String.valueOf(text), 0.0f, textSize, paint);
        return bitmap;
    }

    public void logDelay(final long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        final String decoded = StringDecoder.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, decoded);
    }
}
