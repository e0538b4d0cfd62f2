/*
 * Checks, on a background thread, that external storage is mounted and has enough space. If both
 * hold, it posts ShowProgressRunnable to the UI thread, saves the song and records its id on the
 * activity. Otherwise it posts ShowMaxTipRunnable.
 */
package selraren.greater.presponse.documents.rotating.octant;

import selsavex.SelsaVex;

import unnamed.FileCache;
import unnamed.LyricRepository;
import unnamed.SongItem;

public final class AddSongTask implements Runnable {

    final LpresclassstartActivity activity;
    final SongItem song;

    public AddSongTask(LpresclassstartActivity s, SongItem item) {
        this.activity = s;
        this.song = item;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        boolean storageOk = activity.isExternalStorageMounted();
        boolean spaceOk = storageOk && FileCache.hasEnoughSpace();

        if (storageOk && spaceOk) {
            activity.runOnUiThread(new ShowProgressRunnable(this));
            LyricRepository.getInstance().saveSong(song);
            // Recorded after saveSong returns. onDownloadResult and onDownloadProgress act only on
            // ids that match this value.
            activity.pendingDownloadId = song.getId();
        } else {
            activity.runOnUiThread(new ShowMaxTipRunnable(this));
        }
    }
}
