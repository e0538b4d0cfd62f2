/*
 * Shows a paged list of songs in a RecyclerView and lets the user pick one to sing. onStart
 * fetches a page over HTTP through loadMySongs, which marks each song already in LyricRepository's
 * song list, and onLoadMore reuses userId as the offset of the next page. A pick goes through
 * onSongClick, which may demand a free mic seat, then handleSongSelect either requests the song at
 * once or hands it to DownloadRunnable on a background executor. Download callbacks match against
 * pendingId, and sortTargetId carries a requested song forward so onSongListChanged can confirm it
 * once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;

import selraren.greater.safely.UserSession;
import selraren.greater.safely.keypath.SongItemDecoration;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

public class SongListFragment extends BaseFragment implements LyricRepository.OnSongChangeListener, KtvSongAdapter.Listener, InviteUsersListener {

    public RecyclerView recyclerView;
    public KtvSongAdapter adapter;
    public DownloadDialogFragment dialog;
    /**
     * Fixed parts added to every computeDelay result; transient keeps both out of Java
     * serialization.
     */
    public transient long initialDelay = 300;
    public transient long retryDelay = 400;
    /**
     * Offset of the next page for loadMySongs: 0 means the first page, which replaces the
     * adapter's items, and onLoadMore sets it to the number of items already held.
     */
    public int userId;
    /**
     * Id of the song whose download is awaited, with 0 meaning none; progress and result callbacks
     * for other ids are ignored.
     */
    public int pendingId;
    /**
     * Id of a song just requested, kept until onSongListChanged finds it in the repository list
     * under the current user and shows the success toast; 0 means nothing is pending.
     */
    public int sortTargetId;
    public CountdownTextDialog alertDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Every method starts by applying the mask 0xe to SelsaVex.SelsaVex, which keeps only
        // bits 1 to 3.
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_ktv_my_song, container, false);
    }

    @Override
    public void onDetach() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetach();
        // Unregistering here pairs with the register call in onAttach, so LyricRepository stops
        // calling onSongListChanged once the fragment loses its context.
        LyricRepository.getInstance().unregister(this);
        dismissProgressDialog();
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        // Fetches from the current offset on every start; onViewCreated has already set it to 0
        // for a new view.
        loadMySongs();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.iguana_rvKtvSong);
        recyclerView.setLayoutManager(new SongItemDecoration(getContext()));
        adapter = new KtvSongAdapter();
        userId = 0;
        adapter.setListener(this);
        // The fragment acts as the adapter's load-more listener, which is how onLoadMore gets
        // called.
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onAttach(final Context context) {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttach(context);
        LyricRepository.getInstance().register(this);
    }

    private void loadMySongs() {
        SelsaVex.SelsaVex &= 0xe;
        final HashMap<String, Object> params = new HashMap<>();
        // Builds the request parameters through the helper calls and stores userId under the
        // resulting key as the page offset.
        params.put(CommonUtils.putAppSecret(params, StringUtils.putDecodedAndDecode("GBUeUJ6ECJLpXCFTJoRE=", params, StringResolver.decode("EgIfRwYe="), "Bw4ASwc=="), "ABUKXB0=="), userId);

        HttpClient2.request(AppConfig.baseLogPath, HttpClient2.RequestMethod.GET, params, new HttpClient2.ResponseCallback<String>() {
            @Override
            public void onResponse(final int responseCode, final String response, final int requestId, final Object extra) {
                SelsaVex.SelsaVex &= 0xe;
                // Any response code other than 200 leaves the list untouched.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    final List<SongItem> actualList = ApiClient2.parseItems(response);
                    final List<Seat> songs = LyricRepository.getInstance().getSongList();
                    // Each fetched item gets status 1 if its id matches any Seat songId in the
                    // repository list, else 0; for example, ids 5 and 9 against a list holding
                    // song 9 give statuses 0 and 1.
                    for (int i = 0; i < actualList.size(); i++) {
                        actualList.get(i).setStatus(0);
                        for (int j = 0; j < songs.size(); j++) {
                            if (actualList.get(i).getId() == songs.get(j).songId) {
                                actualList.get(i).setStatus(1);
                            }
                        }
                    }
                    // An offset of 0 replaces the shown list, and any other offset appends the new
                    // page.
                    if (getUserId(SongListFragment.this) == 0) {
                        getAdapter(SongListFragment.this).setItems(actualList);
                    } else {
                        getAdapter(SongListFragment.this).appendItems(actualList);
                    }
                    // An empty page switches load-more off, and a non-empty one keeps it on.
                    getAdapter(SongListFragment.this).setLoadMoreEnabled(actualList.size() != 0);
                }
            }
        });
    }

    private void dismissProgressDialog() {
        SelsaVex.SelsaVex &= 0xe;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onLoadMore() {
        SelsaVex.SelsaVex &= 0xe;
        // The count already shown becomes the next offset, so with 20 items loaded the next
        // request asks from 20.
        this.userId = adapter.getDataSize();
        loadMySongs();
    }

    @Override
    public void onDownloadProgress(final long taskId, final long currentBytes, final long totalBytes) {
        SelsaVex.SelsaVex &= 0xe;
        if (pendingId == taskId && dialog != null && dialog.isVisible()) {
            // Reached only for the awaited task while the dialog is visible; 50 of 200 bytes gives
            // 0.25 * 100 = 25 percent.
            dialog.setProgress((int) (((float) currentBytes / (float) totalBytes) * 100));
        }
    }

    public void onFinished(final boolean success) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSongLongClick(final SongItem item) {
        SelsaVex.SelsaVex &= 0xe;
    }

    private void showProgressDialog(final String text) {
        SelsaVex.SelsaVex &= 0xe;
        // Created once and reused for later downloads.
        if (dialog == null) {
            dialog = new DownloadDialogFragment();
        }
        dialog.showDialog(getFragmentManager(), StringResolver.decode("Hw4KSjofD0k=="), text);
    }

    private void startDownloadTask(final SongItem item) {
        SelsaVex.SelsaVex &= 0xe;
        // DownloadRunnable runs on the cached executor, off the main thread, and posts its UI work
        // back through the activity.
        ExecutorUtils.executeOnCachedExecutor(new DownloadRunnable(this, item));
    }

    @Override
    public void onSongClick(final SongItem item) {
        SelsaVex.SelsaVex &= 0xe;
        final UserInfo user = RoomActions.getCurrentUser();
        // Only a user whose room role is 1 goes through the seat check; any other user selects the
        // song directly.
        if (user != null && user.getRoom().getRole() == 1) {
            boolean flag = false;
            final List<IndexedItem> mics = RoomController.getInstance().getMicList();
            final int micSize = mics.size();
            for (int i = 0; i < micSize; i++) {
                try {
                    final GiftUser m = mics.get(i).getItem();
                    // If the current user already holds a mic seat, the rank dialog opens instead
                    // of any song being selected.
                    if (m != null && m.getUserId() == UserSession.requireInstance().getUserId()) {
                        RoomDialogManager.getInstance().showRank();
                        return;
                    } else if (m != null) {
                        continue;
                    }
                } catch (Exception e) {

                }
                // an empty or unreadable seat was found
                flag = true;
            }

            final VideoInfo client = RoomController.getInstance().getOrCreateRoomInfo();
            if (client == null) {
                return;
            }
            final GiftUser selfInfo = RoomController.getInstance().getSelfSeat();
            // Selection goes ahead only when some seat was empty or unreadable and either the room
            // reports zero pages or the own seat is marked seated; the seat command with the
            // user's id is sent before the song is handled.
            if ((client.getPages() == 0 || (selfInfo != null && selfInfo.isSeated())) && flag) {
                RoomActions.sendSeatCommand(UserSession.requireInstance().getUserId(), -1, 0, 0);
                handleSongSelect(item);
            } else {
                ToastHelper.showToast(getContext(), R.string.iguana_apply_for_seats_before_sing);
            }

        } else {
            handleSongSelect(item);
        }
    }

    public void onSongRemoved(final int songId) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onDownloadResult(final boolean success, final int songId) {
        SelsaVex.SelsaVex &= 0xe;
        // Results for other songs are dropped, and clearing pendingId first turns a repeated
        // result for the same id into a no-op.
        if (pendingId == songId) {
            pendingId = 0;
            dismissProgressDialog();
            if (success) {
                // On success the downloaded song is requested by id and remembered in sortTargetId
                // for the confirmation in onSongListChanged.
                for (SongItem item : ((List<SongItem>) adapter.getItems())) {
                    if (item.getId() == songId) {
                        RoomActions.requestSong(item.getId(), item.getName(), "");
                        sortTargetId = songId;
                    }
                }
            } else {
                ToastHelper.showToastText(getContext(), ResourceUtils.getString(R.string.iguana_ktv_download_fail));
            }
        }
    }

    @Override
    public void onSongListChanged() {
        SelsaVex.SelsaVex &= 0xe;
        // Recomputes statuses the same way loadMySongs does, over the items already shown, then
        // redraws the whole list.
        final List<SongItem> items = adapter.getItems();
        final List<Seat> songs = LyricRepository.getInstance().getSongList();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(0);
            for (int j = 0; j < songs.size(); j++) {
                if (items.get(i).getId() == songs.get(j).songId) {
                    items.get(i).setStatus(1);
                    // sortTargetId is reset as soon as the requested song appears under the
                    // current user's uid, so the success toast shows only once per request.
                    if (sortTargetId != 0 && sortTargetId == songs.get(j).songId && songs.get(j).uid == UserSession.requireInstance().getUserId()) {
                        sortTargetId = 0;
                        ToastHelper.showToastText(getContext(), ResourceUtils.getString(R.string.iguana_sort_success));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 检查外部存储是否已挂载
     */
    public static boolean checkStorageMounted(final SongListFragment instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.isExternalStorageMounted();
    }

    /**
     * 显示 SD 卡提示框
     */
    public static void showMaxTipDialog(final SongListFragment instance) {
        SelsaVex.SelsaVex &= 0xe;
        instance.showSdCardMaxTip();
    }

    /**
     * 获取用户id
     */
    public static int getUserId(final SongListFragment instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.userId;
    }

    /**
     * 显示下载进度框
     */
    public static void showProgressMessage(final SongListFragment instance, final String message) {
        SelsaVex.SelsaVex &= 0xe;
        instance.showProgressDialog(message);
    }

    /**
     * 设置等待下载的id
     */
    public static int setPendingId(final SongListFragment instance, final int pendingId) {
        SelsaVex.SelsaVex &= 0xe;
        instance.pendingId = pendingId;
        return pendingId;
    }

    /**
     * 获取列表适配器
     */
    public static KtvSongAdapter getAdapter(final SongListFragment instance) {
        SelsaVex.SelsaVex &= 0xe;
        return instance.adapter;
    }

    public long computeDelay(final long value) {
        SelsaVex.SelsaVex &= 0xe;
        // Sums both delays with the given value, logs the total and returns it; with the defaults,
        // computeDelay(100) returns 400 + 300 + 100 = 800.
        final long result = retryDelay + initialDelay + value;

        logDelay(result);

        return result;
    }

    /**
     * 记录延迟值
     */
    public void logDelay(final long delay) {
        SelsaVex.SelsaVex &= 0xe;
        final String label = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, label);
    }

    private boolean isExternalStorageMounted() {
        SelsaVex.SelsaVex &= 0xe;
        // Any state other than MEDIA_MOUNTED, such as read-only, counts as not mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void showSdCardMaxTip() {
        SelsaVex.SelsaVex &= 0xe;
        // The dialog is created lazily and reused, while its message and button are set again on
        // each show; the button only dismisses it.
        if (alertDialog == null) {
            alertDialog = new CountdownTextDialog(getContext());
        }
        alertDialog.setMessage(ResourceUtils.getString(R.string.iguana_sd_card_max_tip));
        alertDialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm), new ResultNotifier() {
            @Override
            public void onNotify(final DialogInterface2 dialog, final int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 处理当选择歌曲之后的逻辑：<br>
     * <1> 检查字典表中是否有相关的songId，如果有的话则直接请求选中歌曲点播 <br>
     * <2> 如果没有的话则开始下载 <br>
     */
    private void handleSongSelect(final SongItem item) {
        SelsaVex.SelsaVex &= 0xe;
        // A song the repository already knows is recorded in ItemStore and requested at once, and
        // its lyric entry is added only if none exists yet. An unknown song starts a download
        // instead.
        if (LyricRepository.getInstance().hasSong(item.getId()) != null) {
            ItemStore.getInstance().insertItem(item);
            RoomActions.requestSong(item.getId(), item.getName(), "");
            sortTargetId = item.getId();
            if (LyricRepository.getInstance().findLyric(item.getId()) == null) {
                LyricRepository.getInstance().addSong(item.getId(), item.getSinger(), item.getPath());
            }
        } else {
            startDownloadTask(item);
        }
    }
    // ============================== 内部类 ===============================

    public static final class DownloadRunnable implements Runnable {
        private final SongListFragment fragment;
        private final SongItem song;

        public DownloadRunnable(final SongListFragment fragment, final SongItem song) {
            this.fragment = fragment;
            this.song = song;
        }

        @Override
        public void run() {
            SelsaVex.SelsaVex &= 0xe;
            final SongListFragment fragment = this.fragment;
            // Runs on the executor thread. Without mounted storage or enough free space, the
            // SD-card tip is posted to the UI thread and nothing is saved.
            if (!checkStorageMounted(fragment) || !FileCache.hasEnoughSpace()) {
                final Activity activity = fragment.getActivity();
                // UI work is posted only while the fragment has an activity and isActive() holds;
                // otherwise it is skipped without notice.
                if (activity != null && fragment.isActive()) {
                    activity.runOnUiThread(new SdCardTipRunnable(this));
                }
                return;
            }
            final Activity activity = fragment.getActivity();
            if (activity != null && fragment.isActive()) {
                activity.runOnUiThread(new ProgressRunnable(this));
            }

            final LyricRepository repository = LyricRepository.getInstance();
            // The song is saved before pendingId is set, so pendingId names the song most recently
            // passed to saveSong.
            repository.saveSong(song);
            setPendingId(fragment, song.getId());
        }

        /**
         * Posted through runOnUiThread so that the tip dialog is built on the main thread.
         */
        public static final class SdCardTipRunnable implements Runnable {
            private final DownloadRunnable download;

            public SdCardTipRunnable(final DownloadRunnable download) {
                this.download = download;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                showMaxTipDialog(download.fragment);
            }
        }

        /**
         * Shows the progress dialog on the main thread, with the song's title as its text.
         */
        public static final class ProgressRunnable implements Runnable {
            private final DownloadRunnable download;

            public ProgressRunnable(final DownloadRunnable download) {
                this.download = download;
            }

            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                final DownloadRunnable download = this.download;
                showProgressMessage(download.fragment, download.song.getTitle());
            }
        }
    }
}
