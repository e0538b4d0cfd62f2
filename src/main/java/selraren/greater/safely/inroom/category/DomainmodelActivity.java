/*
 * Shows a paged list of users for a room, with pull-to-refresh and load-more, under the room
 * black-list title. onCreate subscribes to codes -513 and -512 on the shared EventDispatcher, then
 * requests the first page for the room id from the intent. onDestroy unsubscribes. A -512 event
 * carries a page as its payload and that page's offset as its extra. A -513 event, a refresh and
 * the initial load all request offset 0. onLoadMore requests from the current item count, so items
 * accumulates pages in order, and the adapter is told after each change.
 */
package selraren.greater.safely.inroom.category;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.EventDispatcher;
import unnamed.UserProfile;
import unnamed.ResourceUtils;
import unnamed.ToolbarHelper;
import unnamed.StringResolver;
import unnamed.InviteUsersListener;
import unnamed.DialogHelper;
import unnamed.BlackUserAdapter;
import unnamed.Logger4;
import unnamed.RoomRequests;
import unnamed.Dimens;

public class DomainmodelActivity extends EmojiviewmodelActivity implements EventDispatcher.Listener, InviteUsersListener {
    public static final String EXTRA_ROOM_ID = StringResolver.decode("FhkfXAgvE0EdGSYaBQ===");
    public RecyclerView recyclerView;
    public BlackUserAdapter adapter;
    public RelativeLayout emptyView;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList<UserProfile> items;
    public int roomId;
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    /**
     * The anonymous refresh listener uses this to read roomId at refresh time, so it sees the
     * value set later in onCreate.
     */
    public static int getRoomId(DomainmodelActivity activity) {
        SelsaVex.SelsaVex &= 0xe;

        return activity.roomId;
    }

    @Override
    public void onEvent(EventDispatcher.Event e) {
        SelsaVex.SelsaVex &= 0xe;

        // Null events are ignored.
        if (e == null) return;
        switch (e.code) {
            case -512:
                // Events that are not cancelable are dropped here, and the refresh spinner is left
                // as it is.
                if (e.cancelable) {
                    DialogHelper.dismissDialog();
                    refreshLayout.setRefreshing(false);
                    // The payload must be an ArrayList of UserProfile and the extra an Integer;
                    // any other types throw ClassCastException.
                    ArrayList<UserProfile> themesList = (ArrayList) e.payload;
                    int offset = (Integer) e.extra;
                    // The empty view shows when this page is empty and is the first page, or the
                    // loaded list is empty. An empty later page just stops load-more.
                    if (themesList.isEmpty() && (offset == 0 || items.isEmpty())) {
                        items.clear();
                        adapter.setHasMoreData(false);
                        adapter.notifyChanged();
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        // Any non-empty page keeps load-more on, even a short one; only an empty
                        // page switches it off.
                        adapter.setHasMoreData(themesList.size() != 0);
                        // offset 0 means the first page, so the old list is replaced
                        if (offset == 0) {
                            items.clear();
                        }
                        items.addAll(themesList);
                        adapter.notifyChanged();
                    }
                }
                break;
            case -513:
                // This reloads from offset 0 but does not clear items itself; the -512 reply with
                // offset 0 replaces the list.
                RoomRequests.getInstance().requestRoomMembers(roomId, 0);
        }
    }
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;

        // With the default fields, a base of 50 gives 400 + 300 + 50 = 750, which is logged and
        // returned.
        long delay = extraDelay + baseDelay + base;
        logDelay(delay);
        return delay;
    }
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;

        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_the_room_black_users);
        ToolbarHelper.setBackButtonRes(getTitleBar(), this, R.string.iguana_room_black_list, titleBarFlags);
        // Subscribing before the first request below means its reply reaches onEvent.
        EventDispatcher.getInstance().subscribe(this, -513, -512);

        refreshLayout = findViewById(R.id.iguana_store_house_ptr_frame);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SelsaVex.SelsaVex &= 0xe;

                RoomRequests.getInstance().requestRoomMembers(getRoomId(DomainmodelActivity.this), 0);
            }
        });

        items = new ArrayList<>();
        adapter = new BlackUserAdapter(this, items);
        // Load-more starts enabled and stays so until an empty page arrives.
        adapter.setHasMoreData(true);
        adapter.setLoadMoreListener(this);
        recyclerView = findViewById(R.id.iguana_recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final Paint dividerPaint = new Paint();

            // Full-width divider under the second-to-last child, inset dividers above it
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                SelsaVex.SelsaVex &= 0xe;

                super.onDraw(c, parent, state);
                // The paint colour is set again on every draw pass.
                dividerPaint.setColor(getResources().getColor(R.color.iguana_divider_color));
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // With 5 children, indices 0–2 get dividers inset by 65.33dp, index 3 gets a
                    // full-width one and index 4 gets none.
                    if (i == parent.getChildCount() - 2) {
                        c.drawRect(0, child.getBottom(), child.getWidth(), child.getBottom() + Dimens.dpToPx(DomainmodelActivity.this, 0.33F), dividerPaint);
                    } else if (i < parent.getChildCount() - 2) {
                        c.drawRect(Dimens.dpToPx(DomainmodelActivity.this, 65.33F), child.getBottom(), child.getWidth(), child.getBottom() + Dimens.dpToPx(DomainmodelActivity.this, 0.33F), dividerPaint);
                    }
                }
            }
        });

        emptyView = findViewById(R.id.iguana_nodata);
        ((TextView) findViewById(R.id.iguana_tv_nodata1)).setText(ResourceUtils.getString(R.string.iguana_room_black_list_no_data));
        ((TextView) findViewById(R.id.iguana_tv_nodata2)).setText(ResourceUtils.getString(R.string.iguana_room_black_list_no_data2));

        // A missing extra gives room id 0, and that id is still requested.
        roomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        RoomRequests.getInstance().requestRoomMembers(roomId, 0);
    }
    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;

        super.onDestroy();
        // After this the dispatcher stops delivering -512 and -513 events to the destroyed
        // activity.
        EventDispatcher.getInstance().unsubscribe(this);
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;

        // The next page starts at the number of items already loaded; with 20 items it asks from
        // offset 20.
        RoomRequests.getInstance().requestRoomMembers(roomId, items.size());
    }
}
