/*
 * Builds a dimming mask view around a target view, attaches it to a given container or the
 * activity's decor view, and removes it again on dismiss. Callers set the config, the item array
 * and the dismiss listener before calling show or showIn, because createPopupView reads all three.
 * Dismissal happens either at once or after the exit animation, through RemoveAnimationListener
 * and RemoveRunnable, which reach back through the static accessors. Both paths call onDismiss and
 * then reset, which clears every shared field so the manager can be shown again with new settings.
 * The manager is also the mask's key and touch listener, so back presses and taps can dismiss it.
 */
package selraren.greater.presponse.pennyweight.scrollable.want;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import selsavex.SelsaVex;

import unnamed.ScreenUtils;
import unnamed.PopupConfig;
import unnamed.StringResolver;
import unnamed.TraceLogger;

/**
 * Acts as its own key and touch listener for the mask, so dismiss logic stays with the state it
 * clears.
 */
public final class PopupManager implements View.OnKeyListener, View.OnTouchListener {
    /**
     * Null until showIn builds the mask and again after reset; dismiss treats null as "nothing
     * shown".
     */
    public PopupMaskView popupView;
    public PopupConfig config;
    public PopupItem[] items;
    public Popup.DismissListener dismissListener;
    /**
     * Y of the last ACTION_DOWN on the mask, -1 before any touch; reset does not clear it.
     */
    public float touchStartY = -1;

    /**
     * Static accessors let RemoveRunnable, which holds only the manager reference, read the mask
     * and listener and trigger the reset when the animation ends.
     */
    public static Popup.DismissListener getDismissListener(PopupManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.dismissListener;
    }

    public static PopupMaskView getPopupView(PopupManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        return manager.popupView;
    }

    public static void resetPopup(PopupManager manager) {
        SelsaVex.SelsaVex &= 0xe;
        manager.reset();
    }

    /**
     * After this the next show needs setConfig and setItems again, otherwise createPopupView
     * fails. removeAllViews detaches the item views from the mask before the reference is dropped.
     */
    private void reset() {
        SelsaVex.SelsaVex &= 0xe;
        config = null;
        items = null;
        dismissListener = null;
        if (popupView != null) {
            popupView.removeAllViews();
        }
        popupView = null;
    }

    public void setItems(PopupItem[] items) {
        SelsaVex.SelsaVex &= 0xe;
        this.items = items;
    }

    public void setConfig(PopupConfig config) {
        SelsaVex.SelsaVex &= 0xe;
        this.config = config;
    }

    public void setDismissListener(Popup.DismissListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.dismissListener = listener;
    }

