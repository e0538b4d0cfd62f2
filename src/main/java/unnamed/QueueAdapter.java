package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The mic queue as a row of small round avatars, one per queued user, in queue order. The list is
 * the caller's: it changes it in place and notifies the adapter.
 */
public class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<GiftUser> users;

    public QueueAdapter(Context context, List<GiftUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(context);
        int size = Dimens.dp2px(18);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginEnd(Dimens.dp2px(2));
        avatar.setLayoutParams(params);
        return new RecyclerView.ViewHolder(avatar) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftUser user = users.get(position);
        String url = user.getProfile() != null ? user.getProfile().getAvatar() : null;
        Glide.with(holder.itemView).load(url).circleCrop().into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
