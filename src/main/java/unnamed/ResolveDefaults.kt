/*
 * Forwards to the builder's resolve, filling any arguments left out with each type's default value
 * and a null target.
 */
package unnamed

object ResolveDefaults {

    fun resolve(resolver: Resolvable.ResolvableBuilder, target: Resolvable? = null, variant: Dispatcher = Dispatcher.DispatcherDefaults.defaultValue(), priority: Int = Priority.Companion.defaultValue(), mode: Int = Mode.Companion.defaultValue()): StateFlow<*> {
        return resolver.resolve(target, variant, priority, mode)
    }

}
