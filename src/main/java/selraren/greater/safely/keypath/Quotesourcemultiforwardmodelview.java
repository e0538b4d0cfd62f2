/*
 * Only IllegalArgumentException is caught, and any other exception still propagates. After a
 * failure, each method reports the event as not handled instead of rethrowing.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import selraren.greater.safely.baseline.MirroredViewPager;

import selsavex.SelsaVex;

/**
 * 捕获触摸事件处理中抛出的 IllegalArgumentException。
 */
@Deprecated
public class Quotesourcemultiforwardmodelview extends MirroredViewPager {

    public Quotesourcemultiforwardmodelview(Context context) {
        super(context);
    }

    public Quotesourcemultiforwardmodelview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False means the pager does not take over the gesture, so its children keep getting
            // the events.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False tells the parent the event was not used.
            return false;
        }
    }
}
