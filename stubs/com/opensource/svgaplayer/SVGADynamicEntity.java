/*
 * Stand-in for the SVGA player's dynamic entity (com.opensource.svgaplayer, not on Maven Central):
 * the images a movie's named layers are to show instead of their own, kept by layer key.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public Bitmap getDynamicImage(String forKey) {
        return images.get(forKey);
    }
}
