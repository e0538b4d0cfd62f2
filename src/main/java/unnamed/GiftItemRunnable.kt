package unnamed

/** The vertical span of a gift row, in px, over which its floating coin text rises. */
object GiftItemRunnable {
    @JvmStatic
    val areaTop: Int get() = 0

    @JvmStatic
    val areaBottom: Int get() = Dimens.toPx(40)
}
