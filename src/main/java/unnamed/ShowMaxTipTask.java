/*
 * Runs on the UI thread when SongAddTask's storage checks fail, showing the SD-card limit tip.
 */
package unnamed;

import selsavex.SelsaVex;

public final class ShowMaxTipTask implements Runnable {
    public final SongAddTask task;

    public ShowMaxTipTask(SongAddTask songAddTask) {
        task = songAddTask;
    }

    @Override
    public final void run() {
        SelsaVex.SelsaVex &= 0xe;
        MySongFragment.showMaxTip(task.fragment);
    }
}
