/*
 * Shows a paged list of users that BlacklistManager fetches, and lets the user follow, unfollow or
 * open each one. onCreate reads the list type and mode from the intent, builds the views and
 * subscribes to EventDispatcher codes that depend on the type. It then posts the first fetch at
 * offset 0. Pages come back as event 305 or 310, which applyPageData appends to allItems, copying
 * displayable entries into visibleItems, the list the adapter reads. Follow-state events find rows
 * by position or by uid, change their flags and refresh only those rows. offset is shared: refresh
 * and retry reset it to 0, and load-more sets it to allItems.size().
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import selraren.greater.safely.AppContextHolder;
import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.LoadingView;
import selraren.greater.safely.keypath.ListLayoutManager;
import selraren.greater.safely.keypath.EmptyStateView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.BlacklistManager;
import unnamed.EventDispatcher;
import unnamed.UserProfile;
import unnamed.ResourceUtils;
import unnamed.ToastHelper;
import unnamed.NetworkUtils;
import unnamed.ToolbarHelper;
import unnamed.ResultNotifier;
import unnamed.StringResolver;
import unnamed.InviteUsersListener;
import unnamed.Logger4;
import unnamed.CountdownTextDialog;
import unnamed.SettingsState;
import unnamed.DialogInterface2;
import unnamed.SearchUserInfoAdapter;

public class FollowListActivity extends EmojiviewmodelActivity implements SearchUserInfoAdapter.OnItemClickListener, EventDispatcher.Listener, SearchUserInfoAdapter.OnFocusClickListener, InviteUsersListener, View.OnClickListener {
    /**
     * Intent extra keys that callers use to pass the list type and the display mode read in
     * onCreate.
     */
    public static final String EXTRA_LIST_TYPE=StringResolver.decode("FhkfXAgvEFsXBgAsFRJeDA===");
    public static final String EXTRA_MODE=StringResolver.decode("FhkfXAgvA1ocKw0KEQ4==");
    /**
     *列表类型
     */
    public int listType;
    /**
     *视图的显示模式
     */
    public int mode;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public SearchUserInfoAdapter adapter;
    /**
     * Every item received since the last reset, including hidden ones; its size is the offset of
     * the next page.
     */
    public ArrayList<SettingsState> allItems;
    /**
     * 展示的数据项目
     */
    public ArrayList<SettingsState> visibleItems;
    public EmptyStateView emptyView;
    public LoadingView loadingView;
    /**
     * 当前页的偏移量
     */
    public int offset;
    /**
     * Row whose follow button was tapped last, kept so the confirmation dialog's positive button
     * knows which item to act on.
     */
    public int clickedPosition;
    /**
     * computeDelay adds these two to its argument, so by default it adds 700 ms.
     */
    public transient long shortDelay = 300;
    public transient long longDelay = 400;
    public CountdownTextDialog cancelDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_all_followers);
        // A missing extra gives type 2 and mode 1; any type other than 2 takes the type-1 path
        // everywhere below.
        listType = getIntent().getIntExtra(EXTRA_LIST_TYPE, 2);
        mode = getIntent().getIntExtra(EXTRA_MODE, 1);
        initViews();
        offset = 0;
        if (listType == 2) {
            ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_all_fans, titleStyle);
            // Type 2 listens for 3101 and 3201 (follow and unfollow results by position), 3103,
            // 3203 and 3105 (state changes by uid) and 305 (page data); type 1 uses 3102, 3202 and
            // 310 instead.
            EventDispatcher.getInstance().subscribe(this, 3101, 3201, 3103, 3203, 3105, 305);
            if (NetworkUtils.isAvailable()) {
                loadingView.show();
                BlacklistManager.getInstance().postFetchList(2, offset);
            } else {
                ToastHelper.show(AppContextHolder.requireInstance(), R.string.iguana_net_is_invalid_tip);
                // With no network no fetch is posted, so nothing more appears until the empty view
                // is tapped.
                emptyView.showNoNetwork();
            }
        } else {
            ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_all_focus, titleStyle);
            EventDispatcher.getInstance().subscribe(this, 3102, 3202, 3103, 3203, 3105, 310);
            if (NetworkUtils.isAvailable()) {
                loadingView.show();
                BlacklistManager.getInstance().postFetchList(1, offset);
            } else {
                ToastHelper.show(AppContextHolder.requireInstance(), R.string.iguana_net_is_invalid_tip);
                emptyView.showNoNetwork();
            }
        }
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        // Unsubscribing here keeps dispatcher events from reaching a destroyed activity, and
        // dismissing the dialog keeps its window from outliving the activity.
        EventDispatcher.getInstance().unsubscribe(this);
        dismissCancelDialog();
        loadingView.hide();
    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        refreshLayout = findViewById(R.id.iguana_store_house_ptr_frame);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SelsaVex.SelsaVex &= 0xe;
                // Pull-to-refresh restarts at offset 0 so applyPageData clears both lists before
                // adding the new page.
                offset = 0;
                if (listType == 2) {
                    BlacklistManager.getInstance().postFetchList(2, offset);
                } else {
                    BlacklistManager.getInstance().postFetchList(1, offset);
                }
            }
        });
        loadingView = findViewById(R.id.iguana_loading_view);
        visibleItems = new ArrayList();
        allItems = new ArrayList();
        emptyView = findViewById(R.id.iguana_activity_fans_list_emptyview);
        emptyView.setOnClickListener(this);
        // The adapter keeps a reference to visibleItems, so every change to that list must be
        // followed by a notify call.
        adapter = new SearchUserInfoAdapter(visibleItems, mode);
        adapter.setItemClickListener(this);
        adapter.setFocusClickListener(this);
        adapter.setOnLoadMoreListener(this);
        ListLayoutManager layoutManager = new ListLayoutManager(this);
        recyclerView = findViewById(R.id.iguana_activity_fans_list_ptr_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // The next page starts after every item already received, hidden ones included. For
        // example, with 20 items held, offset becomes 20 and applyPageData later scans indexes 20
        // onward only.
        offset = allItems.size();
        BlacklistManager.getInstance().postFetchList(listType == 2 ? 2 : 1, offset);
    }

    @Override
    public void onEvent(final EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // Late events after finish() are dropped so no views of a closing activity are touched.
        if (isFinishing()) {
            return;
        }
        switch (event.code) {
            case 305:
            case 310:
                loadingView.hide();
                if (event.cancelable) {
                    // Pages are applied only when the event's cancelable flag is set; either way
                    // the loading view is hidden.
                    applyPageData((ArrayList<SettingsState>) event.source);
                }
                break;
            case 3103:
                if (event.cancelable) {
                    updateFollowState(event, true);
                }
                break;
            case 3203:
                if (event.cancelable) {
                    updateFollowState(event, false);
                }
                break;
            case 3101:
            case 3102:
                // If handleError() returns true the event is not processed further.
                if (event.handleError()) {
                    return;
                }
                // payload is the row position sent with the request. The size check drops a result
                // whose row no longer exists, for example after a refresh shrank the list.
                if (event.cancelable && visibleItems != null && visibleItems.size() > (int) event.payload) {
                    SettingsState item = visibleItems.get((int) event.payload);
                    item.visible = true;
                    if (listType == 2) {
                        // For type 2 the enabled flag follows visible; type 1 leaves enabled
                        // unchanged.
                        item.enabled = true;
                    }
                    adapter.notifyItemChanged((int) event.payload);
                }
                break;
            case 3105:
                if (event.cancelable) {
                    updateFollowState(event, true);
                }
                break;
            case 3201:
            case 3202:
                if (event.handleError()) {
                    return;
                }
                if (event.cancelable && visibleItems != null && visibleItems.size() > (int) event.payload) {
                    SettingsState item = visibleItems.get((int) event.payload);
                    item.visible = false;
                    if (listType == 2) {
                        item.enabled = false;
                    }
                    adapter.notifyItemChanged((int) event.payload);
                }
                break;
        }
    }

    private void applyPageData(ArrayList<SettingsState> result) {
        SelsaVex.SelsaVex &= 0xe;
        // Always false, so the refresh spinner always stops and an empty page turns load-more off.
        boolean isStale = false;
        refreshLayout.setRefreshing(isStale);
        // Offset 0 means a first load, refresh or retry, so earlier items are dropped before the
        // new page is added.
        if (offset == 0) {
            visibleItems.clear();
            allItems.clear();
        }
        allItems.addAll(result);
        // Scanning from offset covers only the items just added. A row is shown only if it has a
        // profile whose isBanned is not 1, so visibleItems can be shorter than allItems.
        for (int i = offset; i < allItems.size(); i++) {
            final SettingsState item = allItems.get(i);
            final UserProfile user = item.profile;
            if (user != null && user.isBanned != 1) {
                visibleItems.add(item);
            }

        }
        adapter.notifyDataSetChanged();
        // An empty page disables load-more; any non-empty page enables it again.
        adapter.setLoadMoreEnabled(result.size() == 0 ? isStale : true);
        // The empty view appears when no row is visible, which includes pages where every user is
        // hidden.
        if (visibleItems.size() == 0) {
            if (listType == 2) {
                emptyView.showWithIcon(R.drawable.iguana_no_fans, R.string.iguana_no_fan);
            } else {
                emptyView.showWithIcon(R.drawable.iguana_no_concern, R.string.iguana_no_concern);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        SelsaVex.SelsaVex &= 0xe;
        UserProfileActivity.start(this, visibleItems.get(position).uid);
    }

    @Override
    public void onFocusClick(View view, final int position) {
        SelsaVex.SelsaVex &= 0xe;
        clickedPosition = position;
        final SettingsState item = visibleItems.get(position);
        // Mode 1 toggles following; any other mode opens Twtrx509certificateActivity for the user
        // instead.
        if (mode == 1) {
            if (item.visible) {
                // An already-followed row asks for confirmation first; an unfollowed row is
                // followed at once, with the position sent back as the event payload.
                showCancelDialog();
            } else if (listType == 2) {
                BlacklistManager.getInstance().postRequest(item.uid, 3101, position, null);
            } else {
                BlacklistManager.getInstance().postRequest(item.uid, 3102, position, null);
            }
        } else {
            Intent intent = new Intent(this, Twtrx509certificateActivity.class);
            intent.putExtra(Twtrx509certificateActivity.EXTRA_PEER_ID, item.uid);
            startActivity(intent);
        }
    }

    /**
     * Matches rows by uid in event.tag rather than by position, so it works wherever the user sits
     * in the list and updates every row with that uid.
     */
    private void updateFollowState(EventDispatcher.Event event, boolean visible) {
        SelsaVex.SelsaVex &= 0xe;
        int size = visibleItems.size();
        SettingsState item;
        for (int i = 0; i < size; i++) {
            item = visibleItems.get(i);
            if (item.uid == (int) event.tag) {
                item.visible = visible;
                if (listType == 2) {
                    item.enabled = visible;
                }
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        // The empty view is registered as this listener, but a reload runs only when the clicked
        // view has this id; it restarts from offset 0 with the loading view shown.
        if (v.getId() == R.id.iguana_no_data_root_layout) {
            emptyView.hide();
            loadingView.show();
            offset = 0;
            if (listType == 2) {
                BlacklistManager.getInstance().postFetchList(2, offset);
            } else {
                BlacklistManager.getInstance().postFetchList(1, offset);
            }
        }
    }

    private void showCancelDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // The dialog is built once and reused until dismissCancelDialog clears it.
        if (cancelDialog == null) {
            cancelDialog = createCancelDialog(this);
        }
        cancelDialog.show();
    }

    private CountdownTextDialog createCancelDialog(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        // Assigns the field itself as well as returning it, so the assignment in showCancelDialog
        // stores the same object.
        cancelDialog = new CountdownTextDialog(this);
        cancelDialog.setMessageGravity(Gravity.CENTER);
        cancelDialog.setTitle(ResourceUtils.getString(R.string.iguana_cancel_focus));
        cancelDialog.setMessage(ResourceUtils.getString(R.string.iguana_is_cancel_focus));
        cancelDialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_no), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
            }
        });
        cancelDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_yes), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int button) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.cancel();
                // Reads clickedPosition when the button is pressed, so the row chosen is the one
                // tapped last before the dialog opened.
                final SettingsState item = visibleItems.get(clickedPosition);
                if (listType == 2) {
                    BlacklistManager.getInstance().postAction(item.uid, 3201, clickedPosition, null);
                } else {
                    BlacklistManager.getInstance().postAction(item.uid, 3202, clickedPosition, null);
                }
            }
        });
        return cancelDialog;
    }

    private void dismissCancelDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            // Clearing the reference makes the next showCancelDialog build a new dialog.
            cancelDialog = null;
        }
    }

    public long computeDelay(long timeTaken) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, with the default fields and timeTaken = 100, total = 400 + 300 + 100 = 800.
        long total = longDelay + shortDelay + timeTaken;
        logElapsed(total);
        return total;
    }

    public void logElapsed(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

}
