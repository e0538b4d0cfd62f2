/*
 * Wraps a lambda in a back-press callback and registers it with the dispatcher, bound to the
 * owner's lifecycle when one is given. The callback is returned so the caller can disable or
 * remove it later.
 */
package unnamed

import androidx.activity.OnBackPressedCallback as ro2
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner as qx1

fun OnBackPressedDispatcher.addBackCallback(
    owner: qx1? = null,
    isEnabled: Boolean = true,
    onBackPressed: ro2.() -> Unit
): ro2 {
    val callback = object : ro2(isEnabled) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }

    return callback
}
