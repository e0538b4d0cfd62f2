/*
 * A helper node registered with the BARRIER chain style. Its helper widget is a BarrierWidget,
 * created on the first getHelper call and reused after that. setMarginValue converts its argument
 * with BaseList.toDimension before calling setMargin.
 */
package unnamed;

public final class BarrierHelperNode extends HelperNode {
    public BarrierWidget helper;

    public BarrierHelperNode(ConstraintContainer layout) {
        super(layout, ConstraintContainer.ChainStyle.BARRIER);
    }

    @Override
    public LayoutWidget setMargin(int margin) {
        return this;
    }

    @Override
    public LayoutWidget setMarginValue(Object value) {
        setMargin(BaseList.toDimension(value));
        return this;
    }

    @Override
    public HelperWidgetBase getHelper() {
        if (helper == null) {
            helper = new BarrierWidget();
        }
        return helper;
    }

    @Override
    public void applyBarrier() {
        getHelper();
        // always fails with a NullPointerException
        throw null;
    }
}
