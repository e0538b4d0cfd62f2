/*
 * Builds a scrolling tab strip. The constructor nests a LinearLayout in a HorizontalScrollView.
 * setAdapter calls populate, which adds one IguanaTabView per adapter title. A click and
 * setSelectedIndex both go through updateSelection, which restyles the tabs and scrolls.
 * selectedIndex is shared by populate, its posted runnable and the click handler. setAdapter must
 * come before setSelectedIndex, because that method reads the adapter's count.
 * setOnTabSelectedListener must come before any click, because the click handler calls the
 * listener without checking for null.
 */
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
  /**
   * Holds only IguanaTabViews, in adapter order, so a child position equals the tab's adapter
   * index.
   */
  public final LinearLayout tabContainer;
  public final HorizontalScrollView scrollView;
  public TabAdapter adapter;
  /**
   * The child position most recently passed to updateSelection. In right-to-left layouts this is
   * the mirrored position.
   */
  public int selectedIndex;
  public OnTabSelectedListener listener;
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public interface OnTabSelectedListener
  {
    void onTabSelected(int index);
  }

  public Siundomanager(Context context)
  {
    this(context, null);
  }

  public Siundomanager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    int tabHeight = context.getResources().getDimensionPixelSize(R.dimen.iguana_tab_height);
    this.scrollView = new HorizontalScrollView(context);
    this.scrollView.setId(R.id.iguana_tab_layout_id);
    // Fill-viewport stretches the container to the scroll view's width, so weight-1 tabs split
    // that width when they fit.
    this.scrollView.setFillViewport(true);
    this.scrollView.setHorizontalScrollBarEnabled(false);
    RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    scrollParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    addView(this.scrollView, scrollParams);
    this.tabContainer = new LinearLayout(context);
    // The container's height is the tab-height dimension, and its 5dp padding sits inside that
    // height.
    ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
    this.tabContainer.setPadding(Dimens.dp(5.0F), Dimens.dp(5.0F), Dimens.dp(5.0F), Dimens.dp(5.0F));
    this.scrollView.addView(this.tabContainer, containerParams);
  }

  public long computeDelay(long delay)
  {
    SelsaVex.SelsaVex &= 0xe;
    long total = delayExtra + delayBase + delay;
    logDelay(total);
    return total;
  }

  public void logDelay(long delay)
  {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
  }

  public Siundomanager.IguanaTabView createTabView()
  {
    SelsaVex.SelsaVex &= 0xe;
    return new Siundomanager.IguanaTabView(getContext());
  }

  private void addTab(int index, CharSequence title)
  {
    SelsaVex.SelsaVex &= 0xe;
    Siundomanager.IguanaTabView tab = createTabView();
    // Stores the adapter position on the tab so a click can report it without searching the
    // container.
    tab.index = index;
    tab.setFocusable(true);
    tab.setOnClickListener(this.tabClickListener);
    tab.setText(title);
    // Width MATCH_PARENT with weight 1 gives every tab an equal share of the container.
    this.tabContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
  }

  /**
   * One listener is shared by every tab. The clicked view must be an IguanaTabView.
   */
  public final View.OnClickListener tabClickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      SelsaVex.SelsaVex &= 0xe;
      Siundomanager.IguanaTabView tab = (Siundomanager.IguanaTabView)view;
      int previousIndex = Siundomanager.this.selectedIndex;
      int index = tab.getIndex();
      // The tab's index is already a child position, so it skips the right-to-left mirroring.
      // Selection is applied before the listener hears it, so the listener sees selectedIndex
      // already updated.
      Siundomanager.this.updateSelection(index);
      Siundomanager.this.listener.onTabSelected(index);
    }
  };

  /**
   * Marks only the child at index as selected and active, then scrolls it into view. The index
   * is a child position, and every child must be an IguanaTabView. An index with no child leaves
   * every tab inactive and skips the scroll.
   */
  private void updateSelection(int index)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.selectedIndex = index;
    LinearLayout container = this.tabContainer;
    int count = container.getChildCount();
    View selectedTab = null;
    for (int j = 0; j < count; j++)
    {
      View child = container.getChildAt(j);
      int selected = 0;
      if (j == index)
      {
        selected = 1;
      }
      child.setSelected(selected != 0);
      if (selected != 0)
      {
        Siundomanager.IguanaTabView tab = (Siundomanager.IguanaTabView)child;
        tab.setActive(true);
        selectedTab = child;
      }
      else
      {
        Siundomanager.IguanaTabView tab = (Siundomanager.IguanaTabView)child;
        tab.setActive(false);
      }
    }
    if (selectedTab != null)
      this.scrollView.scrollTo(selectedTab.getLeft() - ((LinearLayout.LayoutParams)selectedTab.getLayoutParams()).getMarginStart(), 0);
  }

  public void populate()
  {
    SelsaVex.SelsaVex &= 0xe;
    // Clearing first means repeated calls rebuild the tabs rather than adding duplicates.
    tabContainer.removeAllViews();
    TabAdapter tabAdapter = adapter;
    // adapter must be non-null here. setAdapter assigns it just before calling this method.
    int count = tabAdapter.getCount();
    for (int j = 0; j < count; j++)
    {
      CharSequence title = tabAdapter.getTitle(j);
      if(title == null) {
      	// A missing title is shown as an empty tab.
      	title = "";
      }
      addTab(j, title);
    }
    // Only an index at or above the count is pulled back. For example, 5 with 3 tabs becomes 2, and
    // with no tabs it becomes -1.
    if (this.selectedIndex >= count)
      this.selectedIndex = (count - 1);
    requestLayout();
    // Queued on the view so the selection and scroll run later on the UI thread, after this call
    // returns and the new tabs are in place.
    post(new Runnable()
    {
      @Override
      public void run()
      {
        SelsaVex.SelsaVex &= 0xe;
        int index = Siundomanager.this.selectedIndex;
        if (StringFormatter.isRtl())
          index = Siundomanager.this.adapter.getCount() - 1 - index;
        Siundomanager.this.setSelectedIndex(index);
        if (StringFormatter.isRtl())
          Siundomanager.this.scrollView.scrollTo(Siundomanager.this.tabContainer.getWidth(), 0);
      }
    });
  }

  public void setAdapter(TabAdapter adapter)
  {
    SelsaVex.SelsaVex &= 0xe;
    // Replacing the adapter rebuilds the tabs at once. selectedIndex is kept unless it is out of
    // range.
    this.adapter = adapter;
    populate();
  }

  /**
   * Takes an adapter index. With 5 tabs in a right-to-left layout, 0 becomes child 4 and 4 becomes
   * child 0.
   */
  public void setSelectedIndex(int index)
  {
    SelsaVex.SelsaVex &= 0xe;
    // tabs are laid out in reverse order for right-to-left layouts
    if (StringFormatter.isRtl())
      index = this.adapter.getCount() - 1 - index;
    updateSelection(index);
  }

  public void setOnTabSelectedListener(OnTabSelectedListener listener)
  {
    SelsaVex.SelsaVex &= 0xe;
    this.listener = listener;
  }

  /**
   * A tab made of a centred label and a 7dp badge dot at the top end that starts hidden. setActive
   * changes only the label colour and the tab's background.
   */
  public static class IguanaTabView extends RelativeLayout
  {
    public TextView label;
    public View badge;
    public int index;

    public IguanaTabView(Context context)
    {
      super(context);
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
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
      labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      int drawablePadding = getResources().getDimensionPixelSize(R.dimen.iguana_14px);
      label.setCompoundDrawablePadding(drawablePadding);
      label.setGravity(Gravity.CENTER);
      // This starting colour lasts only until the first updateSelection, which calls setActive on
      // every tab.
      label.setTextColor(Color.parseColor(StringResolver.decode("UFkoFlBJVA===")));
      // Sized in dp, so the 13 is not scaled by the user's font size.
      label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
      addView(label, labelParams);
      badge = new View(getContext());
      RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(Dimens.dp(7.0F), Dimens.dp(7.0F));
      badgeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      badgeParams.setMarginEnd(Dimens.dp(13.0F));
      badgeParams.setMargins(0, Dimens.dp(4.0F), 0, 0);
      badge.setBackgroundResource(R.drawable.iguana_shape_home_unread);
      addView(badge, badgeParams);
      // The badge takes no space until it is made visible.
      badge.setVisibility(View.GONE);
    }

    public void setActive(boolean active)
    {
      SelsaVex.SelsaVex &= 0xe;
      if (active)
      {
        label.setTextColor(getResources().getColor(R.color.iguana_black));
        setBackgroundResource(R.drawable.iguana_shape_bg_white_p100_r90);
      }
      else
      {
        label.setTextColor(getResources().getColor(R.color.iguana_t2));
        // Resource id 0 removes the background.
        setBackgroundResource(0);
      }
    }

    public void setText(CharSequence text)
    {
      SelsaVex.SelsaVex &= 0xe;
      label.setText(text);
    }
  }
}