    public void setShowListener(Popup.GiftQueueListener listener) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void setFocusable(boolean isFocusable) {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void show(Activity activity) {
        SelsaVex.SelsaVex &= 0xe;
        showIn(activity, null);
    }

    /**
     * A null container means the activity's decor view. The steps are: build the mask, resolve the
     * parent, check the target, attach, then animate or notify.
     */
    public void showIn(Activity activity, ViewGroup container) {
        SelsaVex.SelsaVex &= 0xe;
        if (activity == null) {
            return;
        }

        try {
            // Any Throwable while building aborts silently, including a null items array or
            // config. In that case popupView keeps its previous value.
            popupView = createPopupView(activity, container);
        } catch (Throwable error) {
            return;
        }

        ViewGroup parent = container;
        if (parent == null) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }
        // addView rejects a child that already has a parent, so an attached mask is not added
        // twice.
        if (popupView.getParent() != null) {
            return;
        }

        // only shown while the target view is visible on screen
        View target = config.targetView != null ? config.targetView : activity.findViewById(config.targetViewId);
        // getGlobalVisibleRect returns false when the view is entirely clipped, and zero width or
        // height means it is not laid out. The mask is then built but never attached, so a later
        // dismiss finds no parent and returns.
        if (target == null || (!target.getGlobalVisibleRect(new Rect()) ||
                !target.isShown() || target.getWidth() <= 0 ||
                target.getHeight() <= 0)) {
            return;
        }

        parent.addView(popupView);
        //show animation
        if (config.enterAnimationId != -1) {
            Animation animation = AnimationUtils.loadAnimation(activity, config.enterAnimationId);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    SelsaVex.SelsaVex &= 0xe;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (dismissListener != null) {
                        dismissListener.onShown();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    SelsaVex.SelsaVex &= 0xe;
                }
            });
            popupView.startAnimation(animation);
        } else if (dismissListener != null) {
            dismissListener.onShown();
        }

    }

    /**
     * A no-op when the popup was never shown, is already reset, or was built but never attached.
     */
    public void dismiss() {
        SelsaVex.SelsaVex &= 0xe;
        if (popupView == null) {
            return;
        }
        final ViewGroup parent = (ViewGroup) popupView.getParent();
        if (parent == null) {
            return;
        }

        // With an exit animation, removal, onDismiss and reset all wait for
        // RemoveAnimationListener. Config and items stay set until the animation ends.
        if (config.exitAnimationId != -1) {
            Animation animation = AnimationUtils.loadAnimation(popupView.getContext(), config.exitAnimationId);
            animation.setAnimationListener(new RemoveAnimationListener(this, parent));
            popupView.startAnimation(animation);
        } else {
            // Errors from removeView are printed and swallowed so that onDismiss and reset still
            // run.
            try {
                if (popupView != null) {
                    parent.removeView(popupView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            reset();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (config != null && config.autoDismiss) {
                    dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SelsaVex.SelsaVex &= 0xe;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both swipe checks compare the vertical travel against ScreenUtils.dp2px(30F) but
            // leave the result unchanged. Any gesture that ends on the mask therefore dismisses it
            // when autoDismiss is set.
            if (touchStartY - event.getY() > ScreenUtils.dp2px(30F)) {
                //bottom to top, ignore
            } else if (event.getY() - touchStartY > ScreenUtils.dp2px(30F)) {
                //top to bottom, ignore
            }

            if (config != null && config.autoDismiss) {
                dismiss();
            }
        }
        return true;
    }

    /**
     * Resolves the parent the same way showIn does, because the target rect must be measured
     * relative to the container it will be drawn in.
     */
    private PopupMaskView createPopupView(Activity activity, ViewGroup container) {
        SelsaVex.SelsaVex &= 0xe;
        ViewGroup parent = container;
        if (parent == null) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }

        PopupMaskView popupView = new PopupMaskView(activity);
        popupView.setMaskColor(activity.getResources().getColor(config.maskColorRes));
        popupView.setMaskAlpha(config.maskAlpha);
        popupView.setTargetCorner(config.targetCorner);

        popupView.setTargetPadding(config.targetPadding);
        popupView.setPaddingLeft(config.paddingLeft);

        popupView.setPaddingTop(config.paddingTop);
        popupView.setPaddingRight(config.paddingRight);
        popupView.setPaddingBottom(config.paddingBottom);

        popupView.setTargetStyle(config.targetStyle);
        popupView.setOverlayTarget(config.overlayTarget);

        // key listener, for back key
        popupView.setOnKeyListener(this);

        // container offset in the window
        int containerLocationX = 0;
        int containerLocationY = 0;
        if (parent != null) {
            int[] locations = new int[2];
            parent.getLocationInWindow(locations);
            containerLocationX = locations[0];
            containerLocationY = locations[1];
        }

        // targetView takes precedence over targetViewId. If the id finds no view, no target rect
        // is set.
        if (config.targetView != null) {
            Rect bounds = ViewUtils.getViewBounds(config.targetView, containerLocationX, containerLocationY);
            popupView.setTargetRect(bounds);
        } else {
            View cWin = activity.findViewById(config.targetViewId);
            if (cWin != null) {
                Rect bounds = ViewUtils.getViewBounds(cWin, containerLocationX, containerLocationY);
                popupView.setTargetRect(bounds);
            }
        }

        // touches pass through the mask when outside touches are allowed
        if (!config.outsideTouchable) {
            popupView.setOnTouchListener(this);
        } else {
            popupView.setClickable(false);
        }

        //add popup item layout
        for (PopupItem item : items) {
            View itemHolderView = ViewUtils.inflateItem(activity.getLayoutInflater(), item);
            popupView.addView(itemHolderView);
        }

        return popupView;
    }

    /**
     * Adds both delays to the input, so with the defaults 100 becomes 800. The total is logged
     * before it is returned.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        delay += startDelay;
        delay += endDelay;
        logDelay(delay);
        return delay;
    }

    /**
     * transient excludes these fields from Java serialization. The defaults are 300 and 400.
     */
    public transient long startDelay = 300;
    public transient long endDelay = 400;

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("OiY+bycx=");
        TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, message);
    }
}
