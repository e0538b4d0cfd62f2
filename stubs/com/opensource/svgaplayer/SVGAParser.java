/*
 * Stand-in for the SVGA player's parser (com.opensource.svgaplayer, not on Maven Central). Parsing
 * needs the player's native renderer, which is not available here, so every request ends in
 * ParseCompletion.onError, as the real parser reports a movie it cannot read.
 */
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (callback != null) {
            callback.onError();
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
