/*
 * Deferred show step that LaunchCallback places in a DialogQueue: when run, it shows the shared
 * ContentDialogFragment on the captured activity, but only if the page view is still active at
 * that moment.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import selsavex.SelsaVex
import unnamed.StringResolver.decode

class ShowDialogAction(
    private val baseView: ListPageView,
    private val activityRef: Ref.ObjectRef<FragmentActivity?>
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (baseView.isActive()) {
            ContentDialogFragment.getInstance()?.show(
                (activityRef.element as FragmentActivity).supportFragmentManager, decode("BwAYRQ===")
            )
        }
    }
}
