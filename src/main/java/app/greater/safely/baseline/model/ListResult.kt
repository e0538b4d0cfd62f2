package app.greater.safely.baseline.model

/** An answer that is a list of items. */
class ListResult<T> {
    var list: List<T>? = null
}
