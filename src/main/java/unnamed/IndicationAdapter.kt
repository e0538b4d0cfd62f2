/*
 * An event handler that passes its HandlerScope to indicationInstance.draw.
 */
package unnamed

class IndicationAdapter(
    val indicationInstance: IndicationInstance,
) : EventHandler {
    override fun HandlerScope.handle() {
        indicationInstance.draw(this)
    }

}
