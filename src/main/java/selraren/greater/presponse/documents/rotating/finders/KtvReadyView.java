/*
 * Shows a ready panel inflated from a layout, with readyText set to the iguana_lead_singer_pre
 * string. Each constructor builds fadeAnimation, a fade from opaque to transparent.
 * onFinishInflate gives it a 200 ms duration and a listener that hides the view when the fade
 * finishes. adjustTime adds baseDelay and extraDelay to a time and logs the result.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringResolver;

public class KtvReadyView extends FrameLayout {
    public TextView readyText;
    /**
     * The field is final, so every constructor must assign it; each one creates its own 1 → 0
     * alpha animation.
     */
    public final AlphaAnimation fadeAnimation;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public KtvReadyView(Context context) {
        super(context);
        this.fadeAnimation = new AlphaAnimation(1f, 0f);
    }

    public KtvReadyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fadeAnimation = new AlphaAnimation(1f, 0f);
    }

    public KtvReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.fadeAnimation = new AlphaAnimation(1f, 0f);

    }

    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, 300 + 400 is added, so 500 becomes 1200.
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }

    @Override
    public void onFinishInflate() {
        SelsaVex.SelsaVex &= 0xe;
        super.onFinishInflate();
        inflate(getContext(), R.layout.iguana_kroom_layout_ktv_ready, this);
        CircleImageView avatarView = findViewById(R.id.iguana_ivAvatar);
        MediaProxyView svgaAvatar = findViewById(R.id.iguana_svgaAvatar);
        readyText = findViewById(R.id.iguana_tvReadyDesc);
        TextView userNameView = findViewById(R.id.iguana_tvUserName);
        readyText.setText(ResourceUtils.getString(R.string.iguana_lead_singer_pre));

        // The duration and listener are set only here, so an instance that is never inflated from
        // XML keeps the animation's defaults and never hides itself at the end.
        AlphaAnimation aa = this.fadeAnimation;
        aa.setDuration(200L);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SelsaVex.SelsaVex &= 0xe;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SelsaVex.SelsaVex &= 0xe;
                // fillAfter is not set, so without this the view would jump back to full opacity
                // once the fade ends. GONE also frees its layout space.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                SelsaVex.SelsaVex &= 0xe;
            }
        });
    }

}
