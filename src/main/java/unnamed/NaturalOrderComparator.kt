package unnamed

import java.util.Comparator

/**
 * Orders values by their own compareTo; reversed() returns the shared ReverseOrder instance
 * instead.
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder.INSTANCE as Comparator<Comparable<Any>>
}
