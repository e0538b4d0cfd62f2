package unnamed

/**
 * Preferences kept in a map of their own. isImmutable tells a read-only copy (toImmutable) from
 * an editable one (toMutable).
 */
class Preferences(
    private val values: MutableMap<Preferences2.Key2<*>, Any>,
    val isImmutable: Boolean
) : Preferences2() {
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Preferences2.Key2<T>): T? = values[key] as T?

    override fun asMap(): Map<Preferences2.Key2<*>, Any> = values.toMap()
}
