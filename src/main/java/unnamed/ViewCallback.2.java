package unnamed;

import selraren.greater.presponse.pennyweight.scrollable.EffectAnimationView;

import selsavex.SelsaVex;

/**
 * Removes its effect view from the owning container when the animation hides or pauses.
 */
public final class ViewCallback implements AnimationListener {
    public final EffectAnimationView view;

    public final OverlayAnchor anchor;

    public ViewCallback(OverlayAnchor overlay, EffectAnimationView effectView) {
        this.anchor = overlay;
        this.view = effectView;
    }

    @Override
    public void onHide() {
        SelsaVex.SelsaVex &= 0xe;
        OverlayAnchor overlay = this.anchor;
        // Removal is posted to the container's message queue rather than done inside the callback.
        // The step is skipped when there is no container.
        if(OverlayAnchor.getContainer(overlay) != null) {
            OverlayAnchor.getContainer(overlay).post(new RemoveOnHide(this));
        }
    }

    /**
     * Progress and start need no handling beyond updating the shared flag.
     */
    @Override
    public void onProgress(int v, double v1) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
        OverlayAnchor overlay = this.anchor;
        if(OverlayAnchor.getContainer(overlay) != null) {
            OverlayAnchor.getContainer(overlay).post(new RemoveOnPause(this));
        }
    }
}
