/*
 * Shows the user's friends, lets them search by keyword, and hands the tapped friend, along with
 * the share payload from the launching intent, to a popup or sends it straight as a chat message.
 * onCreate reads the intent extras and builds the three popups. onStart loads the first page
 * through fetchFriends, onLoadMore appends further pages, and searchFriends swaps the list for
 * search results. filteredFriends is the adapter's backing list and is shared by paging, search
 * and clearing. While results are shown, allFriends holds the paged list and searchApplied is
 * true; clearing the search text puts that list back.
 */
package selraren.greater.safely.inroom.category;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.safely.MainApplication;
import selraren.greater.safely.keypath.EmptyView;
import selraren.greater.safely.keypath.ListDecoration;
import selraren.greater.safely.keypath.LoadingView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

import unnamed.AppConfig;
import unnamed.ChatManager;
import unnamed.RecordStore2;
import unnamed.ChatMessage;
import unnamed.CommonUtils;
import unnamed.CpMessageBody;
import unnamed.EventDispatcher;
import unnamed.FocusFriendAdapter;
import unnamed.HttpClient2;
import unnamed.InviteUsersListener;
import unnamed.JsonResponseHelper;
import unnamed.KeyboardUtils;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.SessionData;
import unnamed.ShareGamePopup;
import unnamed.ShareRoomPopup;
import unnamed.SongSharePopup;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UserProfile;
import unnamed.VideoInfo;
import unnamed.ShareContent;

public class ShareToFriendsActivity extends BaseActivity implements FocusFriendAdapter.OnItemClickListener, TextWatcher, View.OnClickListener, InviteUsersListener {
    /**
     * Intent extra keys read in onCreate; a launcher must build its intent with these same
     * constants for the payload to be found.
     */
    public static final String PARCELABLE_EXTRA_KEY = StringResolver.decode("FhkfXAgvEkEcEw===");
    public static final String SERIALIZABLE_EXTRA_KEY = StringResolver.decode("FhkfXAgvBk8fEQ===");
    public static final String SHARE_INFO_EXTRA_KEY = StringResolver.decode("FhkfXAgvE0EdGQ===");
    public static final String CHAT_TARGET_EXTRA_KEY = StringResolver.decode("FhkfXAgvFksQ=");
    /**
     * The three popups are created in onCreate, so after that they are non-null and onItemClick's
     * choice rests on which payload field is set.
     */
    public ShareRoomPopup imShareHelper;
    public SongSharePopup imShareHelperBySdk;
    public ShareGamePopup shareHelper;

    /**
     * Each payload field is null when the launching intent did not carry that extra; onItemClick
     * checks them in the order room share, parcelable share, chat target, serializable share.
     */
    public VideoInfo shareInfo;
    public SessionData parcelableShare;
    public ShareContent serializableShare;

    public CpMessageBody chatTarget;

    public LoadingView loadingView;
    public FocusFriendAdapter adapter;
    /**
     * Snapshot of the paged list taken on the first successful search and emptied when the search
     * text is cleared, so it holds data only while searchApplied is true.
     */
    public ArrayList<UserProfile> allFriends;
    /**
     * The adapter is built over this exact list object, so it is only ever cleared and refilled,
     * then adapter.refresh() is called to redraw.
     */
    public ArrayList<UserProfile> filteredFriends;

