package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** The pictures of a post (their addresses), as square cells of its grid. */
public class PictureAdapter extends BaseAdapter2<String, PictureAdapter.PictureHolder> {

    public static final class PictureHolder extends RecyclerView.ViewHolder {
        public final ImageView pictureView;

        public PictureHolder(ImageView itemView) {
            super(itemView);
            this.pictureView = itemView;
        }
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setAdjustViewBounds(true);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimens.dp(110f)));
        return new PictureHolder(view);
    }

    @Override
    public void bindItem(PictureHolder holder, String url) {
        ImageLoader.getInstance().load(url, holder.pictureView);
    }
}
