/*
 * Shows the current room's mic-application list and lets the user invite a listed user, or
 * themselves, onto a mic. onViewCreated wires the views, stores the room id in targetId and
 * observes viewModel.applyResult. callRefresh asks the view model for a new list, and each result
 * reaches the screen only through that observer. Row invites post a refresh 500 ms later, and
 * onRefresh fetches only while the list is empty. The views are found lazily through requireView,
 * so they must not be touched before onCreateView has returned a view.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.Picinfooptionentity
import sak.ipa.rty.R
import selsavex.SelsaVex

//邀请其他人上麦
class InviteToMicFragment : BaseFragment(), View.OnClickListener , RoomActionListener {

    /**
     * by lazy keeps the first view it finds, so each of these refers to the view that existed at
     * first access.
     */
    private val recyclerView: RecyclerView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_recyclerview)
    }
    private val noDataView: Picinfooptionentity by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_noDataView)
    }
    private val submitView: TextView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById(R.id.iguana_tvSubmit)
    }
    private val adapter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        InviteAdapter()
    }
    /**
     * viewModels scopes the view model to this fragment, so its applyResult survives view
     * recreation.
     */
    private val viewModel by viewModels<ApplyMicViewModel>()

    @JvmField
    var targetId = 0L

    /**
     * These offsets are read only by applyOffsets.
     */
    private var firstOffset = 300L
    private var secondOffset = 400L

    companion object {
        /**
         * Attaches an empty arguments bundle, so arguments is non-null after creation.
         */
        fun newInstance(): InviteToMicFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val args = Bundle()
            val fragment = InviteToMicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iguana_fragment_room_invite_to_mic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        submitView.text = getResString(R.string.iguana_oneself_to_mic)
        submitView.setOnClickListener(this)
        recyclerView.layoutManager = ScrollOverrideLinearLayoutManager(view.context)
        recyclerView.adapter = adapter
        adapter.setListener(this)
        // Set before the observer starts, so a refresh triggered by later events has a room id to
        // fetch with.
        targetId = ActionRouter.getInstance().orCreateRoomInfo.getRoomId().toLong()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the lazy
        // views are not touched afterwards.
        viewModel.applyResult.observe(viewLifecycleOwner) { apply ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (apply != null) {
                // A null list is replaced with an empty one, so setItems always gets a list and
                // the empty view can still show.
                if (apply.list == null) {
                    apply.list = arrayListOf()
                }
                // Each result replaces the rows shown, and the row count decides whether the empty
                // view is shown.
                adapter.setItems(apply.list)
                if (adapter.getDataCount() > 0) {
                    noDataView.hide()
                } else {
                    noDataView.showWithIcon(R.drawable.iguana_no_one_apply, R.string.iguana_no_one_apply)
                }
            } else {
                // A null result is shown as a network error, and the rows already shown are left
                // unchanged.
                ToastUtil.showText(context, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    private fun callRefresh() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Skips the fetch while no room id is known.
        if (targetId == 0L) return
        viewModel.fetchApplyMicList(targetId)
    }

    /**
     * Adds both offsets to value and logs the sum, for example value 5 gives 400 + 300 + 5 = 705.
     */
    fun applyOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondOffset + firstOffset + value
        logValue(total)
        return total
    }

    fun logValue(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The tag and the format both come from StringDecoder, and the total is formatted into the
        // message.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    override fun onItemChildClick(viewId: Int, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only the action button is handled, and other child ids are ignored.
        when (viewId) {
            //邀请其他人上麦
            R.id.iguana_tvAction -> {
                try {
                    // A null item skips the invite and the refresh.
                    val targetApply = adapter.getItemOrNull<MicApplyItem>(position)
                    if (targetApply != null) {
                        // Invites the row's user to that row's targetMic, then refreshes after 500
                        // ms so the list reflects the invite.
                        RoomActions.inviteToMic(targetApply.userId.toInt(), targetApply.targetMic, 0);
                        requireView().postDelayed({
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            callRefresh()
                        }, 500)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup or the invite is printed and swallowed, so a
                    // bad row does not crash the screen.
                    e.printStackTrace()
                }
            }
        }
    }



    //刷新列表
    override fun onRefresh(autoSlide: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only an empty list is refreshed here.
        if (autoSlide && adapter.getDataCount() < 1) {
            // For example, with autoSlide true and 0 rows a fetch runs, but with 3 rows nothing
            // happens.
            callRefresh()
        }
    }

    override fun onMicPositionChanged(micPosition: Int) {
        // Mic position changes have no effect on this screen.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun onClick(v: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (v.id == R.id.iguana_tvSubmit) {
            //邀请自己上麦
            RoomActions.inviteToMic(Strategycentertadvappinfo.getInstance().getUserId(), -1, 0)
        }
    }

}
