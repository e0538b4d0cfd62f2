/*
 * Carries calls on a dynamic proxy of interface T across a Binder. invoke looks up a transaction
 * code for the method, writes service's name as the interface token and then each argument into a
 * fresh Parcel, transacts on binder and reads back the return value. Codes are found by scanning
 * service's declared methods and are kept in methodCodes, which is shared across calls and not
 * synchronized. Methods with no code make no transaction, and those declared by Object run on the
 * handler itself. A RemoteException from the transaction is rethrown as RemoteCallException.
 */
package unnamed

import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import selsavex.SelsaVex
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BinderInvocationHandler<T>(
   val service: Class<T>,
   val binder: IBinder
) : InvocationHandler {
   /**
    * Maps each method to its transaction code; only methods that were found get stored, so a
    * method with no code is scanned for again on every call.
    */
   val methodCodes =
       LinkedHashMap<Method, Int>()
   private val baseDelay = 300L
   private val extraDelay = 400L

   // Transaction code is the 1-based position of the method among the service's declared methods, cached per method
   private fun findMethodCode(method: Method?): Int {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      // -1 stands for a null method or one not declared directly on service, such as an inherited
      // one; invoke treats it as unmapped.
      var code: Int = -1
      if (method != null) {
         var cached: Int? = methodCodes[method]
         if (cached == null) {
            val declaredMethods = service.declaredMethods
            for (index in declaredMethods.indices) {
               if (method == declaredMethods[index]) {
                  // Codes are 1-based, so the third declared method gets code 3 and code 0 is
                  // never produced.
                  cached = index + 1
                  methodCodes[method] = cached
                  break
               }
            }
         }

         if (cached != null) {
            code = cached
         }
      }

      return code
   }

   private fun writeServiceToken(data: Parcel?) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      if (data == null) {
         return
      }
      data.writeInterfaceToken(service.name)
   }

   private fun writeArguments(data: Parcel?, args: Array<out Any?>?) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      if (data == null) {
         return
      }
      if (args != null && args.size != 0) {
         for (value in args) {
            // Arguments are written in call order, and each must be a type Parcel.writeValue
            // accepts or the write throws before any transaction.
            data.writeValue(value)
         }
      }
   }

   fun computeDelay(base: Long): Long {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      // Adds the 700 ms held by the two delay fields, so a base of 100 returns 800.
      val current: Long = base + baseDelay + extraDelay
      logDelay(current)
      return current
   }

   fun logDelay(delayMs: Long) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMs))
   }

   operator override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
      val code: Int = findMethodCode(method)
      // Unmapped methods return null without any transaction; Object's own methods (hashCode,
      // equals, toString) run on this handler instead, as hashCode and equals may not yield null.
      if (code == -1) {
         return if (method?.declaringClass == Any::class.java) method.invoke(this, *args.orEmpty()) else null
      }
      val data: Parcel = Parcel.obtain()
      val reply: Parcel = Parcel.obtain()
      writeServiceToken(data)
      writeArguments(data, args)

      try {
         // Flag 0 makes this a blocking two-way call, so reply is filled before it is read.
         binder.transact(code, data, reply, 0)
         // Rethrows any exception the remote side wrote into the reply, before the result is read.
         reply.readException()
         return if (method != null && method.returnType != Void.TYPE)
            // Void methods read nothing; any other return value is unparcelled with this class's
            // class loader.
            reply.readValue(BinderInvocationHandler::class.java.classLoader)
         else
            null
      } catch (e: RemoteException) {
         throw RemoteCallException(e)
      } finally {
         // Both parcels go back to the pool on every path, including when RemoteCallException is
         // thrown.
         data.recycle()
         reply.recycle()
      }
   }
}
