/*
 * Declares linkTo, whose two offsets default to si0.m(0f), evaluated anew at each call that omits
 * them.
 */
package unnamed

interface LinkableTarget {
    fun linkTo(provider: b60.a, offsetX: Float = si0.m(0.toFloat()), offsetY: Float = si0.m(0.toFloat()))
}
