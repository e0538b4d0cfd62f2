/*
 * Adds integer start and end positions to a RangeBase.
 */
package unnamed

internal interface Ranged<T : AnimationVectorBase> : RangeBase<T>{
    val start: Int

    val end: Int
}
