/*
 * Groups AnimatorItem objects so they share an optional duration, interpolator and listener, then
 * starts them all together. The listenerAdapter merges per-item callbacks: the first start is
 * reported once, and the set's end is reported when the count of end callbacks equals the size of
 * animators. The listener gets null rather than any single item's view. Setters and addAnimator
 * change nothing while started is true; cancel, reset or that final end clear it, so the set can
 * be reconfigured and started again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * 自定义动画集
 */
public final class AnimationSet2 {

    public final ArrayList<AnimatorItem> animators = new ArrayList<>();
    public boolean started;
    /**
     * 动画集的持续时长
     */
    public long duration = -1;
    /**
     * 动画集的插值器
     */
    public Interpolator interpolator;
    public AnimatorListener listener;
    public final ListenerAdapter listenerAdapter = new ListenerAdapter() {

        public int endCount = 0;
        public boolean called = false;

        @Override
        public void onAnimationStart(View view) {
            // Several items start together, so only the first start is passed on; called stays
            // true until the whole set ends.
            if (called){
                return;
            }
            called = true;
            if (listener != null){
                listener.onAnimationStart(null);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            endCount ++;
            // With three animators, the third end callback reports the set's end; endCount and
            // called then return to their start values, and reset clears started.
            if (endCount == animators.size()){
                if (listener != null){
                    listener.onAnimationEnd(null);
                }
                // 状态重置
                endCount = 0;
                called = false;
                AnimationSet2.this.reset();
            }
        }
    };

    public AnimationSet2 addAnimator(AnimatorItem animator){
        if (!started){
            animators.add(animator);
        }
        return this;
    }

    public void applyAndStart(){
        if (started){
            return;
        }
        for (AnimatorItem animator : animators){
            // A duration of -1, the default, leaves each item's own duration in place; any value
            // of 0 or more overrides it.
            if (duration >= 0){
                animator.setDuration(duration);
            }
            if (interpolator != null){
                animator.setInterpolator(interpolator);
            }
            if (listener != null){
                animator.setListener(listenerAdapter);
            }
            animator.start();
        }
        started = true;
    }

    public AnimationSet2 playSequentially(AnimatorItem ani1, AnimatorItem ani2){
        animators.add(ani1);
        // With no set duration, ani2 waits for ani1's own length, so ani1 at 500 ms starts ani2
        // 500 ms later; a set duration of 300 gives a 300 ms delay instead.
        ani2.setStartDelay(duration >= 0 ? duration : ani1.getDuration());
        animators.add(ani2);
        
        return this;
    }

    public AnimationSet2 setDuration(long duration) {
        if (!started){
            this.duration = duration;
        }
        return this;
    }

    public void reset(){
        started = false;
    }

    public void cancel(){
        if (!started){
            return;
        }
        for (AnimatorItem animator : animators){
            animator.cancel();
        }
        started = false;
    }

    public AnimationSet2 setInterpolator(Interpolator interpolator) {
        if (!started){
            this.interpolator = interpolator;
        }
        return this;
    }

    public AnimationSet2 setListener(AnimatorListener listener) {
        if (!started){
            this.listener = listener;
        }
        return this;
    }
}
