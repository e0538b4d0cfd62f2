/*
 * Calls the supplier once, and if it throws SecurityException, calls it again with the Binder
 * calling identity cleared. The identity is restored in a finally block, and a second
 * SecurityException propagates to the caller.
 */
package unnamed;

import android.os.Binder;

public final class IdentityRunner
{

    public static Object runAsSystem(ValueSupplier supplier)
    {
        Object result;
        try
        {
            result = supplier.get();
        }
        catch(SecurityException denied)
        {
            // Retry with the caller's identity cleared when the first attempt is denied.
            long identityToken = Binder.clearCallingIdentity();
            try
            {
                result = supplier.get();
            }
            finally
            {
                Binder.restoreCallingIdentity(identityToken);
            }
        }
        return result;
    }
}
