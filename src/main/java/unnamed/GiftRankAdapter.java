/*
 * Adapter for a gift-ranking list in which null entries act as placeholder rows. setList pads
 * short lists with one null. The view type is 1 for a null item and 0 for a real one. createHolder
 * inflates one layout for both types and restyles the placeholder text. bindGiftItem shows a rank
 * badge for ranks 1 to 3 and loads the avatar through ImageLoader.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class GiftRankAdapter extends BaseAdapter2<GiftRankItem, BaseViewHolder> {

    public transient long delayBase = 300;
    public transient long delayStep = 400;

    @Override
    public void setList(Collection<? extends GiftRankItem> newData) {
        SelsaVex.SelsaVex &= 0xe;
        // A null list is replaced by an empty one so that the placeholder can still be appended.
        if (newData == null) {
            newData = new ArrayList<>();
        }
        /*数据不足6条时追加一个占位项*/
        if (newData.isEmpty() || newData.size() < 6) {
            // Only one null is added. For example, 3 items become 4 entries, while 6 or more items
            // are left unchanged.
            newData.add(null);
        }
        super.setList(newData);
    }

    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds both fixed offsets to the base; for baseDelay 100 the result is 100 + 300 + 400 =
        // 800.
        long delay = baseDelay + this.delayBase + this.delayStep;
        logDelay(delay);

        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, StringDecoder.decode("OiY+bycx="));
    }

    @Override
    public int getDefItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        GiftRankItem data = getItemOrNull(position);

        // Placeholder (null) rows get view type 1 and real items get 0, matching the restyling in
        // createHolder.
        return data == null ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createHolder(parent, viewType);
    }

    @Override
    public void bindItem(BaseViewHolder holder, GiftRankItem data) {
        SelsaVex.SelsaVex &= 0xe;
        bindGiftItem(holder, data);
    }

    public void bindGiftItem(BaseViewHolder giftHolder, GiftRankItem data) {
        SelsaVex.SelsaVex &= 0xe;
        int position = giftHolder.getBindingAdapterPosition();
        // A placeholder at position 0 shows the "to rank" text and first-place image. At any other
        // position it shows the vacant text and the generic image.
        if (data == null) {
            giftHolder.setTextCharSequence(R.id.iguana_tvGiftValue, ResourceUtils.getString(position == 0 ? R.string.iguana_gift_to_rank : R.string.iguana_gift_vacant));
            giftHolder.setImageRes(R.id.iguana_ivUserAvatar, position == 0 ? R.drawable.iguana_gift_rank_not_1 : R.drawable.iguana_gift_rank_not_other);
            return;
        }

        giftHolder.setTextCharSequence(R.id.iguana_tvGiftValue, String.valueOf(data.giftValue));
        // Every branch sets the badge visibility, so a recycled holder that showed a top-3 badge
        // has it hidden for lower ranks. INVISIBLE keeps the badge's space so the rows stay
        // aligned.
        if (data.rank == 1) {
            giftHolder.setVisibility2(R.id.iguana_ivRank, View.VISIBLE);
            giftHolder.setImageRes(R.id.iguana_ivRank, R.drawable.iguana_top_1_44);
        } else if (data.rank == 2) {
            giftHolder.setVisibility2(R.id.iguana_ivRank, View.VISIBLE);
            giftHolder.setImageRes(R.id.iguana_ivRank, R.drawable.iguana_top_2_44);
        } else if (data.rank == 3) {
            giftHolder.setVisibility2(R.id.iguana_ivRank, View.VISIBLE);
            giftHolder.setImageRes(R.id.iguana_ivRank, R.drawable.iguana_top_3_44);
        } else {
            giftHolder.setVisibility2(R.id.iguana_ivRank, View.INVISIBLE);
        }

        ImageView imageView = giftHolder.findView(R.id.iguana_ivUserAvatar);
        ImageLoader.getInstance().loadImage(data.avatarUrl, imageView);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        BaseViewHolder holder = new BaseViewHolder(parent, R.layout.iguana_song_recy_item_gift_user);
        // Placeholder rows lose the value text's compound drawables and use 10dp text.
        if (viewType == 1) {
            TextView giftValueTv = holder.findView(R.id.iguana_tvGiftValue);
            giftValueTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            giftValueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        return holder;
    }
}
