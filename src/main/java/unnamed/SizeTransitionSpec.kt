/*
 * Builds size animation specs by wrapping the raw from and to sizes in PackedSize and passing them
 * to the given spec factory; enabled is reported unchanged.
 */
package unnamed

class SizeTransitionSpec(
  private val enabled: Boolean,
  private val sizeAnimationSpec: (PackedSize, PackedSize) -> FiniteSpec<PackedSize>
) : SizeSpecProvider {
  override fun isEnabled(): Boolean = enabled

  override fun sizeSpecFor(fromSize: Long, toSize: Long): FiniteSpec<PackedSize> {
    val initialSize = PackedSize(fromSize)
    val targetSize = PackedSize(toSize)
    return sizeAnimationSpec(initialSize, targetSize)
  }
}
