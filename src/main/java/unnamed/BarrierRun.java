/*
 * Positions a guideline-like widget along one axis by computing a single anchor value from the
 * parent's start or end anchor. The constructor clears the widget's own horizontal and vertical
 * runs and stores the orientation. buildDependencies then links this anchor to one parent anchor
 * as its target, and to the widget's own run anchors as dependents. update resolves the anchor
 * once it is ready, and applyToWidget writes the resolved value to x when the orientation is 1 and
 * to y otherwise.
 */
package unnamed;

public final class BarrierRun extends BaseAnchorRule {
    public BarrierRun(LayoutWidget widget) {
        super(widget);
        widget.horizontalRun.clear();
        widget.verticalRun.clear();
        // Stores the orientation in the inherited barrierType field.
        barrierType = ((GuidelineWidget) widget).getOrientation();
    }

    /**
     * Links this rule's anchor to the given node in both directions: the node is added to the
     * anchor's dependents, and the anchor is added to the node's targets.
     */
    private void addDependency(AnchorNode dependency) {
        AnchorNode anchor = this.anchor;
        anchor.dependents.add(dependency);
        dependency.targets.add(anchor);
    }

    @Override
    public void update(LayoutPass layoutPass) {
        AnchorNode anchor = this.anchor;
        // Nothing is computed until the anchor is marked ready, and an already resolved anchor is
        // left untouched.
        if (!anchor.ready) {
            return;
        }

        if (!anchor.resolved) {
            // The first target is the parent anchor added in buildDependencies. Adding 0.5 before
            // the int cast rounds the result: a percent of 0.25 and a parent value of 90 give 22.5
            // + 0.5 = 23.
            AnchorNode referenceAnchor = (AnchorNode) anchor.targets.get(0);
            GuidelineWidget barrier = (GuidelineWidget) this.widget;
            anchor.resolve((int) (barrier.getRelativePercent() * referenceAnchor.value + 0.5f));
        }
    }

    @Override
    public void buildDependencies() {
        GuidelineWidget barrier = (GuidelineWidget) this.widget;
        int positiveMargin = barrier.getRelativeBegin();
        int negativeMargin = barrier.getRelativeEnd();
        barrier.getRelativePercent();
        int type = barrier.getOrientation();
        AnchorNode anchor = this.anchor;
        // Orientation 1 uses the parent's horizontal run and any other value uses the vertical
        // run. A begin offset other than -1 takes priority over an end offset; -1 marks an unset
        // offset.
        if (type == 1) {
            if (positiveMargin != -1) {
                anchor.targets.add(this.widget.parent.horizontalRun.anchor);
                this.widget.parent.horizontalRun.anchor.dependents.add(anchor);
                anchor.margin = positiveMargin;
            } else if (negativeMargin != -1) {
                anchor.targets.add(this.widget.parent.horizontalRun.endAnchor);
                this.widget.parent.horizontalRun.endAnchor.dependents.add(anchor);
                // The end offset is stored negated, so an end of 20 becomes a margin of -20
                // measured back from the parent's end anchor.
                anchor.margin = -negativeMargin;
            } else {
                // With neither offset set, the anchor is marked delegated and still targets the
                // parent's end anchor, which update then scales by the percent.
                anchor.delegated = true;
                anchor.targets.add(this.widget.parent.horizontalRun.endAnchor);
                this.widget.parent.horizontalRun.endAnchor.dependents.add(anchor);
            }
            // Both the start and end anchors of the widget's own horizontal run depend on this
            // anchor.
            this.addDependency(this.widget.horizontalRun.anchor);
            this.addDependency(this.widget.horizontalRun.endAnchor);
        } else {
            if (positiveMargin != -1) {
                anchor.targets.add(this.widget.parent.verticalRun.anchor);
                this.widget.parent.verticalRun.anchor.dependents.add(anchor);
                anchor.margin = positiveMargin;
            } else if (negativeMargin != -1) {
                anchor.targets.add(this.widget.parent.verticalRun.endAnchor);
                this.widget.parent.verticalRun.endAnchor.dependents.add(anchor);
                anchor.margin = -negativeMargin;
            } else {
                anchor.delegated = true;
                anchor.targets.add(this.widget.parent.verticalRun.endAnchor);
                this.widget.parent.verticalRun.endAnchor.dependents.add(anchor);
            }
            this.addDependency(this.widget.verticalRun.anchor);
            this.addDependency(this.widget.verticalRun.endAnchor);
        }
    }

    @Override
    public void applyToWidget() {
        GuidelineWidget barrier = (GuidelineWidget) this.widget;
        AnchorNode anchor = this.anchor;
        if (barrier.getOrientation() == 1) {
            this.widget.setX(anchor.value);
        } else {
            this.widget.setY(anchor.value);
        }
    }

    @Override
    public void clear() {
        this.anchor.clear();
    }

    @Override
    public boolean supportsWrapComputation() {
        // Returns a constant false, so this rule never takes part in wrap-content size
        // computation.
        return false;
    }
}
