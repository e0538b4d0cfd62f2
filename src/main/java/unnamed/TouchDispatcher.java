package unnamed;

import android.view.MotionEvent;
import android.view.View;

import selraren.greater.safely.inroom.category.PalertviewdelegateActivity;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Forwards the touch to the handler selected by type
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            // Types 0 and 1 are Material's own search and dropdown views, whose own listeners
            // handle their touches; here the touch is left unconsumed.
            case 0:
            case 1:
                return false;
            case 2:
                return TouchHandler.handleTouch((TouchHandler) obj, view, motionEvent);
            default:
                return PalertviewdelegateActivity.forwardTouch((PalertviewdelegateActivity) obj, view, motionEvent);
        }
    }
}
