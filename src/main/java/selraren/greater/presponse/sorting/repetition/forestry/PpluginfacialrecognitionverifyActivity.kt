/*
 * Shows an under-review screen: it sets the base layout, a title and a ReviewFragment inside the
 * frame layout. Callers open it through Launcher.start, which passes no extras.
 */
package selraren.greater.presponse.sorting.repetition.forestry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.ActivityRouter
import unnamed.ReviewFragment
import unnamed.StringDecoder

class PpluginfacialrecognitionverifyActivity : EmojiviewmodelActivity() {
    companion object Launcher {

        fun start(context: Context) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ActivityRouter.startActivitySafely(context, Intent(context,PpluginfacialrecognitionverifyActivity::class.java)
               )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iguana_activity_base)
        setupTitle(R.string.iguana_dynamic_under_review, true)
        supportFragmentManager.beginTransaction()
            .replace(R.id.iguana_frame_layout, ReviewFragment.newInstance())
            .commit()
    }

    override fun setContentView(v: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only calls that pass a View object get the white background, and a null view is still
        // handed to the superclass.
        v?.setBackgroundColor(getColor(R.color.iguana_white))
        super.setContentView(v)
    }

    private var baseDelay = 300L

    private var extraDelay = 400L

    fun computeDelay(attempt: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The sum is 300 + 400 + attempt; for example, attempt 0 gives 700, which is logged and
        // then returned.
        val delay = baseDelay + extraDelay + attempt
        logDelay(delay)
        return delay
    }

    fun logDelay(v: Long){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", v))
    }
}
