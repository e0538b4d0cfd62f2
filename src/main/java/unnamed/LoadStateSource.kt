/*
 * Immutable set of refresh, prepend and append load states. modifyState returns a copy in which
 * only the slot for the given LoadType is replaced. IDLE builds every slot from its own
 * LoadState.c.b.b() call.
 */
package unnamed

data class LoadStateSource(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    fun modifyState(loadType: LoadType, newState: LoadState): LoadStateSource {
        return when (loadType) {
            LoadType.REFRESH -> copy(refresh = newState)
            LoadType.PREPEND -> copy(prepend = newState)
            LoadType.APPEND -> copy(append = newState)
        }
    }

    override fun toString(): String =
        "LoadStates(refresh=$refresh, prepend=$prepend, append=$append)"

    companion object {
        val IDLE = LoadStateSource(
            refresh = LoadState.c.b.b(),
            prepend = LoadState.c.b.b(),
            append = LoadState.c.b.b()
        )
    }
}
