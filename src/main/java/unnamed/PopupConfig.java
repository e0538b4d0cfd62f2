package unnamed;

import android.view.View;

import sak.ipa.rty.R;

/**
 * Settings of a guide popup (PopupManager): the highlighted target, the mask and how it closes.
 */
public class PopupConfig {
    public View targetView;
    public int targetViewId = -1;
    public int maskColorRes = R.color.iguana_widgets_popup_mask;
    public int maskAlpha = 153;
    public int targetCorner;
    public int targetPadding;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    /** 0 highlights a rectangle, 1 a circle. */
    public int targetStyle;
    public boolean overlayTarget;
    public boolean outsideTouchable;
    public boolean autoDismiss = true;
    public int enterAnimationId = -1;
    public int exitAnimationId = -1;
    /** Set by the server on the launch popup: the popup is not shown unless forced (LaunchCallback). */
    public boolean suppressed;
}
