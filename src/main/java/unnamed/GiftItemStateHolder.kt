package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

/**
 * Fills one gift banner item from its gift group: the sender's avatar, frame and name, and the
 * receiver's name; and builds the bold count span, a little larger (step 2) when it settles.
 */
class GiftItemStateHolder {
    fun bind(group: GiftGroup, binding: ItemGiveGiftBinding) {
        val sender = group.from.extra
        ImageLoader.getInstance().loadImage(sender?.avatarUrl ?: "", binding.showerIcon)
        ImageLoader.getInstance().loadImage(sender?.avatarFrame ?: "", binding.avatarFrame)
        binding.nameText.text = sender?.nick ?: group.from.nick
        binding.contentLayout.text = group.to.extra?.nick ?: group.to.nick
    }

    fun buildNumberSpan(prefix: String, num: Int): Spannable {
        val span = SpannableString(prefix)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(RelativeSizeSpan(if (num == 2) 1.2f else 1f), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
