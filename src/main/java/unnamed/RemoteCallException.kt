package unnamed

import android.os.RemoteException

/** Unchecked wrapper for a failed binder transaction (BinderInvocationHandler). */
class RemoteCallException(cause: RemoteException) : RuntimeException(cause)
