/*
 * A single process-wide Holder slot, null until set, with static accessors for Java.
 */
package unnamed

object HolderRegistry
{
    @JvmStatic
    var holder: Holder? = null
}
