/*
 * Posted to the UI thread by AddSongTask when storage is unmounted or short of space; shows the
 * activity's max tip dialog.
 */
package selraren.greater.presponse.documents.rotating.octant;

import selsavex.SelsaVex;

public final class ShowMaxTipRunnable implements Runnable {

    private final AddSongTask task;

    public ShowMaxTipRunnable(AddSongTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        task.activity.showMaxTipDialog();
    }
}
