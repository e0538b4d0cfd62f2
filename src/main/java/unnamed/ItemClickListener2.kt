package unnamed

import android.view.View

/** A click on a view inside a charm-rank row; kind 11 is the row's avatar. */
class ItemClickListener2(
    private val adapter: CharmRankFragment.CharmRankAdapter,
    private val holder: BindableViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 11) {
            CharmRankFragment.CharmRankAdapter.onItemClick(adapter, holder, view)
        }
    }
}
