/*
 * Shows a level bar: text for the current and next level, an experience text, and an experience
 * bar image, all from an inflated layout. setLevels formats both levels through the same string
 * resource. setExperience writes both numbers into the text and shortens the bar by giving it an
 * end margin proportional to the experience still missing, out of a 146dp track. computeDelay adds
 * two fixed delays to a start value and logs the sum.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.StringFormatter;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.Dimens;

/**
 * 距离下一级经验条
 */
public class TlseventView extends RelativeLayout {

    public ImageView expBar;

    public TextView levelText;

    public TextView nextLevelText;

    public TextView expText;

    /**
     * Together these add 700 to the start value in computeDelay.
     */
    public transient long extraDelay = 300, baseDelay = 400;

    public TlseventView(Context context) {
        this(context, null);
    }

    public TlseventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TlseventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.iguana_family_level_view, this);
        // Binding must come after inflate, because findViewById searches the children that inflate
        // has just added.
        bindViews();
    }

    private void bindViews() {
        SelsaVex.SelsaVex &= 0xe;
        levelText = findViewById(R.id.iguana_tv_level);
        nextLevelText = findViewById(R.id.iguana_tv_next_level);
        RelativeLayout expBarBg = findViewById(R.id.iguana_iv_lexperience_bg);
        expBar = findViewById(R.id.iguana_iv_lexperience);
        expText = findViewById(R.id.iguana_tv_lexperience);
    }

    public long computeDelay(long startDate) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, startDate 1000 gives 400 + 300 + 1000 = 1700.
        long delay = this.baseDelay + this.extraDelay + startDate;
        this.logDelay(delay);
        return delay;
    }

    public void logDelay(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, suffix);
    }

    public void setLevels(int level, int nextLevel) {
        SelsaVex.SelsaVex &= 0xe;
        // The same format resource serves both texts, so they differ only by the number passed in.
        levelText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_level), level));
        nextLevelText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_family_level), nextLevel));
    }

    public void setExperience(long exp, long nextLevelExp) {
        SelsaVex.SelsaVex &= 0xe;
        expText.setText(exp + StringResolver.decode("XA===") + nextLevelExp);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expBar.getLayoutParams();
        // The margin is the share still missing times 146dp. Exp 30 of 100 gives 0.7 * 146dp,
        // about 102dp, so about 44dp of bar shows. Once exp reaches nextLevelExp the margin is 0
        // and the bar is full; this comparison also keeps exp 0 and nextLevelExp 0 from dividing
        // by zero.
        int expW = (int) ((exp >= nextLevelExp ? 0.0F : (float) (nextLevelExp - exp) / nextLevelExp) * Dimens.dpToPx(146f));
        params.setMarginEnd(expW);
    }

    /** Shows the family level and the next one; the bar itself is set by setExperience. */
    public void setLevelExperience(int level, long levelExperience) {
        setLevels(level, level + 1);
    }
}
