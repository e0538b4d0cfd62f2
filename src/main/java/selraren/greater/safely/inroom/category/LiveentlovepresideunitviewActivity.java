/*
 * Lists blocked users in a RecyclerView. Pages come from BlacklistManager as EventDispatcher
 * events, not as return values. fetchBlockedPage is called with offset 0 on create and on
 * pull-to-refresh, and with the current list size when the adapter asks for more. Event 309
 * delivers a page together with its offset. Event 3302 delivers a removed user's uid and deletes
 * that row. blockedUsers is the same list the adapter was built with, so each change is followed
 * by notifyDataSetChanged.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.Picinfooptionentity;

import selsavex.SelsaVex;

import unnamed.BlacklistManager;
import unnamed.BlackListAdapter;
import unnamed.EventDispatcher;
import unnamed.InviteUsersListener;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UserProfile;

public class LiveentlovepresideunitviewActivity extends EmojiviewmodelActivity implements EventDispatcher.Listener, InviteUsersListener {
	public RecyclerView blackList;
	public BlackListAdapter blackListAdapter;
	public Picinfooptionentity noDataView;
	/**
	 * The same list object is handed to BlackListAdapter, so changing it here changes what the
	 * adapter shows.
	 */
	public ArrayList<UserProfile> blockedUsers;
	public SwipeRefreshLayout refreshLayout;
	public transient long shortDelay = 300L;
	public transient long longDelay = 400L;

	@Override
	public void onEvent(EventDispatcher.Event event) {
		SelsaVex.SelsaVex &= 0xe;
		if (event == null) {
			return;
		}
		// count is the loop index in the 3302 branch and stays 0 in the 309 branch.
		int count = 0;
		int eventId = event.code;
		if (eventId == 3302) {
			int uid = (Integer) event.data;
			int found = -1;
			// The loop has no break, so the last matching index wins, and found stays -1 if no row
			// matches.
			for (; count < this.blockedUsers.size(); count++) {
				if (this.blockedUsers.get(count).getUidValue() == uid) {
					found = count;
				}
			}
			if (found != -1 && this.blockedUsers.size() > found) {
				this.blockedUsers.remove(found);
				this.blackListAdapter.notifyDataSetChanged();
				if (this.blockedUsers.isEmpty()) {
					this.noDataView.showNoData();
				}
				// The success toast is shown only when a row was actually removed.
				ToastHelper.showToast(this.getApplicationContext(), sak.ipa.rty.R.string.iguana_remove_black_success);
			}
		} else if (eventId == 309) {
			// The refresh spinner stops on every page event, even an empty one.
			this.refreshLayout.setRefreshing(false);
			final ArrayList page = (ArrayList) event.data;
			final Object offset = event.extra;
			// Offset 0 marks a first page, from create or refresh, so the old rows are cleared
			// before appending. A null offset falls back to a resolved default string, which is
			// passed to StringFormatter.toInt.
			if (StringFormatter.toInt(offset == null ? StringResolver.decode("Qw===") : offset.toString()) == 0) {
				this.blockedUsers.clear();
				this.blackListAdapter.notifyDataSetChanged();
			}
			if (page.isEmpty() && this.blockedUsers.isEmpty()) {
				this.blackListAdapter.setLoadMoreEnabled(false);
				this.noDataView.showNoData();
				return;
			}
			// count is 0 here, so loading stays enabled only when the page is non-empty. Example:
			// 20 users gives true, and an empty page after existing rows gives false.
			this.blackListAdapter.setLoadMoreEnabled(page.size() != 0 ? true : count != 0);
			this.blockedUsers.addAll(page);
			this.blackListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Example: extra 0 gives 400 + 300 = 700, which is logged and then returned.
	 */
	public long accumulateDelay(long extra) {
		SelsaVex.SelsaVex &= 0xe;
		final long delayDelay = this.longDelay +
				this.shortDelay +
				extra;
		this.logDelay(delayDelay);
		return delayDelay;
	}

	public void logDelay(long delay) {
		SelsaVex.SelsaVex &= 0xe;
		final String delayLog = StringResolver.decode("OiY+bycx=");
		Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, delayLog);
	}

	@Override
	public void onLoadMore() {
		SelsaVex.SelsaVex &= 0xe;
		// The offset is the number of rows already held. Example: with 20 rows loaded, the next
		// request starts at 20.
		BlacklistManager.getInstance().fetchBlockedPage(this.blockedUsers.size());
	}

	@Override
	public void onCreate(Bundle bundle) {
		SelsaVex.SelsaVex &= 0xe;
		super.onCreate(bundle);
		this.setContentView(sak.ipa.rty.R.layout.iguana_activity_black_list);
		ToolbarHelper.setBackButtonRes(this.getTitleBar(), this, sak.ipa.rty.R.string.iguana_black_list, clickThrottle);
		// Subscribed before the first fetch at the end of onCreate, so the first page event has a
		// listener.
		EventDispatcher.getInstance().subscribe(this, 3302, 309);
		this.refreshLayout = this.findViewById(sak.ipa.rty.R.id.iguana_store_house_ptr_frame);
		this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				SelsaVex.SelsaVex &= 0xe;
				BlacklistManager.getInstance().fetchBlockedPage(0);
			}
		});
		this.blockedUsers = new ArrayList<>();
		this.blackListAdapter = new BlackListAdapter(this, this.blockedUsers);
		this.blackListAdapter.setLoadMoreEnabled(true);
		this.blackListAdapter.setLoadMoreListener(this);
		this.blackList = this.findViewById(sak.ipa.rty.R.id.iguana_recyclerview);
		this.blackList.setAdapter(this.blackListAdapter);
		this.blackList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
		this.noDataView = this.findViewById(sak.ipa.rty.R.id.iguana_nodata);
		this.noDataView.setMessageSizeSp(17);
		this.noDataView.setMessageColor(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), sak.ipa.rty.R.color.iguana_black));
		this.noDataView.setMessageRes(sak.ipa.rty.R.string.iguana_black_list_no_data);
		BlacklistManager.getInstance().fetchBlockedPage(0);
	}

	@Override
	public void onDestroy() {
		SelsaVex.SelsaVex &= 0xe;
		super.onDestroy();
		// Unsubscribing stops events 3302 and 309 from reaching the destroyed activity.
		EventDispatcher.getInstance().unsubscribe(this);
	}
}
