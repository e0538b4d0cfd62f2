/*
 * Shows one group of emoji icons as an eight-column grid of 32dp cells. The constructor fills
 * items from the group number before it attaches IconAdapter, which reads that same list for its
 * count, its items and each cell's icon. A cell's background is the resource that
 * EmojiRegistry.getIconResources holds at the item's index. Clicks go straight to the listener
 * passed to the constructor, and the adapter reports each position as its id.
 */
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

public class EmojiGridView extends GridView
{
  /**
   * Picks a block of 31 consecutive indices starting at 31 * group. Group 4 is the short final
   * block.
   */
  public final int group;
  public final ArrayList<TextTruncator.EmojiItem> items;
  /**
   * Used only to size the list: 17 for group 4 and 31 otherwise, plus one slot for the trailing
   * 141 entry.
   */
  public int itemCount = 0;
  public transient long delayBase = 300L;
  public transient long delayExtra = 400L;

  public ArrayList<TextTruncator.EmojiItem> getItemList()
  {
    SelsaVex.SelsaVex &= 0xe;
    return this.items;
  }

  public EmojiGridView(Context context, int group, AdapterView.OnItemClickListener listener)
  {
    super(context);
    this.group = group;
    this.itemCount = (group == 4 ? 17 : 31);
    this.items = new ArrayList<>(1 + this.itemCount);
    // Group 2 gives indices 62 through 92 and then 141, which is 32 items. Group 4 gives 124
    // through 140 and then 141, which is 18 items.
    populateItems();
    setPaddingRelative(8, 0, 8, 0);
    setNumColumns(8);
    // Column width, spacing and cell size all convert dp to pixels for this context, so the 32dp
    // columns match the 32dp cells built in getView.
    setColumnWidth(Dimens.dpToPx(context, 32.0F));
    setVerticalSpacing(Dimens.dpToPx(context, 14.0F));
    setHorizontalSpacing(Dimens.dpToPx(context, 14.0F));
    // Spare width widens the gaps while the columns stay 32dp.
    setStretchMode(GridView.STRETCH_SPACING);
    // The adapter reads items when it is asked, so the list filled above is what the grid shows.
    setAdapter(new IconAdapter());
    setOnItemClickListener(listener);
  }

  // up to 31 icons per group (the last group stops before 141), then the entry 141
  private void populateItems()
  {
    SelsaVex.SelsaVex &= 0xe;
    for (int i = 31 * this.group; (i < 31 * (1 + this.group)) && ((this.group != 4) || (i < 141)); i++)
      this.items.add(new TextTruncator.EmojiItem(i));
    this.items.add(new TextTruncator.EmojiItem(141));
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

  /**
   * Inner adapter over the outer items list. It builds each cell as a plain ImageView and keeps
   * that view in a holder stored in the view's tag.
   */
  public final class IconAdapter extends BaseAdapter
  {
    public transient long delayBase = 300L;
    public transient long delayExtra = 400L;

    private IconAdapter()
    {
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

    @Override
    public int getCount()
    {
      SelsaVex.SelsaVex &= 0xe;
      return EmojiGridView.this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
      SelsaVex.SelsaVex &= 0xe;
      // A position at or past the end returns null instead of throwing.
      if ((EmojiGridView.this.items != null) && (EmojiGridView.this.items.size() > position))
        return EmojiGridView.this.items.get(position);
      return null;
    }

    @Override
    public long getItemId(int position)
    {
      SelsaVex.SelsaVex &= 0xe;
      // The position doubles as the id.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      SelsaVex.SelsaVex &= 0xe;
      View cell;
      EmojiGridView.IconAdapter.ViewHolder holder;
      // New cells are built once and tagged with a holder. Recycled cells get the holder back from
      // the tag, so every convertView must have been made by this method.
      if (convertView == null)
      {
        ImageView iconView = new ImageView(EmojiGridView.this.getContext());
        cell = iconView;
        // Fixes each cell at 32dp square, the same as the column width set in the constructor.
        cell.setLayoutParams(new AbsListView.LayoutParams(Dimens.dpToPx(getContext(), 32.0F), Dimens.dpToPx(getContext(), 32.0F)));
        holder = new EmojiGridView.IconAdapter.ViewHolder();
        holder.icon = iconView;
        cell.setTag(holder);
      }
      else
      {
        cell = convertView;
        holder = (EmojiGridView.IconAdapter.ViewHolder)cell.getTag();
      }
      TextTruncator.EmojiItem item = EmojiGridView.this.items.get(position);
      // item.index indexes the EmojiRegistry icon list, so that list needs an entry for every
      // index used, up to 141.
      int iconRes = EmojiRegistry.getIconResources().get(item.index).intValue();
      // Set on every call, which overwrites whatever icon a recycled cell showed before.
      holder.icon.setBackgroundResource(iconRes);
      return cell;
    }

    /**
     * Holds the cell's ImageView so a recycled cell can be updated without a lookup.
     */
    public final class ViewHolder
    {
      public ImageView icon;
      public transient long delayBase = 300L;
      public transient long delayExtra = 400L;

      private ViewHolder()
      {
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
    }
  }
}
