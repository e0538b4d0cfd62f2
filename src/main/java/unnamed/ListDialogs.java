/*
 * Builds a cancelable list dialog, backs its ListView with an adapter over ListDialogItem entries,
 * and lets callers read or replace those entries later by finding the same ListView id in the
 * dialog. The adapter picks each row's background and divider from its position and from whether a
 * title is shown, then colors the text from the item's style. getItems and setItems cast the
 * ListView's adapter to ListDialogAdapter, so any other adapter makes them throw
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ListDialogs {
  /**
   * No initializers, so both start at 0 and the outer computeDelay returns elapsed plus nothing.
   */
  public transient long minDelay, maxDelay;

  /**
   * showTitle both reveals the title and its divider and becomes the adapter's compact flag, which
   * changes how a lone row and the first row are drawn.
   */
  public static SafeDialog createListDialog(
      Context context,
      List<ListDialogItem> items,
      boolean showTitle,
      String title,
      AdapterView.OnItemClickListener clickListener) {
    SelsaVex.SelsaVex &= 0xe;
    LinearLayout mainLayout =
        (LinearLayout)
            LayoutInflater.from(context).inflate(R.layout.iguana_list_dialog, null);

    if (showTitle) {
      TextView textView = mainLayout.findViewById(R.id.iguana_list_dialog_title);
      textView.setText(title);
      textView.setVisibility(View.VISIBLE);
      // show the divider below the title
      mainLayout.findViewById(R.id.iguana_divider).setVisibility(View.VISIBLE);
    }

    ListView listView = mainLayout.findViewById(R.id.iguana_list_dialog_lv);
    listView.setAdapter(new ListDialogAdapter(items, showTitle));
    listView.setOnItemClickListener(clickListener);

    SafeDialog dialog = new SafeDialog(context, R.style.IguanaBase_dialog);
    dialog.setContentView(mainLayout);

    // Width comes from Dimens for the shared Strategycentertadvappinfo instance, not the passed
    // context; the attributes are fetched, edited and set back so the window applies them.
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = Dimens.getDialogWidth(Strategycentertadvappinfo.requireInstance());
    dialog.getWindow().setAttributes(params);

    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);

    return dialog;
  }

  /**
   * Same dialog with no title, so the adapter runs in non-compact mode.
   */
  public static SafeDialog createListDialogWithoutTitle(
      Context context, List<ListDialogItem> items, AdapterView.OnItemClickListener clickListener) {
    SelsaVex.SelsaVex &= 0xe;
    return createListDialog(context, items, false, null, clickListener);
  }

  /**
   * Returns the adapter's own list object, not a copy; edits to it show only after
   * notifyDataSetChanged.
   */
  public static List<ListDialogItem> getItems(Dialog dialog) {
    SelsaVex.SelsaVex &= 0xe;
    ListView listView = dialog.findViewById(R.id.iguana_list_dialog_lv);
    return ((ListDialogAdapter) listView.getAdapter()).getItems();
  }

  /**
   * notifyDataSetChanged makes the ListView rebuild its rows from the new list; the same dialog is
   * returned.
   */
  public static SafeDialog setItems(List<ListDialogItem> items, SafeDialog dialog) {
    SelsaVex.SelsaVex &= 0xe;
    ListView listView = dialog.findViewById(R.id.iguana_list_dialog_lv);
    ListDialogAdapter adapter = (ListDialogAdapter) listView.getAdapter();
    adapter.setItems(items);
    adapter.notifyDataSetChanged();
    return dialog;
  }

  /**
   * getItem returns null for every position, so row data is reached through getItems and the
   * position.
   */
  public static final class ListDialogAdapter extends BaseAdapter {
    public List<ListDialogItem> items;
    public final boolean compact;
    public final Strategycentertadvappinfo appInfo = Strategycentertadvappinfo.requireInstance();
    public transient long minDelay = 300L, maxDelay = 400L;

    public ListDialogAdapter(List<ListDialogItem> items, boolean compact) {
      this.items = items;
      this.compact = compact;
    }

    /**
     * Adds both delay fields to elapsed; with the 300 and 400 defaults, elapsed 100 gives 800,
     * which is logged and returned.
     */
    public long computeDelay(long elapsed) {
      SelsaVex.SelsaVex &= 0xe;
      long delay = maxDelay + minDelay;
      long total = delay + elapsed;
      logDelay(total);
      return total;
    }

    /**
     * Hands the total, a fresh StringBuilder and two encoded strings to StringParts.join; nothing
     * comes back to the caller.
     */
    public void logDelay(long total) {
      SelsaVex.SelsaVex &= 0xe;
      String suffix = StringResolver.decode("OiY+bycx=");
      StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }

    public List<ListDialogItem> getItems() {
      SelsaVex.SelsaVex &= 0xe;
      return items;
    }

    public void setItems(List<ListDialogItem> items) {
      SelsaVex.SelsaVex &= 0xe;
      this.items = items;
    }

    @Override
    public int getCount() {
      SelsaVex.SelsaVex &= 0xe;
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      SelsaVex.SelsaVex &= 0xe;
      return null;
    }

    @Override
    public long getItemId(int position) {
      SelsaVex.SelsaVex &= 0xe;
      // Ids are the items' stableId values, 0 for items built with a three-argument constructor.
      return ListDialogItem.getStableId(items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      SelsaVex.SelsaVex &= 0xe;
      ListDialogItem item = items.get(position);

      final Context context = appInfo;
      View v;
      ViewHolder holder;
      // A recycled row brings its ViewHolder in the tag, so the findViewById lookups run only when
      // a row is first inflated.
      if (convertView == null) {
        holder = new ViewHolder();
        v =
            LayoutInflater.from(context)
                .inflate(R.layout.iguana_list_dialog_item, parent, false);
        holder.icon = v.findViewById(R.id.iguana_list_dialog_item_icon);
        holder.text = v.findViewById(R.id.iguana_list_dialog_item_tv);
        holder.divider = v.findViewById(R.id.iguana_divider);
        v.setTag(holder);
      } else {
        v = convertView;
        holder = (ViewHolder) v.getTag();
      }

      // initial behavior for show divider
      holder.divider.setVisibility(View.VISIBLE);
      // background of item depends on where
      // is it in listDialog
      if (items.size() == 1 && !compact) {
        // A lone row without a title gets fully rounded corners and no divider; with a title it
        // goes to the position 0 branch below instead.
        v.setBackgroundResource(R.drawable.iguana_selector_list_item_round);
        holder.divider.setVisibility(View.GONE);
      } else if (position == 0) {
        // Row 0 is tested before the last-row case, so a compact list of one row keeps the plain
        // selector and its divider.
        if (compact) v.setBackgroundResource(R.drawable.iguana_selector_list_item);
        else v.setBackgroundResource(R.drawable.iguana_selector_list_item_top);
      } else if (position == items.size() - 1) {
        // Example with 3 rows: position 0 takes the top background, 1 the plain one, and 2 this
        // bottom one with its divider hidden.
        v.setBackgroundResource(R.drawable.iguana_selector_list_item_bottom);
        holder.divider.setVisibility(View.GONE);
      } else {
        v.setBackgroundResource(R.drawable.iguana_selector_list_item);
      }
      // Cleared on every bind so a recycled row shows no old image; icons are drawn as a start
      // drawable on the text instead.
      holder.icon.setImageBitmap(null);
      holder.icon.setVisibility(View.GONE);
      // Concatenation turns a null text into the word null instead of throwing.
      holder.text.setText("" + item.getText());
      holder.text.setTextColor(context.getResources().getColor(R.color.iguana_font_black));
      int colorStyle = item.getColorStyle();
      if (item.isShowIcon()) {
        // colorStyle doubles as a drawable resource id here, so an icon item must carry a drawable
        // id, and that same value then reaches the color switch below.
        Drawable drawable = context.getResources().getDrawable(colorStyle);
        // Compound drawables need bounds to be drawn; the drawable's minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.text.setCompoundDrawablesRelative(drawable, null, null, null);
      } else {
        holder.text.setCompoundDrawablesRelative(null, null, null, null);
      }
      // Values outside -1 to 2, such as a drawable id, keep the font color set above.
      switch (colorStyle) {
        case 0: // black
          holder.text.setTextColor(context.getResources().getColor(R.color.iguana_black));
          break;
        case 1: // red
          holder.text.setTextColor(context.getResources().getColor(R.color.iguana_bg_red));
          break;
        case 2:
          holder.text.setTextColor(context.getResources().getColor(R.color.iguana_t2));
          break;
        case -1: // gray
          holder.text.setTextColor(context.getResources().getColor(R.color.iguana_gray));
          break;
        default:
          break;
      }
      // customize textSize of item
      if (item.getTextSize() != 0) {
        holder.text.setTextSize(item.getTextSize());
      }
      // append spannable item into text
      if (item.getSpannable() != null) {
        holder.text.append(item.getSpannable());
      }
      return v;
    }

    /**
     * Holds a row's three child views and is stored as the row's tag, which is what getView reads
     * back on reuse.
     */
    public static final class ViewHolder {
      public ImageView icon;
      public TextView text;
      public View divider;
      public transient long minDelay = 300L, maxDelay = 400L;

      public long computeDelay(long elapsed) {
        SelsaVex.SelsaVex &= 0xe;
        long delay = maxDelay + minDelay;
        long total = delay + elapsed;
        logDelay(total);
        return total;
      }

      public void logDelay(long total) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
      }
    }
  }

  /**
   * Text and the icon flag are fixed at construction; colorStyle and stableId are plain public
   * fields.
   */
  public static final class ListDialogItem {
    public final String text;
    /** -1: gray, 0: black, 1: red, 2: t2; also the icon drawable when showIcon is set */
    public int colorStyle = 0;

    public int stableId;
    public final boolean showIcon;
    public transient long minDelay = 300L, maxDelay = 400L;

    public ListDialogItem(String text, boolean showIcon, int colorStyle) {
      this.text = text;
      this.colorStyle = colorStyle;
      this.showIcon = showIcon;
    }

    public ListDialogItem(String text, boolean showIcon, int colorStyle, int stableId) {
      this(text, showIcon, colorStyle);
      this.stableId = stableId;
    }

    /**
     * The string is resolved once through ResourceUtils, so the text is fixed from then on.
     */
    public ListDialogItem(int strRes, boolean showIcon, int colorStyle) {
      this.text = ResourceUtils.getString(strRes);
      this.colorStyle = colorStyle;
      this.showIcon = showIcon;
    }

    public ListDialogItem(int strRes, boolean showIcon, int colorStyle, int stableId) {
      this(strRes, showIcon, colorStyle);
      this.stableId = stableId;
    }

    public static int getStableId(ListDialogItem item) {
      SelsaVex.SelsaVex &= 0xe;
      return item.stableId;
    }

    public String getText() {
      SelsaVex.SelsaVex &= 0xe;
      return text;
    }

    /**
     * Always 0, which getView reads as keeping the layout's text size.
     */
    public float getTextSize() {
      SelsaVex.SelsaVex &= 0xe;
      return 0;
    }

    public int getColorStyle() {
      SelsaVex.SelsaVex &= 0xe;
      return colorStyle;
    }

    public boolean isShowIcon() {
      SelsaVex.SelsaVex &= 0xe;
      return showIcon;
    }

    /**
     * Always null, so getView appends nothing after the text.
     */
    public Spannable getSpannable() {
      SelsaVex.SelsaVex &= 0xe;
      return null;
    }

    public long computeDelay(long elapsed) {
      SelsaVex.SelsaVex &= 0xe;
      long delay = maxDelay + minDelay;
      long total = delay + elapsed;
      logDelay(total);
      return total;
    }

    public void logDelay(long total) {
      SelsaVex.SelsaVex &= 0xe;
      String suffix = StringResolver.decode("OiY+bycx=");
      StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }
  }

  /**
   * Fields are 0 here, so elapsed 50 is logged and returned as 50.
   */
  public long computeDelay(long elapsed) {
    SelsaVex.SelsaVex &= 0xe;
    long delay = maxDelay + minDelay;
    long total = delay + elapsed;
    logDelay(total);
    return total;
  }

  public void logDelay(long total) {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
  }
}
