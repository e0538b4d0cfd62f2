/*
 * Runs the create-party screen. On start it fetches the room types, shows them in a three-column
 * grid with the first one preselected, and keeps selectedRoom in step with taps. The topic field
 * enables the create button only while it holds text. The random button asks the server for a
 * topic for the selected type and mode, and reloads the types instead when nothing is selected.
 * Pressing create submits type, mode and topic through ItemListCache, whose onCodeLoaded callback
 * posts the new room's events and closes the screen. The activity is registered as that listener
 * in onCreate and removed in onDestroy.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.SafeGridLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.BaseAdapter2;
import unnamed.ItemExtra;
import unnamed.DialogHelper;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.GsonUtils;
import unnamed.HttpClient2;
import unnamed.ItemListCache;
import unnamed.JsonResponseHelper;
import unnamed.Logger4;
import unnamed.MusicRoomFragment;
import unnamed.Product;
import unnamed.RemoteSettings;
import unnamed.ResourceUtils;
import unnamed.RoomTypeAdapter;
import unnamed.RoomTypeResponse;
import unnamed.ShareInfo;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;

public class MusicwidealbumthumbnailsupportedrenderersActivity extends EmojiviewmodelActivity implements ItemListCache.Listener, BaseAdapter2.OnItemClickListener {

    /**
     * Stays null until onCreateOptionsMenu inflates the menu, which is why the text watcher checks
     * it before use.
     */
    public TextView createButton; // 开启派对按钮（在 Menu 中）

    public RoomTypeAdapter roomAdapter;
    /**
     * Set to the first type after loading and then by onItemClick; while it is null, create does
     * nothing and the random button reloads the list.
     */
    public RoomTypeResponse.RoomType selectedRoom;

    public LinearLayout topicLayout; // 话题输入布局
    public EditText topicInput; // 话题输入框
    public TextView randomTopicView; // 随机话题按钮
    public ActionMenuView actionMenuView; // 工具栏菜单视图
    public RecyclerView roomTypeList; // 房间类型列表
    /**
     * addDelay adds this and extraDelay to its argument; for example 100 gives 400 + 300 + 100 =
     * 800.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_new_room);

        actionMenuView = findViewById(R.id.iguana_action);

        // 设置“选择派对玩法”
        TextView tvSelectMode = findViewById(R.id.iguana_tv_select_party_mode);
        tvSelectMode.setText(ResourceUtils.getString(R.string.iguana_select_party_mode));

        // 初始化房间类型列表
        roomTypeList = findViewById(R.id.iguana_rv_room_type);
        // Three columns, so six room types fill two rows.
        SafeGridLayoutManager itemDecoration = new SafeGridLayoutManager(this, 3);
        roomTypeList.setLayoutManager(itemDecoration);

        // 初始化适配器
        roomAdapter = new RoomTypeAdapter(this);
        roomAdapter.setOnItemClickListener(this); // 设置点击监听器
        roomTypeList.setAdapter(roomAdapter); // 设置适配器

        // 设置话题输入框
        topicLayout = findViewById(R.id.iguana_ll_topic);
        topicInput = findViewById(R.id.iguana_edt_room_topic);
        topicInput.setHint(ResourceUtils.getString(R.string.iguana_edt_room_topic_hint));
        topicInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                SelsaVex.SelsaVex &= 0xe;
                // 启用或禁用“开启派对”按钮
                if (createButton != null) {
                    // Any character counts, even a single space, so the button is enabled whenever
                    // the field is non-empty.
                    createButton.setEnabled(charSequence.length() > 0);
                }

                // 根据输入行数调整布局方向
                if (topicInput.getLineCount() > 1) {
                    topicLayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    topicLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });

        // 设置随机话题按钮
        randomTopicView = findViewById(R.id.iguana_tv_random_room_topic);
        randomTopicView.setText(ResourceUtils.getString(R.string.iguana_random));
        randomTopicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                fetchDefaultTopic(); // 重新请求话题
            }
        });

        // 设置工具栏
        ToolbarHelper.setBackButton(getTitleBar(), this, ResourceUtils.getString(R.string.iguana_create_party), titleStyle);
        // 注册房间创建回调
        ItemListCache.getInstance().addListener(this);
        // Loaded once at start; the random-topic request depends on the selectedRoom this sets.
        loadRecommendedRoom(); // 请求房间类型列表
    }

    /**
     * Posts the cached token and fills the grid only on HTTP 200 while the activity is still
     * active; an unparsable, failed or empty response leaves the adapter and selectedRoom
     * untouched.
     */
    private void loadRecommendedRoom() {
        SelsaVex.SelsaVex &= 0xe;

        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        // The key comes from StringUtils.putDecodedAndDecode, which also receives params itself;
        // the value is the cached token.
        params.put(StringUtils.putDecodedAndDecode("AQ4EQ0cXBFoxBhwSFQ58Bh8MbR0aHw===", params, StringResolver.decode("EgIfRwYe="), "Bw4ASwc=="),
                Strategycentertadvappinfo.getInstance().getCachedToken());
        // 发送网络请求
        HttpClient2.post(params, new HttpClient2.HttpCallback() {
            public void handleResult(int httpCode, String httpResponse, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // The isActive check keeps a late response from touching the adapter after the
                // screen has gone.
                if (httpCode == HttpURLConnection.HTTP_OK && isActive()) {
                    // 解析响应
                    ApiResponse<RoomTypeResponse> apiResponse = (ApiResponse<RoomTypeResponse>) GsonUtils.fromJsonType(httpResponse,
                            new TypeToken<ApiResponse<RoomTypeResponse>>() {
                            }.getType());

                    // 处理解析结果
                    if (apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null) {

                        List<RoomTypeResponse.RoomType> roomList = apiResponse.data.getTypes();
                        if (roomList != null && roomList.size() > 0) {

                            // Preselecting the first type lets the user create a room without
                            // tapping the grid.
                            roomList.get(0).setSelected(1); // 设置默认选中第一个
                            selectedRoom = roomList.get(0); // 设置默认房间类型
                            roomAdapter.setList(roomList); // 填充数据到适配器
                        }
                    }
                }
            }

            @Override
            public void onResult(int httpCode, Object response, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // The raw response is cast to String before parsing.
                handleResult(httpCode, (String) response, businessCode, extra);
            }
        });
    }

    private void fetchDefaultTopic() {
        SelsaVex.SelsaVex &= 0xe;

        // 如果没有选中房间，加载房间类型列表
        if (selectedRoom == null) {
            loadRecommendedRoom();
            return;
        }

        DialogHelper.showDialog(Strategycentertadvappinfo.getInstance());
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the selected room's type id and mode id, so each topic matches the
        // current selection.
        params.put(StringUtils.putDecodedAndDecode("AQ4EQ0cXBFomGwkaAjlPBxQOQw===", params, StringResolver.decode("EgIfRwYe="), "FAAGSzYEGF4X="), selectedRoom.getTypeId());
        params.put(StringResolver.decode("HwgfWgUVPkkTGRwsFRJeDA==="), selectedRoom.getModeId());
        StringUtils.appendParam(params, StringResolver.decode("Bw4ASwc=="));

        // 发送网络请求
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AQ4EQ0cXBFomGwkaAjlPBxQOQw==="), HttpClient2.RequestMethod.GET, params, new HttpClient2.HttpCallback() {
            public void handleResult(int httpCode, String httpResponse, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // Dismissed first so the dialog closes on success, failure and parse errors alike.
                DialogHelper.dismissDialog();

                if (httpCode == HttpURLConnection.HTTP_OK) {
                    try {
                        JSONObject responseBody = new JSONObject(httpResponse);

                        // 没有错误信息时填入话题
                        if (TextUtils.isEmpty(JsonResponseHelper.getErrorMessage(responseBody))) {

                            JSONObject topicObj = JsonResponseHelper.getData(responseBody);
                            // A missing field throws JSONException, which is caught below, and the
                            // input is left unchanged.
                            String topic = topicObj.getString(StringResolver.decode("BwAHRTYEDl4bFw==="));
                            topicInput.setText(topic);
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {

                    // Any non-200 status shows the no-network toast and leaves the field as it
                    // was.
                    ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_network));
                }
            }

            @Override
            public void onResult(int httpCode, Object response, int businessCode, Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(httpCode, (String) response, businessCode, extra);
            }
        }, 0, null);
    }

    @Override
    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
        SelsaVex.SelsaVex &= 0xe;

        // 更新选中状态
        List<RoomTypeResponse.RoomType> roomList = adapter.getData();
        for (int i = 0; i < roomList.size(); i++) {
            if (i == position) {
                roomList.get(i).setSelected(1); // 选中
                selectedRoom = roomList.get(i); // 设置选中房间
            } else {
                roomList.get(i).setSelected(0); // 未选中
            }
        }
        // Redraws every row so the old selection is cleared as well.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the sum and logs it; delay 0 yields 700.
     */
    public long addDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    // ItemListCache.Listener 回调
    @Override
    public void onCodeLoaded(boolean success, int opid, int result) {
        // Arrives after submitRequest from the create button; the dialog closes whether or not
        // creation succeeded, and on failure the screen stays open.
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.dismissDialog();
        if (success) {
            // Two events go out in order: first code -606, then 6601 carrying opid as the room id
            // in its bundle.
            EventDispatcher.getInstance().post2(new EventDispatcher.Event(-606));
            Bundle bundle = new Bundle();
            bundle.putInt(unnamed.BundleKeys.ROOM_ID, opid);
            EventDispatcher.Event event = new EventDispatcher.Event(6601);
            event.extra = bundle;
            EventDispatcher.getInstance().post2(event);
            // Sends a tracking report with two fields before the screen closes.
            new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                    .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("luTdytLm="))
                    .put(StringResolver.decode("AQ4EQzYfE0oXBg==="), "")
                    .build().report();
            // Closing happens only on success, so a failed attempt can be retried with the same
            // input.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDestroy();
        // Pairs with addListener in onCreate so the shared cache stops calling back into this
        // activity.
        ItemListCache.getInstance().removeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        // The menu is inflated into the layout's own ActionMenuView, not into the menu passed in,
        // and the method returns true.
        getMenuInflater().inflate(R.menu.iguana_menu_create_room, actionMenuView.getMenu());
        MenuItem menuItem = actionMenuView.getMenu().findItem(R.id.iguana_create_room);
        View actionView = menuItem.getActionView();
        createButton = actionView.findViewById(R.id.iguana_tv_create_room);
        createButton.setText(ResourceUtils.getString(R.string.iguana_open));
        // Starts disabled because the topic field starts empty.
        createButton.setEnabled(false);

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // Guards against a tap before any room type has loaded.
                if (selectedRoom == null) return;
                DialogHelper.showDialog(MusicwidealbumthumbnailsupportedrenderersActivity.this);
                // The outcome comes back through onCodeLoaded, which dismisses the dialog shown
                // here.
                ItemListCache.getInstance().submitRequest(selectedRoom.getTypeId(), selectedRoom.getModeId(), topicInput.getText().toString());
            }
        });
        return true;
    }

    // ItemListCache.Listener 中本页面不处理的回调
    @Override
    public void onRanksLoaded(boolean success, ArrayList<ShareInfo> qualifyRankingsList) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onPageLoaded(boolean success, ArrayList<Product> newRuleList, int offset, int total) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onItemsLoaded(boolean success, ArrayList<RemoteSettings> ruleConfigList) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onDataPairLoaded(boolean success, ArrayList<RemoteSettings> ruleConfigList, ArrayList<ItemExtra> dateInfoList) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onListLoaded(boolean success, ArrayList<Product> skuDetailsList) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onObjectsLoaded(boolean success, ArrayList<Object> objects) {
        SelsaVex.SelsaVex &= 0xe;
    }
}
