/*
 * Posted to the UI thread by AddSongTask before the song is saved; opens the activity's download
 * dialog titled with the song's title.
 */
package selraren.greater.presponse.documents.rotating.octant;

import selsavex.SelsaVex;

public final class ShowProgressRunnable implements Runnable {

    private final AddSongTask task;

    public ShowProgressRunnable(AddSongTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        task.activity.showDownloadDialog(task.song.getTitle());
    }
}
