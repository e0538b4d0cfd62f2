/*
 * Exposes the shared FlowSource of nullable booleans as this object's state holder.
 */
package unnamed

object BooleanStateSource : StateSource {

    @JvmField
    val flowSource = FlowSource()

    override fun getState(): StateHolder<Boolean?> {
        return flowSource.asState()
    }
}
