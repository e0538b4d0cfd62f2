/*
 * Plays a list of animators together in an AnimatorSet. It first adds a do-nothing ValueAnimator
 * whose duration equals the latest end time in the list, where end time is start delay plus
 * duration, so the set spans every animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public final class AnimatorUtils {
    public static void playTogetherWithPadding(AnimatorSet set, List<Animator> animators) {
        long maxEnd = 0L;
        int size = animators.size();

        for (int i = 0; i < size; i++) {
            Animator current = animators.get(i);
            // For example, delay 100 and duration 300 end at 400; with another animator ending at
            // 250, maxEnd is 400.
            long end = current.getStartDelay() + current.getDuration();
            maxEnd = Math.max(maxEnd, end);
        }

        // empty animator spanning the latest end of all given animators
        Animator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(maxEnd);
        // Changes the caller's list, which must support add at index 0; an empty list yields only
        // a zero-length filler.
        animators.add(0, ofInt);
        set.playTogether(animators);
    }
}
