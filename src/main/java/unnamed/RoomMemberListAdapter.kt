/*
 * Binds room member rows in a RecyclerView and sends each row's accept and reject clicks to a
 * callback that the host supplies. setupCallback must run before any click, because the click
 * handlers read the lateinit mRoomMemberListCallback. The same call sets roomState, which
 * bindMember checks to decide which buttons show. onCreateViewHolder inflates rows through
 * inflateMemberItem, and bindItem fills them through bindMember. A separate pair of delay fields
 * feeds computeTotalDelay, which logs and returns their sum plus the caller's delay.
 */
package unnamed

import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.UserSession
import selraren.greater.safely.keypath.AvatarView
import selraren.greater.safely.keypath.NickLayout
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomMemberListAdapter : BaseAdapter2<RoomUserInfo, RecyclerView.ViewHolder>() {

    /**
     * The click handlers take the adapter as an argument, so the listeners set in bindMember can
     * reach its callback.
     */
    companion object {
        @JvmStatic
        fun onAcceptClick(
            member: RoomUserInfo?,
            adapter: RoomMemberListAdapter,
            view: View,
        ) {
            handleMemberAction(member, adapter, view)
        }

        @JvmStatic
        fun onRejectClick(
            member: RoomUserInfo?,
            adapter: RoomMemberListAdapter,
            view: View,
        ) {
            handleMemberRemoval(adapter, member, view)
        }

        private fun handleMemberRemoval(
            adapter: RoomMemberListAdapter,
            member: RoomUserInfo?,
            view: View,
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // A null member throws NullPointerException at the !! before the callback runs, and
            // the member's rank is passed as the uid.
            adapter.mRoomMemberListCallback.onRemoveMember(member?.rank!!)
        }

        private fun handleMemberAction(
            member: RoomUserInfo?,
            adapter: RoomMemberListAdapter,
            view: View,
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Level 200 leads to onAcceptMember and level 100 leads to onRejectMember, each with
            // the member's rank. A null member or any other level does nothing.
            when {
                member != null && member.getLevel() == 200 -> {
                    adapter.mRoomMemberListCallback.onAcceptMember(member.rank)
                }

                member != null && member.getLevel() == 100 -> {
                    adapter.mRoomMemberListCallback.onRejectMember(member.rank)
                }
            }
        }
    }

    /**
     * computeTotalDelay adds these fixed offsets, so a delay of 100 returns 300 + 400 + 100 = 800.
     */
    private var delayShort = 300L
    private var delayLong = 400L

    interface RoomMemberListCallback {
        fun onRemoveMember(uid: Int)
        fun onRejectMember(uid: Int)
        fun onAcceptMember(uid: Int)
    }

    /**
     * Accessing this before setupCallback throws UninitializedPropertyAccessException, so clicks
     * need setupCallback to have run first.
     */
    lateinit var mRoomMemberListCallback: RoomMemberListCallback

    /**
     * bindMember compares this with 500 and 200 to choose button visibility, and the value only
     * affects rows bound after it changes.
     */
    @JvmField
    var roomState: Int = 0

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        member: RoomUserInfo
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The cast holds because onCreateViewHolder always creates a BindableViewHolder through
        // inflateMemberItem.
        bindMember(viewHolder as BindableViewHolder, member as RoomUserInfo?)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        index: Int
    ): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Every row is inflated from the same layout, whatever index is.
        return inflateMemberItem(viewGroup, index)
    }

    fun computeTotalDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val totalDelay = delayShort + delayLong + delay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // StringDecoder produces both the tag and the message at run time, and the message is
        // formatted with value.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }


    fun bindMember(
        holder: BindableViewHolder,
        member: RoomUserInfo?,
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // All four NickLayout lookups use the same view id, so the color, text size, role level
        // and nick text all land on one NickLayout.
        val nickLayout =
            holder.findView(R.id.iguana_nick_layout) as NickLayout?
        val nickLayout1 =
            holder.findView(R.id.iguana_nick_layout) as NickLayout?
        val levelLayout =
            holder.findView(R.id.iguana_nick_layout) as NickLayout?
        val topView = holder.findView(R.id.iguana_nick_layout) as NickLayout?
        val imageView = holder.findView(R.id.iguana_user_item_head) as AvatarView?

        nickLayout?.apply {
            setNickColor(context.resources.getColor(R.color.iguana_black))
        }

        nickLayout1?.apply { this.nickView?.setTextSize(COMPLEX_UNIT_SP, 14.0f) }


        levelLayout?.apply {
            // A null member throws here through the !!, before the uid and membership texts are
            // set.
            setRoleLevel(member?.getLevel()!!)
        }

        topView?.apply {

            this.setNickText(member?.getNick())
        }

        imageView?.apply { this.setAvatarUrl(member?.getAvatar()) }

        holder.setTextCharSequence(
            R.id.iguana_user_uid,
            StringFormatter.format(
                ResourceUtils.getString(R.string.iguana_uid),
                member?.rank
            )
        )

        StringFormatter.bindText(
            member?.vipMedalInfo?.getStyle(),
            holder.findView(R.id.iguana_layoutMembership)
        )


        holder.setTextCharSequence(R.id.iguana_layoutMembership, member?.vipMedalInfo?.getLabel())
        holder.setTextCharSequence(R.id.iguana_tvDiri, ResourceUtils.getString(R.string.iguana_diri))
        // The own-user label shows only when the member's rank equals the logged-in user's id.
        holder.setVisibility2(
            R.id.iguana_tvDiri,
            if (member != null && member.rank == UserSession.getInstance().getUserId()) View.VISIBLE else View.GONE
        )

        holder.setVisibility2(
            R.id.iguana_ivReject,
            when {
                // Reject shows on other members' rows when roomState is 500, or when roomState is
                // 200 and the level is 100. For example, state 200 with level 200 hides it.
                member?.rank != UserSession.getInstance().getUserId() && (roomState == 500 || (roomState == 200 && member?.getLevel() == 100)) -> View.VISIBLE

                else -> View.GONE
            }
        )

        holder.setOnClick(R.id.iguana_ivReject, View.OnClickListener { view -> onRejectClick(member, this, view) })

        // The accept button appears selected for level-100 members.
        holder.setSelected2(R.id.iguana_ivAccept, member?.getLevel() == 100)

        // Accept shows only when roomState is 500, and never on the user's own row.
        holder.setVisibility2(
            R.id.iguana_ivAccept,
            if (member?.rank != UserSession.getInstance()
                    .getUserId() && roomState == 500
            ) View.VISIBLE else View.GONE
        )

        holder.setOnClick(R.id.iguana_ivAccept, View.OnClickListener { view -> onAcceptClick(member, this, view) })


    }

    fun inflateMemberItem(
        parent: ViewGroup,
        index: Int
    ): BindableViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return BindableViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.iguana_room_member_list_item, parent, false)
        )
    }

    /**
     * Call this before any row can be clicked, and before binding, so the buttons reflect the
     * intended state.
     */
    fun setupCallback(
        roomMemberListCallback: RoomMemberListCallback,
        state: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        mRoomMemberListCallback = roomMemberListCallback
        roomState = state
    }


}
