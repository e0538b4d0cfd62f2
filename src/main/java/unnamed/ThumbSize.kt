package unnamed

/** A square thumbnail size in pixels. */
class ThumbSize(val size: Int)
