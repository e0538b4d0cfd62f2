/*
 * Sealed base whose subclasses all pass true to the Resolvable constructor.
 */
package unnamed

sealed class DefaultEnabledBase : Resolvable(true)
