package unnamed

/** Something that carries an attachment along with it: an ErrorInfo when it ended in an error. */
interface DataCarrier {
    fun attachment(): Any?
}
