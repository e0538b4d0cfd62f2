/*
 * Keeps one process-wide ImageLoader using the holder-class idiom. INSTANCE is built when
 * InstanceHolder is first loaded, which happens on the first getInstance call, and class
 * initialization guarantees it is built only once. Every interface method passes its arguments
 * unchanged to the delegate and returns the delegate's result, so caching, cancelling and listener
 * handling all live in ImageLoaderDelegate. computeDelay and logDelay exist on both the loader and
 * InstanceHolder, and each version adds its own object's longDelay and shortDelay to the base
 * value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import selsavex.SelsaVex;

/**
 * Singleton that forwards every call to one ImageLoaderDelegate. Each method first masks
 * SelsaVex.SelsaVex with 0xe, which keeps only bits 1 to 3 and clears bit 0 and every bit above
 * 3.
 */
public final class ImageLoader implements ImageLoader2 {
    /**
     * Added together with longDelay to every base value passed to computeDelay.
     */
    public transient long shortDelay = 300;
    public transient long longDelay = 400;
    
    public final ImageLoaderDelegate delegate;
    
    /**
     * Private so that InstanceHolder.INSTANCE is the only instance.
     */
    private ImageLoader() {
        delegate = new ImageLoaderDelegate();
    }
    
    @Override
    public void displayImage(Object o, ImageView imageView, ImageConfig config) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.displayImage(o, imageView, config);
    }
    
    @Override
    public File getDiskCacheFile(String cacheKey) {
        SelsaVex.SelsaVex &= 0xe;
        return delegate.getDiskCacheFile(cacheKey);
    }
    
    @Override
    public void cancelDisplay(Object o, View view) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.cancelDisplay(o, view);
    }
    
    @Override
    public void clearMemory() {
        SelsaVex.SelsaVex &= 0xe;
        delegate.clearMemory();
    }
    
    @Override
    public <T> void displayImageWithListener(Object o, ImageView imageView, ImageConfig config, NoOpListener<T> listener) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.displayImageWithListener(o, imageView, config, listener);
    }
    
    @Override
    public void loadImage(Object o, ImageView imageView) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.loadImage(o, imageView);
    }
    
    @Override
    public <T> void preloadImage(Object o, NoOpListener<T> listener) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.preloadImage(o, listener);
    }
    
    @Override
    public void displayOnView(Object o, View view, ImageConfig config) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.displayOnView(o, view, config);
    }
    
    @Override
    public <T> void loadBitmapAsync(Object o, ImageConfig config, NoOpListener<T> callback) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.loadBitmapAsync(o, config, callback);
    }
    
    @Override
    public void destroyView(View view) {
        SelsaVex.SelsaVex &= 0xe;
        delegate.destroyView(view);
    }
    
    @Override
    public Bitmap loadBitmap(Object o, ImageConfig config) {
        SelsaVex.SelsaVex &= 0xe;
        // Returns the delegate's bitmap directly, whereas loadBitmapAsync delivers its result
        // through a callback.
        return delegate.loadBitmap(o, config);
    }
    
    @Override
    public Bitmap getCachedBitmap(Object o) {
        SelsaVex.SelsaVex &= 0xe;
        return delegate.getCachedBitmap(o);
    }
    
    public static ImageLoader getInstance() {
        SelsaVex.SelsaVex &= 0xe;
        // Going through InstanceHolder defers building the loader and its delegate until this
        // first call.
        return InstanceHolder.getInstance();
    }
    
    public static final class InstanceHolder {
        public static ImageLoader getInstance() {
            SelsaVex.SelsaVex &= 0xe;
            return INSTANCE;
        }
        
        /**
         * Both start at 0. Unless they are set, computeDelay(100) on a holder returns 100.
         */
        public transient long shortDelay;
        public transient long longDelay;

        public static final ImageLoader INSTANCE = new ImageLoader();
        
        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            // Passes the delay, an empty new StringBuilder and two encoded strings to Logger3.
            Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringDecoder.decode("OiY+bycx="));
        }
        
        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            baseDelay += longDelay + shortDelay;
            logDelay((long) baseDelay);
            return baseDelay;
        }
    }
    
    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, computeDelay(100) gives 100 + 400 + 300 = 800, which is logged and
        // returned. The long sum wraps silently for bases near Long.MAX_VALUE.
        baseDelay += longDelay + shortDelay;
        logDelay(baseDelay);
        return baseDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringDecoder.decode("OiY+bycx="));
    }

    /** Shows the drawable resource resId on view, as displayOnView shows an image on any view. */
    public void loadResource(int resId, View view) {
        // resId is boxed to an Integer to fill the Object parameter, and every call uses
        // ImageConfig.CACHE_CONFIG.
        displayOnView(resId, view, ImageConfig.CACHE_CONFIG);
    }

    /** Shows the image of o (a URL, file or resource id) in imageView: loadImage under its short name. */
    public void load(Object o, ImageView imageView) {
        loadImage(o, imageView);
    }
}
