package unnamed

import sak.ipa.rty.R

/**
 * Images the app draws from its own resources, each with the drawable it shows.
 */
enum class AppImage(private val res: Int) {
    /** The light behind a medal. */
    Light(R.drawable.iguana_light_effect),

    /** The mark that turns behind a medal. */
    Apv(R.drawable.iguana_medal_apv);

    fun getRes(): Int = res
}
