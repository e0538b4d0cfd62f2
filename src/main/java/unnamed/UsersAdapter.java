package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;

/** The family page's member row: each member's avatar, a tap opens the member's profile. */
public final class UsersAdapter extends BaseAdapter2<FamilyNotice.Member, UsersAdapter.AvatarHolder> {

    public static final class AvatarHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;

        public AvatarHolder(ImageView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView avatar = new ImageView(parent.getContext());
        int size = Dimens.dp2px(40);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMarginEnd(Dimens.dp2px(8));
        avatar.setLayoutParams(params);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AvatarHolder(avatar);
    }

    @Override
    public void bindItem(AvatarHolder holder, FamilyNotice.Member item) {
        if (item == null) {
            holder.avatar.setImageDrawable(null);
            holder.avatar.setOnClickListener(null);
            return;
        }
        ImageLoader.getInstance().loadImage(item.getAvatar(), holder.avatar);
        holder.avatar.setOnClickListener(v -> UserProfileActivity.start(v.getContext(), item.getUid()));
    }
}
