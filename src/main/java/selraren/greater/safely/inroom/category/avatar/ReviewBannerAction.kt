/*
 * Turns each enabled-state value of the avatar list into header changes on the fragment's
 * AvatarPresenter. A true value adds a styled, tappable text banner, but only while the adapter
 * has no header yet. A false value clears the headers. The nested delegate opens
 * PpluginfacialrecognitionverifyActivity using a clicked view's context.
 */
package selraren.greater.safely.inroom.category.avatar

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import selraren.greater.presponse.sorting.repetition.forestry.PpluginfacialrecognitionverifyActivity
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.ClickHandler3
import unnamed.Dimens
import unnamed.GradientBuilder
import unnamed.ResourceUtils

class ReviewBannerAction(private val fragment: AvatarFragment, private val view: View) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The observed value must be a Boolean; any other value, including null, makes this cast
        // throw.
        updateBanner(p1 as Boolean)
    }

    fun updateBanner(show: Boolean) {
        val avatarFragment = fragment
        // Once the fragment is no longer active, headers are left unchanged.
        if (!avatarFragment.isActive) {
            return
        }
        if (show) {
            val headerCount = AvatarFragment.Delegate.getPresenter(avatarFragment).headerCount
            // Adding only when headerCount is zero or less keeps repeated true values from
            // stacking a second banner.
            if (headerCount <= 0) {
                val banner = TextView(view.context)
                banner.text = ResourceUtils.getString(R.string.iguana_part_of_the_dynamic_review_check)
                banner.setTextColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.strategycenterInstance, R.color.iguana_color_48baff))
                banner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.67f)
                banner.setPaddingRelative(Dimens.paddingStart, 0, Dimens.paddingEnd, 0)
                banner.gravity = Gravity.CENTER_VERTICAL
                // Full-width params with a fixed row height. The margins set after the assignment
                // still apply, because the view holds this same params object.
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.rowHeight)
                banner.layoutParams = layoutParams
                layoutParams.marginStart = Dimens.horizontalMargin
                layoutParams.marginEnd = Dimens.horizontalMargin
                layoutParams.topMargin = Dimens.topMargin
                banner.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.iguana_icon_go_to_blue, 0)
                GradientBuilder.forView(banner)
                    .setColorAndRadius(ResourceUtils.getColorRes(Strategycentertadvappinfo.strategycenterInstance, R.color.iguana_color_489eff_20), Dimens.cornerRadius)
                banner.setOnClickListener(ClickHandler3(15))
                AvatarFragment.Delegate.getPresenter(avatarFragment).addHeaderView(banner)
                return
            } else {
                return
            }
        } else {
            // A false value clears the presenter's headers whatever their count.
            AvatarFragment.Delegate.getPresenter(avatarFragment).clearHeaders()
            return
        }
    }

    object ClickDelegate {
        fun showHelp(v: View) {
            openVerification(v)
        }

        private fun openVerification(v: View) {
            PpluginfacialrecognitionverifyActivity.start(v.context)
        }
    }
}
