/*
 * Binds ring store items into RecyclerView rows. The constructor fixes the image options,
 * onCreateViewHolder inflates the row layout into a ViewHolder that finds its views once, and
 * bindItem sets selection, click handling, image and price for a position. The listener is read
 * when a click happens, so one set after binding still receives clicks, and clicks are dropped
 * while it is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Adapter for ring store rows. Each row binds one ItemBatch.Item, and clicks are passed
 * on by adapter position to the ItemSelectionListener.
 */
public final class RingStoreAdapter extends RecyclerAdapterBase {
    public final Context context;
    public final ImageOptions imageOptions;
    /**
     * Null until setListener is called.
     */
    public ItemSelectionListener listener;
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    public RingStoreAdapter(Context context) {
        this.context = context;
        // The same default ring drawable serves as error, placeholder and fallback image, so rows
        // with a missing or failing path show it.
        imageOptions = new ImageOptions.Builder()
                .setErrorResId(R.drawable.iguana_default_ring)
                .setPlaceholderResId(R.drawable.iguana_default_ring)
                .setFallbackResId(R.drawable.iguana_default_ring)
                .build();
    }

    /**
     * Static accessor the anonymous click listeners go through.
     */
    public static ItemSelectionListener getListener(RingStoreAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.listener;
    }

    public void setListener(ItemSelectionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.iguana_item_ring_store, viewGroup, false));
    }

    /**
     * With the defaults, value 5 gives 705, also passed to formatSum.
     */
    public long sumOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        formatSum(total);
        return total;
    }

    public void formatSum(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        ValueFormatter.format("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xe;
        ViewHolder viewHolder = (ViewHolder) holder;
        ItemBatch.Item item = (ItemBatch.Item) getItem(position);
        // The select layout's selected state follows isShown; tapping it calls onBuyClicked, while
        // tapping the product image calls onItemClicked.
        ViewHolder.getSelectLayout(viewHolder).setSelected(item.isShown());
        ViewHolder.getSelectLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                RingStoreAdapter adapter = RingStoreAdapter.this;
                if (getListener(adapter) != null) {
                    getListener(adapter).onBuyClicked(position);
                }
            }
        });
        viewHolder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                RingStoreAdapter adapter = RingStoreAdapter.this;
                if (getListener(adapter) != null) {
                    getListener(adapter).onItemClicked(position);
                }
            }
        });
        ImageLoader.getInstance().displayImage(item.getPath(), viewHolder.commodityImage, imageOptions);
        // Shows getStartTime as text through string concatenation.
        viewHolder.intimacyText.setText(item.getStartTime() + "");
        TextView textView = viewHolder.priceText;
        // The flash view appears only for code 1.
        viewHolder.flashView.setVisibility(item.getCode() == 1 ? View.VISIBLE : View.GONE);
        // Both price displays are hidden first, because holders are recycled; each branch below
        // turns exactly one back on.
        ViewHolder.getDiscountLayout(viewHolder).setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        // Count 1 means a locked item: the unlock text replaces a price, and compound drawables
        // are cleared so a gold icon from an earlier bind does not linger.
        if (item.getCount() == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(ResourceUtils.getString(R.string.iguana_activity_unlock));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (TextUtils.isEmpty(item.getName()) || Formatter.parseInt(item.getName()) == 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getUrl());
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_gold, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            ViewHolder.getDiscountLayout(viewHolder).setVisibility(View.VISIBLE);
            ViewHolder.getDiscountPriceText(viewHolder).setText(item.getName());
            ViewHolder.getOriginalPriceText(viewHolder).setText(item.getUrl());
        }
    }

    /**
     * Looks up each row view once on creation so later binds reuse them.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final TextView intimacyText;
        public final ImageView productImage;
        public final PlatformbasesourcedatainfoView flashView;
        public final LinearLayout selectLayout;
        public final ImageView commodityImage;
        public final TextView priceText;
        public final LinearLayout discountLayout;
        public final TextView discountPriceText;
        public final TextView originalPriceText;

        public ViewHolder(View view) {
            super(view);
            this.intimacyText = view.findViewById(R.id.iguana_tv_cp_intimacy);
            this.productImage = view.findViewById(R.id.iguana_iv_product_preview);
            this.selectLayout = view.findViewById(R.id.iguana_ll_select);
            this.discountLayout = view.findViewById(R.id.iguana_ll_discount_price);
            this.discountPriceText = view.findViewById(R.id.iguana_tv_commodity_discount_price);
            this.originalPriceText = view.findViewById(R.id.iguana_tv_commodity_price2);
            // The original price is drawn struck through. setFlags replaces the paint's flags
            // rather than adding to them.
            this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.commodityImage = view.findViewById(R.id.iguana_iv_commodity);
            this.flashView = view.findViewById(R.id.iguana_iv_commodity_flash);
            this.priceText = view.findViewById(R.id.iguana_tv_commodity_price);
        }

        /**
         * Static accessors that bindItem uses for the select and discount views.
         */
        public static LinearLayout getSelectLayout(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selectLayout;
        }

        public static LinearLayout getDiscountLayout(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.discountLayout;
        }

        public static TextView getDiscountPriceText(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.discountPriceText;
        }

        public static TextView getOriginalPriceText(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.originalPriceText;
        }

        /**
         * Same offset sum as the adapter's: with defaults 300 and 400, value 1 gives 701.
         */
        public long sumOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            formatSum(total);
            return total;
        }

        public void formatSum(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            ValueFormatter.format("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }

    /**
     * Positions passed are those captured at bind time.
     */
    public interface ItemSelectionListener {
        void onItemClicked(int position);

        void onBuyClicked(int position);
    }
}
