package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import sak.ipa.rty.R

/**
 * The short card of a seated user (RoomSeatController.showUserPopup): the user's avatar and
 * name, shown under the seat's avatar.
 */
class UserInfoPopup(activity: Activity) : MagicPopupWindow(activity) {
    private val avatar: ImageView
    private val name: TextView

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.iguana_popup_seat_user, null)
        avatar = view.findViewById(R.id.iguana_iv_seat_user_avatar)
        name = view.findViewById(R.id.iguana_tv_seat_user_name)
        contentView = view
        width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        setDimEnabled(false)
    }

    /** Shows nothing for a null user or anchor. */
    fun show(user: GiftUser?, anchor: View?) {
        if (user == null || anchor == null || anchor.windowToken == null) {
            return
        }
        ImageLoader.getInstance().load(user.getUserInfo()?.avatarUrl, avatar)
        name.text = user.getNickname()
        showAsDropDown(anchor, 0, 0, android.view.Gravity.CENTER_HORIZONTAL)
    }
}
