/*
 * Checks with == that first equals target.a() and second equals target.c().
 */
package unnamed

object PairEquality {

    @JvmStatic
    fun matchesPair(target: pf4.b, first: Any?, second: Any?): Boolean =
        first == target.a() && second == target.c()
}
