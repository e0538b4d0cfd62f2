package unnamed

import android.content.Context
import android.content.Intent

/** Starts [intent] from this context; a missing or refused target is logged, not thrown. */
fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
