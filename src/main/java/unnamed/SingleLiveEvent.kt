/*
 * Makes a MutableLiveData deliver each value once. setValue raises a pending flag, and every
 * observer is wrapped so that delivery clears the flag. A separate helper adds two fixed delays to
 * a base delay and logs the total.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import selsavex.SelsaVex

class SingleLiveEvent<T : Any> : MutableLiveData<T>() {

    companion object {
        private val TAG = StringDecoder.decode("OgYeTwcRMkccExUWLQJYDDUXSxwA=")
    }

    private val pending = AtomicBoolean(false)

    private var initialDelay: Long = 300L
    private var retryDelay: Long = 400L

    fun computeDelay(baseMs: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With baseMs = 100, the total is 100 + 300 + 400 = 800.
        val total = baseMs + initialDelay + retryDelay
        logDelay(total)
        return total
    }

    fun logDelay(delayMs: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMs))
    }


    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A warning is logged when an observer is added while others are already active, because
        // only one of them will receive each value.
        if (hasActiveObservers()) {
            Log.w(TAG, StringDecoder.decode("PhQHWgAADUtSGxsABBlYDAISDgARHhoSH0sbFQUOEAENUw4FQhBQDkAXVA4aDQcOCxVBQB0AEBUIDkpJHwcOERwYHQYOXUc=="))
        }

        // Only the first notification after a new value is passed on
        super.observe(owner, Observer { t ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // compareAndSet lets only the first wrapped observer take the value; the others see
            // false and skip it.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The flag is raised before super.setValue, because that call dispatches to the observers,
        // which check the flag.
        pending.set(true)
        super.setValue(t)
    }
}
