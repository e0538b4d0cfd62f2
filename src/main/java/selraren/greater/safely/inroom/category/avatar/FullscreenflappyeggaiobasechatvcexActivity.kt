package selraren.greater.safely.inroom.category.avatar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import sak.ipa.rty.R
import selraren.greater.safely.inroom.category.BaseActivity
import selraren.greater.safely.inroom.category.HybridquickactionhandlerActivity
import unnamed.ActivityRouter
import unnamed.InfoCache
import unnamed.ListItem
import unnamed.ProfileEvents
import unnamed.TimedEntry
import unnamed.UserProfile

/**
 * A user's profile screen: it hosts the profile page ([AvatarFragment2]) and the moments
 * ([AvatarFragment]) of the user whose id comes in [EXTRA_ID], and opens his photos in the
 * picture viewer.
 */
class FullscreenflappyeggaiobasechatvcexActivity : BaseActivity() {

    companion object {
        const val EXTRA_ID = "iguana_profile_uid"
        const val EXTRA_TAB_INDEX = "iguana_profile_tab"
        const val EXTRA_FLAGS = "iguana_profile_flags"

        @JvmStatic
        fun start(context: Context?, uid: Int) {
            startWithFlags(context, uid, 0)
        }

        @JvmStatic
        fun launch(context: Context?, uid: Int) {
            start(context, uid)
        }

        @JvmStatic
        fun startWithFlags(context: Context?, uid: Int, flags: Int) {
            if (context == null) {
                return
            }
            val intent = Intent(context, FullscreenflappyeggaiobasechatvcexActivity::class.java)
                .putExtra(EXTRA_ID, uid)
                .putExtra(EXTRA_FLAGS, flags)
            ActivityRouter.startActivitySafely(context, intent)
        }

        /** A profile change of the user shown here refreshes the screen. */
        @JvmStatic
        fun onProfileEvent(activity: FullscreenflappyeggaiobasechatvcexActivity, event: ProfileEvents.Event) {
            val profile = event.profile ?: return
            if (profile.getUidValue() == activity.uid) {
                ApplyAction(activity, profile).invoke()
            }
        }
    }

    /** The user shown. */
    var uid = 0
    var profile: UserProfile? = null

    /** The photos of the profile, in the order the photo wall shows them. */
    val timedEntries: MutableList<TimedEntry> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }
        uid = intent.getIntExtra(EXTRA_ID, 0)
        val pager = ViewPager2(this)
        pager.id = R.id.iguana_viewPager2
        setContentView(pager)
        // The profile, then the user's moments; the moment screens open it on the moments (flags 1).
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) AvatarFragment2.newInstance(uid) else AvatarFragment.newInstance(uid)
        }
        pager.setCurrentItem(intent.getIntExtra(EXTRA_FLAGS, 0), false)
        // The user's profile, asked for under this screen's name (InfoCache then marks it as a
        // visit when it is another user's); the local copy now, the server's when it comes.
        val apply = InfoCache.ResultCallback { ok, loaded, _ ->
            if (ok && loaded != null && !isFinishing) ApplyAction(this, loaded).invoke()
        }
        InfoCache.getInstance().loadFresh(uid, apply, FullscreenflappyeggaiobasechatvcexActivity::class.java.name)
            ?.let { ApplyAction(this, it).invoke() }
    }

    fun bindProfile(profile: UserProfile) {
        this.profile = profile
    }

    /** Shows the profile's nickname as the title. */
    fun updateProfileView(profile: UserProfile) {
        title = profile.getNick()
    }

    /** Goes back one page inside the screen, if a page was opened over the profile. */
    fun onBackPressedMoment() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    /** Opens the picture viewer on [photos] at [position]. */
    fun showPhotos(photos: List<ListItem>, position: Int) {
        if (photos.isEmpty()) {
            return
        }
        val intent = Intent(this, HybridquickactionhandlerActivity::class.java)
            .putExtra(HybridquickactionhandlerActivity.EXTRA_IMAGES, ArrayList(photos))
            .putExtra(HybridquickactionhandlerActivity.EXTRA_POSITION, position)
        ActivityRouter.startActivitySafely(this, intent)
    }
}
