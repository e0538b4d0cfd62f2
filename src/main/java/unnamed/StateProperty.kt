/*
 * Property reference that can also be called with no arguments, through Function0, to get its
 * current value.
 */
package unnamed

import kotlin.reflect.KProperty

interface StateProperty<V> : KProperty<V>, Function0<V>
