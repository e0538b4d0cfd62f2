/*
 * Builds the more-actions popup for one moment entry and routes its clicks. getView inflates the
 * menu, picks delete or report for the first slot by comparing entry.pageSize with the current
 * user id, and binds each TextView to a MomentClickListener with an index of 0, 1 or 2. The
 * anchor, fit and offset methods place the popup relative to its target. The companion's handlers
 * dismiss fragment.actionPopup and either pass the entry to DynamicListFragment.deleteItem, open
 * the delete or report dialog, or remove the entry from the list adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import selraren.greater.presponse.pennyweight.scrollable.want.PopupItem
import selraren.greater.presponse.pennyweight.scrollable.want.PopupMaskView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class MomentMoreMenuItem(
    private val entry: BookInfo,
    private val fragment: FragmentFactoryCompat
) : PopupItem {

    /**
     * Right of the target when AppConfig.isReady() (a right-to-left layout), otherwise left.
     */
    override fun getAnchor(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return if (AppConfig.isReady()) PopupMaskView.ANCHOR_RIGHT else PopupMaskView.ANCHOR_LEFT
    }

    /**
     * Fit is fixed at FIT_START whatever the layout direction, unlike the anchor, which flips with
     * AppConfig.isReady().
     */
    override fun getFitPosition(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return PopupMaskView.FIT_START
    }

    /**
     * Shifts the menu 10 down; getXOffset shifts it 10 toward the start side.
     */
    override fun getYOffset(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return 10
    }

    override fun getXOffset(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return -10
    }

    override fun getView(inflater: LayoutInflater): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Inflated without a parent, so the layout root's layout_ attributes have no parent to
        // resolve against.
        val view = inflater.inflate(R.layout.iguana_moment_layout_more, null)

        //举报、删除
        val tvReport = view.findViewById<TextView>(R.id.iguana_tvReport)
        // Ownership decides the first slot: if the moment's pageSize (its author's id) matches the current userId it
        // becomes delete, and the shield entry stays hidden.
        if (entry.pageSize == Strategycentertadvappinfo.getInstance().userId) {
            tvReport.setText(ResourceUtils.getString(R.string.iguana_delete))
            tvReport.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.iguana_delete_more,
                0,
                0,
                0
            )
        } else {
            tvReport.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.iguana_moment_report,
                0,
                0,
                0
            )
            // No setText is made on tvReport in this branch; the report string goes only to
            // ViewFinder.setTextAndFind, whose return is cast to the shield TextView.
            val tvShield = ViewFinder.setTextAndFind(R.string.iguana_report, tvReport, view, R.id.iguana_tvShield) as TextView
            // The shield entry is shown only for other users' moments; in the own-moment branch
            // its visibility is left as inflated.
            tvShield.setVisibility(View.VISIBLE)
            tvShield.setText(ResourceUtils.getString(R.string.iguana_shield))
            tvShield.setOnClickListener(MomentClickListener(fragment, entry, 0))
        }

        // tvReport gets index 1 in both branches, so one listener serves delete and report; the
        // same pageSize check appears again in reportMoment.
        tvReport.setOnClickListener(MomentClickListener(fragment, entry, 1))

        //分享
        val tvShare = view.findViewById<TextView>(R.id.iguana_tvShare)
        tvShare.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.iguana_moment_share,
            0,
            0,
            0
        )
        tvShare.setText(ResourceUtils.getString(R.string.iguana_share))
        tvShare.setOnClickListener(MomentClickListener(fragment, entry, 2))
        return view
    }

    companion object {

        fun onReportClick(fragment: FragmentFactoryCompat, entry: BookInfo, view: View) {
            reportMoment(fragment, entry, view)
        }

        fun onDeleteClick(fragment: FragmentFactoryCompat, entry: BookInfo, view: View) {
            deleteMoment(fragment, entry, view)
        }

        fun onShieldClick(fragment: FragmentFactoryCompat, entry: BookInfo, view: View) {
            shieldUser(fragment, entry, view)
        }

        private fun deleteMoment(fragment: FragmentFactoryCompat, entry: BookInfo, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // deleteItem runs before the popup is dismissed, whereas report and shield dismiss
            // first.
            DynamicListFragment.deleteItem(fragment, entry)
            if (fragment.actionPopup != null) fragment.actionPopup?.dismiss()
        }

        /**
         * Dismisses the popup before any dialog opens. An own moment then gets the delete
         * confirmation, otherwise the report dialog gets pageSize and count.
         */
        private fun reportMoment(fragment: FragmentFactoryCompat, entry: BookInfo, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (fragment.actionPopup != null) fragment.actionPopup?.dismiss()
            // 自己的动态
            if (entry.pageSize == Strategycentertadvappinfo.getInstance().userId) {
                fragment.showDeleteDialog(entry)
            } else {
                //弹出举报框
                DynamicListFragment.openReport(fragment, entry.pageSize, entry.count)
            }
        }

        private fun shieldUser(fragment: FragmentFactoryCompat, entry: BookInfo, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (fragment.actionPopup != null) fragment.actionPopup?.dismiss()
            // Shielding only removes this entry from the adapter returned by
            // DynamicListFragment.getAdapter; no other list change is made here.
            DynamicListFragment.getAdapter(fragment).removeData(entry)
        }
    }
}
