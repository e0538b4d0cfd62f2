package unnamed

/** A user's avatar frames. */
class AvatarFrameListResult {
    var list: MutableList<Frame> = mutableListOf()

    /** One avatar frame: its name, its picture and the days it has left. */
    class Frame {
        var id: Int = 0
        var name: String? = null
        var icon: String? = null
        var leftDays: Int = 0
    }
}
