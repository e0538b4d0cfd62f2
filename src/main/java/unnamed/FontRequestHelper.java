/*
 * Provides static entry points for getting fonts. queryFonts passes a FontRequest to
 * ByteArrays.query and gets back a FontResult, which pairs a status code with an array of
 * FontFileEntry values. requestFont hands such entries to FontLoader to build a Typeface.
 * fetchFontAsync wraps the caller's FontCallback and Handler in a CallbackHandler and then starts
 * either a timed fetch or a plain fetch through FontProviderFetcher. FontFileEntry and FontResult
 * are immutable holders whose static create methods forward to the deprecated constructors.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

public final class FontRequestHelper {

    public static class FontCallback {
        public void onTypefaceRequestFailed(int p) {
            throw null;
        }

        public void onTypefaceRetrieved(Typeface p) {
            throw null;
        }
    }

    public static final class FontFileEntry {
        public final int ttcIndex;
        public final Uri uri;
        public final int weight;
        public final boolean italic;
        public final int resultCode;

        @Deprecated
        public FontFileEntry(Uri uri, int weight, int ttcIndex, boolean italic, int resultCode) {
            // The uri is passed through DrawableUtils2.normalize before it is stored, so getUri
            // returns that result rather than the argument as given.
            this.uri = DrawableUtils2.normalize(uri);
            this.weight = weight;
            this.ttcIndex = ttcIndex;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public int getWeight() {
            return weight;
        }

        public Uri getUri() {
            return uri;
        }

        public int getTtcIndex() {
            return ttcIndex;
        }

        public boolean isItalic() {
            return italic;
        }

        /**
         * Argument order differs from the constructor: resultCode is second here but last there,
         * and ttcIndex moves from third to last. For example, create(u, 0, 400, false, 1) gives
         * weight 400, ttcIndex 1 and resultCode 0.
         */
        public static FontFileEntry create(Uri uri, int resultCode, int weight,
                                          boolean italic, int ttcIndex) {
            return new FontFileEntry(uri, weight, ttcIndex, italic, resultCode);
        }
    }

    public static final class FontResult {
        public final int statusCode;
        public final FontFileEntry[] entries;

        @Deprecated
        public FontResult(int statusCode, FontFileEntry[] entries) {
            this.statusCode = statusCode;
            this.entries = entries;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public FontFileEntry[] getEntries() {
            return entries;
        }

        public static FontResult create(int statusCode, FontFileEntry[] entries) {
            return new FontResult(statusCode, entries);
        }
    }

    public static Typeface requestFont(
            Context context,
            CancellationSignal cancellationSignal,
            FontFileEntry[] entries
    ) {
        // The style argument is fixed at Typeface.NORMAL, so callers cannot pick another style
        // through this method.
        return FontLoader.createFromFontInfo(context, cancellationSignal, entries,
                Typeface.NORMAL);
    }

    public static FontResult queryFonts(Context context,
                                        CancellationSignal cancellationSignal,
                                        FontRequest request)
            throws PackageManager.NameNotFoundException {
        // PackageManager.NameNotFoundException is declared, so callers must handle a failed
        // lookup. Note that request comes before the cancellation signal here, unlike in this
        // method's own parameter list.
        return ByteArrays.query(context, request, cancellationSignal);
    }

    public static Typeface fetchFontAsync(
            final Context context,
            final FontRequest request,
            final int width,
            final boolean isBlockingFetch,
            final int timeout,
            final Handler handler,
            final FontCallback fontCallback
    ) {
        // Callback and handler are bundled once, so both fetch paths report through the same
        // receiver.
        CallbackHandler callbackReceiver = new CallbackHandler(
                fontCallback, handler
        );
        // When true, the call goes to fetchWithTimeout, the only path that receives timeout. When
        // false, fetchFont gets null as its fourth argument and timeout is not used.
        if (isBlockingFetch) {
            return FontProviderFetcher.fetchWithTimeout(context, request, callbackReceiver, width,
                    timeout);
        } else {
            return FontProviderFetcher.fetchFont(context, request, width, null, callbackReceiver);
        }
    }

}
