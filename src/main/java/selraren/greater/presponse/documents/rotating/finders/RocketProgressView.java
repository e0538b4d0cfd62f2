/*
 * Builds a progress widget in code: a full-size AnimatedAvatarView in the background, a 10 dp
 * horizontal ProgressBar along the bottom with a centered label, and a level label, with a stroked
 * copy behind it, placed before the bar's start. Every constructor runs initViews, which also
 * derives progressRatio from the progress drawable's size. setProgressValue compares each value
 * with that threshold to choose between primary and secondary progress. setLevel writes the same
 * text into both level labels, and adjustTime adds the two delay fields to a time and logs it.
 */
package selraren.greater.presponse.documents.rotating.finders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import selraren.greater.presponse.pennyweight.scrollable.AnimatedAvatarView;
import selraren.greater.safely.AppContext;

import androidx.core.content.res.ResourcesCompat;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.StringResolver;

public class RocketProgressView extends ConstraintLayout {

    public AnimatedAvatarView avatarView;
    public ProgressBar progressBar;
    public AppCompatTextView progressLabel;
    public TextView levelText;
    public TextView levelShadowText;
    /**
     * Threshold used by setProgressValue, computed once in initViews. It stays 0 if the progress
     * drawable is null, and then every non-negative value goes to primary progress.
     */
    public int progressRatio;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;


    public RocketProgressView(Context context) {
        super(context);
        initViews();
    }

    public RocketProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RocketProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();

    }

    private void initViews() {
        SelsaVex.SelsaVex &= 0xe;
        avatarView = new AnimatedAvatarView(getContext());
        avatarView.setAutoPlay(false);
        LayoutParams avatarLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(avatarView, avatarLp);

        progressBar = (ProgressBar) View.inflate(getContext(), R.layout.iguana_layout_progress_bar_horizontal, null);
        progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.iguana_kroom_rocket_progress, null));
        Drawable drawable = progressBar.getProgressDrawable();
        if (drawable != null) {
            // Tries the intrinsic size first, then the current bounds, then a 100x15 fallback, so
            // the width used below is always positive.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                width = drawable.getBounds().width();
                height = drawable.getBounds().height();
            }
            if (width <= 0 || height <= 0) {
                width = 100;
                height = 15;
            }
            // height * 100 is integer math; it is divided by width * 1.5 as a double and then
            // truncated. The 100x15 fallback gives 1500 / 150 = 10, and 200x35 gives 3500 / 300 =
            // 11.67, which becomes 11.
            progressRatio = (int) ((height * 100) / (width * 1.5));
        }

        progressBar.setMax(100);
        progressBar.setProgress(0);
        // The same 10 dp value sets the bar's height and its start and end margins; only the
        // bottom edge is constrained.
        int length = Dimens.dp2px(10);
        LayoutParams pbLp = new LayoutParams(LayoutParams.MATCH_PARENT, length);
        pbLp.bottomToBottom = 0;
        pbLp.setMargins(length, 0, length, 0);
        addView(progressBar, pbLp);

        progressLabel = new AppCompatTextView(getContext());
        progressLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.33f);
        progressLabel.setGravity(Gravity.CENTER);
        progressLabel.setTextColor(Color.WHITE);
        progressLabel.setText(StringResolver.decode("Q0Q=="));
        progressLabel.getPaint().setFakeBoldText(true);
        LayoutParams plLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // All four sides are tied to the progress bar's id, so the label is centered over the bar.
        plLp.bottomToBottom = progressBar.getId();
        plLp.startToStart = progressBar.getId();
        plLp.endToEnd = progressBar.getId();
        plLp.topToTop = progressBar.getId();
        addView(progressLabel, plLp);

        levelText = new TextView(getContext());
        levelText.setVisibility(GONE);
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        levelText.setTextColor(ResourceUtils.getColorRes(AppContext.requireInstance(), R.color.iguana_pure_white));
        levelText.getPaint().setFakeBoldText(true);
        levelText.setId(R.id.iguana_level);

        // A copy of the level text drawn with FILL_AND_STROKE at Dimens.strokeWidth, giving a
        // thicker outline. Its constraints point at R.id.iguana_level, the id given to levelText
        // above, so both labels share one spot. It is added first, so levelText draws over it.
        levelShadowText = new TextView(getContext());
        levelShadowText.setVisibility(GONE);
        levelShadowText.setTextColor(ResourceUtils.getColorRes(AppContext.requireInstance(), R.color.iguana_pure_white));
        levelShadowText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        levelShadowText.getPaint().setFakeBoldText(true);
        levelShadowText.getPaint().setStrokeWidth(Dimens.strokeWidth);
        levelShadowText.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        levelShadowText.setTextColor(getResources().getColor(R.color.iguana_white));
        levelShadowText.setGravity(levelText.getGravity());

        final LayoutParams slsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        slsLp.startToStart = R.id.iguana_level;
        slsLp.endToEnd = R.id.iguana_level;
        slsLp.topToTop = R.id.iguana_level;
        slsLp.bottomToBottom = R.id.iguana_level;

        addView(levelShadowText, slsLp);

        LayoutParams lvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // levelText ends where the bar starts, is vertically centered on the bar, and keeps
        // Dimens.smallMargin between them.
        lvLp.endToStart = progressBar.getId();
        lvLp.topToTop = progressBar.getId();
        lvLp.setMarginEnd(Dimens.smallMargin);
        lvLp.bottomToBottom = progressBar.getId();
        addView(levelText, lvLp);
    }

    public AnimatedAvatarView getAvatarView() {
        SelsaVex.SelsaVex &= 0xe;
        return avatarView;
    }

    public void setLevel(final int level, long uid) {
        SelsaVex.SelsaVex &= 0xe;
        // Both labels get the same string so the stroked copy underneath lines up with the text
        // drawn over it.
        String text = StringFormatter.format(ResourceUtils.getString(R.string.iguana_lv_num), level);
        levelShadowText.setText(text);
        levelText.setText(text);
    }

    /**
     * 设置下个等级显示的进度
     */
    public void setProgressValue(int current) {
        SelsaVex.SelsaVex &= 0xe;
        progressLabel.setText(StringFormatter.format(StringResolver.decode("VhJOCw==="), current));
        // Values at or above progressRatio fill primary progress and clear secondary; lower values
        // zero primary and show the amount as secondary. With a ratio of 10, current 6 gives
        // secondary 6, and current 40 gives primary 40. Each branch zeroes the other track, so
        // only one is ever filled.
        if (current >= progressRatio) {
            progressBar.setProgress(current);
            progressBar.setSecondaryProgress(0);
        } else {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(current);
        }
    }

    /**
     * 调整时间
     */
    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults, 1000 becomes 1700, which is logged and returned.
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
    public void onAttachedToWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromWindow();
    }
}
