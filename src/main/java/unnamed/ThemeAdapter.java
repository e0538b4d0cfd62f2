/*
 * Binds room theme items into ThemeViewHolder rows inflated from a single item layout. The generic
 * bindItem and onCreateViewHolder overrides cast their arguments and forward to the typed bindItem
 * and createItemView. Binding chooses a cover image and an info label from the item. Items with
 * zero duration show either a price with a gold coin icon (kind 1) or the default cover with the
 * label hidden. Timed items load their cover from the item's path and show remaining days or
 * hours, a review status, an unlock label or a price. The select icon and the name are set on
 * every path.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.CoverImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Binds room theme items. Every method first runs SelsaVex.SelsaVex &= 0xe, which clears bit 0
 * and every bit above 3.
 */
public final class ThemeAdapter extends BaseAdapter2 {
    /**
     * addDelays adds this and longDelay to its argument. With the defaults, addDelays(100) returns
     * 800.
     */
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        // The casts assume every holder is a BindableViewHolder and every item an ItemBatch.Item;
        // anything else throws ClassCastException.
        bindItem((BindableViewHolder) viewHolder, (ItemBatch.Item) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createItemView(parent, viewType);
    }

    public long addDelays(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The total is passed to recordValue before it is returned, so every call records the
        // value it returns.
        long total = longDelay + shortDelay + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // The value goes to StringAppender.append with a fresh builder and a decoded suffix, and
        // nothing is returned to the caller.
        String suffix = StringDecoder.decode("OiY+bycx=");
        StringAppender.append("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public void bindItem(BindableViewHolder bindableViewHolder, ItemBatch.Item item) {
        SelsaVex.SelsaVex &= 0xe;
        // The cast holds for holders made by createItemView, which always builds a
        // ThemeViewHolder.
        ThemeViewHolder holder = (ThemeViewHolder) bindableViewHolder;
        // A duration of zero selects the untimed branch. Any other value, negative included, loads
        // the cover from item.getPath.
        if (item.getDurationSeconds() == 0) {
            if (item.getKind() == 1) {
                // The name is used only when countOf finds it positive; otherwise the url fills
                // the price text.
                String name = (StringFormatter.countOf(item.getName()) > 0 ? item.getName() : item.getUrl());
                ThemeViewHolder.getInfoText(holder).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_theme_price), name, item.getStatus()));
                ThemeViewHolder.getInfoText(holder).setVisibility(View.VISIBLE);
                // The add placeholder drawable is shown circle-cropped and center-cropped, with
                // Integer.MIN_VALUE passed for both maximum sizes.
                ImageLoader.getInstance().displayImage(Integer.valueOf(R.drawable.iguana_kroom_them_add_def), ThemeViewHolder.getCoverImage(holder), new ImageConfig.Builder()
                        .setCircleCrop(true)
                        .setMaxSize(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .setScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build());
                ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme);
                Drawable drawable = context.getResources().getDrawable(R.drawable.iguana_gold);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // here to a 15 dp square before attaching.
                drawable.setBounds(0, 0, Dimens.dpToPx(15f), Dimens.dpToPx(15f));
                ThemeViewHolder.getInfoText(holder).setCompoundDrawables(drawable, null, null, null);
            } else {
                // Untimed items of any other kind show RoomController's default cover and hide the
                // label.
                ImageLoader.getInstance().displayImage(Integer.valueOf(RoomController.getInstance().getDefaultCoverRes()), ThemeViewHolder.getCoverImage(holder), ImageConfig.CACHE_CONFIG);
                ThemeViewHolder.getInfoText(holder).setVisibility(View.GONE);
            }
        } else {
            ImageLoader.getInstance().loadImage(item.getPath(), ThemeViewHolder.getCoverImage(holder));
            ThemeViewHolder.getInfoText(holder).setVisibility(View.VISIBLE);
            // Clearing the compound drawables stops a gold coin left on a recycled row from
            // carrying over into the text below.
            ThemeViewHolder.getInfoText(holder).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            // Days take precedence over hours. For example, x=3 with rank=5 shows 3 days, while
            // x=0 with rank=5 shows 5 hours.
            if (item.getX() > 0 || item.getRank() > 0) {
                // 显示剩余时间
                ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme_renewal);
                // The label starts with the downtime icon span, sized Dimens.iconSize on both
                // sides, followed by a space and the count.
                SpannableStringBuilder spannableBuilder = SpannableStringBuilder
                        .valueOf(UrlSpansKt2.createUrlSpan(R.drawable.iguana_kroom_theme_downtime, Dimens.iconSize, Dimens.iconSize, R.drawable.iguana_default_load_icon));
                spannableBuilder.append(" ");
                if (item.getX() > 0) {
                    spannableBuilder.append(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_theme_renewal_days), item.getX()));
                } else {
                    spannableBuilder.append(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_theme_renewal_hour), item.getRank() > 0 ? item.getRank() : 1));
                }
                ThemeViewHolder.getInfoText(holder).setText(spannableBuilder);
            } else {
                if (item.getKind() == 1) {
                    // Non-numeric raw values become -1. For example, "0" shows under review, "2"
                    // approval failed, "1" expired, and "abc" hides the label.
                    int status = StringFormatter.toIntOrDefault(item.getDurationRaw(), -1);
                    if (status == 0) {
                        //审核阶段
                        ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme_ing);
                        ThemeViewHolder.getInfoText(holder).setCompoundDrawables(null, null, null, null);
                        ThemeViewHolder.getInfoText(holder).setText(ResourceUtils.getString(R.string.iguana_under_review));
                    } else if (status == 2) {
                        //审核失败
                        ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme_ing);
                        ThemeViewHolder.getInfoText(holder).setCompoundDrawables(null, null, null, null);
                        ThemeViewHolder.getInfoText(holder).setText(ResourceUtils.getString(R.string.iguana_approval_fail));
                    } else if (status == 1) {
                        ThemeViewHolder.getInfoText(holder).setText(ResourceUtils.getString(R.string.iguana_is_expired));
                        ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme);
                        ThemeViewHolder.getInfoText(holder).setCompoundDrawables(null, null, null, null);
                    } else {
                        ThemeViewHolder.getInfoText(holder).setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the untimed kind 1 price, this price always formats the url rather
                    // than the name.
                    if (item.getCount() == 1) {
                        ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme);
                        ThemeViewHolder.getInfoText(holder).setCompoundDrawables(null, null, null, null);
                        ThemeViewHolder.getInfoText(holder).setText(ResourceUtils.getString(R.string.iguana_activity_unlock));
                    } else {
                        // 显示购买
                        ThemeViewHolder.getInfoText(holder).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_theme_price), item.getUrl(), item
                                .getStatus()));
                        ThemeViewHolder.getInfoText(holder).setBackgroundResource(R.drawable.iguana_room_theme);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.iguana_gold);
                        drawable.setBounds(0, 0, Dimens.dpToPx(15f), Dimens.dpToPx(15f));
                        ThemeViewHolder.getInfoText(holder).setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
        }
        // Both views are set on every path, so a recycled row never keeps the previous item's
        // selection or name.
        ThemeViewHolder.getSelectIcon(holder).setVisibility(item.getPriority() > 0 ? View.VISIBLE : View.GONE);
        ThemeViewHolder.getNameText(holder).setText(item.getTag());
    }

    public BindableViewHolder createItemView(ViewGroup parent, int kind) {
        SelsaVex.SelsaVex &= 0xe;
        // Passing the parent with attachToRoot false supplies layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_room_theme, parent, false);
        return new ThemeViewHolder(view);
    }

    /**
     * Holds the four views of one theme row, looked up once in the constructor and read by the
     * adapter through the static getters.
     */
    public static final class ThemeViewHolder extends BindableViewHolder {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;
        public final CoverImageView coverImage;
        public final TextView infoText;
        public final TextView nameText;
        public final ImageView selectIcon;

        public ThemeViewHolder(View view) {
            super(view);
            coverImage = view.findViewById(R.id.iguana_iv_theme_bg);
            infoText = view.findViewById(R.id.iguana_tv_theme_info);
            nameText = view.findViewById(R.id.iguana_tv_theme_name);
            selectIcon = view.findViewById(R.id.iguana_iv_select_theme);
        }

        public static TextView getInfoText(ThemeViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.infoText;
        }

        public static CoverImageView getCoverImage(ThemeViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.coverImage;
        }

        public static ImageView getSelectIcon(ThemeViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selectIcon;
        }

        public static TextView getNameText(ThemeViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nameText;
        }

        public long addDelays(long value) {
            SelsaVex.SelsaVex &= 0xe;
            // As in the adapter, the default fields make this 700 plus value, and the total is
            // recorded before it is returned.
            long total = longDelay + shortDelay + value;
            recordValue(total);
            return total;
        }

        public void recordValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            StringAppender.append("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }
}
