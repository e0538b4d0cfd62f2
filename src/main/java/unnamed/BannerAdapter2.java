/*
 * A list adapter that shows each item as a rounded-corner banner image. onCreateViewHolder
 * inflates the square banner layout into a BaseViewHolder. bindItem casts each item to
 * CpMessageBody and loads its imageUrl into that holder's image view with displayOptions.
 * addOffset adds both offset fields to its argument and passes the sum to logOffset. Each method
 * first clears the lowest bit of the static SelsaVex.SelsaVex field.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class BannerAdapter2 extends BaseListAdapter {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    /**
     * Built once per adapter and reused for every row. One default drawable covers the
     * placeholder, error and fallback cases, and corners are rounded by 10 dp converted to pixels.
     */
    public final ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
        .setErrorResId(R.drawable.iguana_banner_default)
        .setPlaceholderResId(R.drawable.iguana_banner_default)
        .setFallbackResId(R.drawable.iguana_banner_default)
        .setTransformation(new RoundedCorners(Dimens.dpToPx(10f)))
        .build();

    public long addOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default fields this is 400 + 300 + value, so value = 5 gives 705.
        long result = this.extraOffset + this.baseOffset + value;

        logOffset(result);

        return result;
    }

    public void logOffset(long result) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        Logger3.logValue("IyAsayQRE0VP=", new StringBuilder(), result, suffix);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        return createBannerHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object data) {
        SelsaVex.SelsaVex &= 0xe;
        // The holder must be a BaseViewHolder and the data a CpMessageBody, or the casts throw
        // ClassCastException.
        bindBanner((BaseViewHolder) holder, (CpMessageBody) data);
    }

    public void bindBanner(BaseViewHolder baseViewHolder, CpMessageBody recommendContent) {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoader.getInstance().displayImage(recommendContent.imageUrl,
            (ImageView) baseViewHolder.findView(R.id.iguana_image), this.displayOptions);
    }

    public BaseViewHolder createBannerHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // bindBanner later finds the image view in this inflated layout by its id.
        return new BaseViewHolder(parent, R.layout.iguana_recy_item_square_banner);
    }
}
