package selraren.greater.safely.inroom.category

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseAdapter2
import unnamed.BundleKeys
import unnamed.EventDispatcher
import unnamed.RoomListAdapter5
import unnamed.RoomListViewModel
import unnamed.VideoInfo

/**
 * All the rooms the user visited lately (the "more" of MyRoomFragment's recent visits), from
 * RoomListViewModel; a tap opens the room through event 6601 as the recent-visit row does.
 */
class VisitRecordActivity : BaseActivity() {

    private val adapter = RoomListAdapter5()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
        adapter.setOnItemClickListener(BaseAdapter2.OnItemClickListener { _, _, position ->
            val info = adapter.getItemOrNull(position) as? VideoInfo ?: return@OnItemClickListener
            if (info.codeNumber == 0) return@OnItemClickListener
            val event = EventDispatcher.Event(6601)
            event.payload = info
            event.extra = Bundle().apply { putInt(BundleKeys.ROOM_ID, info.codeNumber) }
            EventDispatcher.getInstance().post2(event)
        })
        val viewModel = ViewModelProvider(this)[RoomListViewModel::class.java]
        viewModel.getRecentVisitLiveData().observe(this) { rooms -> adapter.setItems(rooms ?: emptyList()) }
        viewModel.fetchRecentVisitRoomList()
    }
}
