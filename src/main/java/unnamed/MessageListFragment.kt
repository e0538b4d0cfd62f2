/*
 * Shows the conversation list: an image banner and an official-notice row are inflated
 * asynchronously and added as list headers, and session rows come from events, incoming IM
 * messages and the new-fans records. Work flows through two unbuffered channels that the loops
 * started in init drain. launchCoroutine hands tasks to the Dispatchers.IO loop, and postAction
 * hands them to the main-thread loop, so background steps (checkNoticeTips, dealNewFans,
 * updateList) compute first and then post their view changes. ViewModel LiveData feeds notice
 * titles, counts and times into updateNotice and sendNotice. Listeners registered in onViewCreated
 * are removed in onDestroyView, and the companion exposes private members to the action classes.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import selraren.greater.safely.inroom.category.NewFansActivity
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager
import selraren.greater.safely.keypath.Picinfooptionentity
import selraren.greater.safely.keypath.SfspeechrecognizerdelegateView
import selraren.greater.safely.keypath.prebuffer.MorepanelView
import sak.ipa.rty.R
import selsavex.SelsaVex

class MessageListFragment : BaseFragment(),
    EventDispatcher.Listener, ChatManager.MessageListener,
    View.OnClickListener, BaseAdapter2.OnItemClickListener,
    BaseAdapter2.OnItemLongClickListener2, SwipeRefreshLayout.OnRefreshListener, InflateTarget {

    /**
     * The current long-press menu. Each long press dismisses and replaces it; onMenuItemClick and
     * onDestroyView dismiss it.
     */
    private var popupMenu: SafeDialog? = null
    /**
     * Null until the banner layout finishes inflating in setupBanner, so every use goes through a
     * safe call.
     */
    private var bannerView: MorepanelView? = null

    /**
     * The last non-empty notice title. updateNotice keeps it when called with an empty msg, so
     * clearing the count (openSettings) leaves the title on screen.
     */
    private var noticeText = ""
    /**
     * Built on the first showBlackDialog call and reused after that; only its positive button is
     * replaced on each call.
     */
    private var blackDialog: AlertBuilder? = null
    /**
     * The official-notice header row, created in bindHolder. updateNotice draws nothing while it
     * is null.
     */
    private var holder: MessageListAdapter2.MessageViewHolder? = null
    /**
     * Unread notice count, and the notice time in milliseconds; updateNotice converts the incoming
     * seconds.
     */
    var noticeCount = 0
    var noticeTime = 0L
    /**
     * Set by dealNewFans from countRecords(3) and read through getFansCount.
     */
    var fansCount = 0

    /**
     * Loaded conversations. dealNewFans searches them for a fans row (type 2456) when the adapter
     * has none.
     */
    var itemList: ArrayList<ChatMessage>? = null

    /**
     * Each of these getters looks the view up through requireView on every access, so it throws
     * when there is no view (before onCreateView or after onDestroyView); the !! asserts that the
     * id is present in the layout.
     */
    private val listView get() = requireView().findViewById<RecyclerView>(R.id.iguana_listview)!!
    internal val noticeTipLayout get() = requireView().findViewById<RelativeLayout>(R.id.iguana_rl_open_notice_tip)!!
    private val noticeTipTextView get() = requireView().findViewById<TextView>(R.id.iguana_tv_open_notice_tip)!!
    private val noticeTextView get() = requireView().findViewById<TextView>(R.id.iguana_tv_open_notice)!!
    private val closeNoticeIcon get() = requireView().findViewById<ImageView>(R.id.iguana_iv_close_notice_tip)!!
    private val giftBox get() = requireView().findViewById<SfspeechrecognizerdelegateView>(R.id.iguana_iv_gift_box)!!
    /**
     * Created on first use with the activity current at that moment.
     */
    private val listAdapter: MessageListAdapter2 by lazy { MessageListAdapter2(activity) }
    /**
     * Banner items, filled by the noticeList observer.
     */
    private val adapter: BannerAdapter2 by lazy { BannerAdapter2() }

    /**
     * Written by refreshItem on the main thread just before InsertItemAction runs, and read back
     * through getSelectedPosition.
     */
    var selectedPosition = -1

    private val viewModel: CommonSettingsViewModel by viewModels()

    // Tasks posted here run on the main thread
    private val updateQueue by lazy { Channel<suspend CoroutineScope.() -> Unit>() }

    // Tasks posted here run in the background
    private val fansQueue by lazy { Channel<suspend CoroutineScope.() -> Unit>() }

    /**
     * Both loops start when the fragment is constructed and run until lifecycleScope is cancelled.
     * A task is handed over only while its loop is suspended in receive, so the channels hold no
     * backlog.
     */
    init {
        // Main.immediate runs a received task without re-dispatching when the loop already runs on
        // the main thread.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            while (this.isActive) {
                runCatching {
                    // runCatching swallows any exception from the task (and the cancellation from
                    // receive), so one failing task does not end the loop; the isActive check ends
                    // it after cancellation.
                    updateQueue.receive().invoke(this)
                }
            }
        }
        // Runs launchCoroutine tasks off the main thread; they must send view work back through
        // postAction.
        lifecycleScope.launch(Dispatchers.IO) {
            while (this.isActive) {
                runCatching {
                    fansQueue.receive().invoke(this)
                }
            }
        }
    }

    /**
     * computeDelay adds these two values to its offset: an offset of 100 gives 400 + 300 + 100 =
     * 800.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // SelsaVex.SelsaVex is masked with 0xe, keeping only bits 1 to 3. Most methods here repeat
        // this on entry, and nothing in this file uses the value otherwise.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inflater.inflate(R.layout.iguana_fragment_msg_list, container, false)
    }

    /**
     * Unsubscribing here keeps events and messages from reaching the view getters after the view
     * is gone; dismissing the menu avoids leaking its window.
     */
    override fun onDestroyView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        EventDispatcher.getInstance().unsubscribe(this)
        ChatManager.getInstance().removeListener(this)
        popupMenu?.dismiss()
        popupMenu = null
        super.onDestroyView()
    }

    /**
     * initViews attaches the adapter before the listeners are registered, so the first events find
     * a list to update.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onViewCreated(view, savedInstanceState)
        initViews()
        ChatManager.getInstance().addListener(this)
        // 3301: a conversation was removed, -636: the message list changed
        EventDispatcher.getInstance().subscribe(this, 3301, -636)
    }

    /**
     * Decides on the IO queue whether the open-notifications tip shows, then posts either the
     * setup or the hide action. In the default environment nothing is posted.
     */
    private fun checkNoticeTips() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv) {
            return
        }
        launchCoroutine {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The stored value is parsed as a day number, in the same format that formatDayOnly
            // produces for today.
            var noticeDate = PreferenceStore.getInstance().account
            val date = TimeFormatter.formatDayOnly(System.currentTimeMillis())
            // A missing or blank stored day is replaced with today, which makes the difference 0
            // and hides the tip.
            if (noticeDate == null || noticeDate.isBlank()) {

                noticeDate = date
            }

            // The tip is offered only when more than 3 days have passed: 24 − 20 = 4 shows it, 23
            // − 20 = 3 hides it.
            if (TextUtils.isEmpty(noticeDate) || Integer.parseInt(date) - Integer.parseInt(noticeDate!!) > 3) {

                // When isTargetSdkBelow14 is true, the code falls through and posts the hide
                // action even when the day rule passed.
                if (!ScreenHelper.isTargetSdkBelow14) {
                    // The return skips the hide action below, so exactly one of the two is posted.
                    postAction(NoticeTipSetupAction(this@MessageListFragment))

                    return@launchCoroutine
                }
            }
            postAction(NoticeTipHideAction(this@MessageListFragment))
        }
    }

    private fun initViews() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        giftBox.setSourceTag(StringDecoder.decode("ldfjyOjfiI/HkfzWhOSN="))
        checkNoticeTips()
        noticeTipTextView.setOnClickListener(ViewClickListener(this, 0))
        // updateItem casts this manager to LinearLayoutManager. If the cast fails, it throws
        // inside updateItem's try, and no refresh takes place.
        listView.layoutManager = ScrollOverrideLinearLayoutManager(requireActivity())
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // User info is refreshed only once scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Scroll events never refresh rows; only settling does, through a task posted
                    // to the main queue.
                    updateItem()
                }
            }
        })
        listAdapter.setOnItemClickListener(this)
        listAdapter.setOnItemLongClickListener(this)
        // Only the default environment gets the no-data placeholder. In the other environment the
        // inflated banner and notice row are added as headers instead (setupBanner, bindHolder).
        if (Strategycentertadvappinfo.isDefaultEnv) {
            val noDataView = Picinfooptionentity(listView.context)
            noDataView.setMessageRes(R.string.iguana_no_data_msg)
            noDataView.showNoData()
            listAdapter.setEmptyView(noDataView)
        }

        listView.adapter = listAdapter
        // The banner is shown only for a non-empty list. Before setupBanner has run, bannerView is
        // null and only the adapter gets the items.
        this.viewModel.noticeList
            .observe(viewLifecycleOwner
            ) { data: List<CpMessageBody> ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                adapter.setNewItems(data)
                bannerView?.setVisibility(if (data.size > 0) View.VISIBLE else View.GONE)
            }
        // Each notice update redraws the header, stores the count in UserPrefs and asks the host
        // to sync. The cast requires the host activity to be a PanspaceinfocellActivity.
        this.viewModel.noticeInfo
            .observe(
                viewLifecycleOwner,
            ) { data: NoticeInfo ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val title = data.title ?: ""
                updateNotice(title, data.count, data.time)
                UserPrefs.getInstance().setSettingsShown(data.count)
                if (activity != null) {
                    (activity as PanspaceinfocellActivity).launchNoticeSync()
                }
            }
        // Missing info gives an empty title and time 0. sendNotice then keeps the previous text
        // and time, and only the count changes.
        this.viewModel.roamMsgImNumLiveData.observe(
            viewLifecycleOwner,
        ) { data: PersistentQueue ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val title = data.info?.text ?: ""
            sendNotice1234(title, data.count, data.info?.time ?: 0L)
            if (activity != null) {
                (activity as PanspaceinfocellActivity).launchNoticeSync()
            }
        }
        // Same handling as the previous observer, but for the type-2000 row.
        this.viewModel.usersRoamMsgIMNum
            .observe(
                viewLifecycleOwner
            ) { data: PersistentQueue ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val title = data.info?.text ?: ""
                sendNotice2000(title, data.count, data.info?.time ?: 0L)
                if (activity != null) {
                    (activity as PanspaceinfocellActivity).launchNoticeSync()
                }
            }
        // AsyncLayoutInflater handles its requests in order on one shared thread, so the banner is
        // normally added as a header before the notice row.
        showBanner()
        showMsgList()
    }

    /**
     * show banner
     */
    private fun showBanner() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // Async inflation needs a live activity; if it is missing or the fragment is not active,
        // the banner header is never added.
        val activity: FragmentActivity? = activity
        if (activity == null || !isActive) {

            return
        }

        // The view is inflated against listView only for its layout params and is not attached. It
        // arrives later on the main thread through ViewCallback.
        AsyncLayoutInflater(activity).inflate(
            R.layout.iguana_head_banner,
            listView,
            ViewCallback(this, 1)
        )
    }

    /**
     * Called with the inflated banner layout. The banner stays hidden until noticeList delivers
     * items, and its page indicator sits at the bottom end, 5 dp from the bottom and 24 dp from
     * the right.
     */
    override fun setupBanner(view: View, position: Int, parent: ViewGroup?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            listAdapter.addHeaderView(view)
        }
        bannerView = view.findViewById(R.id.iguana_bannerView)
        bannerView?.let { ViewUtils.hide(it) }
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.bottomMargin = Dimens.dp(5f)
        layoutParams.rightMargin = Dimens.dp(24f)
        bannerView?.setIndicatorLayoutParams(layoutParams)
        bannerView?.setAspectRatio(0.24166666f)
        bannerView?.setAdapter(adapter)
        adapter.setOnItemClickListener { bannerAdapter, itemView, itemPosition ->
            onBannerItemClick(bannerAdapter, itemView, itemPosition)
        }

        // Requests the notice list only when the banner has no items yet.
        updateEmptyView()
    }

    /**
     * Opens the banner's route and reports a tracking event with the 1-based slot: a tap on
     * position 0 reports "1".
     */
    private fun onBannerItemClick(bannerAdapter: BaseAdapter2<*, *>?, view: View?, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // getItem may give null, and the nullable banner is passed on unchanged.
        val banner = adapter.getItem(position) as CpMessageBody?
        ActivityRouter.openContentRoute(activity, banner)
        EventParams.TrackBuilder(StringDecoder.decode("EhEbcQsRD0AXBiYQDQJNAg==="))
            .put(StringDecoder.decode("EQAFQAwCPl4dBxAHCARA="), StringDecoder.decode("m8/EyOjfiI/H="))
            .put(StringDecoder.decode("EQAFQAwCPkEAEBwB="), "" + (position + 1))
            .build()
            .report()
    }

    /**
     * Records the position and puts the item into the list at it, on the main thread
     * (InsertItemAction: an item already shown is moved or redrawn).
     */
    private fun refreshItem(position: Int, item: ChatMessage) {
        // Both steps run in the same main-thread task, so the position InsertItemAction reads
        // through getSelectedPosition is the one given here.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        postAction {
            selectedPosition = position
            InsertItemAction(item, this, position)()
        }
    }

    /**
     * Same guard and async path as showBanner, but for the official-notice row layout.
     */
    private fun showMsgList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val activity: FragmentActivity? = activity
        if (activity == null || !isActive) {

            return
        }

        AsyncLayoutInflater(activity).inflate(
            R.layout.iguana_msg_list_item,
            listView,
            ViewCallback(this, 0)
        )
    }

    /**
     * Called with the inflated notice row. It gets a fixed title, avatar and colour and no badge;
     * after this, updateNotice can draw into it and a click opens openSettings.
     */
    override fun bindHolder(view: View, position: Int, parent: ViewGroup?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            listAdapter.addHeaderView(view)
        }
        holder = MessageListAdapter2.MessageViewHolder(view)
        holder?.nickLayout?.setNickTextRes(R.string.iguana_kroom_notice, false)
        holder?.nickLayout?.setCpVisible(false)
        holder?.nickLayout?.setNickColor(
            ResourceUtils.getColorRes(
                Strategycentertadvappinfo.getInstance(),
                R.color.iguana_black
            )
        )
        holder?.icon?.setAvatarRes(R.drawable.iguana_icon_offical)
        holder?.icon?.setIdentityBadge(0)
        holder?.itemView?.setOnClickListener { v: View ->
            openSettings(
                v
            )
        }
    }

    /**
     * Opens the official notice page, then clears the shown count both on screen and in
     * UserPrefs.
     */
    private fun openSettings(v: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // updateNotice with an empty title and time 0 keeps the previous text and time and only
        // sets the count to 0, which hides the badge.
        val settings = Intent(getActivity(), PalertviewdelegateActivity::class.java)
        settings.putExtra(ContactsencryptdataView.UrlKey, AppConfig.OFFICIAL_NOTICE_URL)
        ActivityRouter.startActivitySafely(getActivity(), settings)
        updateNotice("", 0, 0L)
        UserPrefs.getInstance().setSettingsShown(0)
        (getActivity() as PanspaceinfocellActivity).launchNoticeSync()
    }

    /**
     * id matches the last argument of the ListDialogs.ListDialogItem built in onItemLongClick: 0 report, 1
     * block, 2 delete. 3 (cancel) only dismisses the menu.
     */
    private fun onMenuItemClick(item: ChatMessage, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The menu is dismissed first, whatever the choice.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        popupMenu?.dismiss()
        when (id.toInt()) {
            // Report needs a positive id; for any other id the choice does nothing.
            0 -> if (item.id > 0) {
                val intent = Intent(getActivity(), PalertviewdelegateActivity::class.java)
                intent.putExtra(ContactsencryptdataView.TitleArgKey, R.string.iguana_report_complain)
                intent.putExtra(
                    ContactsencryptdataView.UrlKey,
                    AppConfig.REPORT_URL + item.id + StringDecoder.decode("VRIEWxsTBBNA=")
                )
                startActivity(intent)
            }

            // Opens the confirmation dialog; blocking happens only on its positive button.
            1 -> showBlackDialog(item.id)

            2 -> {
                // Fans rows (type 2456) are deleted from the local fans records. Other rows are
                // deleted as IM conversations, and the callback ignores both success and error.
                if (item.type == 2456) {
                    ImageTableSchema.getInstance(Strategycentertadvappinfo.getInstance()).deleteById(item.id)
                } else {
                    activity?.let { (it as PanspaceinfocellActivity).launchNoticeSync() }
                    V2TIMManager.getConversationManager().deleteConversation(
                        ImIdHelper.toConversationId(StringDecoder.decode("EFMIcUwD="), item.id.toString()),
                        object : V2TIMCallback {
                            override fun onSuccess() {
                            }

                            override fun onError(code: Int, desc: String?) {
                            }
                        }
                    )
                }
                // A per-user counter for this conversation is reset to 0 under a key built from
                // the current user id and item.id.
                PreferenceStore.getInstance().putInt(
                    Strategycentertadvappinfo.getInstance().getUserId().toString() + StringDecoder.decode("EgUPZwcWDm0TBh0==") + item.id,
                    0
                )
                // Local records and the row are removed right away, without waiting for the IM
                // deletion result.
                RecordStore2.getInstance(Strategycentertadvappinfo.getInstance()).deleteByGroup(item.id)
                listAdapter.removeItem(item)
            }
        }
    }

    /**
     * Confirms before adding userId to the blacklist; the negative button only cancels the dialog.
     */
    private fun showBlackDialog(userId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (blackDialog == null) {
            blackDialog = AlertBuilder(activity)
            blackDialog?.setTitle(ResourceUtils.getString(R.string.iguana_confirm_add_black))
            blackDialog?.setMessage(ResourceUtils.getString(R.string.iguana_add_black_tip))
            blackDialog?.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel)) { dialog, _ ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                dialog.cancel()
            }
        }
        // The positive button is replaced on every call, so it always blocks the user passed last,
        // even though the dialog is reused.
        blackDialog?.setPositiveButton(ResourceUtils.getString(R.string.iguana_ok)) { _, _ ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            BlacklistManager.getInstance().blockUser(userId)
        }
        blackDialog?.show()
    }

    fun sendNotice1234(msg: String, num: Int, time: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        sendNotice(1234, msg, num, time)
    }

    fun sendNotice2000(msg: String, num: Int, time: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        sendNotice(2000, msg, num, time)
    }

    /**
     * In the default environment, notices of the special types are dropped; isSpecialType includes
     * the same environment check. Otherwise UpdateTypeCoroutine runs on the IO queue with the
     * type, time, title and count.
     */
    fun sendNotice(type: Int, msg: String, num: Int, time: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv && isSpecialType(type)) {

            return
        }
        launchCoroutine {
            UpdateTypeCoroutine(type, time, msg, num, this@MessageListFragment).run()
        }
    }

    /**
     * For visible rows with a positive id, fills in a missing avatar or nickname from
     * InfoCache. Each row is handled at most once a minute, and one UserInfoRefreshEvent is
     * posted with the ids handled.
     */
    private fun updateItem() {
        // Runs on the main queue because it reads the layout manager and the adapter data.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        postAction {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val ids: MutableList<Int> = ArrayList()
            try {
                // Both positions are -1 when nothing is laid out.
                var first = (listView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                var last = (listView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Nothing laid out yet: check the first items of the data
                if (first < 0 && last < 0 && listAdapter.data.size > 0) {
                    // The last index is inclusive. With 25 items it checks 0 to 20 (21 rows); with
                    // 5 items last is 5, and the size check stops the loop after index 4.
                    last = if (listAdapter.data.size > 20) 20 else listAdapter.data.size
                    first = 0
                }
                if (first <= last) {
                    while (listAdapter.data.size > first) {
                        val item = listAdapter.data[first]
                        if (item != null) {
                            val userId = item.id
                            // Each user id is handled once per pass, even if it appears in several
                            // rows.
                            if (userId > 0 && !ids.contains(userId)) {
                                val updated = item.updateTime
                                // 60000 ms is one minute; an updateTime of 0 counts as never
                                // refreshed.
                                if (updated == 0L || System.currentTimeMillis() - updated > 60000L) {
                                    if (TextUtils.isEmpty(item.avatar) || TextUtils.isEmpty(item.nickName)) {
                                        // Only empty fields are filled; an avatar or nickname
                                        // already present is left alone.
                                        val user = InfoCache.getInstance().resolveInfo(item.id, null, null, false, false)
                                        if (user != null && TextUtils.isEmpty(item.avatar)) {
                                            item.avatar = user.avatar
                                        }
                                        if (user != null && TextUtils.isEmpty(item.nickName)) {
                                            item.nickName = user.nick
                                        }
                                    }
                                    // The id is recorded even when nothing was missing, so the
                                    // event covers every row checked in this pass.
                                    ids.add(item.id)
                                }
                            }
                        }
                        // The while condition bounds only by data size, so this break is what
                        // stops the loop at the last visible row.
                        if (first == last) {
                            break
                        }
                        first++
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@postAction
            }
            if (ids.size > 0) {
                EventBusHelper.post(UserInfoRefreshEvent(ids))
            }
        }
    }

    /**
     * Goes through the IO queue and then the main queue, so the new list is applied only if both
     * hand-offs find their loops waiting.
     */
    private fun updateList(messages: List<ChatMessage>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        launchCoroutine {
            postAction {
                listAdapter.setNewItems(messages)
            }
        }
    }

    /**
     * Draws into the notice row. Counts above 99 show a fixed capped text, counts from 1 to 99
     * show the formatted number, and 0 or less hides the badge. In the default environment the row
     * is hidden instead.
     */
    private fun updateNotice(msg: String, num: Int, time: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val holder = this.holder
        if (holder != null) {
            if (holder.itemView != null) {
                if (Strategycentertadvappinfo.isDefaultEnv) {

                    holder.itemView?.let { ViewUtils.hide(it) }

                    return
                }

                if (!TextUtils.isEmpty(msg)) {
                    noticeText = msg
                }

                this.noticeCount = num
                if (time != 0L) {
                    // time is in seconds: 90 becomes 90000 ms. A time of 0 keeps the previous
                    // value.
                    noticeTime = time * 1000
                }

                holder.nickLayout?.setNickText(noticeText)
                // The time label stays empty until a positive time has been received.
                holder.timeText?.text =
                    if (noticeTime > 0) TimeFormatter.formatRelative(activity, noticeTime) else ""
                val count = noticeCount
                if (count > 0) {
                    if (count > 99) {
                        holder.unreadBadge?.text = StringDecoder.decode("SlhA=")
                    } else {
                        holder.unreadBadge?.text = StringDecoder.decodeFormat("GgYeTwcRPg1DUkg==", count)
                    }
                    holder.unreadBadge?.let { ViewUtils.show(it) }
                } else {
                    holder.unreadBadge?.let { ViewUtils.hide(it) }
                }
            }
        }
    }

    /**
     * In the default environment the banner is hidden. Otherwise a fetch is requested only while
     * the banner adapter is empty, and the noticeList observer then shows it.
     */
    private fun updateEmptyView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv) {
            bannerView?.visibility = View.GONE
            return
        }
        if (adapter.getDataSize() > 0) {
            return
        }
        viewModel.fetchNoticeList(512)
    }

    /**
     * Reloading currently means rebuilding the fans row only.
     */
    private fun reloadMessages() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dealNewFans()
    }

    /**
     * Types 1234 and 2000 open their notice pages and clear their counts; type 2456 opens the
     * new-fans page; any other row opens the profile of item.id.
     */
    override fun onItemClick(adapter: BaseAdapter2<*, *>?, view: View, position: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        val item = listAdapter.getItem(position)

        if (item != null && item.type == 1234) {
            val settings = Intent(getActivity(), PalertviewdelegateActivity::class.java)
            settings.putExtra(ContactsencryptdataView.UrlKey, AppConfig.NOTICE_1234_URL)
            ActivityRouter.startActivitySafely(getActivity(), settings)
            // The count is cleared through sendNotice with an empty title, so the row keeps its
            // text.
            sendNotice1234("", 0, 0L)
            (getActivity() as PanspaceinfocellActivity).launchNoticeSync()
        } else if (item != null && item.type == 2000) {
            val settings = Intent(getActivity(), PalertviewdelegateActivity::class.java)
            settings.putExtra(ContactsencryptdataView.UrlKey, AppConfig.NOTICE_2000_URL)
            ActivityRouter.startActivitySafely(getActivity(), settings)
            sendNotice2000("", 0, 0L)
            (getActivity() as PanspaceinfocellActivity).launchNoticeSync()
        } else if (item != null && item.type == 2456) {
            val wantAwtIntent = Intent(getActivity(), NewFansActivity::class.java)
            ActivityRouter.startActivitySafely(getActivity(), wantAwtIntent)


        } else {
            val intent = Intent(getActivity(), FxzoomblurparamsActivity::class.java)
            intent.putExtra(FxzoomblurparamsActivity.EXTRA_USER_ID, item?.id)
            ActivityRouter.startActivitySafely(getActivity(), intent)
        }
    }

    /**
     * System rows (types 1234, 2000, 2456 and id 10000) get no menu, but the press is still
     * consumed by returning true.
     */
    override fun onItemLongClick(
        adapter: BaseAdapter2<*, *>?,
        view: View,
        position: Int
    ): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        popupMenu?.dismiss()
        popupMenu = null

        // The non-null cast throws if the adapter has no item at this position.
        val item = listAdapter.getItem(position) as ChatMessage
        val type = item.type
        if (type != 1234 && type != 2000 && item.id != 10000 && type != 2456) {
            val items = ArrayList<ListDialogs.ListDialogItem>()
            // Report and block are offered only for positive ids; delete and cancel are always
            // offered.
            if (item.id > 0) {
                items.add(
                    ListDialogs.ListDialogItem(
                        ResourceUtils.getString(R.string.iguana_report_complain), false, 0, 0
                    )
                )
                items.add(
                    ListDialogs.ListDialogItem(
                        ResourceUtils.getString(R.string.iguana_to_black), false, 0, 1
                    )
                )
            }

            items.add(
                ListDialogs.ListDialogItem(
                    ResourceUtils.getString(R.string.iguana_delete), false, 0, 2
                )
            )
            items.add(
                ListDialogs.ListDialogItem(
                    ResourceUtils.getString(R.string.iguana_cancel), false, 0, 3
                )
            )
            val menu = ListDialogs.createListDialogWithoutTitle(
                getContext(),
                items,
                ItemClickDispatcher(this, item, 1)
            )
            popupMenu = menu
            // The dialog factory may return null, in which case nothing is shown and popupMenu
            // stays null.
            menu?.show()
        }
        return true
    }

    /**
     * Click handling is empty; the notice tip uses ViewClickListener instead.
     */
    override fun onClick(v: View) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * Events are ignored while the fragment is not active, so a change that arrives then is not
     * applied.
     */
    override fun onEvent(event: EventDispatcher.Event) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!isActive) {

            return
        }

        when (event.code) {
            // event.data must be an Int id; any other type throws at the cast. Only the first
            // matching row and its local records are removed.
            3301 -> {
                var index = 0
                while (index < listAdapter.getDataSize()) {
                    val item = listAdapter.getItem(index)
                    if (item != null && item.id == event.data as Int) {
                        RecordStore2.getInstance(Strategycentertadvappinfo.getInstance())
                            .deleteByGroup(item.id)
                        listAdapter.removeItem(item)
                        return
                    }
                    ++index

                }
            }

            -636 -> {
                // The receivers list replaces the whole adapter content through updateList.
                @Suppress("UNCHECKED_CAST")
                updateList(event.receivers as List<ChatMessage>)
            }
        }
    }

    /**
     * Incoming messages update the session rows and redraw the list while the fragment is resumed.
     * They arrive on the background queue and both run on the main thread, outside the update
     * queue, so the rows they post to that queue are taken.
     */
    override fun onMessagesReceived(list: List<V2TIMMessage>, fromServer: Boolean) {
        // Messages that arrive while the fragment is not resumed are ignored here.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!isResumed) {

            return
        }

        // One main-thread post runs NewMessagesContinuation and then RefreshListAction, so the
        // refresh sees the rows it added.
        MainThread.postToMainThread {
            NewMessagesContinuation(list, this@MessageListFragment)()
            RefreshListAction(this@MessageListFragment)()
        }
    }

    /**
     * Pull-to-refresh does nothing.
     */
    override fun onRefresh() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * Each time the fragment becomes visible, the three notice counts are fetched (their observers
     * redraw the rows), the gift box is refreshed and the fans row is rebuilt.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (visible) {
            viewModel.fetchNoticeInfo()
            viewModel.fetchRoamMsgImNum()
            viewModel.fetchUsersRoamMsgImNum()
            giftBox.refresh()
            reloadMessages()
        }
    }

    /**
     * Lazy loading does nothing.
     */
    override fun onLazyLoad() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    fun computeDelay(offset: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = extraDelay + baseDelay + offset
        logDelay(total)
        return total
    }

    /**
     * Writes the total to the info log under a fixed tag and format.
     */
    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Keeps a single fans row (type 2456) in step with the new-fans records (ImageTableSchema): latest follower, unread count
     * and time.
     */
    private fun dealNewFans() {
        // Runs on the IO queue and stops early in the default environment, when the store is
        // missing, or when there are no records.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (Strategycentertadvappinfo.isDefaultEnv) {
            return
        }
        launchCoroutine {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val store = ImageTableSchema.getInstance(Strategycentertadvappinfo.getInstance()) ?: return@launchCoroutine
            fansCount = store.countRecords(3)
            val list = store.queryRecords(3)
            if (list.size > 0) {
                // The first record returned by queryRecords is taken as the latest follower.
                val latest = list[0]
                var fansItem: ChatMessage? = null
                val count = listAdapter.getDataSize()
                var index = 0
                while (index < count) {
                    val item = listAdapter.getItem(index)
                    if (item == null || item.type != 2456) {
                        index++
                        continue
                    }
                    fansItem = item
                    // Content is the follower's nickname followed by the singular text when
                    // fansCount is 1 or less, or the plural text when it is more than 1.
                    item.lastTime = latest.time
                    item.unreadCount = fansCount
                    item.content = "${latest.nickName}${
                        ResourceUtils.getString(
                            if (fansCount > 1) R.string.iguana_chat_follows_you else R.string.iguana_chat_follow_you
                        )
                    }"
                    // If the stored time for kind 2456 differs from the latest follower's time,
                    // the row moves to position 0; otherwise it is only redrawn where it is.
                    if (RecordStore2.getInstance(requireContext()).getTimeByKind(2456) != latest.time) {
                        refreshItem(0, item)
                    } else {
                        postAction(RefreshItemAction(this@MessageListFragment, index))
                    }
                    break
                }
                // Not in the adapter yet: look in the loaded conversations
                if (fansItem == null) {
                    // A fans row found here is updated in place but not posted to the list; only
                    // applyDelta below sees it.
                    val loaded = itemList
                    if (loaded != null) {
                        for (i in 0 until loaded.size) {
                            val item = loaded[i]
                            if (item.type == 2456) {
                                fansItem = item
                                item.lastTime = latest.time
                                item.unreadCount = fansCount
                                fansItem?.content = "${latest.nickName}${
                                    ResourceUtils.getString(
                                        if (fansCount > 1) R.string.iguana_chat_follows_you else R.string.iguana_chat_follow_you
                                    )
                                }"
                                item.lastTime = latest.time
                                item.unreadCount = fansCount
                                item.content = "${latest.nickName}${
                                    ResourceUtils.getString(
                                        if (fansCount > 1) R.string.iguana_chat_follows_you else R.string.iguana_chat_follow_you
                                    )
                                }"
                                break
                            }
                        }
                    }
                }
                // A new row is created only for a positive time; with no row and time 0,
                // applyDelta receives null.
                if (fansItem == null && latest.time > 0L) {
                    val item = ChatMessage()
                    fansItem = item
                    item.lastTime = latest.time
                    item.type = 2456
                    item.unreadCount = fansCount
                    fansItem?.content = "${latest.nickName}${
                        ResourceUtils.getString(
                            if (fansCount > 1) R.string.iguana_chat_follows_you else R.string.iguana_chat_follow_you
                        )
                    }"
                    refreshItem(0, item)
                }
                // Runs whether the row was updated, found in itemList, created or not found at
                // all.
                RecordStore2.getInstance(requireContext()).applyDelta(fansItem, 2456, true)
            }
        }
    }

    /**
     * Outside the default environment this is always false, so every type counts as ordinary.
     */
    private fun isSpecialType(type: Int): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return Strategycentertadvappinfo.isDefaultEnv && (type == 1234 || type == 2000 || type == 2456 || type == 3000)
    }

    /**
     * Returns true for null, for id 10000 in the default environment, and for the special types;
     * every other item gives false.
     */
    private fun filterItem(item: ChatMessage?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (item != null) {
            if (Strategycentertadvappinfo.isDefaultEnv && item.id == 10000) {


                return true
            }

            if (isSpecialType(item.type)) {

                return true
            }
            return false
        } else return true
    }

    /**
     * Wraps the task in IoLaunchCoroutine and offers it to the IO loop. trySend does not wait: if
     * the loop is busy with another task, the offer fails and this task is not run.
     */
    private fun launchCoroutine(task: suspend () -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        fansQueue.trySend { IoLaunchCoroutine(task).run() }
    }

    /**
     * Offers the action to the main-thread loop with the same non-waiting rule, so an action
     * offered while another is running is not run.
     */
    private fun postAction(action: () -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        updateQueue.trySend { action() }
    }

    /** The clicks of the notice tip (see ViewClickListener): NoticeTipSetupAction's handlers. */
    object ClickActions {
        /**
         * Static entry points so that ViewClickListener can reach NoticeTipSetupAction's handlers.
         */
        object Handler {
            @JvmStatic
            fun onSettingsClick(owner: MessageListFragment, v: View) = NoticeTipSetupAction.onSettingsClick(owner, v)

            @JvmStatic
            fun onDismissClick(owner: MessageListFragment, v: View) = NoticeTipSetupAction.onDismissClick(owner, v)
        }
    }

    companion object {
        /** A choice in a message's long-press menu (onMenuItemClick). */
        @JvmStatic
        fun onPopupItemClick(owner: MessageListFragment, item: ChatMessage, parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
            owner.onMenuItemClick(item, parent, view, position, id)

        /** The list adapter, for the posted list actions. */
        @JvmStatic
        fun getListAdapterStatic(owner: MessageListFragment): MessageListAdapter2 = owner.listAdapter

        /** The full item list (null before the first load), for the posted list actions. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun getItemListStatic(owner: MessageListFragment): ArrayList<ChatMessage?>? =
            owner.itemList as ArrayList<ChatMessage?>?

        @JvmStatic
        fun getSelectedPosition(owner: MessageListFragment): Int = owner.selectedPosition

        /**
         * Lets action classes re-insert a row through refreshItem's main-thread path.
         */
        @JvmStatic
        fun refreshItemStatic(owner: MessageListFragment, position: Int, item: ChatMessage) {
            owner.refreshItem(position, item)
        }

        /**
         * Lets action classes queue follow-up work on the main queue.
         */
        @JvmStatic
        fun postAction(owner: MessageListFragment, action: () -> Unit) {
            owner.postAction(action)
        }

        /** Opens the system settings of this app, where its notifications are switched on. */
        @JvmStatic
        fun onOpenSettingsClick(owner: MessageListFragment, v: View) {
            ActivityRouter.openAppSettings(v.context, v.context.packageName)
            // The tip is hidden as soon as the settings screen is opened, whatever the user does
            // there.
            owner.noticeTipLayout.visibility = View.GONE
        }

        // The fragment's views, adapter and count for the actions and tasks it hands them to.
        @JvmStatic
        fun getNoticeTipLayout(owner: MessageListFragment): RelativeLayout = owner.noticeTipLayout

        /**
         * Used by the tip actions to set the tip's text and click handling.
         */
        @JvmStatic
        fun getNoticeTipTextView(owner: MessageListFragment): TextView = owner.noticeTipTextView

        @JvmStatic
        fun getNoticeTextView(owner: MessageListFragment): TextView = owner.noticeTextView

        @JvmStatic
        fun getIconViewStatic(owner: MessageListFragment): ImageView = owner.closeNoticeIcon

        /**
         * The count from the last dealNewFans pass, or 0 before the first one.
         */
        @JvmStatic
        fun getFansCount(owner: MessageListFragment): Int = owner.fansCount

        @JvmStatic
        fun filterItem(owner: MessageListFragment, item: ChatMessage?): Boolean = owner.filterItem(item)
    }
}
