/*
 * Measures a container from its resolved edge values plus the size of its first child widget,
 * raised to the minimum width and height, and then fits that size to the width and height measure
 * modes. When the solver is built, that first child is attached to all four edges of the
 * container. Any child beyond index 0 plays no part in either step.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class ConstraintWrapLayout extends MeasurableContainer {
    @Override
    public void onBoundsChanged(
        int widthMode, int width, int heightMode, int heightSize) {
        // The wanted size is the edge values plus, when there is a child, the child's own width
        // and height, so an empty container asks only for its edge values.
        int contentWidth = this.getResolvedLeft() + this.getResolvedRight();
        int contentHeight = this.getMargin() + this.getLeftMargin();
        if (this.widgetsCount > 0) {
            contentWidth += this.widgets[0].getWidth();
            contentHeight += this.widgets[0].getHeight();
        }
        // Clamping happens before the mode is applied, so an at-most limit can still shrink the
        // result below the minimum.
        contentWidth = Math.max(this.getMinWidth(), contentWidth);
        contentHeight = Math.max(this.getMinHeight(), contentHeight);
        // Modes: 0x40000000 exact, Integer.MIN_VALUE at most, 0 unspecified.
        if (widthMode != 0x40000000) {
            // For example, with content width 320, at-most 500 gives 320 and at-most 200 gives
            // 200; an exact mode keeps the given width untouched.
            if (widthMode == Integer.MIN_VALUE) {
                width = Math.min(contentWidth, width);
            } else if (widthMode == 0) {
                width = contentWidth;
            } else {
                // Any mode other than the three known ones collapses the dimension to 0.
                width = 0;
            }
        }
        if (heightMode != 0x40000000) {
            if (heightMode == Integer.MIN_VALUE) {
                heightSize = Math.min(contentHeight, heightSize);
            } else if (heightMode == 0) {
                heightSize = contentHeight;
            } else {
                heightSize = 0;
            }
        }
        this.setMeasuredSize(width, heightSize);
        this.setWidth(width);
        this.setHeight(heightSize);
        this.setRtl(this.widgetsCount > 0);
    }

    @Override
    public void addToSolver(LinearSystem2 linearSystem2, boolean addGroupDirectly) {
        // The base constraints are added first, and only then is the child tied to this container.
        super.addToSolver(linearSystem2, addGroupDirectly);
        if (this.widgetsCount > 0) {
            ConstraintWidget rightSide = this.widgets[0];
            // Clearing the child's anchors first drops any earlier connections, so re-running this
            // doesn't stack conflicting constraints on the same edges.
            rightSide.resetAnchors();
            ConstraintAnchor.Type left = ConstraintAnchor.Type.LEFT;
            ConstraintAnchor.Type right = ConstraintAnchor.Type.RIGHT;
            rightSide.connect( left, this, left);
            rightSide.connect( right, this, right);

            ConstraintAnchor.Type top = ConstraintAnchor.Type.TOP;
            ConstraintAnchor.Type bottom = ConstraintAnchor.Type.BOTTOM;

            rightSide.connect( top, this, top);
            rightSide.connect( bottom, this, bottom);
        }
    }
}
