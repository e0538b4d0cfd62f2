package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.AegonurlsessiontaskdelegateproxyActivity
import selraren.greater.safely.keypath.CampcriclemodelView
import selraren.greater.safely.keypath.LivesaasreborngiftanimationrouterView
import selraren.greater.safely.keypath.prebuffer.MorepanelView

import sak.ipa.rty.R

/**
 * 房间列表数据适配器.
 */
open class RoomListAdapter3 : BaseListAdapter<RoomItem>() {

	var clickListener: OnItemSelectListener? = null

	/**
	 * Avatar style used for the room owner image (item.tip): a circle crop with the same default
	 * icon for placeholder, error and fallback. It is lazy, so it is built on first use and then
	 * shared by every bind.
	 */
	private val loadOptions: ImageConfig by lazy {
		ImageConfig.Builder()
				.setErrorResId(R.drawable.iguana_default_load_icon)
				.setPlaceholderResId(R.drawable.iguana_default_load_icon)
				.setScaleType(ImageView.ScaleType.CENTER_CROP)
				.enableCircle()
				.setFallbackResId(R.drawable.iguana_default_load_icon)
				.build() }

	/**
	 * Cover style for room covers: a centre crop with corners rounded by 10 dp and a default
	 * diagram image. It is built once and reused by both hot-party holder types.
	 */
	private val diagramOptions: ImageConfig by lazy {
		ImageConfig.Builder()
				.setErrorResId(R.drawable.iguana_default_diagram)
				.setPlaceholderResId(R.drawable.iguana_default_diagram)
				.setScaleType(ImageView.ScaleType.CENTER_CROP)
				.setTransformation(CornerTransform(Dimens.dp(10f).toFloat()))
				.setFallbackResId(R.drawable.iguana_default_diagram)
				.build() }

	/**
	 * A single playback configuration built once and passed to every HotPartyHolder cover frame,
	 * so all cover videos load with the same show info.
	 */
	private val videoState: AnimPlayer.PlayDynamicInfo by lazy {
		AnimPlayer.PlayDynamicInfo(
				null,
				null,
				AnimPlayer.ShowInfo(
						CommonUtils
								.builderWith(true)
								.setTiming(null)
								.build())) }

	/**
	 * Maps each code returned by getItemViewType to a holder and its layout. The two methods must
	 * stay in step: any code without a branch here reaches the else branch and throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			33 -> BannerHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_activity_room_banner, parent, false), context)
			11 -> HotPartyHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_hot_party, parent, false))
			10 -> HotPartyNormalHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_hot_party_normal, parent, false))
			44 -> UserRoomHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_birthday_party, parent, false))
			66 -> DodoGameHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_square_type_game_dodo, parent, false))
			55 -> HotPartyBannerHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_hot_party_banner, parent, false))
		else -> throw NullPointerException() } }

	/**
	 * The checks run in priority order, so an item that is both enabled and hasMore gets banner
	 * code 33. Example: an item with all four flags false gets 11 at position 0, 1 or 2, and 10
	 * from position 3 onward, so the first three plain rooms use the large hot-party layout.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = data[position]
		return when {
			item.isEnabled -> 33
			item.isHasMore -> 66
			item.detail != null -> 44
			item.isVisible -> 55
		else -> if (position <= 2) 11 else 10
	} }

	/**
	 * delayOne and delayTwo are fixed bases that computeDelay adds to the caller's delay. Each
	 * holder class below declares its own copy with the same values.
	 */
	private var delayOne = 300L
	private var delayTwo = 400L
	fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
	/**
	 * Sums the two bases with the argument, logs the total and returns it. Example: 400 + 300 +
	 * 100 = 800. The sum is plain Long addition and is not clamped.
	 */
	fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

