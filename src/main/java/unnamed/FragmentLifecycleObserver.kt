/*
 * Declares six lifecycle callbacks, each given the LifecycleOwner; none has a default, so every
 * implementer must define all six.
 */
package unnamed

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface FragmentLifecycleObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
}
