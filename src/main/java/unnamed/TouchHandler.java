package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Something that handles touches on a view it was handed (see TouchDispatcher). */
public interface TouchHandler {
    boolean onTouch(View view, MotionEvent event);

    static boolean handleTouch(TouchHandler handler, View view, MotionEvent event) {
        return handler.onTouch(view, event);
    }
}
