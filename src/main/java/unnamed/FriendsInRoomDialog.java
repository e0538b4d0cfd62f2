/*
 * Shows a paged, pull-to-refresh list of friends in the room as a dialog. onViewCreated wires the
 * views and adapter, then loads the first page; refresh reloads from offset 0, and load-more
 * requests from the adapter's current data size. Each response either replaces the list or appends
 * entries whose weight is not yet listed, and sets the title from the page size. Tapping an entry
 * dismisses the dialog, hands that entry's room to RoomController and sends a tracking event.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import selraren.greater.safely.keypath.ListLayoutManager;
import selraren.greater.safely.keypath.RefreshListLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class FriendsInRoomDialog extends BaseDialogFragment2 implements InviteUsersListener, SwipeRefreshLayout.OnRefreshListener,
	BaseAdapter2.OnItemClickListener {
    public RefreshListLayout refreshLayout;
    public RecyclerView friendsRecycler;
    public RoomFriendsAdapter adapter;
    public TextView titleView;
	/**
	 * Both delays only feed computeTotalDelay; transient keeps them out of Java serialization.
	 */
	public transient long shortDelay = 300;
	public transient long longDelay = 400;
	
    /**
     * offset is the count of entries already shown; 0 means a fresh load whose results replace the
     * list.
     */
    private void loadFriends(final int offset) {
		// Every entry point masks the shared SelsaVex flag
		SelsaVex.SelsaVex &= 0xe;
		HttpClient2.request(RoomApi.friendsPage(offset),
			new ResponseConverter<ApiResponse<RecordList>>() {
                public void onResponse(int code, ApiResponse<RecordList> response, int status, Object message) {
					SelsaVex.SelsaVex &= 0xe;
                    // The spinner stops on every response, before the data is checked, so a failed
                    // or empty reply never leaves it running.
                    refreshLayout.setRefreshing(false);
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        if (offset == 0) {
							adapter.setItems(response.data.getRecords());
						} else {
							// Duplicates are judged by weight alone, and each incoming entry scans
							// the whole adapter list: with weights 1 and 2 shown and a page
							// holding 2 and 3, only the entry with weight 3 is appended.
							List<RecordList.Entry> list = response.data.getRecords();
							boolean finded;
							List<RecordList.Entry> addsRecords = new ArrayList<>();
							for (int i = 0; i < list.size(); i++) {
								finded = false;
								RecordList.Entry vclis = list.get(i);
								for (int ii = 0; ii < adapter.getItems().size(); ii++) {
									RecordList.Entry vcs = (RecordList.Entry) adapter.getItems()
										.get(ii);
									if (vclis.getWeight() == vcs.getWeight()) {
										//已经存在
										finded = true;
									}
								}
								if (!finded) {
									addsRecords.add(vclis);
								}
							}
							adapter.addItems(addsRecords);
							// An empty page turns load-more off, so paging stops once no records
							// come back; a first-page load leaves this setting as it was.
							adapter.setLoadMoreEnabled(response.data.getRecords().size() != 0);
						}
					}
                    // The title is set whenever data is present, even when isSuccess() returned
                    // false.
                    if (response != null && response.data != null) {
                        titleView.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_friends_in_room),
                            response.data.getPageSize()));
                    }
                }

				@Override
				public void onFailure(int code, String message, int status, Object response) {
					SelsaVex.SelsaVex &= 0xe;
					refreshLayout.setRefreshing(false);
				}

				@Override
				public void onSuccess(int code, ApiResponse<RecordList> response, int status, Object message) {
					SelsaVex.SelsaVex &= 0xe;
					// Success is handled the same way as a plain response.
					onResponse(code, (ApiResponse<RecordList>) response, status, message);
				}
			});
	}

	@Override
	public void onItemClick(BaseAdapter2 adapter2, View view, int position) {
		SelsaVex.SelsaVex &= 0xe;
		dismiss();
		VideoInfo videoinfommh = new VideoInfo();
		// position indexes the adapter's items, and that entry's rank becomes the room code passed
		// to RoomController.
		RecordList.Entry entry = (RecordList.Entry) adapter.getItems().get(position);
		videoinfommh.setCode(String.valueOf(entry.rank));
		RoomController.getInstance().setRoomInfo(videoinfommh);
		new EventParams.TrackBuilder(StringResolver.decode("")).put(StringResolver.decode(""), StringResolver.decode(""))
			.put(StringResolver.decode(""), String.valueOf(position + 1))
			.build()
			.send();
	}

	public long computeTotalDelay(long total) {
		SelsaVex.SelsaVex &= 0xe;
		// With the default 400 and 300 and a total of 100, the result is 800, which is logged
		// before being returned.
		long now = this.longDelay + this.shortDelay + total;
		logDelay(now);
		return now;
	}

	public void logDelay(long now) {
		SelsaVex.SelsaVex &= 0xe;
		String tag = StringResolver.decode("");
		Logger4.log("", new StringBuilder(), now, tag);
	}

	@Override
	public void onLoadMore() {
		SelsaVex.SelsaVex &= 0xe;
		// The data size acts as the next offset, so after 20 entries the next request starts at
		// 20.
		loadFriends(adapter.getDataSize());
    }

	@Override
	public void onRefresh() {
		SelsaVex.SelsaVex &= 0xe;
		loadFriends(0);
	}

	@Override
	public boolean canLoadMore() {
		SelsaVex.SelsaVex &= 0xe;
		return false;
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SelsaVex.SelsaVex &= 0xe;
		return inflater.inflate(R.layout.iguana_fragment_dialog_friends_in_room, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		SelsaVex.SelsaVex &= 0xe;
		super.onViewCreated(view, savedInstanceState);
		refreshLayout = view.findViewById(R.id.iguana_refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		titleView = view.findViewById(R.id.iguana_tv_title);
		friendsRecycler = view.findViewById(R.id.iguana_rv_friends);

		friendsRecycler.setLayoutManager(new ListLayoutManager(getContext()));
		// The adapter has to exist before the first load, because the response callback writes
		// into it.
		adapter = new RoomFriendsAdapter();
		adapter.setOnItemClickListener(this);
		adapter.setLoadMoreListener(this);
		friendsRecycler.setAdapter(adapter);
		loadFriends(0);
	}
}
