/*
 * Shows the notice tip banner in the fragment, sets its two texts from string resources and
 * attaches click listeners to the notice text and the icon. The companion has two static handlers.
 * One opens the system notification settings for the app and falls back to the app details screen
 * if that fails. The other stores the current time, formatted by TimeFormatter.formatYearMonth, as
 * the ConfigStore token and hides the tip.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex

class NoticeTipSetupAction(private val fragment: MessageListFragment) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        MessageListFragment.getNoticeTipLayout(this.fragment).show()
        MessageListFragment.getNoticeTipTextView(this.fragment).setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_open_notice_tip))
        MessageListFragment.getNoticeTextView(this.fragment)
            .setText(ResourceUtils.getString(sak.ipa.rty.R.string.iguana_open_notice))
        // Both views get the same ViewClickListener type with the fragment, differing only in the
        // integer passed: 1 for the notice text and 2 for the icon.
        MessageListFragment.getNoticeTextView(this.fragment)
            .setOnClickListener(ViewClickListener(fragment, 1))
        MessageListFragment.getIconViewStatic(fragment).setOnClickListener(ViewClickListener(fragment, 2))
    }

    companion object {
        @JvmStatic
        fun onDismissClick(
            fragment: MessageListFragment,
            view: View?
        ) {
            dismissNoticeTip(fragment, view)
        }

        @JvmStatic
        fun onSettingsClick(
            fragment: MessageListFragment,
            view: View?
        ) {
            openNotificationSettings(fragment, view)
        }

        private fun openNotificationSettings(
            fragment: MessageListFragment,
            view: View?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            try {
                val intent = Intent()
                // The package name is attached, and the application uid is put under the channel
                // id key.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    Strategycentertadvappinfo.getInstance().packageName
                )
                intent.putExtra(
                    "android.provider.extra.CHANNEL_ID",
                    Strategycentertadvappinfo.getInstance().getApplicationInfo().uid
                )
                // The same package name and uid are attached again under two more keys produced by
                // StringResolver.decode.
                intent.putExtra(
                    StringResolver.decode("EhEbcRkRAkUTExw=="),
                    Strategycentertadvappinfo.getInstance().packageName
                )
                intent.putExtra(
                    StringResolver.decode("EhEbcRwZBQ==="),
                    Strategycentertadvappinfo.getInstance().getApplicationInfo().uid
                )
                fragment.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to the app's details screen
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The fallback screen is aimed at the app through a URI from Uri.fromParts, with a
                // decoded scheme, the package name and no fragment part.
                intent.setData(
                    Uri.fromParts(
                        StringResolver.decode("AwAIRQgXBA==="),
                        Strategycentertadvappinfo.getInstance().packageName, null
                    )
                )
                // This second startActivity is outside the try, so if it fails too, the exception
                // reaches the caller.
                fragment.startActivity(intent)
            }
        }

        private fun dismissNoticeTip(
            fragment: MessageListFragment,
            view: View?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            // The token is written before the layout is hidden, so it is stored even if hiding
            // does nothing.
            ConfigStore.getInstance()
                .setToken(TimeFormatter.formatYearMonth(System.currentTimeMillis()))
            MessageListFragment.getNoticeTipLayout(fragment).hide()
        }
    }
}
