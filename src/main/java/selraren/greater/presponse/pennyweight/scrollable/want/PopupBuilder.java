package selraren.greater.presponse.pennyweight.scrollable.want;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupConfig;

/**
 * Collects the settings and items of a PopupManager. The setters come under the several names
 * callers use for them.
 */
public class PopupBuilder {

    public interface VisibilityListener extends Popup.DismissListener {
    }

    public final PopupConfig config = new PopupConfig();
    public final List<PopupItem> items = new ArrayList<>();
    public Popup.DismissListener listener;

    public PopupBuilder setTargetView(View view) {
        config.targetView = view;
        return this;
    }

    public PopupBuilder anchor(View view) {
        return setTargetView(view);
    }

    public PopupBuilder setAnchor(View view) {
        return setTargetView(view);
    }

    public PopupBuilder setAnchorView(View view) {
        return setTargetView(view);
    }

    /** Alpha of the mask, 0 (clear) to 255. */
    public PopupBuilder setAlpha(int alpha) {
        config.maskAlpha = alpha;
        return this;
    }

    public PopupBuilder style(int alpha) {
        return setAlpha(alpha);
    }

    public PopupBuilder setStyle(int alpha) {
        return setAlpha(alpha);
    }

    public PopupBuilder setOffset(int alpha) {
        return setAlpha(alpha);
    }

    public PopupBuilder setGravity(int alpha) {
        return setAlpha(alpha);
    }

    public PopupBuilder setAnimationStyle(int alpha) {
        return setAlpha(alpha);
    }

    /** A touch on the mask or the back key dismisses the popup. */
    public PopupBuilder setAutoDismiss(boolean autoDismiss) {
        config.autoDismiss = autoDismiss;
        return this;
    }

    public PopupBuilder cancelable(boolean autoDismiss) {
        return setAutoDismiss(autoDismiss);
    }

    public PopupBuilder setCancelable(boolean autoDismiss) {
        return setAutoDismiss(autoDismiss);
    }

    /** Touches pass through the mask to the views below. */
    public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        config.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupBuilder setFocusable(boolean focusable) {
        return this;
    }

    public PopupBuilder setEnterAnimation(int animId) {
        config.enterAnimationId = animId;
        return this;
    }

    public PopupBuilder setExitAnimation(int animId) {
        config.exitAnimationId = animId;
        return this;
    }

    public PopupBuilder setOnVisibilityChangedListener(VisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupBuilder addComponent(PopupItem item) {
        items.add(item);
        return this;
    }

    public PopupBuilder content(PopupItem item) {
        return addComponent(item);
    }

    public PopupBuilder setPopupItem(PopupItem item) {
        return addComponent(item);
    }

    public PopupBuilder addItem(PopupItem item) {
        return addComponent(item);
    }

    public PopupBuilder setItem(PopupItem item) {
        return addComponent(item);
    }

    public PopupManager create() {
        PopupManager manager = new PopupManager();
        manager.setConfig(config);
        manager.setItems(items.toArray(new PopupItem[0]));
        manager.setDismissListener(listener);
        return manager;
    }

    public PopupManager build() {
        return create();
    }
}
