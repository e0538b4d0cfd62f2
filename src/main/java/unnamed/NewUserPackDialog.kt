/*
 * Shows a full-screen gift-pack dialog for new users. A request fetches the prize list, and a
 * non-empty list builds the dialog and hands it to a DialogQueue, which shows it later. Once the
 * view exists, a 500 ms delay starts an entrance animation, a looping asset on the player view and
 * the open button's styling. Tapping open plays the player once from halfway.
 * PackAnimationListener uses the first finish to load a second asset, and the second finish
 * schedules the win state, which hides the pack group, restyles the content and fills a
 * three-column grid with prizes. Dismissal reports true to the caller's listener; an empty or
 * missing list reports false.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.annotations.SerializedName

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView as SvgaPlayerView
import selraren.greater.safely.App as BaseApp
import app.greater.safely.baseline.model.ListResult
import selraren.greater.safely.keypath.AppGridLayoutManager

import sak.ipa.rty.R

/**
 * The caller sets prizes and onDismissListener before showing the dialog, so both live only as
 * properties on this instance.
 */
class NewUserPackDialog : BaseDialogFragment2() {

    /**
     * Entry points: showNewUserPack starts the fetch, and onOpenClick handles the open button for
     * a dialog whose view already exists.
     */
    companion object Launcher {
        /** The open button's tap (also run through TaskRunnable). */
        @JvmStatic
        fun onOpenClick(dialog: NewUserPackDialog, view: View?) {
            // ignore further taps while the pack is opening
            dialog.tvOpen.setOnClickListener { }
            // One loop lets playback finish, so onFinished fires and drives
            // PackAnimationListener through its two stages.
            dialog.svgaPlay.setLoops(1)
            // Starts from the midpoint of the current asset instead of its beginning.
            dialog.svgaPlay.stepToPercentage(0.5, true)
            // The new listener starts with played false, so the two-stage sequence begins fresh;
            // taps were disabled above, so a second listener is never attached.
            dialog.svgaPlay.setCallback(PackAnimationListener(dialog))
        }

        /**
         * Nothing is shown here; whether a dialog appears, or the listener gets false, is decided
         * in PrizeListCallback once the request answers.
         */
        fun showNewUserPack(
            onDismissListener: ((success: Boolean) -> Unit)?,
            baseView: ListPageView,
            dialogQueue: DialogQueue
        ) {
            RequestHelper.request(
                PrizeApi.newUserPrizes(),
                PrizeListCallback(baseView, onDismissListener, dialogQueue)
            )
        }

        class PrizeListCallback(
            private val baseView: ListPageView,
            private val onDismissListener: ((success: Boolean) -> Unit)?,
            private val dialogQueue: DialogQueue
        ) : ResponseConverter<ApiResponse<ListResult<UserPrizes>>>() {

            override fun onResult(
                code: Int,
                content: ApiResponse<ListResult<UserPrizes>>,
                msgCode: Int,
                msgContent: Any?
            ) {
                val context = baseView.activity
                // If data is null, the block is skipped entirely: no dialog is built and the
                // listener is never invoked.
                content.data?.let { result ->
                    result.list?.also {
                        if (it.isNotEmpty()) {
                            // The arguments bundle stays empty; the prize list reaches the dialog
                            // only through the prizes property set below.
                            val args = Bundle()
                            NewUserPackDialog()
                                .apply {
                                    arguments = args
                                    this.onDismissListener = this@PrizeListCallback.onDismissListener
                                    prizes = it
                                    // When the page is no longer active, the dialog is built but
                                    // never enqueued, and the listener is not called.
                                    if (baseView.isActive) {
                                        // Showing is deferred to the queue: the entry pairs the
                                        // dialog with a lambda, and the lambda calls show when the
                                        // queue runs it.
                                        DialogQueueInfo(this, show = {
                                            show(
                                                context.supportFragmentManager,
                                                StringResolver.decode("HQQccRwDBFw==")
                                            )
                                        }).let { entry ->
                                            dialogQueue.enqueue(entry)
                                        }
                                    }
                                }
                        } else if (baseView.isActive) {
                            // An empty list reports false straight away, because no dialog will
                            // ever dismiss and report true.
                            onDismissListener?.invoke(false)
                        }
                    } ?: run {
                        // A null list is treated the same as an empty one.
                        if (baseView.isActive) {
                            onDismissListener?.invoke(false)
                        }
                    }
                }
            }

            /**
             * Failures are dropped: no dialog is shown and onDismissListener is never called.
             */
            override fun onFailure(code: Int, message: String?, msgCode: Int, msgContent: Any?) {
            }

        }
    }

    /**
     * Binds each prize to a grid cell showing its image, its count tag and its name.
     */
    class UserPrizeAdapter : BaseAdapter2<UserPrizes, BindableViewHolder>() {
        private var startDelay = 300L
        private var duration = 400L

        /**
         * Adds the two fixed delays to position as raw milliseconds and logs the total; position 2
         * gives 400 + 300 + 2 = 702.
         */
        fun computeDelay(position: Long): Long {
            return (duration + startDelay + position).apply {
                logDelay(this)
            }
        }

