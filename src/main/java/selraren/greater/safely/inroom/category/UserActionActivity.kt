package selraren.greater.safely.inroom.category

import android.content.Context
import android.content.Intent
import unnamed.ActivityRouter

/**
 * The confession to a user, as some callers name it: the courting screen
 * (Twtrx509certificateActivity) opened for that user.
 */
object UserActionActivity {

    @JvmStatic
    fun start(context: Context?, userId: Int) {
        if (context == null) {
            return
        }
        val intent = Intent(context, Twtrx509certificateActivity::class.java)
            .putExtra(Twtrx509certificateActivity.EXTRA_PEER_ID, userId)
        ActivityRouter.startActivitySafely(context, intent)
    }
}
