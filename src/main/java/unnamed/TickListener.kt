/*
 * Declares a listener that receives a Long time value on each tick.
 */
package unnamed

interface TickListener : BaseListener {
   public fun onTick(time: Long)
}
