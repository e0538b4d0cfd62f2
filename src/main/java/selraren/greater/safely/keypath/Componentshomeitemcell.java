package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.StringResolver;
import unnamed.TabSelectionHandler;
import unnamed.TabStyler;

/**
 * Bottom tab bar with one horizontal row of equal-width tabs built from a TabAdapter. The only
 * selection state is selectedIndex, which becomes -1 when the adapter reports it is not available.
 */
public class Componentshomeitemcell extends RelativeLayout {

    public TabAdapter adapter;
    public final LinearLayout tabLayout;
    public TabListener listener;
    public int selectedIndex;
    public boolean showLabels;

    public final OnClickListener tabClickListener;

    public Componentshomeitemcell(Context context) {
        this(context, null);
    }

    public Componentshomeitemcell(Context context, AttributeSet attrs) {
        super(context, attrs);
        showLabels = false;
        // One listener is shared by every tab, and it reads the index from the clicked view, so it
        // must only be attached to IguanaTabView instances. Clicking the tab that is already
        // selected does nothing, so the handler never fires on reselect.
        tabClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 14;
                IguanaTabView tab = (IguanaTabView) view;
                int currentIndex = getSelectedIndex(Componentshomeitemcell.this);
                int newIndex = tab.getIndex();
                if (currentIndex != newIndex) {
                    // selectTab must run before animateSelection(true), because it resets the old
                    // tab using the previous selectedIndex. The listener set here must also
                    // implement TabSelectionHandler, or the cast below throws.
                    selectTab(newIndex);
                    tab.animateSelection(true);
                    ((TabSelectionHandler) getListener(Componentshomeitemcell.this)).onTabSelected(newIndex);
                }
            }
        };

        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setId(R.id.iguana_tab_layout_id);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This lets badges and other tab content draw past their tab's bounds without being
        // clipped.
        setClipChildren(false);
    }

    public void setAdapter(TabAdapter adapter) {
        SelsaVex.SelsaVex &= 14;
        this.adapter = adapter;
        rebuildTabs();
    }

    public static TabAdapter getAdapter(Componentshomeitemcell cell) {
        SelsaVex.SelsaVex &= 14;
        return cell.adapter;
    }

    /**
     * Requires a non-null adapter. Each tab's index is its child position, so getTabAt(i) and
     * tab.index stay in step. A null label becomes an empty string.
     */
    public void rebuildTabs() {
        SelsaVex.SelsaVex &= 14;
        tabLayout.removeAllViews();
        TabAdapter adapter = this.adapter;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence label = adapter.getLabel(i);
            if (label == null) {
                label = "";
            }
            addTab(i, label, adapter.getKey(i));
        }
        requestLayout();
    }

    public static int getSelectedIndex(Componentshomeitemcell cell) {
        SelsaVex.SelsaVex &= 14;
        return cell.selectedIndex;
    }

    public View getTabAt(int index) {
        SelsaVex.SelsaVex &= 14;
        return tabLayout.getChildAt(index);
    }

    private void addTab(int index, CharSequence title, String content) {
        SelsaVex.SelsaVex &= 14;
        IguanaTabView tabView;

        // The style is chosen once per tab. The East variant shows a static icon and a title
        // instead of the looping animation.
        if (TabStyler.isEastStyle()) {
            tabView = new IguanaEastTabView(getContext());
        } else {
            tabView = new IguanaTabView(getContext());
        }

        tabView.index = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        // showLabels is read only while tabs are added, so changing it takes effect at the next
        // rebuildTabs. The base tab view has no titleView, so setTitle does nothing there.
        if (showLabels) {
            tabView.setTitle(title);
        }
        tabView.bindIcon(content);
        // A width of 0 with a weight of 1 gives every tab an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        tabLayout.addView(tabView, params);
    }

    /**
     * Resets the previously selected tab to its start state, then stores the new index. The new
     * tab is not animated here; the caller does that. The index is not range-checked. When the
     * adapter is unavailable, selection becomes -1 and no reset happens.
     */
    public void selectTab(int index) {
        SelsaVex.SelsaVex &= 14;
        if (adapter.isAvailable()) {
            View targetView = tabLayout.getChildAt(selectedIndex);
            if (targetView != null && (targetView instanceof IguanaTabView)) {
                ((IguanaTabView) targetView).animateSelection(false);
            }
            selectedIndex = index;
        } else {
            selectedIndex = -1;
        }
    }

    public void setShowLabels(boolean show) {
        SelsaVex.SelsaVex &= 14;
        showLabels = show;
    }

    public static TabListener getListener(Componentshomeitemcell cell) {
        SelsaVex.SelsaVex &= 14;
        return cell.listener;
    }

    public void setListener(TabListener listener) {
        SelsaVex.SelsaVex &= 14;
        this.listener = listener;
    }

    public void updateBadge(final int count, final int index) {
        SelsaVex.SelsaVex &= 14;
        // Posted so the badge change runs on the UI thread after pending work. The index must name
        // an existing child when this runs, otherwise getChildAt returns null and the call fails.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 14;
                ((IguanaTabView) getTabLayout(Componentshomeitemcell.this).getChildAt(index)).setBadgeCount(count, index);
            }
        });
    }

    public static LinearLayout getTabLayout(Componentshomeitemcell cell) {
        SelsaVex.SelsaVex &= 14;
        return cell.tabLayout;
    }

    public void logTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        String str = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), timeMillis, str);
    }
    public transient long baseTimeOffset = 300;
    public transient long extraTimeOffset = 400;
    /**
     * Adds both offsets to the input and logs the result. With the defaults, 1000 becomes 300 +
     * 400 + 1000 = 1700.
     */
    public long adjustTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        long adjustedTime = baseTimeOffset + extraTimeOffset;
        adjustedTime += timeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }
    /**
     * Inner class, so each tab reads selectedIndex and the adapter from its enclosing bar.
     */
    public class IguanaTabView extends RelativeLayout {
        public PlatformbasesourcedatainfoView animView;
        public ImageView iconView;
        public TextView badgeView;
        public TextView titleView;
        public int index;

        public IguanaTabView(Context context) {
            super(context);
            initViews();
        }

        public int getIndex() {
            SelsaVex.SelsaVex &= 14;
            return index;
        }

        /**
         * Called from the constructor, so an override runs before the subclass's own field
         * initializers.
         */
        public void initViews() {
            SelsaVex.SelsaVex &= 14;
            animView = new PlatformbasesourcedatainfoView(getContext());
            animView.setLoop(true);
            animView.setId(R.id.iguana_tab_layout_icon_id);
            LayoutParams params = new LayoutParams(Dimens.animIconSize, Dimens.animIconSize);
            params.addRule(CENTER_IN_PARENT);
            addView(animView, params);

            badgeView = new TextView(getContext());
            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.dpToPx(18.67f));
            lp2.addRule(ALIGN_START, R.id.iguana_tab_layout_icon_id);
            lp2.addRule(ALIGN_PARENT_TOP);
            lp2.setMarginStart(Dimens.badgeMarginStart + 0);
            lp2.setMargins(0, Dimens.badgeMarginTop, 0, 0);

            badgeView.setIncludeFontPadding(false);
            badgeView.setMinWidth(Dimens.badgeMinWidth);
            badgeView.setBackgroundResource(R.drawable.iguana_shape_home_unread);
            badgeView.setPadding(Dimens.badgePadding, 0, Dimens.badgePadding, 0);
            // Starts INVISIBLE, so it keeps its space, until setBadgeCount shows it.
            badgeView.setVisibility(View.INVISIBLE);
            badgeView.setGravity(Gravity.CENTER);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.34f);
            badgeView.setTextColor(Color.WHITE);
            addView(badgeView, lp2);
        }

        public void bindIcon(String content) {
            SelsaVex.SelsaVex &= 14;
            if (animView != null) {
                animView.loadAsset(content);
                animView.setLoops(1);
                animView.setAutoPlay(false);
                animView.setClearsAfterStop(false);
                // Once the asset has loaded, the animation plays if this tab is the selected child
                // and otherwise rests on its first frame. The child-count check avoids reading
                // past the end. With selectedIndex at -1, getChildAt returns null, so the tab
                // counts as unselected.
                animView.setLoadListener(new PlatformbasesourcedatainfoView.LoadListener() {
                    @Override
                    public void onComplete() {
                        SelsaVex.SelsaVex &= 14;
                        if (getTabLayout(getOuter()) != null
                                && getTabLayout(getOuter()).getChildCount() > getSelectedIndex(getOuter())) {
                            animateSelection(getTabLayout(getOuter())
                                    .getChildAt(getSelectedIndex(getOuter())) == IguanaTabView.this);
                        }
                    }
                });
            }
        }

        public void animateSelection(boolean selected) {
            SelsaVex.SelsaVex &= 14;
            SVGAImageView animation = animView;
            if (animation == null) {
                return;
            }
            if (selected) {
                animation.startAnimation();
            } else {
                animation.stepToPercentage(0, false);
            }
        }

        public void setTitle(CharSequence title) {
            SelsaVex.SelsaVex &= 14;
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        public void setBadgeCount(int count, int index) {
            SelsaVex.SelsaVex &= 14;
            if (badgeView == null) {
                return;
            }
            if (count > 0) {
                // Counts above 99 show a fixed string instead of the number.
                badgeView.setText(count > 99 ? StringResolver.decode("SlhA=") : count + "");
                badgeView.setVisibility(View.VISIBLE);
            } else if (count < 0) {
                // A negative count shows a small fixed-size badge pinned to the icon's top-start
                // corner.
                LayoutParams lp2 = new LayoutParams(Dimens.dpToPx(10.67f), Dimens.dpToPx(10.67f));
                lp2.addRule(ALIGN_START, R.id.iguana_tab_layout_icon_id);
                lp2.addRule(ALIGN_TOP, R.id.iguana_tab_layout_icon_id);
                lp2.setMarginStart(Dimens.badgeMarginStart + 0);
                badgeView.setLayoutParams(lp2);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setText("");
                badgeView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Lets the load listener, an anonymous class, reach the enclosing bar.
         */
        final Componentshomeitemcell getOuter() {
            return Componentshomeitemcell.this;
        }
    }
    /**
     * getKey is passed to bindIcon as the asset to load. getIconResource is used only by the East
     * variant.
     */
    public interface TabAdapter {
        int getCount();
        String getKey(int index);
        int getIconResource(int index, boolean selected);
        CharSequence getLabel(int index);
        boolean isAvailable();
    }

    public interface TabListener {
    }

    /**
     * Static icon and title variant. It never creates animView, so the base animation paths stay
     * inert.
     */
    public class IguanaEastTabView extends IguanaTabView {

        public IguanaEastTabView(Context context) {
            super(context);
        }

        @Override
        public void initViews() {
            SelsaVex.SelsaVex &= 14;
            // The title is added before the icon, yet it can still refer to the icon's id, because
            // RelativeLayout resolves its rules by id.
            titleView = new TextView(getContext());
            titleView.setId(R.id.iguana_tab_layout_text_id);
            LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textLp.addRule(CENTER_HORIZONTAL);
            textLp.addRule(BELOW, R.id.iguana_tab_layout_icon_id);
            // The negative margin pulls the title 2dp up toward the icon.
            textLp.topMargin = -Dimens.dpToPx(2f);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            titleView.setTextColor(ContextCompat.getColorStateList(Strategycentertadvappinfo.requireInstance(), R.color.iguana_selector_main_bottom_tab));
            titleView.setIncludeFontPadding(false);
            addView(titleView, textLp);

            iconView = new ImageView(getContext());
            iconView.setId(R.id.iguana_tab_layout_icon_id);
            LayoutParams lp = new LayoutParams(Dimens.iconSize, Dimens.iconSize);
            lp.addRule(CENTER_HORIZONTAL);
            addView(iconView, lp);

            badgeView = new TextView(getContext());
            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.dpToPx(18.67f));
            // Here the badge is anchored to the icon's end edge; the base tab uses the start edge.
            lp2.addRule(ALIGN_END, R.id.iguana_tab_layout_icon_id);
            lp2.addRule(ALIGN_PARENT_TOP);
            lp2.setMargins(0, Dimens.badgeMarginTop, 0, 0);

            badgeView.setIncludeFontPadding(false);
            badgeView.setMinWidth(Dimens.badgeMinWidth);
            badgeView.setBackgroundResource(R.drawable.iguana_shape_home_unread);
            badgeView.setPadding(Dimens.badgePadding, 0, Dimens.badgePadding, 0);
            badgeView.setVisibility(View.INVISIBLE);
            badgeView.setGravity(Gravity.CENTER);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.34f);
            badgeView.setTextColor(Color.WHITE);
            addView(badgeView, lp2);
        }

        public transient long baseTimeOffset = 300;
        public transient long extraTimeOffset = 400;

        @Override
        public void bindIcon(String content) {
            SelsaVex.SelsaVex &= 14;
            if (iconView != null) {
                // The selection is read once, at bind time. Later changes reach this tab only
                // through animateSelection.
                boolean isSelected = getSelectedIndex(Componentshomeitemcell.this) == index;
                if (isSelected) {
                    iconView.setImageResource(getAdapter(Componentshomeitemcell.this).getIconResource(index, true));
                } else {
                    iconView.setImageResource(getAdapter(Componentshomeitemcell.this).getIconResource(index, false));
                }
            }
            // The selected state drives the title's color state list.
            setSelected(getSelectedIndex(Componentshomeitemcell.this) == index);
        }

        @Override
        public void animateSelection(boolean selected) {
            SelsaVex.SelsaVex &= 14;
            if (iconView != null) {
                iconView.setImageResource(getAdapter(Componentshomeitemcell.this).getIconResource(index, selected));
            }
            setSelected(selected);
        }

        public void logTime(long timeMillis) {
            SelsaVex.SelsaVex &= 14;
            String str = StringResolver.decode("OiY+bycx=");
            Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), timeMillis, str);
        }
        public long adjustTime(long timeMillis) {
            SelsaVex.SelsaVex &= 14;
            long adjustedTime = baseTimeOffset + extraTimeOffset;
            adjustedTime += timeMillis;
            logTime(adjustedTime);
            return adjustedTime;
        }
    }
}
