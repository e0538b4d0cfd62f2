package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** The users' pictures in a family room's row (each child's value is a picture's address). */
public final class CatalogChildAdapter extends BaseAdapter2<ItemCatalog.CatalogItem.CatalogChild, CatalogChildAdapter.ImageHolder> {

    public static final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = Dimens.dp2px(20);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginEnd(Dimens.dp2px(4));
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(image);
    }

    @Override
    public void bindItem(ImageHolder holder, ItemCatalog.CatalogItem.CatalogChild item) {
        if (item == null) {
            holder.image.setImageDrawable(null);
        } else {
            ImageLoader.getInstance().loadImage(item.getValue(), holder.image);
        }
    }
}
