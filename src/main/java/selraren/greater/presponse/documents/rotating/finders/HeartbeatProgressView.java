/*
 * Draws a horizontal meter made of three layers: a gradient bar that grows from the start edge, a
 * full-size cover drawable over it, and a centered count label with an icon on top. Every
 * constructor calls initViews once to build the layers. updateProgress later resizes the bar
 * through the shared gradientParams and sets the label text. adjustTime and logTime do not touch
 * the layout: they add the two delay fields to a time and hand it to Logger4.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import selraren.greater.safely.AppContext;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.GradientBuilder;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringResolver;

public class HeartbeatProgressView extends ConstraintLayout {
    public TextView countText;
    public View gradientView;
    public ConstraintLayout.LayoutParams gradientParams;

    /**
     * Together these add 300 + 400 = 700 ms in adjustTime; being transient, default Java
     * serialization skips them.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public HeartbeatProgressView(Context context) {
        super(context);
        initViews();
    }

    public HeartbeatProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeartbeatProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        setPadding(Dimens.dp2px(3), 0, Dimens.dp2px(3), 0);

        // Zero width and height mean MATCH_CONSTRAINT, and all four edges are tied to the parent
        // (0 is PARENT_ID), so the bar's size comes from the percent values set in updateProgress.
        // horizontalBias 0 pins it to the start edge instead of centering it.
        gradientParams = new LayoutParams(0, 0);
        gradientParams.horizontalBias = 0f;
        gradientParams.startToStart = 0;
        gradientParams.endToEnd = 0;
        gradientParams.topToTop = 0;
        gradientParams.bottomToBottom = 0;
        gradientView = new View(getContext());
        GradientBuilder.INSTANCE.with(gradientView).gradient(new int[]{
                Color.parseColor(StringResolver.decode("UFhSGyw1I2pB=")),
                Color.parseColor(StringResolver.decode("UFhSGyw1I2pB="))
        }, GradientDrawable.Orientation.LEFT_RIGHT, 0, Dimens.dp2px(15), 0, 0);
        // Children draw in the order they are added: gradient, then cover, then label, each above
        // the last.
        addView(gradientView, gradientParams);

        View coverView = new View(getContext());
        LayoutParams topLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        coverView.setBackgroundResource(R.drawable.iguana_kroom_heartbeat_progress_top);
        addView(coverView, topLp);

        countText = new TextView(getContext());
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        countText.setSingleLine();
        countText.setEllipsize(TextUtils.TruncateAt.END);
        countText.setTextColor(ResourceUtils.getColorRes(AppContext.requireInstance(), R.color.iguana_pure_white));
        countText.setCompoundDrawablePadding(Dimens.dp2px(1.67f));
        countText.setIncludeFontPadding(false);
        countText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_kroom_heartbeat_count_icon, 0, 0, 0);

        LayoutParams ctLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ctLp.startToStart = 0;
        ctLp.bottomToBottom = 0;
        ctLp.topToTop = 0;
        ctLp.endToEnd = 0;

        addView(countText, ctLp);
    }

    /**
     * 更新进度
     */
    public void updateProgress(long used, float progress) {
        SelsaVex.SelsaVex &= 0xe;
        countText.setText(used + "");

        // Clamps progress into (0, 1]. Zero or negative input becomes 0.0001, so the percent width
        // stays nonzero, and anything above 1 becomes 1.
        progress = progress <= 0 ? 0.0001f : (progress >= 1 ? 1 : progress);
        gradientParams.matchConstraintPercentWidth = progress;
        // Below 10% the bar is also shortened. The height percent 5p + 0.5 rises from 0.5: p =
        // 0.05 gives 0.75, and p = 0.1 gives exactly 1, matching the else branch without a jump.
        if (progress < 0.1) {
            gradientParams.matchConstraintPercentHeight = 5f * progress + 0.5f;
        } else {
            gradientParams.matchConstraintPercentHeight = 1f;
        }
        // Setting the same params object again requests a new layout, so the changed percents take
        // effect.
        gradientView.setLayoutParams(gradientParams);
    }

    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields, time 1000 returns 1700, and that value is logged before it is
        // returned.
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }

    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }
}
