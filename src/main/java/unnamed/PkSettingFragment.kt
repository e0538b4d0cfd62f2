/*
 * Bottom-sheet dialog for setting up a PK between a red and a blue team: the user picks a
 * duration, may enter reward or penalty text, and moves users into the teams. onViewCreated sets
 * the labels and click handlers and binds three RecyclerViews. concatAdapter holds the users not
 * yet on a team, loaded from the RoomController mic list. redAdapter and blueAdapter hold the two
 * teams, and item taps on a team move users between that team and the pool. Confirm requires at
 * least one user per team and turns the checked radio into seconds. It then starts the PK directly
 * or after a confirmation dialog, and dismisses. Every member first ANDs the shared static
 * SelsaVex.SelsaVex with 0xe.
 */
package unnamed

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.safely.App
import selraren.greater.safely.keypath.UserListLayoutManager

import sak.ipa.rty.R

import selsavex.SelsaVex

class PkSettingFragment : BaseDialogFragment2() {

    /**
     * Each view is looked up through requireView() on first access and then cached, so reading one
     * before onCreateView has returned a view throws IllegalStateException; requireViewById also
     * throws if the id is absent from the layout.
     */
    private val titleView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvTitle)
    }
    private val closeIconView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<ImageView>(R.id.iguana_ivClose)
    }
    private val actionView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvAction)
    }
    private val pkTimeView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvPkTime)
    }
    private val radioGroup by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RadioGroup>(R.id.iguana_rgGroup)
    }
    private val time1Radio by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RadioButton>(R.id.iguana_tvTime1)
    }
    private val time30Radio by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RadioButton>(R.id.iguana_tvTime30)
    }
    private val time60Radio by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RadioButton>(R.id.iguana_tvTime60)
    }

    private val descTitleView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvDescTitle)
    }
    private val descTipView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvDescTip)
    }
    private val descEditView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<EditText>(R.id.iguana_editDesc)
    }

    private val addUserTitleView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvAddUserTitle)
    }
    private val addUserTipView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<TextView>(R.id.iguana_tvAddUserTip)
    }
    private val usersView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RecyclerView>(R.id.iguana_rcUsers)
    }
    private val redIconView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<ImageView>(R.id.iguana_ivRed)
    }
    private val blueIconView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<ImageView>(R.id.iguana_ivBlue)
    }
    private val redUsersView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RecyclerView>(R.id.iguana_rcRedUsers)
    }
    private val blueUsersView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().requireViewById<RecyclerView>(R.id.iguana_rcBlueUsers)
    }

    /**
     * The two team adapters differ only in the add-user drawable they are given.
     */
    private val redAdapter = PkGroupUserAdapter(R.drawable.iguana_kroom_group_add_user_red)
    private val blueAdapter = PkGroupUserAdapter(R.drawable.iguana_kroom_group_add_user_blue)
    /**
     * Pool of users not yet assigned to a team; onViewCreated fills it from the mic list and gives
     * it tipView as its empty view.
     */
    private val concatAdapter = ConcatUserAdapter()
    /**
     * baseDelay and extraDelay are read only by computeDelay.
     */
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Returns extraDelay + baseDelay + offset and logs the sum. With the defaults, an offset of
     * 100 gives 400 + 300 + 100 = 800; Long addition wraps on overflow without an error.
     */
    fun computeDelay(offset: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = extraDelay + baseDelay + offset
        logDelay(total)
        return total
    }

    /**
     * Writes an info log whose tag and format string come from StringDecoder, with value formatted
     * into the message.
     */
    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Called after a pool user is moved into a team; its body does nothing besides the mask.
     */
    fun notifyChanged() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    companion object {
        @JvmStatic
        fun create(): PkSettingFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val args = Bundle()
            val fragment = PkSettingFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        private fun handleCloseClick(fragment: PkSettingFragment, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        private fun handleRedItemClick(fragment: PkSettingFragment, adapter: BaseAdapter2<*, *>, view: View, index: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            var user: GiftUser? = fragment.redAdapter.getItemOrNull(index)
            val groupAdapter = fragment.redAdapter
            val usersAdapter = fragment.concatAdapter
            if (user != null) {
                groupAdapter.remove(index)
                usersAdapter.addData(user)
            } else {
                user = null
            }
            // Reached only when the tapped position had no user.
            if (user == null) {
                val last = usersAdapter.selectedIndex()
                val candidate = usersAdapter.getItemOrNull(last)
                if (candidate != null) {
                    usersAdapter.remove(candidate)
                    groupAdapter.addItem(candidate)
                    fragment.notifyChanged()
                }
            }
        }

        @JvmStatic
        private fun handleBlueItemClick(fragment: PkSettingFragment, adapter: BaseAdapter2<*, *>, view: View, index: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            var user: GiftUser? = fragment.blueAdapter.getItemOrNull(index)
            val groupAdapter = fragment.blueAdapter
            val usersAdapter = fragment.concatAdapter
            if (user != null) {
                groupAdapter.remove(index)
                usersAdapter.addData(user)
            } else {
                user = null
            }
            if (user == null) {
                val last = usersAdapter.selectedIndex()
                val candidate = usersAdapter.getItemOrNull(last)
                if (candidate != null) {
                    usersAdapter.remove(candidate)
                    groupAdapter.addItem(candidate)
                    fragment.notifyChanged()
                }
            }
        }

        @JvmStatic
        private fun copyDescClick(fragment: PkSettingFragment, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            KeyboardUtils.hideKeyboard(fragment.editDesc)
        }

        @JvmStatic
        private fun onConfirmClick(fragment: PkSettingFragment, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // This room state is used only to decide whether a confirmation is needed.
            val presenter = RoomController.getInstance().getRoomInfoState()
            // Each team needs at least one user. Otherwise a toast is shown and the dialog stays
            // open.
            if (fragment.redAdapter.userCount() < 1 || fragment.blueAdapter.userCount() < 1) {
                ToastHelper.show(fragment.requireContext(), R.string.iguana_kroom_pk_least_one)
                return
            }
            // Each team's data is copied into a new ArrayList. ArrayList.remove(null) drops only
            // the first null entry, so any later nulls stay in the list passed on.
            val reds = ArrayList<GiftUser?>()
            val redList: List<GiftUser?> = fragment.redAdapter.data
            reds.addAll(redList)
            reds.remove(null)
            val blues = ArrayList<GiftUser?>()
            val blueList: List<GiftUser?> = fragment.blueAdapter.data
            blues.addAll(blueList)
            blues.remove(null)
            // Duration in seconds: tvTime30 gives 1800 and tvTime60 gives 3600. tvTime1, whose
            // label is the 10-minute string, or no checked button (id -1) falls to else and gives
            // 600.
            var times = 600
            val checked = fragment.rgGroup.getCheckedRadioButtonId()
            when (checked) {
                R.id.iguana_tvTime30 -> times = 1800
                R.id.iguana_tvTime60 -> times = 3600
                else -> times = 600
            }
            // Confirmation is asked only when roomMode() is 0 and roomStatus() is 1; in every
            // other state the PK starts immediately.
            val needConfirm = presenter.roomMode() == 0 && presenter.roomStatus() == 1
            if (needConfirm) {
                // The positive callback starts the PK, and the negative callback does nothing. The
                // description is read only when the user confirms, after this dialog is already
                // dismissed. That works because descEditView was resolved in onViewCreated and
                // lazy keeps that reference.
                RoomDialogManager.getInstance().showConfirm(
                    ResourceUtils.getString(R.string.iguana_kroom_switch_pk_tip),
                    { dialog, which -> sendPkResult(times, reds, blues, fragment, dialog, which) },
                    { dialog, which -> noopCallback(dialog, which) }
                )
            } else {
                RoomActions.startPk(times, reds, blues, fragment.editDesc.getText().toString())
            }
            // Runs on both paths, so this dialog closes even while the confirmation is still open.
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        private fun sendPkResult(
            times: Int,
            reds: List<GiftUser?>,
            blues: List<GiftUser?>,
            fragment: PkSettingFragment,
            dialog: DialogInterface2,
            which: Int
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            RoomActions.startPk(times, reds, blues, fragment.editDesc.getText().toString())
        }

        @JvmStatic
        private fun noopCallback(dialog: DialogInterface2, which: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        }

        @JvmStatic
        private fun onCancelClick(fragment: PkSettingFragment, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Full width, 522 dp high, anchored to the bottom. The extra attribute update is applied only
     * from API 28.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // If the window or its attributes are null, the dialog is returned with default sizing.
        if (window != null) {
            val attrs = window.attributes
            if (attrs != null) {
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                attrs.height = Dimens.dpToPx(522f)
                attrs.gravity = Gravity.BOTTOM
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowAttrsApi28.update(attrs)
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.iguana_kroom_fragment_group_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // A tap on the root dismisses. iguana_cslLayout gets its own listener, so taps on it hide
        // the keyboard instead; if that id is absent, ?. skips the binding.
        view.setOnClickListener { handleCloseClick(this, it) }
        view.findViewById<View>(R.id.iguana_cslLayout)?.setOnClickListener { copyDescClick(this, it) }
        // The empty view for the pool is built in code: a 13.33 sp text in the negative color,
        // shown through setEmptyView once concatAdapter has no users.
        val tipView = TextView(view.context)
        tipView.text = ResourceUtils.getString(R.string.iguana_team_selection_completed)
        tipView.textSize = 13.33f
        tipView.setTextColor(ResourceUtils.getColorRes(App.Companion.context(), R.color.iguana_negative_color))
        tipView.gravity = Gravity.CENTER_VERTICAL
        tipView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        concatAdapter.setEmptyView(tipView)
        tvAction.setOnClickListener { onConfirmClick(this, it) }
        ivClose.setOnClickListener { onCancelClick(this, it) }
        tvAction.text = ResourceUtils.getString(R.string.iguana_turn_on_pk)
        editDesc.hint = ResourceUtils.getString(R.string.iguana_kroom_pk_reward_or_punishment)
        tvTitle.text = ResourceUtils.getString(R.string.iguana_release_pk)
        tvPkTime.text = ResourceUtils.getString(R.string.iguana_pk_time)
        tvTime1.text = ResourceUtils.getString(R.string.iguana_pk_time_10)
        tvTime30.text = ResourceUtils.getString(R.string.iguana_pk_time_30)
        tvTime60.text = ResourceUtils.getString(R.string.iguana_pk_time_60)
        tvDescTitle.text = ResourceUtils.getString(R.string.iguana_reward_and_penalty_content)
        tvDescTip.text = ResourceUtils.getString(R.string.iguana_optional)
        tvAddUserTitle.text = ResourceUtils.getString(R.string.iguana_add_players)
        tvAddUserTip.text = ResourceUtils.getString(R.string.iguana_kroom_pk_time_add_user_desc)
        rcRedUsers.setLayoutManager(UserListLayoutManager(rcRedUsers.getContext(), 0, false))
        rcRedUsers.setAdapter(redAdapter)
        // Red and blue item taps go to their own handler, which also reads concatAdapter, so the
        // pool and both teams must be bound before any tap.
        redAdapter.setOnItemClickListener { adapter, itemView, position -> handleRedItemClick(this, adapter, itemView, position) }
        rcBlueUsers.setLayoutManager(UserListLayoutManager(rcBlueUsers.getContext(), 0, false))
        rcBlueUsers.setAdapter(blueAdapter)
        blueAdapter.setOnItemClickListener { adapter, itemView, position -> handleBlueItemClick(this, adapter, itemView, position) }
        rcUsers.setAdapter(concatAdapter)
        rcUsers.setLayoutManager(UserListLayoutManager(rcBlueUsers.getContext(), 0, false))
        // The pool starts with every mic entry that is non-null and has a user. Other entries are
        // skipped, and an empty mic list leaves the pool empty.
        val presenter = RoomController.getInstance()
        val list: List<IndexedItem> = presenter.getMicList()
        val mapped = ArrayList<GiftUser>()
        for (item in list) {
            if (item != null) {
                val user = item.getItem()
                if (user != null) {
                    mapped.add(user)
                }
            }
        }
        // setList replaces the pool's contents rather than appending to them.
        concatAdapter.setList(mapped)
    }

    /**
     * Public getters over the lazy views; the companion handlers reach the views only through
     * these, for example rgGroup in onConfirmClick and editDesc in sendPkResult.
     */
    val editDesc: EditText
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return descEditView
        }
    val tvDescTip: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return descTipView
        }
    val ivClose: ImageView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return closeIconView
        }
    val tvTime30: RadioButton
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return time30Radio
        }
    val tvTime60: RadioButton
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return time60Radio
        }
    val rcRedUsers: RecyclerView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return redUsersView
        }
    val rcUsers: RecyclerView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return usersView
        }
    val rcBlueUsers: RecyclerView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return blueUsersView
        }
    val tvDescTitle: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return descTitleView
        }
    val tvTitle: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return titleView
        }
    val tvPkTime: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return pkTimeView
        }
    val tvTime1: RadioButton
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return time1Radio
        }
    val rgGroup: RadioGroup
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return radioGroup
        }
    val tvAction: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return actionView
        }
    val tvAddUserTip: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return addUserTipView
        }
    val tvAddUserTitle: TextView
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return addUserTitleView
        }
}
