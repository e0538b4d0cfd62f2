package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 宝箱礼物适配器
 */
public final class GiftRewardAdapter extends BaseAdapter2 {
    public transient long firstInterval = 300L;
    public transient long secondInterval = 400L;
    public final String countFormat = ResourceUtils.getString(R.string.iguana_x_num);

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        // The casts assume holders from createGiftHolder and GiftItem items. Anything else throws
        // ClassCastException.
        bindGift((BindableViewHolder) holder, (GiftBoxRewardData.GiftItem) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        SelsaVex.SelsaVex &= 0xe;
        return createGiftHolder(parent, type);
    }

    /**
     * With the default intervals, value 50 gives 750. The sum is recorded before it is returned.
     */
    public long addIntervals(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondInterval + firstInterval + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        BuilderHelper.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    public void bindGift(BindableViewHolder vh, GiftBoxRewardData.GiftItem item) {
        SelsaVex.SelsaVex &= 0xe;
        int num = item.getNum();
        ImageView giftIcon = vh.findView(R.id.iguana_ivSignGift);
        ImageLoader.getInstance().load(item.getIcon(), giftIcon);
        // A count of 0 is shown as 1. Every other count is shown as it is.
        vh.setTextCharSequence(R.id.iguana_tvGiftNum, StringFormatter.format(countFormat, (num == 0 ? 1 : num)));

    }

    public BindableViewHolder createGiftHolder(ViewGroup parent, int type) {
        SelsaVex.SelsaVex &= 0xe;
        BindableViewHolder vh = new BindableViewHolder(parent, R.layout.iguana_get_gift_box_reward_recy_item);
        vh.setSelected2(R.id.iguana_tvGiftNum, true);
        return vh;
    }
}
