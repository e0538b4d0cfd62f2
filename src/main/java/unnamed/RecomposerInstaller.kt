/*
 * Creates a Recomposer for a root view through a replaceable factory and installs it as the view's
 * composition context. A cleanup coroutine on the view's handler waits for the recomposer to
 * finish and then clears that context. When the view detaches from its window, the wait is
 * cancelled and the finally block still runs.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.compositionContext
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch

 @OptIn(InternalComposeUiApi::class)
 object WindowRecomposerPolicy {

    /**
     * Defaults to the lifecycle-aware factory. The AtomicReference lets any thread swap the
     * factory, which affects only recomposers created after the swap.
     */
    val recomposerFactory= AtomicReference<WindowRecomposerFactory>(WindowRecomposerFactory.LifecycleAware)
    
    fun createAndInstallWindowRecomposer(rootView: View): Recomposer {
        val recomposer = recomposerFactory.get().createRecomposer(rootView)
        rootView.compositionContext = recomposer
        // rootView.handler is null while the view is detached, so this needs an attached view.
        // immediate runs the coroutine without dispatching when the caller is already on that
        // handler's thread.
        val unsetJob = GlobalScope.launch(rootView.handler.asCoroutineDispatcher("windowRecomposer cleanup").immediate) {
            try {
                recomposer.join()
            } finally {
                // Only clear the view's recomposer if it is still the one installed here
                if (rootView.compositionContext === recomposer) {
                    rootView.compositionContext = null
                }
            }
        }
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself, so it cancels the job at most once.
                v.removeOnAttachStateChangeListener(this)
                unsetJob.cancel()
            }
        })
        return recomposer
    }
}
