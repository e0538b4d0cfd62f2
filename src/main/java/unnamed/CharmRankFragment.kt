/*
 * A dialog shows a ranked user list under a card for one user, with the anchor code passed along
 * through argument Bundles. CharmRankFragment.newInstance stores the code, and onViewCreated reads
 * it back and embeds a CharmUserCardFragment built with the same code. That fragment's obtainModel
 * copies the code into a CharmRankModel. The model asks RoomApi for pages and hands entries or
 * errors to the PagedLoader base, and CharmRankAdapter binds each entry as a ranked row. Tapping a
 * row's avatar or the card's avatar opens the gift panel for that user and dismisses the host
 * dialog.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import selraren.greater.presponse.pennyweight.scrollable.SbucketownerView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

public class CharmRankFragment : BaseDialogFragment2() {
    private var firstOffset = 300L
    private var secondOffset = 400L

    /**
     * Adds both fixed offsets to the input, logs the sum through logTotal and returns it; for
     * example, value 5 gives 400 + 300 + 5 = 705.
     */
    fun addOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondOffset + firstOffset + value
        logTotal(total)
        return total
    }

    fun logTotal(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Answers false when the base dialog class asks whether it should style the window.
     */
    override fun shouldStyleWindow(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(R.layout.iguana_layout_fragment_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        // The container lookup may be null, and then the white strip is skipped; the child
        // fragment transaction below still targets the same id.
        val container = view.findViewById<FrameLayout>(R.id.iguana_ffContent)
        container?.run {
            // The strip spans the full width and is Dimens.verticalSize tall, pinned to the bottom
            // of the FrameLayout.
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Dimens.verticalSize)
            params.gravity = Gravity.BOTTOM
            val bottomView = View(context)
            bottomView.setBackgroundColor(
                ResourceUtils.getColorRes(
                    Strategycentertadvappinfo.getInstance(),
                    R.color.iguana_pure_white
                )
            )
            // The strip is added now, and the child fragment's view is added later when the
            // transaction runs. In a FrameLayout the later child draws on top, so the list covers
            // the strip wherever the two overlap.
            addView(bottomView, params)
        }
        // commit() runs the transaction asynchronously. The key read here is the one
        // FragmentFactory.newInstance writes, and missing arguments give anchor code 0.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.iguana_ffContent,
                CharmUserCardFragment.newInstance(
                    arguments?.getInt(StringResolver.decode("AwAZTwQvFEcW=")) ?: 0
                )
            )
            .commit()
    }

    /**
     * Binds ParcelEntry rows for the charm list; CharmUserCardFragment creates it and sets the
     * item listener that receives row taps.
     */
    public class CharmRankAdapter : BaseAdapter2<ParcelData2.ParcelEntry, BindableViewHolder>() {
        private var firstOffset = 300L
        private var secondOffset = 400L

        /**
         * Forwards to bindRankItem, which subclasses may override; the casts do not change the
         * types.
         */
        override fun bindItem(viewHolder: BindableViewHolder, item: ParcelData2.ParcelEntry?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            bindRankItem(viewHolder as BindableViewHolder, item as ParcelData2.ParcelEntry?)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return createRankViewHolder(parent, viewType)
        }

        fun addOffsets(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = secondOffset + firstOffset + value
            logTotal(total)
            return total
        }

        fun logTotal(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        /**
         * A null model returns early, so a recycled holder keeps the previous row's image and
         * text.
         */
        open fun bindRankItem(holder: BindableViewHolder, model: ParcelData2.ParcelEntry?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (model != null) {
                // The avatar image is loaded from the entry's subtitle field, not from a dedicated
                // avatar field.
                ImageLoader.getInstance().loadImage(
                    model.subtitle,
                    holder.findView<ImageView>(R.id.iguana_ivAvatar)
                )
                holder.setTextCharSequence(R.id.iguana_tvName, model.title)
                holder.setTextCharSequence(R.id.iguana_tvValue, TextFormatter.format(model.timestamp))
                holder.setTextCharSequence(
                    R.id.iguana_tvRanking,
                    StringFormatter.clampToMax(model.priority, 99)
                )
                // Priorities 1, 2 and 3 each get their own colour, and every other value,
                // including 0 and negatives, uses the negative colour. For example, priority 2
                // selects iguana_color_8dc5ef.
                when (model.priority) {
                    1 -> holder.setTextColorRes(R.id.iguana_tvRanking, R.color.iguana_color_ff9f22)
                    2 -> holder.setTextColorRes(R.id.iguana_tvRanking, R.color.iguana_color_8dc5ef)
                    3 -> holder.setTextColorRes(R.id.iguana_tvRanking, R.color.iguana_color_d67948)
                    else -> holder.setTextColorRes(
                        R.id.iguana_tvRanking,
                        R.color.iguana_negative_color
                    )
                }
            }
        }

        /**
         * Inflates the item layout through Logger4.createViewHolder and attaches an
         * ItemClickListener2 to the avatar view, so taps on the avatar are what the adapter
         * reports.
         */
        open fun createRankViewHolder(parent: ViewGroup?, viewType: Int): BindableViewHolder {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val holder =
                Logger4.createViewHolder(parent, "parent", parent, R.layout.iguana_kroom_recy_item_charm)
            holder.setOnClick(
                R.id.iguana_ivAvatar,
                ItemClickListener2(
                    this,
                    holder,
                    11
                )
            )
            return holder
        }

        companion object {
            @JvmStatic
            fun onItemClick(
                adapter: CharmRankAdapter,
                holder: BindableViewHolder,
                view: View
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val itemListener = adapter.getOnItemClickListener()
                // Converts the holder's adapter position into a data index by subtracting the
                // header count; for example, position 3 with one header gives index 2. With no
                // listener set, the tap is ignored.
                itemListener?.onItemClick(adapter, view, holder.adapterPosition - adapter.getHeaderCount())
            }
        }
    }

    /**
     * 魅力榜列表，顶部显示用户信息卡片
     */
    public class CharmUserCardFragment : BaseListFragment<ParcelData2.ParcelEntry, CharmRankModel>() {

        /**
         * Each view lookup runs on first access and is then cached by lazy for the life of this
         * fragment instance. It must not be read before the view exists, because requireView and
         * requireViewById throw instead of returning null.
         */
        private val topBgLazy = lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            requireView().requireViewById<ImageView>(R.id.iguana_ivTopBg)
        }

        private val topBgView: ImageView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return topBgLazy.value
            }

        private val avatarLazy = lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            requireView().requireViewById<CircleImageView>(R.id.iguana_ivAvatar)
        }

        private val avatarView: CircleImageView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return avatarLazy.value
            }

        private val nameLazy = lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            requireView().requireViewById<TextView>(R.id.iguana_tvName)
        }

        private val nameView: TextView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return nameLazy.value
            }

        private val titleLazy = lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            requireView().requireViewById<TextView>(R.id.iguana_tvTitle)
        }

        private val titleView: TextView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return titleLazy.value
            }

        private val valueLazy = lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            requireView().requireViewById<SbucketownerView>(R.id.iguana_tvValue)
        }

        private val valueView: SbucketownerView
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return valueLazy.value
            }

        private var firstOffset = 300L
        private var secondOffset = 400L

        fun addOffsets(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = secondOffset + firstOffset + value
            logTotal(total)
            return total
        }

        fun logTotal(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        override fun createPresenter(): CharmRankModel {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The presenter is whatever obtainModel returns, so subclasses that override
            // obtainModel change the model used for loading.
            return obtainModel()
        }

        override fun createAdapter(): BaseAdapter2<ParcelData2.ParcelEntry, BindableViewHolder> {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val adapter = CharmRankAdapter()
            // The adapter's listener passes the header-adjusted position straight to
            // onItemClicked.
            adapter.setOnItemClickListener { _, view, position -> onItemClicked(this, adapter, view, position) }
            return adapter
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return inflater.inflate(R.layout.iguana_kroom_fragment_charm, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            super.onViewCreated(view, savedInstanceState)
            // Reading topBgView here triggers its first lookup, which is why these view accesses
            // happen only after super.onViewCreated.
            ImageLoader.getInstance().loadImage(R.drawable.iguana_gift_gift_atlas_pre_top_bg, topBgView)
            avatarView.setOnClickListener { onSendClicked(this, it) }
            val params = noDataView.layoutParams
            // Only FrameLayout params get the top-start gravity and margins; other params types
            // are left as they are.
            if (params is FrameLayout.LayoutParams) {
                params.gravity = Gravity.TOP or Gravity.START
                params.marginStart = Dimens.horizontalSize
                params.topMargin = Dimens.verticalSize
                noDataView.layoutParams = params
            }
            noDataView.setMessageGravity(Gravity.TOP or Gravity.START)
            noDataView?.setMessage(ResourceUtils.getString(R.string.iguana_kroom_charm_no_user))
            titleView.text = ResourceUtils.getString(R.string.iguana_kroom_charm_dialog_title)
            // InfoCache.load may return null, for example before the profile is cached, and
            // bindUser ignores null. The listener passed to load is the other route by which a
            // profile reaches the fragment.
            bindUser(
                InfoCache.getInstance()
                    .load(presenter.anchorCode, AdapterItemListener(this, 2), "")
            )
        }

        /**
         * Returns without change when the user is null or the fragment is not active. The value
         * text is set only when RoomController has a profile for the user's uid, and otherwise
         * keeps its previous text.
         */
        fun bindUser(user: UserProfile?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (user == null || !isActive) return
            ImageLoader.getInstance().loadImage(user.avatar, avatarView)
            nameView.text = user.nick
            val profile = RoomController.getInstance().profiles.get(user.uid.toInt())
            if (profile != null) {
                valueView.text = profile.description
            }
        }

        /**
         * When arguments are absent, anchorCode stays 0. Bundle.getInt also returns 0 for a missing key.
         */
        open fun obtainModel(): CharmRankModel {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // anchorCode is overwritten every time this runs, using the key that newInstance
            // writes.
            val viewModel = ModelProvider.obtain(this, CharmRankModel::class.java, true)
            val arguments = arguments
            if (arguments != null) {
                viewModel.anchorCode = (arguments.getInt(StringResolver.decode("AwAZTwQvFEcW=")))
            }
            return viewModel
        }

        companion object {
            /**
             * Stores the code under the same key that obtainModel reads, so the model's anchorCode
             * equals the code given here.
             */
            fun newInstance(code: Int): CharmUserCardFragment {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val fragment = CharmUserCardFragment()
                val args = Bundle()
                args.putInt(StringResolver.decode("AwAZTwQvFEcW="), code)
                fragment.arguments = args
                return fragment
            }

            @JvmStatic
            fun onItemClicked(
                fragment: CharmUserCardFragment,
                adapter: BaseAdapter2<ParcelData2.ParcelEntry, BindableViewHolder>,
                view: View,
                position: Int
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // The lookup uses fragment.adapter, not the adapter parameter. The position
                // arrives already reduced by the header count, and a null item does nothing.
                val item = fragment.adapter.getItem(position)
                if (item != null) {
                    RoomDialogManager.getInstance().showGiftPanel(item.code)
                    (fragment.parentFragment as? BaseDialogFragment2)?.dismissAllowingStateLoss()
                }
            }

            @JvmStatic
            fun onSendClicked(fragment: CharmUserCardFragment, view: View) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Opens the gift panel for the card's own user, which is the anchor code, rather
                // than for a list entry.
                RoomDialogManager.getInstance().showGiftPanel(fragment.presenter.anchorCode)
                (fragment.parentFragment as? BaseDialogFragment2)?.dismissAllowingStateLoss()
            }

            @JvmStatic
            fun onUserLoaded(fragment: CharmUserCardFragment, success: Boolean, user: UserProfile?, token: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Checks success, a non-null user and isActive before binding, so a profile that
                // arrives after the fragment is inactive is dropped.
                if (!success || user == null || !fragment.isActive) return
                fragment.bindUser(user)
            }
        }
    }

    public class CharmRankModel : PagedLoader<ParcelData2.ParcelEntry>() {

        /**
         * Holds the anchor code used in every page request, with 0 as the default until
         * obtainModel sets it.
         */
        var anchorCode = 0
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return field
            }
            set(value) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                field = value
            }

        /**
         * Read once from RoomController's roomId when the model is built, and sent as the second
         * argument to RoomApi.buildRequest.
         */
        private val pageSize = RoomController.getInstance().roomId

        private var firstOffset = 300L
        private var secondOffset = 400L

        fun addOffsets(value: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = secondOffset + firstOffset + value
            logTotal(total)
            return total
        }

        fun logTotal(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        override fun loadPage(isRefresh: Boolean, page: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // anchorCode is the configured user. The page parameter is the paging index handed
            // back to appendItems.
            HttpClient2.execute(RoomApi.buildRequest(anchorCode, pageSize, page), object : HttpCallback<ApiResponse<ParcelData2>?>() {
                override fun onSuccess(code: Int, response: ApiResponse<ParcelData2>?, extra: Int, payload: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // A null response, data or entries list becomes an empty ArrayList, so the
                    // base class is still told the page finished, just with no items.
                    appendItems(isRefresh, page, response?.data?.entries ?: ArrayList())
                }

                override fun onFailure(code: Int, message: String?, extra: Int, payload: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Failures pass isRefresh, page and the HTTP code and message back to the base
                    // class, which handles the error state.
                    notifyError(isRefresh, page, code, message)
                }
            })
        }
    }

    companion object FragmentFactory {
        @JvmStatic
        fun newInstance(anchorCode: Int): CharmRankFragment {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val fragment = CharmRankFragment()
            val args = Bundle()
            // The same key is read in onViewCreated and passed on to
            // CharmUserCardFragment.newInstance.
            args.putInt(StringResolver.decode("AwAZTwQvFEcW="), anchorCode)
            fragment.arguments = args
            return fragment
        }
    }
}
