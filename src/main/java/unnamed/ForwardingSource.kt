/*
 * Okio Source that passes every read, timeout and close straight to the wrapped source. Being
 * abstract, it is used through subclasses that can override any of these. toString gives the
 * subclass name with the delegate in parentheses.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

abstract class ForwardingSource(delegate: Source) : Source {
   private  val delegate: Source

   init {
      this.delegate = delegate
   }

   fun _deprecated_delegate(): Source {
      return delegate
   }

   fun delegate(): Source {
      return delegate
   }

   @Throws(IOException::class)
   override fun read(sink: Buffer, byteCount: Long): Long {
      return delegate.read(sink, byteCount)
   }

   override fun timeout(): Timeout {
      return delegate.timeout()
   }

   @Throws(IOException::class)
   override fun close() {
      delegate.close()
   }

   override fun toString(): String {
      return this.javaClass.getSimpleName().toString() + "(" + delegate + ')'
   }
}
