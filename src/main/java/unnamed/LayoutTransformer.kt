/*
 * A contract for applying weight and alignment to a modifier, returning the resulting modifier.
 */
package unnamed

interface LayoutTransformer {
    fun applyWeight(modifier: Modifier, weight: Float, fill: Boolean): Modifier
    fun applyAlignment(modifier: Modifier, alignment: ComposeAlignment.Alignment): Modifier
}
