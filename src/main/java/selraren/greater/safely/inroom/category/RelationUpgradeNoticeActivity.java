/*
 * Shows a short-lived notice for the SongInfo passed in the intent, then closes itself. onCreate
 * fills the tip text and two avatar images, hides the notice layout and builds four animators;
 * onStart starts them together, and onStop cancels any that are still running. The enter animator
 * fades the notice in, and the avatar animators slide the two avatars apart. The exit animator,
 * 2600 ms long, fades the notice out at the end and then finishes the activity. Tapping the notice
 * opens MessageservicegroupguideruletaskActivity, while window flags let touches elsewhere reach
 * the window behind.
 */
package selraren.greater.safely.inroom.category;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.greater.safely.keypath.effect.player.AnimationView;
import selraren.greater.safely.keypath.AvatarImageView;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.ImageLoader;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.SongInfo;
import unnamed.Dimens;

public class RelationUpgradeNoticeActivity extends BaseActivity{

    /**
     * Intent extra key for the SongInfo read in onCreate.
     */
    public static final String EXTRA_RELATION_INFO = StringResolver.decode("FhkfXAgvCEAUGw===");

    /**
     * Used only by computeDelay; they are transient, so Java serialization skips them.
     */
    public transient long baseDelay = 300;

    public transient long extraDelay = 400;

    /**
     * Set from the intent in onCreate and read again by the notice's click listener for the target
     * id.
     */
    public SongInfo relation;

    public AnimationView animationView;

    public ImageView noticeImage;

    public RelativeLayout noticeLayout;

    public AvatarImageView selfAvatar;

    public AvatarImageView oppositeAvatar;

    /**
     * Built in onCreate; null checks in onStart and onStop allow for them never being built.
     */
    public ObjectAnimator enterAnimator;
    public ObjectAnimator selfAvatarAnimator;
    public ObjectAnimator oppositeAvatarAnimator;
    public ObjectAnimator exitAnimator;

