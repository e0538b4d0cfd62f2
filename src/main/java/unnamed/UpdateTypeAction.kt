package unnamed

import selsavex.SelsaVex

/**
 * Redraws the row at position, the index found in the adapter's data.
 */
class UpdateTypeAction(
    private val fragment: McatbusandmixhelperFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        McatbusandmixhelperFragment.getListAdapterStatic(fragment)
            .notifyItemChanged(position)
    }
}
