package unnamed

/**
 * Key iterator over [node], backed by eight node iterators.
 */
class BranchNodeIterator<K1, V1>(node: MapNode<K1, V1>) : MapIteratorBase<K1, V1, K1>(
    node,
    Array<MapNodeIterator<K1, V1, K1>>(8) { MapNodeKeysIterator<K1, V1>() }
)
