/*
 * Each instance serves one role, picked by its constructor: the inflater role reads mode and
 * target, the animation role reads anchor and view, and the other role's fields stay null. Hide
 * and pause each post a task to the anchor's container, while the step, repeat and start hooks do
 * no work beyond updating a shared static field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import selraren.greater.presponse.pennyweight.scrollable.EffectAnimationView;

import selsavex.SelsaVex;

/**
 * Built with an InflateTarget and a mode, it hands each inflated view on. Built with an
 * OverlayAnchor and an effect view, it removes that view from the owning container when the
 * animation hides or pauses.
 */
public final class ViewCallback implements androidx.asynclayoutinflater.view.AsyncLayoutInflater.OnInflateFinishedListener, AnimationListener {
    public final int mode;
    public final InflateTarget target;
    public final EffectAnimationView view;

    public final OverlayAnchor anchor;

    public ViewCallback(InflateTarget target, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = null;
        this.anchor = null;
    }

    public ViewCallback(OverlayAnchor overlay, EffectAnimationView effectView) {
        // mode is not read in this role; 0 just fills the final field.
        this.mode = 0;
        this.target = null;
        this.anchor = overlay;
        this.view = effectView;
    }

    @Override
    public final void onInflateFinished(View view, int value, ViewGroup parent) {
        // Mode 0 binds a holder; every other mode binds a banner.
        switch (mode) {
            case 0:
                InflateTarget.onBindHolder(target, view, value, parent);
                break;
            default:
                InflateTarget.onBannerBound(target, view, value, parent);
                break;
        }
    }

    /** The animation ended: the view hides. */
    @Override
    public void onFinished() {
        onHide();
    }

    public void onHide() {
        SelsaVex.SelsaVex &= 0xe;
        OverlayAnchor overlay = this.anchor;
        if(OverlayAnchor.getContainer(overlay) != null) {
            // Removal is posted to the container rather than done inside the callback, and is
            // skipped when the container is null.
            OverlayAnchor.getContainer(overlay).post(new RemoveOnHide(this));
        }
    }

    @Override
    public void onStep(int frame, double percentage) {
        onProgress(frame, percentage);
    }

    public void onProgress(int frame, double percentage) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onRepeat() {
        onStart();
    }

    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
        OverlayAnchor overlay = this.anchor;
        if(OverlayAnchor.getContainer(overlay) != null) {
            // Pausing also removes the view, through RemoveOnPause instead of RemoveOnHide.
            OverlayAnchor.getContainer(overlay).post(new RemoveOnPause(this));
        }
    }
}
