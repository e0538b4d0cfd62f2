/*
 * Adds the room's game layer on top of RoomSeatController. It attaches a presenter chosen by mode
 * into the game frame, and it lazily inflates view stubs for the lucky panel, the top activity
 * banner, the turntable and the gift box. It also refreshes the rocket progress, the dodo icon and
 * the seat grid from RoomController and callback data. Updated views are handed to the FoldPanel
 * built in init through mark calls run in that panel's scope, so those calls are skipped while it
 * is null. When Strategycentertadvappinfo.isDefaultEnv is set, init hides the fold layout before
 * creating the panel, and several updates return at once.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import selraren.greater.presponse.documents.rotating.finders.RocketProgressView
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.keypath.GiftBoxView
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * The constructor throws a NullPointerException when chatContext is null, because it is passed on
 * with !!.
 */
class RoomGameFragment(chatContext: ChatContext?) :RoomSeatController(chatContext!!){

    /**
     * Found by id in init, so it stays null until init has run past the default-environment check.
     */
    var rocketView:RocketProgressView?=null
    /**
     * turntableHolder, luckyHolder, topActivityView and giftBoxView stay null until their stub is
     * first inflated. Each non-null check guards that inflation, because ViewStub.inflate removes
     * the stub from the hierarchy and a second lookup would not find it.
     */
    var turntableHolder:TurntableHolder?=null
    var luckyHolder:LuckyHolder?=null
    var topActivityView:View?=null
    var giftBoxView:GiftBoxView?=null
    var gameFoldController:FoldPanel?=null
    var dodoStateView:ImageView?=null

    /**
     * Static entry points, callable from Java through JvmStatic, that forward the clicked views to
     * the private top-level functions below.
     */
    companion object{
        @JvmStatic
        fun openTaggedItem(group:ViewGroup,view:View){
            showTaggedItem(group,view)
        }

        @JvmStatic
        fun reportRocketClick(view:View){
            sendRocketLog(view)
        }

        @JvmStatic
        fun reportGameClick(view:View){
            sendGameLog(view)
        }
    }

    /**
     * Attaches the presenter according to its modeType. Mode 8 goes to ItemPresenter; mode 3 goes
     * to ChatMagicManager after all room dialogs are dismissed. Modes 2, 0, 1 and -1, or any code
     * StatusCodes.isInRange accepts, go to PkGamePresenter, and mode 9 goes to SeatPresenter.
     * Other modes attach nothing but still become the controller. Each cast throws if the
     * presenter's class does not match its mode. A null presenter changes nothing, and passing the
     * current controller again skips all of it.
     */
    override fun bindPresenter(presenter: ChatPresenter<*>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if(presenter!=null){
            val modeType=presenter.modeType
            if (modeType == 8) {
                if (controller !== presenter) {
                    val itemPresenter:ItemPresenter=presenter as ItemPresenter
                    val chatContext: ChatContext =mKoomView
                    val layout=gameFrame
                    val heartbeat= HeartbeatContent(seatAdapter)
                    val seats=seatList
                   val view=roomLayout
                    itemPresenter.attach(chatContext,layout,heartbeat,seats,view?.findViewById<RelativeLayout>(R.id.iguana_rlSeat))
                }
            } else {
                val chatContext:ChatContext= mKoomView
                if (modeType == 3) {
                    if (controller !== presenter) {
                        RoomDialogManager.getInstance().dismissAll()
                        val magicManager:ChatMagicManager=presenter as ChatMagicManager
                        magicManager.createViewController(chatContext, gameFrame)
                    }
                } else {
                    if (modeType == 2 || presenter.modeType == 0 ||
                        (modeType == -1
                                || StatusCodes.isInRange(modeType)
                                || modeType == 1)
                    ) {
                        if (controller !== presenter) {
                            val pkPresenter:PkGamePresenter=presenter as PkGamePresenter
                            pkPresenter.createPresenterView(chatContext,gameFrame, seatList,seatLayout )
                        }
                    } else {
                        if (presenter.modeType == 9) {
                            if (controller !== presenter) {
                                val seatPresenter:SeatPresenter=presenter as SeatPresenter
                                val layout=gameFrame
                               // The game frame must be non-null here, because !! throws
                               // otherwise. The mode 8 path instead passes it on as it is.
                               seatPresenter.attach(chatContext,layout!!,SeatViewBinder(seatAdapter))
                            }
                        }
                    }
                }
            }
            // The controller is assigned only after the attach above, so the identity checks in
            // each branch compare against the previous controller.
            if (controller !== presenter) {
                controller = presenter
                if (msgLayout != null) {
                    msgLayout?.setBackgroundResource(R.drawable.iguana_kroom_msg_bg)
                }
                if (msgExpand != null) {
                    msgExpand?.visibility =View.VISIBLE
                }
                // Once per new controller, the message list is padded by the status bar height and
                // the message layout moves to mMaxTopMargin.
                gestureHelper?.recyclerView?.setPadding(0, Dimens.statusBarHeight, 0, 0)
                moveMessageLayout(mMaxTopMargin)
            }
        }
    }

