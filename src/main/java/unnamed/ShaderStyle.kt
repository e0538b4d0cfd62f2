package unnamed

import androidx.constraintlayout.core.state.State

class ShaderStyle(
    val style: State.Chain,
    val radius: Float? = null
) {

    companion object {

        /**
         * Styles built without a radius keep the default null.
         */
        fun createPacked(radius: Float) = ShaderStyle(State.Chain.PACKED, radius)

        // Built and discarded; only the packed style is kept.
        init {
            ShaderStyle(State.Chain.SPREAD)
            ShaderStyle(State.Chain.SPREAD_INSIDE)
        }

        val packed = createPacked(0.5f)
    }
}
