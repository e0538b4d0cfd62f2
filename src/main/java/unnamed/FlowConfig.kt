/*
 * Holds a flow together with the buffer size, overflow setting and context to run it with.
 */
package unnamed

class FlowConfig<T>(
    val flow: qx0<T>,
    val bufferSize: Int,
    val onBufferOverflow: qp,
    val context: j80
)
