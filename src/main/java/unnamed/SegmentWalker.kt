package unnamed

object SegmentWalker {
    @JvmField
    val CLOSED = z44("CLOSED")

    @JvmStatic
    fun closed(): z44 = CLOSED

    @JvmStatic
    fun <N : t30<N>> findLastSegment(start: N): N {
        var cur: N = start
        while (true) {
            val next = t30.a(cur)
            if (next === closed()) return cur
            cur = next as N? ?: run {
                // no successor: stop here once the node is marked
                if (cur.j()) return cur
                // marking failed, read the same node again
                return@run cur
            }
        }
    }

    @JvmStatic
    fun <S : ap3<S>> awaitSegment(
        startSegment: S,
        id: Long,
        createNewSegment: (id: Long, thisSegment: S) -> S
    ): Any {
        var cur = startSegment
        while (true) {
            // Stops at the first segment whose c reaches id and for which h() is false.
            if (cur.c >= id && !cur.h()) return bp3.a(cur)
            // check next
            val next = t30.a(cur)
            if (next === closed()) return bp3.a(CLOSED)
            cur = (next as S?) ?: run {
                // no next segment yet: create one and try to link it
                val newTail = createNewSegment(cur.c + 1, cur)
                if (cur.l(newTail)) {
                    // The current segment may have turned h() while linking, so k() is called on
                    // it.
                    if (cur.h()) cur.k()
                    newTail
                } else
                // linking failed, retry from the same segment
                    return@run cur
            }
        }
    }
}
