/*
 * A CancellationException subtype with no message or fields, so handlers can pick it out by type
 * alone.
 */
package unnamed

import java.util.concurrent.CancellationException

class ScopeCancellationException : CancellationException()