    override fun updateLucky(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv){
            return
        }
        val luckyInfo: LuckyPanelInfo?=RoomController.getInstance().luckyInfo
        //幸运777
        if (luckyInfo != null) {
            // The stub is inflated only once, and only when status is 1. Later calls reuse the
            // holder.
            if (luckyInfo.status == 1) {
                if (luckyHolder == null) {
                    val view=roomLayout
                    val luckyStub:View?=view?.findViewById(R.id.iguana_vsLucky777)
                    // With status 1 the room layout must hold the lucky stub, since a null lookup
                    // makes this cast throw.
                    val luckyView=(luckyStub as ViewStub).inflate()
                    luckyHolder= LuckyHolder(luckyView)
                }
            }
        }
        // Once inflated, the holder is rebound on every call, including with null info or a status
        // other than 1.
        if (luckyHolder != null) {
            luckyHolder?.bind(luckyInfo)
        }
        val lucky:LuckyHolder=luckyHolder?:return
        val luckyRoot= lucky.getRootView()
        if (luckyRoot != null) {
            gameFoldController?.run { luckyRoot.markTrailing() }
        }
    }

    override fun updateTopActivity(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.updateTopActivity()
        val activityStatus:ActivityStatus =RoomController.getInstance().getMessageQueue()
        // The banner shows only for status codes 0 to 2 combined with sub-code 13. Otherwise a
        // banner that was already inflated is hidden.
        if (((activityStatus.state == 0 || activityStatus.state == 1) || activityStatus.state == 2)
            && activityStatus.mode == 13) {
            if (topActivityView == null) {
                val view=rootView
                var topActivityStub:View?=null
                if (view != null) {
                    topActivityStub=view.findViewById(R.id.iguana_vsTopActi)
                }
                // A missing stub leaves topActivityView null, so this block runs again on the next
                // qualifying call.
                topActivityView = (topActivityStub as? ViewStub)?.inflate()

                // Loads the notice drawable onto the banner, mirrored when StringFormatter reports
                // a right-to-left layout.
                ImageLoader.getInstance().displayOnView(R.drawable.iguana_kroom_top_act_notice,
                    topActivityView, CommonUtils.builderWith(true).mirror(StringFormatter.isRtl()).build())
                val topActivityText=topActivityView as TextView?
                if (topActivityText != null) {
                    topActivityText.setText(ResourceUtils.getString(R.string.iguana_in_preview))
                }
                if (topActivityView != null) {
                    topActivityView?.setPaddingRelative(
                        Dimens.iconPaddingStart, Dimens.iconPaddingTop,
                        0, 0)
                }
            }
            if (topActivityView != null) {
                topActivityView?.visibility =View.VISIBLE
            }
            if (topActivityView != null) {
                // A new listener replaces the previous one on every qualifying call.
                topActivityView?.setOnClickListener(ClickListenerGroup(3))
            }
        } else if (topActivityView != null) {

            val view= topActivityView?:return
            view.visibility =View.GONE
        }
    }

    override fun onRoomShown() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onRoomShown()
        val group = rootView ?:return

        GiftCustomTip.showBubbleWhenIdle(mKoomView.activity, group)
    }

    override fun updateRocket(rocketInfo: ResultCodes?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv){
            return
        }
       if(rocketInfo==null){
            return
        }
        // A status of 0 leaves the rocket view as it is, since nothing here hides it. A null
        // rocketView also skips the whole update.
        if (rocketInfo.status != 0) {
            val view=rocketView
            if (view != null) {
                show(view)
                if (rocketView != null) {
                 rocketView?.setLevel(rocketInfo.level, rocketInfo.duration)
                }
               if (rocketView != null) {
                   rocketView?.setProgressValue(rocketInfo.progress)
                }
                RocketMarkTimer.bindRocketView(view, rocketInfo)
                gameFoldController?.run { view.markInvisible() }
            }

        }

    }

    override fun updateSeatList(list: MutableList<IndexedItem>?, seatMode: Int, speakerStates: SparseArray<SeatConfig>?, seatCount: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val adapter= seatAdapter
        // Seats reach the adapter before the span changes, even when no layout manager exists.
        if (adapter != null) {
            adapter.setSeatList(list, seatMode, speakerStates, seatCount)
        }
        // five columns when the seat count divides by five, otherwise four
        var count=seatCount
        // A positive seatCount picks the span directly: 10 gives 10 % 5 = 0 and five columns, and
        // 8 gives four. Otherwise the list size decides, or 8 when the list is null. So a null
        // list gives four columns, and an empty list (0 % 5 = 0) gives five.
        if (count > 0) {
            val manager:GridLayoutManager? = seatItemDecoration
            if (count%5 ==0) {
                count=5
            } else {
                count=4
            }
            manager?.spanCount = count
            return
        }
        count = list?.size ?: 8
        // seatItemDecoration is typed as a GridLayoutManager. When it is null, the span is left
        // unchanged.
        val manager:GridLayoutManager = this.seatItemDecoration?: return
        if (count%5 ==0) {
            count=5
        } else {
            count=4
        }
        manager.spanCount = count
    }

    private var initialDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Returns 300 + 400 + inputDelay after logging it, so 50 gives 750. Long overflow wraps.
     */
    fun computeDelay(inputDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val output = initialDelay + extraDelay + inputDelay
        logDelay(output)
        return output
    }
    /**
     * Runs the superclass setup first, then looks up views in the given group. In the default
     * environment it hides the fold layout and returns, leaving gameFoldController, rocketView and
     * dodoStateView null.
     */
    override fun init(viewGroup: ViewGroup) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.init(viewGroup)
        if (Strategycentertadvappinfo.isDefaultEnv){
            viewGroup.findViewById<View>(R.id.iguana_layoutGameFold).visibility=View.GONE
            return
        }
        gameFoldController=FoldPanel((viewGroup.findViewById<View>(R.id.iguana_layoutGameFold)) as ViewGroup)
        rocketView=viewGroup.findViewById<RocketProgressView?>(R.id.iguana_vsRocket)
        val view=rocketView
        if (view != null) {
            view.setOnClickListener(ClickListenerGroup(2))
        }
        dodoStateView=viewGroup.findViewById<ImageView?>(R.id.iguana_ivDodoState)
        if (dodoStateView != null) {
            // The dodo icon starts hidden until onDodoStateChanged receives state 1 or 2.
            dodoStateView?.visibility = View.GONE
        }
        if (dodoStateView != null) {
            dodoStateView?.setOnClickListener(DodoClickListener(viewGroup, 9))
        }
    }


    /**
     * Logs one info entry whose tag and message come from StringResolver, with the message
     * formatted from the delay.
     */
    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun destroy(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.destroy()
    }

    /**
     * A null timing stops after the superclass call. Otherwise open room dialogs are refreshed,
     * and the gift bubble is requested against the current root view, which may be null.
     */
    override fun onTimingUpdate(timing: DelayCalculator?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onTimingUpdate(timing)
        if (Strategycentertadvappinfo.isDefaultEnv){
            return
        }
        if(timing==null){
            return
        }
        RoomDialogManager.getInstance().refreshDialogs()
        GiftCustomTip.showBubbleWhenIdle(mKoomView.activity, rootView)
    }

    override fun onDodoStateChanged(dodoState: PositionState?){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv){
            return
        }
       if(dodoState==null){
           return
       }
        val view=dodoStateView
        if (view != null) {
            // Only lastIndex 1 or 2 makes the icon visible; every other value hides it.
            val state = dodoState.lastIndex
            view.setVisible(state == 1 || state == 2)
            // showTaggedItem reads a PositionState from a view's tag under this same key.
            view.setTag(R.id.iguana_tvValue, dodoState)
            // lastIndex 1 selects the ready drawable. Any other value, including the hidden
            // states, selects the playing one.
            ImageLoader.getInstance().loadImage(if (dodoState.lastIndex == 1)
                R.drawable.iguana_games_dodo_ic_ready
            else
                R.drawable.iguana_games_dodo_ic_playing, dodoStateView)
            gameFoldController?.run { view.markPending() }
        }
    }

    override fun onResume(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onResume()
        val config=ConfigRefresher.config
        // The gift box appears only when the config has a gift box with a positive duration. Its
        // stub is inflated once, and the view is refreshed on every resume after that. A missing
        // stub makes the ViewStub cast throw.
        if (config?.getGiftBox() != null && config.getGiftBox().getDuration() > 0L) {
            if (giftBoxView == null) {
                val view=rootView
                val giftBoxStub:View?=if (view != null)view.findViewById(R.id.iguana_vsGiftBox) else null


                val giftBox:View=(giftBoxStub as ViewStub).inflate()
                giftBoxView=giftBox as GiftBoxView
                giftBoxView?.setSourceTag(StringResolver.decode("lenUx/7EhKHBkMH4icy8jPXEy/3X="))
            }
            if (giftBoxView != null) {
                giftBoxView?.refresh()
            }
            val foldController=gameFoldController
            if (foldController != null) {
                // The !! holds because giftBoxView was assigned above whenever it was null.
                foldController.run { giftBoxView!!.markLeading() }
            }
        }
    }

    override fun onStop(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onStop()
    }

    override fun showLuckyBag(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.showLuckyBag()
        if (Strategycentertadvappinfo.isDefaultEnv){
            return
        }
        // The bag view reaches the fold panel only when both the lucky bag controller and its view
        // exist.
        val luckyBag:LuckyBagController=luckyBagView?:return
        val bagView= luckyBag.getBagView()?:return
        gameFoldController?.run { bagView.markGone() }
    }

    override fun updateTurntable(){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv){
            return
        }
        val turntableInfo:COMTurntableInfo? = RoomController.getInstance().turntableInfo
        if (turntableInfo != null) {
            // Only status 1 or 2 inflates the turntable. Once inflated, it is rebound on every
            // call, even with null info.
            if ((1 == turntableInfo.status || 2 == turntableInfo.status)) {
                if (turntableHolder == null) {
                   val  turntableStub:View?=if (roomLayout != null) roomLayout?.findViewById(R.id.iguana_vsTurntable) else null
                    val view:View=(turntableStub as ViewStub).inflate()
                    turntableHolder= TurntableHolder(view)
                }
            }
        }
        // Without a holder, whether the info was null or had another status, nothing more happens.
        if (turntableHolder == null) {
            return
        }
        turntableHolder?.bind(turntableInfo)
        val view=turntableHolder?.getRootView()?:return

        gameFoldController?.run { view.markVisible() }
    }
}

