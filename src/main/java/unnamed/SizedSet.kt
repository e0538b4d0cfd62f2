package unnamed

import java.util.AbstractSet

/**
 * Subclasses must still provide iterator(); add stays unsupported unless they override it.
 */
abstract class SizedSet<E> : AbstractSet<E>(), MutableSet<E> {
    // Subclasses supply the element count.
    abstract override val size: Int
}
