package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The app's popup: focusable, closed by a tap outside, and, unless setDimEnabled(false), dimming
 * the activity behind it while it shows.
 */
public class MagicPopupWindow extends PopupWindow implements View.OnTouchListener {

    private static final float DIM_ALPHA = 0.6f;

    public final Context context;
    private boolean dimEnabled = true;

    public MagicPopupWindow(Context context) {
        this(context, null);
    }

    public MagicPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
    }

    private void dimBehind(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dimEnabled) {
            dimBehind(DIM_ALPHA);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (dimEnabled) {
            dimBehind(DIM_ALPHA);
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        dimBehind(1f);
        if (wasShowing) {
            onDismiss();
        }
    }

    /** The panel inside the content view; a tap on the content outside it is a tap outside. */
    public View backgroundView;
    private boolean cancelable = true;

    /** Whether a tap outside the popup (or outside backgroundView) closes it. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setOutsideTouchable(cancelable);
    }

    /** Set on the content view: a cancelable popup closes on a tap outside backgroundView. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!cancelable || backgroundView == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Rect bounds = new Rect();
        backgroundView.getGlobalVisibleRect(bounds);
        if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Called once each time a showing popup is dismissed; subclasses reset their state here. */
    public void onDismiss() {
    }
}
