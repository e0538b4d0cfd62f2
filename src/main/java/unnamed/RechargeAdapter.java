package unnamed;

import android.view.ViewGroup;

import sak.ipa.rty.R;

/** The first-charge gift box's grid: each reward's icon and count. */
public class RechargeAdapter extends BaseAdapter2<RechargeData.RechargeItem, BindableViewHolder> {
    private final String countFormat = ResourceUtils.getString(R.string.iguana_x_num);

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindableViewHolder(parent, R.layout.iguana_get_gift_box_reward_recy_item);
    }

    @Override
    public void bindItem(BindableViewHolder holder, RechargeData.RechargeItem item) {
        ImageLoader.getInstance().load(item.getIcon(), holder.findView(R.id.iguana_ivSignGift));
        holder.setTextCharSequence(R.id.iguana_tvGiftNum, StringFormatter.format(countFormat, item.getNum()));
    }
}
