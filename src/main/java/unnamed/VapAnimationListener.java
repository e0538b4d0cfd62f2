package unnamed;

/** An animation listener told of start, end and each frame (with its share of the movie). */
public interface VapAnimationListener extends AnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationUpdate(int currentFrame, double normalized);

    @Override
    default void onFinished() {
        onAnimationEnd();
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onStep(int frame, double percentage) {
        onAnimationUpdate(frame, percentage);
    }
}
