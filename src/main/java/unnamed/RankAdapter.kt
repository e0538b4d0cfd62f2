/*
 * Binds rank list rows from BubbleConfig items. onCreateViewHolder inflates a row and gives its
 * title and medal RecyclerViews a horizontal layout manager and a UserTitleAdapter. bindItem then
 * fills in avatar, name, flag, hot count, rank and the two badge lists. A user with hidden_info
 * appears under the hidden avatar and title unless the viewer can see hidden users or is that
 * user; in that case taps on the avatar and on the row do nothing. Otherwise a tap on the avatar
 * opens a video info when radius is non-zero and the profile when it is zero, and a tap on the row
 * opens the profile.
 */
package unnamed

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.pennyweight.giftpack.ShimmerLayout
import selraren.greater.presponse.pennyweight.scrollable.MedalView
import selraren.greater.presponse.pennyweight.scrollable.PrettyIdView
import selraren.greater.safely.MainApplication
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity
import selraren.greater.safely.keypath.ScrollLinearLayoutManager
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * drawableStart becomes the start compound drawable of the hot count text, and a highlightMode of
 * 1 picks the first of its two text colors.
 */
class RankAdapter(
    @JvmField val drawableStart: Int,
    @JvmField val highlightMode: Int,
) : BaseListAdapter<BubbleConfig?>() {
  /**
   * Used only by adjustDelay.
   */
  private var fadeInMs = 300L
  private var fadeOutMs = 400L

  public override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val bindableViewHolder =
      Logger4.inflateHolder(
        parent,
        "parent",
        parent,
        R.layout.iguana_rank_recy_item_rank
      )
    // A row layout that lacks either recycler id simply leaves that list unconfigured.
    val titleRecycler = bindableViewHolder.findView<RecyclerView?>(R.id.iguana_recyclerTitle)
    if (titleRecycler != null) this.setupRecycler(titleRecycler)
    val medalRecycler = bindableViewHolder.findView<RecyclerView?>(R.id.iguana_recyclerMedal)
    if (medalRecycler != null) this.setupRecycler(medalRecycler)
    return bindableViewHolder
  }

  private fun setupRecycler(recycler: RecyclerView) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val layoutManager = ScrollLinearLayoutManager(recycler.getContext(), RecyclerView.HORIZONTAL, StringFormatter.isRtl())
    // The override is FalseSupplier.instance, whose invoke returns false.
    layoutManager.setScrollOverride(FalseSupplier.instance)
    recycler.layoutManager = layoutManager
    recycler.adapter = UserTitleAdapter()
  }

  fun adjustDelay(duration: Long): Long {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Example: a duration of 200 gives 200 + 400 + 300 = 900, which is logged and returned.
    val resultDuration = duration + fadeOutMs + fadeInMs
    logDuration(resultDuration)
    return resultDuration
  }

  fun logDuration(duration: Long) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
  }

