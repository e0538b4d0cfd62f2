package unnamed

/**
 * The implementation of [BringIntoViewRequester]. This keeps track of all
 * the [Requester]s and asks each of them in turn to bring the rectangle into view.
 */
internal class BringIntoViewRequesterImpl : BringIntoViewRequester {
    val requesters = MutableVector<Requester>(arrayOfNulls(16), 0)
    override suspend fun bringIntoView(rect: Rect?) {
        // Skip allocation of an iterator by looping using indices.
        val size = requesters.size
        // size and content are read once, and the do-while runs only when there is at least one
        // requester, awaiting each in order.
        if (size > 0) {
            val content = requesters.content
            var i = 0
            do {
                (content[i] as Requester).bringIntoView(rect)
            } while (++i < size)
        }
    }
}
