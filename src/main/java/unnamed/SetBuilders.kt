/*
 * Makes insertion-ordered sets. createBuilder returns a LinkedHashSet, and build wraps one as
 * read-only, so build needs a LinkedHashSet or the cast throws.
 */
package unnamed

import java.util.Collections

object SetBuilders {

    @JvmStatic
    fun <E> build(builder: Set<E>): Set<E> = Collections.unmodifiableSet(builder as LinkedHashSet<E>)

    @JvmStatic
    fun <E> createBuilder(capacity: Int): Set<E> = LinkedHashSet<E>(capacity)

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

}