	/**
	 * Fills a recycled holder from data[position]. Each branch sets every view it might have
	 * changed on an earlier bind, showing it or hiding it, so a reused holder does not keep state
	 * from another item.
	 */
	override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
		val item = data[position]
		when (holder) {
			is BannerHolder -> {
				// The same section list goes to both the banner adapter and the cover pager's
				// list.
				val rooms = item.getSections()
				holder.roomInfo.setNewData(rooms)
				holder.bannerView.refresh()
				// roomList is cleared and refilled in place because coverAdapter was built around
				// this exact list instance. That is why the adapter is notified afterwards instead
				// of being given a new list.
				holder.roomList.clear()
				holder.roomList.addAll(rooms)
				holder.coverAdapter.notifyDataSetChanged()
			}

			is HotPartyHolder -> {
				ImageLoader.getInstance().displayImage(item.coverUrl, holder.hotAvatar, diagramOptions)
				val cover = item.getDateText()
				if (!cover.isNullOrEmpty()) {
					holder.coverFrame.show()
					// The media source is loaded only after the frame has been made visible. When
					// there is no source, the frame is hidden and nothing is loaded.
					holder.coverFrame.loadSource(item.getDateText(), videoState)
				} else {
					holder.coverFrame.hide()
				}
				// The last-update text takes precedence. The room name is shown only when that
				// text is null or empty.
				holder.hotRoomNameText.text = if (!item.getLastUpdate().isNullOrEmpty()) item.getLastUpdate() else item.getName()
				// An odd pageNo wins over getTotal(). Example: pageNo 3 shows the coin turntable
				// even if the total is 1. pageNo 2 with a total of 1 shows the lucky bag. pageNo 2
				// with a total of 0 hides the badge.
				when {
					(item.pageNo and 0x1) == 1 -> {
						holder.luckyBagImage.show()
						holder.luckyBagImage.setImageResource(R.drawable.iguana_coin_turntable)
					}
					item.getTotal() == 1 -> {
						holder.luckyBagImage.show()
						holder.luckyBagImage.setImageResource(R.drawable.iguana_lucky_bag_room)
					}
				else -> holder.luckyBagImage.hide() }
				holder.hotUsersText.text = "GgYeTwcRPg1DUkg==".decodeFormat(item.getLevel())
				GradientBuilder.of(holder.onlineView).background(Color.parseColor("UFJYHllAUR5C=".decode()), Dimens.DEFAULT_RADIUS)

				val border = item.getExtra()
				if (!border.isNullOrEmpty()) {
					holder.borderView.show()
					// release is called on both branches, so a recycled border view gives up its
					// previous source before it either loads the new one or is hidden.
					holder.borderView.release()
					holder.borderView.load(item.getExtra())
				} else {
					holder.borderView.release()
					holder.borderView.hide()
				}

				val country = item.getNickname()
				if (!country.isNullOrEmpty()) {
					holder.countryImage.show()
					CountryFlagLoader.load(country, holder.itemView, R.id.iguana_iv_room_country)
				} else {
					holder.countryImage.hide()
				}

				// The listener captures the position passed to this bind and reports it to
				// listener together with the clicked view's id.
				holder.itemView.setOnClickListener { notifyRoomClickC(this, position, it) }

				BadgeRenderer.bindRocketImage(holder.itemView, item.shareUrl)

				// This runs after all the show calls above, so when the flag is on it overrides
				// them and hides the rocket, country and lucky-bag views whatever the item holds.
				if (Strategycentertadvappinfo.isEnabled()) {
					holder.itemView.findViewById<ImageView>(R.id.iguana_iv_rocket)?.hide()
					holder.countryImage.hide()
					holder.luckyBagImage.hide()
				}
			}
			is HotPartyNormalHolder -> {
				ImageLoader.getInstance().displayImage(item.tip, holder.userAvatar, loadOptions)
				ImageLoader.getInstance().displayImage(item.coverUrl, holder.hotAvatar, diagramOptions)
				holder.hotRoomNameText.text = if (!item.getLastUpdate().isNullOrEmpty()) item.getLastUpdate() else item.getName()
				when {
					(item.pageNo and 0x1) == 1 -> {
						holder.luckyBagImage.show()
						holder.luckyBagImage.setImageResource(R.drawable.iguana_coin_turntable)
					}
					item.getTotal() == 1 -> {
						holder.luckyBagImage.show()
						holder.luckyBagImage.setImageResource(R.drawable.iguana_lucky_bag_room)
					}
				else -> holder.luckyBagImage.hide() }
				holder.ownerNickText.text = item.getThumbnail()
				holder.hotUsersText.text = "GgYeTwcRPg1DUkg==".decodeFormat(item.getLevel())
				GradientBuilder.of(holder.onlineView).background(Color.parseColor("UFJYHllAUR5C=".decode()), Dimens.DEFAULT_RADIUS)

				val country = item.getNickname()
				if (!country.isNullOrEmpty()) {
					holder.countryImage.show()
					CountryFlagLoader.load(country, holder.itemView, R.id.iguana_iv_room_country)
				} else {
					holder.countryImage.hide()
				}

				holder.itemView.setOnClickListener { notifyRoomClickB(this, position, it) }

				val banner = item.getBanner()

				// A non-empty errorMsg hides the tag even when a banner URL exists. The banner is
				// shown only when errorMsg is null or empty.
				if (!item.errorMsg.isNullOrEmpty()) {
					holder.tagView.hide()
				} else if (!banner.isNullOrEmpty()) {
					holder.tagView.show()
					// Clears the image left over from an earlier bind before the asynchronous
					// load, so the old tag does not flash while the new one arrives.
					holder.tagView.setImageResource(0)
					ImageLoader.getInstance().displayImage(item.getBanner(), holder.tagView, ImageConfig.DEFAULT)
					holder.tagView.requestLayout()
				} else
					holder.tagView.hide()

				BadgeRenderer.bindRocketImage(holder.itemView, item.shareUrl)

				val wealthLevelImage = holder.wealthLevelImage
				// A sort order of zero or less hides the wealth badge. A positive value is turned
				// into the string that loadImage receives.
				if (item.getSortOrder() <= 0) wealthLevelImage.hide()
				else {
					wealthLevelImage.show()
					ImageLoader.getInstance().loadImage(StringFormatter.formatNumber(item.getSortOrder()), wealthLevelImage)
				}

				val container = holder.medals
				// Medal icons are rebuilt from scratch on each bind. Without removeAllViews, a
				// recycled row would keep adding to the icons of the rows it showed before.
				container.removeAllViews()
				val size = Dimens.dpToPx(20)

				// Each keyword entry becomes one 20 dp square icon with a 2 dp end margin, added
				// in list order. A null list leaves the container empty.
				if (item.getKeywords() != null) for (index in item.getKeywords()!!.indices) {
					val imageView = ImageView(context)
					ImageLoader.getInstance().loadImage(item.getKeywords()!![index], imageView)
					val layoutParams = LinearLayout.LayoutParams(size, size)
					layoutParams.setMarginEnd(Dimens.dp(2f))
					container.addView(imageView, layoutParams)
				}

				// This overrides the earlier bindings when the flag is on, and also hides the tag
				// view, which only this layout has.
				if (Strategycentertadvappinfo.isEnabled()) {
					holder.itemView.findViewById<ImageView>(R.id.iguana_iv_rocket)?.hide()
					holder.tagView.hide()
					holder.countryImage.hide()
					holder.luckyBagImage.hide()
				}
			}
			is UserRoomHolder -> {
				val avatar = item.getBrief()

				if (!avatar.isNullOrEmpty()) {
					holder.luckyBagImage.show()
					ImageLoader.getInstance().displayImage(item.getBrief(), holder.luckyBagImage, ImageConfig.DEFAULT)
				} else {
					holder.luckyBagImage.hide()
				}

				// The level label is built from a string resource and pageSize.
				holder.levelText.text = StringFormatter.formatString(R.string.iguana_lv_num.getString(), item.pageSize)

				holder.roomUsersText.text = "GgYeTwcRPg1DUkg==".decodeFormat(item.getLevel())

				holder.itemView.setOnClickListener { notifyRoomClickA(this, position, it) }

				// The background, avatar and user name are set only when detail is present.
				if (item.getDetail() != null) {

					val cover = item.getDetail()!!.getBgUrl()

					ImageLoader.getInstance().loadImage(cover, holder.bgImage)

					ImageLoader.getInstance().loadImage(item.getDetail()!!.avatarUrl, holder.avatarView)

					holder.userNameText.text = item.getDetail()!!.getName()
				}

				val banner = item.errorMsg

				if (!banner.isNullOrEmpty()) {
					holder.tagImage.show()
					ImageLoader.getInstance().displayImage(item.errorMsg, holder.tagImage, ImageConfig.DEFAULT)
				} else {
					holder.tagImage.hide()
				}

				val country = item.getNickname()
				if (!country.isNullOrEmpty()) {
					holder.countryImage.show()
					// Unlike the two hot-party layouts, this layout loads the country value
					// directly into its own image view instead of going through CountryFlagLoader.
					ImageLoader.getInstance().loadImage(country, holder.countryImage)
				} else {
					holder.countryImage.hide()
				}

				// Uses the same fallback as the hot-party layouts: the last-update text, or the
				// name when that text is null or empty.
				var hotDesc: String? = item.getLastUpdate()
				if (hotDesc.isNullOrEmpty()) hotDesc = item.getName()
				holder.hotRoomNameText.text = hotDesc
			}
			is DodoGameHolder -> {
				val gameInfo = item.info
				if (gameInfo != null) {
					holder.gameTitleText.setText(gameInfo.title)
					holder.dodoPlayerText.text = StringFormatter.formatString(R.string.iguana_game_number_of_players.getString(), "GgYeTwcRPg1DUkg==".decodeFormat(item.info?.count ?: 0))
				} else {
					holder.gameTitleText.text = ""
					holder.dodoPlayerText.text = ""
				}
				// The click listener is set on every bind. Without info, the click reports 0.
				holder.itemView.setOnClickListener { notifyTagClick(this, item, it) }
			}
			is HotPartyBannerHolder -> {
				val items = item.getItems()
				// A null or empty item list hides the whole banner.
				if (items.isNullOrEmpty()) {
					holder.bannerView.hide()
				} else {
					holder.bannerView.show()
					holder.bannerAdapter.setNewData(items)
					// The click handler is set again on every bind. It resolves the tapped item
					// through this holder's bannerAdapter at click time.
					holder.bannerAdapter.setOnItemClickListener { baseAdapter, view, itemPosition -> bindItemClick(holder, this, baseAdapter, view, itemPosition) }
			} }
		} }

	/**
	 * Wires two pagers that share one list. bannerView shows the sections through roomInfo, and
	 * viewPager shows the covers through coverAdapter. Each page event from the banner moves the
	 * cover pager forward by one.
	 */
	class BannerHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {

		/**
		 * The list passed to coverAdapter at construction. bindItem only mutates it in place and
		 * never replaces it.
		 */
		val roomList by lazy { mutableListOf<RoomItem.Section>() }
		val touchView by lazy { itemView.findViewById<View>(R.id.iguana_view) }
		val viewPager by lazy { itemView.findViewById<ViewPager>(R.id.iguana_vp_room_info) }
		val coverAdapter by lazy { BannerCoverAdapter(context, roomList) }
		val bannerView by lazy { itemView.findViewById<MorepanelView>(R.id.iguana_banner_room_cover) }
		val roomInfo by lazy { RoomSectionAdapter() }

		/**
		 * Reading the lazy views here resolves them when the holder is built, so all listeners and
		 * adapters are attached once per holder and not once per bind.
		 */
		init {
			touchView.setOnClickListener { openOnTouch(context, it) }

			bannerView.setAdapter(roomInfo)
			// Auto-play is off, so the banner changes page only through its own page events.
			bannerView.setAutoPlay(false)
			bannerView.setOffset(0, 0)
			// Every page change in the banner advances viewPager by one, which keeps the cover
			// pager moving with the banner.
			bannerView.setOnPageListener { advancePage(this) }
			viewPager.setAdapter(coverAdapter)

			val pageTransformer = ViewPagerTransformer(false)
			// The transformer is applied with reverse drawing order set to true.
			viewPager.setPageTransformer(true, pageTransformer)
		}

		/**
		 * These fields and both methods repeat the adapter's delay helper with the same 300 and
		 * 400 bases.
		 */
		private var delayOne = 300L
		private var delayTwo = 400L
		fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
		fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

		companion object {

			@JvmStatic
			private fun openOnTouch(context: Context, view: View) {
				// Any tap on the overlay view opens the activity without extras, whatever section
				// is showing.
				context.startActivity(Intent(context, AegonurlsessiontaskdelegateproxyActivity::class.java))
			}

			/** 自动翻页, 到末尾后回到第一页. */
			@JvmStatic
			private fun advancePage(holder: BannerHolder) {
				// The bound is taken from roomInfo's count, not from the pager's own adapter. Both
				// are filled from the same sections in bindItem. Example: with 3 sections and
				// currentItem 2, nextPage becomes 3, which is not less than 3, so it wraps to 0.
				var nextPage = holder.viewPager.currentItem + 1
				if (nextPage >= holder.roomInfo.dataCount()) nextPage = 0
				holder.viewPager.setCurrentItem(nextPage)
		} } }

	/**
	 * Only holds view lookups. Each one is resolved on first access, and all the binding happens
	 * in bindItem.
	 */
	class HotPartyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val hotAvatar by lazy { itemView.findViewById<ImageView>(R.id.iguana_riv_hot_avatar) }
		val countryImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_room_country) }
		val hotRoomNameText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_hot_room_name) }
		val hotUsersText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_room_users) }
		val luckyBagImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_lucky_bag_room) }
		val coverFrame by lazy { itemView.findViewById<MediaProxyView>(R.id.iguana_ivCoverFrame) }
		val borderView by lazy { itemView.findViewById<MediaProxyView>(R.id.iguana_border) }
		val onlineView by lazy { itemView.findViewById<View>(R.id.iguana_online) }

		/**
		 * This lookup is private and is not read anywhere else in this class.
		 */
		private val bg by lazy { itemView.findViewById<View>(R.id.iguana_rl_bg) }

		private var delayOne = 300L
		private var delayTwo = 400L
		fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
		fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

	}

	class UserRoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val joinText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_join) }
		val avatarView by lazy { itemView.findViewById<CampcriclemodelView>(R.id.iguana_riv_user_avatar) }
		val userNameText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_user_name) }
		val bgImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_bg) }
		val luckyBagImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_lucky_bag_room) }
		val roomUsersText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_room_users) }
		val levelText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_level) }
		val tagImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_siv) }
		val countryImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_room_country) }
		val hotRoomNameText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_hot_room_name) }

		/**
		 * The join label is fixed text, so it is set once per holder and not on every bind.
		 */
		init {
			joinText.text = R.string.iguana_join.getString()
		}

		private var delayOne = 300L
		private var delayTwo = 400L
		fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
		fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

	}

	class HotPartyNormalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val hotAvatar by lazy { itemView.findViewById<ImageView>(R.id.iguana_riv_hot_avatar) }
		val countryImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_room_country) }
		val hotRoomNameText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_hot_room_name) }
		val hotUsersText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_room_users) }
		val tagView by lazy { itemView.findViewById<LivesaasreborngiftanimationrouterView>(R.id.iguana_siv) }
		val ownerNickText by lazy { itemView.findViewById<TextView>(R.id.iguana_tv_room_owner_nick) }
		val userAvatar by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_user_avatar) }
		val luckyBagImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_lucky_bag_room) }
		val onlineView by lazy { itemView.findViewById<View>(R.id.iguana_online) }
		val wealthLevelImage by lazy { itemView.findViewById<ImageView>(R.id.iguana_iv_wealth_level) }
		val medals by lazy { itemView.findViewById<LinearLayout>(R.id.iguana_medals) }

		private var delayOne = 300L
		private var delayTwo = 400L
		fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
		fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

	}

	class DodoGameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val animView by lazy { itemView.findViewById<MediaProxyView>(R.id.iguana_animView) }
		val dodoPlayerText by lazy { itemView.findViewById<TextView>(R.id.iguana_tvDodoPlayer) }
		val gameTitleText by lazy { itemView.findViewById<TextView>(R.id.iguana_tvGameTitle) }

		init {
			// The animation source is the same for every game row, so it is set once when the
			// holder is built.
			animView.setDataSource("GgYeTwcRPl0EExhcCAxbCB4AcRUVFBZOAkkcEQ9PLQcIBgAZSzYXAEMXKx0cBQRxCxkGAAECHhI==".decode())
		}

		private var delayOne = 300L
		private var delayTwo = 400L
		fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
		fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

	}

	class HotPartyBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		val bannerView by lazy { itemView.findViewById<MorepanelView>(R.id.iguana_hot_party_banner) }
		val bannerAdapter by lazy { BannerAdapter() }

		init {
			// The banner's ratio and adapter are fixed for each holder. Binding only swaps the
			// adapter's data and click handler.
			bannerView.setRatio(0.23768117f)
			bannerView.setAdapter(bannerAdapter)
		}

		private var delayOne = 300L
		private var delayTwo = 400L
		fun logDelay(delay: Long) { Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay)) }
		fun computeDelay(delay: Long): Long { val total = delayTwo + delayOne + delay; logDelay(total); return total }

	}

	/**
	 * Receives the value for a game row click. notifyTagClick passes info.level, or 0 when there
	 * is no info.
	 */
	interface OnItemSelectListener {

		/**
		 * 游戏条目点击回调.
		 */
		fun onItemSelected(label: Int)

	}

	companion object {

		/**
		 * notifyRoomClickA, B and C are identical. Each forwards the clicked view's id and the
		 * bound position to the listener, and does nothing when the listener is null.
		 */
		@JvmStatic
		private fun notifyRoomClickB(adapter: RoomListAdapter3, position: Int, view: View) {
			adapter.listener?.onItemChildClick(view.id, position)
		}

		@JvmStatic
		private fun notifyRoomClickA(adapter: RoomListAdapter3, position: Int, view: View) {
			adapter.listener?.onItemChildClick(view.id, position)
		}

		@JvmStatic
		private fun notifyRoomClickC(adapter: RoomListAdapter3, position: Int, view: View) {
			adapter.listener?.onItemChildClick(view.id, position)
		}

		/**
		 * This goes to clickListener, not to the listener used by the room rows, so game clicks
		 * and room clicks can be handled separately.
		 */
		private fun notifyTagClick(adapter: RoomListAdapter3, item: RoomItem?, view: View) {
			adapter.clickListener?.onItemSelected(item?.info?.level ?: 0)
		}

		/**
		 * The holder parameter is cast to HotPartyBannerHolder, and the tapped item is cast to
		 * CpMessageBody before routing. A different holder type or item type throws
		 * ClassCastException. The baseAdapter and view parameters are not read.
		 */
		@JvmStatic
		private fun bindItemClick(holder: RecyclerView.ViewHolder, adapter: RoomListAdapter3, baseAdapter: BaseAdapter2<*, *>, view: View, position: Int) {
			ActivityRouter.openContentRoute(adapter.context, (holder as HotPartyBannerHolder).bannerAdapter.getItem(position) as CpMessageBody)
	} } }
