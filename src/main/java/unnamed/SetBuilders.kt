package unnamed

import java.util.Collections

object SetBuilders {

    /**
     * Only accepts sets made by createBuilder; any other Set throws ClassCastException here.
     */
    @JvmStatic
    fun <E> build(builder: Set<E>): Set<E> = (builder as wr3<E>).e()

    @JvmStatic
    fun <E> createBuilder(capacity: Int): Set<E> = wr3<E>(capacity)

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

}
