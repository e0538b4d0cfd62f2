package unnamed

import android.content.Context
import android.widget.EdgeEffect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * Edge effect that releases itself once pull fed through accumulatePull exceeds 1dp.
 */
class PullThresholdEdgeEffect(context: Context) : EdgeEffect(context) {

    // Create a value of 1.0dp to use as a pull distance threshold
    private val dp1: Float = Density(context).run {
        // Computed once from the context's density at construction.
        1.dp.toPx()
    }
    // Keep track of the accumulated pull distance
    private var accumulatedPull: Float = 0f

    // Call this function with the amount of pull distance applied to the edge effect
    fun accumulatePull(deltaDistance: Float) {
        accumulatedPull += deltaDistance
        // abs counts pull in either direction, e.g. 0.6dp plus 0.6dp releases.
        if (abs(accumulatedPull) > dp1) {
            // If the accumulated pull distance exceeds the threshold, call release on the EdgeEffect
            onRelease()
        }
    }

    /**
     * Every direct absorb, pull or release restarts accumulation from zero.
     */
    override fun onAbsorb(velocity: Int) {
        accumulatedPull = 0f
        super.onAbsorb(velocity)
    }

    override fun onPull(deltaDistance: Float) {
        accumulatedPull = 0f
        super.onPull(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        accumulatedPull = 0f
        super.onPull(deltaDistance, displacement)
    }

    override fun onRelease() {
        accumulatedPull = 0f
        super.onRelease()
    }
}
