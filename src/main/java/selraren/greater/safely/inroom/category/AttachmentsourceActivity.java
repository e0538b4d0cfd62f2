/*
 * Shows a paged, pull-to-refresh list of room items fetched from AppConfig.baseLogPath. onCreate
 * sets up the views through initViews and then fetches page 0. onRefresh resets page to 0 and
 * onLoadMore increments it before calling loadSoundList again, so page is the shared state that
 * tells the response handler whether to replace the adapter's data or append to it. On an appended
 * page, items whose id is already in the adapter are dropped, and the adapter is told whether the
 * list has ended.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;
import selraren.greater.safely.keypath.RecvideolistvcmodelLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.HttpClient2;
import unnamed.InviteUsersListener;
import unnamed.Logger4;
import unnamed.PartyRoomAdapter;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.RoomListData;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

/**
 * Passes itself to the refresh layout and to the adapter's setLoadMoreListener, so a pull arrives
 * in onRefresh and a load-more request arrives in onLoadMore.
 */
public class AttachmentsourceActivity extends EmojiviewmodelActivity implements InviteUsersListener, SwipeRefreshLayout.OnRefreshListener {
    public RecvideolistvcmodelLayout refreshLayout;
    public RecyclerView recyclerView;
    public PartyRoomAdapter adapter;
    /**
     * Zero-based page index sent with every request. handleResult reads it again when the answer
     * arrives and treats 0 as a rebuild and any higher value as an append.
     */
    public int page = 0;
    
    /**
     * Fixed parts of the sum in accumulateDelay; together they add 700 to whatever interval is
     * passed.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    
    private void loadSoundList() {
        // Clears bit 0 of the shared SelsaVex.SelsaVex field and leaves its other bits as they
        // are. Every method and callback in these classes starts this way.
        SelsaVex.SelsaVex &= 0xe;
        HashMap<String, Object> params = ApiParams.Ping.buildPing();
        // The current page goes into the ping parameters under a key from StringResolver.
        params.put(StringResolver.decode("HwAYWjYFEkcW="), page);
        
        HttpClient2.requestPath(AppConfig.baseLogPath, params,
            new ResponseConverter<ApiResponse<RoomListData>>() {
                
                @Override
                public void onError(int errorCode, String message,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    // The spinner is turned off for both refresh and load-more failures, and
                    // loadMoreFail reports the failed page to the adapter.
                    refreshLayout.setRefreshing(false);
                    adapter.loadMoreFail();
                }
                
                public void handleResult(int code, ApiResponse<RoomListData> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    refreshLayout.setRefreshing(false);
                    if (response.isSuccess()) {
                        List<RoomListData.Item> newList = new ArrayList<RoomListData.Item>();
                        // newList keeps only items whose id is not yet in the adapter. Each item
                        // scans the whole adapter, so a page costs response size times adapter
                        // size comparisons. Example: adapter ids 1, 2, 3 and a page of 3, 4 give
                        // newList [4].
                        for (int i = 0; i < response.data.getList().size(); i++) {
                            // Check if sound with same id already exists.
                            RoomListData.Item itemToAdd = response.data
                                .getList().get(i);
                            boolean addFlag = true;
                            
                            for (int j = 0; j < adapter.getDataCount(); j++) {
                                if (((RoomListData.Item) adapter.getData().get(j))
                                    .getId() == itemToAdd.getId()) {
                                    addFlag = false;
                                    break;
                                }
                            }
                            
                            if (addFlag) {
                                newList.add(itemToAdd);
                            }
                        }
                        
                        // A refresh replaces the data with the full response list rather than
                        // newList, so the duplicate filter only affects later pages.
                        if (page == 0) {
                            // refresh
                            adapter.setNewData(response.data
                                .getList());
                        } else {
                            // load more
                            adapter.addData(newList);
                        }
                        
                        // On a refresh an empty response marks the list as fully loaded. On a later
                        // page an empty newList does, whether the server sent nothing or every item was known.
                        if ((page == 0 ? response.data.getList() : newList).size() == 0) {
                            // all data loaded
                            adapter.loadMoreEnd();
                        } else {
                            // A non-empty result ends the pending load without marking the list
                            // finished.
                            adapter.loadMoreComplete();
                        }
                    }
                }
                
                @Override
                public void onResult(int code, ApiResponse<RoomListData> response,
                    int httpCode, Object reqId) {
                    SelsaVex.SelsaVex &= 0xe;
                    handleResult(code, (ApiResponse) response, httpCode, reqId);
                }
            });
    }
    
    /**
     * Must run after setContentView, since every findViewById looks in that layout. It must also
     * run before loadSoundList, whose callbacks use refreshLayout and adapter.
     */
    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        refreshLayout = findViewById(R.id.iguana_swiperefreshlayout);
        refreshLayout.setOnRefreshListener(this);
        
        recyclerView = findViewById(R.id.iguana_rv_sound_list);
        recyclerView.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
        
        adapter = new PartyRoomAdapter();
        adapter.setLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        
        ToolbarHelper.setBackButton(getToolbar(), this,
            ResourceUtils.getString(
                R.string.iguana_sound_loveer),
            clickThrottle);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_user_sweet);
        
        initViews();
        // The first fetch uses page's default of 0, so handleResult takes the refresh branch and
        // fills the adapter with setNewData.
        loadSoundList();
    }
    
    @Override
    public void onRefresh() {
        SelsaVex.SelsaVex &= 0xe;
        // Resetting page before the request makes handleResult replace the list instead of
        // appending to it.
        page = 0;
        loadSoundList();
    }
    
    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // Incremented before the request, so the request asks for the next page and the result is
        // appended; after two load-more calls page is 2.
        page++;
        loadSoundList();
    }
    
    public long accumulateDelay(long interval) {
        SelsaVex.SelsaVex &= 0xe;
        // Example: interval 100 gives 300 + 400 + 100 = 800, which is logged and then returned.
        long totalDelay = baseDelay + extraDelay + interval;
        logDelay(totalDelay);
        return totalDelay;
    }
    
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        // The total goes to Logger4 with an encoded tag, this decoded suffix and a new empty
        // StringBuilder.
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), 
            delay, suffix);
    }
}
