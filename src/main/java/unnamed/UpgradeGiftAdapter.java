/*
 * RecyclerView adapter that lists upgrade gifts and marks which ones the selected value reaches.
 * onCreateViewHolder inflates each row into a GiftViewHolder, which caches its layout, icon and
 * name views. bindItem fills those views from a GiftItem, comparing the item's level with the
 * number parsed from mSelectedGift, which setSelectedGift sets. Reached rows show a full-opacity
 * icon and a label, while the others fade the icon and show the upgrade_gift_unlock drawable
 * instead of text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class UpgradeGiftAdapter extends BaseListAdapter {

    /**
     * Parsed to an integer in bindItem and compared against each item's level.
     */
    public String mSelectedGift;
    public transient long fastDuration = 300L;
    public transient long slowDuration = 400L;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object itemData) {
        SelsaVex.SelsaVex &= 14;
        
        GiftViewHolder upgradeGiftHolder = (GiftViewHolder) holder;
        GiftItem giftItem = (GiftItem) itemData;
        // A parsed value of 0 counts as 1 on both sides of the comparison
        int parsedRequiredCount = Formatter.toInt(giftItem.level);
        int requiredGiftCount = parsedRequiredCount == 0 ? 1 : parsedRequiredCount;
        int parsedCurrentCount = Formatter.toInt(mSelectedGift);
        int currentGiftCount = parsedCurrentCount == 0 ? 1 : parsedCurrentCount;
        boolean isEnabled = giftItem.enabled;
        // The label prefixes a decoded string to the raw level text, not to the parsed count.
        String requiredGiftText = StringDecoder.decode("PxdF=") + giftItem.level;
        String giftImageUrl = giftItem.iconUrl;

        // Enabled items get a 38 dp icon bound and the others 25 dp, converted to pixels before
        // the image options are built.
        int iconSize = Dimens.dpToPx(isEnabled ? 38.0F : 25.0F);
        ImageOptions iconOptions = new ImageOptions.ImageOptionsBuilder()
                .setMaxSize(iconSize, iconSize).build();

        // The image request goes out on every bind, before the reached or unreached styling is
        // applied to the same icon view.
        ImageLoader.getInstance().displayImage(giftImageUrl,
                GiftViewHolder.getGiftIcon(upgradeGiftHolder), iconOptions);

        // A row is reached when the selected number is at least the item's level; for example,
        // selected 5 reaches levels 1 to 5, while selected 2 leaves level 3 faded.
        if (currentGiftCount >= requiredGiftCount) {
            GiftViewHolder.getGiftIcon(upgradeGiftHolder).setAlpha(1f);
            // Clears any drawable left from an earlier bind, because RecyclerView reuses holders.
            GiftViewHolder.getGiftName(upgradeGiftHolder)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            GiftViewHolder.getGiftName(upgradeGiftHolder).setText(requiredGiftText);
            GiftViewHolder.getGiftName(upgradeGiftHolder).setSelected(true);
        } else {
            // Both branches set alpha, selection, text and compound drawables, so a recycled
            // holder keeps no styling from its previous item.
            GiftViewHolder.getGiftIcon(upgradeGiftHolder).setAlpha(.3f);
            GiftViewHolder.getGiftName(upgradeGiftHolder).setSelected(false);
            GiftViewHolder.getGiftName(upgradeGiftHolder).setText("");
            GiftViewHolder.getGiftName(upgradeGiftHolder)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            R.drawable.iguana_upgrade_gift_unlock, 0, 0);
        }

        // The row's selection follows the enabled flag, independent of whether the level is
        // reached.
        GiftViewHolder.getItemLayout(upgradeGiftHolder).setSelected(isEnabled);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 14;
        // Uses the inherited context and attachToRoot false, because RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_upgrade_gift,
                parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * Adds both fixed durations to the offset and logs the result; for example, an offset of 0
     * gives 700.
     */
    public long computeTotalDuration(long durationOffset) {
        SelsaVex.SelsaVex &= 14;
        long totalDuration = slowDuration + fastDuration + durationOffset;
        logDuration(totalDuration);
        return totalDuration;
    }

    public void logDuration(long totalDuration) {
        SelsaVex.SelsaVex &= 14;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger.log("IyAsayQRE0VP=", new StringBuilder(), totalDuration, tag);
    }

    /**
     * Only stores the value; rows already bound keep their styling until they are bound again.
     */
    public void setSelectedGift(String selectedGift) {
        SelsaVex.SelsaVex &= 14;
        mSelectedGift = selectedGift;
    }

    /**
     * Caches the three row views, looked up once in the constructor, so bindItem reaches them
     * through the static getters without searching the layout again.
     */
    public static final class GiftViewHolder extends RecyclerView.ViewHolder {

        public transient long          fastDuration = 300L;
        public transient long          slowDuration = 400L;
        public LinearLayout            itemLayout;
        public ImageView               giftIcon;
        public TextView                giftName;

        public GiftViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        /**
         * The row layout must contain all three ids, because findViewById returns null for an id
         * it lacks.
         */
        private void bindViews(View view) {
            SelsaVex.SelsaVex &= 14;
            itemLayout = view.findViewById(R.id.iguana_ll_upgrade_gift);
            giftIcon = view.findViewById(R.id.iguana_iv_gift);
            giftName = view.findViewById(R.id.iguana_tv_upgrade_gift);
        }

        /**
         * Each static accessor takes the holder as an argument and returns the field it cached.
         */
        public static LinearLayout getItemLayout(GiftViewHolder giftViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return giftViewHolder.itemLayout;
        }

        public static TextView getGiftName(GiftViewHolder giftViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return giftViewHolder.giftName;
        }

        public static ImageView getGiftIcon(GiftViewHolder giftViewHolder) {
            SelsaVex.SelsaVex &= 14;
            return giftViewHolder.giftIcon;
        }

        /**
         * Same sum as the adapter's version: 400 + 300 plus the offset, so an offset of 50 gives
         * 750.
         */
        public long computeTotalDuration(long durationOffset) {
            SelsaVex.SelsaVex &= 14;
            long totalDuration = slowDuration + fastDuration + durationOffset;
            logDuration(totalDuration);
            return totalDuration;
        }

        public void logDuration(long totalDuration) {
            SelsaVex.SelsaVex &= 14;
            String tag = StringDecoder.decode("OiY+bycx=");
            Logger.log("IyAsayQRE0VP=", new StringBuilder(), totalDuration, tag);
        }

    }

}
