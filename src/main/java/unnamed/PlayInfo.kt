package unnamed

/**
 * A gift the draw panel can draw with: its picture, name, the size ratio of one stroke, and a
 * sample drawing (its points, and where each stroke starts among them).
 */
class PlayInfo {
    var imageUrl: String? = null
    var title: String? = null
    var ratio: Float = 0f
    var drawInfos: MutableList<DrawPoint> = ArrayList()
    var strokeStarts: MutableList<Int> = ArrayList()
}
