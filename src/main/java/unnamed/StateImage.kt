package unnamed

import sak.ipa.rty.R

/**
 * Images that stand for a state of a screen, each with the drawable it shows.
 */
enum class StateImage(private val res: Int) {
    /** Nothing to list. */
    Empty(R.drawable.iguana_load_no_data);

    fun source(): Int = res
}
