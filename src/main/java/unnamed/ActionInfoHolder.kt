package unnamed

/**
 * Holds an [info] block that fills an [InspectorInfoScope].
 */
public abstract class ActionInfoHolder internal constructor(
    public val info: InspectorInfoScope.() -> Unit
){

}
