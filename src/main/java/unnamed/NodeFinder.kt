package unnamed

/**
 * Walks the child chain of [owner]'s node and returns the first node whose kind set matches
 * [type]. Returns null if the chain holds no such kind, or if a node matching [stopAtMask]
 * comes first.
 */
fun findNode(owner: NodeHolder, type: Int, stopAtMask: Int): Any? =
    findNodeOfKind<Any>(owner, type, stopAtMask)

/**
 * The aggregate kind set covers the whole chain below, so a miss ends the search early. The stop
 * mask is checked first, so a node matching both yields null.
 */
private inline fun <reified T> findNodeOfKind(
    owner: NodeHolder,
    type: Int,
    stopAtMask: Int
): T? {
    var node: ComposeModifier.Node? = owner.node.child ?: return null
    if ((node.aggregateChildKindSet and type) == 0) return null
    while (node != null) {
        if ((node.kindSet and stopAtMask) != 0) {
            return null
        }
        if ((node.kindSet and type) != 0) {
            return node as T
        }
        node = node.child
    }
    return null
}
