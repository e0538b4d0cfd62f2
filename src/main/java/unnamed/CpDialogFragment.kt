/*
 * Shows a dialog that fills in profile views from a ring view model. The view lookups are lazy and
 * go through requireView, so they can only run once onCreateView has returned the layout.
 * onViewCreated sets the fixed labels and loads the background animation, then observes the view
 * model's live data and passes each emission to updateProfile. newInstance writes a URL into the
 * arguments under the same key that onViewCreated reads back.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView

import sak.ipa.rty.R

class CpDialogFragment : BaseDialogFragment2() {
    private val animView by lazy { requireView().findViewById<MediaProxyView>(R.id.iguana_animView) }
    private val ivAvatarStart by lazy { requireView().findViewById<CircleImageView>(R.id.iguana_ivAvatarStart) }
    private val tvUserNameStart by lazy { requireView().findViewById<TextView>(R.id.iguana_tvUserNameStart) }
    private val animRing by lazy { requireView().findViewById<MediaProxyView>(R.id.iguana_animRing) }
    private val ivAvatarEnd by lazy { requireView().findViewById<CircleImageView>(R.id.iguana_ivAvatarEnd) }
    private val tvUserNameEnd by lazy { requireView().findViewById<TextView>(R.id.iguana_tvUserNameEnd) }
    private val tvCpDay by lazy { requireView().findViewById<TextView>(R.id.iguana_tvCpDay) }
    private val ivCpTime by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivCpTime) }
    private val tvCpTime by lazy { requireView().findViewById<TextView>(R.id.iguana_tvCpTime) }
    private val tvCpLevelValue by lazy { requireView().findViewById<TextView>(R.id.iguana_tvCpLevelValue) }
    private val ivCpLevel by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivCpLevel) }
    private val tvCpLevel by lazy { requireView().findViewById<TextView>(R.id.iguana_tvCpLevel) }
    private val tvCpRankValue by lazy { requireView().findViewById<TextView>(R.id.iguana_tvCpRankValue) }
    private val ivCPRank by lazy { requireView().findViewById<ImageView>(R.id.iguana_ivCPRank) }
    private val tvCpRank by lazy { requireView().findViewById<TextView>(R.id.iguana_tvCpRank) }
     private var firstDelay = 300L
     private var secondDelay = 400L

    /**
     * Adds both fixed delays to the given one and logs the sum. For example, 100 gives 100 + 400 +
     * 300 = 800.
     */
    fun computeDelay(delay: Long): Long {
        val total = delay + secondDelay + firstDelay
        logDelay(total)
        return total
    }

    /**
     * Logs at info level with a decoded tag and a message formatted with the delay.
     */
    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the dialog window only as wide as its content; with no window, the default width
        // stays.
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.iguana_cp_fragment_bg_pre, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCpRank.text = ResourceUtils.getString(R.string.iguana_cp_rank_text)
        tvCpTime.text = ResourceUtils.getString(R.string.iguana_cp_days_text)
        tvCpLevel.text = ResourceUtils.getString(R.string.iguana_intimacy_value)
        // load bg from resource
        animView.load(R.drawable.iguana_cp_homepage_bg)
        // a bg passed in the arguments replaces the default one
        arguments?.getString(StringDecoder.decode("EQY0Wxsc="))?.let { animView.load(it) }
        // The observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
        // destroyed.
        val viewModel = ViewModelHelper.getViewModel(this, RingViewModel::class.java)
        viewModel.getRingLive().observe(viewLifecycleOwner, { data ->
            updateProfile(data)
        })
    }

    /**
     * Null data changes nothing. Each null part (reward, frame, badge, avatar) leaves its views as
     * they were. Frame fills the start side and badge fills the end side.
     */
    fun updateProfile(data: ProfileData?) {
        data?.apply {
            tvCpDay.text = grade.toString()
            // Passes 99 as the cap to clampToMax.
            tvCpRankValue.text = StringFormatter.clampToMax(score, 99)
            reward?.run {
                tvCpLevelValue.text = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_lv_num),
                    amount
                )
            }
            frame?.run {
                ImageLoader.getInstance().loadImage(description, ivAvatarStart)
                tvUserNameStart.text = title
            }
            badge?.run {
                ImageLoader.getInstance().loadImage(description, ivAvatarEnd)
                tvUserNameEnd.text = title
                tvUserNameEnd
            }
            avatar?.run {
                animRing.load(url)
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with the background URL that onViewCreated loads over the default
         * drawable.
         */
        fun newInstance(url: String): CpDialogFragment {
            val args = Bundle().apply {
                putString(StringDecoder.decode("EQY0Wxsc="), url)
            }
            val fragment = CpDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
