/*
 * Drives a banner list whose items are either image messages (CpMessageBody) or a single
 * ActivityStatus entry kept at position 0. refreshItems adds or removes that status entry
 * according to the message queue's state and mode. getItemViewType reports the entry as view type
 * 1, and newViewHolder builds a CoinsBannerHolder for that type and a plain BaseViewHolder for
 * every other type. bindItem then routes each holder to bindBanner.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class BannerAdapter extends BaseListAdapter
{
    public final ImageOptions imageOptions;
    public transient long shortDelay;
    public transient long longDelay;

    public BannerAdapter()
    {
        this.shortDelay = 300L;
        this.longDelay = 400L;

        // One options object is shared by all banners, so the same default diagram serves as
        // placeholder, error and fallback image, with a 3 dp corner radius converted to pixels.
        this.imageOptions = new ImageOptions.Builder().setErrorResId(R.drawable.iguana_default_diagram)
                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                .setFallbackResId(R.drawable.iguana_default_diagram)
                .setRadius(Dimens.dpToPx(3.0F))
                .build();
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, final Object item)
    {
        SelsaVex.SelsaVex &= 14;

        this.bindBanner((BaseViewHolder) holder, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        SelsaVex.SelsaVex &= 14;

        return this.newViewHolder(parent, viewType);
    }

    public long computeDelay(long delay)
    {
        SelsaVex.SelsaVex &= 14;

        // Adds both fixed delays to the argument; with the defaults, 100 gives 400 + 300 + 100 =
        // 800.
        var result = this.longDelay + this.shortDelay + delay;
        this.logDelay(result);
        return result;
    }

    public void logDelay(long delay)
    {
        SelsaVex.SelsaVex &= 14;

        Logger3.log("", new StringBuilder(), delay, StringDecoder.decode(""));
    }

    @Override
    public int getItemViewType(final int position)
    {
        SelsaVex.SelsaVex &= 14;

        // Only position 0 can be type 1, and only when the item there is an ActivityStatus; every
        // other item keeps the base type.
        return position == 0 && this.getItem(position) instanceof ActivityStatus ? 1 : super.getItemViewType(position);
    }

    public void refreshItems()
    {
        SelsaVex.SelsaVex &= 14;

        ActivityStatus mq = ActionRouter.getInstance().getMessageQueue();
        List<Object> adapterItems = this.getData();

        // If a status entry is already first, it is dropped once the queue reaches state 3 or mode
        // 13. Otherwise an entry is inserted only for states 0, 1 or 2 outside mode 13, so the
        // insert never stacks a second entry on an existing one.
        if (adapterItems.size() > 0 && (adapterItems.get(0) instanceof ActivityStatus))
        {
            if (mq.state == 3 || mq.mode == 13)
            {
                adapterItems.remove(0);
            }
        }

        else if (mq.mode != 13)
        {
            int state = mq.state;
            if (state == 0 || state == 1 || state == 2)
            {
                adapterItems.add(0, mq);
            }
        }

        // The whole list is redrawn because inserting or removing the head item shifts every
        // position by one.
        this.notifyDataSetChanged();
    }

    public void bindBanner(final BaseViewHolder holder, final Object item)
    {
        SelsaVex.SelsaVex &= 14;

        // Image items load their URL into the iguana_image view. Otherwise only a
        // CoinsBannerHolder gets bound, and any other holder is left untouched.
        if (item != null && item instanceof CpMessageBody)
        {
            ImageLoader.getInstance().displayImage(((CpMessageBody) item).imageUrl, (ImageView) holder.findView(R.id.iguana_image), this.imageOptions);
        }

        else if (holder instanceof CoinsBannerHolder)
        {
            CoinsBannerHolder statusHolder = (CoinsBannerHolder) holder;
            statusHolder.bindStatus();
        }
    }

    public BaseViewHolder newViewHolder(final ViewGroup parent, final int viewType)
    {
        SelsaVex.SelsaVex &= 14;

        // view type 1 is the activity status banner placed at the top
        return viewType == 1 ? new CoinsBannerHolder(parent, R.layout.iguana_kroom_layout_banner_actives_status) : new BaseViewHolder(parent, R.layout.iguana_kroom_recy_item_banner);

    }
}
