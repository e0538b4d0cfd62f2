package selraren.greater.safely.inroom.category.avatar

import android.content.Context

/**
 * A user's profile screen, as some callers name it: FullscreenflappyeggaiobasechatvcexActivity
 * shows it.
 */
object UserProfileActivity {

    @JvmStatic
    fun start(context: Context?, uid: Int) {
        FullscreenflappyeggaiobasechatvcexActivity.start(context, uid)
    }

    @JvmStatic
    fun startWithFlags(context: Context?, uid: Int, flags: Int) = FullscreenflappyeggaiobasechatvcexActivity.startWithFlags(context, uid, flags)
}
