/*
 * Declares ValueHolder, whose value property comes entirely from ResultHandler.
 */
package unnamed

class ValueHolder<T> : ResultHandler<T>
