package unnamed

import androidx.activity.OnBackPressedDispatcher

fun OnBackPressedDispatcher.addBackCallback(
    owner: qx1? = null,
    isEnabled: Boolean = true,
    onBackPressed: ro2.() -> Unit
): ro2 {
    val callback = object : ro2(isEnabled) {
        override fun d() {
            onBackPressed()
        }
    }
    // The callback is registered with or without an owner and is returned in both cases.
    if (owner != null) {
        h(owner, callback)
    } else {
        i(callback)
    }

    return callback
}
