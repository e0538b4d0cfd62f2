/*
 * Configures Glide for the app through the @GlideModule annotation. It sizes the memory and disk
 * caches, sets a default decode format, sends GlideUrl loads through the OkHttp client from
 * ImageLoadTracker, and turns off manifest module parsing.
 */
package selraren.greater.presponse.sitter.settingglasses;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import selsavex.SelsaVex;

import unnamed.AppLogger;
import unnamed.ImageLoadTracker;
import unnamed.StringResolver;
import unnamed.TraceLogger;

@GlideModule
public class ImageGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        SelsaVex.SelsaVex &= 0xe;
        // The memory cache gets 100 * 1024 * 1024 = 104,857,600 bytes. The disk cache gets 300 MiB
        // in the app's internal cache directory.
        builder.setMemoryCache(new LruResourceCache(100 * 1024 * 1024)).setDiskCache(new InternalCacheDiskCacheFactory(context, 300 * 1024 * 1024));
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4, which halves bitmap memory for
        // opaque images; Glide may still use ARGB_8888 where alpha is needed.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        AppLogger.log(StringResolver.decode("OgYeTwcRJkIbEBwwDgVIABcsQRYBFRY==")
                , StringResolver.decode("EhEbQhA/EVobGxcAQQ==="));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        SelsaVex.SelsaVex &= 0xe;
        // replace rather than append, so this OkHttp loader is the only one for GlideUrl to
        // InputStream.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(
                        ImageLoadTracker.getOkHttpClient()
                ));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        SelsaVex.SelsaVex &= 0xe;
        // false stops Glide from scanning the manifest for older module declarations.
        return false;
    }

    public transient long startDelay = 300;
    public transient long endDelay = 400;

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults 300 and 400, an input of 0 returns 700.
        delay += startDelay;
        delay += endDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("OiY+bycx=");
        TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, message);
    }


}
