package unnamed;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Told how an SVGA view's animation (PlatformbasesourcedatainfoView, SvgaAnimationView) goes:
 * paused or stopped, ended, started over, and each frame shown with its share of the movie. It is
 * the player's own callback, under the name the app uses.
 */
public interface AnimationListener extends SVGACallback {
}
