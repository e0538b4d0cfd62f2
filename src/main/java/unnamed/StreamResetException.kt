/*
 * An IOException that carries an HTTP/2 ErrorCode and names it in its message.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
