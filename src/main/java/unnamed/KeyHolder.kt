package unnamed

/**
 * Construction always requests the refs for indexes zero then one.
 */
class KeyHolder(val key: Any) {
    init {
        // Creates both anchor references for the key; the results are not kept.
        AnchorRefs.Ref(key, 0)
        AnchorRefs.Ref(key, 1)
    }
}
