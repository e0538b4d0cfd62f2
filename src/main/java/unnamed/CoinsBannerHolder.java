package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import sak.ipa.rty.R;

/** The first banner row while a room event is on: the event's picture. */
public class CoinsBannerHolder extends BaseViewHolder {

    public CoinsBannerHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public void bindStatus() {
        ActivityStatus status = ActionRouter.getInstance().getMessageQueue();
        ImageLoader.getInstance().displayImage(status.imageUrl, (ImageView) findView(R.id.iguana_image), ImageConfig.DEFAULT);
    }
}
