/*
 * Adapts the platform Animatable2.AnimationCallback to an abstract class: getCallback lazily
 * builds one anonymous callback that forwards start and end events to onAnimationStart2 and
 * onAnimationEnd2, which subclasses override and which do nothing by default.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

/**
 * 动画回调
 */
public abstract class AnimatedDrawableCallback {

    public Animatable2.AnimationCallback callback;

    public AnimatedDrawableCallback() {

    }

    /**
     * Builds the callback only on the first call and returns that same object afterwards, so
     * registering and later unregistering can use one instance.
     */
    public Animatable2.AnimationCallback getCallback() {
        if (callback == null) {
            callback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationStart(Drawable drawable) {
                    onAnimationStart2(drawable);
                }

                @Override
                public void onAnimationEnd(Drawable drawable) {
                    onAnimationEnd2(drawable);
                }
            };
        }
        return callback;
    }

    public void onAnimationStart2(Drawable drawable) {

    }

    public void onAnimationEnd2(Drawable drawable) {

    }
}
