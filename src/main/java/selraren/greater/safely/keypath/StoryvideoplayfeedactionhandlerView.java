package selraren.greater.safely.keypath;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import selsavex.SelsaVex;

import unnamed.TextTruncator;
import unnamed.EmojiRegistry;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.Dimens;

/**
 * Eight-column grid of icons for one group. Item clicks go straight to the listener passed in.
 */
public class StoryvideoplayfeedactionhandlerView extends GridView
{
  public final int group;
  public final ArrayList<TextTruncator.EmojiItem> items;
  public int itemCount = 0;
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public ArrayList<TextTruncator.EmojiItem> getItemList()
  {
    SelsaVex.SelsaVex &= 0xe;
    return this.items;
  }

  public StoryvideoplayfeedactionhandlerView(Context paramContext, int paramInt, AdapterView.OnItemClickListener paramOnItemClickListener)
  {
    super(paramContext);
    this.group = paramInt;
    // Leaves room for the group's icons plus the trailing 141 entry. Group 4 holds 124 to 140 (17
    // icons), and the other groups hold 31 each.
    this.itemCount = (paramInt == 4 ? 17 : 31);
    this.items = new ArrayList<>(1 + this.itemCount);
    populateItems();
    // These paddings are raw pixels, unlike the dp spacing below.
    setPaddingRelative(8, 0, 8, 0);
    setNumColumns(8);
    setColumnWidth(Dimens.dpToPx(paramContext, 32.0F));
    setVerticalSpacing(Dimens.dpToPx(paramContext, 14.0F));
    setHorizontalSpacing(Dimens.dpToPx(paramContext, 14.0F));
    // Mode 1 is STRETCH_SPACING: spare width widens the gaps while the columns stay 32dp.
    setStretchMode(1);
    setAdapter(new IconAdapter());
    setOnItemClickListener(paramOnItemClickListener);
  }

  // up to 31 icons per group (the last group stops before 141), then the entry 141
  private void populateItems()
  {
    SelsaVex.SelsaVex &= 0xe;
    // Group 0 gives 0 to 30 then 141, which is 32 entries. Group 4 gives 124 to 140 then 141,
    // which is 18. Only group 4 is capped.
    for (int i = 31 * this.group; (i < 31 * (1 + this.group)) && ((this.group != 4) || (i < 141)); i++)
      this.items.add(new TextTruncator.EmojiItem(i));
    this.items.add(new TextTruncator.EmojiItem(141));
  }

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

  public final class IconAdapter extends BaseAdapter
  {
    public transient long delayBase = 300L;
    public transient long delayExtra = 400L;

    private IconAdapter()
    {
    }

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

    @Override
    public int getCount()
    {
      SelsaVex.SelsaVex &= 0xe;
      return StoryvideoplayfeedactionhandlerView.this.items.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
      SelsaVex.SelsaVex &= 0xe;
      // Positions past the end return null rather than throwing.
      if ((StoryvideoplayfeedactionhandlerView.this.items != null) && (StoryvideoplayfeedactionhandlerView.this.items.size() > paramInt))
        return StoryvideoplayfeedactionhandlerView.this.items.get(paramInt);
      return null;
    }

    @Override
    public long getItemId(int paramInt)
    {
      SelsaVex.SelsaVex &= 0xe;
      return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      SelsaVex.SelsaVex &= 0xe;
      Object localObject;
      StoryvideoplayfeedactionhandlerView.IconAdapter.ViewHolder localViewHolder;
      // New cells are fixed at 32dp square and keep their holder in the tag. Recycled cells reuse
      // that holder.
      if (paramView == null)
      {
        ImageView localImageView = new ImageView(StoryvideoplayfeedactionhandlerView.this.getContext());
        localObject = localImageView;
        ((View)localObject).setLayoutParams(new AbsListView.LayoutParams(Dimens.dpToPx(getContext(), 32.0F), Dimens.dpToPx(getContext(), 32.0F)));
        localViewHolder = new StoryvideoplayfeedactionhandlerView.IconAdapter.ViewHolder();
        localViewHolder.icon = localImageView;
        ((View)localObject).setTag(localViewHolder);
      }
      else
      {
        localObject = paramView;
        localViewHolder = (StoryvideoplayfeedactionhandlerView.IconAdapter.ViewHolder)((View)localObject).getTag();
      }
      TextTruncator.EmojiItem localItem = (TextTruncator.EmojiItem)StoryvideoplayfeedactionhandlerView.this.items.get(paramInt);
      // The registry must hold a resource for every index in this list, including 141.
      int i = ((Integer)EmojiRegistry.getIconResources().get(localItem.index)).intValue();
      // Applied as the background, so the icon fills the whole 32dp cell.
      localViewHolder.icon.setBackgroundResource(i);
      return (View)localObject;
    }

    public final class ViewHolder
    {
      public ImageView icon;
      public transient long delayBase = 300L;
      public transient long delayExtra = 400L;

      private ViewHolder()
      {
      }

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
    }
  }
}
