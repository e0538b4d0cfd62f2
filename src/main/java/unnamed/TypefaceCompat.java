/*
 * Creates and caches Typefaces through an SDK-specific TypefaceFactory, chosen once when the class
 * loads. createFromFamily handles provider families, trying a matching system font before fetching
 * through FontRequestHelper, and handles file families through the factory. Only createFromFamily
 * and createFromResourceFile put typefaces into fontCache, and only under keys built by
 * createCacheKey, which getCachedTypeface rebuilds for lookups. Callbacks are reported through the
 * callback's async methods on the given handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

public final class TypefaceCompat {
    /**
     * Built with 16 as its size argument. Entries are Typefaces keyed by the strings
     * createCacheKey builds.
     */
    public static final SizeLruCache<String, Typeface> fontCache = new SizeLruCache<>(16);

    public static TypefaceFactory defaultImpl;

    static {
        // The checks run from the newest SDK down, so the first match wins. API 24 and 25 also
        // need Api24TypefaceFactory.isUsable, or they fall back to the base factory.
        if (Build.VERSION.SDK_INT >= 29) {
            defaultImpl = new CustomFallbackFontProvider();
        } else if (Build.VERSION.SDK_INT >= 28) {
            defaultImpl = new ReflectiveTypefaceApi();
        } else if (Build.VERSION.SDK_INT >= 26) {
            defaultImpl = new Api26TypefaceFactory();
        } else if (Build.VERSION.SDK_INT >= 24 && Api24TypefaceFactory.isUsable()) {
            defaultImpl = new Api24TypefaceFactory();
        } else {
            defaultImpl = new BaseTypefaceFactory();
        }
    }

    /**
     * Turns FontRequestHelper callbacks into LoadCallback calls; a null callback makes both
     * methods do nothing.
     */
    public static final class FontCallbackWrapper extends FontRequestHelper.FontCallback {
        public final ResourceFonts.LoadCallback callback;
        public FontCallbackWrapper(ResourceFonts.LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (callback != null) {
                callback.onFontRetrieved(typeface);
            }
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (callback != null) {
                callback.onFontRetrievalFailed(reason);
            }
        }
    }

    public static Typeface createWithStyle(Context context, Typeface baseTypeface, int typefaceStyle) {
        // The context is only checked for null; the result comes from Typeface.create alone.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(baseTypeface, typefaceStyle);
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontRequestHelper.FontFileEntry[] entries, int style) {
        return defaultImpl.createFromFontInfo(context, cancellationSignal, entries, style);
    }

    public static Typeface createFromFamily(Context context, FontFamilyResources.FamilyEntry family,
            Resources resources, int resourceId, String fontName, int variant, int style,
            ResourceFonts.LoadCallback callback, Handler handler, boolean isForceRequest) {
        Typeface typeface;
        if (family instanceof FontFamilyResources.ProviderEntry) {
            FontFamilyResources.ProviderEntry providerFamily = (FontFamilyResources.ProviderEntry) family;

            // If the system already has the named font, it is returned and reported at once,
            // without a fetch and without being cached.
            Typeface systemTypeface = loadSystemTypeface(providerFamily.getSystemFontName());
            if (systemTypeface != null) {
                if (callback != null) {
                    callback.callbackSuccessAsync(systemTypeface, handler);
                }
                return systemTypeface;
            }
            // A forced request blocks only when the fetch strategy is 0. Otherwise the call blocks
            // only when no callback exists to receive the result.
            boolean isBlocking = isForceRequest ? providerFamily.getFetchStrategy() == 0 : callback == null;
            // A forced request uses the family's timeout; otherwise -1 is passed.
            int timeout = isForceRequest ? providerFamily.getTimeout() : -1;
            Handler newHandler = ResourceFonts.LoadCallback.getHandler(handler);
            FontCallbackWrapper fontCallbackWrapper = new FontCallbackWrapper(callback);
            typeface = FontRequestHelper.fetchFontAsync(context, providerFamily.getRequest(), style,
                    isBlocking, timeout, newHandler, fontCallbackWrapper);
        } else {
            typeface = defaultImpl.createFromFamilyEntry(context, (FontFamilyResources.FilesEntry) family, resources, style);
            if (callback != null) {
                if (typeface != null) {
                    callback.callbackSuccessAsync(typeface, handler);
                } else {
                    // Reason -3 is reported when the file family yields no typeface.
                    callback.callbackFailAsync(-3, handler);
                }
            }
        }
        // A null result is never cached, so a later lookup misses and tries again.
        if (typeface != null) {
            fontCache.put(createCacheKey(resources, resourceId, fontName, variant, style), typeface);
        }
        return typeface;
    }


    public static Typeface createFromResourceFile(Context context, Resources resources,
            int id, String path, int variant, int style) {
        Typeface typeface = defaultImpl.createFromResourcesFile(context, resources, id, path, style);
        if (typeface == null) {
            return null;
        }
        String key = createCacheKey(resources, id, path, variant, style);
        fontCache.put(key, typeface);
        return typeface;
    }

    private static String createCacheKey(Resources resources, int id, String path, int variant, int style) {
        // Example: package "pkg", path "res/font/a.ttf", variant 0, id 42, style 1 give
        // "pkg-res/font/a.ttf-0-42-1". getResourcePackageName throws Resources.NotFoundException
        // for an unknown id.
        return resources.getResourcePackageName(id) + '-' + path + '-' + variant + '-' + id + '-' + style;
    }

    public static Typeface getCachedTypeface(Resources resources, int resourceId, String fontName,
                                             int variant, int style) {
        // Returns null when no entry exists for the rebuilt key.
        return fontCache.get(createCacheKey(resources, resourceId, fontName, variant, style));
    }

    /**
     * Returns null for a null or empty name, or when the name resolves to the default typeface.
     * Typeface.create falls back to the default family for unknown names, so that case counts as
     * no system font.
     */
    private static Typeface loadSystemTypeface(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Typeface typeface = Typeface.create(name, Typeface.NORMAL);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

        return (typeface != null && typeface.equals(defaultTypeface)) ? null : typeface;
    }
}
