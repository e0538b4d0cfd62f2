package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import sak.ipa.rty.R

/** The "new" bubble shown once over the custom-gift item; a tap outside closes it. */
class GiftTipPopup(activity: Activity) : MagicPopupWindow(activity) {

    init {
        val binding = GiftCustomBubbleBinding.inflate(LayoutInflater.from(activity))
        binding.giftCustomInfoView.text = ResourceUtils.getString(R.string.iguana_txt_gift_custom_item_new_ic)
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
    }
}
