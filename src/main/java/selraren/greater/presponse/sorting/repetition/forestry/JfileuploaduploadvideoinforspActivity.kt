/*
 * Shows a gift-ranking details screen. It reads a rank type and rank id from the launching Intent
 * into the GiftRankViewModel `presenter`, puts a GiftRankFragment in the sub-layout and fills a
 * header row with one user's own rank. Callers open it through Launcher.start, which supplies both
 * extras. In onCreate, initViews must run before any lateinit view is touched. Rank updates
 * rewrite the description counts, and when the key is 0 they also rewrite the own-rank row; avatar
 * taps open a room screen and action taps set the refresh flag.
 */
package selraren.greater.presponse.sorting.repetition.forestry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import selraren.greater.presponse.nuan.lyric.LivephotomakertaskActivity
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity

import sak.ipa.rty.R

import selsavex.SelsaVex

import unnamed.ActivityRouter
import unnamed.GiftItem
import unnamed.GiftRankFragment
import unnamed.GiftRankHelper
import unnamed.GiftRankViewModel
import unnamed.ImageLoader
import unnamed.MapPair
import unnamed.OwnerRankInfo
import unnamed.RankInfo
import unnamed.ResourceUtils
import unnamed.ResultObserver
import unnamed.StringDecoder
import unnamed.StringFormatter
import unnamed.ViewModelHelper.getViewModel

class JfileuploaduploadvideoinforspActivity : LivephotomakertaskActivity<GiftRankViewModel>() {

