package unnamed;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Loads an SVGA movie from the assets through the SVGA player's parser and hands the result, or
 * the failure, to the given callback.
 */
public class SvgaParser {
    private final SVGAParser parser;

    public SvgaParser(Context context) {
        parser = new SVGAParser(context);
    }

    public void parseAsync(String assetName, final ParseCallback callback) {
        parser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                callback.onLoaded(videoItem);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public interface ParseCallback {
        void onLoaded(SVGAVideoEntity videoItem);

        void onError();
    }
}
