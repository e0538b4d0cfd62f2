package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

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
            case 0:
                return SearchView.g((SearchView) obj, view, motionEvent);
            case 1:
                return com.google.android.material.textfield.c.w((com.google.android.material.textfield.c) obj, view,
                        motionEvent);
            case 2:
                return TouchHandler.handleTouch((TouchHandler) obj, view, motionEvent);
            default:
                return PalertviewdelegateActivity.handleTouch((PalertviewdelegateActivity) obj, view, motionEvent);
        }
    }
}
