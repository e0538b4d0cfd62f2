/*
 * Shows a rules dialog for the current room: it inflates a fixed layout, picks a background by
 * room type, reveals edit and broadcast controls only to a user on a seat, and fills the
 * description and announcement texts from a network request. The announcement text view is the
 * shared state: the request fills it, the edit dialog overwrites it, and the broadcast button
 * sends whatever it holds as a plain room message. Views are found lazily, so they must be read
 * only after onCreateView has returned a view. Nearly every method first ANDs the shared SelsaVex
 * value with 0xe.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex

class RuleFragment : BaseDialogFragment2() {
    /**
     * Each lookup runs once on first access and is cached; requireView throws if no view exists
     * yet, and !! fails if the id is absent from the layout.
     */
    private val ivTopBg: ImageView by lazy { requireView().findViewById<ImageView>(sak.ipa.rty.R.id.iguana_ivTopBg)!! }
    private val tvTitle: TextView by lazy { requireView().findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvTitle)!! }
    private val ivClose: ImageView by lazy { requireView().findViewById<ImageView>(sak.ipa.rty.R.id.iguana_ivClose)!! }
    private val tvDescTitle: TextView by lazy { requireView().findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvDescTitle)!! }
    private val tvDesc: TextView by lazy { requireView().findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvDesc)!! }
    private val tvAnnouncementTitle: TextView by lazy { requireView().findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvAnnouncementTitle)!! }
    private val tvBroadcast: TextView by lazy { requireView().findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvBroadcast)!! }
    private val tvAnnouncement: TextView by lazy { requireView().findViewById<TextView>(sak.ipa.rty.R.id.iguana_tvAnnouncement)!! }
    private val ivEdit: ImageView by lazy { requireView().findViewById<ImageView>(sak.ipa.rty.R.id.iguana_ivEdit)!! }
    private val ctlLayout: View by lazy { requireView().findViewById<View>(sak.ipa.rty.R.id.iguana_ctlLayout)!! }

    private var shortDelay = 300L
    private var longDelay = 400L
    /**
     * Returns the given delay plus both stored delays, logging the total first; for example 100
     * gives 100 + 300 + 400 = 800.
     */
    fun calculateDelay(delay: Long): Long {
        // Masks the shared SelsaVex flag to the bits of 0xe
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = delay + shortDelay + longDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(sak.ipa.rty.R.layout.iguana_kroom_fragment_acti_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // Inside these lambdas this is the fragment, which the companion handlers receive as an
        // explicit parameter.
        ivClose.setOnClickListener { onCloseClicked(this, it) }
        tvBroadcast.setOnClickListener { onConfirmClicked(this, it) }
        ivEdit.setOnClickListener { onEditClicked(this, it) }
        // Room type 10 uses the birthday background
        if (RoomController.getInstance().roomInfoState.roomType == 10) {
            ImageLoader.getInstance().displayOnView(sak.ipa.rty.R.drawable.iguana_kroom_act_rule_birthday_bg, ctlLayout, null)
            ivTopBg.visibility = View.GONE
        } else {
            ivTopBg.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(sak.ipa.rty.R.drawable.iguana_gift_gift_atlas_pre_top_bg, ivTopBg)
            ImageLoader.getInstance().displayOnView(sak.ipa.rty.R.drawable.iguana_shape_bg_white_top_r13, ctlLayout, null)
        }
        val selfSeat = RoomController.getInstance().selfSeat
        // A null seat counts as off seat, so the edit icon and broadcast button keep their layout
        // visibility and the announcement keeps its original bottom padding.
        if (selfSeat?.isOnSeat == true) {
            ivEdit.visibility = View.VISIBLE
            tvBroadcast.visibility = View.VISIBLE
            tvAnnouncement.setPaddingRelative(
                tvAnnouncement.paddingStart,
                tvAnnouncement.paddingTop,
                tvAnnouncement.paddingEnd,
                Dimens.BOTTOM_PADDING
            )
        }
        tvTitle.text = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_activity_rule)
        tvDescTitle.text = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_activity_description)
        tvAnnouncementTitle.text = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_activity_stage_rules)
        tvBroadcast.text = ResourceUtils.getString(sak.ipa.rty.R.string.iguana_broadcast)
        // The request is keyed by the room id and the message queue mode, and its result arrives
        // in the converter below.
        HttpClient2.request(
            RequestCombiner.combine(
                RoomController.getInstance().roomId,
                RoomController.getInstance().messageQueue.mode
            ),
            object : ResponseConverter<ApiResponse<ParcelableRecord>>() {
                override fun onResponse(
                    code: Int,
                    response: ApiResponse<ParcelableRecord>?,
                    errorCode: Int,
                    extra: Any?
                ) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Texts change only while isActive holds and both the response and its data
                    // are non-null; otherwise the labels keep what they had.
                    if (isActive && response != null) {
                        val info = response.data
                        if (info != null) {
                            tvDesc.text = info.secondaryText
                            tvAnnouncement.text = info.tertiaryText
                        }
                    }
                }

                // A failure only updates SelsaVex and leaves every text unchanged.
                override fun onError(errorCode: Int, msg: String, clientCode: Int, extra: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                }
            }
        )
    }

    companion object {
        private fun onCloseClicked(fragment: RuleFragment, v: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fragment.dismissAllowingStateLoss()
        }

        private fun onConfirmClicked(fragment: RuleFragment, v: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // An empty announcement shows a toast, keeps the dialog open and sends nothing.
            if (StringFormatter.isEmpty(fragment.tvAnnouncement.text.toString())) {
                ToastHelper.show(Strategycentertadvappinfo.getInstance(), sak.ipa.rty.R.string.iguana_word_empty)
                return
            }
            // The dialog is dismissed before sending, and the text is then read again through the
            // cached view reference.
            fragment.dismissAllowingStateLoss()
            RoomController.getInstance().sendPlainMessage(fragment.tvAnnouncement.text.toString())
        }

        private fun onEditClicked(fragment: RuleFragment, v: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The editor starts from the current announcement, and its callback replaces the
            // announcement text, which is what the broadcast button later sends.
            AnnouncementEditDialog.show(
                fragment.childFragmentManager,
                fragment.tvAnnouncement.text.toString()
            ) { text ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                fragment.tvAnnouncement.text = text
            }
        }
    }
}
