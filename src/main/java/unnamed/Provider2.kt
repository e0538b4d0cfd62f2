package unnamed

/**
 * A value source a Resolver2 resolves: factory gives the function that makes the value.
 */
interface Provider2<T> {
    fun factory(): () -> T
}
