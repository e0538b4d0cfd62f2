package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The app's popup: focusable, closed by a tap outside, and, unless setDimEnabled(false), dimming
 * the activity behind it while it shows.
 */
public class MagicPopupWindow extends PopupWindow {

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
        super.dismiss();
        dimBehind(1f);
    }
}
