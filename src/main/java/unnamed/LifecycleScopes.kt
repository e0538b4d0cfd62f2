/*
 * Returns the coroutine scope stored on a lifecycle. It creates and publishes that scope on first
 * use with a compare-and-set loop, so callers that race each other all end up sharing one
 * instance.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.f
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object LifecycleScopes {
    fun lifecycleScopeOf(lifecycle: f): LifecycleCoroutineScope {
        while (true) {
            val existing = lifecycle.c().get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val created = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
            val atomicRef = lifecycle.c()
            // When another caller stored its scope first, this CAS fails, the new instance is
            // dropped without b() being called, and the next pass of the loop returns the stored
            // one.
            if (atomicRef.compareAndSet(null, created)) {
                created.b()
                return created
            }
        }
    }
}
