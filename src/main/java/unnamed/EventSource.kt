package unnamed

/** Where a tracked event happened. */
sealed class EventSource(val name: String) {

    /** A screen, named as the statistics know it. */
    class Page(name: String) : EventSource(name)
}
