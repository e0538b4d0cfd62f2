/*
 * Shows a screen with a top background and a prompt text. A button on it opens
 * PanspaceinfocellActivity, and a list of suggested users lets avatar and action taps open profile
 * or action screens. Views are bound in onCreateView, then texts, listeners and the app-bar
 * watcher are set in onViewCreated, so bindViews must run before any field is read. The
 * AppBarLayout listener turns the scroll offset into a two-state expanded/collapsed signal for the
 * host toolbar. The factory overrides supply a NotCpPresenter and an IguanaAdapter, and
 * showContent/hideContent toggle the scroll area.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity
import selraren.greater.safely.inroom.category.UserActionActivity
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity
import sak.ipa.rty.R
import selsavex.SelsaVex
import kotlin.math.abs

/**
 * Fragment with a prompt to meet new friends and a recommendation list; header collapse is
 * reported to the host only when it is a McsceneryexplainpackageheaderActivity.
 */
class NotCpFragment : ShowableFragment() {
    /**
     * Every view field below is assigned in bindViews from onCreateView; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appBarLayout: AppBarLayout
    lateinit var scrollView: NestedScrollView
    private lateinit var mRootView: View
    lateinit var ivTopBg: ImageView
    lateinit var tvNotUserDesc: TextView
    lateinit var tvNotUserAction: TextView
    lateinit var tvLikeTitle: TextView
    lateinit var tvLikeDesc: TextView
    lateinit var ivNotDesc: TextView
    lateinit var llData: LinearLayout
    lateinit var ivNotTitle: TextView

    /**
     * Fixed addends read only by sumOffsets.
     */
    private var firstOffset = 300L
    private var secondOffset = 400L

    /**
     * Each !! throws NullPointerException if the inflated layout lacks that id, so the layout and
     * these ids must change together.
     */
    private fun bindViews(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ivTopBg = view.findViewById(R.id.iguana_ivTopBg)!!
        ivNotTitle = view.findViewById(R.id.iguana_ivNotTitle)!!
        ivNotDesc = view.findViewById(R.id.iguana_ivNotDesc)!!
        appBarLayout = view.findViewById(R.id.iguana_appBarLayout)!!
        tvNotUserDesc = view.findViewById(R.id.iguana_tvNotUserDesc)!!
        tvNotUserAction = view.findViewById(R.id.iguana_tvNotUserAction)!!
        scrollView = view.findViewById(R.id.iguana_scrollView)!!
        tvLikeTitle = view.findViewById(R.id.iguana_tvLikeTitle)!!
        tvLikeDesc = view.findViewById(R.id.iguana_tvLikeDesc)!!
        llData = view.findViewById(R.id.iguana_llData)!!
    }

