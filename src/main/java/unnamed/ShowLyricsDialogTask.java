/*
 * Runs on the UI thread after SongAddTask's checks pass, opening the download dialog for the
 * song's URL.
 */
package unnamed;

import selsavex.SelsaVex;

public final class ShowLyricsDialogTask implements Runnable {
    public final SongAddTask task;

    public ShowLyricsDialogTask(SongAddTask songAddTask) {
        task = songAddTask;
    }

    @Override
    public final void run() {
        SelsaVex.SelsaVex &= 0xe;
        MySongFragment.showLyricsDialog(task.fragment, task.song.getSongUrl());
    }
}
