/*
 * Keeps an expandable view's expanded flag and component id hint, writes both into a Bundle and
 * reads them back. A restore that finds the view expanded tells an enclosing CoordinatorLayout, so
 * views depending on this one can react.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableViewHelper {
    public final View view;
    public boolean expanded = false;
    public int expandedComponentIdHint = 0;

    public ExpandableViewHelper(ExpandableWidget expandableWidget) {
        // The widget is cast to View, so a widget that is not a View makes the constructor throw
        // ClassCastException.
        this.view = (View) expandableWidget;
    }

    private void notifyCoordinatorLayout() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys fall back to collapsed and hint 0, the same as the field defaults, so a
        // Bundle without them resets both.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // Only an expanded result notifies; restoring a collapsed state sends nothing to the
        // parent.
        if (this.expanded) {
            notifyCoordinatorLayout();
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }
}
