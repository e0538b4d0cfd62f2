/*
 * Recycler adapter for recharge gift rows: onCreateViewHolder inflates the row layout, and
 * bindItem casts each item to a GiftItem and fills the holder's count text and icon. The holder's
 * static accessors hand its views to bindGift, and sumWithOffsets adds both offsets to a value and
 * passes the total to recordValue.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RechargeGiftAdapter extends BaseAdapter2 {
    /**
     * With these defaults sumWithOffsets returns its argument plus 700, e.g. 25 becomes 725.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object itemObj) {
        SelsaVex.SelsaVex &= 14;
        // The cast assumes every item given to this adapter is a RechargeItem.GiftItem; any other
        // type throws ClassCastException.
        bindGift(viewHolder, (RechargeItem.GiftItem) itemObj);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 14;

        // context comes from BaseAdapter2; parent supplies layout parameters only, and attaching
        // is left to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_recharge, parent, false);
        return new RechargeGiftViewHolder(view);
    }

    public long sumWithOffsets(long value) {
        SelsaVex.SelsaVex &= 14;
        long total = secondOffset + firstOffset + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 14;
        String suffix = StringResolver.decode("OiY+bycx=");
        BuilderHelper.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public void bindGift(RecyclerView.ViewHolder viewHolder, RechargeItem.GiftItem gift) {
        SelsaVex.SelsaVex &= 14;
        // The same default drawable serves as the placeholder while loading and as the image when
        // loading fails.
        ImageConfig options = new ImageConfig.Builder().setPlaceholderResId(R.drawable.iguana_default_diagram).setErrorResId(R.drawable.iguana_default_diagram).build();

        RechargeGiftViewHolder holder = (RechargeGiftViewHolder) viewHolder;
        // The label goes to the count text, and the icon URL is handed to the shared ImageLoader
        // for the icon view.
        RechargeGiftViewHolder.giftCountOf(holder).setText(gift.getLabel());
        ImageLoader.getInstance().displayImage(gift.getIconUrl(), RechargeGiftViewHolder.giftIconOf(holder), options);
    }

    public static final class RechargeGiftViewHolder extends RecyclerView.ViewHolder {
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final ImageView giftIcon;
        public final TextView giftCount;

        public RechargeGiftViewHolder(View itemView) {
            super(itemView);
            giftIcon = itemView.findViewById(R.id.iguana_iv_recharge_gift);
            // The count icon is looked up but not stored; only the gift icon and count text are
            // kept.
            ImageView giftCountIcon = itemView.findViewById(R.id.iguana_iv_recharge_gift_count);
            giftCount = itemView.findViewById(R.id.iguana_tv_recharge_gift);
        }

        public static TextView giftCountOf(RechargeGiftViewHolder holder) {
            SelsaVex.SelsaVex &= 14;
            return holder.giftCount;
        }

        public static ImageView giftIconOf(RechargeGiftViewHolder holder) {
            SelsaVex.SelsaVex &= 14;
            return holder.giftIcon;
        }

        /**
         * Same arithmetic as the adapter's own sumWithOffsets, using this holder's copies of the
         * offsets.
         */
        public long sumWithOffsets(long value) {
            SelsaVex.SelsaVex &= 14;
            long total = secondOffset + firstOffset + value;
            recordValue(total);
            return total;
        }

        public void recordValue(long value) {
            SelsaVex.SelsaVex &= 14;
            String suffix = StringResolver.decode("OiY+bycx=");
            BuilderHelper.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }
}