    private val giftRankHelper by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        GiftRankHelper(activity)
    }

    lateinit var actionMenuView: ActionMenuView
    lateinit var mySelfRank: View
    lateinit var tvGiftInfoDesc: TextView
    lateinit var subLayout: FrameLayout
    lateinit var tvRank: TextView
    lateinit var ivUserAvatar: CircleImageView
    lateinit var ivRank: ImageView
    lateinit var tvUserName: TextView
    lateinit var tvCharmValue: TextView
    lateinit var tvAction: TextView
    lateinit var ivArrow: ImageView
    lateinit var recyGift: RecyclerView

    /**
     * baseDelay and extraDelay are only summed in computeDelay, giving 700 before the attempt is
     * added.
     */
    private var baseDelay = 300L

    private var extraDelay = 400L

    override fun onCreate(savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iguana_activity_gift_ranking_details)

        // All view fields are lateinit, so touching any of them before this call throws
        // UninitializedPropertyAccessException.
        initViews()
        // A missing extra gives 0 for both the type and the id.
        presenter.rankType = intent.getIntExtra(EXTRA_RANK_TYPE, 0)
        val userId = intent.getIntExtra(EXTRA_RANK_ID, 0)
        presenter.rankId = userId
        setupTitle(R.string.iguana_gift_rank, true)

        // The own-rank row is hidden when the ranked id equals the signed-in user's id.
        if (userId == Strategycentertadvappinfo.getInstance().userId) mySelfRank.visibility = View.GONE
        // The counts start at 0 and 0 until rank data arrives, and Html.fromHtml renders the
        // markup in the formatted resource string.
        tvGiftInfoDesc.text = Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_dynamic_gift_rank_desc), 0, 0))
        tvCharmValue.text = ResourceUtils.getString(R.string.iguana_not_sent_gift)
        tvAction.text = ResourceUtils.getString(R.string.iguana_send_gift)
        tvAction.setTextColor(ResourceUtils.getColor(Strategycentertadvappinfo.getInstance(), R.color.iguana_t1))
        tvAction.setBackgroundResource(R.drawable.iguana_shape_a1_r30)
        tvRank.text = StringDecoder.decode("XkFG=")

        // The fragment is added under a tag, and each time onCreate runs it replaces whatever the
        // sub-layout already holds.
        supportFragmentManager.beginTransaction()
            .replace(R.id.iguana_subLayout, GiftRankFragment.create(), StringDecoder.decode("AQAFRQ==="))
            .commit()

        ivUserAvatar.setOnClickListener { openRoom(it) }
        tvAction.setOnClickListener { refreshRank(it) }

        // Observer
        presenter.ownerRankLiveData.observe(this, OwnerRankCallback)

        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // screen is active.
        presenter.getRankLiveData().observe(this, object : ResultObserver<MapPair<Int, RankInfo>?> {
            override fun onResult(pair: MapPair<Int, RankInfo>?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A null pair or a null RankInfo is ignored, and the description keeps its
                // previous counts.
                pair?:return
                val rankInfo = pair.second?:return
                tvGiftInfoDesc.text = Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_dynamic_gift_rank_desc), rankInfo.count, rankInfo.total))
                // Only entries keyed 0 with an owner rank update the own-rank row, while every
                // other key updates just the description.
                if(pair.first == 0 && rankInfo.ownerRank != null){
                    val loveRank = rankInfo.ownerRank!!
                    // A rank of 0 or below shows the placeholder text and the not-sent-gift label;
                    // a rank of 3, for example, shows "3" and the charm value formatted into its
                    // string.
                    tvRank.text = if (loveRank.rank > 0) loveRank.rank.toString() else StringDecoder.decode("XkFG=")
                    tvUserName.text = loveRank.nickname
                    tvCharmValue.text = if (loveRank.rank > 0) StringFormatter.format(ResourceUtils.getString(R.string.iguana_charm_value_num), loveRank.charmValue) else ResourceUtils.getString(R.string.iguana_not_sent_gift)
                    ImageLoader.getInstance().loadImage(loveRank.avatarUrl, ivUserAvatar)
                }
            }
        })
    }

    private fun initViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Each lookup uses !!, so a layout that lacks any of these ids throws NullPointerException
        // at startup.
        actionMenuView = findViewById(R.id.iguana_action)!!
        mySelfRank = findViewById(R.id.iguana_mySelfRank)!!
        tvGiftInfoDesc = findViewById(R.id.iguana_tvGiftInfoDesc)!!
        subLayout = findViewById(R.id.iguana_subLayout)!!
        tvRank = findViewById(R.id.iguana_tvRank)!!
        ivUserAvatar = findViewById(R.id.iguana_ivUserAvatar)!!
        ivRank = findViewById(R.id.iguana_ivRank)!!
        tvUserName = findViewById(R.id.iguana_tvUserName)!!
        tvCharmValue = findViewById(R.id.iguana_tvCharmValue)!!
        tvAction = findViewById(R.id.iguana_tvAction)!!
        ivArrow = findViewById(R.id.iguana_ivArrow)!!
        recyGift = findViewById(R.id.iguana_recyGift)!!
    }

    /**
     * This singleton holds no reference to the activity, and it returns early on a null pair or a
     * null owner rank.
     */
    private object OwnerRankCallback: ResultObserver<MapPair<OwnerRankInfo?, MutableList<GiftItem?>?>?> {
        override fun onResult(pair: MapPair<OwnerRankInfo?, MutableList<GiftItem?>?>?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            pair?:return
            pair.first?:return
            // Reads the signed-in user's id; the value is not used
            Strategycentertadvappinfo.getInstance().userId
        }
    }

    /**
     * Opens FullscreenflappyeggaiobasechatvcexActivity for the signed-in user
     */
    private fun openRoom(view: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        FullscreenflappyeggaiobasechatvcexActivity.start(activity, Strategycentertadvappinfo.getInstance().userId)
    }

    /**
     * Sets the view model's refresh flag
     */
    private fun refreshRank(view: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // LiveData dispatches every set, so each tap notifies observers again even though the
        // value is already true.
        presenter.refreshLiveData.value = true
    }

    override fun createPresenter(): GiftRankViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The presenter is obtained through createViewModel, which asks getViewModel for a
        // GiftRankViewModel scoped to this activity.
        return createViewModel()
    }

    open fun createViewModel(): GiftRankViewModel {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return getViewModel(this, GiftRankViewModel::class.java)
    }

    /**
     * The delay is baseDelay plus extraDelay plus attempt, and it is logged before it is returned;
     * for example, attempt 50 gives 300 + 400 + 50 = 750.
     */
    fun computeDelay(attempt: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = baseDelay + extraDelay + attempt
        logDelay(delay)
        return delay
    }

    fun logDelay(v: Long){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", v))
    }

    companion object Launcher {

        @JvmField
        val EXTRA_RANK_TYPE: String = StringDecoder.decode("AwAZTwQvFF0bEA===")

        @JvmField
        val EXTRA_RANK_ID: String = StringDecoder.decode("AwAZTwQvFEcW=")

        fun start(context: Context, rankType: Int, rankId: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The Intent carries the rank type and rank id under the two keys above, and the
            // launch goes through ActivityRouter.startActivitySafely.
            ActivityRouter.startActivitySafely(context, Intent(context, JfileuploaduploadvideoinforspActivity::class.java)
                .putExtra(EXTRA_RANK_TYPE, rankType)
                .putExtra(EXTRA_RANK_ID, rankId))
        }
    }
}
