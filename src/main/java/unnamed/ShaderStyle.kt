package unnamed

class ShaderStyle(
    val style: i04.b,
    val radius: Float? = null
) {

    companion object {

        /**
         * Styles built without a radius keep the default null.
         */
        fun createPacked(radius: Float) = ShaderStyle(i04.b.PACKED, radius)

        // Built and discarded; only the packed style is kept.
        init {
            ShaderStyle(i04.b.SPREAD)
            ShaderStyle(i04.b.SPREAD_INSIDE)
        }

        val packed = createPacked(0.5f)
    }
}
