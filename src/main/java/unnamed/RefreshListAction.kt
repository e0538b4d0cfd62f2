package unnamed

import selsavex.SelsaVex

/**
 * Redraws every row; used when several messages were updated together.
 */
class RefreshListAction(private val fragment: McatbusandmixhelperFragment) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        McatbusandmixhelperFragment.getListAdapterStatic(this.fragment)
            .notifyDataSetChanged()
    }
}
