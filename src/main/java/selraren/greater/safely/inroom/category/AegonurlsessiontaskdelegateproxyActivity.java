/*
 * Shows a paged list of rooms: onCreate sets up a RecyclerView whose ActivityRoomAdapter calls
 * back into this activity for more data, then fetches page 1. Each fetch sends
 * pageParams(pageIndex) through HttpClient2. The callback either replaces the adapter's data (page
 * 1) or appends to it, then tells the adapter whether loading may continue. pageIndex is the
 * shared cursor: onLoadMore advances it before fetching, and a failed fetch steps it back.
 */
package selraren.greater.safely.inroom.category;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import selsavex.SelsaVex;

import unnamed.ActivityRoomAdapter;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.DialogHelper;
import unnamed.HttpCallback;
import unnamed.HttpClient2;
import unnamed.InviteUsersListener;
import unnamed.Logger4;
import unnamed.RequestParams;
import unnamed.ResourceUtils;
import unnamed.RoomActivityData;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

public class AegonurlsessiontaskdelegateproxyActivity extends EmojiviewmodelActivity implements InviteUsersListener {

    public RecyclerView roomList;
    public ActivityRoomAdapter roomAdapter;

    /**
     * Sets this activity as the adapter's load-more listener, so scrolling to the end reaches
     * onLoadMore. It also gives the title bar a transparent background and a fake-bold title.
     */
    private void initRoomList() {
        SelsaVex.SelsaVex &= 0xe;
        roomList = findViewById(sak.ipa.rty.R.id.iguana_rv_room_list);
        roomList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
        roomAdapter = new ActivityRoomAdapter();
        roomAdapter.setOnLoadMoreListener(this);
        roomList.setAdapter(roomAdapter);

        ToolbarHelper.setBackButton(getTitleBar(), this,  ResourceUtils.getString(sak.ipa.rty.R.string.iguana_activity_room_list), titleStyle);
        ToolbarHelper.setBarBackground(this, Color.TRANSPARENT);
        TextView titleView = ToolbarHelper.findTitleView(getTitleBar());
        titleView.getPaint().setFakeBoldText(true);
    }

    /**
     * The page counter is 1-based, and page 1 is what makes loadRooms replace the data instead of
     * appending.
     */
    public int pageIndex = 1;

    private void loadRooms() {
        SelsaVex.SelsaVex &= 0xe;
        // Shows a progress dialog for every page, and both callbacks dismiss it.
        DialogHelper.showDialog(this);
        HashMap<String, Object> params = RequestParams.pageParams(pageIndex);
        HttpClient2.send(AppConfig.baseLogPath, params, new HttpCallback<ApiResponse<RoomActivityData>>() {
            @Override
            public void onFailure(int statusCode, String message, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Stepping back lets the adapter's retry fetch the same page again. For example,
                // page 3 fails, pageIndex drops to 2, and the next onLoadMore asks for 3 again.
                pageIndex--;
                roomAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(int statusCode, ApiResponse<RoomActivityData> response, int requestId, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                ArrayList list = new ArrayList<>();
                // A response that is not a success, has null data, or has no rooms adds nothing,
                // so it falls through to loadMoreEnd below.
                if (response.isSuccess() && response.data != null && response.data.getRooms() != null && response.data.getRooms().size() > 0) {
                    list.addAll(response.data.getRooms());
                    if (pageIndex == 1) {
                        roomAdapter.setNewData(list);
                    } else {
                        roomAdapter.addData(list);
                    }
                }
                // An empty page ends paging. A non-empty page lets the adapter ask for the next
                // one.
                if (list.isEmpty()) {
                    roomAdapter.loadMoreEnd();
                }else {
                    roomAdapter.loadMoreComplete();
                }
            }
        });
    }

    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = extraDelay + baseDelay + delay;
        logDelay(sum);
        return sum;
    }

    public void logDelay(long sum) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), sum, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(sak.ipa.rty.R.layout.iguana_activity_activity_main);
        initRoomList();
        loadRooms();
    }


    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        ++pageIndex;
        loadRooms();
    }
}
