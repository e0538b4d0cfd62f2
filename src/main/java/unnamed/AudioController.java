package unnamed;

import android.media.MediaPlayer;

import java.io.File;

/**
 * Plays one audio file at a time on a {@link MediaPlayer}; {@link #stop()} ends and releases it.
 */
public final class AudioController {

    private MediaPlayer player;

    /** Starts playing {@code file}, stopping what played before. A file that cannot be played plays nothing. */
    public synchronized void start(File file) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(file.getAbsolutePath());
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            e.printStackTrace();
            mp.release();
        }
    }

    public synchronized void stop() {
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        player.release();
        player = null;
    }

    public synchronized boolean isRunning() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
