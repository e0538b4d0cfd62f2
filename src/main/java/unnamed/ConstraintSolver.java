/*
 * Pins a widget's edges to fixed values in a LinearSystem for each axis on which the widget is
 * MATCH_PARENT and its container is not WRAP_CONTENT, and offers a bitmask test. Each axis is
 * checked on its own, so a widget can be fixed on one axis and left untouched on the other.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.LinearSystem;

public final class ConstraintSolver {

    public static final boolean[] flags = new boolean[3];

    // Resolves MATCH_PARENT dimensions directly when the container does not wrap its content
    public static void applyMatchParent(ConstraintWidgetContainer constraintWidgetContainer,
            LinearSystem linearSystem, ConstraintWidget constraintWidget) {
        // Both q and r start at -1, so an axis skipped below keeps -1 while a handled axis is set
        // to 2.
        constraintWidget.q = -1;
        constraintWidget.r = -1;
        if (constraintWidgetContainer.W[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                && constraintWidget.W[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            ConstraintAnchor leftAnchor = constraintWidget.L;
            int left = leftAnchor.g;
            ConstraintAnchor rightAnchor = constraintWidget.N;
            int rightMargin = rightAnchor.g;
            // The far edge is X() on the container minus the right anchor's g: with X() at 1080
            // and g at 16, right is 1064, while left is the left anchor's g itself.
            int right = constraintWidgetContainer.X() - rightMargin;
            leftAnchor.i = linearSystem.q(leftAnchor);
            rightAnchor.i = linearSystem.q(rightAnchor);
            linearSystem.f(constraintWidget.L.i, left);
            linearSystem.f(constraintWidget.N.i, right);
            constraintWidget.q = 2;
            constraintWidget.O0(left, right);
        }
        if (constraintWidgetContainer.W[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
                && constraintWidget.W[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            ConstraintAnchor topAnchor = constraintWidget.M;
            int top = topAnchor.g;
            ConstraintAnchor bottomAnchor = constraintWidget.O;
            int bottomMargin = bottomAnchor.g;
            // Same rule vertically with z(): z() at 1920 and a bottom g of 24 give a bottom of
            // 1896.
            int bottom = constraintWidgetContainer.z() - bottomMargin;
            topAnchor.i = linearSystem.q(topAnchor);
            bottomAnchor.i = linearSystem.q(bottomAnchor);
            linearSystem.f(constraintWidget.M.i, top);
            linearSystem.f(constraintWidget.O.i, bottom);
            // The baseline anchor P is set only when e0 is positive or W() returns 8, and then to
            // e0 plus top: top 10 and e0 20 give 30.
            if (constraintWidget.e0 > 0 || constraintWidget.W() == 8) {
                ConstraintAnchor baselineAnchor = constraintWidget.P;
                baselineAnchor.i = linearSystem.q(baselineAnchor);
                linearSystem.f(constraintWidget.P.i, constraintWidget.e0 + top);
            }
            constraintWidget.r = 2;
            constraintWidget.f1(top, bottom);
        }
    }

    public static final boolean hasFlag(int value, int flag) {
        // Every bit of flag must be set in value: value 6 with flag 4 gives true, with flag 5
        // false because 6 & 5 is 4; a flag of 0 is always true.
        return (value & flag) == flag;
    }
}
