/*
 * RecyclerView adapter for lucky-bag rows. onCreateViewHolder inflates the row layout into an
 * ItemHolder, which looks up its child views once. bindItem fills the holder from a
 * ServerConfig.Item: the row's type selects the gold-text layout or the reward-line layout, and
 * the highlighted flag selects the text and divider colours. setHighlighted only changes the flag,
 * so rows that are already bound keep their old look until they are bound again.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class LuckyBagAdapter extends BaseListAdapter {
    /**
     * Read on every bind; the row colours and the reward line's visibility depend on it.
     */
    public boolean highlighted;
    public transient long timeOffset = 300L;
    public transient long delayOffset = 400L;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return new ItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.iguana_item_lucky_bag, parent, false));
    }

    /**
     * Adds both offsets to the input and logs the sum: with the defaults, 1000 becomes 400 + 300 +
     * 1000 = 1700.
     */
    public long addOffset(long originalValue) {
        SelsaVex.SelsaVex &= 0xe;
        long result = delayOffset + timeOffset + originalValue;
        logOffset(result);
        return result;
    }

    public void logOffset(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        // The tag is produced at runtime by StringResolver.decode and passed with the value to
        // Logger4.logValue.
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, tag);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The item's getters map to the row by position: getDescription gives the avatar image,
        // getThumbnail the nickname, getDuration the reward inserted into the get string, getCount
        // the row type, getSummary the gold text and getAuthor the gift icon.
        ServerConfig.Item item = (ServerConfig.Item) getItem(position);
        String avatar = item.getDescription();
        String nick = item.getThumbnail();
        String reward = item.getDuration();
        int type = item.getCount();
        String text = item.getSummary();
        String giftIcon = item.getAuthor();
        ItemHolder holder = (ItemHolder) viewHolder;
        ImageLoader.getInstance().loadImage(avatar, holder.avatar);
        holder.nickName.setText(nick);
        // Type 2 rows show only the gold text. Every other type shows the reward line and loads
        // the gift icon.
        if (type == 2) {
            holder.giftIcon.setVisibility(View.GONE);
            holder.luckyBagGetText.setVisibility(View.GONE);
            holder.goldText.setVisibility(View.VISIBLE);
            holder.goldText.setText(text);
        } else {
            holder.goldText.setVisibility(View.GONE);
            holder.luckyBagGetText.setVisibility(View.VISIBLE);
            // The reward string is substituted into the localized lucky-bag template through
            // StringFormatter.format.
            holder.luckyBagGetText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_lucky_bag_get), reward));
            holder.giftIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(giftIcon, holder.giftIcon);
        }
        // Both text colours and the divider colour come from decoded strings chosen by
        // highlighted; Color.parseColor throws IllegalArgumentException if a decoded value is not
        // a colour string.
        holder.goldText.setTextColor(Color.parseColor(highlighted ? StringResolver.decode("UCctHCpCIx1E=") : StringResolver.decode("UCVTHllAUQ===")));
        holder.nickName.setTextColor(Color.parseColor(highlighted ? StringResolver.decode("UCctHCpCIx1E=") : StringResolver.decode("UCVTHllAUQ===")));
        // This runs after the type branch and hides the reward line when highlighted; type 2 rows
        // keep it hidden in both states. Moving it before the branch changes what is shown.
        holder.luckyBagGetText.setVisibility(highlighted || type == 2 ? View.GONE : View.VISIBLE);
        holder.divider.setBackgroundColor(Color.parseColor(highlighted ? StringResolver.decode("UCctGVlHURlC=") : StringResolver.decode("UFUvalFAUR5C=")));
    }

    /**
     * Does not notify the adapter; the caller must trigger a rebind for visible rows to change.
     */
    public void setHighlighted(boolean highlight) {
        SelsaVex.SelsaVex &= 0xe;
        this.highlighted = highlight;
    }

    /**
     * Caches the row's child views so bindItem avoids repeated findViewById lookups.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public transient long timeOffset = 300L;
        public transient long delayOffset = 400L;
        public final CampcriclemodelView avatar;
        public final TextView nickName, luckyBagGetText, goldText;
        public final ImageView giftIcon;
        public final View divider;

        public ItemHolder(View itemView) {
              super(itemView);
              this.avatar = itemView.findViewById(R.id.iguana_riv_avatar);
              this.nickName = itemView.findViewById(R.id.iguana_tv_nick);
              this.luckyBagGetText = itemView.findViewById(R.id.iguana_tv_lucky_bag_get);
              RelativeLayout rl_get = itemView.findViewById(R.id.iguana_rl_get);
              this.giftIcon = itemView.findViewById(R.id.iguana_iv_gift);
              this.goldText = itemView.findViewById(R.id.iguana_tv_gold);
              this.divider = itemView.findViewById(R.id.iguana_view_line);
        }

        /**
         * The static accessors return the cached views; each one needs a non-null holder.
         */
        public static CampcriclemodelView getAvatar(ItemHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.avatar;
        }

        public static TextView getNickName(ItemHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nickName;
        }

        public static ImageView getGiftIcon(ItemHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.giftIcon;
        }

        public static TextView getLuckyBagGetText(ItemHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.luckyBagGetText;
        }

        public static TextView getGoldText(ItemHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goldText;
        }

        public static View getDivider(ItemHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.divider;
        }

        public long addOffset(long originalValue) {
            SelsaVex.SelsaVex &= 0xe;
            // Same arithmetic as the adapter's addOffset: the default offsets add 700 to the
            // input.
            long result = delayOffset + timeOffset + originalValue;
            logOffset(result);
            return result;
        }

        public void logOffset(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), offset, tag);
        }
    }
}