    override fun createPresenter(): ViewPresenter<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return newPresenter()
    }

    override fun createAdapter(): BaseAdapter2<*, *> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return IguanaAdapter()
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        mRootView = inflater.inflate(R.layout.iguana_cp_fragment_not_cp_cave, container, false)
        bindViews(mRootView)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)

        tvNotUserDesc.text = ResourceUtils.getString(R.string.iguana_no_suitable_friends)
        tvNotUserAction.text = ResourceUtils.getString(R.string.iguana_to_meet_new_friends)

        // The click goes through the companion helper, which reads this fragment's activity at
        // click time.
        tvNotUserAction.setOnClickListener {
            openMeetFriends(this)
        }

        tvLikeTitle.text = ResourceUtils.getString(R.string.iguana_someone_you_might_like)
        tvLikeDesc.text = ResourceUtils.getString(R.string.iguana_send_gift_and_chat)
        ivNotTitle.text = ResourceUtils.getString(R.string.iguana_not_cp_title)

        // 初始化，默认隐藏scrollView
        scrollView.isVisible = false

        // AppBarLayout监听 >10%折叠，否则展开
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Holds the last reported state so updateToolbarBackground fires only on a change, not on
            // every scroll frame.
            private var lastState = -1 // -1:initial, 0:expanded, 1:collapsed

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Offsets are ignored while the fragment is inactive, and lastState is left
                // unchanged, so the next active frame still reports a change.
                if (!isActive()) return
                val totalScrollRange = this@NotCpFragment.appBarLayout.totalScrollRange
                // The threshold is 10% of the scroll range. With a 500 px range, offset -30 counts
                // as expanded and -60 as collapsed. With a range of 0 the threshold is 0, so even
                // offset 0 counts as collapsed.
                val percentTopBar = 0.10f

                // abs is needed because AppBarLayout reports offsets of 0 or below while
                // collapsing.
                if (abs(verticalOffset) < totalScrollRange * percentTopBar) {
                    if (lastState != 0) {
                        // Only a McsceneryexplainpackageheaderActivity host is notified; true
                        // means expanded, false collapsed.
                        if (activity is McsceneryexplainpackageheaderActivity) {
                            (activity as McsceneryexplainpackageheaderActivity).updateToolbarBackground(true)
                        }
                        lastState = 0
                    }
                } else if (abs(verticalOffset) >= totalScrollRange * percentTopBar) {
                    if (lastState != 1) {
                        if (activity is McsceneryexplainpackageheaderActivity) {
                            (activity as McsceneryexplainpackageheaderActivity).updateToolbarBackground(false)
                        }
                        lastState = 1
                    }
                } else {
                    lastState = -1
                }
            }

        })

        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_cave_top_bg_no, ivTopBg)

        ivNotDesc.text = ResourceUtils.getString(R.string.iguana_not_cp_desc)

        // Whole-row clicks are cleared; only child-view clicks are handled, through
        // handleItemClick.
        listAdapter.setOnItemClickListener(null)
        listAdapter.setOnItemChildClickListener { adapter, itemView, position ->
            handleItemClick(this, adapter, itemView, position)
        }

    }

    /**
     * Besides the base behavior, this hides the scroll area.
     */
    override fun hideContent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.hideContent()
        scrollView.isVisible = false
    }

    /**
     * Shows the scroll area but keeps llData hidden.
     */
    override fun showContent() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.showContent()
        scrollView.isVisible = true
        llData.isVisible = false
    }

    /**
     * Returns secondOffset + firstOffset + value and logs it; value 100 gives 800 with the
     * defaults.
     */
    fun sumOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondOffset + firstOffset + value
        logOffset(total)
        return total
    }

    /**
     * Tag and message come from StringResolver at runtime, with the total formatted into the
     * message.
     */
    fun logOffset(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    companion object {
        /**
         * Opens PanspaceinfocellActivity with two integer extras, 0 and 1, under keys resolved by
         * StringResolver at runtime.
         */
        private fun openMeetFriends(v: NotCpFragment) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ActivityRouter.startActivitySafely(v.activity, Intent(v.activity, PanspaceinfocellActivity::class.java)
                .putExtra(StringResolver.decode("GRQGXg==="), 0)
                    .putExtra(StringResolver.decode("EAkCQg0vC1sfBA==="), 1))
        }


        /**
         * Returns without action when the position has no item or the item is not a
         * CpUserList.Item. Avatar taps open the profile. Action taps open UserActionActivity when
         * type is 1 and FxzoomblurparamsActivity with the uid otherwise. Other child ids do
         * nothing.
         */
        private fun handleItemClick(v: NotCpFragment, adapter: BaseAdapter2<*, *>, view: View, position: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val item = v.listAdapter.getItemOrNull(position) as? CpUserList.Item ?: return
            when (view.id) {
                R.id.iguana_ivAvatar -> UserProfileActivity.start(v.activity, item.uid)
                R.id.iguana_tvAction -> if (item.type == 1) {
                    UserActionActivity.start(v.activity, item.uid)
                } else {
                    ActivityRouter.startActivitySafely(v.activity, Intent(v.activity, FxzoomblurparamsActivity::class.java)
                        .putExtra(FxzoomblurparamsActivity.EXTRA_USER_ID, item.uid))
                }
            }
        }
    }

    /**
     * Builds a new presenter on each call.
     */
    fun newPresenter(): NotCpPresenter {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return NotCpPresenter()
    }
}
