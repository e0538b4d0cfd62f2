package unnamed

/** One point of a gift drawing, as a fraction of the drawing area's width (scaleX) and height (scaleY). */
class DrawPoint {
    var scaleX: Float = 0f
    var scaleY: Float = 0f
}
