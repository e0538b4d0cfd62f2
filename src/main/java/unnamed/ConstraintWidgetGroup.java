/*
 * Groups constraint widgets under ids taken from a static counter, moves one group's widgets into
 * another group, and measures a group by solving it. mergeWith copies widgets into a target group,
 * repoints each widget's horizontal or vertical group id and records the target in mergedInto.
 * mergeGroups repeats that merge against a list and drops groups that were empty. measureGroup
 * loads the parent container and the widgets into a LinearSystem, minimizes it, records per-widget
 * results and returns the container's span.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.LinearSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConstraintWidgetGroup {
    /**
     * Shared by every instance; each constructor call takes its value as the new id and then
     * increments it.
     */
    public static int nextId;

    /**
     * -1 while this group has not been merged; otherwise the id of the group that received its
     * widgets in mergeWith.
     */
    public int mergedInto;
    public final ArrayList<ConstraintWidget> widgets;
    public final int id;

    /**
     * 0 is horizontal, 1 vertical and 2 both, as orientationName reads it; any other value prints
     * as Unknown.
     */
    public int orientation;

    public ArrayList<MeasureResult> measureResults;

    public ConstraintWidgetGroup(int i) {
        widgets = new ArrayList<>();
        measureResults = null;
        mergedInto = -1;
        // ids are handed out in creation order, starting from the current counter value
        int nextId2 = nextId;
        nextId = nextId2 + 1;
        id = nextId2;
        orientation = i;
    }

    private String orientationName() {
        int orien = this.orientation;
        if (orien == 0)
            return "Horizontal";

        if (orien == 1)
            return "Vertical";

        if (orien == 2)
            return "Both";

        return "Unknown";
    }

    // Solves the widgets of this group and returns the span between the container's start and end
    private int measure(LinearSystem linearSystem, ArrayList<ConstraintWidget> arrayList, int i) {
        int rounded;
        int rounded2;
        // The first widget's parent is taken as the container for the whole list, so the list must
        // be non-empty (measureGroup checks this) and that parent must be a
        // ConstraintWidgetContainer or the cast fails.
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) arrayList.get(0).getParent();
        linearSystem.reset();
        constraintWidgetContainer.addToSolver(linearSystem, false);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            ((ConstraintWidget) arrayList.get(i2)).addToSolver(linearSystem, false);
        }
        // Chain constraints are added only for the axis being measured and only when the container
        // holds chains on that axis.
        if (i == 0 && constraintWidgetContainer.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(constraintWidgetContainer, linearSystem, arrayList, 0);
        }
        if (i == 1 && constraintWidgetContainer.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(constraintWidgetContainer, linearSystem, arrayList, 1);
        }
        // A failure in minimize is printed and swallowed, so the values read below come from
        // whatever state the solver is left in.
        try {
            linearSystem.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.measureResults = new ArrayList<>();
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            this.measureResults.add(new MeasureResult(arrayList.get(i3), linearSystem, i));
        }
        // 0 reads the left and right anchors; any other value reads top and bottom. For left 0 and
        // right 480 the result is 480. The reset comes after reading, so the solver is left empty.
        if (i == 0) {
            rounded = linearSystem.getObjectVariableValue(constraintWidgetContainer.mLeft);
            rounded2 = linearSystem.getObjectVariableValue(constraintWidgetContainer.mRight);
            linearSystem.reset();
        } else {
            rounded = linearSystem.getObjectVariableValue(constraintWidgetContainer.mTop);
            rounded2 = linearSystem.getObjectVariableValue(constraintWidgetContainer.mBottom);
            linearSystem.reset();
        }
        return rounded2 - rounded;
    }

    /**
     * Uses contains, so a widget equal to one already held is refused and false is returned with
     * the list unchanged.
     */
    public boolean addWidget(ConstraintWidget constraintWidget) {
        if (this.widgets.contains(constraintWidget)) {
            return false;
        }
        this.widgets.add(constraintWidget);
        return true;
    }

    public void mergeGroups(ArrayList<ConstraintWidgetGroup> arrayList) {
        int size = this.widgets.size();
        // Acts only once this group has been merged and still holds widgets; it merges again into
        // each listed group whose id matches mergedInto, using this group's own orientation.
        if (this.mergedInto != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                ConstraintWidgetGroup constraintWidgetGroup = arrayList.get(i);
                if (this.mergedInto == constraintWidgetGroup.id) {
                    mergeWith(this.orientation, constraintWidgetGroup);
                }
            }
        }
        // size was read before any merge, and mergeWith does not remove widgets from this group,
        // so only a group that was empty on entry is removed from the list.
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    public int getId() {
        return this.id;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int measureGroup(LinearSystem linearSystem, int i) {
        if (this.widgets.size() == 0) {
            return 0;
        }
        return measure(linearSystem, this.widgets, i);
    }

    public void mergeWith(int i, ConstraintWidgetGroup constraintWidgetGroup) {
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget next = it.next();
            constraintWidgetGroup.addWidget(next);
            // 0 repoints horizontalGroup; any other value repoints verticalGroup.
            if (i == 0) {
                next.horizontalGroup = constraintWidgetGroup.getId();
            } else {
                next.verticalGroup = constraintWidgetGroup.getId();
            }
        }
        this.mergedInto = constraintWidgetGroup.id;
    }

    public void setFlagged(boolean z) {
    }

    public void setOrientation(int i) {
        this.orientation = i;
    }

    @Override
    public String toString() {
        String s = StringUtils.appendIntAndString(new StringBuilder().append(orientationName()).append(" ["), this.id, "] <");
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget next = it.next();
            s = StringUtils.newBuilderPair(s, " ").append(next.getDebugName()).toString();
        }
        return StringUtils.concat(s, " >");
    }

    public final class MeasureResult {
        public MeasureResult(ConstraintWidget constraintWidget, LinearSystem linearSystem, int i) {
            new WeakReference(constraintWidget);
            int rounded = linearSystem.getObjectVariableValue(constraintWidget.mLeft);
            int rounded2 = linearSystem.getObjectVariableValue(constraintWidget.mTop);
            int rounded3 = linearSystem.getObjectVariableValue(constraintWidget.mRight);
            int rounded4 = linearSystem.getObjectVariableValue(constraintWidget.mBottom);
            int rounded5 = linearSystem.getObjectVariableValue(constraintWidget.mBaseline);
        }
    }
}
