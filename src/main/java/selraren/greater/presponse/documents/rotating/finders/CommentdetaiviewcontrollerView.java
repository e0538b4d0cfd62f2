/*
 * Audience-side karaoke card that flips between a user card (avatar, title, countdown) and a
 * lyrics card (copies of the title and countdown, plus single-line and full lyrics). Each
 * constructor registers two one-shot layout listeners; once its lyric view has a width, each
 * listener loads that view's lyrics on a background executor. From attach to detach, run() repeats
 * every second. It resolves the song once through getSongInfo, which also stamps songStart, writes
 * the title to both cards, binds the avatar until it is loaded and shows a countdown from
 * songStart. Both lyric renderers use this view as their time source, and the two AnimatorSets
 * hold the flip in each direction.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TimeFormatter;
import unnamed.UserProfile;

public class CommentdetaiviewcontrollerView extends FrameLayout implements View.OnClickListener, Runnable, LyricRenderer.TimeSource {
    /**
     * 15 dp in pixels; both renderers get it as their first size, and both loader runnables pass
     * it to loadLyrics.
     */
    public static final int LYRIC_SHADOW_RADIUS = Dimens.dpToPx(15);
    /**
     * Together with endOffset, this is added by adjustPosition; with the defaults, 700 is added to
     * each position.
     */
    public transient long startOffset = 300;
    public transient long endOffset = 400;
    /**
     * Cached by getSongInfo, which runs from run() and from both lyric loader runnables.
     */
    public MagicItem songInfo;
    /** When getSongInfo first found the song, in milliseconds since boot; the clock counts from it. */
    public long songStart;
    public RthimportmessagerootView lyricsLine;
    public RthimportmessagerootView lyricAll;
    public LyricRenderer lyricsLineController;
    public LyricRenderer lyricAllController;
    public View userLayout;
    public View lyricsLayout;
    public CircleImageView avatar;
    public TextView songName;
    public TextView songTime;
    public MediaProxyView svgaAvatar;
    public TextView songName2;
    public TextView songTime2;
    /**
     * The flip from the user card to the lyrics card, built in onFinishInflate.
     */
    public final AnimatorSet toLyricsAnimator = new AnimatorSet();
    /**
     * The reverse flip, from the lyrics card back to the user card, also built in onFinishInflate.
     */
    public final AnimatorSet toUserAnimator = new AnimatorSet();

    public CommentdetaiviewcontrollerView(Context context) {
        super(context);
        // Each listener removes itself after the first layout in which its lyric view has a width,
        // so each renderer loads lyrics once per view.
        getViewTreeObserver().addOnGlobalLayoutListener(new LyricsLineLayoutListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new LyricAllLayoutListener(this));
    }

    public CommentdetaiviewcontrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new LyricsLineLayoutListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new LyricAllLayoutListener(this));
    }

    public CommentdetaiviewcontrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new LyricsLineLayoutListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new LyricAllLayoutListener(this));
    }

    /**
     * Adds both offsets, logs the sum and returns it; for example, 1000 comes back as 1700.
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
        // Only a call that finds songInfo null does a lookup; a missing presenter or item leaves
        // it null for the next caller to retry.
        if (songInfo == null) {
            ChatPresenter presenter = RoomController.getInstance().getRoomInfoState();
            if (presenter instanceof ChatMagicManager) {
                ChatMagicManager manager = (ChatMagicManager) presenter;
                ChatMagicManager.MagicConfig config = manager.config;
                UserProfile userProfile = config.getDefaultItem();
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
            // songStart is stamped only when a song is first found, so the countdown in run()
            // starts from that lookup, not from attach time.
            if (songInfo != null) {
                songStart = SystemClock.elapsedRealtime();
            }
        }


        return songInfo;
    }

    public void bindSong(UserProfile userProfile) {
        SelsaVex.SelsaVex &= 0xe;
        if (TextUtils.isEmpty(userProfile.avatarFrame)) {
            svgaAvatar.release();
            svgaAvatar.setVisibility(GONE);
        } else {
            svgaAvatar.setVisibility(VISIBLE);
            svgaAvatar.load(userProfile.avatarFrame);
        }
        // Only an empty string counts as missing here, so a whitespace-only avatar still marks the
        // avatar as bound and stops the retries in run().
        boolean isVisibleAvatar = !TextUtils.isEmpty(userProfile.avatar);
        avatar.setSelected(isVisibleAvatar);
        ImageLoader.getInstance().loadImage(userProfile.avatar, avatar);
    }

    @Override
    public void onAttachedToWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttachedToWindow();
        // Clearing any pending tick before posting keeps a single one-second chain across repeated
        // attaches.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 0xe;
        v.getId();
    }

    @Override
    public void onDetachedFromWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromWindow();
        // Ends the one-second loop that run() keeps reposting.
        removeCallbacks(this);
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        // Every findViewById below relies on this layout having been inflated into the view first.
        inflate(getContext(), R.layout.iguana_kroom_layout_ktv_audience, this);
        PlatformbasesourcedatainfoView svgaGift = findViewById(R.id.iguana_LavYinbo);
        svgaGift.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0WGBoYAkALH09dBBMY="));
        avatar = findViewById(R.id.iguana_ivAvatar);
        svgaAvatar = findViewById(R.id.iguana_svgaAvatar);
        songName = findViewById(R.id.iguana_tvSongName);
        songName.setHorizontallyScrolling(true);
        // songName's selected flag is run()'s marker for a written title, so it starts false.
        // songName2 starts selected, so its marquee can scroll at once, and it is never used as a
        // marker.
        songName.setSelected(false);
        songTime = findViewById(R.id.iguana_tvSongTime);
        songName2 = findViewById(R.id.iguana_tvSongName2);
        songName2.setHorizontallyScrolling(true);
        songName2.setSelected(true);
        songTime2 = findViewById(R.id.iguana_tvSongTime2);

        userLayout = findViewById(R.id.iguana_layoutUser);
        lyricsLayout = findViewById(R.id.iguana_layoutlyrics);

        lyricsLine = findViewById(R.id.iguana_lyricsLine);
        lyricsLine.setLevel(0);
        lyricsLineController = lyricsLine.getRenderer();
        lyricsLineController.reset();
        lyricsLineController.setSizes(LYRIC_SHADOW_RADIUS, Dimens.dpToPx(10.67f), Dimens.dpToPx(3));
        lyricsLineController.setHighlightColor(getResources().getColor(R.color.iguana_pure_white));
        // Both renderers ask this view's getCurrentPosition for the time.
        lyricsLineController.setTimeSource(this);

        lyricAll = findViewById(R.id.iguana_lyricAll);
        lyricAll.setOffset(1, 1);
        lyricAllController = lyricAll.getRenderer();
        lyricAllController.reset();
        lyricAllController.setSizes(LYRIC_SHADOW_RADIUS, Dimens.dpToPx(10.67f), Dimens.dpToPx(3));
        lyricAllController.setHighlightColor(getResources().getColor(R.color.iguana_pure_white));
        lyricAllController.setTimeSource(this);

        // Flip from the user card to the lyrics card
        PropertyValuesHolder alphaHolder0 = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        // The user card turns edge-on, from 0 to 90 degrees about Y, while fading out over 500 ms;
        // at the end, the cards swap visibility.
        PropertyValuesHolder rotateHolder0 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0, 90);
        ObjectAnimator phase10 = new ObjectAnimator();
        phase10.setDuration(500);
        phase10.setValues(alphaHolder0, rotateHolder0);
        phase10.setTarget(userLayout);
        phase10.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationEnd(animation);
                userLayout.setVisibility(GONE);
                lyricsLayout.setVisibility(VISIBLE);
            }


        });

        // The keyframes are evenly spaced over 1000 ms. For the first 500 ms the lyrics card holds
        // at -90 while its alpha rises to 0.5. It then turns to 0 and reaches full alpha, so it
        // turns in just as the user card is gone.
        PropertyValuesHolder alphaHolder1 = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 0.5f, 1);
        PropertyValuesHolder rotateHolder1 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, -90, -90, 0);
        ObjectAnimator phase11 = new ObjectAnimator();
        phase11.setDuration(1000);
        phase11.setValues(alphaHolder1, rotateHolder1);
        phase11.setTarget(lyricsLayout);
        phase11.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                SelsaVex.SelsaVex &= 0xe;
                lyricsLayout.setVisibility(VISIBLE);
            }


        });

        // Played together, the flip lasts 1000 ms, the length of the longer phase.
        toLyricsAnimator.playTogether(phase10, phase11);

        // Flip back from the lyrics card to the user card
        PropertyValuesHolder alphaHolder2 = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        // The mirror of phase10: the lyrics card turns to -90 and fades out over 500 ms, then is
        // hidden while the user card is shown.
        PropertyValuesHolder rotateHolder2 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0, -90);
        ObjectAnimator phase20 = new ObjectAnimator();
        phase20.setDuration(500);
        phase20.setValues(alphaHolder2, rotateHolder2);
        phase20.setTarget(lyricsLayout);
        phase20.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationEnd(animation);
                lyricsLayout.setVisibility(GONE);
                userLayout.setVisibility(VISIBLE);
            }


        });

        PropertyValuesHolder alphaHolder3 = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 0.5f, 1);
        // The user card holds at 90 degrees with alpha rising to 0.5 during the first 500 ms of
        // its 1000 ms, then turns to 0 at full alpha.
        PropertyValuesHolder rotateHolder3 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 90, 90, 0);
        ObjectAnimator phase21 = new ObjectAnimator();
        phase21.setDuration(1000);
        phase21.setValues(alphaHolder3, rotateHolder3);
        phase21.setTarget(userLayout);
        phase21.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationStart(animation);
                userLayout.setVisibility(VISIBLE);
            }


        });

        toUserAnimator.playTogether(phase20, phase21);
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        long time;
        MagicItem songInfo = getSongInfo();

        // Written once, to both cards; setting songName selected starts its marquee and stops
        // later rewrites.
        if (songInfo != null && !TextUtils.isEmpty(songInfo.title) && !songName.isSelected()) {
            String songTitle = StringFormatter.format(StringResolver.decode("VhJGCxo=="), songInfo.title, songInfo.singerName);
            songName.setText(songTitle);
            songName.setSelected(true);
            songName2.setText(songTitle);
        }

        // Unlike the title step, this runs even before any song is found, and it repeats every
        // tick until bindSong sets the avatar as selected.
        if (!avatar.isSelected()) {
            ChatPresenter presenter = RoomController.getInstance().getRoomInfoState();
            if (presenter instanceof ChatMagicManager) {
                ChatMagicManager manager = (ChatMagicManager) presenter;
                UserProfile userProfile = manager.config.getDefaultItem();
                if (userProfile != null) {
                    bindSong(userProfile);
                }
            }
        }

        // Without a song, the clock shows 0. With a song, it counts down from duration × 1000: a
        // duration of 300 gives 300000, and 12000 ms after songStart it shows 288000. The 1000L
        // keeps the product in long arithmetic.
        if (songInfo == null) {
            time = 0;
        } else {
            time = songInfo.duration * 1000L - (SystemClock.elapsedRealtime() - songStart);
        }

        String timeString = TimeFormatter.formatElapsedClock(time);
        songTime.setText(timeString);
        songTime2.setText(timeString);
        // Reposting from inside run() forms the once-a-second loop; removing first avoids a
        // duplicate chain.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }

    @Override
    public long getCurrentPosition() {
        SelsaVex.SelsaVex &= 0xe;
        return SystemClock.elapsedRealtime() - 0L;
    }
}
