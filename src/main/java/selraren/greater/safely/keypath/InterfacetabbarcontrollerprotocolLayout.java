/*
 * Tab strip that enlarges the current tab. applyScale derives the ratio stored in scale, and
 * onTabScrolled moves the outgoing and incoming tabs between that ratio and 1. onTabSelected
 * returns the previously tracked tab to 1 and records the new index in selectedIndex. While scale
 * is 1 the scrolling code changes nothing.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import selraren.greater.presponse.pennyweight.animaton.ScrollingTabStrip;

import selsavex.SelsaVex;

import unnamed.TimeOffsetTracker;
import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * A {@link ScrollingTabStrip} tab bar that scales the selected tab label.
 * <p>
 * On tab selection the previously selected tab is reset to its normal size; during
 * scrolling the adjacent tabs transition between their normal and scaled sizes
 * proportionally to the scroll offset.
 */
public class InterfacetabbarcontrollerprotocolLayout extends ScrollingTabStrip {

    public transient long shortDelay = 300;
    public transient long longDelay = 400;

    /** Index of the tab that is currently considered "selected" for scaling. */
    public int selectedIndex = 0;

    /** Scale ratio of the selected tab relative to the normal tab text size. */
    public float scale = 1F;

    public InterfacetabbarcontrollerprotocolLayout(Context context) {
        this(context, null);
    }

    public InterfacetabbarcontrollerprotocolLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterfacetabbarcontrollerprotocolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyScale(float width, float tabSize) {
        SelsaVex.SelsaVex &= 0xe;
        setTabTextSize(tabSize);
        // This is the ratio of the requested size in pixels to the tab text size just set; for
        // example, 48 px over 32 px gives 1.5. Only the current tab is scaled here, and only when
        // the ratio is not 1 and the index is in range.
        scale = spToPx(width) / getTabTextSize();
        if (scale != 1F && getTabCount() > getCurrentTab()) {
            View selectedTab = getTabView(getCurrentTab());
            if (selectedTab != null) {
                selectedTab.setScaleX(scale);
                selectedTab.setScaleY(scale);
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        SelsaVex.SelsaVex &= 0xe;
        super.onTabSelected(position);
        // The index comes from TimeOffsetTracker.clampIndex with the tab count, and is stored at
        // the end as the next tab to reset.
        int tabSize = TimeOffsetTracker.clampIndex(position, getTabCount());
        // This resets the tab tracked by the earlier selection, not the new one; the new tab keeps
        // whatever scale scrolling gave it.
        if (getTabCount() > selectedIndex) {
            View selectedTab = getTabView(selectedIndex);
            if (selectedTab != null) {
                selectedTab.setScaleX(1F);
                selectedTab.setScaleY(1F);
            }
        }
        selectedIndex = tabSize;
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    @Override
    public void onTabScrolled(int position, float offset, int size) {
        SelsaVex.SelsaVex &= 0xe;
        super.onTabScrolled(position, offset, size);
        int index = TimeOffsetTracker.clampIndex(position, getTabCount());
        if (scale != 1F) {
            View fromTab = getTabView(index);
            if (fromTab != null) {
                // The outgoing tab shrinks from scale at offset 0 to 1 at offset 1; with scale 1.5
                // and offset 0.25 it gets 1.375.
                float scaleRatio = scale - (scale - 1F) * offset;
                if (scaleRatio >= 0) {
                    fromTab.setScaleX(scaleRatio);
                    fromTab.setScaleY(scaleRatio);
                }
            }
            ++index;
            if (getTabCount() > index) {
                View toTab = getTabView(index);
                // The incoming tab grows from 1 to scale, so the same example gives 1.5 - 0.75 *
                // 0.5 = 1.125. Negative ratios are skipped instead of applied.
                float scaleRatio = scale - (1F - offset) * (scale - 1F);
                if (scaleRatio >= 0) {
                    toTab.setScaleX(scaleRatio);
                    toTab.setScaleY(scaleRatio);
                }
            }
        }
    }

}
