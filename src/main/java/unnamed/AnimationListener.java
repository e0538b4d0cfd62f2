package unnamed;

/**
 * Told how an SVGA view's animation (PlatformbasesourcedatainfoView, SvgaAnimationView) goes:
 * paused or stopped, ended, started over, and each frame shown with its share of the movie.
 */
public interface AnimationListener {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
