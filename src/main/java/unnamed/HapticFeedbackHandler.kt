/*
 * Maps an integer feedback flag set to one Android haptic effect on the wrapped view. The first
 * flag is checked before the second, so the first wins when both are set.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackHandler(private val view: View) : HapticCallback {
    override fun performFeedback(feedbackType: Int) {
        if (feedbackType.hasFlag(HapticFlags.first())) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        } else if (feedbackType.hasFlag(HapticFlags.second())) {
            view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
