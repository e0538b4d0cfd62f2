/*
 * Searches songs by keyword and lets the user pick one to sing in the current room. Typing, the
 * search key, history tags, singer suggestions and an intent extra all call searchSongs, which
 * sends a paged request. A reply reaches handleResponse only if it belongs to the newest request.
 * A picked song goes through onSongSelected, which may first take a seat, then playSong selects it
 * at once or hands it to AddSongTask to save in the background. Download progress and results come
 * back by id. Search history lives in one cache file that loadHistory reads and searchSongs
 * rewrites.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selraren.greater.presponse.pennyweight.guided.Panfiletoolbarcontroller;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.MiddlewaresearchActivity;
import selraren.greater.safely.keypath.ScrollOverrideLinearLayoutManager;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.AppConfig;
import unnamed.BaseAdapter2;
import unnamed.CountdownTextDialog;
import unnamed.DownloadDialogFragment;
import unnamed.DialogInterface2;
import unnamed.EventDispatcher;
import unnamed.ExecutorUtils;
import unnamed.FileCache;
import unnamed.HandlerUtil;
import unnamed.HttpClient2;
import unnamed.InviteUsersListener;
import unnamed.ApiClient2;
import unnamed.ItemStore;
import unnamed.IndexedItem;
import unnamed.GiftUser;
import unnamed.KeyboardUtils;
import unnamed.LoadingDialog;
import unnamed.LyricRepository;
import unnamed.Logger4;
import unnamed.NetworkUtils;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.RoomActions;
import unnamed.RoomController;
import unnamed.RoomDialogManager;
import unnamed.Seat;
import unnamed.SongItem;
import unnamed.SongListAdapter;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.ToolbarHelper;
import unnamed.UserInfo;
import unnamed.VideoInfo;

public class LpresclassstartActivity extends MiddlewaresearchActivity implements HttpClient2.ResponseCallback, InviteUsersListener, View.OnClickListener, BaseAdapter2.OnItemLongClickListener, SongListAdapter.SongActionListener, LyricRepository.OnSongChangeListener, EventDispatcher.Listener{

    /**
     * Intent extra key. A non-empty value is searched right away in onCreate and stops
     * setupSearchBar from raising the keyboard.
     */
    public static final String EXTRA_KEYWORD = StringResolver.decode("FhkfXAgvCksLKw4cEw9d=");

    /** Opens the song search, from which songs are added to the user's music. */
    public static void launch(android.content.Context context) {
        ActivityRouter.startActivitySafely(context, new android.content.Intent(context, LpresclassstartActivity.class));
    }

    public EditText searchInput;
    public TextView historyLabel;
    public Panfiletoolbarcontroller historyTags;
    public String[] historyItems;
    public RecyclerView resultList;
    public SongListAdapter songAdapter;
    public TextView clearHistoryButton;
    public RelativeLayout historyLayout;
    /**
     * Created lazily by showDownloadDialog and reused. It is dismissed when the pending download
     * reports its result, or in onStop while finishing.
     */
    public DownloadDialogFragment downloadDialog;

    /**
     * Read only by computeDelay, which adds both delays to its argument.
     */
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;
    /**
     * Id of the song AddSongTask is saving; 0 means none. onDownloadResult resets it to 0 when the
     * matching result arrives, so later reports for that id are ignored.
     */
    public long pendingDownloadId;
    /**
     * Sent with every search request. Only onSingerSelected sets it true; the search key, history
     * tags, the intent keyword and focus on the box set it back to false.
     */
    public boolean fromSuggestion;
    /**
     * Created on the first search with load set, then reused. It is dismissed by handleResponse
     * and in onDestroy.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * 0 for a fresh search, otherwise the adapter's data count. It is sent as the request offset
     * and read again in handleResponse to choose between replacing and appending.
     */
    public int pageOffset = 0 ;
    /**
     * Id of the last song this screen selected; 0 means none is awaiting confirmation.
     */
    public int lastSongId;
    /**
     * Created on first use by showMaxTipDialog and reused afterwards.
     */
    public CountdownTextDialog maxTipDialog;
    /** Number of the newest search request; replies to older requests are ignored. */
    private int searchRequestId;
    /** True while a fresh search has been sent and its reply has not yet arrived. */
    private boolean resetPending;

    @Override
    public boolean canLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        return true;
    }

    @Override
    public void onCountChanged(int count) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // Keeps the current offset (isResetOffset false) and passes load false, so no loading
        // dialog appears and the history file is left alone.
        searchSongs(false,searchInput.getText().toString().trim(), false);
    }

    @Override
    public void onSongSelected(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        // Only a user with profile role 1 goes through the seat checks; a null user or any other
        // role plays the song directly.
        UserInfo self = RoomActions.getCurrentUser();
        if(self!= null && self.getProfile().getRole() == 1) {
            List<IndexedItem> seats = RoomController.getInstance().getMicList();
            int seatCount = seats.size();
            boolean hasFreeSeat = false;
            // Scans every seat. A seat holding the current user's id opens the rank dialog and
            // ends the method. An empty seat, or one whose lookup throws, counts as free.
            for(int i =0; i < seatCount; i++) {
                try {
                    GiftUser u = seats.get(i).getItem();
                    if (u != null && u.getUserId() == Strategycentertadvappinfo.requireInstance().getUserId()) {
                        // 当前用户已在麦上
                        RoomDialogManager.getInstance().showRank();
                        return;
                    }
                    if(u == null) {
                        hasFreeSeat = true;
                    }
                } catch (Exception e) {
                    hasFreeSeat = true;
                }
            }
            VideoInfo info = RoomController.getInstance().getOrCreateRoomInfo();
            if(info == null) return;
            GiftUser u = RoomController.getInstance().getSelfSeat();
            // Refused when no seat is free, or when getPages() is non-zero and the user has no
            // seat or is not on it. For example, pages 0 with one empty seat takes a seat and
            // plays even without a self seat.
            if((info.getPages() != 0 && (u == null || !u.isOnSeat())) || !hasFreeSeat) {
                ToastHelper.showToast(this, R.string.iguana_apply_for_seats_before_sing);
            } else {
                RoomActions.takeSeat(Strategycentertadvappinfo.requireInstance().getUserId(), -1, 0, 0);
                playSong(song);
            }
            return;

        }

        playSong(song);

    }

    private void playSong(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        // A non-null hasSong result takes the immediate path: the song is stored, selected in the
        // room and remembered in lastSongId. Its lyric entry is added only if findLyric returns
        // null. Any other song is saved first through AddSongTask.
        if(LyricRepository.getInstance().hasSong(song.getId()) != null) {
            ItemStore.getInstance().insertItem(song);
            RoomActions.selectSong(song.getId(), song.getName(), "");
            lastSongId = song.getId();
            if(LyricRepository.getInstance().findLyric(song.getId()) == null) {
                LyricRepository.getInstance().addSong(song.getId(), song.getSinger(), song.getPath());
            }
        } else {
            addSong(song);

        }
    }

    @Override
    public void onDownloadResult(boolean ok, int id) {
        SelsaVex.SelsaVex &= 0xe;
        // Results for other ids are ignored. Clearing pendingDownloadId before anything else turns
        // a repeated result for the same id into a no-op.
        if(pendingDownloadId == id) {
            pendingDownloadId = 0;
            if(this.downloadDialog != null && this.downloadDialog.isVisible()) {
                this.downloadDialog.dismiss();
            }
            if(ok) {
                List<SongItem> items = this.songAdapter.getItems();
                // Every list item with the matching id is selected. lastSongId then lets
                // onSongListChanged confirm it.
                for(SongItem song : items) {
                    if(song.getId() == id) {
                        RoomActions.selectSong(song.getId(),song.getName(), "");
                        lastSongId = id;
                    }
                }
            } else {
                ToastHelper.showToastMessage(this, ResourceUtils.getString(R.string.iguana_ktv_download_fail));
            }
        }
    }

    @Override
    public void onDownloadProgress(long id, long current, long total) {
        SelsaVex.SelsaVex &= 0xe;
        if(this.pendingDownloadId == id) {
            if(this.downloadDialog != null && this.downloadDialog.isVisible()) {
                // Integer percent from float division; 512 of 2048 gives 0.25 * 100 = 25. With
                // total 0 the quotient is NaN when current is 0, which casts to 0. Otherwise it is
                // Infinity, which casts to Integer.MAX_VALUE.
                int progress = (int) ((current / (float) total) * 100);
                this.downloadDialog.setProgress(progress);
            }
        }
    }

    @Override
    public void onLoggedOut() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSingerSelected(String singer) {
        SelsaVex.SelsaVex &= 0xe;
        // Set before the search so the request is flagged as a suggestion. load true shows the
        // loading dialog and saves the singer to history.
        fromSuggestion = true;
        searchInput.setText(singer);
        searchSongs(true, singer, true);
    }

    @Override
    public void finish() {
        SelsaVex.SelsaVex &= 0xe;
        super.finish();
        // Applied after super.finish so the screen closes with a fade rather than the default
        // transition.
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        // The layout must exist before the setup calls, which look up views by id. loadHistory
        // must also run before any search, because searchSongs starts by hiding the history views
        // it fetches.
        setContentView(R.layout.iguana_activity_search_ktv_accompany);

        setupSearchBar();
        loadHistory();
        setupResultList();

        //外部传入关键字时直接执行搜索
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if(!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            fromSuggestion = false;
            searchSongs(true, keyword, true);
        }

        // Both registrations are undone in onDestroy. -610 is the only event code subscribed here.
        LyricRepository.getInstance().register(this);
        EventDispatcher.getInstance().subscribe(this, -610);
    }

    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        EventDispatcher.getInstance().unsubscribe(this);
        super.onDestroy();
        LyricRepository.getInstance().unregister(this);
    }

    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        // Dismissed only when the activity is finishing, so a screen that is merely stopped keeps
        // its download dialog.
        if(this.isFinishing()) {
            if (this.downloadDialog != null) {
                this.downloadDialog.dismiss();
            }
        }
    }

    @Override
    public void refreshContent() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onResponse(int code, Object body, int requestId, Object tag) {
        SelsaVex.SelsaVex &= 0xe;
        // The body is cast to String without a check, so callers must pass a String or null.
        handleResponse(code, (String)body, requestId, tag);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(EditText editTextSearch) {
        SelsaVex.SelsaVex &= 0xe;
        if (editTextSearch == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
    }

    /**
     * The loading dialog is dismissed for every response. Only request 8 with a non-null body
     * updates the list, and tag must be an Integer, since it is unboxed as each item's order.
     */
    public void handleResponse(int code, String body, int requestId, Object tag) {
            SelsaVex.SelsaVex &= 0xe;
            if(this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
            if (requestId == 8) {
                    if (body != null) {
                        ArrayList<SongItem> songs = ApiClient2.parseItems(body);
                        List<Seat> seats = LyricRepository.getInstance().getSongList();
                        // Each parsed item starts at status 0 and becomes 1 when its id matches a
                        // songId in the repository's song list. onSongListChanged reapplies the
                        // same rule later.
                        for(int i =0; i< songs.size(); i++) {
                            // tag is unboxed here, so a null tag throws once the page has at least
                            // one item.
                            songs.get(i).setOrder((Integer) tag);
                            songs.get(i).setStatus(0);
                            for(int j = 0 ;j< seats.size(); j++) {
                                if(songs.get(i).getId() == seats.get(j).songId) {
                                    //已点过这首歌
                                    songs.get(i).setStatus(1);
                                }
                            }
                        }
                        // Offset 0 marks a fresh search, whose page replaces the list; any other
                        // offset appends the page.
                        if (pageOffset == 0) {
                            songAdapter.setItems(songs);
                        } else {
                            songAdapter.addItems(songs);
                        }
                        //列表为空时隐藏
                        if(songAdapter.getItemCount() > 0) {
                            resultList.setVisibility(View.VISIBLE);
                        } else {
                            resultList.setVisibility(View.GONE);
                        }
                        // An empty page turns load-more off until a later reply brings items.
                        songAdapter.setLoadMoreEnabled(songs.size() != 0);
                    }

            }
    }

    private void addSong(final SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        // Storage checks and saving run off the UI thread. The task posts its dialogs back through
        // runOnUiThread.
        ExecutorUtils.executeOnCachedExecutor(new AddSongTask(this, song));
    }

    boolean isExternalStorageMounted(){
        SelsaVex.SelsaVex &= 0xe;
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    void showMaxTipDialog(){
        SelsaVex.SelsaVex &= 0xe;
        if (maxTipDialog == null){
                maxTipDialog = new CountdownTextDialog(this);
        }
        // Message and button are set again on every call. Confirming only dismisses the dialog.
        maxTipDialog.setMessage(ResourceUtils.getString(R.string.iguana_sd_card_max_tip));
        maxTipDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
        maxTipDialog.show();
    }

    void showDownloadDialog(String title){
        SelsaVex.SelsaVex &= 0xe;
        if (downloadDialog == null){
            downloadDialog = new DownloadDialogFragment();
        }
        // Each call shows the reused dialog again with the new title.
        downloadDialog.showDialog(getSupportFragmentManager(),StringResolver.decode("Hw4KSjofD0k=="), title);
    }

    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        // Sums the two fields with base; for base 100 that is 400 + 300 + 100 = 800. The total is
        // logged and returned.
        long delay = extraDelay + baseDelay + base;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String c = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, c);
    }

    private void setupSearchBar() {
        SelsaVex.SelsaVex &= 0xe;
        ToolbarHelper.setBackAndTitle(getTitleBar(), this, ResourceUtils.getString(R.string.iguana_search), getResources().getDrawable(R.drawable.iguana_black_icon_more_70),titleBarMenuAction,0);
        ToolbarHelper.setBarBackground(this,0);
        TextView searchButton = findViewById(R.id.iguana_tv_search);
        searchButton.setText(ResourceUtils.getString(R.string.iguana_cancel));
        // The button beside the search box is relabelled as cancel and closes the screen.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    finish();
            }
        });
        searchInput = findViewById(R.id.iguana_edt_search_song);
        searchInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only the keyboard's search action runs a full search with the loading dialog
                    // and a history save. Returning false leaves the action unconsumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        fromSuggestion = false;
                        searchSongs(true, searchInput.getText().toString().trim(),true);
                    }
                return false;
            }
        });
        searchInput.setHint(ResourceUtils.getString(R.string.iguana_input_search));
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEYWORD))) {
            // 没有传入关键字时弹出输入法
            KeyboardUtils.showKeyboardLater(searchInput);
        }
        Button clearButton = findViewById(R.id.iguana_delete_btn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    searchInput.setText("");
            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Gaining focus clears the suggestion flag, so later typed searches are sent
                    // with fromSuggestion false.
                    if (hasFocus) {
                        fromSuggestion = false;
                    }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                SelsaVex.SelsaVex &= 0xe;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only edits made while the box has focus send a search, so setText after a
                    // focus-clearing search does not send a second one. Each non-blank edit starts
                    // a fresh search with load false, and searchRequestId lets only the newest
                    // reply through.
                    if (searchInput.hasFocus()) {
                        if (s.toString().trim().length() > 0) {
                            clearButton.setVisibility(View.VISIBLE);
                            searchSongs(true, searchInput.getText().toString().trim(),false);
                        } else {
                            clearButton.setVisibility(View.GONE);
                        }
                    }
            }
            @Override
            public void afterTextChanged(Editable s) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

    private void loadHistory(){
        SelsaVex.SelsaVex &= 0xe;
        // 历史搜索
        historyLayout = findViewById(R.id.iguana_rl_history);
        clearHistoryButton = findViewById(R.id.iguana_tv_clear_history);
        clearHistoryButton.setText(ResourceUtils.getString(R.string.iguana_clear_search_history));
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    historyLabel.setVisibility(View.GONE);
                    clearHistoryButton.setVisibility(View.GONE);
                    historyTags.setVisibility(View.GONE);
                    // Clears history by writing empty text to the path that loadHistory and
                    // searchSongs also build. All three path expressions must stay identical.
                    String path = FileCache.getCacheTag() + StringResolver.decode("XA===") + AppConfig.pathRootAlt;
                    File file = new File(path);
                    FileCache.writeText(file, "", false);
            }
        });

        historyLabel = findViewById(R.id.iguana_search_history_tv);
        historyLabel.setText(ResourceUtils.getString(R.string.iguana_search_history));
        historyTags = findViewById(R.id.iguana_history_search_viewgroup);
        String path = FileCache.getCacheTag() + StringResolver.decode("XA===") + AppConfig.pathRootAlt;
        File file = new File(path);
        String content = FileCache.readFile(file, false);
        String split = ResourceUtils.getString(R.string.iguana_split_symbol);
        // An empty file splits into one empty string, which the check below treats as no history.
        // String.split reads the separator as a regular expression.
        historyItems = content.split(split);
        if (historyItems.length > 0 && !historyItems[0].isEmpty()) {
            historyLabel.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
            historyTags.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
            fillHistoryTags(historyTags, historyItems);
        }else {
            hideHistoryViews();
        }
    }
    private void fillHistoryTags(Panfiletoolbarcontroller historyTags, final String[] histories) {
        SelsaVex.SelsaVex &= 0xe;
        // Old tags are removed first so a repeated call does not duplicate them.
        historyTags.removeAllViews();
        for (int i = 0; i < histories.length; i++) {
            View viewChild = LayoutInflater.from(this).inflate(R.layout.iguana_hot_search_list_item, historyTags, false);
            TextView historyItem = (TextView) viewChild;
            historyItem.setText(histories[i]);
            viewChild.setBackgroundResource(R.drawable.iguana_shape_gray_15dp);
            viewChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    fromSuggestion = false;
                    // The search runs before setText. A search with load clears the box's focus
                    // when it proceeds, so the setText that follows does not also fire the text
                    // watcher's search.
                    searchSongs(true, ((TextView) v).getText().toString(), true);
                    searchInput.setText(((TextView) v).getText().toString());
                }
            });
            historyTags.addView(viewChild);
        }
    }
    private void hideHistoryViews() {
        SelsaVex.SelsaVex &= 0xe;
        historyLabel.setVisibility(View.GONE);
        clearHistoryButton.setVisibility(View.GONE);
        historyTags.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }
    private void setupResultList(){
        SelsaVex.SelsaVex &= 0xe;
        resultList = findViewById(R.id.iguana_search_rv);
        songAdapter = new SongListAdapter();
        songAdapter.setOnItemLongClickListener(this);
        songAdapter.setLoadMoreListener(this);
        songAdapter.setListener(this);
        resultList.setAdapter(songAdapter);
        resultList.setLayoutManager(new ScrollOverrideLinearLayoutManager(this));
        // Without an item animator, replaced or appended pages appear without animation.
        resultList.setItemAnimator(null);
        resultList.setHasFixedSize(true);
    }
    private void searchSongs(boolean isResetOffset, String key, boolean load){
        SelsaVex.SelsaVex &= 0xe;
        // History views are hidden on every call, including calls that return early.
        hideHistoryViews();
        if (isFinishing()) {
            return ;
        }
        if (!NetworkUtils.isNetworkAvailable()){
            ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), R.string.iguana_net_is_invalid_tip);
            return;
        }
        // A load-more waits until the pending fresh search has replied.
        if (!isResetOffset && resetPending) {
            return;
        }
        if (isResetOffset) {
            pageOffset = 0;
        } else {
            // A load-more starts after the items already held; with 20 loaded it requests offset
            // 20.
            pageOffset = songAdapter.getDataCount();
        }
        String keyword = key;
        // An empty key falls back to the box's trimmed text. If that is empty too, an alert asks
        // for input and no request is sent.
        if(key.isEmpty()) {
            keyword = searchInput.getText().toString().trim();
        }
        if (keyword == null || keyword.equals("")) {
            ToastHelper.showAlertDialog(this, null, null, R.string.iguana_input_singer_tips);
        } else {
            // load true marks a confirmed search: focus and keyboard are dropped, the loading
            // dialog shows, and the keyword is saved to history below.
            if(load) {
                if (searchInput != null) {
                    searchInput.clearFocus();
                }
                hideKeyboard(searchInput);

                if(this.loadingDialog == null) {
                    this.loadingDialog = new LoadingDialog(this);
                }
                this.loadingDialog.show();
            }

            // Each request takes the next number, and its reply is applied only if no newer
            // request has started. A fresh search keeps resetPending true until an applied reply
            // clears it, which blocks load-more meanwhile.
            final int requestId = ++searchRequestId;
            resetPending = isResetOffset;
            ApiClient2.requestWithFlag(pageOffset, keyword, fromSuggestion, new HttpClient2.ResponseCallback() {
                @Override
                public void onResponse(int tag, Object body, int code, Object extra) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Only the newest request may change the list.
                    if (requestId == searchRequestId) {
                        resetPending = false;
                        // Arguments are forwarded in the order received. The third value is what
                        // handleResponse compares with 8, and the fourth becomes each item's
                        // order.
                        LpresclassstartActivity.this.onResponse(tag, body, code, extra);
                    }
                }
            });
            //保存搜索历史
            if (!load) return;
            final String finalKeyword = keyword;
            // The history file is rewritten later through the handler, not inside this call.
            HandlerUtil.postRunnable(new Runnable() {
                @Override
                public void run() {
                    SelsaVex.SelsaVex &= 0xe;
                    String path = FileCache.getCacheTag() + StringResolver.decode("XA===") + AppConfig.pathRootAlt;
                    File file = new File(path);
                    String content = FileCache.readFile(file, false);
                    String split = ResourceUtils.getString(R.string.iguana_split_symbol);
                    String[] items = content.split(split);
                    // No stored history yet, so the keyword becomes the only entry.
                    if (items.length < 1 || items[0].isEmpty()) {
                        FileCache.writeText(file, finalKeyword, true);
                    } else {
                        int size = items.length;
                        StringBuilder sb = new StringBuilder();
                        sb.append(finalKeyword);
                        // The keyword goes first, followed by the first five stored entries minus
                        // any copy of it, so the file holds at most six. For example, stored a, b,
                        // c with keyword b becomes b, a, c.
                        for (int i = 0; i < size ; i++) {
                            if (i >= 5) break;
                            String item = items[i];
                            if (!item.equals(finalKeyword)) {
                                if (sb.length() > 0) {
                                    sb.append(split);
                                }
                                sb.append(item);
                            }
                        }
                        FileCache.writeText(file, sb.toString(), false);
                    }
                }
            });
        }
    }

    @Override
    public void onSongListChanged() {
        SelsaVex.SelsaVex &= 0xe;
        List<SongItem> items = this.songAdapter.getItems();
        List<Seat> seats = LyricRepository.getInstance().getSongList();
        // Recomputes every listed item's status from the repository's song list: 1 when its id is
        // there, otherwise 0.
        for(int i =0; i < items.size(); i++) {
            items.get(i).setStatus(0);
            for(int j =0; j < seats.size(); j++) {
                if(items.get(i).getId() == seats.get(j).songId) {
                   items.get(i).setStatus(1);
                   // The success toast fires once, when the song this screen last selected shows
                   // up with the current user's uid. lastSongId is then cleared.
                   if(lastSongId != 0 && lastSongId == seats.get(j).songId) {
                        if(seats.get(j).uid == Strategycentertadvappinfo.requireInstance().getUserId()) {
                            lastSongId = 0;
                            ToastHelper.showToastMessage(this,ResourceUtils.getString(R.string.iguana_sort_success));
                        }
                    }
                }
            }

        }
        this.songAdapter.refresh();
    }

    @Override
    public void onEvent(EventDispatcher.Event event) {
        SelsaVex.SelsaVex &= 0xe;
        // Only code -610, the one subscribed in onCreate, closes the screen.
        if(event.code == -610) {
            finish();
        }
    }

    @Override
    public void onItemLongClick(BaseAdapter2 adapter, View v, int position) {
        SelsaVex.SelsaVex &= 0xe;
    }
}
