package selraren.greater.presponse.pennyweight.animaton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import sak.ipa.rty.R;
import unnamed.PageChangeListener;

/**
 * A scrolling strip of text tabs with a bar under the current one. It follows a ViewPager when
 * given one, and reports clicks to a PageChangeListener. Subclasses hear of each selection in
 * onTabSelected and of pager scrolling in onTabScrolled.
 */
public class ScrollingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager viewPager;
    public PageChangeListener listener;
    public int currentTab;
    public float currentOffset;
    public float tabTextSizePx;
    public boolean textBold;
    public boolean scaleEnabled = true;

    public ScrollingTabStrip(Context context) {
        this(context, null);
    }

    public ScrollingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabTextSizePx = spToPx(14f);
        indicatorPaint.setColor(getResources().getColor(R.color.iguana_widgets_tab_indicator));
    }

    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager, String[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        setTabData(titles, null);
        setCurrentTab(pager.getCurrentItem());
    }

    public void setupWithViewPager(ViewPager pager, String[] titles) {
        setViewPager(pager, titles);
    }

    /** One tab a title; a non-null iconIds gives each tab that background (a state selector). */
    public void setTabData(String[] titles, int[] iconIds) {
        tabsContainer.removeAllViews();
        int pad = (int) spToPx(12f);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizePx);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                tab.setBackgroundResource(iconIds[i]);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                        return;
                    }
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public void setTabTextSize(float sp) {
        tabTextSizePx = spToPx(sp);
        for (int i = 0; i < getTabCount(); i++) {
            ((TextView) getTabView(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSizePx);
        }
    }

    /** In px. */
    public float getTabTextSize() {
        return tabTextSizePx;
    }

    public void setTextBold(boolean bold) {
        textBold = bold;
        updateTabStyles();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    public void setCurrentTab(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        selectTab(position);
    }

    public void selectTab(int position) {
        currentTab = position;
        currentOffset = 0f;
        updateTabStyles();
        onTabSelected(position);
        View tab = getTabView(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    /** Called after the current tab changes. */
    public void onTabSelected(int position) {
    }

    /** Called while the pager scrolls from position towards the next page. */
    public void onTabScrolled(int position, float offset, int size) {
    }

    public void updateTabStyles() {
        int selected = getResources().getColor(R.color.iguana_widgets_tab_selected);
        int normal = getResources().getColor(R.color.iguana_widgets_tab_normal);
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = (TextView) getTabView(i);
            boolean isCurrent = i == currentTab;
            tab.setSelected(isCurrent);
            tab.setTextColor(isCurrent ? selected : normal);
            tab.setTypeface(textBold && isCurrent ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentOffset = position == currentTab ? positionOffset : 0f;
        if (scaleEnabled) {
            onTabScrolled(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (position != currentTab) {
            selectTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getTabView(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getTabView(currentTab + 1);
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float barWidth = spToPx(16f);
        float barHeight = spToPx(3f);
        float center = (left + right) / 2f;
        canvas.drawRoundRect(center - barWidth / 2f, getHeight() - barHeight, center + barWidth / 2f,
                getHeight(), barHeight / 2f, barHeight / 2f, indicatorPaint);
    }
}
