package unnamed

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.EdgeEffect
import androidx.annotation.RequiresApi

/** The stretch edge effect calls that Android 12 (API 31) added. */
@RequiresApi(Build.VERSION_CODES.S)
internal object EdgeEffectApi31 {
    fun createEdgeEffect(context: Context, attrs: AttributeSet?): EdgeEffect = EdgeEffect(context, attrs)

    fun getDistance(edgeEffect: EdgeEffect): Float = edgeEffect.distance

    /** Returns the part of the pull the effect consumed. */
    fun onPull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float =
        edgeEffect.onPullDistance(deltaDistance, displacement)
}
