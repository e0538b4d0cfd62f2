/*
 * Folds a stream of paging events into the current pages, placeholder counts and load states, then
 * replays them as one event. accept sends each event to an apply method, and each of these edits
 * the shared double-ended page list and the counters. snapshot flattens that state into a single
 * Insert, or into a StateUpdate when no pages remain. Before any event is accepted, snapshot
 * returns an empty list.
 */
package unnamed

class PageEventAccumulator<T : Any>() {
  private var prependIndex: Int = 0
  private var appendIndex: Int = 0
  private var sourceState: LoadStates? = null
  private var hasEvent: Boolean = false

  private val pages: DoubleEndedList<LoadedPage<T>> = DoubleEndedList()
  private val loadStates = LoadStateHolder()

  private fun applyInsert(insert: PagingEvent.Insert<T>) {
    loadStates.setAll(insert.sourceLoadStates)
    sourceState = insert.mediatorLoadStates

    when (insert.loadType) {
      LoadType.PREPEND -> {
        prependIndex = insert.placeholdersBefore
        // Pages go to the front from last to first, so their order is kept: pages [A, B] prepended
        // to [C] give [A, B, C].
        for (i in insert.pages.size - 1 downTo 0) {
          pages.addFirst(insert.pages[i])
        }
      }
      LoadType.APPEND -> {
        appendIndex = insert.placeholdersAfter
        pages.addAll(insert.pages)
      }
      LoadType.REFRESH -> {
        pages.clear()
        appendIndex = insert.placeholdersAfter
        prependIndex = insert.placeholdersBefore
        pages.addAll(insert.pages)
      }
    }
  }

  private fun applyStateUpdate(update: PagingEvent.StateUpdate<T>) {
    loadStates.setAll(update.sourceLoadStates)
    sourceState = update.mediatorLoadStates
  }

  private fun applyDrop(drop: PagingEvent.Drop<T>) {
    val loadType = drop.loadType
    // A drop resets that side's load state to idle before pages are removed.
    loadStates.set(loadType, LoadState.Idle.initial())

    when (loadType) {
      LoadType.PREPEND -> {
        prependIndex = drop.placeholdersRemaining
        repeat(drop.pageCount) {
          pages.removeFirst()
        }
      }
      LoadType.APPEND -> {
        appendIndex = drop.placeholdersRemaining
        repeat(drop.pageCount) {
          pages.removeLast()
        }
      }
      else -> throw IllegalArgumentException("Page drop type must be prepend or append")
    }
  }

  private fun applyReset(reset: PagingEvent.Reset<T>) {
    reset.sourceLoadStates?.let { loadStates.setAll(it) }
    reset.mediatorLoadStates?.let { sourceState = it }
    pages.clear()
    prependIndex = 0
    appendIndex = 0
    // After a reset the list holds only the single page built from the reset data, with no
    // placeholders on either side.
    pages.add(LoadedPage<T>(0, reset.data))
  }

  fun accept(event: PagingEvent<T>) {
    // This is set before dispatch, so a drop that throws still marks the accumulator as having
    // seen an event.
    hasEvent = true

    when (event) {
      is PagingEvent.Insert<T> -> applyInsert(event)
      is PagingEvent.Drop<T> -> applyDrop(event)
      is PagingEvent.StateUpdate<T> -> applyStateUpdate(event)
      is PagingEvent.Reset<T> -> applyReset(event)
    }
  }

  fun snapshot(): List<PagingEvent<T>> {
    if (!hasEvent) return emptyList()

    return mutableListOf<PagingEvent<T>>().apply {
      val flattenedPages = pages.toList()
      val combinedLoadStates = loadStates.snapshot()
      when {
        flattenedPages.isNotEmpty() -> add(
          PagingEvent.Insert.create(
            flattenedPages,
            prependIndex,
            appendIndex,
            combinedLoadStates,
            sourceState
          )
        )
        else -> add(
          PagingEvent.StateUpdate(
            combinedLoadStates,
            sourceState
          )
        )
      }
    }
  }
}
