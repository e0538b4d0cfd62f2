package unnamed;

import android.view.MotionEvent;
import android.view.View;

import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Forwards the touch to the handler selected by type
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            // Types 0 and 1 are Material's own search and dropdown views, whose own listeners
            // handle their touches; here the touch is left unconsumed.
            case 0:
            case 1:
                return false;
            case 2:
                return TouchHandler.handleTouch((TouchHandler) target, view, motionEvent);
            default:
                return PalertviewdelegateActivity.forwardTouch((PalertviewdelegateActivity) target, view, motionEvent);
        }
    }
}
