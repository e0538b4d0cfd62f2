package unnamed

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.EdgeEffect

internal object EdgeEffectCompat {

    fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect {
        // From API 31 the platform effect is used. Earlier versions get a PullThresholdEdgeEffect.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeEffectApi31.createEdgeEffect(context, attrs)
        } else {
            PullThresholdEdgeEffect(context)
        }
    }

    fun getDistance(edgeEffect: EdgeEffect): Float {
        // Before API 31, the distance is always reported as 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) EdgeEffectApi31.getDistance(edgeEffect) else 0f
    }

    fun onAbsorb(edgeEffect: EdgeEffect, velocity: Int) {
        // From API 31, onAbsorb is applied even while the effect is still showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            edgeEffect.onAbsorb(velocity)
        } else if (edgeEffect.isFinished) {
            // Only absorb the effect on older versions if it's not already visible
            edgeEffect.onAbsorb(velocity)
        }
    }

    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            EdgeEffectApi31.onPull(edgeEffect, deltaDistance, displacement)
        } else {
            edgeEffect.onPull(deltaDistance, displacement)
            // Before API 31, the whole delta is reported as consumed.
            deltaDistance
        }
    }

    /**
     * Releases the edge effect; a [PullThresholdEdgeEffect] accumulates the given distance instead.
     *
     * @param edgeEffect the edge effect to use
     * @param deltaDistance the distance passed on to a [PullThresholdEdgeEffect]
     */
    fun onRelease(edgeEffect: EdgeEffect, deltaDistance: Float) {
        if (edgeEffect is PullThresholdEdgeEffect) {
            edgeEffect.accumulatePull(deltaDistance)
        } else {
            edgeEffect.onRelease()
        }
    }

}
