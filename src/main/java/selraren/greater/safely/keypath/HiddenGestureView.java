/*
 * Custom view that recognises a three-stage touch sequence: a first tap, a second tap, then a drag
 * around the four quadrants. The stage is kept in the bottomLeftPressed, swipeStarted and step
 * fields, and onTouchEvent advances them on each event. Returning false on ACTION_DOWN drops the
 * rest of that touch. toggleUnlock clears all three fields and flips the static unlocked flag,
 * which every instance shares. The move and release checks use strict comparisons against half the
 * width and half the height, so a point exactly on a midline matches no quadrant there.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * A hidden gesture view. A tap released in the bottom-left quarter, then one released
 * in the bottom-right quarter, arm the gesture; a following drag starting in the top half
 * through top-left, bottom-left, bottom-right and top-right toggles {@link #unlocked}
 * and shows a toast.
 */
public class HiddenGestureView extends View {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    public boolean bottomLeftPressed;
    public boolean swipeStarted;
    public int step;

    /** Flag toggled each time the gesture is completed. */
    public static boolean unlocked;

    public HiddenGestureView(Context context) {
        super(context);
    }

    public HiddenGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // In the swipe stage every new touch restarts the quadrant count, and a touch that
                // begins in the bottom half abandons the whole sequence.
                if (swipeStarted){
                    step = 0;
                    if ((y > getHeight() / 2)) {
                        bottomLeftPressed = false;
                        swipeStarted = false;
                        return false;
                    }
                } else if (bottomLeftPressed){
                    // The second tap must go down in the top-left quarter, midlines included;
                    // anywhere else sends the sequence back to the first stage.
                    if (y > getHeight() / 2 || x > getWidth() / 2){
                        bottomLeftPressed = false;
                        return false;
                    }

                } else if (y > getHeight() / 2 || x < getWidth() / 2){
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // step advances only when the finger enters the next quadrant in the order
                // top-left, bottom-left, bottom-right, top-right. Other quadrants leave it
                // unchanged, so moving back does not reset progress.
                if (swipeStarted){
                    if ((y < getHeight() / 2 && x < getWidth() / 2)){
                        if (step == 0){
                            step = 1;
                        }
                    } else if ((y > getHeight() / 2 && x < getWidth() / 2)) {
                        if (step == 1) {
                            step = 2;
                        }
                    } else if ((y > getHeight() / 2 && x > getWidth() / 2)) {
                        if (step == 2) {
                            step = 3;
                        }
                    } else if ((y < getHeight() / 2 && x > getWidth() / 2)) {
                        if (step == 3) {
                            step = 4;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting before step reaches 4 keeps swipeStarted set, so the next touch retries
                // the drag from step 0.
                if (swipeStarted){
                    if (step == 4){
                        toggleUnlock();
                    }
                } else if (bottomLeftPressed) {
                    if (y > getHeight() / 2 && x > getWidth() / 2) {
                        swipeStarted = true;
                    }
                } else if (y > getHeight() / 2 && x < getWidth() / 2){
                    bottomLeftPressed = true;
                }
                break;
        }
        return true;
    }

    private void toggleUnlock() {
        SelsaVex.SelsaVex &= 0xe;
        bottomLeftPressed = false;
        swipeStarted = false;
        step = 0;

        unlocked = !unlocked;
        Toast.makeText(Strategycentertadvappinfo.requireInstance(), StringResolver.decode(unlocked ? "HBEOQA===" : "EA0EXQw=="), Toast.LENGTH_SHORT).show();
    }
}
