package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sak.ipa.rty.R;

/** The pages of a photo pager: one full-size photo per url, read from the caller's list. */
public final class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPagerAdapter.PhotoHolder> {
    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;

        public PhotoHolder(ImageView photo) {
            super(photo);
            this.photo = photo;
        }
    }

    private final Context context;
    private final List<String> urls;

    public PhotoPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.iguana_item_photo_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        ImageLoader.getInstance().loadImage(urls.get(position), holder.photo);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }
}
