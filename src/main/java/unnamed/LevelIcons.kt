package unnamed

import android.graphics.Color
import sak.ipa.rty.R

/** The look of a family level: the gradient behind the family row and the level badge. */
object LevelIcons {

    /** Start and end colours, one pair per band of five levels; the last pair from level 20 up. */
    private val bands = arrayOf(
        intArrayOf(Color.parseColor("#8FA3B8"), Color.parseColor("#B7C6D6")),
        intArrayOf(Color.parseColor("#3DAA6E"), Color.parseColor("#7DD3A0")),
        intArrayOf(Color.parseColor("#2F7FD6"), Color.parseColor("#72B1F2")),
        intArrayOf(Color.parseColor("#8A4FD8"), Color.parseColor("#B98AF0")),
        intArrayOf(Color.parseColor("#D8872F"), Color.parseColor("#F2BD72"))
    )

    @JvmStatic
    fun startColor(level: Int): IntArray = bands[(level.coerceAtLeast(0) / 5).coerceAtMost(bands.size - 1)]

    /** The badge image of a level; none below level 1. */
    @JvmStatic
    fun levelIcon(level: Int): Any? = if (level > 0) R.drawable.iguana_default_diagram else null
}
