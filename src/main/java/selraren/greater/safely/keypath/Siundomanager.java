package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.StringResolver;
import unnamed.StringFormatter;
import unnamed.TabAdapter;

/**
 * Horizontally scrolling strip of equal-width tabs built from the adapter's titles; the listener
 * hears each tab chosen.
 */
public class Siundomanager extends RelativeLayout
{
  public final LinearLayout tabContainer;
  public final HorizontalScrollView scrollView;
  public TabAdapter adapter;
  public int selectedIndex;
  public OnTabSelectedListener listener;
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public interface OnTabSelectedListener
  {
    void onTabSelected(int index);
  }

  public Siundomanager(Context paramContext)
  {
    this(paramContext, null);
  }

  public Siundomanager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // The tab row takes its height from this dimension, and the scroll view wraps it.
    int i = paramContext.getResources().getDimensionPixelSize(R.dimen.iguana_tab_height);
    this.scrollView = new HorizontalScrollView(paramContext);
    this.scrollView.setId(R.id.iguana_tab_layout_id);
    // Filling the viewport lets a few weighted tabs stretch across the full width instead of
    // packing at the start.
    this.scrollView.setFillViewport(true);
    this.scrollView.setHorizontalScrollBarEnabled(false);
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    localLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    addView(this.scrollView, localLayoutParams1);
    this.tabContainer = new LinearLayout(paramContext);
    ViewGroup.LayoutParams localLayoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, i);
    this.tabContainer.setPadding(Dimens.dp(5.0F), Dimens.dp(5.0F), Dimens.dp(5.0F), Dimens.dp(5.0F));
    this.scrollView.addView(this.tabContainer, localLayoutParams2);
  }

  /**
   * Adds both fixed parts to the argument, then logs and returns the sum. For example, 100 gives
   * 400 + 300 + 100 = 800.
   */
  public long computeDelay(long paramDelay)
  {
    SelsaVex.SelsaVex &= 0xe;
    long l = delayExtra + delayBase + paramDelay;
    logDelay(l);
    return l;
  }

  public void logDelay(long paramDelay)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), paramDelay, suffix);
  }

  public Siundomanager.IguanaTabView createTabView()
  {
    SelsaVex.SelsaVex &= 0xe;
    return new Siundomanager.IguanaTabView(getContext());
  }

  private void addTab(int paramInt, CharSequence paramCharSequence)
  {
    SelsaVex.SelsaVex &= 0xe;
    Siundomanager.IguanaTabView localIguanaTabView = createTabView();
    localIguanaTabView.index = paramInt;
    localIguanaTabView.setFocusable(true);
    // One shared listener serves every tab and tells them apart by the index stored just above.
    localIguanaTabView.setOnClickListener(this.tabClickListener);
    localIguanaTabView.setText(paramCharSequence);
    // Match-parent width with weight 1 gives each tab an equal share of the row.
    this.tabContainer.addView(localIguanaTabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
  }

  public final View.OnClickListener tabClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View paramAnonymousView)
    {
      SelsaVex.SelsaVex &= 0xe;
      Siundomanager.IguanaTabView localIguanaTabView = (Siundomanager.IguanaTabView)paramAnonymousView;
      int previousIndex = Siundomanager.this.selectedIndex;
      int i = localIguanaTabView.getIndex();
      // The selection is updated before the listener runs, so the listener sees the new
      // selectedIndex. The index passed on is the child position, with no right-to-left mirroring.
      Siundomanager.this.updateSelection(i);
      Siundomanager.this.listener.onTabSelected(i);
    }
  };

  /**
   * Marks only the child at paramInt as selected and active, then scrolls it into view. paramInt
   * is a child position, and every child must be an IguanaTabView. An index with no child leaves
   * every tab inactive and skips the scroll.
   */
  private void updateSelection(int paramInt)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.selectedIndex = paramInt;
    LinearLayout localLinearLayout = this.tabContainer;
    int i = localLinearLayout.getChildCount();
    View localView = null;
    for (int j = 0; j < i; j++)
    {
      View localView2 = localLinearLayout.getChildAt(j);
      int k = 0;
      if (j == paramInt)
      {
        k = 1;
      }
      localView2.setSelected(k != 0);
      if (k != 0)
      {
        Siundomanager.IguanaTabView localIguanaTabView = (Siundomanager.IguanaTabView)localView2;
        localIguanaTabView.setActive(true);
        localView = localView2;
      }
      else
      {
        Siundomanager.IguanaTabView localIguanaTabView = (Siundomanager.IguanaTabView)localView2;
        localIguanaTabView.setActive(false);
      }
    }
    // Brings the selected tab's left edge, less its start margin, to the start of the viewport.
    // Tabs are added without margins, so this is just its left edge.
    if (localView != null)
      this.scrollView.scrollTo(localView.getLeft() - ((LinearLayout.LayoutParams)localView.getLayoutParams()).getMarginStart(), 0);
  }

  /**
   * Rebuilds every tab from the adapter. Null titles become empty strings, so each position still
   * gets a tab.
   */
  public void populate()
  {
    SelsaVex.SelsaVex &= 0xe;
    tabContainer.removeAllViews();
    TabAdapter localAdapter = adapter;
    int i = localAdapter.getCount();
    for (int j = 0; j < i; j++)
    {
      CharSequence localCharSequence = localAdapter.getTitle(j);
      if(localCharSequence == null) {
      	localCharSequence = "";
      }
      addTab(j, localCharSequence);
    }
    // Only an index at or above the count is pulled back. For example, 5 with 3 tabs becomes 2, and
    // with no tabs it becomes -1.
    if (this.selectedIndex >= i)
      this.selectedIndex = (i - 1);
    requestLayout();
    // Posted so it runs after the requested layout, when the new tabs have positions to scroll to.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        SelsaVex.SelsaVex &= 0xe;
        // In right-to-left layouts this mirror and the one in setSelectedIndex cancel out, so
        // updateSelection receives selectedIndex itself. With 4 tabs, 1 becomes 2 and then 1
        // again.
        int i = Siundomanager.this.selectedIndex;
        if (StringFormatter.isRtl())
          i = Siundomanager.this.adapter.getCount() - 1 - i;
        Siundomanager.this.setSelectedIndex(i);
        // Runs after the selection scroll and overrides it. HorizontalScrollView clamps the width
        // to the farthest scroll position.
        if (StringFormatter.isRtl())
          Siundomanager.this.scrollView.scrollTo(Siundomanager.this.tabContainer.getWidth(), 0);
      }
    });
  }

  public void setAdapter(TabAdapter paramAdapter)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.adapter = paramAdapter;
    populate();
  }

  public void setSelectedIndex(int paramInt)
  {
    SelsaVex.SelsaVex &= 0xe;
    // tabs are laid out in reverse order for right-to-left layouts
    if (StringFormatter.isRtl())
      paramInt = this.adapter.getCount() - 1 - paramInt;
    updateSelection(paramInt);
  }

  public void setOnTabSelectedListener(OnTabSelectedListener paramOnTabSelectedListener)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.listener = paramOnTabSelectedListener;
  }

  /**
   * One tab: a centered label plus a small unread badge at the end edge. The badge is hidden until
   * made visible.
   */
  public static class IguanaTabView extends RelativeLayout
  {
    public TextView label;
    public View badge;
    public int index;

    public IguanaTabView(Context paramContext)
    {
      super(paramContext);
      setupViews();
    }

    public int getIndex()
    {
      SelsaVex.SelsaVex &= 0xe;
      return index;
    }

    public void setupViews()
    {
      SelsaVex.SelsaVex &= 0xe;
      label = new TextView(getContext());
      RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      localLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
      int i = getResources().getDimensionPixelSize(R.dimen.iguana_14px);
      label.setCompoundDrawablePadding(i);
      label.setGravity(Gravity.CENTER);
      label.setTextColor(Color.parseColor(StringResolver.decode("UFkoFlBJVA===")));
      // Sized in dp, so the 13 is not scaled by the user's font size.
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
      addView(label, localLayoutParams1);
      badge = new View(getContext());
      RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(Dimens.dp(7.0F), Dimens.dp(7.0F));
      localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
      localLayoutParams2.setMarginEnd(Dimens.dp(13.0F));
      localLayoutParams2.setMargins(0, Dimens.dp(4.0F), 0, 0);
      badge.setBackgroundResource(R.drawable.iguana_shape_home_unread);
      addView(badge, localLayoutParams2);
      // The badge takes no space until it is made visible.
      badge.setVisibility(View.GONE);
    }

    /**
     * Active tabs get black text on the rounded white background. Inactive ones get the secondary
     * color and no background at all.
     */
    public void setActive(boolean paramBoolean)
    {
      SelsaVex.SelsaVex &= 0xe;
      if (paramBoolean)
      {
        label.setTextColor(getResources().getColor(R.color.iguana_black));
        setBackgroundResource(R.drawable.iguana_shape_bg_white_p100_r90);
      }
      else
      {
        label.setTextColor(getResources().getColor(R.color.iguana_t2));
        setBackgroundResource(0);
      }
    }

    public void setText(CharSequence paramCharSequence)
    {
      SelsaVex.SelsaVex &= 0xe;
      label.setText(paramCharSequence);
    }
  }
}
