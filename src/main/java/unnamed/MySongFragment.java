/*
 * Fragment listing the user's saved karaoke songs, where a tap picks a song to sing and a long
 * press removes it. A tap goes through onSongClick and selectSong to playOrFetchSong. That method
 * reuses the song's stored URLs unless they have expired; otherwise it asks the server for fresh
 * ones. A SongAddTask then saves the song and marks it pending. LyricRepository listener callbacks
 * check pendingSongId to drive the progress dialog and the final selection. requestId discards
 * stale HTTP replies, while currentSongId and deletingMicId hold a success toast until the song
 * list confirms it.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import selraren.greater.safely.UserSession;
import selraren.greater.presponse.documents.rotating.octant.LpresclassstartActivity;
import selraren.greater.safely.keypath.SongListLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

import sak.ipa.rty.R;
import selsavex.SelsaVex;

public class MySongFragment extends BaseFragment implements KtvSongAdapter.Listener, LyricRepository.LyricListener, View.OnClickListener {
    public RecyclerView songRecycler;
    public TextView addSongButton;
    public KtvSongAdapter songAdapter;
    public TextView statusText;
    public DownloadDialogFragment lyricsDialog;
    public AlertBuilder maxTipDialog;
    public AlertBuilder deleteDialog;
    public int requestId;
    public int pendingSongId;
    public int currentSongId;
    public int deletingMicId;

    /**
     * Sums both delay fields with the argument, then logs the total; with the defaults and extra =
     * 100 this gives 400 + 300 + 100 = 800.
     */
    public long computeDelay(long extra) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = secondDelay + firstDelay + extra;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    /**
     * SongAddTask checks storage and saves the song, then posts either the download dialog or the
     * SD-card tip through runOnUiThread.
     */
    private void addSongAsync(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        ExecutorUtils.executeOnCachedExecutor(new SongAddTask(this, song));
    }

    /**
     * One dialog is created on first use and reused later; its confirm button only dismisses it.
     */
    private void showMaxSdCardTip() {
        SelsaVex.SelsaVex &= 0xe;
        if (maxTipDialog == null) {
            maxTipDialog = new AlertBuilder(getContext());
            maxTipDialog.initDefaults();
        }
        maxTipDialog.setMessage(ResourceUtils.getString(R.string.iguana_sd_card_max_tip));
        maxTipDialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm), new DialogClickListener() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                dialog.dismiss();
            }
        });
        maxTipDialog.show();
    }

    /**
     * If the repository already has the song, it is selected at once and currentSongId is recorded
     * so onSongListChanged can toast when it appears. If its lyrics are also missing, mode 1
     * downloads only the lyrics. An unknown song goes through mode 0, the full add-and-download
     * path.
     */
    private void selectSong(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        if (LyricRepository.getInstance().hasSong(song.getSongId()) != null) {
            RoomActions.selectSong(song.getSongId(), song.getPlayPath(), "");
            currentSongId = song.getSongId();
            if (LyricRepository.getInstance().findLyric(song.getSongId()) == null) {
                playOrFetchSong(song, 1);
            }
        } else {
            playOrFetchSong(song, 0);
        }
    }

    /**
     * Static accessors let SongAddTask, its UI-thread tasks, the dialog listeners and the
     * list-refresh runnables reach the fragment's private members.
     */
    public static KtvSongAdapter getSongAdapter(MySongFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.songAdapter;
    }

    public static boolean checkStorageMounted(MySongFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.isExternalStorageMounted();
    }

    public static void showMaxTip(MySongFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.showMaxSdCardTip();
    }

    public static void showLyricsDialog(MySongFragment fragment, String lyrics) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.showSongDialog(lyrics);
    }

    /**
     * Returns the id it stored. SongAddTask calls this after saveSong so download callbacks for
     * that id are handled.
     */
    public static int setPendingSongId(MySongFragment fragment, int songId) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.pendingSongId = songId;
        return songId;
    }

    /**
     * Used by the delete dialog's confirm button, so despite the name it removes the song.
     */
    public static void addSongToList(MySongFragment fragment, SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.addSongAndRefresh(song);
    }

    public static int getRequestId(MySongFragment fragment) {
        SelsaVex.SelsaVex &= 0xe;
        return fragment.requestId;
    }

    public static int setRequestId(MySongFragment fragment, int requestId) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.requestId = requestId;
        return requestId;
    }

    public static void retryAddSong(MySongFragment fragment, SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        fragment.addSongAsync(song);
    }

    /**
     * Deletes the song from the repository, then removes any queued seat entry that still refers
     * to it.
     */
    private void addSongAndRefresh(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        LyricRepository repository = LyricRepository.getInstance();
        repository.deleteSong(song);
        syncOrderedSong(song);
    }

    /**
     * Compares against "mounted", the state string Android reports for usable external storage.
     */
    private boolean isExternalStorageMounted() {
        SelsaVex.SelsaVex &= 0xe;
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Null until showSongDialog first runs, so this is a no-op before any download has started.
     */
    private void dismissLyricsDialog() {
        SelsaVex.SelsaVex &= 0xe;
        BaseDialogFragment2 dialog = lyricsDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Looks for the first queued Seat whose songId matches; with a null list or no match nothing
     * is sent. Its position is saved in deletingMicId so onSongListChanged can toast once that
     * position drops out of the list.
     */
    private void syncOrderedSong(SongItem currentSong) {
        SelsaVex.SelsaVex &= 0xe;
        List<Seat> entries = LyricRepository.getInstance().getSongList();
        if (entries == null) return;
        Seat foundEntry = null;
        for (Seat entry : entries) {
            if (currentSong.getSongId() == entry.songId) {
                foundEntry = entry;
                break;
            }
        }
        if (foundEntry != null) {
            // An entry with state 4 is removed by removeSeat with flag 1; every other state goes
            // through removeSeatWithData with a JSON payload.
            if (foundEntry.state == 4) {
                RoomActions.removeSeat(foundEntry.uid, foundEntry.position, 1);
            } else {
                // The payload carries the lyric text when one is cached, or the no-backing-track
                // label for songId 0. Otherwise it stays an empty object, "{}". A JSONException is
                // only printed, and whatever was put is still sent.
                JSONObject json = new JSONObject();
                try {
                    LyricEntry lyric = LyricRepository.getInstance().findLyric(foundEntry.songId);
                    if (lyric != null) {
                        json.put(StringDecoder.decode("AA4FSScRDEs=="), lyric.text);
                    } else if (foundEntry.songId == 0) {
                        json.put(StringDecoder.decode("AA4FSScRDEs=="), ResourceUtils.getString(R.string.iguana_no_bgm_sing));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RoomActions.removeSeatWithData(foundEntry.uid, foundEntry.position, json.toString());
            }
            deletingMicId = foundEntry.position;
        }
    }

    /**
     * The cancel button is set once, when the dialog is first built. The message and confirm
     * listener are replaced on every call, so confirming always acts on the most recently
     * long-pressed song.
     */
    private void showDeleteConfirm(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        if (deleteDialog == null) {
            deleteDialog = new AlertBuilder(getContext());
            deleteDialog.setCancelButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickListener() {
                @Override
                public void onNotify(DialogInterface2 dialog, int which) {
                    SelsaVex.SelsaVex &= 0xe;
                    dialog.dismiss();
                }
            });
        }
        deleteDialog.setMessage(StringFormatter.format(ResourceUtils.getString(R.string.iguana_ktv_song_del_tip), song.getSongName()));
        deleteDialog.setConfirmButton(ResourceUtils.getString(R.string.iguana_confirm), new DialogClickListener() {
            @Override
            public void onNotify(DialogInterface2 dialog, int which) {
                SelsaVex.SelsaVex &= 0xe;
                addSongToList(MySongFragment.this, song);
            }
        });
        deleteDialog.show();
    }

    /**
     * The DownloadDialogFragment is reused across downloads. ShowLyricsDialogTask passes the
     * song's URL as the string argument.
     */
    private void showSongDialog(String lyrics) {
        SelsaVex.SelsaVex &= 0xe;
        if (lyricsDialog == null) {
            lyricsDialog = new DownloadDialogFragment();
        }
        lyricsDialog.showDialog(getFragmentManager(), StringDecoder.decode("Hw4KSjofD0k=="), lyrics);
    }

    /**
     * In room mode 1, singing requires a mic seat. If the user already holds one in the mic list,
     * the rank dialog opens instead. Otherwise emptyCount acts as a flag: it is set if any seat is
     * null or reading it throws. For example, if every seat is held by other users, the flag stays
     * 0 and the apply-for-seat tip is shown. In other modes the song is selected directly.
     */
    @Override
    public void onSongClick(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        UserInfo userInfo = RoomActions.getUserInfo();
        if (userInfo != null && userInfo.getRoomSetting().getMode() == 1) {
            List<IndexedItem> seats = ActionRouter.getInstance().getMicList();
            int emptyCount = 0;
            final int seatCount = seats.size();
            for (int i = 0; i < seatCount; i++) {
                try {
                    GiftUser seat = seats.get(i).getItem();
                    if (seat != null && seat.getUserId() == UserSession.requireInstance().getUserId()) {
                        RoomDialogManager.getInstance().showRank();
                        return;
                    } else if (seat == null) {
                        emptyCount = 1;
                    }
                } catch (Exception e) {
                    emptyCount = 1;
                }
            }
            VideoInfo roomInfo = ActionRouter.getInstance().getOrCreateRoomInfo();
            if (roomInfo == null) {
                return;
            }
            GiftUser selfSeat = ActionRouter.getInstance().getSelfSeat();
            // The tip is also shown when the room info reports a non-zero page count and the user
            // has no seat, or is not on it, even if a seat is free.
            boolean showTip = emptyCount == 0 || (roomInfo.getPages() != 0 && (selfSeat == null || !selfSeat.isOnSeat()));
            if (showTip) {
                ToastUtil.showRes(getContext(), R.string.iguana_apply_for_seats_before_sing);
                return;
            }
            // Applies for a mic with index -1 before selecting the song, so the song request
            // follows the seat request.
            RoomActions.applyMic(UserSession.requireInstance().getUserId(), -1, 0, 0);
            selectSong(song);
        } else {
            selectSong(song);
        }
    }

    @Override
    public void refreshSongList(int currentSongId) {
        SelsaVex.SelsaVex &= 0xe;
        // getMySongs is read inside the first runnable; the adapter is only updated inside the
        // runnable handed to postToMainThread.
        MainThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                List<SongItem> orderedItems = LyricRepository.getInstance().getMySongs();
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        getSongAdapter(MySongFragment.this).setNewData(orderedItems);
                    }
                });
            }
        });
    }

    @Override
    public void onSongLongClick(SongItem song) {
        SelsaVex.SelsaVex &= 0xe;
        showDeleteConfirm(song);
    }

    @Override
    public void onDownloadResult(boolean success, int songId) {
        SelsaVex.SelsaVex &= 0xe;
        if (pendingSongId == songId) {
            dismissLyricsDialog();
            pendingSongId = 0;
            if (success) {
                Iterator<SongItem> iterator = songAdapter.getData().iterator();
                SongItem emptyItem;
                do {
                    if (!iterator.hasNext()) return;
                    emptyItem = iterator.next();
                } while (emptyItem.getSongId() != songId);
                RoomActions.selectSong(emptyItem.getSongId(), emptyItem.getPlayPath(), "");
                currentSongId = songId;
            } else {
                showToast(ResourceUtils.getString(R.string.iguana_ktv_download_fail));
            }
        }
    }

    @Override
    public void onSongListChanged() {
        SelsaVex.SelsaVex &= 0xe;
        MainThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                List<SongItem> orderedItems = LyricRepository.getInstance().getMySongs();
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        getSongAdapter(MySongFragment.this).setNewData(orderedItems);
                    }
                });
            }
        });
        // The status text starts hidden and is shown only if some queued entry has songId 0.
        statusText.setVisibility(View.GONE);
        List<Seat> orderedSongs = LyricRepository.getInstance().getSongList();
        for (Seat entry : orderedSongs) {
            if (entry.songId == 0) {
                statusText.setVisibility(View.VISIBLE);
            }
            // When one of the user's own entries matches currentSongId, the "sorted" toast appears
            // once and the id is reset so it does not repeat.
            if (entry.uid == UserSession.requireInstance().getUserId()) {
                if (currentSongId != 0 && entry.songId == currentSongId) {
                    currentSongId = 0;
                    ToastUtil.showText(getContext(), ResourceUtils.getString(R.string.iguana_sort_success));
                }
            }
        }
        // The deletion toast waits until no queued entry occupies deletingMicId; while one still
        // does, the method returns and checks again on the next change.
        if (deletingMicId != 0) {
            for (int i = 0; i < orderedSongs.size(); i++) {
                if (orderedSongs.get(i).position == deletingMicId) {
                    return;
                }
            }
            deletingMicId = 0;
            ToastUtil.showText(getActivity(), ResourceUtils.getString(R.string.iguana_del_mic_success));
        }
    }

    /**
     * Default parts of the total that computeDelay returns.
     */
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;

    @Override
    public void onDownloadProgress(long songId, long current, long total) {
        SelsaVex.SelsaVex &= 0xe;
        if (pendingSongId == songId) {
            Fragment dialog = lyricsDialog;
            if (dialog != null && dialog.isVisible()) {
                lyricsDialog.setProgress((int) ((float) current / total * 100.0F));
            }
        }
    }

    @Override
    public void onActiveChanged(boolean active) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onAttach(Context context) {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttach(context);
        LyricRepository.getInstance().addListener(this);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        if (v.getId() == R.id.iguana_tv_add_song) {
            LpresclassstartActivity.launch(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_fragment_ktv_my_song, container, false);
    }

    @Override
    public void onDetach() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetach();
        LyricRepository.getInstance().removeListener(this);
        dismissLyricsDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        songRecycler = view.findViewById(R.id.iguana_rvKtvSong);
        songRecycler.setLayoutManager(new SongListLayoutManager(getContext()));
        songAdapter = new KtvSongAdapter();
        songAdapter.setListener(this);
        songRecycler.setAdapter(songAdapter);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.iguana_head_sing_view, songRecycler, false);
        statusText = headerView.findViewById(R.id.iguana_tv_song_statu);
        addSongButton = (TextView) ViewFinder.setTextAndFind(R.string.iguana_ordered, statusText, headerView, R.id.iguana_tv_add_song);
        addSongButton.setText(ResourceUtils.getString(R.string.iguana_ktv_sing));
        addSongButton.setOnClickListener(this);
        TextView noSongTextView = headerView.findViewById(R.id.iguana_tv_song_name);
        noSongTextView.setText(ResourceUtils.getString(R.string.iguana_no_bgm_sing));
        songAdapter.addHeaderView(headerView);
        MainThread.postRunnable(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                List<SongItem> orderedItems = LyricRepository.getInstance().getMySongs();
                MainThread.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SelsaVex.SelsaVex &= 0xe;
                        getSongAdapter(MySongFragment.this).setNewData(orderedItems);
                    }
                });
            }
        });
    }

    /**
     * Mode 0 adds the song and downloads it; any other mode only downloads its lyrics. requestId
     * is cleared first so callbacks from an earlier request are ignored. Songs that are null or
     * have an id of 0 or less are skipped entirely.
     */
    public void playOrFetchSong(SongItem song, int mode) {
        SelsaVex.SelsaVex &= 0xe;
        requestId = 0;
        if (song != null && song.getSongId() > 0) {
            String fileUrl = song.getSongUrl();
            String downloadCode = song.getLyricUrl();
            if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(downloadCode)) {
                try {
                    Uri fileUri = Uri.parse(fileUrl);
                    // The expiry is read from a query parameter of the song URL and compared in
                    // seconds. With expiry 1000, a current time of 999 reuses the stored URLs and
                    // 1001 fetches new ones.
                    String expireParam = fileUri.getQueryParameter(StringDecoder.decode("BBI/RwQV="));
                    long expireSecond = StringFormatter.parseLong(expireParam);
                    long currentSecond = System.currentTimeMillis() / 1000L;
                    Logger2.log(StringDecoder.decode("OgYeTwcRKloEOQAgDgVJLwIASR8RFwc=="), StringDecoder.decode("HwAYSx0kCEMXSQ===") + expireSecond + StringDecoder.decode("X0EFQR4kCEMXSQ===") + currentSecond);
                    // The stored URLs have not expired yet, so they are used as they are
                    if (expireSecond <= 0 || currentSecond <= expireSecond) {
                        if (mode == 0) {
                            addSongAsync(song);
                        } else {
                            LyricRepository.getInstance().downloadLyric(song.getSongId(), song.getSongName(), song.getLyricUrl());
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showLoading();
            // The request is tagged with the song id; a newer call overwrites requestId, so
            // replies to older requests fail the id check below.
            requestId = song.getSongId();
            HttpClient.request(ApiParams.Profile.buildProfile(String.valueOf(requestId)), song.getSongId(), new HttpCallback<ApiResponse<List<LyricEntry>>>() {
                // Only mode 0 with a non-empty list builds a SongItem from the first entry and
                // adds it. In the lyrics-only mode, parse has already started the downloads.
                public void handleSuccess(int statusCode, ApiResponse<List<LyricEntry>> response, int requestID, Object extraData) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (requestID == requestId) {
                        hideLoading();
                        requestId = 0;
                        if (response != null && response.data != null && !response.data.isEmpty() && mode == 0) {
                            LyricEntry result = response.data.get(0);
                            SongItem newSong = new SongItem();
                            newSong.setSongId(result.songId);
                            newSong.setSongName(result.text);
                            newSong.setLyricUrl(result.lyricUrl);
                            newSong.setCover(result.cover);
                            newSong.setSinger(result.singer);
                            newSong.setSongUrl(result.songUrl);
                            addSongAsync(newSong);
                        }
                    }
                }

                // The body is read as a generic map, and the song list under one key is
                // re-serialized and converted into LyricEntry objects. Each entry starts a lyric
                // download and is cached in ItemStore. On a failed status, data stays null and
                // nothing is added. The body is closed in every case.
                public ApiResponse<List<LyricEntry>> parse(HttpResponse rawResponse) throws Throwable {
                    SelsaVex.SelsaVex &= 0xe;
                    try {
                    JsonReader jsonReader = new JsonReader(rawResponse.getBody().charStream());
                    ApiResponse<HashMap<String, Object>> rawData = (ApiResponse<HashMap<String, Object>>) GsonUtils.fromJsonReader(jsonReader, new TypeToken<ApiResponse<HashMap<String, Object>>>() {
                    }.getType());
                    ApiResponse<List<LyricEntry>> parsedResponse = new ApiResponse<>();
                    parsedResponse.status = rawData.status;
                    if (rawData.isSuccess() && rawData.data != null) {
                        Object songList = rawData.data.get(StringDecoder.decode("AA4FSRo=="));
                        List<LyricEntry> entries = (List<LyricEntry>) GsonUtils.fromJsonType(GsonUtils.toJson(songList), new TypeToken<List<LyricEntry>>() {
                        }.getType());
                        if (entries == null) {
                            entries = new ArrayList<>();
                        }
                        parsedResponse.data = entries;
                        Iterator<LyricEntry> iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            LyricEntry entry = iterator.next();
                            LyricRepository.getInstance().downloadLyric(entry.songId, entry.text, entry.lyricUrl);
                            SongItem cachedSong = new SongItem();
                            cachedSong.setSongId(entry.songId);
                            cachedSong.setSongName(entry.text);
                            cachedSong.setLyricUrl(entry.lyricUrl);
                            cachedSong.setCover(entry.cover);
                            cachedSong.setSinger(entry.singer);
                            cachedSong.setSongUrl(entry.songUrl);
                            ItemStore.getInstance().insertItem(cachedSong);
                        }
                    }
                    return parsedResponse;
                    } finally {
                        rawResponse.close();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, int requestID, Object extraData) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (requestID == requestId) {
                        hideLoading();
                        requestId = 0;
                        if (mode == 0) {
                            addSongAsync(song);
                        }
                    }
                }

                @Override
                public void onResult(int statusCode, ApiResponse<List<LyricEntry>> response, int requestID, Object extraData) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Routes the result into handleSuccess.
                    handleSuccess(statusCode, response, requestID, extraData);
                }

                @Override
                public ApiResponse<List<LyricEntry>> convert(HttpResponse rawResponse) throws Throwable {
                    SelsaVex.SelsaVex &= 0xe;
                    return parse(rawResponse);
                }
            });
        }
    }

}
