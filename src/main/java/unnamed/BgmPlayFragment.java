/*
 * Dialog fragment that shows and drives the background-music playback held by the PlaybackQueue
 * singleton. onViewCreated binds the views, registers the fragment as both song-list and state
 * listener, and renders the current list at once; onDestroyView unregisters both. Queue callbacks
 * flow through onSongsUpdated into onStateChanged, which updates the title, volume row and play
 * button on the UI thread. Clicks and seek-bar drags call back into the queue for skipping,
 * toggling, volume and play mode.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import selraren.greater.presponse.documents.rotating.octant.LpresclassstartActivity;
import selraren.greater.presponse.documents.rotating.octant.PlayListActivity;
import selraren.greater.safely.AppContextHolder;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public class BgmPlayFragment extends BaseDialogFragment2 implements PlaybackQueue.SongListListener, View.OnClickListener, PlaybackQueue.PlaybackListener {

    public TextView mTvAdd, mTvNoTitle, mTvSeekValue;
    public FrameLayout mFlNoData;
    public TextView mSongName;
    public ImageView mIvSound;
    public SeekBar mSeekBar;
    public ImageView mIvPlay;
    public ImageView mIvNav;
    public ImageView mIvPrevious;
    public ImageView mIvNext;
    public ImageView mIvPlayType;
    public LinearLayout llPlay;
    public LinearLayout llVolume;
    /**
     * Both delays are added to the caller's delay in computeDelay; the constructor sets them to
     * 300 and 400.
     */
    public transient long baseDelay;
    public transient long extraDelay;

    public static BgmPlayFragment newInstance() {
        SelsaVex.SelsaVex &= 0xe;
        Bundle args = new Bundle();
        BgmPlayFragment fragment = new BgmPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BgmPlayFragment() {
        baseDelay = 300;
        extraDelay = 400;
    }

    /**
     * Example: 1000 becomes 1000 + 400 + 300 = 1700, which is logged and then returned.
     */
    public long computeDelay(long delayMillis) {
        SelsaVex.SelsaVex &= 0xe;
        long adjustedDelay = delayMillis + extraDelay + baseDelay;
        logDelay(adjustedDelay);

        return adjustedDelay;
    }

    /**
     * Passes the total delay, a decoded string and a fresh builder to the logger.
     */
    public void logDelay(long delayMillis) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delayMillis, decoded);
    }

    @Override
    public boolean shouldRetainInstance() {
        SelsaVex.SelsaVex &= 0xe;
        return super.shouldRetainInstance();
    }

    @Override
    public void onSongsScanned(List<Song> songs) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSongsUpdated(final List<Song> songs) {
        SelsaVex.SelsaVex &= 0xe;
        if (songs.isEmpty()) {
            mFlNoData.setVisibility(View.VISIBLE);
            llPlay.setVisibility(View.GONE);
        } else {
            mFlNoData.setVisibility(View.GONE);
            llPlay.setVisibility(View.VISIBLE);
            // While the queue is playing, the current song is reported as state 1. Otherwise the
            // first song of the list is shown as state 0, so a title appears even before playback
            // starts.
            final Song song = PlaybackQueue.getInstance().getCurrentSong();
            if(PlaybackQueue.getInstance().isPlaying()){
                onStateChanged(1, song);
            }else{
                onStateChanged(0, songs.get(0));
            }
        }
    }

    @Override
    public void onStateChanged(int state, final Song song) {
        SelsaVex.SelsaVex &= 0xe;
        Activity activity = getActivity();
        // Updates are posted to the UI thread, and they are dropped when the activity is destroyed
        // or finishing, because its views may no longer be valid.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                     SelsaVex.SelsaVex &= 0xe;
                     Song localSong=song;
                     final int localState=state;
                     BgmPlayFragment bgmPlayFragment=BgmPlayFragment.this;
                    // State 1, which onSongsUpdated reports while the queue is playing, shows the
                    // title, the volume row and a selected play button. State 2 only unselects the
                    // button and leaves the title and volume row as they were. Any other state
                    // shows the given song; when the song is null, it hides the volume row and
                    // clears the title.
                    if (localState == 1) {
                        bgmPlayFragment.mSongName.setText(localSong.title);
                        bgmPlayFragment.llVolume.setVisibility(View.VISIBLE);
                        bgmPlayFragment.mIvPlay.setSelected(true);
                    } else if (localState == 2){
                        bgmPlayFragment.mIvPlay.setSelected(false);
                    } else {
                        if (localSong != null){
                            bgmPlayFragment.llVolume.setVisibility(View.VISIBLE);
                            bgmPlayFragment.mSongName.setText(song.title);
                        } else {
                            bgmPlayFragment.llVolume.setVisibility(View.INVISIBLE);
                            bgmPlayFragment.mSongName.setText(null);
                        }
                        bgmPlayFragment.mIvPlay.setSelected(false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        switch (v.getId()) {
            // Skip and toggle requests go straight to the queue; this method changes no view
            // itself.
            case R.id.iguana_ivNext:
                PlaybackQueue.getInstance().skipToNext();
                break;
            case R.id.iguana_ivPrevious:
                PlaybackQueue.getInstance().skipToPrevious();
                break;
            case R.id.iguana_ivPlay:
                PlaybackQueue.getInstance().togglePlayback();
                break;
            case R.id.iguana_ivSound:
                // A selected sound icon marks muted. Tapping it then restores the queue's current
                // volume to both the bar and the queue; tapping it otherwise drops the volume to
                // 0. When the value changes, setProgress also runs the seek listener, which
                // refreshes the label and the icon.
                if (mIvSound.isSelected()) {
                    mSeekBar.setProgress(PlaybackQueue.getInstance().getVolume());
                    mIvSound.setSelected(false);
                    PlaybackQueue.getInstance().setVolume(PlaybackQueue.getInstance().getVolume());
                } else {
                    mSeekBar.setProgress(0);
                    mIvSound.setSelected(true);
                    PlaybackQueue.getInstance().setVolume(0);
                }
                break;
            case R.id.iguana_ivNav:
                PlayListActivity.start(this.getContext());
                break;
            case R.id.iguana_tvAdd:
                PlayListActivity.start(this.getContext());
                // The add button opens the play list and then the second activity, one after the
                // other.
                LpresclassstartActivity.launch(this.getContext());
                break;
            case R.id.iguana_ivPlayType:
                int toast = 0;
                int playMode = 0;
                // Cycles the modes from 0 to 1 to 2 and back to 0, with a toast naming each new
                // mode. Any unexpected mode resets to 0, and updatePlayTypeIcon then shows the new
                // mode.
                if (PlaybackQueue.getInstance().getPlayMode() == 1) {
                    toast = R.string.iguana_shuffle_playback;
                    playMode = 2;
                } else if (PlaybackQueue.getInstance().getPlayMode() == 0) {
                    toast = R.string.iguana_single_cycle;
                    playMode = 1;
                } else {
                    toast = R.string.iguana_list_loop;
                    playMode = 0;
                }
                ToastHelper.show(AppContextHolder.requireInstance(), toast);
                PlaybackQueue.getInstance().setPlayMode(playMode);
                updatePlayTypeIcon();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        return inflater.inflate(R.layout.iguana_kroom_fragment_bgm_play, container, false);
    }

    @Override
    public void onDestroyView() {
        SelsaVex.SelsaVex &= 0xe;
        // Unregisters both listeners before the views are released, so queue callbacks stop
        // reaching this fragment.
        PlaybackQueue.getInstance().removeListener(this);
        PlaybackQueue.getInstance().removeStateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onViewCreated(view, savedInstanceState);
        // Registers for list and state callbacks; onDestroyView removes both.
        PlaybackQueue.getInstance().addListener(this);
        PlaybackQueue.getInstance().addStateListener(this);
        mTvNoTitle = view.findViewById(R.id.iguana_tvNoTitle);
        mTvAdd = view.findViewById(R.id.iguana_tvAdd);
        mFlNoData = view.findViewById(R.id.iguana_flNoData);
        mSongName = view.findViewById(R.id.iguana_songName);
        mIvSound = view.findViewById(R.id.iguana_ivSound);
        mSeekBar = view.findViewById(R.id.iguana_seekBar);
        mIvPlay = view.findViewById(R.id.iguana_ivPlay);
        mIvPrevious = view.findViewById(R.id.iguana_ivPrevious);
        mIvNext = view.findViewById(R.id.iguana_ivNext);
        mIvNav = view.findViewById(R.id.iguana_ivNav);
        llPlay = view.findViewById(R.id.iguana_llPlay);
        llVolume = view.findViewById(R.id.iguana_llVolume);
        mIvPlayType = view.findViewById(R.id.iguana_ivPlayType);
        mTvSeekValue=view.findViewById(R.id.iguana_tvSeekValue);

        // Right-to-left layouts swap the previous and next icons.
        if (StringFormatter.isRtl()) {
            mIvPrevious.setImageResource(R.drawable.iguana_kroom_bgm_next);
            mIvNext.setImageResource(R.drawable.iguana_kroom_bgm_previous);
        } else {
            mIvPrevious.setImageResource(R.drawable.iguana_kroom_bgm_previous);
            mIvNext.setImageResource(R.drawable.iguana_kroom_bgm_next);
        }
        mTvNoTitle.setText(resolveString(R.string.iguana_kroom_bgm_not_music));
        mTvAdd.setText(resolveString(R.string.iguana_add_music));
        mTvAdd.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mIvPrevious.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mIvNav.setOnClickListener(this);
        mIvSound.setOnClickListener(this);
        mIvPlayType.setOnClickListener(this);
        updatePlayTypeIcon();

        // The bar runs from 0 to 100 and starts at the queue's volume. That volume is then pushed
        // back through setVolume.
        mSeekBar.setMax(100);
        mSeekBar.setProgress(PlaybackQueue.getInstance().volume);
        mTvSeekValue.setText(StringFormatter.format(StringDecoder.decode("VhJOCw==="), PlaybackQueue.getInstance().volume));
        PlaybackQueue.getInstance().setVolume(PlaybackQueue.getInstance().volume);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar sb, final int progress, boolean fromUser) {
                SelsaVex.SelsaVex &= 0xe;
                // Only user drags change the queue volume. Programmatic changes, such as the mute
                // toggle, only refresh the label and the mute icon, which is selected exactly when
                // progress is 0.
                if (fromUser) {
                    PlaybackQueue.getInstance().setVolume(progress);
                }
                mTvSeekValue.setText(StringFormatter.format(StringDecoder.decode("VhJOCw==="),progress));
                mIvSound.setSelected(progress == 0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                SelsaVex.SelsaVex &= 0xe;
                BgmPlayFragment.this.getClass();
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                SelsaVex.SelsaVex &= 0xe;
                BgmPlayFragment.this.getClass();
            }
        });
        // Renders the current list straight away instead of waiting for the next queue callback.
        onSongsUpdated(PlaybackQueue.getInstance().getSongs());
    }

    public void updatePlayTypeIcon() {
        SelsaVex.SelsaVex &= 0xe;
        // Mode 1 shows the single icon, mode 2 the shuffle icon, and any other value the list
        // icon, matching the cycle in onClick.
        mIvPlayType.setImageResource(
            PlaybackQueue.getInstance().getPlayMode() == 1 ? R.drawable.iguana_kroom_bgm_play_single :
                    PlaybackQueue.getInstance().getPlayMode() == 2 ? R.drawable.iguana_kroom_bgm_play_shuffle :
                            R.drawable.iguana_kroom_bgm_play_list
        );
    }
}
