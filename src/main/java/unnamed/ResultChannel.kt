/*
 * Joins a value holder and a coroutine scope into one type, adding nothing else.
 */
package unnamed

interface ResultChannel<T> : ValueHolder2<T>, CoroutineScope2
