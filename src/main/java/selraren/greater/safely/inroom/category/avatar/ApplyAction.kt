/*
 * A no-argument callback that binds the given profile to the activity, runs the activity's back
 * handling, then refreshes the profile view, in that order.
 */
package selraren.greater.safely.inroom.category.avatar

import unnamed.UserProfile

class ApplyAction(private val activity: FullscreenflappyeggaiobasechatvcexActivity,private val profile: UserProfile) : Function0<Unit> {

    override fun invoke() {
        activity.bindProfile(profile)
        activity.onBackPressedMoment()
        activity.updateProfileView(profile)
    }
}
