/*
 * Holds a changeable layout id on a modifier node, returns the node itself as parent data, and
 * exposes the id through getLayoutId.
 */
package unnamed

class LayoutIdModifier(
    @JvmField var layoutId: Any
) : ComposeModifier.Node(), ParentDataNode, LayoutIdHolder {

    fun setLayoutId(newLayoutId: Any) {
        layoutId = newLayoutId
    }

    override fun getLayoutId(): Any = layoutId

    override fun SizeScope.apply(other: Any?): Any? =
        this@LayoutIdModifier
}
