/*
 * Declares a class built from a Context and a NavigatorProvider, with a per-thread value in its
 * companion.
 */
package unnamed

import android.content.Context

class NavigatorHost(context: Context, navigatorProvider: NavigatorProvider) {
    companion object {
        private val threadValue = ThreadLocal<Any>()
    }
}
