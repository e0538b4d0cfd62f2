/*
 * Builds a ShapeImpl from x and y, with y defaulting to 1.0.
 */
package unnamed

fun create(x: Float, y: Float = 1.0f): Shape = ShapeImpl(x, y)
