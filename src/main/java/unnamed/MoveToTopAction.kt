package unnamed

import selsavex.SelsaVex

class MoveToTopAction(
    private val ref: ValueHolder<ChatMessage?>,
    private val fragment: McatbusandmixhelperFragment
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val top = ref.value
        if (top != null) {
            // Removing before inserting leaves one copy of top at index 0. A null item list is
            // skipped here but is still passed to setNewData.
            McatbusandmixhelperFragment.getItemListStatic(fragment)?.remove(top)
            McatbusandmixhelperFragment.getItemListStatic(fragment)?.add(0, top)
        }
        McatbusandmixhelperFragment.getListAdapterStatic(fragment).setNewData(McatbusandmixhelperFragment.getItemListStatic(fragment));
    }
}
