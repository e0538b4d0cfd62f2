/*
 * Reads a setting for the host's app id into the shared AtomicReference, then wakes a thread
 * waiting on that same reference. Both steps run while holding the reference's lock, so a waiter
 * synchronized on it sees the value once woken. If the lookup throws, the waiter is still
 * notified, the reference keeps its old value, and the exception propagates.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncFetchTask
    implements Runnable
{

    public final ApiHolder holder;
    public final AtomicReference result;

    public SyncFetchTask(ApiHolder apiholder, AtomicReference atomicreference)
    {
        holder = apiholder;
        result = atomicreference;
    }

    @Override
    public final void run()
    {
        synchronized(result)
        {
            try
            {
                result.set(holder.host.getSettings().getValue(holder.host.getIdSource().getAppId(), DefaultList.SETTING));
            }
            finally
            {
                // Wake the thread waiting on the reference, even if the lookup failed.
                result.notify();
            }
        }
    }
}
