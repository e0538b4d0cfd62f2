/*
 * Shows a list of users in a RecyclerView through the raw RecyclerAdapterBase type, so each item
 * is cast to GiveUsersResponse.User at bind time. createItemHolder inflates a row into
 * GiveGoodsHolder, which caches the avatar, nickname and select button and sets the button's fixed
 * label. bindItemHolder loads the avatar through ImageLoader, shows the name and passes a select
 * press to the base adapter's listener along with the row position. Each method first clears the
 * lowest bit of the shared static SelsaVex.SelsaVex.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 赠送页面的用户列表适配器
 */
public final class GiveGoodsAdapter extends RecyclerAdapterBase {
    /**
     * These fields are transient and are read only by advanceDelay. With the defaults the fixed
     * part of the sum is 700.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public static final class GiveGoodsHolder extends RecyclerView.ViewHolder {
        public final CampcriclemodelView avatar;
        public final TextView nickText;
        public final TextView selectButton;
        public transient long extraDelay = 400L;
        public transient long baseDelay = 300L;

        /**
         * The button label is the same for every user, so it is set once per inflated row and not
         * on each bind.
         */
        public GiveGoodsHolder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.iguana_riv_user_avater);
            this.nickText = itemView.findViewById(R.id.iguana_tv_nick);
            this.selectButton = itemView.findViewById(R.id.iguana_tv_select);
            this.selectButton.setText(ResourceUtils.getString(R.string.iguana_give));
        }

        public long advanceDelay(long delay) {
            SelsaVex.SelsaVex &= 0xE;
            // Defaults give 700 + delay, so delay = 50 returns 750; overflow past Long.MAX_VALUE
            // wraps silently.
            long newDelay = extraDelay + baseDelay + delay;
            logDelay(newDelay);
            return newDelay;
        }

        /**
         * The total is logged through Logger3 with a decoded tag. The adapter has an identical
         * copy of this logging.
         */
        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xE;
            String s = StringDecoder.decode("OiY+bycx=");
            Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, s);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xE;
        // The third argument is false, which leaves attaching the row to RecyclerView while the
        // parent still provides layout params.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_give_goods, parent, false);
        return new GiveGoodsHolder(itemView);
    }

    public long advanceDelay(long delay) {
        SelsaVex.SelsaVex &= 0xE;
        // Reads the adapter's fields, not any holder's.
        long newDelay = extraDelay + baseDelay + delay;
        logDelay(newDelay);
        return newDelay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xE;
        String s = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, s);
    }

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xE;
        // Rows come only from createItemHolder, so the cast succeeds there; any other holder type
        // would throw.
        GiveGoodsHolder giveGoodsHolder = (GiveGoodsHolder) holder;
        // Items must be GiveUsersResponse.User instances, or this cast throws ClassCastException.
        final GiveUsersResponse.User item = (GiveUsersResponse.User) getItem(position);
        ImageLoader.getInstance().loadImage(item.getAvatar(), giveGoodsHolder.avatar);
        giveGoodsHolder.nickText.setText(item.getName());
        // Rebinding replaces the listener, so a recycled row reports the position it was last
        // bound to.
        giveGoodsHolder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xE;
                RecyclerAdapterBase adapter = GiveGoodsAdapter.this;
                // A missing listener makes the press do nothing.
                if (adapter.getListener() != null) {
                    adapter.getListener().onItemClick(adapter, view, position);
                }
            }
        });
    }
}
