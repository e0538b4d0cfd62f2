/*
 * Builds a row of seat views in a FrameLayout container and keeps it in step with room data.
 * onCreate calls createView, which builds a ConstraintLayout only once; it holds a horizontal seat
 * row, a status label and a status image, and it adds seat 0. Seat 1 is added later by
 * updateUsers, and only when ActionRouter.hasMicWithType(1, true, 2) is false. Room, user and gift
 * data pass through bindSeat, updateUsers and the gift callbacks into seatManager, which owns the
 * seat holders. onDestroy takes the root back out of the container and destroys content.
 */
package unnamed

import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

class BossSeatPresenter
constructor(
    core: ChatPresenter<*>,
    koomView: ChatContext,
    container: FrameLayout,
    content: PlaybackControls
): ContainerHolder<PlaybackControls>(koomView, container, content), SeatModeView {

    // Null until the first createView; once it is set, later createView calls skip building the
    // views again.
    @JvmField
    var rootLayout: ConstraintLayout? = null

    // Created in createView, so it is null before then; updateVisibility and updateUsers reach it
    // through safe calls.
    @JvmField
    var statusText: TextView? = null
    @JvmField
    var statusImage: ImageView? = null

    // Built at construction from the container's context so the next initializer can pass it to
    // SeatManager; its layout settings are applied later in createView.
    @JvmField
    val seatContainer = LinearLayout(this.container.context).apply {
    }

    // Holds the seat holders; addSeatView registers each holder here before adding its view to
    // seatContainer.
    @JvmField
    val seatManager: SeatManager = SeatManager(seatContainer, koomView)

    // Used only by adjustDelay, which adds this value and fadeOutMs (300 + 400 = 700) to the
    // duration it is given.
    private var fadeInMs = 300L
    private var fadeOutMs = 400L

    // Work inside the null check happens once; the own-seat visibility update and the gift popup
    // refresh after it run on every call.
    private fun createView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (rootLayout == null) {
            val root = ConstraintLayout(container.context)
            // Turning clipping off lets children draw outside the root's bounds.
            root.clipChildren = false
            // The root's margins are the negatives of the container's start and end margins, so
            // the root reaches into them; e.g. a container marginStart of 16 px gives the root
            // marginStart -16.
            val clpParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // If the container's params are not MarginLayoutParams, the root keeps zero
                // margins.
                val params = container.layoutParams as? ViewGroup.MarginLayoutParams
                params?.let {
                    marginStart =
                        -it.marginStart
                    marginEnd = -it.marginEnd
                }
            }
            this.container.addView(root, clpParams)

            // 设置横向布局策略
            seatContainer.apply {
                gravity = Gravity.CENTER
                clipChildren = false
                orientation = LinearLayout.HORIZONTAL
                // Each seat uses width 0 and weight 1 (see addSeatView), so each takes a quarter
                // of the row and CENTER gravity centres them. The removeView that follows detaches
                // the row from any earlier parent, because addView throws when a child already has
                // one.
                weightSum = 4f
                (parent as? ViewGroup)?.removeView(this)
            }

            // 按权重add到root里
            root.addView(
                seatContainer, ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    // Constrained on all four sides to the parent, which centres the row
                    // vertically; topMargin pushes it down.
                    topMargin = Dimens.seatRowTopMargin
                }
            )


            statusText = TextView(root.context).apply {
                // The id is what statusImage's constraints refer to.
                id = R.id.iguana_room_boss_seat
                text = ResourceUtils.getString(R.string.iguana_kroom_boss_seat)
                setTextColor(ResourceUtils.getColor(MainApplication.instance(), R.color.iguana_pure_white_80))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                gravity = Gravity.START
            }
            root.addView(
                statusText, ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                    topMargin = Dimens.titleTopMargin
                    setMarginStart(Dimens.titleStartMargin)
                }
            )


            statusImage = ImageView(root.context).apply {
                setImageResource(R.drawable.iguana_kroom_mode_host_boss_status)
            }
            root.addView(
                statusImage, ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Puts the image under the label and aligns their start edges, using the label
                    // id set above.
                    topToBottom = R.id.iguana_room_boss_seat
                    startToStart = R.id.iguana_room_boss_seat
                }
            )


            // The tap result depends on the image's selected state, which updateUsers sets.
            statusImage?.setOnClickListener {
                handleSelection(it)
            }

            // 初始化点击
            val handler = SeatClickHandler()
            seatManager.setClickListener(handler)


            // Only seat 0 is created here; seat 1 depends on the boss check in updateUsers.
            addSeatView(0)

            rootLayout = root
        }
        // With no own seat, the label and image keep their default visibility, which is VISIBLE.
        val self = ActionRouter.getInstance().selfSeat
        self?.let {
            updateVisibility(it.kind)
        }
        RoomDialogManager.getInstance().refreshGiftPopup()
    }

    // Removes the root that createView added to container, then destroys content.
    fun destroyView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        rootLayout?.let { container.removeView(it) }
        content?.destroy()
    }

    override fun updateVisibility(type: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Shows the label and image only for seat kinds that GiftUser.isBossType accepts; all
        // other kinds hide both.
        val visibility = if (GiftUser.isBossType(type)) View.VISIBLE else View.GONE
        statusText?.visibility = visibility
        statusImage?.visibility = visibility
    }

    override fun bindSeat(room: RoomInfo3) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        seatManager.bindRoom(room)
    }

    override fun updateUsers(users: List<GiftUser>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // This one result sets three things: the image's selected state is set to its inverse,
        // seat 1 is hidden, and seat 1 is not created if it does not exist yet.
        val hasBoss = ActionRouter.getInstance().hasMicWithType(1, true, 2)

        // 处理null安全
        statusImage?.isSelected = !hasBoss

        val seat = seatManager.seatViews[1]
        if (seat != null) {
            seat.seatView.visibility = if (hasBoss) View.GONE else View.VISIBLE
        } else {
            // While the check is true and seat 1 has never been built, nothing happens; the seat
            // is created on the first call where the check is false.
            if (!hasBoss) {
                addSeatView(1)
            }
        }

        // Users are bound after the possible addSeatView(1), so a seat created during this call is
        // already registered with seatManager.
        seatManager.bindUsers( users)
    }

    // Index 0 gets the host placeholder string and any other index gets the boss seat string; the
    // backgrounds and lock icon are the same for every index.
    private fun addSeatView(index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // build Seat ViewHolder
        SeatViewHolder(seatContainer, index).apply {
            setSize(Dimens.seatSize, Dimens.seatSize)
            // 权重设置在这里处理
            (seatView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                // Width 0 with weight 1 against the row's weightSum of 4 gives each seat one
                // quarter of the width.
                width = 0
                weight = 1f
            }

            activityBackground = 0
            setAnimBgVisibility(View.GONE)
            effectConfig?.showInfo?.fileName = EffectFiles.seatEffect
            hostBackground = R.drawable.iguana_room_host
            lockIcon = R.drawable.iguana_kroom_seat_boss_lock
            normalBackground = R.drawable.iguana_shape_bg_white_a20_r20
            specialBackground = R.drawable.iguana_shape_s_18d0fd_e_1e65ff_f_white_r20
            counterBackground = R.drawable.iguana_kroom_counter_bg_top
            placeholderCount = if (index == 0) R.string.iguana_host_seat else R.string.iguana_kroom_boss_seat
            // The holder is registered with seatManager before its view joins the row.
            seatManager.addSeatView(this)
            seatContainer.addView(seatView)
        }
    }

    // Lifecycle creation is forwarded to createView and destruction to destroyView.
    override fun onCreate() = createView()

    override fun onDestroy() = destroyView()

    override fun onVisibilityChanged(show: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    override fun release() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        seatManager.updateSeatModes()
    }

    override fun clearSeats() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        seatManager.refreshSeats()
    }

    override fun onSeatStatusChanged(position: Int, status: BaseGiftInfo?, extra: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // userSeatViews is keyed by user id; users with no seat view are ignored.
        seatManager.userSeatViews[position]?.playSvgaGift(position, status, extra)
    }

    override fun onGiftReceived(userId: Int, giftBean: TimeSource2) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        seatManager.showGift(userId, giftBean)
    }

    private fun handleSelection(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The image is selected when no boss was found, and only the middle argument differs
        // between the two calls.
        if (view.isSelected) {
            AudioSession.updateSetting(1, 1, 1)
        } else {
            AudioSession.updateSetting(1, 0, 1)
        }
    }

    /**
     * 返回 [fadeInMs] + [fadeOutMs] + [duration]，并记录日志
     */
    fun adjustDelay(duration: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example: a duration of 1000 gives 1000 + 400 + 300 = 1700, which is logged and then
        // returned.
        val resultDuration = duration + fadeOutMs + fadeInMs
        logDuration(resultDuration)
        return resultDuration
    }

    fun logDuration(duration: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs at info level; StringDecoder decodes the tag and format strings on every call.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
    }
}
