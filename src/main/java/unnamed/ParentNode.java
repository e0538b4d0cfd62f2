/*
 * Layout widget that owns an ordered list of child widgets and keeps each child's parent link in
 * step with that list. layoutAll only descends into ParentNode children and does nothing else for
 * each child. resetVariables passes the cache down to every direct child.
 */
package unnamed;

import java.util.ArrayList;

public class ParentNode extends LayoutWidget {
    public ArrayList<LayoutWidget> children = new ArrayList<>();

    public ParentNode() {
    }

    public void addChild(LayoutWidget widget) {
        // The widget is appended before being detached, so re-adding a widget already in this node
        // removes its earlier occurrence and resets it, leaving it last in the list.
        this.children.add(widget);
        // a widget can only have one parent, so detach it from the old one first
        if (widget.getParent() != null) {
            ((ParentNode) widget.getParent()).removeChild(widget);
        }
        // The old parent must be a ParentNode, or the cast above throws.
        widget.setParent(this);
    }

    public ArrayList<LayoutWidget> getChildren() {
        return this.children;
    }

    public void layoutAll() {
        ArrayList<LayoutWidget> arrayList = this.children;
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = (LayoutWidget) this.children.get(i);
            if (widget instanceof ParentNode) {
                ((ParentNode) widget).layoutAll();
            }
        }
    }

    public void removeChild(LayoutWidget widget) {
        this.children.remove(widget);
        // The removed widget is reset, which for a ParentNode also clears that node's own
        // children.
        widget.reset();
    }

    @Override
    public void reset() {
        // Children are cleared from the list but are not reset themselves.
        this.children.clear();
        super.reset();
    }

    public ParentNode(int width, int height) {
        super(width, height);
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void resetVariables(LayoutCache cache) {
        super.resetVariables(cache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ((LayoutWidget) this.children.get(i)).resetVariables(cache);
        }
    }
}
