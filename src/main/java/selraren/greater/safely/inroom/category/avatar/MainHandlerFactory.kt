/*
 * Supplies a new Handler on the main looper on each call, so any work posted to it runs on the UI
 * thread.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
