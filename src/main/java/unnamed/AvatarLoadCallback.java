/*
 * Listener that SeatAdapter.loadAvatar puts on a seat's avatarImage. Start and message events do
 * nothing. Completion or error clears the listener, then either reloads the avatar from a URL
 * built from data.url, data.author and position when data.enabled is set, or hides it through
 * resetAvatar.
 */
package unnamed;

import selsavex.SelsaVex;

public final class AvatarLoadCallback implements Callback3 {
    public final SeatAdapter adapter;
    public final SeatAdapter.SeatViewHolder holder;
    public final ConfigData data;
    /**
     * In SeatAdapter.loadAvatar this receives the identityImageSource index, and userId receives
     * the key the holder was looked up by.
     */
    public final int position;
    public final SeatAdapter.SeatViewHolder targetHolder;
    public final int userId;

    public AvatarLoadCallback(SeatAdapter adapter, SeatAdapter.SeatViewHolder holder, ConfigData data, int position, SeatAdapter.SeatViewHolder targetHolder, int userId) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
        this.position = position;
        this.targetHolder = targetHolder;
        this.userId = userId;
    }

    @Override
    public void onStart() {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onMessage(String message) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onComplete() {
        SelsaVex.SelsaVex &= 0xe;
        // The listener is removed first, so the reload started by loadAvatar runs without this
        // callback and cannot start another round of onComplete.
        holder.avatarImage.setListener(null);
        //待播放的头像资源
        if (data.enabled) {
            loadAvatar();
        } else {
            holder.resetAvatar();
        }

    }

    @Override
    public void onError() {
        SelsaVex.SelsaVex &= 0xe;
        onComplete();
    }

    public void loadAvatar() {
        SelsaVex.SelsaVex &= 0xe;
        String u = ImageUrlBuilder.build(data.url, data.author, position);
        holder.avatarImage.load(u);
        ImageLoader.getInstance().loadBitmapAsync(u, adapter.avatarOptions, new AvatarBitmapTarget(this, u));
    }
}
