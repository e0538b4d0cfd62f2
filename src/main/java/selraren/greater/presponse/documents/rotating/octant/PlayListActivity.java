/*
 * Shows the songs of the shared PlaybackQueue singleton in a RecyclerView through a
 * SongListAdapter, with a search field, an edit mode for deleting several songs at once, and a
 * button that opens LpresclassstartActivity to add songs. In onCreate the activity registers with
 * the queue as both song-list listener and playback listener, and onDestroy unregisters both.
 * Queue callbacks are posted to the UI thread before they touch the adapter. The visibility of
 * addView doubles as the edit-mode flag: visible means normal mode and gone means edit mode. The
 * long-click handler, the toolbar menu title and the menu action all read that flag. Search input
 * goes to SearchEditorListener and SearchTextWatcher, which filter the adapter and show or hide
 * noDataView.
 */
package selraren.greater.presponse.documents.rotating.octant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import selraren.greater.safely.keypath.Usersummarybaseinfohideuincell;
import selraren.greater.safely.inroom.category.BaseActivity;
import selraren.greater.safely.keypath.EmptyView;
import selraren.greater.safely.keypath.ListLayoutManager;
import selraren.greater.safely.keypath.LoadingView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.BaseAdapter2;
import unnamed.CountdownTextDialog;
import unnamed.Dimens;
import unnamed.DialogInterface2;
import unnamed.KeyboardUtils;
import unnamed.KeyboardWatcher;
import unnamed.Logger4;
import unnamed.PlaybackQueue;
import unnamed.ResourceUtils;
import unnamed.ResultNotifier;
import unnamed.Song;
import unnamed.SongListAdapter;
import unnamed.StringResolver;
import unnamed.ToolbarHelper;

/**
 * 播放列表界面
 */
public class PlayListActivity extends BaseActivity implements PlaybackQueue.SongListListener, PlaybackQueue.PlaybackListener, View.OnClickListener {

    public RecyclerView recyclerView;
    public EmptyView noDataView;

    /**
     * The search helper classes read this field directly to run its song filter. It also holds the
     * playing-song highlight and the row selection.
     */
    public SongListAdapter adapter;
    /**
     * The editable search field and searchTextView replace each other: the static label shows
     * while no query is open, and the field shows while one is.
     */
    public Usersummarybaseinfohideuincell searchView;
    public TextView searchTextView;
    /**
     * In normal mode addView is visible. In edit mode it is gone and deleteLayout, which holds
     * deleteView, is shown instead. checkView's selected state is the select-all toggle.
     */
    public TextView deleteView, addView, checkView;
    public LinearLayout deleteLayout, searchLayout;

    /**
     * The toolbar actions are inflated into this view's own menu rather than into the Menu passed
     * to onPrepareOptionsMenu.
     */
    public ActionMenuView actionMenuView;

    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    /**
     * Opens this screen through ActivityRouter.startActivitySafely, using an explicit intent with
     * no extras.
     */
    public static void start(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        ActivityRouter.startActivitySafely(context, new Intent(context, PlayListActivity.class));
    }

