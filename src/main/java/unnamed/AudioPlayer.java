/*
 * Plays an audio file with a MediaPlayer and reports to a listener that is cast to
 * AudioPlaybackHandler. play resets the player and prepares it asynchronously. The prepared
 * callback starts playback and starts run on a new thread, which polls the position every 20 ms
 * until completed is set. Completion, error and release each call releaseRef, which asks
 * RoomController to handle this player when the count reaches zero. As a download listener,
 * onComplete may start playback of the downloaded path and then removes that file from the cache.
 */
package unnamed;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import selraren.greater.safely.inroom.recyler.AudioPlaybackHandler;
import selsavex.SelsaVex;

public final class AudioPlayer implements DownloadManager2.DownloadListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, Runnable {
	
	public interface PlaybackListener {
	}
	
	public MediaPlayer player;
	public int duration;
	public boolean completed;
	public String path;
	/**
	 * Milliseconds added by adjustOffset: 300 + 400 means a position of 1000 gives 1700.
	 */
	public transient long startDelay = 300;
	public transient long stopDelay = 400;
	public boolean running;
	/**
	 * Set true by the only constructor, so releaseRef always does its counting.
	 */
	public final boolean refCounted;
	public final AtomicInteger refCount = new AtomicInteger(0);
	/**
	 * Held by run while it calls the listener and by release while it stops and clears the player,
	 * so the two never overlap.
	 */
	public final Object lock = new Object();
	public PlaybackListener listener;
	public final boolean reportEnabled = true;
	public boolean muted;
	
	static {
		StringResolver.decode("EAkEXBwD=");
	}

	public AudioPlayer() {
		this.refCounted = true;
	}

	/**
	 * Static accessors take the instance explicitly and are used by the anonymous prepared
	 * listener to read fields.
	 */
	public static MediaPlayer getPlayer(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return audioPlayer.player;
	}

	public static boolean isCompleted(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return audioPlayer.completed;
	}

	/**
	 * Always false, and getCode always returns 0, so the guard in onPrepared rests only on player
	 * identity and completed.
	 */
	public static boolean isBusy(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return false;
	}

	public static int setDuration(AudioPlayer audioPlayer, int duration) {
		SelsaVex.SelsaVex &= 0xe;
		audioPlayer.duration = duration;
		return duration;
	}

	public static PlaybackListener getListener(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return audioPlayer.listener;
	}

	public static int getCode(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return 0;
	}

	public static String getPath(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return audioPlayer.path;
	}

	public static boolean isMuted(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return audioPlayer.muted;
	}

	public static boolean isRunning(AudioPlayer audioPlayer) {
		SelsaVex.SelsaVex &= 0xe;
		return audioPlayer.running;
	}

