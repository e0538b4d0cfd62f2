/*
 * Shows a popup dialog in two stages. The companion's launch requests the popup config through
 * LaunchCallback, which creates the shared instance, gives it the config and shows or queues it.
 * onViewCreated then puts a PopupContentFragment in the container. That fragment's first callback
 * requests the popup detail, and FetchCallback passes the result to showContent, which swaps in a
 * PopupDetailFragment. The companion's instance lets LaunchCallback avoid a second visible dialog,
 * and onDismiss clears it and stores the formatted date as the skip path in LaunchCallback does.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import sak.ipa.rty.R
import unnamed.StringResolver.decode
import unnamed.StringResolver.decodeFormat
import selsavex.SelsaVex

class ContentDialogFragment : BaseDialogFragment2() {
    private var contentItem: PopupConfig? = null
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Sums the two fixed delays with inc and logs the total; with the defaults 300 and 400, inc
     * 100 gives 800.
     */
    fun computeDelay(inc: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = baseDelay + extraDelay + inc
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(decode("OiY+bycx="), decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val dialog = super.onCreateDialog(savedInstanceState)
        // The width is changed only after super has built the dialog; if the window is null,
        // nothing changes.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(R.layout.iguana_layout_fragment_base, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDismiss(dialog)
        // Clearing the shared reference on every dismissal, by the user or by code, lets the next
        // LaunchCallback create a fresh fragment.
        instance = null

        // Stores the date and posts event -631, the same two steps LaunchCallback takes when it
        // decides not to show the popup.
        val today = TimeFormatter.formatMonthYear(System.currentTimeMillis())
        UserPrefs.getInstance().setPopupDate(today)
        EventDispatcher.getInstance().post2(EventDispatcher.Event(-631))
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, state)
        // Without a config there is nothing to show, so the dialog closes at once; the
        // state-loss-allowing calls let this run even after state has been saved.
        if (contentItem == null) {
            dismissAllowingStateLoss()
        } else {
            EventParams.TrackBuilder(decode("EhEbcRoZBkAbGikcER5eNhQIXQIYGAo=="))
                .param(decode("Aw4bWxkvFVcCEQ==="), decode("lMzVy+HAhJLLk9Pk="))
                .build()
                .track()

            // The content fragment gets two callbacks: the first records an event and requests the
            // detail, passing this fragment to FetchCallback so the answer reaches showContent;
            // the second only dismisses.
            childFragmentManager.beginTransaction()
                .replace(R.id.iguana_ffContent, PopupContentFragment.newInstance(contentItem!!, {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    EventParams.TrackBuilder(decode("EhEbcRoZBkAbGikcER5eNhMNRxEf="))
                        .param(decode("AAgMQAAeMUECAQksBB1LBwQ=="), decode("lMzVy+HAhJLLk9PkTIyD15XpnpT48JrzxQ==="))
                        .build()
                        .track()

                    HttpClient2.execute(ApiService.fetchPopupDetail(), FetchCallback(this))
                }, {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    dismissAllowingStateLoss()
                }))
                .commitAllowingStateLoss()
        }
    }

    fun setContentItem(item: PopupConfig?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        contentItem = item
    }

    fun showContent(data: PopupDetail?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Missing data or an empty item list closes the dialog; if the dialog is no longer
        // showing, the detail is dropped and nothing changes.
        if (data == null || data.items.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        } else if (dialog?.isShowing == true) {
            EventParams.TrackBuilder(decode("EhEbcRoZBkAbGikcER5eNhQIXQIYGAo=="))
                .param(decode("Aw4bWxkvFVcCEQ==="), decode("lsT9y+PBhJ/nk93JhNeXjtr2="))
                .build()
                .track()

            childFragmentManager.beginTransaction()
                .replace(R.id.iguana_ffContent, PopupDetailFragment.newInstance(data, { jumpToDetail: Boolean ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    dismissAllowingStateLoss()

                    // After dismissing, a host that is already PalertviewdelegateActivity only
                    // refreshes; any other host starts that activity with the session data path,
                    // unless jumpToDetail is true.
                    if (activity is PalertviewdelegateActivity) {
                        (activity as PalertviewdelegateActivity).refreshFragment()
                    } else if (!jumpToDetail) {
                        val intent = Intent(activity, PalertviewdelegateActivity::class.java)
                        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.sessionDataPath)
                        ActivityRouter.startActivitySafely(activity, intent)
                    }
                }))
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * One reference shared by all launches: LaunchCallback reads it to skip a response while a
         * dialog is visible, and onDismiss resets it.
         */
        private var instance: ContentDialogFragment? = null

        /**
         * force reaches LaunchCallback as showNew and bypasses the due and suppressed check; a
         * non-null dialogQueue defers the show.
         */
        fun launch(force: Boolean, baseView: ListPageView, dialogQueue: DialogQueue?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            HttpClient2.execute(ApiService.fetchPopupConfig(), LaunchCallback(baseView, force, dialogQueue))
        }

        fun getInstance(): ContentDialogFragment? {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return instance
        }

        fun setInstance(inc: ContentDialogFragment?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            instance = inc
        }
    }
}
