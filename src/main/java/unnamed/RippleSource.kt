package unnamed

/** A ripple's source; Impl holds a source with the width and height given to RippleFactory. */
interface RippleSource {
    class Impl(val source: RippleSource, val width: Int, val height: Int) : RippleSource
}