	private void initPlayer() {
		SelsaVex.SelsaVex &= 0xe;
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		// Prepared callbacks arrive asynchronously after prepareAsync in play.
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer media) {
				SelsaVex.SelsaVex &= 0xe;
				MediaPlayer player = AudioPlayer.getPlayer(AudioPlayer.this);
				// Skips a callback from a player that has since been replaced, or one that arrives
				// after completion or release has set completed.
				if (player != media || (AudioPlayer.isCompleted(AudioPlayer.this) || AudioPlayer.isBusy(AudioPlayer.this))) {
					return;
				}
				AudioPlayer.setDuration(AudioPlayer.this, player.getDuration());
				player.start();
				if (AudioPlayer.getListener(AudioPlayer.this) != null)
					((AudioPlaybackHandler) AudioPlayer.getListener(AudioPlayer.this)).onPlayError(
							AudioPlayer.getCode(AudioPlayer.this), AudioPlayer.getPath(AudioPlayer.this));
				// Re-applies the stored mute state now that playback has started, since setMuted
				// only changes volume while the player is playing.
				AudioPlayer.this.setMuted(AudioPlayer.isMuted(AudioPlayer.this));
				if (!AudioPlayer.isRunning(AudioPlayer.this))
					new Thread(AudioPlayer.this).start();
			}
		});
	}

	/**
	 * An interrupt is printed and swallowed, so the polling loop in run keeps going.
	 */
	private void pause(long time) {
		SelsaVex.SelsaVex &= 0xe;
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(long done, long total, long speed, String path) {
		SelsaVex.SelsaVex &= 0xe;
	}

	@Override
	public void onComplete(long length, int code, long errCode, String path) {
		SelsaVex.SelsaVex &= 0xe;
		// Code 1 reports a stop with the length and path, drops a reference and returns early, so
		// the cached file is left in place.
		if (code == 1) {
			if (listener != null) {
				((AudioPlaybackHandler) listener).onPlayStopped(StringResolver.decode("Fw4cQAUfAEpSEhgaDQ5K="), (int) length, path);
			}
			releaseRef();
			return;
		}
		// A zero length before completion starts playback of the given path.
		if (length == 0 && !completed) {
			play(path);
		}
		if (listener != null) {
			((AudioPlaybackHandler) listener).onChatStateChanged(path);
		}
		CacheManager.getInstance().removeCachedFile(new File(path));
	}

	public boolean isLooping() {
		SelsaVex.SelsaVex &= 0xe;
		MediaPlayer player = this.player;
		if (player != null) {
			player.isLooping();
		}
		// looping is never reported, so a completed track is always handled
		return false;
	}

	public boolean isPlaying() {
		SelsaVex.SelsaVex &= 0xe;
		try {
			if (player != null) {
				return player.isPlaying();
			}
		} catch (Exception e) {
		}

		return false;
	}

	public void play(String filePath) {
		SelsaVex.SelsaVex &= 0xe;
		this.completed = false;
		if (player == null) {
			initPlayer();
		}
		try {
			player.stop();
			player.reset();
			player.setLooping(false);
			player.setDataSource(filePath);
			player.prepareAsync();
		} catch (Exception e) {
			releaseRef();
			if (filePath != null) {
				// Estimates duration in ms from file size when preparing fails: 8000 * bytes /
				// 114688, so a 114688-byte file gives 8000 and 57344 bytes give 4000. The product
				// is computed as a long before the int cast.
				duration = (int) (8000 * new File(filePath).length() / 114688);
			}
			if (listener != null) {
				((AudioPlaybackHandler) listener).onPlayStopped(e.getMessage(), 0, path);
			}
			try {
				// Only files under the temp path are deleted after a failure; other paths stay on
				// disk.
				if (!TextUtils.isEmpty(filePath) && filePath.startsWith(FileCache.getTempPath())) {
					File file = new File(filePath);
					if (file.exists() && file.isFile())
						file.delete();
				}
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		SelsaVex.SelsaVex &= 0xe;
		if (!isLooping()) {
			releaseRef();
			// Setting completed ends the polling loop in run.
			completed = true;
			if (listener != null)
				((AudioPlaybackHandler) listener).playNextSound();
			// reportState sends position and duration in whole seconds by integer division, so
			// 2500 ms becomes 2.
			reportState(1);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		SelsaVex.SelsaVex &= 0xe;
		releaseRef();
		// Returning true tells MediaPlayer the error is handled, so onCompletion is not called for
		// it as well.
		return true;
	}

	public void releaseRef() {
		SelsaVex.SelsaVex &= 0xe;
		if (refCounted) {
			// The lock makes the read, clamp and write one step. A count of 0 is clamped to 1 and
			// set back to 0, so the message is sent again; a count of 2 becomes 1 and sends
			// nothing.
			synchronized (refCount) {
				int i = refCount.get();
				if (i < 1)
					i = 1;
				refCount.set(i - 1);
				if (refCount.get() == 0)
					RoomController.getInstance().sendWorkerMessage(this);
			}
		}
	}

	public void reportState(int state) {
		SelsaVex.SelsaVex &= 0xe;
		if (!reportEnabled || player == null)
			return;
		AnalyticsReporter.reportStatistics(0, 0, state, player.getCurrentPosition() / 1000, duration / 1000);
	}

	/**
	 * Clears only state; the player is left as it is.
	 */
	public void reset() {
		SelsaVex.SelsaVex &= 0xe;
		completed = false;
		path = "";
	}

	@Override
	public void run() {
		SelsaVex.SelsaVex &= 0xe;
		running = true;
		// completed is set by onCompletion and release, and cleared by play and reset.
		while (completed == false) {
			// The local copy keeps one player reference for this round even if release nulls the
			// field.
			MediaPlayer _player = player;
			synchronized (lock) {
				// duration is 0 until onPrepared sets it, so no progress is reported before
				// playback starts.
				if (listener != null && _player != null && completed == false && duration > 0) {
					long position = _player.getCurrentPosition();
					long duration = this.duration;
					((AudioPlaybackHandler) listener).onPlayProgress(position, duration);
				}
			}
			pause(20);
		}
		running = false;
	}

	public void setMuted(boolean muted) {
		SelsaVex.SelsaVex &= 0xe;
		this.muted = muted;
		try {
			if (player != null && player.isPlaying()) {
				if (muted)
					player.setVolume(0, 0);
				else
					player.setVolume(1, 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setListener(PlaybackListener listener) {
		SelsaVex.SelsaVex &= 0xe;
		this.listener = listener;
	}

	/**
	 * Marking completed before taking the lock lets the polling loop stop. Nulling the player
	 * makes the next play build a new one. Any exception while stopping is swallowed.
	 */
	public void release() {
		SelsaVex.SelsaVex &= 0xe;
		try {
			releaseRef();
			completed = true;
			synchronized (lock) {
				if (player != null) {
					isPlaying();
					player.stop();
					player.release();
					player = null;
				}
			}
		} catch (Exception ex) {
		}
	}

	public long adjustOffset(long position) {
		SelsaVex.SelsaVex &= 0xe;
		long finalOffset = stopDelay + startDelay + position;
		logPosition(finalOffset);
		return finalOffset;
	}

	public void logPosition(long finalOffset) {
		SelsaVex.SelsaVex &= 0xe;
		String tag = StringResolver.decode("OiY+bycx=");
		Logger4.log("IyAsayQRE0VP=", new StringBuilder(), finalOffset, tag);
	}
}
