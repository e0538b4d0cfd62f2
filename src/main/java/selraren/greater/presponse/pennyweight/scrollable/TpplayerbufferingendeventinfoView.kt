/*
 * Inflates a wealth-level layout and shows a level's text and matching drawable, with companion
 * helpers that other callers can use directly. init looks up the root, icon and text views once,
 * and postLevelUpdate later formats the level into the text and loads the drawable chosen by
 * levelIconRes into the icon. levelIconRes maps a level to one of twenty-two drawables, mostly in
 * bands of ten. buildLevelInfo packs that same drawable, the level and a formatted label into an
 * ItemInfo3. computeDelay and logDelay add up a fixed sum and log it.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.CommonUtils
import unnamed.ImageLoader
import unnamed.ItemInfo3
import unnamed.StringFormatter
import unnamed.StringResolver

open class TpplayerbufferingendeventinfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id;
     * postLevelUpdate binds nothing when the root is missing.
     */
    private val rootLayout: ViewGroup?
    private val wealthIcon: ImageView?
    private val levelText: TextView?
    private var baseDelay: Long
    private var extraDelay: Long

    init {
        // Turned off here and on the root so that the icon and label may draw outside their
        // parents' bounds.
        clipChildren = false
        // Inflates into this view itself, so the layout's views become its children and the
        // lookups below can find them.
        View.inflate(context, R.layout.iguana_layout_user_title_wealth_level, this)
        rootLayout = findViewById(R.id.iguana_ll_root)
        rootLayout?.clipChildren = false
        wealthIcon = findViewById(R.id.iguana_ivWealth)
        levelText = findViewById(R.id.iguana_tvWealthLevel)
        extraDelay = 400L
        baseDelay = 300
    }

    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // 400 + 300 + extra, so extra 0 gives 700; the total is logged before it is returned.
        val total = extraDelay + baseDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringResolver.resolve("OiY+bycx="),
            StringResolver.resolveFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total)
        )
    }

    fun postLevelUpdate(level: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Binds the label and icon once the view is attached to the UI thread's queue.
        post {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Only the root is checked here; the label uses a safe call, and the icon is passed to
            // the loader as it is, even if it is null.
            if (rootLayout != null) {
                levelText?.text = StringResolver.resolveFormat("PxdFRw4FAEATK1pCR1o==", level)
                // Loads the drawable chosen by levelIconRes into the icon, using options built by
                // CommonUtils.
                ImageLoader.getInstance().displayImage(
                        levelIconRes(level),
                        wealthIcon,
                        CommonUtils.builderWith(true).setTiming(null).build()
                )
            }
        }
    }

    companion object {
        /**
         * Builds the item holding the level's icon, the level and its label.
         */
        @JvmStatic
        fun buildLevelInfo(level: Int): ItemInfo3 {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Uses the same drawable as levelIconRes so the item and the view agree, but the label
            // comes from a different format string than the text set in postLevelUpdate.
            return ItemInfo3(
                levelIconRes(level), level, StringResolver.resolveFormat("GgYeTwcRPg1DUkg==", level), 1)
        }

        fun levelIconRes(level: Int): Int {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Checks run from the highest threshold down and the first match wins: 57 gives lv58,
            // 200 and above give lv200, 1 to 9 give lv8, and 0 or any negative level gives lv0.
            return when {
                level >= 200 -> {
                    R.drawable.iguana_user_level_lv200
                }
                level >= 190 -> {
                    R.drawable.iguana_user_level_lv198
                }
                level >= 180 -> {
                    R.drawable.iguana_user_level_lv188
                }
                level >= 170 -> {
                    R.drawable.iguana_user_level_lv178
                }
                level >= 160 -> {
                    R.drawable.iguana_user_level_lv168
                }
                level >= 150 -> {
                    R.drawable.iguana_user_level_lv158
                }
                level >= 140 -> {
                    R.drawable.iguana_user_level_lv148
                }
                level >= 130 -> {
                    R.drawable.iguana_user_level_lv138
                }
                level >= 120 -> {
                    R.drawable.iguana_user_level_lv128
                }
                level >= 110 -> {
                    R.drawable.iguana_user_level_lv118
                }
                level >= 100 -> {
                    R.drawable.iguana_user_level_lv108
                }
                level >= 90 -> {
                    R.drawable.iguana_user_level_lv98
                }
                level >= 80 -> {
                    R.drawable.iguana_user_level_lv88
                }
                level >= 70 -> {
                    R.drawable.iguana_user_level_lv78
                }
                level >= 60 -> {
                    R.drawable.iguana_user_level_lv68
                }
                level >= 50 -> {
                    R.drawable.iguana_user_level_lv58
                }
                level >= 40 -> {
                    R.drawable.iguana_user_level_lv48
                }
                level >= 30 -> {
                    R.drawable.iguana_user_level_lv38
                }
                level >= 20 -> {
                    R.drawable.iguana_user_level_lv28
                }
                level >= 10 -> {
                    R.drawable.iguana_user_level_lv18
                }
                level > 0 -> {
                    R.drawable.iguana_user_level_lv8
                }
                else -> {
                    R.drawable.iguana_user_level_lv0
                }
            }
        }
    }


}