public override fun bindItem(
  holder: RecyclerView.ViewHolder,
  position: Int,
) {
  SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
  // Other holder types and positions without an item return early, and the row keeps its previous
  // content.
  val item = holder as? BindableViewHolder ?: return
  val data = this.getItemOrNull(position) ?: return
  // Both indicators are reset to GONE because holders are reused; at most one is shown again
  // below.
  item.setVisibility2(R.id.iguana_iv_in_the_room, View.GONE)
  item.setVisibility2(R.id.iguana_tv_on_line, View.GONE)
  val tvNickName = item.findView<TextView>(R.id.iguana_tvName)
  val iguana_shimmer = item.findView<ShimmerLayout?>(R.id.iguana_shimmer)
  LayoutUtils.setLevel(data.anchorLevel, iguana_shimmer)
  CountryFlagLoader.load(data.label, item.itemView, R.id.iguana_ivNationalFlag)
  // The hidden identity is shown only when hidden_info exists, the viewer cannot see hidden users,
  // and the row is not the viewer's own.
  if (data.hidden_info != null &&
    !MainApplication.canSeeHidden() &&
    data.userId != MainApplication.instance().getUserId()
  ) {
    ImageLoader.getInstance()
      .loadImage(data.hidden_info.avatar, item.findView<ImageView?>(R.id.iguana_ivAvater))
    tvNickName.setText(data.hidden_info.title)
  } else {
    ImageLoader.getInstance()
      .loadImage(data.avatar, item.findView<ImageView?>(R.id.iguana_ivAvater))
    tvNickName.setText(data.title)
    // A non-zero radius shows the in-room mark. Otherwise, when padding exists, the online mark
    // shows only if its first element is 0. In the hidden case both marks stay GONE.
    if (data.radius != 0) {
      item.setVisibility2(R.id.iguana_iv_in_the_room, View.VISIBLE)
    } else if (data.padding != null) {
      item.setVisibility2(
        R.id.iguana_tv_on_line,
        if (data.padding!![0] == 0) View.VISIBLE else View.GONE
      )
    }
  }
  item.setTextCharSequence(R.id.iguana_tvHot, TextFormatter.formatCount(data.timestamp))
  // Both click lambdas capture the data from this bind; binding the holder again replaces them.
  item.setOnClick(R.id.iguana_ivAvater) { v ->
    onAvatarClick(data, this, v)
  }
  item.itemView.setOnClickListener { v ->
    onProfileClick(data, this, v)
  }
  item.setTextCharSequence(R.id.iguana_tvRanking, StringFormatter.formatRank(data.count))
  val tvHot = item.findView<TextView>(R.id.iguana_tvHot)
  tvHot.setCompoundDrawablesRelativeWithIntrinsicBounds(this.drawableStart, 0, 0, 0)
  // StringDecoder decodes both color strings on every bind.
  tvHot.setTextColor(
    if (this.highlightMode == 1)
      Color.parseColor(StringDecoder.decode("UCctbCpAUQ==="))
    else
      Color.parseColor(StringDecoder.decode("UCctF1o1JA==="))
  )
  val recyclerTitle = item.findView<RecyclerView>(R.id.iguana_recyclerTitle)
  val recyclerMedal = item.findView<RecyclerView>(R.id.iguana_recyclerMedal)

  val titles: MutableList<Any?> = ArrayList<Any?>()
  // The pretty id badge needs prettyUidLevel and imageUrl both non-blank and the level to convert
  // to more than 0; e.g. "0" or "abc" (if toIntSafe gives 0 for it) adds nothing.
  if (data.prettyUidLevel != null &&
    !StringMatcher2.isBlank(
      data.prettyUidLevel
    ) && data.imageUrl != null &&
    !StringMatcher2.isBlank(
      data.imageUrl
    ) && StringFormatter.toIntSafe(data.prettyUidLevel) > 0
  ) {
    titles.add(
      PrettyIdView.createItem(
        StringFormatter.toIntSafe(data.prettyUidLevel),
        data.imageUrl
      )
    )
  }
  // Titles are added in this order: pretty id, noble icon, rich level. An empty list clears the
  // titles left over from an earlier bind.
  if (data.anchorLevel > 0) {
    titles.add(
      ItemInfo3(
        4,
        StringFormatter.nobleIcon(data.anchorLevel)
      )
    )
  }
  if (data.richLevel > 0) {
    titles.add(MedalView.createLevelInfo(data.richLevel))
  }

  (recyclerTitle.adapter as? UserTitleAdapter)?.setItems(titles)

  val medals: MutableList<Any> = ArrayList<Any>()
  // Each medal string, null included, becomes its own entry of type 2; a null array leaves the
  // list empty.
  if (data.medal != null) {
    for (medal: String? in data.medal) {
      medals.add(ItemInfo3(2, medal))
    }
  }

  (recyclerMedal.adapter as? UserTitleAdapter?)?.setItems(medals)
  // Asks the shimmer container for a new layout after its contents changed.
  item.findView<View>(R.id.iguana_shimmer).requestLayout()
}

  companion object {
    /**
     * Returns early under the same hidden-user condition bindItem uses to mask the row, so the
     * video and profile actions never run for those rows.
     */
    private fun onAvatarClick(
      data: BubbleConfig,
      listener: RankAdapter,
      v: View?,
    ) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
      if (data.hidden_info != null &&
        !MainApplication.canSeeHidden() &&
        MainApplication.instance().getUserId() != data.userId
      ) {
        return
      }
      if (data.radius != 0) {
        val fansClubInfo = VideoInfo()
        // The radius is passed on as the code string, e.g. 12 becomes "12".
        fansClubInfo.setCode("" + data.radius)
        ActionRouter.getInstance()
          .openVideoInfo(
            fansClubInfo,
            data.userId
          )
        // A tracking message follows the opening of the video info.
        UiHelpers.sendMessage(
          "AQ4EQzYfE0oXBg===",
          EventParams.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU=="))
            .put(
              StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="),
              StringDecoder.decode("lv3DyOHPhrrakvHEhM+ajPPu=")
            ),
          ""
        )
      } else {
        UserProfileActivity.start(
          listener.context,
          data.userId
        )
      }
    }

    /**
     * Opens the user's profile unless the row is shown as a hidden user.
     */
    private fun onProfileClick(
      data: BubbleConfig,
      listener: RankAdapter,
      v: View?,
    ) {
      SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
      if (data.hidden_info != null &&
        !MainApplication.canSeeHidden() &&
        MainApplication.instance().getUserId() != data.userId
      ) {
        return
      }
      UserProfileActivity.start(
        listener.context,
        data.userId
      )
    }
  }
}
