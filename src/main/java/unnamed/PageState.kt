package unnamed

/** One page that a PageEventListener hears of, with the keys before and after it. */
class PageState<Key, Value>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?)

/** Which end of the list a load state change is for. */
enum class LoadKind { REFRESH, PREPEND, APPEND }