        fun logDelay(delay: Long) {
            Log.i(
                StringResolver.decode("OiY+bycx="),
                StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
            )
        }

        /**
         * A null item leaves the holder's views as they are.
         */
        override fun bindItem(holder: BindableViewHolder, item: UserPrizes?) {
            item?.let {
                ImageLoader.getInstance().loadImage(item.image, holder.findView(R.id.iguana_ivImage))
                // The count text comes from a string resource formatted with num.
                holder.setTextCharSequence(
                    R.id.iguana_tvNum,
                    StringFormatter.format(ResourceUtils.getString(R.string.iguana_x_num), item.num)
                )
                holder.setTextCharSequence(
                    R.id.iguana_tvName,
                    item.name
                )
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindableViewHolder =
            BindableViewHolder(
                parent, R.layout.iguana_main_recy_item_new_user_pack
            ).apply {
                // Gives the count tag a solid background. The radius moves between the
                // first/fourth and second/third corner arguments, so the rounded side mirrors in
                // right-to-left layouts.
                GradientBuilder.of(findView<View>(R.id.iguana_tvNum)).solid(
                    ResourceUtils.getColorRes(
                        BaseApp.getContext(),
                        R.color.iguana_a1
                    ),
                    0f
                ).corners(
                    if (StringFormatter.isRtl()) Dimens.tagRadius else 0f,
                    if (StringFormatter.isRtl()) 0f else Dimens.tagRadius,
                    if (StringFormatter.isRtl()) 0f else Dimens.tagRadius,
                    if (StringFormatter.isRtl()) Dimens.tagRadius else 0f
                )
            }

    }

    /**
     * Read only when the win state is shown; it must be set before then or the adapter receives
     * null.
     */
    var prizes: List<UserPrizes>? = null

    /**
     * Same values as in UserPrizeAdapter, so computeDelay here gives the same totals, e.g.
     * position 0 gives 700.
     */
    private var duration = 400L
    private var startDelay = 300L

    fun computeDelay(position: Long): Long {
        return (duration + startDelay + position).apply {
            logDelay(this)
        }
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    /**
     * Each view is resolved through requireView on first access, so access must wait until
     * onCreateView has returned. The reference is then cached for the life of this fragment
     * object.
     */
    private val group: Group by lazy { requireView().requireViewById(R.id.iguana_group) }
    private val svgaPlay: SvgaPlayerView by lazy { requireView().requireViewById(R.id.iguana_svgaPlay) }
    private val guideline: Guideline by lazy { requireView().requireViewById(R.id.iguana_guideline) }
    private val ivImage: ImageView by lazy { requireView().requireViewById(R.id.iguana_ivImage) }
    private val tvOpen: TextView by lazy { requireView().requireViewById(R.id.iguana_tvOpen) }
    private val ctlContent: ConstraintLayout by lazy { requireView().requireViewById(R.id.iguana_ctlContent) }
    private val tvTitle: TextView by lazy { requireView().requireViewById(R.id.iguana_tvTitle) }
    private val recyclerView: RecyclerView by lazy { requireView().requireViewById(R.id.iguana_recyclerView) }
    private val tvAction: TextView by lazy { requireView().requireViewById(R.id.iguana_tvAction) }

    /**
     * Loaded when the fragment object is constructed, using the application context. The same
     * Animation instance animates the root view on entry and ctlContent in the win state.
     */
    val newUserPackAnimation = AnimationUtils.loadAnimation(
        BaseApp.getContext(),
        R.anim.iguana_new_user_pack
    )

    private var onDismissListener: ((success: Boolean) -> Unit)? = null

    /**
     * Drives the open sequence in two stages: the first finish loads a second asset, and the
     * second finish shows the prizes.
     */
    class PackAnimationListener(private val dialog: NewUserPackDialog) : AnimationListener {
        /**
         * Set by the first onFinished, so the next onFinished takes the win-state branch.
         */
        var played = false

        companion object {
            fun notifyWinState(dialog: NewUserPackDialog) {
                showWinState(dialog)
            }

            private fun showWinState(dialog: NewUserPackDialog) {
                // Checked when the delayed post runs, 500 ms after the finish, so the win state is
                // skipped if isActive is false by then.
                if (dialog.isActive)
                    dialog.run {
                        // Hides the pack group and keeps ctlContent; ctlContent is made visible
                        // further down.
                        group.visibility = View.GONE
                        tvTitle.setText(ResourceUtils.getString(R.string.iguana_congratulations))
                        tvAction.setText(ResourceUtils.getString(R.string.iguana_accept))

                        // Prizes are laid out three per row.
                        recyclerView.layoutManager = AppGridLayoutManager(recyclerView.context, 3)
                        GradientBuilder.of(ctlContent).gradient(
                            intArrayOf(
                                Color.parseColor(StringResolver.decode("UCctayoxUA===")),
                                Color.parseColor(StringResolver.decode("UCctF1hAUQ==="))
                            ), GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.contentRadius, 0, 0
                        )
                        GradientBuilder.of(tvAction).gradient(
                            intArrayOf(
                                Color.parseColor(StringResolver.decode("UCctaFozWQ===")),
                                Color.parseColor(StringResolver.decode("UCctai1FJw==="))
                            ), GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.buttonRadius, 0, 0
                        )

                        // A fresh adapter is built on each call with the current prizes list.
                        val mAdapter = UserPrizeAdapter()
                        mAdapter.setList(prizes)

                        recyclerView.adapter = mAdapter
                        ctlContent.visibility = View.VISIBLE
                        // Reuses the entrance animation on the newly revealed content.
                        ctlContent.startAnimation(newUserPackAnimation)
                        // Sends a tracking event when the prizes are revealed, using the same
                        // track builder as the view-created event.
                        UiHelpers.sendMessage(
                            "lsT9y+PBhJ/nk93JhNeXjtr2=",
                            EventParams.TrackBuilder(
                                StringResolver.decode(
                                    "EhEbcQcVFn4dBAwDPg9HGgANTws==",
                                )
                            ),
                            StringResolver.decode("Aw4bWxkvFVcCEQ===")
                        )
                    }

            }
        }

        override fun onRepeat() {}

        override fun onStep(
            currentFrame: Int,
            percentage: Double
        ) {
        }

        /**
         * The first finish swaps in a second asset and flips played. The second finish waits 500
         * ms, posted on tvOpen, before showing the win state.
         */
        override fun onFinished() {
            if (!played) {
                dialog.svgaPlay.loadAsset(
                    StringResolver.decode(
                        "GgYeTwcRPl0EExhcCAxbCB4AcRobFBZOAkkcEQ9PLRocBD4eXQwCPl4TFxJBTxhYDhE==",
                    )
                )
                played = true
            } else dialog.tvOpen.postDelayed({
                notifyWinState(dialog)
            }, 500L)
        }

        override fun onPause() {}

    }

    /**
     * Makes the window match the parent in both directions and zeroes the decor padding, so the
     * layout fills the screen edge to edge.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.let { window ->
                window.attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                window.decorView.setPadding(
                    0, 0, 0, 0
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        return inflater.inflate(
            R.layout.iguana_fragment_new_user_pack,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reports true on every dismissal path, including a tap outside the content, then clears the
     * listener so the call happens at most once per dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(true)
        onDismissListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends a tracking event as soon as the view exists, before the 500 ms delay.
        UiHelpers.sendMessage(
            "lffbyOD7horOkfX2hNeXjtr2=",
            EventParams.TrackBuilder(
                StringResolver.decode(
                    "EhEbcQcVFn4dBAwDPg9HGgANTws==",
                )
            ),
            StringResolver.decode("Aw4bWxkvFVcCEQ===")
        )
        // Loop setting for the idle phase; onOpenClick later switches it to 1 so playback can end
        // and fire onFinished.
        svgaPlay.setLoops(-1)
        // Setup waits 500 ms and then runs only if isActive is still true, so a dialog closed
        // during the wait does nothing.
        view.postDelayed({
            if (isActive) {
                view.startAnimation(newUserPackAnimation)
                svgaPlay.loadAsset(
                    StringResolver.decode(
                        "GgYeTwcRPl0EExhcCAxbCB4AcRobFBZOAkkcEQ9PLRocBD4eXQwCPl4TFxJCTxhYDhE==",
                    )
                )
                ImageLoader.getInstance().loadImage(
                    R.drawable.iguana_main_new_user_pack_title,
                    ivImage
                )
                GradientBuilder.of(tvOpen).gradient(
                    intArrayOf(
                        Color.parseColor(StringResolver.decode("UCctaFozWQ===")),
                        Color.parseColor(StringResolver.decode("UCctai1FJw==="))
                    ), GradientDrawable.Orientation.TOP_BOTTOM, 0, Dimens.buttonRadius, 0, 0
                )

                tvOpen.setText(
                    ResourceUtils.getString(R.string.iguana_open_now)
                )
            }
        }, 500L)
        // A tap on the root view dismisses the dialog; tvOpen consumes its own clicks, so tapping
        // it does not dismiss.
        view.setOnClickListener {
            dismissAllowingStateLoss()
        }
        tvOpen.setOnClickListener { onOpenClick(this, it) }
    }

    /**
     * The Gson keys map the JSON fields to name, image and num. Parcel order is name, image, num,
     * and reading and writing must keep that order.
     */
    data class UserPrizes(
        @SerializedName("HQAGSw===")
        val name: String,
        @SerializedName("GgwKSQw==")
        val image: String,
        @SerializedName("HRQG=")
        val num: Int
    ) :
        Parcelable {
        /**
         * Reads in the same order writeToParcel writes; a null string read from the parcel throws
         * on the non-null assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(image)
            parcel.writeInt(num)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable looks up CREATOR to rebuild instances and arrays of this class.
         */
        companion object CREATOR : Parcelable.Creator<UserPrizes> {
            override fun createFromParcel(parcel: Parcel): UserPrizes {
                return UserPrizes(parcel)
            }

            override fun newArray(size: Int): Array<UserPrizes?> {
                return arrayOfNulls(size)
            }
        }
    }


}
