/*
 * Declares, on top of SessionBase, a composition session contract covering content setup, tracking
 * of state reads, writes and deletes, applying changes, and teardown; only signatures are given,
 * so no call order is enforced here.
 */
package unnamed

interface ComposeSession : SessionBase {
    fun setContent(content: (ContentComposer, Int) -> Unit)

    fun <R> withComposer(session: ComposeSession, parentContext: Int, block: () -> R): R

    fun hasInvalidations(states: Set<Any>): Boolean

    fun dispose()

    fun recordWrite(state: Any)

    fun recordModifications(states: Set<Any>)

    fun prepareCompose()

    fun isComposing(): Boolean

    fun applyChanges(changes: List<Pair<ContentReference, ContentReference>>)

    fun recordRead(state: Any)

    fun runComposition(block: () -> Unit)

    fun recordDelete(state: ContentState)

    fun cancelAll()

    fun hasPendingChanges(): Boolean

    fun doneComposing()
}