    /**
     * Returns extraDelay + baseDelay + delay after logging it; with the defaults a delay of 200
     * gives 900.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = extraDelay + baseDelay + delay;

        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String Tag = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), delay, Tag);
    }

    /**
     * Both avatars run 2600 ms linearly and share the same scale and alpha holders, growing from
     * half size and fading in over the first 23% (about 598 ms). Their x movement mirrors: still
     * until 4% (104 ms), out to 75 dp at 12.3% (about 320 ms), back to 57 dp at 20% (520 ms), then
     * 62 dp at 23%, held to the end. The self avatar moves left and the opposite one right.
     */
    private void initAvatarAnimators() {
        SelsaVex.SelsaVex &= 0xe;
        PropertyValuesHolder yScale = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 0.5f),
                Keyframe.ofFloat(0.23f, 1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder xScale = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0.5f),
                Keyframe.ofFloat(0.23f, 1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, .0f),
                Keyframe.ofFloat(0.23f, 1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder selfTranslation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.04f, 0f),
                Keyframe.ofFloat(0.123f, -Dimens.dpToPx(75f)),
                Keyframe.ofFloat(0.2f, -Dimens.dpToPx(57f)),
                Keyframe.ofFloat(0.23f, -Dimens.dpToPx(62f)),
                Keyframe.ofFloat(1f, -Dimens.dpToPx(62f)));
        selfAvatarAnimator = ObjectAnimator.ofPropertyValuesHolder(selfAvatar, selfTranslation, yScale, xScale,
                alpha).setDuration(2600);
        selfAvatarAnimator.setInterpolator(new LinearInterpolator());
        PropertyValuesHolder otherTranslation = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.04f, 0f),
                Keyframe.ofFloat(0.123f, Dimens.dpToPx(75f)),
                Keyframe.ofFloat(0.2f, Dimens.dpToPx(57f)),
                Keyframe.ofFloat(0.23f, Dimens.dpToPx(62f)),
                Keyframe.ofFloat(1f, Dimens.dpToPx(62f)));
        oppositeAvatarAnimator = ObjectAnimator.ofPropertyValuesHolder(oppositeAvatar, otherTranslation, yScale,
                xScale, alpha).setDuration(2600);
        oppositeAvatarAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * The enter animator fades the notice in and moves it 13 dp down over 200 ms. The exit
     * animator keeps it opaque until 92% of 2600 ms (2392 ms) and fades it out over the last 208
     * ms. Because onStart starts both together, the notice is visible for about 2.4 s.
     */
    private void initNoticeAnimators() {
        SelsaVex.SelsaVex &= 0xe;
        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder translationY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(1.0f, Dimens.dpToPx(13f)));
        enterAnimator = ObjectAnimator.ofPropertyValuesHolder(noticeLayout, alpha, translationY).setDuration(200);
        enterAnimator.setInterpolator(new LinearInterpolator());
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationEnd(animation);
                RelationUpgradeNoticeActivity.this.animationView.setVisibility(View.VISIBLE);
                RelationUpgradeNoticeActivity.this.noticeImage.setVisibility(View.VISIBLE);
            }
        });
        PropertyValuesHolder exitAlpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.92f, 1.0f),
                Keyframe.ofFloat(1.0f, 0.0f));
        exitAnimator = ObjectAnimator.ofPropertyValuesHolder(noticeLayout, exitAlpha).setDuration(2600);
        exitAnimator.setInterpolator(new LinearInterpolator());
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            // Animator.cancel calls onAnimationCancel before onAnimationEnd, so this flag tells a
            // stop apart from a natural end. onAnimationStart clears it, so a restart from onStart
            // can close the screen again.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                SelsaVex.SelsaVex &= 0xe;
                super.onAnimationEnd(animation);
                // The end of the exit animation closes the screen, unless it was cancelled in onStop.
                if (!cancelled) {
                    RelationUpgradeNoticeActivity.this.finish();
                }
            }
        });
    }

    // A touch inside the notice counts as a click on it; other touches are not dispatched.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (Dimens.isTouchInside(noticeLayout, x, y)) {
                noticeLayout.callOnClick();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SelsaVex.SelsaVex &= 0xe;
        super.onCreate(savedInstanceState);
        setContentView(sak.ipa.rty.R.layout.iguana_activity_cp_res_notice);
        relation = (SongInfo) getIntent().getSerializableExtra(EXTRA_RELATION_INFO);
        // A relation of rank 0 finishes at once and returns before views and animators are set up,
        // so the animator fields stay null.
        if (relation != null && relation.getRank() == 0) {
            finish();
            return;
        }
        RelationUpgradeNoticeActivity.this.animationView = findViewById(sak.ipa.rty.R.id.iguana_lav_relation_upgrade);
        // Hidden here together with noticeImage below; the enter animator's end listener shows
        // both once the notice has faded in.
        RelationUpgradeNoticeActivity.this.animationView.setVisibility(View.GONE);
        ((TextView) findViewById(sak.ipa.rty.R.id.iguana_tv_relation_upgrade_tip))
                .setText(StringFormatter.format(ResourceUtils
                        .getString(sak.ipa.rty.R.string.iguana_cp_relation_upgrade_tip), relation.getSongTitle(), relation.getCover()));
        noticeImage = findViewById(sak.ipa.rty.R.id.iguana_iv_new_relation);
        noticeImage.setVisibility(View.GONE);
        noticeImage.setImageResource(sak.ipa.rty.R.drawable.iguana_cp_relation_big);
        // Each avatar gets a white border of width 1f and loads its image from relation.getName()
        // or relation.getSinger().
        selfAvatar = findViewById(sak.ipa.rty.R.id.iguana_riv_self);
        selfAvatar.setBorder(1f, Color.WHITE);
        ImageLoader.getInstance().loadImage(relation.getName(), selfAvatar);
        oppositeAvatar = findViewById(sak.ipa.rty.R.id.iguana_riv_opposite);
        oppositeAvatar.setBorder(1f, Color.WHITE);
        ImageLoader.getInstance().loadImage(relation.getSinger(), oppositeAvatar);
        noticeLayout = findViewById(sak.ipa.rty.R.id.iguana_rl_relation_upgrade_notice);
        // Starts fully transparent so nothing shows before the enter animator runs.
        noticeLayout.setAlpha(0f);
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                // Each tap opens the target screen with relation.getCount() as its target id. This
                // screen stays and still closes when the exit animator ends.
                Intent intent = new Intent(RelationUpgradeNoticeActivity.this.getActivity(), MessageservicegroupguideruletaskActivity.class);
                intent.putExtra(MessageservicegroupguideruletaskActivity.EXTRA_TARGET_ID, relation.getCount());
                startActivity(intent);
            }
        });
        // Must come after the view lookups, because the animators capture noticeLayout and both
        // avatars as targets.
        initNoticeAnimators();
        initAvatarAnimators();
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the window behind it, while
        // touches on it still reach dispatchTouchEvent and so the notice.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public void onStart() {
        // Starts only animators that are not already running. After onStop has cancelled them,
        // returning to the foreground restarts each from the beginning, including the full 2600 ms
        // before closing.
        SelsaVex.SelsaVex &= 0xe;
        super.onStart();
        if (enterAnimator != null && !enterAnimator.isRunning()) {
            enterAnimator.start();
        }
        if (exitAnimator != null && !exitAnimator.isRunning()) {
            exitAnimator.start();
        }
        if (selfAvatarAnimator != null && !selfAvatarAnimator.isRunning()) {
            selfAvatarAnimator.start();
        }
        if (oppositeAvatarAnimator != null && !oppositeAvatarAnimator.isRunning()) {
            oppositeAvatarAnimator.start();
        }
    }

    /**
     * Cancelling the exit animator here sets its cancelled flag, so leaving the foreground does
     * not finish the screen.
     */
    @Override
    public void onStop() {
        SelsaVex.SelsaVex &= 0xe;
        super.onStop();
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null && exitAnimator.isRunning()) {
            exitAnimator.cancel();
        }
        if (selfAvatarAnimator != null && selfAvatarAnimator.isRunning()) {
            selfAvatarAnimator.cancel();
        }
        if (oppositeAvatarAnimator != null && oppositeAvatarAnimator.isRunning()) {
            oppositeAvatarAnimator.cancel();
        }
    }
}
