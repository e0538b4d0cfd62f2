package unnamed

/** A user's cars; the list is null when the user has none. */
class CarListResult {
    var list: MutableList<CarData.CarInfo>? = null
}
