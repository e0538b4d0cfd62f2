package unnamed

import android.view.View
import android.widget.TextView
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity
import sak.ipa.rty.R

/**
 * The room's lucky-bag entry over the seats (RoomSeatController.showLuckyBag): shows how many bags
 * wait in the room and opens the newest one on a tap. Hidden while no bag waits.
 */
class LuckyBagController(private val activity: EmojiviewmodelActivity, private val view: View) {
    private val countText: TextView? = view.findViewById(R.id.iguana_tv_lucky_bag_count)
    private var bag: RoomLuckyBag? = null

    init {
        view.setOnClickListener {
            val current = bag ?: return@setOnClickListener
            LuckyBagDialogFragment.openLuckyBag(activity, current.bagId, null, 0)
        }
    }

    fun getBagView(): View? = view

    fun bind(bag: RoomLuckyBag?) {
        this.bag = bag
        val count = bag?.count ?: 0
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
        countText?.text = count.toString()
        countText?.visibility = if (count > 1) View.VISIBLE else View.GONE
    }
}
