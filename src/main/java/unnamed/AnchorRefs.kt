package unnamed

object AnchorRefs {
    /**
     * A reference to one anchor (by index) of a key.
     */
    data class Ref(val key: Any, val index: Int)
}