    public EditText searchEditText;
    public EmptyView emptyView;
    public RecyclerView friendRecyclerView;
    public Button deleteButton;
    /**
     * True from the first successful search until the search text is cleared; it stops paging and
     * keeps the snapshot from being overwritten.
     */
    private boolean searchApplied;
    /**
     * Both timeouts are added to the input by addDelay.
     */
    public transient  long timeoutShort =300;
    public transient  long timeoutLong=400;
    private void initViews() {
        SelsaVex.SelsaVex&=0xe;
        loadingView = findViewById(R.id.iguana_loading_view);

        searchEditText = findViewById(R.id.iguana_search_focus_friend_edittext);
        searchEditText.setHint(ResourceUtils.getString(R.string.iguana_search_friends_nick));

        deleteButton = findViewById(R.id.iguana_delete_btn);

        friendRecyclerView = findViewById(R.id.iguana_focus_friend_recyclerview);
        friendRecyclerView.setHasFixedSize(true);


        ListDecoration decoration = new ListDecoration(this);

        friendRecyclerView.setLayoutManager(decoration);

        emptyView = findViewById(R.id.iguana_focus_friend_emptyview);
        emptyView.setMessage(ResourceUtils.getString(R.string.iguana_no_focus_user_tip));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex&=0xe;
                // The empty view doubles as a retry button that reloads from offset 0.
                emptyView.setVisibility(View.INVISIBLE);
                loadingView.show();
                fetchFriends(0);
            }
        });

        allFriends = new ArrayList<>();
        filteredFriends = new ArrayList<>();
        // filteredFriends must not be reassigned later, or the adapter would keep drawing the old
        // list.
        adapter = new FocusFriendAdapter(filteredFriends);
        adapter.setInviteListener(this);
        friendRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        searchEditText.addTextChangedListener(this);
        deleteButton.setOnClickListener(this);

        // Enter starts a search; returning false leaves the key event to the EditText's own
        // handling as well.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                SelsaVex.SelsaVex&=0xe;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (loadingView != null) {
                        loadingView.show();
                    }
                    searchFriends();
                }
                return false;
            }
        });
    }

    /**
     * offset is the number of friends already shown; 0 replaces the list, any other value appends
     * a page.
     */
    private void fetchFriends(final int offset) {
        SelsaVex.SelsaVex&=0xe;
        HashMap<String, Object> params = new HashMap<>();
        // Java evaluates the nested helper calls first, and each writes its own entries into
        // params before the outer put stores the last pair; the offset enters through
        // Logger4.buildKey.
        params.put(Logger4.buildKey(offset, params, CommonUtils.putAppSecret(params, CommonUtils.putAppToken(params, StringResolver.decode("BggP="), "Bw4ASwc=="), "ABUKXB0=="), "EgIfRwYe="),
                StringResolver.decode("BhIOXEcXBFo0BhAWDw9iAAMV="));
        HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("BhIOXEcXBFo0BhAWDw9iAAMV="), HttpClient2.RequestMethod.POST, params, new HttpClient2.ResponseCallback() {
            public void onResponse(int httpStatusCode, String responseString, int errorCode, Object extra) {
                SelsaVex.SelsaVex&=0xe;
                // Hidden whatever the result, so a failed request does not leave the spinner
                // running.
                loadingView.hide();
                // users stays empty on a non-200 status, a parse error or a failed status flag;
                // with offset 0 that clears the list and shows the empty view.
                ArrayList<UserProfile> users = new ArrayList<>();
                if (httpStatusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        if (JsonResponseHelper.isSuccess(json)) {
                            JSONArray jsonArray = JsonResponseHelper.getDataArray(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                users.add(UserProfile.fromJson(jsonArray.getJSONObject(i)));
                            }
                            // A page with no entries turns load-more off; any non-empty page turns
                            // it back on.
                            adapter.setLoadMoreEnabled(users.size() != 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Example: with 20 friends shown, onLoadMore passes 20, the next page is appended
                // here and the list grows to 40 instead of being replaced.
                if (offset == 0) {
                    filteredFriends.clear();
                }
                filteredFriends.addAll(users);
                adapter.refresh();
                if (filteredFriends.isEmpty()) {
                    emptyView.showWithIcon(0, R.string.iguana_no_friends);
                } else {
                    emptyView.hide();
                }
            }

            @Override
            public void onComplete(int httpStatusCode, Object response, int errorCode, Object extra) {
                SelsaVex.SelsaVex&=0xe;
                // The response object is cast to String and handled by onResponse, so both paths
                // share one handler.
                onResponse(httpStatusCode, (String) response, errorCode, extra);
            }
        }, 0, null);
    }

    private void searchFriends() {
        SelsaVex.SelsaVex&=0xe;
        // The keyword is trimmed, so input of only spaces sends no request.
        final String keyword = searchEditText.getText().toString().trim();
        if (keyword.length() != 0) {
            deleteButton.setVisibility(View.VISIBLE);
            HashMap<String, Object> params = new HashMap<>();
            params.put(CommonUtils.putAppToken(params, StringResolver.decode("BggP="), "Bw4ASwc=="), MainApplication.requireInstance().getCachedToken());
            params.put(StringResolver.decode("HQgIRQ==="), keyword);
            params.put(StringResolver.decode("EgIfRwYe="), StringResolver.decode("AAQKXAoYT0gAHRwdBThLCAICRg==="));
            HttpClient2.request(AppConfig.baseLogPath, StringResolver.decode("AAQKXAoYT0gAHRwdBThLCAICRg==="), HttpClient2.RequestMethod.POST, params, new HttpClient2.ResponseCallback() {
                public void onResponse(int httpStatusCode, String responseString, int errorCode, Object extra) {
                    SelsaVex.SelsaVex&=0xe;
                    loadingView.hide();
                    if (httpStatusCode == 200) {
                        try {
                            JSONObject json = new JSONObject(responseString);
                            if (JsonResponseHelper.isSuccess(json)) {
                                // Keep the unfiltered list so it can be restored when the search is cleared
                                if (!searchApplied) {
                                    allFriends.clear();
                                    allFriends.addAll(filteredFriends);
                                }
                                // Set after the snapshot, so a second search in a row keeps the
                                // original paged list rather than the first search's results.
                                searchApplied = true;
                                filteredFriends.clear();
                                JSONArray jsonArray = JsonResponseHelper.getDataArray(json);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UserProfile item = UserProfile.fromJson(jsonArray.getJSONObject(i));
                                    filteredFriends.add(item);
                                }
                                // Fewer than 20 results turns load-more off; onLoadMore ignores
                                // calls anyway while searchApplied is true.
                                if (jsonArray.length() < 20) {
                                    adapter.setLoadMoreEnabled(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.refresh();
                    // An empty result shows the "can't find" message instead of the "no friends"
                    // text used for paging.
                    if (filteredFriends.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setMessageRes(R.string.iguana_cant_find_friend);
                        emptyView.showNoFriend();
                        return;
                    }
                    emptyView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onComplete(int httpStatusCode, Object response, int errorCode, Object extra) {
                    SelsaVex.SelsaVex&=0xe;
                    onResponse(httpStatusCode, (String) response, errorCode, extra);
                }
            }, 0, null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        SelsaVex.SelsaVex&=0xe;
        // position indexes filteredFriends, the list the adapter draws, so it matches whichever
        // view (paged or search) is shown.
        final UserProfile user = filteredFriends.get(position);
        // The room popup wins when shareInfo is present; otherwise the SDK popup, then a direct
        // chat message, then the game popup are tried in turn.
        if (imShareHelper == null || shareInfo == null) {
            if (parcelableShare != null) {
                if (imShareHelperBySdk != null) {
                    imShareHelperBySdk.showWithData(getWindow().getDecorView(), Gravity.CENTER, 0, 0, user, parcelableShare);
                    return;
                }
            }
            if (chatTarget != null) {
                // The chat target is sent as a custom message to the tapped friend's uid; this
                // branch shows no popup.
                ChatManager.getInstance().sendCustomObjectMessage(chatTarget, user.getUidValue(), new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        SelsaVex.SelsaVex&=0xe;
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.userId = user.getUidValue();
                        chatMessage.time = System.currentTimeMillis();
                        chatMessage.groupId = chatTarget.groupId;
                        // The record store is updated only for a non-zero uid.
                        if (chatMessage.userId != 0) {
                            RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 0);
                        }
                        // Event -603 is posted on both success and failure; cancelable is true
                        // here and false in onError, and that flag is what tells the outcome
                        // apart.
                        EventDispatcher.Event event = new EventDispatcher.Event(-603);
                        event.data = ResourceUtils.getString(R.string.iguana_app_name);
                        event.payload = user.getUidValue();
                        event.cancelable = true;
                        EventDispatcher.getInstance().post2(event);
                        ToastHelper.showToast(MainApplication.requireInstance(), ResourceUtils.getString(R.string.iguana_share_success));
                        // The activity closes only after a successful send; on error it stays open
                        // so another friend can be picked.
                        ShareToFriendsActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        SelsaVex.SelsaVex&=0xe;
                        EventDispatcher.Event event = new EventDispatcher.Event(-603);
                        event.data = ResourceUtils.getString(R.string.iguana_app_name);
                        event.payload = user.getUidValue();
                        event.cancelable = false;
                        EventDispatcher.getInstance().post2(event);
                        ToastHelper.showToast(MainApplication.requireInstance(), ResourceUtils.getString(R.string.iguana_share_fail));
                    }

                    @Override
                    public void onProgress(int progress) {
                        SelsaVex.SelsaVex&=0xe;
                    }
                });
            } else if (shareHelper != null && serializableShare != null) {
                // 17 is the value of Gravity.CENTER, the same placement the SDK popup uses.
                shareHelper.showAt(getWindow().getDecorView(), 17, 0, 0, user, serializableShare);
            }
        } else {
            imShareHelper.showAtLocation2(getWindow().getDecorView(), 17, 0, 0, user, shareInfo);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        SelsaVex.SelsaVex&=0xe;
    }
    /**
     * Writes the given delay to the log under a fixed decoded tag; addDelay calls it.
     */
    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex&=0xe;
        String logTag=StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, logTag);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        SelsaVex.SelsaVex&=0xe;
    }
    /**
     * Search results are not paged, so load-more does nothing while they are shown; otherwise the
     * current list size becomes the next offset.
     */
    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex&=0xe;
        if (searchApplied) {
            return;
        }
        fetchFriends(filteredFriends != null ? filteredFriends.size() : 0);
    }

    @Override
    public void onClick(final View v) {
        SelsaVex.SelsaVex&=0xe;
        // Emptying the text fires onTextChanged, which restores the paged list and hides this
        // button.
        if (v.getId() == R.id.iguana_delete_btn) {
            searchEditText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex&=0xe;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.iguana_activity_share_to_friends);
        initViews();
        // Missing extras give null, which onItemClick uses to skip that share path.
        shareInfo = (VideoInfo) getIntent().getSerializableExtra(SHARE_INFO_EXTRA_KEY);
        parcelableShare = getIntent().getParcelableExtra(PARCELABLE_EXTRA_KEY);
        chatTarget = (CpMessageBody) getIntent().getSerializableExtra(CHAT_TARGET_EXTRA_KEY);
        serializableShare = (ShareContent) getIntent().getSerializableExtra(SERIALIZABLE_EXTRA_KEY);
        // backButtonRes is inherited from BaseActivity.
        ToolbarHelper.setBackButtonRes(getToolbar(), this, R.string.iguana_share_friend, backButtonRes);
        imShareHelper = new ShareRoomPopup(this);
        imShareHelperBySdk = new SongSharePopup(this);
        shareHelper = new ShareGamePopup(this);
    }


    @Override
    public void onStart() {
        SelsaVex.SelsaVex&=0xe;
        super.onStart();
        // The spinner appears only when nothing is listed yet; a returning user keeps seeing the
        // old list while page 0 reloads.
        if (filteredFriends == null || filteredFriends.size() == 0) {
            if (loadingView != null) {
                loadingView.show();
            }
        }
        // Runs on every start, so the list is refreshed from offset 0 each time the screen becomes
        // visible.
        fetchFriends(0);
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex&=0xe;
        super.onStop();
        if (loadingView != null) {
            loadingView.hide();
        }
        // Hides the soft keyboard so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(searchEditText);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SelsaVex.SelsaVex&=0xe;
        // Text that is empty once trimmed ends search mode: the snapshot goes back into the
        // adapter's list and the highlight keyword is cleared.
        if (s.toString().trim().length() == 0) {
            deleteButton.setVisibility(View.INVISIBLE);
            adapter.setKeyword(null);
            if (searchApplied) {
                filteredFriends.clear();
                filteredFriends.addAll(allFriends);
                searchApplied = false;
            }
            adapter.refresh();
            // The snapshot is emptied after being copied back, so the next search takes a fresh
            // one.
            allFriends.clear();
            if (filteredFriends.isEmpty()) {
                emptyView.showWithIcon(0, R.string.iguana_no_friends);
            } else {
                emptyView.hide();
            }
            searchEditText.setHint(ResourceUtils.getString(R.string.iguana_search_friends_nick));
            return;
        }
        // The hint is cleared while there is text, and put back when the field is emptied.
        searchEditText.setHint("");
    }

    /**
     * Adds both timeouts to the input and logs the total; for example 100 gives 100 + 400 + 300 =
     * 800.
     */
    public long addDelay(long delay)
    {
        SelsaVex.SelsaVex&=0xe;
        long rst=delay+timeoutLong+timeoutShort;
        logDelay(rst);
        return rst;
    }
}
