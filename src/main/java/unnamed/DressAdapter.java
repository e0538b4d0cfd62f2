package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The dress-up pieces about to be bought: each one's picture and price. */
public class DressAdapter extends BaseAdapter2<GoodsList.Item, DressAdapter.DressHolder> {

    public static final class DressHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;
        public final TextView priceView;

        public DressHolder(LinearLayout itemView, ImageView pictureView, TextView priceView) {
            super(itemView);
            this.pictureView = pictureView;
            this.priceView = priceView;
        }
    }

    @Override
    public DressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView picture = new ImageView(parent.getContext());
        root.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(120f)));
        TextView price = new TextView(parent.getContext());
        root.addView(price, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DressHolder(root, picture, price);
    }

    @Override
    public void bindItem(DressHolder holder, GoodsList.Item item) {
        if (item == null) {
            return;
        }
        ImageLoader.getInstance().load(item.getResUrl(), holder.pictureView);
        holder.priceView.setText(String.valueOf(item.getPrice()));
    }
}
