/*
 * Base for mutable lists that must supply size, positional add, removeAt and set themselves.
 */
package unnamed

import java.util.AbstractList

abstract class SizedList<E> : AbstractList<E>(), MutableList<E> {

    abstract override val size: Int

    abstract override fun add(index: Int, element: E)

    abstract override fun removeAt(index: Int): E

    abstract override fun set(index: Int, element: E): E;
}
