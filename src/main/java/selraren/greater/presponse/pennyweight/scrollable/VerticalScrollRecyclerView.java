/*
 * A RecyclerView that keeps its parent from taking over vertical drags it can still scroll itself.
 * On ACTION_DOWN it records the touch point and blocks parent interception. On each ACTION_MOVE it
 * measures the drag from that point. It lets the parent intercept again when the drag is mostly
 * horizontal or when the list can't scroll further in the drag direction.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

public class VerticalScrollRecyclerView extends RecyclerView {
    /**
     * Both fields hold the position of the last ACTION_DOWN, the origin for the move distances.
     */
    public float downX;
    public float downY;

    public VerticalScrollRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocking at the start keeps the parent from intercepting before the first move
                // is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = ev.getX() - downX;
                float distanceY = ev.getY() - downY;
                // the parent may intercept unless this view can still scroll vertically in that direction
                boolean vertaint = true;
                if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    // A finger moving down (positive distanceY) asks whether the content can
                    // scroll toward its top. Example: distanceX 5 and distanceY 20 at the top of
                    // the list give canScrollVertically(-20) false, so the parent may intercept.
                    vertaint = !canScrollVertically((int) -distanceY);
                }
                getParent().requestDisallowInterceptTouchEvent(!vertaint);
                break;
        }
        // Every event still goes to super; other actions such as UP or CANCEL leave the last
        // request as it was.
        return super.dispatchTouchEvent(ev);
    }
}
