package unnamed

/** The shared mask value of [selsavex.SelsaVex], as an object that Kotlin code can `apply` on. */
object SelsaVex {
    var SelsaVex: Int
        get() = selsavex.SelsaVex.SelsaVex
        set(value) {
            selsavex.SelsaVex.SelsaVex = value
        }
}
