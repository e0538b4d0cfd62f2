/*
 * Checks that external storage is mounted and that FileCache reports enough space. If so, it shows
 * the download dialog, but only while the activity exists and the fragment is active. It then
 * saves the song to LyricRepository and records it as pendingSongId so later download callbacks
 * match it. If the checks fail, only the SD-card tip is shown and nothing is saved.
 */
package unnamed;

import android.app.Activity;

import selsavex.SelsaVex;

public final class SongAddTask implements Runnable {
    public final MySongFragment fragment;
    public final SongItem song;

    public SongAddTask(MySongFragment mySongFragment, SongItem listItem) {
        fragment = mySongFragment;
        song = listItem;
    }

    @Override
    public final void run() {
        SelsaVex.SelsaVex &= 0xe;
        MySongFragment mySongFragment = this.fragment;

        if (MySongFragment.checkStorageMounted(mySongFragment) && FileCache.hasEnoughSpace()) {
            Activity activity = mySongFragment.getActivity();
            if (activity != null && mySongFragment.isActive()) {
                activity.runOnUiThread(new ShowLyricsDialogTask(this));
            }
            LyricRepository.getInstance().saveSong(song);
            MySongFragment.setPendingSongId(mySongFragment, song.getSongId());
            return;
        }
        Activity activity = mySongFragment.getActivity();
        if (activity != null && mySongFragment.isActive()) {
            activity.runOnUiThread(new ShowMaxTipTask(this));
        }
    }
}
