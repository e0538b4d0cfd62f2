package selraren.greater.safely.inroom.recyler;

import unnamed.AudioPlayer;

/** Hears an AudioPlayer's playback of a chat voice: its start, progress, stop and the next sound. */
public interface AudioPlaybackHandler extends AudioPlayer.PlaybackListener {
    /** Playback of path has started; code is the player's state code. */
    void onPlayError(int code, String path);

    void onPlayStopped(String message, int length, String path);

    void onChatStateChanged(String path);

    void playNextSound();

    void onPlayProgress(long position, long duration);
}
