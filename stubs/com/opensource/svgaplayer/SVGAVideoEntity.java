/*
 * Stand-in for the SVGA player's parsed movie (com.opensource.svgaplayer, not on Maven Central).
 * SVGAParser here never makes one, as the player's renderer is not available.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
