package unnamed

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.safely.keypath.AvatarView
import selraren.greater.safely.keypath.NicknameLayout

import sak.ipa.rty.R

import selsavex.SelsaVex

// The class `RoomMemberManageAdapter` is responsible for managing room members.
class RoomMemberManageAdapter : BaseAdapter() {

    // Callback interface for handling member approval or rejection in the room.
    interface RoomMemberManageCallback {
        /**
         * status is true for approve and false for reject. uid receives the member's rank field.
         */
        fun onMemberDecision(status: Boolean, uid: Int)
    }

    // Lateinit variable to hold the callback for room member management actions.
    lateinit var mRoomMemberManageCallback: RoomMemberManageCallback

    private var delayBase = 300L
    private var delayExtra = 400L

    // Binds data to a RecyclerView ViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Cast the holder to BindableViewHolder and data to RoomUserInfo, then bind the member's info to the holder.
        bindMemberViewHolder(holder as BindableViewHolder, data as RoomUserInfo?)
    }

    // Creates a new ViewHolder instance for the RecyclerView.
    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Create and return a new ViewHolder for the given view type.
        return createMemberViewHolder(group, type)
    }

    // Calculates a delay based on the provided long value and logs the computed delay.
    fun computeDelay(base: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example with the defaults: 400 + 300 + base, so computeDelay(50) returns 750 and logs it.
        val total = delayExtra + delayBase + base
        logDelay(total)
        return total
    }

    // Logs the provided delay value.
    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    // Registers the callback for room member management.
    fun registerRoomMemberManageCallback(roomMemberManageCallback: RoomMemberManageCallback) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Must run before any row is clicked. The click handlers read this lateinit property,
        // which throws UninitializedPropertyAccessException while it is unset.
        mRoomMemberManageCallback = roomMemberManageCallback
    }

    // Binds the member's information to the RecyclerView item.
    fun bindMemberViewHolder(holder: BindableViewHolder, data: RoomUserInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Find necessary views within the ViewHolder.
        val layout = holder.findView<NicknameLayout>(R.id.iguana_nick_layout)
        // Colour and text size are applied on every bind, so each recycled row ends up with black
        // 14dp nick text whatever it showed before.
        layout?.setNickColor(context.resources.getColor(R.color.iguana_black))
        layout?.nickView?.also { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f) }
        layout?.nick = data?.getNick()

        val avatar = holder.findView<AvatarView>(R.id.iguana_user_item_head)
        avatar?.setAvatarUrl(data?.getAvatar())

        // Set the member's UID and score (date).
        holder?.setTextCharSequence(R.id.iguana_user_uid, StringFormatter.format(ResourceUtils.getString(R.string.iguana_uid), data?.rank))
        // score is scaled by 1000 before formatting, so 86400 becomes 86400000. A null score
        // formats 0. The Int literal is widened to Long, so the product does not overflow as Int.
        holder?.setTextCharSequence(R.id.iguana_user_date, TimeFormatter.formatDayOnly(1000 * (data?.score ?: 0L)))

        // Set click listeners for the reject and approve actions.
        holder.setOnClick(R.id.iguana_ivReject, View.OnClickListener { view ->
            onRejectClick(this, data, view)
        })
        // Both listeners capture the data bound here, so a click reports the member that was shown
        // at bind time.
        holder.setOnClick(R.id.iguana_ivAccept, View.OnClickListener { view ->
            onApproveClick(this, data, view)
        })
    }

    // Creates a ViewHolder for the member view.
    fun createMemberViewHolder(parent: ViewGroup, type: Int): BindableViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Inflate the layout for each room member item.
        return BindableViewHolder(LayoutInflater.from(context).inflate(R.layout.iguana_room_member_manage_item, parent, false))
    }

    companion object {
        /**
         * These public entry points only forward to the private handlers below.
         */
        @JvmStatic fun onRejectClick(adapter: RoomMemberManageAdapter, data: RoomUserInfo?, view: View?) {
            handleRejectClick(adapter, data, view)
        }

        @JvmStatic fun onApproveClick(adapter: RoomMemberManageAdapter, data: RoomUserInfo?, view: View?) {
            handleApproveClick(adapter, data, view)
        }

        private fun handleRejectClick(adapter: RoomMemberManageAdapter, data: RoomUserInfo?, view: View?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // data!! throws NullPointerException if the row was bound with null data. Reject
            // reports false with the member's rank.
            adapter.mRoomMemberManageCallback.onMemberDecision(false, data!!.rank)
        }

        private fun handleApproveClick(adapter: RoomMemberManageAdapter, data: RoomUserInfo?, view: View?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Approve reports true with the same rank value and carries the same null-data
            // requirement as reject.
            adapter.mRoomMemberManageCallback.onMemberDecision(true, data!!.rank)
        }
    }
}
