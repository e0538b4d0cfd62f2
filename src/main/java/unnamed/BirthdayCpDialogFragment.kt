/*
 * Shows a full-width dialog card for a pair of members. It inflates its layout, sets fixed texts
 * and images, and updates the pair's details each time RingViewModel's ring live data emits,
 * through bindInfo. The Int given to newInstance is kept in the fragment arguments and read back
 * when the description is built. The action view closes the dialog and opens
 * PalertviewdelegateActivity with AppConfig.anrDataPath.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.UserSession
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity

import sak.ipa.rty.R

class BirthdayCpDialogFragment : BaseDialogFragment2() {

    /**
     * Each view is looked up on first access through requireView and then cached, so it must first
     * be touched after onCreateView has returned the view; the !! throws if the id is not in the
     * layout.
     */
    private val ivImage: ImageView by lazy { requireView().findViewById(R.id.iguana_ivImage)!! }

    private val tvTitle: TextView by lazy { requireView().findViewById(R.id.iguana_tvTitle)!! }

    private val tvDesc: TextView by lazy { requireView().findViewById(R.id.iguana_tvDesc)!! }

    private val tvValue: TextView by lazy { requireView().findViewById(R.id.iguana_tvValue)!! }

    private val ivAvatarStart: CircleImageView by lazy { requireView().findViewById(R.id.iguana_ivAvatarStart)!! }

    private val tvUserNameStart: TextView by lazy { requireView().findViewById(R.id.iguana_tvUserNameStart)!! }

    private val ivAvatarEnd: CircleImageView by lazy { requireView().findViewById(R.id.iguana_ivAvatarEnd)!! }

    private val tvUserNameEnd: TextView by lazy { requireView().findViewById(R.id.iguana_tvUserNameEnd)!! }

    private val tvAction: TextView by lazy { requireView().findViewById(R.id.iguana_tvAction)!! }

    /**
     * Only sumDelay reads this delay and longDelay.
     */
    private var shortDelay = 300L

    private var longDelay = 400L

    /**
     * Adds both fixed delays to the given value, logs the total and returns it; for example, a
     * click of 100 gives 100 + 300 + 400 = 800.
     */
    fun sumDelay(click: Long): Long {
        val total = click + shortDelay + longDelay
        logDelay(total)
        return total
    }

    fun logDelay(duration: Long) {
        Log.i(iguanaStr("OiY+bycx="), iguanaStrFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
    }

    companion object {

        /**
         * The value is stored under the same argument key that bindInfo reads when it formats the
         * description.
         */
        fun newInstance(value: Int): BirthdayCpDialogFragment {
            val args = Bundle()
            val fragment = BirthdayCpDialogFragment()
            args.putInt(iguanaStr("FwAS="), value)
            fragment.arguments = args
            return fragment
        }

        /**
         * Dismissing with state loss allowed avoids a failure when state has already been saved;
         * the activity is then started from the clicked view's context.
         */
        private fun dismissAndOpenDetail(
            fragment: BirthdayCpDialogFragment, itemView: View
        ) {
            fragment.dismissAllowingStateLoss()
            val intent = Intent(itemView.context, PalertviewdelegateActivity::class.java)
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.anrDataPath)
            ActivityRouter.startActivitySafely(itemView.context, intent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Widens the dialog window to match its parent; if there is no window, the dialog keeps
        // its default width.
        dialog.window?.attributes?.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.iguana_cp_fragment_birthday, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so bindInfo only
        // runs while the views exist.
        ViewModelHelper.getViewModel(this, RingViewModel::class.java).getRingLive().observe(viewLifecycleOwner) {
                bindInfo(it)
            }
        tvAction.text = ResourceUtils.getString(R.string.iguana_sign_up_for_the_event)
        tvTitle.text = ResourceUtils.getString(R.string.iguana_memorial_day)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_bg_birthday, ivImage)
        ImageLoader.getInstance().cancelDisplay(R.drawable.iguana_cp_bg_birthday_action, tvAction)
        tvAction.setOnClickListener { dismissAndOpenDetail(this, it) }
    }

    fun bindInfo(ringEntity: ProfileData?) {
        // A null entity leaves whatever was bound before unchanged.
        ringEntity ?: return
        tvValue.text = "${ringEntity.grade}"
        // The description shows the name of whichever member is not the current user.
        var partnerName = ""
        // Frame fills the start slot and badge fills the end slot. If both differ from the current
        // user id, the badge name wins because it is assigned last; if neither differs,
        // partnerName stays empty. Names are truncated to 14 characters with a suffix.
        ringEntity.frame?.let {
            if (it.level != UserSession.getInstance().userId) {
                partnerName = StringFormatter.truncate(it.title, 14, iguanaStr("XU9F="))
            }
            ImageLoader.getInstance().loadImage(it.description, ivAvatarStart)
            tvUserNameStart.text = it.title
        }
        ringEntity.badge?.let {
            if (it.level != UserSession.getInstance().userId) {
                partnerName = StringFormatter.truncate(it.title, 14, iguanaStr("XU9F="))
            }
            ImageLoader.getInstance().loadImage(it.description, ivAvatarEnd)
            tvUserNameEnd.text = it.title
        }
        // If the arguments are missing, null is passed as the second format value.
        tvDesc.text = StringFormatter.format(
            ResourceUtils.getString(R.string.iguana_cp_birthday_desc), partnerName, arguments?.getInt(iguanaStr("FwAS="))
        )
    }
}
