/*
 * A dialog fragment that shows the user's avatar and nick with a birthday note and a receive
 * button. Tapping receive requests a reward list; on success it hides the tip panel, inflates a
 * stub panel with a horizontal reward list, and wires a share button. The share button sends
 * another request, and ShareCallback toasts the result and dismisses on success. Views are looked
 * up lazily through requireView(), so the first access must come after onCreateView returns, and
 * the network callbacks check isActive before they touch views.
 */
package unnamed

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import selraren.greater.safely.MainApplication
import selraren.greater.safely.baseline.bouns.ListData as PageData
import selraren.greater.safely.keypath.AppLinearLayoutManager

import sak.ipa.rty.R

import selsavex.SelsaVex

class BirthdayTipDialog : BaseDialogFragment2() {
    
    /**
     * Each view is looked up once on first access, then cached for this fragment instance.
     */
    private val birthdayTipLayout by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<ConstraintLayout>(R.id.iguana_ctlBirthdayTip)
    }
    private val closeIcon by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<View>(R.id.iguana_ivClose)
    }

    private val avatarView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<CircleImageView>(R.id.iguana_ivAvatar)
    }
    private val nameView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvName)
    }
    private val birthdayDescView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvBirthdayDesc)
    }
    private val actionView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvAction)
    }
    /**
     * The stub removes itself from its parent when inflated, so its parent also records whether
     * the result panel exists.
     */
    private val resStub by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<ViewStub>(R.id.iguana_vsRes)
    }
    
    /**
     * The views from here to actionShareView are read only in bindResList, after
     * resStub.inflate().
     */
    private val birthdayResLayout by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<ConstraintLayout>(R.id.iguana_ctlBirthdayRes)
    }
    private val resDescView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvResDesc)
    }
    private val resRecycler by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<RecyclerView>(R.id.iguana_rvRes)
    }
    private val actionShareView by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requireView().findViewById<TextView>(R.id.iguana_tvActionShare)
    }
    
    private val shortDelay = 300L
    private val longDelay = 400L
    
    /**
     * Adds both fixed delays to the argument and logs the sum; for example, 100 gives 300 + 400 +
     * 100 = 800.
     */
    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val result = shortDelay + longDelay + delay
        logDelay(result)
        return result
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The tag and the message are built at runtime by StringDecoder, and the delay is passed
        // in as the format argument.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return super.onCreateDialog(savedInstanceState).apply {
            // Lets the dialog window shrink to its content's width; the safe calls skip this when
            // the window or its attributes are absent.
            window?.attributes?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.iguana_fragment_noble_birthday, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        
        // dismissAllowingStateLoss, unlike dismiss, does not throw when called after the state has
        // been saved.
        closeIcon.setOnClickListener { dismissOnClick(this, it) }

        // The result panel gets the same two-colour top-to-bottom gradient in bindResList.
        GradientBuilder.from(birthdayTipLayout).setGradient(
            intArrayOf(
                ResourceUtils.getColor(MainApplication.instance, R.color.iguana_color_40d1ff),
                ResourceUtils.getColor(MainApplication.instance, R.color.iguana_color_4489ff)),
            GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.cornerRadius, 0, 0
        )
        
        // Shows the cached profile right away; the callback rebinds it once it changes
        bindUserInfo(
            AccountStore.getInstance().load(
                MainApplication.instance.userId,
                { userInfoChanged, userInfo, payload -> onUserInfoChanged(userInfoChanged, userInfo, payload) },
                null
            )
        )
        
        birthdayDescView.text = ResourceUtils.getString(R.string.iguana_noble_birthday_desc)
        actionView.text = ResourceUtils.getString(R.string.iguana_receive)
        // Each tap sends a new request, but bindResList builds the result panel only once.
        actionView.setOnClickListener { onReceiveClick(it) }
    }
    
    private fun onReceiveClick(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        requestResList()
    }
    
    fun requestResList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The session params go out, and the reply is read as a page of RewardInfo items.
        HttpClient.request(ReportParams.newSessionParams(), object : HttpCallback<ApiResponse<PageData<RewardInfo>>>() {
            override fun onSuccess(code: Int, response: ApiResponse<PageData<RewardInfo>>?, extra: Int, payload: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Runs before the isActive check, so the flag is cleared even if the dialog has
                // already closed.
                PreferenceStore.getInstance().clearUpdateFlag()
                // The reply can arrive after the dialog is gone, so views are touched only while
                // isActive holds.
                if (isActive) {
                    val list = response?.data?.list
                    // A missing data object or list closes the dialog, while an empty list still
                    // shows the result panel with no items.
                    if (list != null) {
                        bindResList(list)
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
            }

            override fun onFailure(code: Int, message: String?, extra: Int, payload: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }
        })
    }
    
    fun bindResList(list: List<RewardInfo>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The tip panel is hidden on every call, even when the result panel already exists.
        birthdayTipLayout.visibility = View.GONE
        // Once the stub is inflated its parent is null, so a second call only hides the tip panel
        // and keeps the first list.
        if (resStub.parent != null) {
            resStub.inflate()
            GradientBuilder.from(birthdayResLayout).setGradient(
                intArrayOf(
                    ResourceUtils.getColor(MainApplication.instance, R.color.iguana_color_40d1ff),
                    ResourceUtils.getColor(MainApplication.instance, R.color.iguana_color_4489ff)),
                GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.cornerRadius, 0, 0
            )
            
            resDescView.text = ResourceUtils.getString(R.string.iguana_noble_birthday_res_desc)
            actionShareView.text = ResourceUtils.getString(R.string.iguana_share_dynamic)
            actionShareView.setOnClickListener { onShareClick(it) }
            
            // The list scrolls horizontally and is not reversed.
            resRecycler.layoutManager = AppLinearLayoutManager(resRecycler.context, RecyclerView.HORIZONTAL, false)
            val noblesResAdapter = NobleResAdapter()
            noblesResAdapter.setItems(list)
            resRecycler.adapter = noblesResAdapter
        }
        
    }
    
    private fun onShareClick(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // ShareCallback keeps a reference to this dialog until the request completes.
        HttpClient.request(ReportParams.newDeviceParams(), ShareCallback(this))
    }
    
    fun bindUserInfo(userProfile: UserProfile?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null profile leaves the avatar and name as they were.
        userProfile?.also {
            ImageLoader.getInstance().loadImage(it.avatar, avatarView)
            nameView.text = it.nick
        }
    }

    private fun onUserInfoChanged(userInfoChanged: Boolean, userInfo: UserProfile?, payload: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Rebinds only when the store reports a change; the payload is ignored.
        if (userInfoChanged) {
            bindUserInfo(userInfo)
        }
    }

    companion object {
        @JvmStatic
        private fun dismissOnClick(target: BirthdayTipDialog, view: View) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Closes the dialog passed in, which onViewCreated uses for the close icon.
            target.dismissAllowingStateLoss()
        }
    }
    
    class ShareCallback(private val dialog: BirthdayTipDialog) : HttpCallback<ApiResponse<Any>>() {
        override fun onSuccess(code: Int, response: ApiResponse<Any>?, extra: Int, payload: Any?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Shows the success toast and dismisses only while the dialog is active; otherwise the
            // reply is dropped.
            dialog.takeIf{it.isActive}?.apply {
                ToastUtil.show(MainApplication.instance, R.string.iguana_share_success)
                dismissAllowingStateLoss()
            }
        }

        override fun onFailure(code: Int, message: String?, extra: Int, payload: Any?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Uses the application context, so the failure toast appears whether or not the dialog
            // is still shown.
            ToastUtil.show(MainApplication.instance, R.string.iguana_share_fail)
        }
    }
    
    /**
     * The items are typed Any?, so bindItem casts each one to RewardInfo, and a non-null item of
     * any other type throws ClassCastException.
     */
    class NobleResAdapter : BaseListAdapter<Any?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return BaseViewHolder(parent, R.layout.iguana_recy_item_noble_birthday_res)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            bindResItem(holder as BaseViewHolder, item as RewardInfo?)
        }
        
        fun bindResItem(holder: BaseViewHolder, item: RewardInfo?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // A null item skips binding, so the holder keeps its earlier content.
            item?.also {
                ImageLoader.getInstance().loadImage(it.avatarUrl, holder.findView(R.id.iguana_image) as ImageView)
                holder.setTextCharSequence(
                    R.id.iguana_tvDay,
                    Formatter.format(ResourceUtils.getString(R.string.iguana_day), it.day)
                )
                holder.setTextCharSequence(R.id.iguana_tvName, it.name)
            }
        }
    }
}
