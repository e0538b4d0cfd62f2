/*
 * Room search screen. The toolbar search box or a load-more request calls performSearch, which
 * checks the keyword, resets or extends the paging offset, shows a loading dialog, asks the server
 * for a page of rooms and records the keyword in a history file. The reply reaches
 * handleSearchResponse, which hides the dialog. For task 5 with status 200 and no error, it
 * appends the parsed rooms and turns load-more off when a page comes back empty. Tapping a result
 * child posts event 6601 with the room id.
 */
package selraren.greater.safely.inroom.category;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import selraren.greater.safely.keypath.EmptyView;
import selraren.greater.safely.keypath.ListLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

import unnamed.AppConfig;
import unnamed.ApiClient2;
import unnamed.EventDispatcher;
import unnamed.FileCache;
import unnamed.HttpClient2;
import unnamed.InviteUsersListener;
import unnamed.ItemClickListener;
import unnamed.JsonResponseHelper;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.Logger4;
import unnamed.BundleKeys;
import unnamed.NetworkUtils;
import unnamed.ResourceUtils;
import unnamed.RoomListAdapter4;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.VideoInfo;

/**
 *@desc 搜索房间
 */

public class SearchRoomActivity extends BaseActivity implements HttpClient2.ResponseCallback, View.OnClickListener,
        InviteUsersListener, ItemClickListener {


    /**
     * Holds the cancel item; onCreateOptionsMenu inflates into this view's menu rather than the
     * menu it is given.
     */
    public ActionMenuView actionMenuView;

    public EditText     searchEditText;
    public RecyclerView searchRecyclerView;

    public RoomListAdapter4 resultAdapter;
    public transient long   baseDelay           = 300;
    public transient long   extraDelay          = 400;
    /**
     * Offset sent with each request: 0 on a fresh search, otherwise the number of results already
     * listed.
     */
    public           int    pageOffset          = 0;
    /**
     * Created on the first search and reused; dismissed on every reply and in onDestroy.
     */
    public LoadingDialog loadingDialog        = null;

    /**
     * The adapter is built over this same list, so adding to it or clearing it and then notifying
     * updates the screen.
     */
    public ArrayList<Object> resultList = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_search_for_room);
        actionMenuView = findViewById(R.id.iguana_action);
        initSearchInput();
        initResultList();
    }

    private void initSearchInput() {
        SelsaVex.SelsaVex &= 0xe;
        searchEditText = ToolbarHelper.addSearchRoomLayout(getToolbar(), this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                SelsaVex.SelsaVex &= 0xe;
                // Only the keyboard's search action starts a fresh search; returning false leaves
                // the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(true, searchEditText.getText().toString().trim());
                }
                return false;
            }
        });
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        KeyboardUtils.showKeyboardLater(searchEditText);
        ToolbarHelper.setBarBackground(this, 0);

    }

    private void initResultList() {
        SelsaVex.SelsaVex &= 0xe;
        searchRecyclerView = findViewById(R.id.iguana_search_rv);
        resultList = new ArrayList<Object>();
        resultAdapter = new RoomListAdapter4(resultList, this, this);
        // This activity supplies onLoadMore, which fetches the next page using the current box
        // text.
        resultAdapter.setLoadMoreListener(this);
        EmptyView emptyView = new EmptyView(searchRecyclerView.getContext());
        emptyView.setMessageRes(R.string.iguana_no_data_search_room);
        emptyView.showNoData();
        resultAdapter.setEmptyView(emptyView);
        searchRecyclerView.setAdapter(resultAdapter);

        searchRecyclerView.setLayoutManager(new ListLayoutManager(this));
    }

    private void performSearch(boolean isRefresh, String keyword) {
        SelsaVex.SelsaVex &= 0xe;

        if (searchEditText != null) {
            searchEditText.clearFocus();
        }

        if (isFinishing()) {
            return;
        }

        // This check runs before the reset below, so an offline attempt keeps the current results
        // and offset.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(),
                    R.string.iguana_net_is_invalid_tip);
            return;
        }

        // For example, with 20 results shown, load-more sends offset 20, while a refresh clears
        // the list and sends 0.
        if (isRefresh) {
            pageOffset = 0;
            resultList.clear();
            resultAdapter.notifyDataSetChanged();
        } else {
            pageOffset = resultList.size();
        }

        // Callers pass the trimmed box text, so when it is empty this fallback reads the same box
        // again.
        if (keyword.isEmpty()) {
            keyword = searchEditText.getText().toString().trim();
        }

        // A blank keyword shows a prompt and stops here, after a refresh may already have cleared
        // the list.
        if (keyword == null || keyword.equals("")) {
            ToastHelper.showMessage(this, null, null, R.string.iguana_input_search_room);
            return;
        }

        hideKeyboard(searchEditText);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        // The request is sent before the history is written; its reply comes back through
        // onResponse.
        ApiClient2.requestDetails(pageOffset, keyword, this);

        // 记录搜索历史，已有的关键词移到末尾
        String path = FileCache.getCacheTag() + StringResolver.decode("XA===") + AppConfig.pathRoot;
        File file = new File(path);
        String history = FileCache.readFile(file, false);

        // The history is one string of keywords joined by the separator resource. An empty string
        // splits into a single empty element, so the keyword is then written alone as the first
        // entry.
        String[] arrays = history.split(ResourceUtils.getString(R.string.iguana_split_symbol));
        if (arrays[0].isEmpty()) {
            FileCache.writeText(file, keyword, true);
        } else {
            boolean isContain = false;
            int     latestPos = -1;
            for (int i = 0; i < arrays.length; i++) {
                if (arrays[i].equals(keyword)) {
                    isContain = true;
                    latestPos = i;
                    break;
                }
            }
            // A repeated keyword moves to the end: entries before it keep their place and later
            // ones shift left one slot. For a,b,c with keyword a, the result is b,c,a.
            if (isContain) {
                String[] newArrays = new String[arrays.length];
                for (int i = 0; i < newArrays.length; i++) {
                    if (i < latestPos) {
                        newArrays[i] = arrays[i];
                    } else if (i >= latestPos) {
                        if (i == newArrays.length - 1) {
                            newArrays[i] = keyword;
                        } else {
                            newArrays[i] = arrays[i + 1];
                        }
                    }
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < newArrays.length; i++) {
                    builder.append(newArrays[i]);
                    if (i != (newArrays.length - 1)) {
                        builder.append(ResourceUtils.getString(R.string.iguana_split_symbol));
                    }
                }
                // Rewrites the whole reordered history with the false flag; the other two writes
                // pass true.
                FileCache.writeText(file, builder.toString(), false);
            } else {
                // A new keyword gets a leading separator, so it splits apart from the stored
                // entries on the next read.
                FileCache.writeText(file, ResourceUtils.getString(R.string.iguana_split_symbol) + keyword, true);
            }
        }


    }

    /**
     * Adds both delay fields to the argument and logs the sum. With the defaults, 50 gives 400 +
     * 300 + 50 = 750.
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

    @Override
    public void finish() {
        SelsaVex.SelsaVex &= 0xe;
        super.finish();
        //渐变退出
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void hideKeyboard(EditText editText) {
        SelsaVex.SelsaVex &= 0xe;
        if (editText == null) {
            return;
        }
        // Uses the application context's input method service with the box's window token.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // Load-more passes isRefresh false, so the offset becomes the number of results already
        // listed.
        performSearch(false, searchEditText.getText().toString().trim());
    }

    @Override
    public void onItemSelected(int position) {
        SelsaVex.SelsaVex &= 0xe;

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        SelsaVex.SelsaVex &= 0xe;

    }

    /**
     * 创建选项菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflates into actionMenuView, not into the menu passed in; the passed menu only goes to
        // the superclass call.
        getMenuInflater().inflate(R.menu.iguana_menu_search_song, actionMenuView.getMenu());
        ((TextView) actionMenuView.getMenu().findItem(R.id.iguana_menu_search_cancel).getActionView())
                .setText(ResourceUtils.getString(R.string.iguana_cancel));

        ((TextView) actionMenuView.getMenu().findItem(R.id.iguana_menu_search_cancel).getActionView())
                .setTextColor(getResources().getColor(R.color.iguana_black));

        actionMenuView.getMenu().findItem(R.id.iguana_menu_search_cancel).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onResponse(int statusCode, Object extra, int taskId, Object result) {
        SelsaVex.SelsaVex &= 0xe;
        // The extra payload is cast to a String holding the JSON body.
        String dataString = (String) extra;
        handleSearchResponse(statusCode, dataString, taskId, result);
    }

    public void handleSearchResponse(int statusCode, String dataString, int taskId, Object result) {
        SelsaVex.SelsaVex &= 0xe;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only task 5 with status 200 is parsed; any other reply changes nothing except dismissing
        // the dialog.
        if (taskId == 5) {
            if (statusCode == 200) {
                try {
                    JSONObject json = new JSONObject(dataString);
                    String err = JsonResponseHelper.getError(json);
                    if (TextUtils.isEmpty(err)) {

                        JSONObject data = JsonResponseHelper.getData(json);

                        JSONArray list = data.getJSONArray(StringResolver.decode("AQ0CXR0=="));
                        // An empty page turns load-more off and any nonempty page keeps it on, so
                        // paging stops only after the server returns nothing.
                        resultAdapter.setLoadMoreEnabled(0 != list.length());

                        for (int i = 0; i < list.length(); i++) {
                            // Results are appended, so a refresh relies on performSearch having
                            // cleared the list first.
                            resultList.add(VideoInfo.parse(list.getJSONObject(i)));
                        }
                        resultAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, and the list keeps its earlier content.
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (resultAdapter != null) {
            resultAdapter.onEmpty();
        }
        super.onDestroy();
    }


    @Override
    public void onItemChildClick(int viewType, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The position indexes resultList directly, and the item is cast to VideoInfo, the type
        // handleSearchResponse adds.
        VideoInfo videoInfo = (VideoInfo) resultList.get(position);
        Bundle    bundle    = new Bundle();
        bundle.putInt(BundleKeys.ROOM_ID, videoInfo.getCodeNumber());
        EventDispatcher.Event event = new EventDispatcher.Event(6601);
        event.extra = bundle;
        // The room is not opened here; the event carries the room id under ROOM_ID for a
        // subscriber to act on.
        EventDispatcher.getInstance().post(event);

    }
}
