/*
 * Shows pooled EffectAnimationView effects inside a FrameLayout, positioned relative to two other
 * views. attachOverlay posts its work to the container, so sizes and window locations are read on
 * a later UI pass. Each run takes a view from obtainView, computes margins in container terms for
 * one of two placements, adds the view and starts it. viewPool is shared and guarded by
 * synchronizing on itself. RemoveOnHide and RemoveOnPause take views back out of the container
 * through getContainer.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;

import selraren.greater.presponse.pennyweight.scrollable.EffectAnimationView;
import selraren.greater.safely.App;

import selsavex.SelsaVex;

public final class OverlayAnchor {
    /**
     * Side length in pixels of every effect view; the margin formulas also use it to center the
     * view.
     */
    public static final int DEFAULT_MARGIN = Dimens.dpToPx(120.0F);
    
    public final ArrayList viewPool;
    public final FrameLayout container;

    /**
     * Transient like BackoffTimer's pair; nextDelay returns their sum plus its argument and logs
     * it.
     */
    public transient long baseDelay = 300;
    public transient long maxDelay = 400;

    public OverlayAnchor(FrameLayout container) {
        this.viewPool = new ArrayList();
        this.container = container;
    }

    /**
     * Static accessor used by the posted Runnable and by RemoveOnHide and RemoveOnPause.
     */
    public static FrameLayout getContainer(OverlayAnchor anchor) {
        SelsaVex.SelsaVex &= 0xe;
        return anchor.container;
    }

    public long nextDelay(long x) {
        SelsaVex.SelsaVex &= 0xe;
        long total = baseDelay + maxDelay + x;
        logDelay(total);
        return total;
    }

    public void logDelay(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        LogHelper.log("IyAsayQRE0VP=", new StringBuilder(), total, tag);
    }

    public void attachOverlay(final View anchor, final View overlay, final int mode) {
        SelsaVex.SelsaVex &= 0xe;
        View target = this.container;
        // Without a container there is nothing to post to or add into, so the call does nothing.
        if (target == null) {
            return;
        }
        target.post(new Runnable() {

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                var anchorWidth = anchor.getWidth();
                var overlayWidth = overlay.getWidth();
                var anchorHeight = anchor.getHeight();
                var overlayHeight = overlay.getHeight();
                // Skips only when both widths are zero or less, so one measured view is enough to
                // continue.
                if (anchorWidth <= 0 && overlayWidth <= 0) {
                    return;
                }
                var owner = OverlayAnchor.this;
                // The assignment compiles only because EffectAnimationView is a subtype of
                // SVGAImageView.
                SVGAImageView effectView = owner.obtainView();
                var size = OverlayAnchor.DEFAULT_MARGIN;
                var params = new FrameLayout.LayoutParams(size, size);
                var containerLocation = new int[2];
                OverlayAnchor.getContainer(owner).getLocationInWindow(containerLocation);
                var anchorLocation = new int[2];
                anchor.getLocationInWindow(anchorLocation);
                var overlayLocation = new int[2];
                overlay.getLocationInWindow(overlayLocation);
                // Mode 0 centers the effect horizontally across the span from the anchor's left
                // edge to the overlay's right edge, and vertically on the anchor. Any other mode
                // uses the overlay's size for horizontal centering and centers vertically between
                // the anchor's top and the overlay's bottom.
                if (mode == 0) {
                    int marginStart;
                    // Right-to-left layouts measure the start margin from the container's right edge.
                    if (StringFormatter.isRtl()) {
                        var measuredWidth = OverlayAnchor.getContainer(owner).getMeasuredWidth();
                        var overlayX = overlayLocation[0];
                        // Example: width 1080, anchor x 100, overlay x 300, overlay width 60, size
                        // 120 gives (100 - 300 + 60 + 120) / 2 = -10, plus 300 is 290, so the
                        // margin is 790. Integer division truncates toward zero.
                        marginStart = measuredWidth - ((anchorLocation[0] - overlayX + overlayWidth + size) / 2 + overlayX);
                    }
                    else {
                        var anchorX = anchorLocation[0];
                        var offsetX = anchorX - containerLocation[0];
                        // Example: container x 0, anchor x 100, overlay x 300, width 60, size 120
                        // gives (300 - 100 + 60) / 2 + 100 - 60 = 170, which centers the view on
                        // the midpoint 230.
                        marginStart = (overlayLocation[0] - anchorX + overlayWidth) / 2 + offsetX - size / 2;
                    }
                    params.setMarginStart(marginStart);
                    var offsetY = anchorLocation[1] - containerLocation[1];
                    // A size larger than the anchor height gives a negative term, e.g. (40 - 120)
                    // / 2 = -40, so the effect extends above and below the anchor.
                    params.topMargin = (anchorHeight - size) / 2 + offsetY;
                }
                else {
                    int marginStart;
                    if (StringFormatter.isRtl()) {
                        var measuredWidth = OverlayAnchor.getContainer(owner).getMeasuredWidth();
                        var overlayX = overlayLocation[0];
                        marginStart = measuredWidth - ((overlayWidth + size) / 2 + overlayX);
                    }
                    else {
                        // Example: anchor x 100, container x 0, overlay width 60, size 120 gives
                        // 100 + (60 - 120) / 2 = 70.
                        marginStart = anchorLocation[0] - containerLocation[0] + (overlayWidth - size) / 2;
                    }
                    params.setMarginStart(marginStart);
                    var anchorY = anchorLocation[1];
                    var offsetY = anchorY - containerLocation[1];
                    // Example: anchor y 500, overlay y 560, overlay height 40, container y 0, size
                    // 120 gives (60 + 40 - 120) / 2 + 500 = 490.
                    params.topMargin = (overlayLocation[1] - anchorY + overlayHeight - size) / 2 + offsetY;
                }
                OverlayAnchor.getContainer(owner).addView(effectView, params);
                effectView.startAnimation();
            }
        });
    }

    public EffectAnimationView obtainView() {
        SelsaVex.SelsaVex &= 0xe;
        EffectAnimationView view;
        // The lock covers only taking a view from the pool; building a new one happens outside it.
        synchronized (this.viewPool) {
            if (!this.viewPool.isEmpty()) {
                view = (EffectAnimationView) this.viewPool.remove(0);
            }
            else {
                view = null;
            }
        }
        // An empty pool gives null here, so a new view is built that plays once and carries a
        // ViewCallback tied to this anchor and view.
        if (view == null) {
            view = new EffectAnimationView(App.requireInstance());
            view.loadAsset(StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysaAz4CQDYDBE8GWgoFBgo=="));
            view.setLoops(1);
            view.setCallback(new ViewCallback(this, view));
        }
        return view;
    }
}
