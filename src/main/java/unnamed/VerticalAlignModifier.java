/*
 * Group reference that, when applied, gives each referenced widget one top and one bottom
 * constraint, preferring the top-to-top and bottom-to-top targets over the others.
 */
package unnamed;

public final class VerticalAlignModifier extends GroupReference {
    public final float bias;

    public VerticalAlignModifier(ConstraintContainer container) {
        super(container, ConstraintContainer.ChainStyle.ALIGN_VERTICALLY);
        this.bias = 0.5f;
    }

    // Anchors every referenced widget vertically, falling back to the parent when no target is set.
    @Override
    public void apply() {
        for (Object obj : this.references) {
            LayoutWidget widget = this.container.widgetFor(obj);
            widget.clearVertical();
            // Example: with both topToTopTarget and topToBottomTarget set, only topToTop is used.
            if (this.topToTopTarget != null) {
                widget.topToTop(this.topToTopTarget);
            } else if (this.topToBottomTarget != null) {
                widget.topToBottom(this.topToBottomTarget);
            } else {
                widget.topToTop(ConstraintContainer.PARENT);
            }
            if (this.bottomToTopTarget != null) {
                widget.bottomToTop(this.bottomToTopTarget);
            } else if (this.bottomToBottomTarget != null) {
                widget.bottomToBottom(this.bottomToBottomTarget);
            } else {
                widget.bottomToBottom(ConstraintContainer.PARENT);
            }
            // verticalBias is called only when bias differs from 0.5, and the constructor sets
            // bias to 0.5.
            float bias = this.bias;
            float f2 = 0.5f;
            if (bias != f2) {
                widget.verticalBias(bias);
            }
        }
    }
}
