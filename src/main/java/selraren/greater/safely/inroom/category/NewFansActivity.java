/*
 * Shows the new-fans list. On each start it loads local fan records on a background thread, marks
 * them followed, asks the server about their relations in batches of up to 20 uids, and shows the
 * records. Each server reply goes through FansCallback and FansApplyTask, which update the records
 * and call refreshAdapter again. Between onStart and onPause it listens for event 3103 to mark a
 * single fan followed, and on pause it writes each record's followed state back to local storage.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.App;
import selraren.greater.safely.keypath.EmptyView;
import selraren.greater.safely.keypath.ListLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.DelayedRecord;
import unnamed.DialogHelper;
import unnamed.EventDispatcher;
import unnamed.ExecutorUtils;
import unnamed.HttpClient2;
import unnamed.ImageTableSchema;
import unnamed.Logger4;
import unnamed.MainThread;
import unnamed.NewFansAdapter;
import unnamed.StringResolver;
import unnamed.CommonUtils;
import unnamed.ToolbarHelper;

/**
 *@desc 新朋友页面 通过服务器返回值刷新新朋友的关系标签
 */

public class NewFansActivity extends BaseActivity implements EventDispatcher.Listener {
    public NewFansAdapter      fanAdapter;
    public RecyclerView        recyclerView;
    public EmptyView           emptyView;

    /**
     * Used only by accumulateTime, which adds both fields to the delay passed in.
     */
    public transient long baseDelay  = 300;
    public transient long extraDelay = 400;

    /**
     * These static accessors let FansApplyTask reach the adapter and the private refresh method.
     */
    public static NewFansAdapter getFanAdapter(NewFansActivity activity) {
        SelsaVex.SelsaVex &= 0xe;
        return activity.fanAdapter;
    }

    public static void applyFanList(NewFansActivity activity, List list) {
        SelsaVex.SelsaVex &= 0xe;
        activity.refreshAdapter(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_fans_new);

        ToolbarHelper.setBackButtonRes(getToolbar(), this, R.string.iguana_new_fans, clickThrottle);
        recyclerView = findViewById(R.id.iguana_rv_new_fans);
        recyclerView.setLayoutManager(new ListLayoutManager(this));
        fanAdapter = new NewFansAdapter(this);
        recyclerView.setAdapter(fanAdapter);
        emptyView = findViewById(R.id.iguana_no_data);
        emptyView.setMessageRes(R.string.iguana_no_fan);
    }

    /**
     * 请求服务器刷新这些粉丝的关系
     */
    private void requestFans(String ids) {
        SelsaVex.SelsaVex &= 0xe;
        // A null or empty id string sends no request.
        if (TextUtils.isEmpty(ids)) return;
        HashMap<String, Object> maps = new HashMap<>();
        maps.put(CommonUtils.putAppSecret(maps, CommonUtils.putAppToken(maps, StringResolver.decode("BggP="), "Bw4ASwc=="), "EgIfRwYe="), StringResolver.decode("BhFOKXhDIKcMUK3RQL8tUNFSGGOmD2O=="));
        maps.put(StringResolver.decode("Bw4eRw0=="), ids);

        // Each call builds a new callback bound to this activity, so each batch's reply is handled
        // separately.
        HttpClient2.request(maps, new FansCallback(this));
    }

    /**
     * 加载本地新粉丝
     */
    private void loadLocalFans() {
        SelsaVex.SelsaVex &= 0xe;
        // The dialog stays up until refreshAdapter's main-thread runnable, or a 3103 event,
        // dismisses it.
        DialogHelper.showDialog(this);
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    List<DelayedRecord> records = ImageTableSchema.getInstance(App.requireInstance()).queryRecords(3);
                    ImageTableSchema.getInstance(App.requireInstance()).markProcessed(3);
                    EventDispatcher.getInstance().post2(new EventDispatcher.Event(-210));
                    ArrayList<Integer> list = new ArrayList<>();
                    for (DelayedRecord fansEntry : records) {
                        if (fansEntry != null) {
                            // Every loaded record starts as followed; server replies can clear the
                            // flag later through FansApplyTask.
                            fansEntry.followed = true;
                            list.add(fansEntry.fromUid);
                        }
                    }

                    final int size = list.size();
                    if (size > 0) {
                        // 每 20 个 id 一批请求
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            // Flushes before appending every 20th id, so each full batch holds 20
                            // ids: for 45 uids, requests go out with ids 0-19, 20-39 and 40-44.
                            if (i > 0 && i % 20 == 0 && stringBuilder.length() > 0) {
                                requestFans(stringBuilder.toString());
                                stringBuilder.setLength(0);
                            }
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(list.get(i));
                        }
                        // Sends the last, possibly short batch; with 20 or fewer uids this is the
                        // only request.
                        if (stringBuilder.length() > 0) {
                            requestFans(stringBuilder.toString());
                        }
                    }
                    //更新适配器
                    refreshAdapter(records);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 更新适配器
     */
    private void refreshAdapter(final List<DelayedRecord> newDatas) {
        SelsaVex.SelsaVex &= 0xe;
        // Posting to the main thread lets background callers such as loadLocalFans and
        // FansApplyTask update the views.
        MainThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                try {
                    DialogHelper.dismissDialog();
                    fanAdapter.setNewData(newDatas);
                    if (fanAdapter.getDataCount() > 0) {
                        emptyView.hide();
                    } else {
                        emptyView.showNoData();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        // Reloads on every start, so returning to the screen refreshes the list and sends the
        // relation requests again.
        loadLocalFans();
        EventDispatcher.getInstance().subscribe(this, 3103);
    }

    @Override
    public void onPause() {
        SelsaVex.SelsaVex &= 0xe;
        super.onPause();
        EventDispatcher.getInstance().unsubscribe(this);
        // Stores each record's followed flag as 1 or 0 under its uid, on a background thread.
        ExecutorUtils.executeOnCachedExecutor(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                ArrayList<DelayedRecord> fans = new ArrayList<>();
                fans.addAll(fanAdapter.getData());
                for (DelayedRecord entry : fans) {
                    if (entry != null)
                        ImageTableSchema.getInstance(App.requireInstance()).updateEnabled(entry.fromUid, entry.followed ? 1 : 0);
                }
            }
        });
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            switch (event.code) {
                case 3103:
                    DialogHelper.dismissDialog();
                    int uid = (Integer) event.extra;
                    // 修改本地提示粉丝是否处于可提示状态的记录
                    if (uid != 0 && !event.handleError() && event.cancelable) {
                        for (int i = 0; i < fanAdapter.getDataCount(); i++) {
                            DelayedRecord entry = fanAdapter.getItem(i);
                            // Only the first record with a matching uid is updated and stored.
                            if ((entry != null) && uid == entry.fromUid) {
                                entry.followed = true;
                                ImageTableSchema.getInstance(App.requireInstance()).updateEnabled(entry.fromUid, entry.followed ? 1 : 0);
                                break;
                            }
                        }
                        //设置适配器更新
                        fanAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds both delay fields to the argument and logs the sum. With the defaults, a delay of 100
     * gives 400 + 300 + 100 = 800.
     */
    public long accumulateTime(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long time = extraDelay + baseDelay + delay;
        logTime(time);
        return time;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, message);
    }
}
