/*
 * A confirmation dialog for picking one user as the heartbeat target. create stores the GiftUser
 * in the target field and sets an empty argument Bundle, so the target is held only in that field.
 * onCreateView inflates the layout. onViewCreated wires both buttons to onClick and fills the
 * avatar, name, seat number and description from the target, or dismisses at once when there is no
 * target. Submitting dismisses the dialog and passes the target's userId to
 * AudioSession.chooseHeartbeatTarget. Every lazy view lookup calls requireView, so none may be
 * read before onCreateView has returned a view.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

import selraren.greater.safely.keypath.NickNameLayout as UserNameLayout

import sak.ipa.rty.R

import selsavex.SelsaVex

class HeartbeatChooseDialog : BaseDialogFragment2(), View.OnClickListener {



    companion object Factory{
        fun create(target: GiftUser): HeartbeatChooseDialog {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val args = Bundle()
            val dialog = HeartbeatChooseDialog()
            dialog.target = target
            dialog.arguments = args
            return dialog
        }
    }


    /**
     * Each lookup runs once and is then cached; the !! throws if the id is not in the inflated
     * layout.
     */
    private val ivAvatar: CircleImageView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_ivAvatar)!!
    }
    private val tvName: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_tvName)!!
    }
    private val tvNumber: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_tvNumber)!!
    }
    private val tvDesc: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_tvDesc)!!
    }
    private val tvCancel: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_tvCancel)!!
    }
    private val tvSubmit: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_tvSubmit)!!
    }


    private val userNameLayout: UserNameLayout by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<UserNameLayout>(R.id.iguana_llUserName)!!
    }

    /**
     * Set by create; if it is still null when the view is created, onViewCreated dismisses the
     * dialog.
     */
    var target: GiftUser? = null
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * For example, messageSize 0 gives 300 + 400 = 700, and the sum is logged before it is
     * returned.
     */
    fun computeDelay(messageSize: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = baseDelay + extraDelay + messageSize

        logDelay( delay)

        return delay
    }
    fun logDelay( delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onClick(v: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        when (v?.id) {
            R.id.iguana_tvCancel -> {
                dismissAllowingStateLoss()
            }
            R.id.iguana_tvSubmit -> {
                // The dialog is dismissed first; the target field remains set, so it can still be
                // read afterwards for the call.
                dismissAllowingStateLoss()

                target?.let {
                    AudioSession.chooseHeartbeatTarget(it.userId)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // The width is fixed at 268.8 dp converted to pixels, and the height wraps the
            // content.
            attributes.width = Dimens.dpToPx(268.8f)
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(
            R.layout.iguana_kroom_fragment_heartbeat_choosing_pepople,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // The buttons are wired before the target check, so they are set up even on the path that
        // dismisses.
        tvCancel.text = ResourceUtils.getString(R.string.iguana_cancel)
        tvCancel.setOnClickListener(this)
        tvSubmit.text = ResourceUtils.getString(R.string.iguana_confirm)
        tvSubmit.setOnClickListener(this)
        // The return inside the inline run leaves onViewCreated, so nothing below runs without a
        // target.
        val user = target ?: kotlin.run {
            dismissAllowingStateLoss()
            return
        }
        ImageLoader.getInstance().loadImage(user.extra?.avatarUrl, ivAvatar)
        tvName.text = user.name
        // Shows seatNumber plus one, so seat 2 displays "3"; a missing extra or seat counts as 0
        // and displays "1".
        tvNumber.text = "${(user.extra?.seatNumber ?: 0) + 1}"
        // Only gender 1 selects the iguana_kroom_target_she text; any other value, null included,
        // selects iguana_kroom_target_he.
        tvDesc.text = ResourceUtils.getString(if (user.extra?.gender == 1) R.string.iguana_kroom_target_she else R.string.iguana_kroom_target_he)
    }
}
