/*
 * Shows a couple's profile screen: two avatars, intimacy time and level, the current ring, a pager
 * of rings, and a content area that first holds a gift fragment and can stack an edit or
 * ring-collection fragment over it. onViewCreated wires the views, observes several LiveData
 * streams from the RingViewModel presenter, then calls loadRingList; the results reach bindCpInfo,
 * the pager adapter and the ring and background views. When bindCpInfo finds the current user in
 * either profile, it sets selfCp, which shows owner controls, attaches page-opening listeners and
 * calls loadRingsInfo. A back-stack callback shows or hides the controls depending on whether
 * anything is stacked over the content area.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.properties.Delegates
import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity
import sak.ipa.rty.R

class CpCaveFragment : PresenterFragment<BaseViewModel2>(){

    companion object{
        init {
            StringDecoder.decode("AwAZTwQvFEcW=")
            StringDecoder.decode("AwAZTwQvAl4tHRcVDg===")
        }

        /**
         * The empty Bundle makes arguments non-null but carries no keys, so every instance starts
         * the same.
         */
        fun newInstance(): CpCaveFragment {
            val bundle = Bundle()
            val fragment = CpCaveFragment()
            fragment.arguments = bundle
            return fragment
        }

        /** Runs on each back stack change of the fragment's manager, as onViewCreated registers it. */
        @JvmStatic
        fun onBackStackChanged(f: CpCaveFragment, fm: FragmentManager): Unit = with(f) {
            // Shows the cave controls only while no fragment is stacked on the content area
            if (!isActive){
                // Returns before any view lookup, so the requireView-based getters below are never
                // reached while isActive is false.
                return@with
            }
            if (fm.backStackEntryCount == 0) {
                this.ctlMore.visibility = View.VISIBLE
                this.ivSaveBg.visibility = View.GONE
                if (this.selfCp) {
                    this.ivEdit.visibility = View.VISIBLE
                    this.ivTask.visibility = View.VISIBLE
                    // The rings value can still be null here if loadRingsInfo has not delivered
                    // yet; in that case the birthday icon stays as it was.
                    val ringsResult = (presenter as RingViewModel).getRingsLive().value
                    if (ringsResult != null && ringsResult.birthdayId > 0) {
                        this.ivBirthday.visibility = View.VISIBLE
                    }
                }
            } else {
                // These controls are hidden whatever selfCp is, but ivSaveBg is not touched, so
                // the save icon shown by openGiftFragment stays visible while the edit fragment is
                // on top.
                this.ctlMore.visibility = View.GONE
                this.ivEdit.visibility = View.GONE
                this.ivTask.visibility = View.GONE
                this.ivBirthday.visibility = View.GONE
            }

            val bar = this.appBarLayout
            // Deferred 200 ms through the app bar's message queue, so the relayout and focus
            // request run after the visibility changes above have been handled.
            bar.postDelayed({
                bar.requestLayout()
                bar.requestFocus()
            }, 200)
        }

        /** The task and save-background buttons, as onViewCreated sets them. */
        @JvmStatic fun onPrimaryClick(f: CpCaveFragment, view: View) = f.openCpTask(view)
        /**
         * Records an event and asks the model to saveRule, through onRefreshRequest.
         */
        @JvmStatic fun onSecondaryClick(f: CpCaveFragment, view: View) = f.onRefreshRequest(view)
    }
    /**
     * One adapter per fragment instance; onViewCreated attaches it to the pager and the ring-list
     * observer refills it.
     */
    val pagerAdapter = RingPagerAdapter()
    /**
     * Each view is looked up in the current view on every access.
     * Access must come after onCreateView, because requireView throws before that.
     */
    private val appBarLayout get() = run { requireView().findViewById<AppBarLayout>(R.id.iguana_appBarLayout)!! }
    private val ivTopBg get() = run { requireView().findViewById<MediaProxyView>(R.id.iguana_ivTopBg)!! }
    private val ivAvatarLeft get() = run { requireView().findViewById<CircleImageView>(R.id.iguana_ivAvatarLeft)!! }
    private val tvUserNameLeft get() = run { requireView().findViewById<TextView>(R.id.iguana_tvUserNameLeft)!! }
    private val rootView get() = run { requireView().findViewById<View>(R.id.iguana_rootView)!! }
    private val ivAvatarRight get() = run { requireView().findViewById<CircleImageView>(R.id.iguana_ivAvatarRight)!! }
    private val tvUserNameRight get() = run {
        requireView().findViewById<TextView>(R.id.iguana_tvUserNameRight)!!
    }
    private val ivRing get() = run { requireView().findViewById<MediaProxyView>(R.id.iguana_ivRing)!! }
    private val svgaRingFlash get() = run {
        requireView().findViewById<PlatformbasesourcedatainfoView>(R.id.iguana_svgaRingFlash)!!
    }
    private val ivEdit get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivEdit)!! }
    private val ivBirthday get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivBirthday)!! }
    private val ivTask get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivTask)!! }
    private val tvIntimacyTitle get() = run { requireView().findViewById<TextView>(R.id.iguana_tvIntimacyTitle)!! }
    private val ivCpTime get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivCpTime)!! }
    private val tvCpTimeDes get() = run { requireView().findViewById<TextView>(R.id.iguana_tvCpTimeDes)!! }
    private val tvCpDay get() = run { requireView().findViewById<TextView>(R.id.iguana_tvCpDay)!! }
    private val tvCpTime get() = run { requireView().findViewById<TextView>(R.id.iguana_tvCpTime)!! }
    private val ivCpLevel get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivCpLevel)!! }
    private val tvCpLevelDes get() = run { requireView().findViewById<TextView>(R.id.iguana_tvCpLevelDes)!! }
    private val tvCpLevelValue get() = run { requireView().findViewById<TextView>(R.id.iguana_tvCpLevelValue)!! }
    private val tvCpLevel get() = run { requireView().findViewById<TextView>(R.id.iguana_tvCpLevel)!! }
    private val ivRingShadow1 get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivRingShadow1)!! }
    private val ivRingShadow2 get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivRingShadow2)!! }
    private val ivRingShadow3 get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivRingShadow3)!! }
    private val tvRingTitle get() = run { requireView().findViewById<TextView>(R.id.iguana_tvRingTitle)!! }
    private val tvRingAction get() = run { requireView().findViewById<TextView>(R.id.iguana_tvRingAction)!! }
    private val viewPage2 get() = run { requireView().findViewById<ViewPager2>(R.id.iguana_viewPager2)!! }
    private val ivItemBg get() = run { requireView().findViewById<ImageView>(R.id.iguana_ivItemBg)!! }
    private val ivSaveBg get() = run {
        requireView().findViewById<ImageView>(R.id.iguana_ivSaveBg)!!
    }
    private val ctlMore get() = run {
        requireView().findViewById<View>(R.id.iguana_ctlMore)!!
    }
    /**
     * The handler runs on every assignment, not only on a change. Assigning true again, as
     * bindCpInfo can do once for each profile, reattaches the listeners and calls loadRingsInfo
     * again. Assigning false does nothing, so controls already shown stay visible. The handler
     * touches views, so it must only be set while the view exists.
     */
    var selfCp: Boolean by Delegates.observable(false) { _, _, flag ->
        if (flag) {
            ivTask.visibility = View.VISIBLE
            ivEdit.visibility = View.VISIBLE
            tvRingAction.visibility = View.VISIBLE
            // The four time views open the page at anrDataPath; the four level views below open
            // anrHistoryPath.
            ivCpTime.setOnClickListener(IntentLaunchClickListener)
            tvCpTimeDes.setOnClickListener(IntentLaunchClickListener)
            tvCpDay.setOnClickListener(IntentLaunchClickListener)
            tvCpTime.setOnClickListener(IntentLaunchClickListener)
            ivCpLevel.setOnClickListener(OtherIntentLaunchClickListener)
            tvCpLevelDes.setOnClickListener(OtherIntentLaunchClickListener)
            tvCpLevelValue.setOnClickListener(OtherIntentLaunchClickListener)
            tvCpLevel.setOnClickListener(OtherIntentLaunchClickListener)
            (presenter as RingViewModel).loadRingsInfo()
        }
    }

    /**
     * computeDelay adds both of these to its argument: for 100 it returns 300 + 400 + 100 = 800
     * and logs that value.
     */
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    fun computeDelay(timeMillis: Long): Long {
        val delay = extraDelay + baseDelay + timeMillis
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        // Logs under a decoded tag, with the delay formatted into a decoded message.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * A stateless singleton shared by all views it is set on; it takes the context from the
     * clicked view, so it holds no reference to the fragment.
     */
    object IntentLaunchClickListener :View.OnClickListener{
        override fun onClick(v: View) {
            val intent = Intent(v.context, PalertviewdelegateActivity::class.java)
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.anrDataPath)
            ActivityRouter.startActivitySafely(v.context, intent)
        }

    }

    object OtherIntentLaunchClickListener :View.OnClickListener{
        override fun onClick(v: View) {
            val intent = Intent(v.context, PalertviewdelegateActivity::class.java)
            intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.anrHistoryPath)
            ActivityRouter.startActivitySafely(v.context, intent)
        }
    }

    /**
     * The presenter is always a RingViewModel, which is why the code below casts presenter to
     * RingViewModel.
     */
    override fun createPresenter(): BaseViewModel2 {
        return createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.iguana_cp_fragment_cp_cave, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lastState starts at -1, so the first callback always reaches updateToolbarBackground. After
        // that the activity is told only when the state flips between 0 and 1.
        appBarLayout.addOnOffsetChangedListener(object :AppBarLayout.OnOffsetChangedListener{
            var lastState = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, state: Int) {
                if (!isActive){
                    return
                }
                when{
                    // The split is at 10% of totalScrollRange. With a range of 300, offset -20
                    // gives 20 < 30, which is state 0 and updateToolbarBackground(true); offset
                    // -45 gives 45 >= 30, which is state 1 and updateToolbarBackground(false).
                    Math.abs(state) < this@CpCaveFragment.appBarLayout.totalScrollRange
                            *0.1f ->{
                        if (lastState != 0) {
                            // Only a McsceneryexplainpackageheaderActivity host is told; under any
                            // other activity lastState is still tracked but nothing is called.
                            if (activity is McsceneryexplainpackageheaderActivity) {
                                (activity as McsceneryexplainpackageheaderActivity).updateToolbarBackground(true)
                            }
                        }
                        lastState = 0
                    }
                    Math.abs(state) >= this@CpCaveFragment.appBarLayout.totalScrollRange *0.1f -> {
                        if (lastState != 1){
                            if (activity is McsceneryexplainpackageheaderActivity){
                                (activity as McsceneryexplainpackageheaderActivity).updateToolbarBackground(false)
                            }
                        }
                        lastState = 1
                    }
                    else ->{
                        lastState = -1
                    }
                }
            }

        })

        // Sets a default top background before any data arrives; the rule observer goes back to
        // this same source when the rule is null.
        ivTopBg.setScaleType(ImageView.ScaleType.CENTER_CROP)
        ivTopBg.setDataSource(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5NAisbFE8YWA4R="))

        // Opens the same page as the time views, the anrDataPath URL.
        ivBirthday.setOnClickListener { launchPalertFromView(it) }

        tvIntimacyTitle.text = ResourceUtils.getString(R.string.iguana_cp_intimacy)
        tvCpTimeDes.text = ResourceUtils.getString(R.string.iguana_cp_days_text)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_icon_intimacy, ivCpTime)
        tvCpLevelDes.text = ResourceUtils.getString(R.string.iguana_intimacy_value)
        // Both the time and level labels get a three-colour top-to-bottom gradient with the shared
        // corner radius from Dimens.
        tvCpTime.createGradientBackground().applyGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            ResourceUtils.getColorRes(requireContext(), R.color.iguana_g1u),
            ResourceUtils.getColorRes(requireContext(), R.color.iguana_g1m),
            ResourceUtils.getColorRes(requireContext(), R.color.iguana_g1d)
        ).withGradientCornerRadius(Dimens.cornerRadius.toFloat())
        tvCpLevel.createGradientBackground().applyGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            ResourceUtils.getColorRes(requireContext(), R.color.iguana_g1u),
            ResourceUtils.getColorRes(requireContext(), R.color.iguana_g1m),
            ResourceUtils.getColorRes(requireContext(), R.color.iguana_g1d)
        ).withGradientCornerRadius(Dimens.cornerRadius.toFloat())
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_icon_intimacy, ivCpLevel)
        // Shadows 1 and 3 use the same drawable; only shadow 2 uses the second one.
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_bg_ring_shadow1, ivRingShadow1)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_bg_ring_shadow1, ivRingShadow3)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_bg_ring_shadow2, ivRingShadow2)
        tvRingTitle.text = ResourceUtils.getString(R.string.iguana_ring_collection_cabinet)
        tvRingAction.text = ResourceUtils.getString(R.string.iguana_up_to_date)
        // Keeps one page built on each side, so the neighbouring pages exist while transformPage
        // scales them.
        viewPage2.offscreenPageLimit = 1
        viewPage2.setPageTransformer { page, position -> transformPage(page, position) }
        viewPage2.adapter = pagerAdapter
        ivTask.setOnClickListener(DispatchingClickListener(this, 0))
        (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior.apply {
            // Nothing happens when the behavior is null or of another type. With
            // AppBarLayout.Behavior, canDrag returning true lets the bar be dragged from any
            // state.
            if (this is AppBarLayout.Behavior) {
                setDragCallback(object : AppBarLayout.Behavior.DragCallback(){
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
            }
        }
        // The listener uses the same manager that hosts the content-area transactions below, so
        // its back stack follows the edit and ring-collection fragments.
        val fm = fragmentManager
        fm?.addOnBackStackChangedListener(FragmentLifecycleAdapter(this, fm))
        val giftFragment = CpGiftFragment.newInstance()
        // replace is not added to the back stack, so backStackEntryCount stays 0 and the
        // back-stack callback treats the gift fragment as the base state.
        fragmentManager?.beginTransaction()?.replace(R.id.iguana_flContent, giftFragment)?.commit()
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_home_edit, ivEdit)
        ImageLoader.getInstance().loadImage(R.drawable.iguana_cp_home_save, ivSaveBg)
        // giftFragment is captured so the stacked fragments hide it instead of replacing it;
        // popping the back stack shows it again with its state kept.
        ivEdit.setOnClickListener { v -> openGiftFragment(giftFragment,v) }
        (tvRingAction.setOnClickListener { v ->
            openPvFragment(giftFragment,v)
        })
        (ivSaveBg.setOnClickListener(DispatchingClickListener(this, 1)))
        (presenter as RingViewModel).getRingLive().observe(viewLifecycleOwner, DataObserver {
            bindCpInfo(it)
        })
        (presenter as RingViewModel).getRingDetailLive().observe(viewLifecycleOwner, DataObserver {
            // The dialog needs the host activity to be an AppCompatActivity, because the cast
            // would fail otherwise.
            RingDetailDialog.show(activity as AppCompatActivity,it)
        })
        (presenter as RingViewModel).getRingListLive().observe(viewLifecycleOwner, DataObserver {
            pagerAdapter.setItems(arrayListOf())
            pagerAdapter.setItems(it)
            // A one-shot listener: on the first layout pass while the pager is attached it jumps
            // to getCurrentPage and removes itself, so later layouts don't reset the page the user
            // has swiped to.
            viewPage2.addOnLayoutChangeListener(object :View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (viewPage2.parent != null) {
                        viewPage2.removeOnLayoutChangeListener(this)
                        viewPage2.currentItem = (presenter as RingViewModel).getCurrentPage()
                    }
                }
            })
        })
        (presenter as RingViewModel).getRingInfoLive().observe(viewLifecycleOwner, DataObserver {
            it?.let {
                // Only isGlobal == 1 shows the flash; any other value hides it, the same rule
                // bindCpInfo applies.
                this@CpCaveFragment.svgaRingFlash.visibility = if (it.isGlobal == 1) View.VISIBLE else View.GONE
                ivRing.load(it.url)
            }
        })
        (presenter as RingViewModel).getRuleLive().observe(viewLifecycleOwner, DataObserver<Any?> {
            // A non-null rule replaces the top background; null goes back to the default source
            // set in onViewCreated.
            if (it != null) {
                ivTopBg.load(it)
            } else {
                ivTopBg.setDataSource(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcREEVhoGHk8HET5NAisbFE8YWA4R="))
            }
        })
        (presenter as RingViewModel).getRingsLive().observe(viewLifecycleOwner, DataObserver {
            // The birthday icon and dialog appear only for a positive birthdayId while nothing is
            // stacked, and the dialog only if UserPrefs has not recorded that id as shown.
            if (it != null && it.birthdayId > 0) {
                val fragmentManager = fragmentManager
                // A null fragmentManager counts the same as a backStackEntryCount of zero or less.
                if (fragmentManager == null || fragmentManager.backStackEntryCount <= 0) {
                    this.ivBirthday.visibility = View.VISIBLE
                    if (!UserPrefs.getInstance().isBirthdayShown(it.birthdayId)) {
                        BirthdayCpDialogFragment.newInstance(it.birthdayId).show(childFragmentManager, "")
                    }
                }

            }
        })
        (presenter as RingViewModel).loadRingList()
    }

    /**
     * A null profileData changes nothing, so views keep their earlier values.
     */
    fun bindCpInfo(profileData: ProfileData?) {
        profileData?.let {
            // createTime is multiplied by 1000 before formatting; for example 1500 is passed on as
            // 1500000.
            tvCpTime.text = StringFormatter.format(
                ResourceUtils.getString(
                    R.string.iguana_cp_start_time
                ), TimeFormatter.formatMonthYear(it.createTime *1000)
            )
            tvCpDay.text = it.grade.toString()
            tvCpLevel.text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_intimacy_value_lv),it.endTime)
            // An empty title keeps whatever top background the rule observer or default set.
            if (!StringFormatter.isEmpty(it.title)){
                ivTopBg.load(it.title)
            }
            val levelInfo = it.reward
            levelInfo?.let {
                tvCpLevelValue.text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_lv_num),it.amount)
            }
            val ownerInfo = it.frame
            ownerInfo?.let { profile ->
                ImageLoader.getInstance().loadImage(profile.description,ivAvatarLeft)
                // Either profile whose level equals the current userId marks this user as part of
                // the pair. If both match, selfCp is assigned true twice and its handler runs
                // twice.
                if (profile.level == Strategycentertadvappinfo.getInstance().userId) {
                    this.ivTask.setVisibility(View.VISIBLE)
                    this.selfCp = true
                }
                tvUserNameLeft.text = profile.title
                ivAvatarLeft.setOnClickListener { v -> openFullscreenChatFromTop(profile, v) }
            }
            it.badge?.let { profile ->
                ImageLoader.getInstance().loadImage(profile.description,ivAvatarRight)
                if (profile.level == Strategycentertadvappinfo.getInstance().userId) {
                    this.ivTask.setVisibility(View.VISIBLE)
                    this.selfCp = true
                }
                tvUserNameRight.text = profile.title
                ivAvatarRight.setOnClickListener { v -> openFullscreenChatFromBottom(profile, v) }
            }
            val avatar = it.avatar
            // A null avatar hides the flash but leaves the previous ring image in ivRing.
            if (avatar == null) {
                svgaRingFlash.visibility = View.GONE
            }else{
                svgaRingFlash.visibility = if (avatar.isGlobal == 1) View.VISIBLE else View.GONE
                ivRing.load(avatar.url)
            }
        }
    }

    // Shrinks pages as they move away from the centre of the pager
    private fun transformPage(page: View, position: Float) {
        page.pivotX = page.width / 2f
        page.pivotY = page.height.toFloat()
        // Pivot at bottom centre; position 0 gives scale 1.0, ±0.5 gives 0.9, and ±1 gives 0.8, so
        // side pages shrink towards the baseline.
        val scale = 1 - Math.abs(position) * 0.2f
        page.scaleX = scale
        page.scaleY = scale
        Logger2.log(
            StringDecoder.decode("OgYeTwcRJk8eGBwBGD1HDAcxTxURCw==="),
            StringDecoder.format("HjcCSx49DkoXGFcDDhhHHRkOQFJJEBQUCkAIL0IfVEU==", position)
        )
    }

    /**
     * Opens the same anrDataPath page as IntentLaunchClickListener, using the clicked view's
     * context.
     */
    private fun launchPalertFromView(view: View) {
        val intent = Intent(view.context, PalertviewdelegateActivity::class.java)
        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.anrDataPath)
        ActivityRouter.startActivitySafely(view.context, intent)
    }

    private fun openCpTask(view: View) {
        // Uses the host activity as the context and opens the page at cpTaskPath, then reports an
        // event.
        val intent = Intent(activity, PalertviewdelegateActivity::class.java)
        intent.putExtra(ContactsencryptdataView.UrlKey, AppConfig.cpTaskPath)
        ActivityRouter.startActivitySafely(activity, intent)
        EventParams.Builder(StringDecoder.decode("EhEbcQofFF4eESYXAAJCECQAXRk==")).build().report()
    }

    private fun onRefreshRequest(view: View) {
        // Reports the event before saveRule is called, so the event is logged even if saving later
        // fails.
        EventParams.Builder(StringDecoder.decode("EhEbcQofFF4eESYQDh1LGyMAWBc=="))
            .build().report()
        (presenter as RingViewModel).saveRule()
    }

    private fun openGiftFragment(giftFragment: CpGiftFragment,view: View) {
        EventParams.Builder(StringDecoder.decode("EhEbcQofFF4eESYQDh1LGzMJTxwTHA===")).build().report()
        // Adds the edit fragment over the hidden gift fragment under its class name. Once the
        // commit runs, backStackEntryCount is at least 1 and the back-stack callback hides the
        // owner controls.
        fragmentManager?.beginTransaction()?.add(
            R.id.iguana_flContent,
            CpEditFragment.newInstance()
        )?.hide(giftFragment)?.addToBackStack(CpEditFragment::class.java.name)
            ?.commit()
        // The save icon shown here is hidden again by the back-stack callback once backStackEntryCount is 0.
        this@CpCaveFragment.ivSaveBg.visibility = View.VISIBLE
    }

    private fun openPvFragment(giftFragment: CpGiftFragment,view: View) {
        // Same stacking as openGiftFragment but for the ring collection, with no event and no save
        // icon.
        fragmentManager?.beginTransaction()?.add(
            R.id.iguana_flContent,
            RingCollectionFragment.newInstance()
        )?.hide(giftFragment)?.addToBackStack(RingCollectionFragment::class.java.name)
            ?.commit()
    }

    private fun openFullscreenChatFromTop(profile: ProfileData.Badge ,v:View) {
        // Both avatar handlers open the same activity with the profile's level value; they differ
        // only in name.
        FullscreenflappyeggaiobasechatvcexActivity.start(activity, profile.level)
    }

    private fun openFullscreenChatFromBottom(profile: ProfileData.Badge ,v:View) {
        FullscreenflappyeggaiobasechatvcexActivity.start(activity, profile.level)
    }

    fun createViewModel(): RingViewModel {
        // The model comes from ViewModelHelper for this fragment and is what createPresenter
        // returns.
        return ViewModelHelper.getViewModel(this, RingViewModel::class.java)
    }
}
