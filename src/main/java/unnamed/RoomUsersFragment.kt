/*
 * Shows the users in the current room as a paged list whose rows each carry an action with a
 * relation state. Pages come from UserOnlineViewModel and reach RoomUserAdapter through the
 * userInfoLiveData observer. Tapping a row's action posts code 3103 or 3203 through
 * BlacklistManager. When EventDispatcher delivers that code back, the matching row's state is
 * rewritten and redrawn. onViewCreated must run first, since it sets roomId and subscribes to
 * events, and onDestroyView unsubscribes.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.safely.keypath.ListLayoutManager
import sak.ipa.rty.R

class RoomUsersFragment : BaseFragment(), View.OnClickListener, ItemClickListener, InviteUsersListener, EventDispatcher.Listener {

    /**
     * Both views are looked up on every access through requireView, which throws before
     * onCreateView or after the view is destroyed.
     */
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.iguana_recyclerview)
    private val submitView: TextView get() = requireView().findViewById(R.id.iguana_tvSubmit)
    private val adapterHolder: RoomUserAdapter by lazy { RoomUserAdapter() }
    private val adapter: RoomUserAdapter get() = adapterHolder
    private val viewModel: UserOnlineViewModel by viewModels()
    /**
     * Stays 0 until onViewCreated reads the room, and requestRoomUsers does nothing while it is 0.
     */
    private var roomId = 0L

    private var firstDelay = 300L
    private var secondDelay = 400L

    companion object {
        fun newInstance(): RoomUsersFragment {
            val args = Bundle()
            val fragment = RoomUsersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onEvent(event: EventDispatcher.Event) {
        when (event.code) {
            // Finds the first row whose user id equals event.extra, sets its action state and
            // relationState to this code's decoded string, and redraws only that row. It stops
            // early on a zero id, on handleError returning true, on an empty list or on a
            // non-cancelable event.
            3203 -> {
                val userId = event.extra as Int
                if (userId == 0) return
                if (event.handleError()) return
                val list = adapter.getItems()
                if (list == null || list.isEmpty()) return
                if (!event.cancelable) return
                for (i in list.indices) {
                    val item = list[i]
                    if (item.getUserId() == userId) {
                        item.setActionState(StringResolver.decode("Qw==="))
                        item.relationState = StringResolver.decode("Qw===")
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            // Same steps as the 3203 branch, with this code's own state string.
            3103 -> {
                val userId = event.extra as Int
                if (userId == 0) return
                if (event.handleError()) return
                val list = adapter.getItems()
                if (list == null || list.isEmpty()) return
                if (!event.cancelable) return
                for (i in list.indices) {
                    val item = list[i]
                    if (item.getUserId() == userId) {
                        item.setActionState(StringResolver.decode("Qg==="))
                        item.relationState = StringResolver.decode("Qg===")
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    override fun onItemChildClick(viewId: Int, position: Int) {
        val item = adapter.getItem(position) ?: return
        if (viewId == R.id.iguana_tvAction) {
            val state = item.relationState
            // Rows in either of the two decoded states get 3203 through postSimpleAction. Any
            // other state, null included, gets 3103 through postDefaultAction.
            if (StringResolver.decode("Qg===") != state && StringResolver.decode("QQ===") != state) {
                BlacklistManager.getInstance().postDefaultAction(item.getUserId(), 3103)
            } else {
                BlacklistManager.getInstance().postSimpleAction(item.getUserId(), 3203)
            }
        } else {
            // Any other child view opens room settings for that user, but only when
            // RoomDialogManager has a host instance.
            RoomDialogManager.getInstance().dismissMicTime()
            if (RoomDialogManager.getInstance().getHostInstance() != null) {
                val gift = GiftUser()
                gift.setUserId(item.getUserId())
                RoomDialogManager.getInstance().showRoomSetting(gift)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iguana_tvSubmit) {
            submitSelection()
        }
    }

    private fun submitSelection() {
        // An empty list sends nothing. Otherwise the reply arrives on subscribeLiveData, which
        // reloads from offset 0 or shows the no-network toast.
        if (adapter.getItems().isEmpty()) return
        viewModel.subscribeUsers(adapter.getItems())
    }

    /**
     * Example: a base of 100 gives 400 + 300 + 100 = 800, which is logged and returned.
     */
    fun computeDelay(base: Long): Long {
        var total = secondDelay + firstDelay + base
        logDelay(total)
        return total
    }

    fun logDelay(d: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", d))
    }

    private fun requestRoomUsers(page: Int) {
        if (roomId == 0L) return
        viewModel.loadOnlineUsers(roomId, page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.iguana_fragment_room_users, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitView.setOnClickListener(this)
        submitView.text = getResString(R.string.iguana_all_focus)

        recyclerView.layoutManager = ListLayoutManager(view.context)
        recyclerView.adapter = adapter
        adapter.setListener(this)
        adapter.setLoadMoreListener(this)

        roomId = ActionRouter.getInstance().getOrCreateRoomInfo().getRoomId().toLong()
        EventDispatcher.getInstance().subscribe(this, 3103, 3203)

        // Observe user list
        viewModel.userInfoLiveData.observe(viewLifecycleOwner) { resp ->
            if (resp != null) {
                // A null users list becomes an empty one, which also turns load-more off because
                // its size is 0.
                if (resp.users == null) resp.users = ArrayList()
                adapter.setLoadMoreEnabled(resp.users!!.size != 0)
                // A start of 0 marks the first page and goes to appendItems; any later offset goes
                // to addItems.
                if (resp.start == 0) {
                    adapter.appendItems(resp.users)
                } else {
                    adapter.addItems(resp.users)
                }
            } else {
                ToastHelper.show(context, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
        // Observe subscribe result
        viewModel.subscribeLiveData.observe(viewLifecycleOwner) { success ->
            if (success) {
                requestRoomUsers(0)
            } else {
                ToastHelper.show(context, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    override fun onItemSelected(position: Int) {}

    override fun onLoadStateChanged(isLoaded: Boolean) {
        // Loads the first page only when the adapter holds no data yet.
        if (isLoaded && adapter.dataCount() < 1) requestRoomUsers(0)
    }

    override fun onLoadMore() {
        // The current item count is the offset of the next page, so with 20 rows loaded the
        // request asks for 20.
        requestRoomUsers(adapter.dataCount())
    }

    override fun onDestroyView() {
        // Unsubscribing here stops room events from reaching the adapter after the view is gone.
        adapter.onEmpty()
        EventDispatcher.getInstance().unsubscribe(this)
        super.onDestroyView()
    }
}