/**
 * Opens the alert dialog with AppConfig.uploadLibPath under UrlKey and a fixed ratio under
 * RatioKey, then sends one tracking event.
 */
private fun sendGameLog(view: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val bundle:Bundle=Bundle();
        bundle.putString(ContactsencryptdataView.UrlKey, AppConfig.uploadLibPath)
        bundle.putFloat(ContactsencryptdataView.RatioKey, 1.576f)
        RoomDialogManager.getInstance().openPalert(bundle)
        Tracker.TrackBuilder(StringResolver.decode("EhEbcRsfAkUXACYWDx9cCB4CSw===")).build().send()
}

/**
 * Reads the PositionState tag that onDodoStateChanged sets. A view without one, or with a tag of
 * another type, opens nothing; otherwise the game launches with the state's selectedIndex.
 */
private fun showTaggedItem(group: ViewGroup, view: View){
       SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
       val dodoState = view.getTag(R.id.iguana_tvValue) as? PositionState
        if (dodoState == null) {
            return
        }
        GameLauncher.openGame(group.getContext(), dodoState.selectedIndex,
            0, GameLauncher.queryKey)
}

/**
 * Opens the same alert as sendGameLog, but with AppConfig.uploadNetPath and another ratio, and
 * without a tracking event.
 */
private fun sendRocketLog(view: View) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val bundle:Bundle=Bundle()
    bundle.putString(ContactsencryptdataView.UrlKey, AppConfig.uploadNetPath)
    bundle.putFloat(ContactsencryptdataView.RatioKey,1.2413334f)
    RoomDialogManager.getInstance().openPalert(bundle)
}
