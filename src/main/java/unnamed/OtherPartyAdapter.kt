/*
 * Binds RoomItem entries into party-room rows of a RecyclerView list. onCreateViewHolder inflates
 * the row layout into an OtherPartyHolder, whose child views are found by id on first access and
 * then cached. bindItem takes the item at the position from getData() and fills cover, title, user
 * line, nick, avatar, badges, medals, tag and flag. Because rows are recycled, the optional views
 * are shown or hidden on every bind, and a final AppStrategy check can hide four of them whatever
 * the data says. The avatar and tag image settings are built once and shared by all rows.
 */
package unnamed

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import selraren.greater.safely.Strategycentertadvappinfo as AppStrategy
import app.greater.safely.keypath.TagImageView
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView as SvgaPlayerView

import sak.ipa.rty.R

import selsavex.SelsaVex

class OtherPartyAdapter : BaseListAdapter<RoomItem>() {
    // Forwards the clicked view's id and the item position to the listener
    private fun onItemClick(position: Int, view: View) {
        // Masking with 0xE keeps only bits 1 to 3, so SelsaVex ends up even and within 0..14;
        // every method in these files does this first.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        // Only itemView gets this click handler, so the id reported is the row root's; with no
        // listener set, the click is dropped.
        getListener()?.onItemChildClick(view.id, position)
    }

    /**
     * Added to baseDelay and the caller's extra in computeDelay.
     */
    private var extraDelay: Long = 400L

