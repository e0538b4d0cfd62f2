package unnamed

/**
 * Names of the files the seat effects pick out of a downloaded effect package (ShowInfo.fileName);
 * chosen here, so only packages that the server stand-in's data holds carry them.
 */
object EffectFiles {
    const val seatEffect = "seat_effect"
}
