package unnamed

/** The dimension helpers under the name their Kotlin callers use. */
typealias DimenUtils = Dimens