    public long sumOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long sum = extraOffset + baseOffset + value;
        logValue(sum);
        return sum;
    }

    public void logValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String text = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iguana_activity_selected_bgm);

        initToolbar(R.string.iguana_play_list, true);
        ToolbarHelper.setBarBackground(this, Color.TRANSPARENT);

        actionMenuView = findViewById(R.id.iguana_action);

        searchView = findViewById(R.id.iguana_search);
        searchTextView = findViewById(R.id.iguana_tvSearch);
        noDataView = findViewById(R.id.iguana_noDataView);
        LoadingView loadingView = findViewById(R.id.iguana_loadingView);

        recyclerView = findViewById(R.id.iguana_recyclerview);
        checkView = findViewById(R.id.iguana_checkView);
        addView = findViewById(R.id.iguana_tvAdd);
        deleteView = findViewById(R.id.iguana_tvDele);
        deleteLayout = findViewById(R.id.iguana_llDele);
        searchLayout = findViewById(R.id.iguana_llSearch);

        checkView.setText(ResourceUtils.getString(R.string.iguana_select_all));
        searchTextView.setText(ResourceUtils.getString(R.string.iguana_search_music));
        searchView.setHint(ResourceUtils.getString(R.string.iguana_search_music));
        addView.setText(ResourceUtils.getString(R.string.iguana_add_music));
        deleteView.setText(ResourceUtils.getString(R.string.iguana_delete));

        // The cast assumes noDataView sits in a FrameLayout, otherwise it throws
        // ClassCastException. The empty view is centred horizontally, 120dp below the top after
        // conversion to pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) noDataView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = Dimens.dp2px(120.0F);
        noDataView.setLayoutParams(layoutParams);

        adapter = new SongListAdapter();
        SongListAdapter adapter = this.adapter;
        // Highlights the song that is already current in the queue before any state callback
        // arrives. onStateChanged keeps the highlight in sync afterwards.
        adapter.setPlayingSong(PlaybackQueue.getInstance().getCurrentSong());
        adapter.setOnItemLongClickListener(new BaseAdapter2.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(BaseAdapter2 baseAdapter, View view, int position) {
                SelsaVex.SelsaVex &= 0xe;
                PlayListActivity activity = PlayListActivity.this;
                Song song = (Song) activity.adapter.getItem(position);

                // In normal mode a long press hands the pressed song to the queue's selectSong
                // with false and returns. In edit mode it leaves playback alone.
                if (activity.addView.getVisibility() == View.VISIBLE) {
                    PlaybackQueue.getInstance().selectSong(song, false);
                    return;
                }

                // In edit mode, a long press on a song that is not in the selection clears the
                // select-all toggle, so the toggle no longer shows every row as chosen.
                List<Song> list = activity.adapter.getSelectedSongs();
                if (!list.contains(song)) activity.checkView.setSelected(false);

            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new ListLayoutManager(this));

        // The keyboard search action filters once, and typing filters on every change. Both paths
        // end in noDataView being shown or hidden.
        searchView.setOnEditorActionListener(new SearchEditorListener(this));

        searchView.addTextChangedListener(new SearchTextWatcher(this));

        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(new KeyboardWatcher.Listener() {

            @Override
            public void onKeyboardHidden() {
                SelsaVex.SelsaVex &= 0xe;
                PlayListActivity activity = PlayListActivity.this;

                // When the keyboard closes with an empty query, the field collapses back to the
                // static label. If there is text in the field, it stays open.
                if (TextUtils.isEmpty(activity.searchView.getText())) {
                    activity.searchTextView.setVisibility(View.VISIBLE);
                    activity.searchView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardShown(int height) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });

        searchTextView.setOnClickListener(this);
        checkView.setOnClickListener(this);
        addView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        // Both registrations here are paired with removals in onDestroy, so the singleton queue
        // drops its references to this activity once it is destroyed.
        PlaybackQueue.getInstance().addListener(this);
        PlaybackQueue.getInstance().addStateListener(this);
    }


    @Override
    public void onDestroy() {
        SelsaVex.SelsaVex &= 0xe;
        PlaybackQueue.getInstance().removeStateListener(this);
        PlaybackQueue.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        SelsaVex.SelsaVex &= 0xe;
        Menu popMenu = actionMenuView.getMenu();
        // The menu is cleared first, so each invalidateOptionsMenu rebuilds it instead of adding
        // duplicate items.
        popMenu.clear();

        getMenuInflater().inflate(R.menu.iguana_menu_action, popMenu);

        MenuItem descItem = popMenu.findItem(R.id.iguana_action_desc);
        // The action is titled delete in normal mode and cancel in edit mode.
        descItem.setTitle(ResourceUtils.getString(addView.getVisibility() == View.VISIBLE ? R.string.iguana_delete : R.string.iguana_cancel));

        actionMenuView.setOnMenuItemClickListener(new ActionMenuView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SelsaVex.SelsaVex &= 0xe;
                if (item.getItemId() == R.id.iguana_action_desc) {
                    PlayListActivity activity = PlayListActivity.this;

                    // Entering edit mode hides the add button, shows the delete bar and clears
                    // select-all. Leaving edit mode restores the add button and hides the delete
                    // bar. invalidateOptionsMenu then runs onPrepareOptionsMenu again, which flips
                    // the title.
                    if (activity.addView.getVisibility() == View.VISIBLE) {
                        activity.adapter.setEditMode(true);
                        activity.addView.setVisibility(View.GONE);
                        activity.deleteLayout.setVisibility(View.VISIBLE);
                        activity.checkView.setSelected(false);
                    } else {
                        activity.adapter.setEditMode(false);
                        activity.addView.setVisibility(View.VISIBLE);
                        activity.deleteLayout.setVisibility(View.GONE);
                    }

                    activity.invalidateOptionsMenu();
                }

                return false;
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xe;
        // On each finger-down, the focused view and the event go to shouldHideKeyboard to decide
        // whether to close the soft keyboard for that view's window.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && shouldHideKeyboard(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onSongsUpdated(final List<Song> songs) {
        SelsaVex.SelsaVex &= 0xe;
        // Adapter changes are posted with runOnUiThread, so this callback can arrive on any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                adapter.setNewData(songs);
            }
        });
    }

    @Override
    public void onSongsScanned(List<Song> list) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onStateChanged(final int state, final Song song) {
        SelsaVex.SelsaVex &= 0xe;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // Only state 1 marks the song as playing. Any other state clears the highlight by
                // passing null.
                if (state == 1) adapter.setPlayingSong(song);
                else adapter.setPlayingSong(null);
            }
        });
    }

    @Override
    public void onResume() {
        SelsaVex.SelsaVex &= 0xe;
        super.onResume();
        // The list is reloaded on every resume, including a return from LpresclassstartActivity. An empty
        // queue closes this screen.
        List<Song> songList = PlaybackQueue.getInstance().getSongs();
        adapter.setNewData(songList);
        if (songList.isEmpty()) finish();
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // Dispatches by view id. The search row and the search label share one case.
        switch (view.getId()) {
            case R.id.iguana_checkView:
                // Flips the select-all toggle and pushes its new state to every row through the
                // adapter.
                checkView.setSelected(!checkView.isSelected());
                adapter.setAllSelected(checkView.isSelected());
                break;
            case R.id.iguana_llSearch:
            case R.id.iguana_tvSearch:
                // Swaps the label for the edit field and opens the keyboard on it.
                // onKeyboardHidden reverses this when the query is still empty.
                searchView.setVisibility(View.VISIBLE);
                searchTextView.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(searchView);
                break;
            case R.id.iguana_tvAdd:
                // Songs are added on LpresclassstartActivity, and onResume reloads the list when
                // the user returns.
                LpresclassstartActivity.launch(this);
                break;
            case R.id.iguana_tvDele:
                List<Song> list = adapter.getSelectedSongs();
                // With no selected songs the click does nothing and no dialog opens.
                if (list.size() < 1) return;

                CountdownTextDialog alert = new CountdownTextDialog(this);
                alert.setMessage(ResourceUtils.getString(R.string.iguana_sure_delete));
                alert.setMessageGravity(Gravity.CENTER);

                alert.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        dialog.dismiss();
                    }
                });

                alert.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1), new ResultNotifier() {
                    @Override
                    public void onNotify(DialogInterface2 dialog, int which) {
                        SelsaVex.SelsaVex &= 0xe;
                        dialog.dismiss();

                        PlayListActivity activity = PlayListActivity.this;

                        // Removes the songs from getSongsToDelete from the queue, from the
                        // adapter's source list when one exists, and from its displayed data. It
                        // then redraws the whole list.
                        List<Song> list = activity.adapter.getSongsToDelete();

                        PlaybackQueue.getInstance().removeSongs(list);
                        List<Song> sourceList = activity.adapter.getSourceData();
                        if (sourceList != null) sourceList.removeAll(list);

                        activity.adapter.getData().removeAll(list);
                        activity.adapter.notifyDataSetChanged();
                    }
                });

                alert.show();

                break;
        }
    }

}
