/*
 * Carries an interface across a Binder in both directions. createProxy wraps a remote IBinder in a
 * dynamic proxy driven by BinderInvocationHandler, and createBinder exposes a local target as a
 * Binder. When serving, onTransact checks the interface token and uses readCall to turn the
 * transaction code into a declared method. It then reads one Parcel value per parameter, invokes
 * the method on the target and writes the result to the reply. Both factories accept only
 * interfaces that extend no other interface, and failures during a call are rethrown as
 * BackoffException.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import java.lang.reflect.Proxy
import selsavex.SelsaVex

class BinderProxyHost<T : Any> private constructor(
	private val interfaceType: Class<T>,
	private val target: T
) : Binder() {
	/**
	 * Used as the interface token that onTransact enforces, so callers must write this fully
	 * qualified interface name first.
	 */
	private val descriptor = interfaceType.name
	/**
	 * Maps each zero-based method index to its method and parameter count, and is locked on itself
	 * because Binder transactions can arrive on several threads.
	 */
	private val methodCache = mutableMapOf<Int, Pair<java.lang.reflect.Method, Int>>()
	/**
	 * Together with delayTwo, this is a fixed addend in addDelay, and nothing in this class
	 * changes either value.
	 */
	private var delayOne = 300L
	private var delayTwo = 400L

	companion object Factory {
		fun <T : Any> createProxy(serviceClass: Class<T>, binder: IBinder): T {
			SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
			// Rejects classes that are not interfaces up front, because Proxy.newProxyInstance
			// accepts only interfaces.
			require(serviceClass.isInterface) { StringDecoder.decode("MjEiDg0VAkITBhgHCARAGlAMWwEAWREES0cHBARcFBUaFhJF=") }
			require(serviceClass.interfaces.isEmpty()) { StringDecoder.decode("MjEiDgAeFUsAEhgQBBgOBAUSWlIaFgdBDlYdFQ9KUhsNGwQZDgAeFUsAEhgQBBgA=") }

			@Suppress("UNCHECKED_CAST")
			return Proxy.newProxyInstance(
				serviceClass.classLoader,
				arrayOf(serviceClass),
				BinderInvocationHandler(serviceClass, binder)
			) as T
		}

		fun <R : Any> createBinder(
			interfaceType: Class<R>,
			target: R
		): BinderProxyHost<R> {
			SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
			require(interfaceType.isInterface) { StringDecoder.decode("MjEiDg0VAkITBhgHCARAGlAMWwEAWREES0cHBARcFBUaFhJF=") }
			// Requiring no super-interfaces keeps every method a caller can reach among the
			// declaredMethods that readCall indexes.
			require(interfaceType.interfaces.isEmpty()) { StringDecoder.decode("MjEiDgAeFUsAEhgQBBgOBAUSWlIaFgdBDlYdFQ9KUhsNGwQZDgAeFUsAEhgQBBgA=") }
			return BinderProxyHost(interfaceType, target)
		}
	}

	// Transaction codes are 1-based indexes into the interface's declared methods.
	private fun readCall(
		code: Int,
		data: Parcel
	): Pair<java.lang.reflect.Method, Array<Any?>> {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		val methodIndex = code - 1
		val methods = interfaceType.declaredMethods
		// Out-of-range codes fail before the cache is touched; for example, code 0 gives index -1.
		if (methodIndex < 0 || methodIndex >= methods.size) {
			throw BackoffException(StringDecoder.decode("NAQfDgQVFUYdEFVTCAVKDAhBQQcAWRwHS0wGBQ9KAVU=="))
		}
		val entry = synchronized(methodCache) {
			methodCache.getOrPut(methodIndex) {
				val method = methods[methodIndex]
				method to method.parameterTypes.size
			}
		}
		val paramCount = entry.second

		// Arguments are read in parameter order with the interface's class loader, so the caller
		// must write exactly one Parcel value per parameter in that order.
		return if (paramCount == 0) {
			entry.first to emptyArray<Any?>()
		} else {
			val classLoader = interfaceType.classLoader
			val args = arrayOfNulls<Any?>(paramCount)
			for (i in 0 until paramCount) {
				args[i] = data.readValue(classLoader)
			}
			entry.first to args
		}
	}

	fun addDelay(extra: Long): Long {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		// With the defaults 400 and 300, extra = 100 gives 800.
		val delay = delayTwo + delayOne + extra
		logDelay(delay)
		return delay
	}

	fun logDelay(l: Long) {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
	}

	override fun onTransact(
		code: Int,
		data: Parcel,
		reply: Parcel?,
		flags: Int
	): Boolean {
		SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
		// enforceInterface throws when the token at the start of data differs from descriptor, so
		// no method runs in that case.
		data.enforceInterface(descriptor)
		val (method, args) = readCall(code, data)
		return try {
			val result = method.invoke(target, *args)
			if (reply != null) {
				reply.writeNoException()
				// A void method gets only the no-exception header, so the caller must not read a
				// value after it.
				if (method.returnType != Void.TYPE) {
					reply.writeValue(result)
				}
			}
			true
		} catch (e: Exception) {
			e.printStackTrace()
			throw BackoffException(e)
		}
	}
}
