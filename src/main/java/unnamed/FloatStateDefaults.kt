/*
 * Holds one shared ValueLocal whose factory supplies 1.0f.
 */
package unnamed

object FloatStateDefaults {

    val oneFloatState: ValueLocal<Float> = LocalFactories.localOf { 1.0f }

}
