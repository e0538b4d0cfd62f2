package unnamed

import sak.ipa.rty.R

/**
 * The small icon of each medal level (1 to 4). Any other code has no icon (0 clears the image).
 */
object MedalIcons {

    @JvmStatic
    fun getIconRes(code: Int): Int = when (code) {
        1 -> R.drawable.iguana_medal_icon_lv1
        2 -> R.drawable.iguana_medal_icon_lv2
        3 -> R.drawable.iguana_medal_icon_lv3
        4 -> R.drawable.iguana_medal_icon_lv4
        else -> 0
    }
}
