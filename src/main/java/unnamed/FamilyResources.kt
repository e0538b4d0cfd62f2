package unnamed

import sak.ipa.rty.R

/**
 * The pictures of a family by its type (label): its icon, and the avatar frame and badge pictures
 * that a type may have. The app holds one family icon and no per-type pictures, so every type
 * gets that icon and no frame or badge address.
 */
object FamilyResources {
    @JvmStatic
    fun getIconRes(type: Int): Int = R.drawable.iguana_family

    @JvmStatic
    fun getAvatarUrl(type: Int): String? = null

    @JvmStatic
    fun getBadgeUrl(type: Int): String? = null
}
