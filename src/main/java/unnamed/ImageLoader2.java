/*
 * Contract for image loading keyed by an arbitrary source object. It covers synchronous and cached
 * Bitmap lookups, and display into an ImageView or plain View with an ImageConfig. Asynchronous
 * loads and preloads report through a NoOpListener. It also offers a disk-cache File by string
 * key, plus cancel, memory-clearing and per-view teardown calls.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader2 {
    Bitmap loadBitmap(Object source, ImageConfig config);

    void loadImage(Object source, ImageView target);

    void displayImage(Object source, ImageView target, ImageConfig config);

    <T> void displayImageWithListener(Object source, ImageView target, ImageConfig config, NoOpListener<T> listener);

    void displayOnView(Object source, View target, ImageConfig config);

    <T> void loadBitmapAsync(Object source, ImageConfig config, NoOpListener<T> listener);

    Bitmap getCachedBitmap(Object source);

    File getDiskCacheFile(String key);

    <T> void preloadImage(Object source, NoOpListener<T> listener);

    void cancelDisplay(Object source, View target);

    void clearMemory();

    void destroyView(View target);
}
