package unnamed

/**
 * Plays a haptic feedback of the given type (a set of HapticFlags).
 */
interface HapticCallback {
    fun performFeedback(feedbackType: Int)
}
