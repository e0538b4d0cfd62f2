/*
 * IllegalStateException whose message is the given string, because message is overridden rather
 * than passed to the superclass.
 */
package unnamed

class MessageStateException constructor(override val message: String) : IllegalStateException()