    init {
        // Built but never used
        lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            ImageConfig.Builder()
                .setPlaceholderResId(R.drawable.iguana_default_load_icon)
                .setErrorResId(R.drawable.iguana_default_load_icon)
                .enableCircle()
                .setFallbackResId(R.drawable.iguana_default_load_icon)
                .build()
        }
    }

    /**
     * Center-cropped cover with 6.67dp rounded corners; built on the first getAvatarOptions call
     * and then reused for every row.
     */
    val avatarOptionsLazy: Lazy<ImageConfig> = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        ImageConfig.Builder()
            .setPlaceholderResId(R.drawable.iguana_default_diagram)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .setErrorResId(R.drawable.iguana_default_diagram)
            .setTransformation(CornerTransform(Dimens.dp(6.67f).toFloat()))
            .setFallbackResId(R.drawable.iguana_default_diagram)
            .build()
    }

    /**
     * The same default drawable serves as placeholder, error and fallback, so a missing or failed
     * tag still shows the default.
     */
    val roomTagOptionsLazy: Lazy<ImageConfig> = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        ImageConfig.Builder()
            .setErrorResId(R.drawable.iguana_room_tag_default)
            .setPlaceholderResId(R.drawable.iguana_room_tag_default)
            .setFallbackResId(R.drawable.iguana_room_tag_default)
            .build()
    }

    /**
     * The first call builds the config, and later calls return that same instance.
     */
    private fun getAvatarOptions(): ImageConfig {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        return avatarOptionsLazy.value
    }

    private fun getRoomTagOptions(): ImageConfig {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        return roomTagOptionsLazy.value
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        // The item is read before the holder type is checked, so an out-of-range position throws
        // even for other holder types.
        val hotBean = getData()[position]
        // For any other holder type nothing is bound.
        if (holder is OtherPartyHolder) {
            val otherPartyHolder: OtherPartyHolder = holder

            // The online dot gets a tinted fill with 12dp corners; the decoded colour text must be
            // a format Color.parseColor accepts, or it throws IllegalArgumentException.
            otherPartyHolder.mOnline.createShapeBackground()
                .withTint(Color.parseColor(StringDecoder.decode("UFUvHllAUR5C=")))
                .withCornerRadius(DimenUtils.dpToPxF(12))
                .applyFillStyle()

            ImageLoader.getInstance()
                .displayImage(
                    hotBean.getCoverUrl(),
                    otherPartyHolder.mRivHotAvatar,
                    getAvatarOptions()
                )

            // The title prefers getLastUpdate and falls back to getName when that is null or
            // empty; for example, lastUpdate "" gives the name.
            var name: CharSequence? = hotBean.getLastUpdate()
            if (name == null || name.length == 0) {
                name = hotBean.getName()
            }

            // pageNo 1 is checked first, so an item with pageNo 1 and total 1 shows the turntable,
            // not the lucky bag. The hide in the last branch keeps a recycled row from showing an
            // earlier item's icon.
            if (hotBean.pageNo == 1) {
                show(otherPartyHolder.mIvLuckyBagRoom)
                otherPartyHolder.mIvLuckyBagRoom.setImageResource(R.drawable.iguana_coin_turntable)
            } else if (hotBean.getTotal() == 1) {
                show(otherPartyHolder.mIvLuckyBagRoom)
                otherPartyHolder.mIvLuckyBagRoom.setImageResource(R.drawable.iguana_lucky_bag_room)
            } else {
                hide(otherPartyHolder.mIvLuckyBagRoom)
            }

            otherPartyHolder.mTvHotRoomName.text = name

            // The user line is a format template filled with getLevel.
            otherPartyHolder.mTvHotUsers.text = StringDecoder.format(
                "GgYeTwcRPg1DUkg==",
                hotBean.getLevel()
            )

            // Each bind replaces the earlier listener, so a click reports the position of the
            // latest bind.
            holder.itemView.setOnClickListener { view -> onItemClick(position, view) }

            // A null thumbnail becomes empty text so that a recycled row drops the previous nick.
            otherPartyHolder.mNick.text = hotBean.getThumbnail() ?: ""

            // This circular config is built anew on every bind, unlike the two cached configs.
            ImageLoader.getInstance()
                .displayImage(
                    hotBean.getTip(),
                    otherPartyHolder.mAvatar,
                    ImageConfig.Builder()
                        .enableCircle()
                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                        .setErrorResId(R.drawable.iguana_default_diagram)
                        .setFallbackResId(R.drawable.iguana_default_diagram)
                        .build()
                )

            val wealthLevelView = otherPartyHolder.mWealthLevel
            // A sort order of zero or less hides the wealth badge. A positive value, such as 5, is
            // passed through formatNumber, and the result is the source given to loadImage.
            if (hotBean.getSortOrder() <= 0) {
                hide(wealthLevelView)
            } else {
                show(wealthLevelView)
                ImageLoader.getInstance().loadImage(StringFormatter.formatNumber(hotBean.getSortOrder()), wealthLevelView)
            }

            val medalsLayout = otherPartyHolder.mMedals
            // Recycled rows keep their earlier medal icons; without clearing, medals would pile up
            // on each rebind.
            medalsLayout.removeAllViews()

            // Each medal gets a 20dp square icon with a 2dp end margin; a null keyword list leaves
            // the row empty.
            val sizePx = DimenUtils.dpToPx(20)
            hotBean.getKeywords()?.forEach { vipMedal ->
                val iconView = ImageView(context)
                ImageLoader.getInstance().loadImage(vipMedal, iconView)

                val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(sizePx, sizePx).apply {
                    marginEnd = Dimens.dp(2.0f)
                }

                medalsLayout.addView(iconView, layoutParams)
            }

            var text = hotBean.getBanner()
            if (text != null && text.length != 0) {
                show(otherPartyHolder.ivTag)
                // Clears the old image before the asynchronous load, so a recycled row doesn't
                // briefly show the previous tag.
                otherPartyHolder.ivTag.setImageResource(0)

                ImageLoader.getInstance()
                    .displayImage(
                        hotBean.getBanner(),
                        otherPartyHolder.ivTag,
                        getRoomTagOptions()
                    )
            } else {
                hide(otherPartyHolder.ivTag)
            }

            otherPartyHolder.ivTag.requestLayout()

            // The nickname is what CountryFlagLoader receives, along with the row and the id of
            // the flag view to fill.
            text = hotBean.getNickname()

            val itemView = holder.itemView
            if (text != null && text.length != 0) {
                show(otherPartyHolder.mIvRoomCountry)

                CountryFlagLoader.load(
                    text,
                    itemView,
                    R.id.iguana_iv_room_country
                )
            } else {
                hide(otherPartyHolder.mIvRoomCountry)
            }

            // The rocket image is driven by shareUrl and found through the row view.
            BadgeRenderer.bindRocketImage(
                itemView,
                hotBean.shareUrl
            )

            // This runs after every show() above, so when the strategy is enabled it overrides
            // them for rocket, tag, flag and lucky bag.
            if (AppStrategy.Companion.isEnabled()) {
                hide(otherPartyHolder.mIvRocket)
                hide(otherPartyHolder.ivTag)
                hide(otherPartyHolder.mIvRoomCountry)

                hide(otherPartyHolder.mIvLuckyBagRoom)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.iguana_item_other_party, parent, false)
        return OtherPartyHolder(view)
    }

    private var baseDelay: Long = 300L

    /**
     * Sums the two fields and the argument, logs the sum, then returns it; for example, extra 100
     * gives 400 + 300 + 100 = 800.
     */
    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        val total = extraDelay + baseDelay + extra
        logDelay(total)

        return total
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        // Logs at info level with a decoded tag and a message formatted from the value.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Holds the row's child views, each looked up once by id through a lazy delegate and cached
     * afterwards.
     */
    class OtherPartyHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var baseDelay: Long = 300L

        private var extraDelay: Long = 400L

        /**
         * Uses the same 300 and 400 defaults as the adapter, so for equal extra it returns the
         * same total and logs it the same way.
         */
        fun computeDelay(extra: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            val total = extraDelay + baseDelay + extra
            logDelay(total)

            return total
        }

        /**
         * Each delegate calls findViewById only on first read, so a view that is never accessed is
         * never looked up.
         */
        val mTvHotUsers: TextView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<TextView>(R.id.iguana_tv_room_users)
        }

        val mIvRocket: ImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<ImageView>(R.id.iguana_iv_rocket)
        }

        val mSvgaPlaying: SvgaPlayerView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<SvgaPlayerView>(R.id.iguana_svga_playing)
        }

        val mIvLuckyBagRoom: ImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<ImageView>(R.id.iguana_iv_lucky_bag_room)
        }

        val mAvatar: ImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<ImageView>(R.id.iguana_me_avatar)
        }

        val ivTag: TagImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<TagImageView>(R.id.iguana_siv)
        }

        val mNick: TextView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<TextView>(R.id.iguana_nick)
        }

        val mRivHotAvatar: ImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<ImageView>(R.id.iguana_riv_hot_avatar)
        }

        val mIvRoomCountry: ImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<ImageView>(R.id.iguana_iv_room_country)
        }

        val mTvHotRoomName: TextView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<TextView>(R.id.iguana_tv_hot_room_name)
        }

        fun logDelay(value: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
        }

        val mWealthLevel: ImageView by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<ImageView>(R.id.iguana_iv_wealth_level)
        }

        val mMedals: LinearLayout by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<LinearLayout>(R.id.iguana_medals)
        }

        val mOnline: View by lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            view.findViewById<View>(R.id.iguana_online)
        }

        /**
         * Reading mSvgaPlaying here forces its lookup and loads the animation asset once per
         * holder rather than on each bind. This block comes after all the delegate declarations,
         * which must exist before they are read.
         */
        init {
            mSvgaPlaying.loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRHBUZQQYdPlkaHQ0WPhtCCAkIQBVaCgUGCg==="))
        }
    }
}
