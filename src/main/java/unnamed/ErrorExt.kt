/*
 * Reads the message or detail of an ErrorInfo attachment, else null.
 */
package unnamed

fun DataCarrier.getErrorMessage(): Any? {
    return (this.attachment() as? ErrorInfo)?.message()
}

fun DataCarrier.getErrorDetail(): Any? {
    return (this.attachment() as? ErrorInfo)?.detail()
}
