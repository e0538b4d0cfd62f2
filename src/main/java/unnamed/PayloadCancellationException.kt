/*
 * A CancellationException that carries a CancellableTask payload, which is transient and so left
 * out of Java serialization.
 */
package unnamed

import java.util.concurrent.CancellationException

class PayloadCancellationException(message: String?, @JvmField @Transient val payload: CancellableTask) : CancellationException(message)
