/*
 * Lists pending member applications for one room and sends accept or reject decisions for them.
 * newInstance stores the room id and type in the fragment arguments, and the view model is built
 * from the room id. The adapter built here registers this fragment as its callback, so a decision
 * arrives at onMemberDecision and goes to requestDecision. When the view model reports an approved
 * or rejected member id, the matching list item is removed and a toast is shown.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import selraren.greater.presponse.documents.rotating.octant.JxcategoryfactoryActivity
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomMemberListFragment : AdapterListFragment<RoomMemberManageAdapter>(),
    RoomMemberManageAdapter.RoomMemberManageCallback {

    /**
     * Holds the room id read from the arguments, not a list index; getViewModel and onViewCreated
     * both set it.
     */
    var position: Int = 0
    private var firstDelay: Long = 300
    private var secondDelay: Long = 400
    override fun onMemberDecision(accepted: Boolean, memberId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Passes the room id, the member id and one of two strings, picked by accepted.
        getViewModel().requestDecision(position, memberId, if (accepted) StringResolver.decode("AwAYXQ===") else StringResolver.decode("FQACQg==="))
    }
    /**
     * Adds both fixed delays to the argument: with delay 100 the result is 300 + 400 + 100 = 800,
     * which is logged and then returned.
     */
    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val localDelay = firstDelay
        val localSecondDelay = secondDelay
        val totalDelay = localDelay + localSecondDelay + delay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
    companion object Factory {
        /**
         * The values go in the arguments Bundle, which is kept when the fragment is recreated.
         */
        fun newInstance(roomId: Int, roomType: Int): RoomMemberListFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val bundle = Bundle()
            return RoomMemberListFragment().apply {
                bundle.putInt(JxcategoryfactoryActivity.getRoomTypeKey(), roomType)
                bundle.putInt(JxcategoryfactoryActivity.getRoomIdKey(), roomId)
                arguments = bundle
            }
        }
    }

    override fun createPresenter(): RoomMemberListViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // getViewModel builds a new view model and attaches new observers on every call, so this
        // returns a fresh instance.
        return getViewModel()
    }


    override fun createAdapter(): RoomMemberManageAdapter {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createPresenter4()
    }

    fun getViewModel(): RoomMemberListViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The room id builds the view model and also overwrites position; arguments!! throws if
        // the fragment has no arguments.
        return RoomMemberListViewModel(arguments!!.getInt(JxcategoryfactoryActivity.getRoomIdKey()).also { position = it   }).apply {
            // Observers follow this fragment's lifecycle, and nothing is observed when
            // approveResult is null.
            approveResult?.observe(
                this@RoomMemberListFragment,
                Observer<Int> { memberId ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Takes the last adapter item whose rank equals the reported id. A null id
                    // matches nothing and is ignored below.
                    val approvedItem = mAdapter.data.filterIsInstance<RoomUserInfo>().lastOrNull { memberId != null && it.rank == memberId }
                    // With no match this returns, so T0 and the toast run only for an item that was
                    // found.
                    approvedItem ?: return@Observer
                    mAdapter.remove(
                        approvedItem
                    )
                    ToastHelper.show(activity, ResourceUtils.getString(R.string.iguana_passed))
                })
            rejectResult?.observe(
                this@RoomMemberListFragment,
                Observer<Int> { memberId ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Matches the way the approve observer does: with ranks 5, 7, 5 and id 5, the
                    // second rank-5 item is removed.
                    val rejectedItem = mAdapter.data.filterIsInstance<RoomUserInfo>().lastOrNull { memberId != null && it.rank == memberId }
                    rejectedItem ?: return@Observer
                    mAdapter.remove(
                        rejectedItem
                    )
                    ToastHelper.show(
                        activity,
                        ResourceUtils.getString(R.string.iguana_rejected_receiveer)
                    )
                })
        }
    }


    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.iguana_fragment_room_member_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // The room id is read again here, so position is set even if getViewModel has not run.
        position = arguments!!.getInt(JxcategoryfactoryActivity.getRoomIdKey())
        // The room type argument must be present but is not used by this list
        arguments!!.getInt(JxcategoryfactoryActivity.getRoomTypeKey())
        noDataView?.setMessageRes(R.string.iguana_no_data_user_apply)
    }
    fun createPresenter4(): RoomMemberManageAdapter {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Registering this fragment is how the adapter's accept and reject actions reach
        // onMemberDecision.
        return RoomMemberManageAdapter().apply { registerRoomMemberManageCallback(this@RoomMemberListFragment) }
    }
}
