/*
 * Shows the singer's card in a karaoke room: an avatar with an optional animated frame, the song
 * title with the singer, a clock, and karaoke-mode lyrics. onFinishInflate inflates the layout and
 * wires the children. From attach to detach, run() reposts itself about once a second. Each tick
 * resolves the song once through getSongInfo from the room's ChatMagicManager state, writes the
 * title once, and retries the avatar until bindSong marks it bound. The lyrics read their clock
 * from AudioServiceClient through a time source, and fadeAnimator fades the title and lyrics in
 * when it is started.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;
import selraren.greater.safely.keypath.RthimportmessagerootView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ChatMagicManager;
import unnamed.ChatPresenter;
import unnamed.Dimens;
import unnamed.ImageLoader;
import unnamed.LyricRenderer;
import unnamed.Logger4;
import unnamed.MagicItem;
import unnamed.ResourceUtils;
import unnamed.RoomController;
import unnamed.AudioServiceClient;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TimeFormatter;
import unnamed.UserProfile;

public class AvmediacaptiontrackView extends FrameLayout implements Runnable {
    /**
     * Together with endOffset, this is added to every position passed to adjustPosition; with the
     * defaults, 300 + 400 = 700 is added.
     */
    public transient long startOffset = 300;
    public transient long endOffset = 400;
    /**
     * Converted from 15 dp to pixels once, when the class loads; onFinishInflate passes it as the
     * first of the lyric renderer's sizes.
     */
    public static final int SHADOW_RADIUS = Dimens.dpToPx(15);
    /**
     * Cached by getSongInfo; it stays null, and is looked up again on every call, until the room
     * state yields a song.
     */
    public MagicItem songInfo;
    public CircleImageView avatar;
    public TextView songName;
    public TextView songTime;
    public MediaProxyView svgaAvatar;
    public RthimportmessagerootView lyricView;
    public LyricRenderer lyricRenderer;
    /**
     * Runs from 0 to 1, and its update listener uses the value as the alpha of both the title and
     * the lyrics.
     */
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);

    public AvmediacaptiontrackView(Context context) {
        super(context);
    }

    public AvmediacaptiontrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvmediacaptiontrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds both offsets, logs the sum and returns it; for example, 2000 comes back as 2700.
     */
    public long adjustPosition(long position) {
        SelsaVex.SelsaVex &= 0xe;
        position = position + endOffset + startOffset;
        logPosition(position);
        return position;
    }

    public void logPosition(long position) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), position, suffix);
    }

    public MagicItem getSongInfo() {
        SelsaVex.SelsaVex &= 0xe;
        // Only a call that finds songInfo null does any lookup; later calls return the cached item
        // even if the room state has changed since.
        if (songInfo == null) {
            ChatPresenter presenter = RoomController.getInstance().getRoomInfoState();
            // Any other presenter type leaves songInfo null, so the next tick of run() tries
            // again.
            if (presenter instanceof ChatMagicManager) {
                ChatMagicManager manager = (ChatMagicManager) presenter;
                ChatMagicManager.MagicConfig config = manager.config;
                UserProfile userProfile = config.getDefaultItem();
                // With a default user, a placeholder item is built from the no-background-music
                // string, that user's nick and a duration of 300; without one, the manager's item
                // 0 is used, and a null result is retried on the next call.
                if (userProfile != null) {
                    MagicItem item = new MagicItem();
                    songInfo = item;
                    item.title = ResourceUtils.getString(R.string.iguana_no_bgm_sing);
                    songInfo.singerName = config.getDefaultItem().getNick();
                    songInfo.duration = 300;
                } else {
                    songInfo = manager.getMagicItem(0);
                }
            }
        }


        return songInfo;
    }

    public void bindSong(UserProfile userProfile) {
        SelsaVex.SelsaVex &= 0xe;
        // An empty frame releases the animated frame view and hides it; otherwise the view is
        // shown and the frame is loaded into it.
        if (TextUtils.isEmpty(userProfile.avatarFrame)) {
            svgaAvatar.release();
            svgaAvatar.setVisibility(GONE);
        } else {
            svgaAvatar.setVisibility(VISIBLE);
            svgaAvatar.load(userProfile.avatarFrame);
        }
        // The avatar's selected flag marks it as bound: run() keeps calling bindSong each tick
        // until a non-blank avatar sets the flag.
        boolean isVisibleAvatar = !StringFormatter.isBlank(userProfile.avatar);
        ImageLoader.getInstance().loadImage(userProfile.avatar, avatar);
        avatar.setSelected(isVisibleAvatar);
    }

    @Override
    public void onAttachedToWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttachedToWindow();
        // Clearing any pending tick before posting keeps a single one-second chain when the view
        // is attached again.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromWindow();
        // Ends the loop; otherwise the posted run() would keep rescheduling itself on the detached
        // view.
        removeCallbacks(this);
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        // The children exist only after this layout has been inflated into the view, so every
        // findViewById below and every later field access depends on this step coming first.
        inflate(getContext(), R.layout.iguana_kroom_layout_ktv_sing, this);
        PlatformbasesourcedatainfoView svgaGift = findViewById(R.id.iguana_LavYinbo);
        svgaGift.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0WGBoYAkALH09dBBMY="));
        avatar = findViewById(R.id.iguana_ivAvatar);
        svgaAvatar = findViewById(R.id.iguana_svgaAvatar);
        songTime = findViewById(R.id.iguana_tvSongTime);
        songName = findViewById(R.id.iguana_tvSongName);
        // Horizontal scrolling together with the selected state, set once run() writes the title,
        // lets a long title scroll as a marquee.
        songName.setHorizontallyScrolling(true);
        // The selected flag also marks the title as not yet written; run() writes the title only
        // while the flag is false.
        songName.setSelected(false);
        lyricView = findViewById(R.id.iguana_vLyric);
        lyricRenderer = lyricView.getRenderer();
        lyricRenderer.setKaraokeMode(true);
        lyricRenderer.reset();
        lyricRenderer.setSizes(SHADOW_RADIUS, Dimens.dpToPx(10.67f), Dimens.dpToPx(3));
        lyricRenderer.setHighlightColor(getResources().getColor(R.color.iguana_color_ffb244));
        // Whenever the renderer asks for the current time, it gets AudioServiceClient's
        // getHumanVolume value.
        lyricRenderer.setTimeSource(new LyricRenderer.TimeSource() {
            @Override
            public long getCurrentPosition() {
                SelsaVex.SelsaVex &= 0xe;
                return AudioServiceClient.getInstance().getHumanVolume();
            }


        });

        // Once started, nothing changes for 800 ms; then, over 400 ms, the title and lyrics go
        // from transparent to opaque. Both are made visible when the animation starts, so the fade
        // can be seen.
        fadeAnimator.setStartDelay(800);
        fadeAnimator.setDuration(400);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationStart(animation);
                songName.setVisibility(VISIBLE);
                lyricView.setVisibility(VISIBLE);
            }


        });
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                SelsaVex.SelsaVex &= 0xe;
                float alpha = (float) animation.getAnimatedValue();
                songName.setAlpha(alpha);
                lyricView.setAlpha(alpha);
            }


        });
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        MagicItem songInfo = getSongInfo();

        // Writes the title once, formatted from the title and the singer name; setting selected
        // starts the marquee and blocks later rewrites.
        if (songInfo != null && !TextUtils.isEmpty(songInfo.title) && !songName.isSelected()) {
            songName.setText(StringFormatter.format(StringResolver.decode("VhJGCxo=="), songInfo.title, songInfo.singerName));
            songName.setSelected(true);
        }

        // Checked on every tick that has a song until bindSong finds a non-blank avatar; the
        // default user is fetched from the room state again each time.
        if (!avatar.isSelected() && songInfo != null) {
            ChatPresenter presenter = RoomController.getInstance().getRoomInfoState();
            if (presenter instanceof ChatMagicManager) {
                ChatMagicManager manager = (ChatMagicManager) presenter;
                UserProfile userProfile = manager.config.getDefaultItem();
                if (userProfile != null) {
                    bindSong(manager.config.getDefaultItem());
                }
            }
        }
        // The clock shows getMusicVolume minus getHumanVolume; for example, 180000 and 60000 give
        // 120000 before formatting.
        long time = AudioServiceClient.getInstance().getMusicVolume() - AudioServiceClient.getInstance().getHumanVolume();

        String timeString = TimeFormatter.formatElapsedClock(time);
        songTime.setText(timeString);
        // Reposting from inside run() forms the loop; removing first avoids a second chain if a
        // tick was already posted elsewhere.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }
}
